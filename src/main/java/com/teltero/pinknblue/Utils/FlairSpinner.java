package com.teltero.pinknblue.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The child selector spinner. Unlike a plain Spinner it also reports a pick of the entry that is
 * already selected: the screens reset the "Others" row when the spinner is touched, and choosing
 * "Others" again has to open its age/gender dialog again. Selections made in code keep the plain
 * Spinner behaviour (no report when the position does not change).
 */
public class FlairSpinner extends AppCompatSpinner {

    /** True from opening the list until the user picks an entry or the list closes. */
    private boolean choosing;
    /** Set when the listener has been told about a selection. */
    private boolean reported;

    public FlairSpinner(Context context) {
        super(context);
    }

    public FlairSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlairSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        // Clearing passes null straight through so no wrapper is left behind.
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tells setSelection that the plain Spinner already reported this pick, so it is
                // not reported a second time.
                reported = true;
                listener.onItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public boolean performClick() {
        // The user opened the list; only then may setSelection treat an unchanged position as a
        // pick.
        choosing = true;
        return super.performClick();
    }

    @Override
    public void setSelection(int position) {
        // Read before super.setSelection, while the old position is still selected.
        boolean reselected = choosing && position == getSelectedItemPosition();
        choosing = false;
        // Cleared before super.setSelection, so any report made during that call is noticed below.
        reported = false;
        super.setSelection(position);
        // A plain Spinner stays silent when the position does not change; report the pick here
        // unless the Spinner already did.
        if (reselected && !reported && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The list window closing gives the focus back to this window.
        if (hasWindowFocus) {
            // A pick can only be reported while the list is open. Once focus returns, a later
            // setSelection from code is treated as plain.
            choosing = false;
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
