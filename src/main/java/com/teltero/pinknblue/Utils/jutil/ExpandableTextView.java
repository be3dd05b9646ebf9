package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for long descriptions. A text longer than {@link #TRIM_LENGTH} characters is shown cut
 * at a word boundary with "... Read more"; a tap shows the whole text with " Read less", and a
 * second tap cuts it again. Short texts show as they are and leave taps to the parent.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    /** Number of characters shown while collapsed. */
    private static final int TRIM_LENGTH = 150;
    private static final String READ_MORE = "... Read more";
    private static final String READ_LESS = " Read less";
    private static final int LINK_COLOR = Color.parseColor("#FF2C7A");

    private CharSequence originalText;
    private boolean expanded;
    /** Set while this class itself changes the shown text. */
    private boolean updating;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text set by show() goes straight to the view. This keeps originalText holding the full
        // text rather than the cut one.
        if (updating) {
            super.setText(text, type);
            return;
        }
        // A new text from outside starts collapsed.
        originalText = text == null ? "" : text;
        expanded = false;
        show(type);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        show(BufferType.NORMAL);
    }

    private void show(BufferType type) {
        CharSequence full = originalText == null ? "" : originalText;
        // The check is strictly greater, so a text of exactly 150 characters shows whole, with no
        // link.
        boolean trimmable = full.length() > TRIM_LENGTH;
        CharSequence shown = full;
        if (trimmable) {
            shown = expanded ? withLink(full, READ_LESS) : withLink(trimmed(full), READ_MORE);
        }
        updating = true;
        try {
            super.setText(shown, type);
        } finally {
            updating = false;
        }
        if (trimmable) {
            setOnClickListener(this);
        } else {
            // setOnClickListener leaves the view clickable even for null. Clickable is therefore
            // turned off again so that taps reach the parent.
            setOnClickListener(null);
            setClickable(false);
        }
    }

    /** Cuts the text at the last space before the limit, or at the limit when there is none. */
    private static CharSequence trimmed(CharSequence full) {
        int end = TRIM_LENGTH;
        // Searches from index 150 down to 76. charAt(150) exists because only texts over 150
        // characters get here. The space itself is dropped: a space at index 140 keeps the first
        // 140 characters.
        for (int i = TRIM_LENGTH; i > TRIM_LENGTH / 2; i--) {
            if (Character.isWhitespace(full.charAt(i))) {
                end = i;
                break;
            }
        }
        return full.subSequence(0, end);
    }

    private static CharSequence withLink(CharSequence text, String link) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(link);
        // Only the appended link is coloured. EXCLUSIVE_EXCLUSIVE keeps text added later outside
        // the span.
        builder.setSpan(new ForegroundColorSpan(LINK_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
