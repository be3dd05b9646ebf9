/*
 * Base fragment that, on creation, sends its runtime class name to Utils.sendScreenName and tracks
 * in `active` whether it is between onResume and onPause. It owns a single progress dialog:
 * showProgress creates it lazily and shows it, dismissProgress hides it, and onDestroy dismisses
 * it.
 */
package com.teltero.pinknblue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customloader.CustomProgress;

public class FlairFragment extends Fragment {

    /**
     * True only between onResume and onPause, and gates showing and dismissing the dialog.
     */
    protected boolean active = false;
    CustomProgress customProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customProgress = null;
        // getSimpleName reports the subclass name, so a subclass HomeFragment is logged as
        // "HomeFragment", not as FlairFragment.
        String simpleName = this.getClass().getSimpleName();
        Utils.sendScreenName(this.getActivity(), simpleName);
    }

    @Override
    public void onResume() {
        active = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        active = false;
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Passes true because onPause has already cleared `active`, so the dialog must be
        // dismissed regardless.
        dismissProgress(true);
        super.onDestroy();
    }


    /**
     * A dialog already on screen is returned as is. The cancel flags apply only when the dialog is
     * first created, so later calls cannot change them.
     */
    public CustomProgress showProgress(Boolean show, Boolean isCanceled, Boolean isCanceledOnTouchOutside) {
        if (customProgress != null && customProgress.isShowing()) {
            return customProgress;
        }
        if (customProgress == null) {
            customProgress = new CustomProgress(getActivity());
            customProgress.setCancelable(isCanceled);
            customProgress.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        }
        // Either a resumed fragment or show == true is enough to display the dialog.
        if (active)
            customProgress.showDialog();

        if (show) {
            customProgress.showDialog();
        }
        return customProgress;
    }

    /**
     * The dialog is dismissed when the fragment is active or show is true; a null or hidden dialog
     * is left alone.
     */
    public void dismissProgress(Boolean show) {
        if (customProgress != null && customProgress.isShowing()) {
            if (active)
                customProgress.dismissDialog();
        }
        if (show) {
            if (customProgress != null && customProgress.isShowing()) {
                customProgress.dismissDialog();
            }
        }
    }


}
