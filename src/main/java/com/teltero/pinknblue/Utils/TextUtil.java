/*
 * Cuts a text to a set number of lines once it is laid out and appends a tappable link that swaps
 * in the full text, which carries its own link to collapse it again. setReadMore shows the short
 * text first and waits for layout; only when the text runs past maxLines does showCollapsed build
 * the cut version. appendLink adds each link as a ClickableSpan in the link colour. Tapping "Read
 * Less" calls setReadMore again with the same arguments, so the two states alternate on each tap.
 */
package com.teltero.pinknblue.Utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * "Read more" for long texts in lists: the text is cut to a number of lines with a tappable
 * " ...Read More" that shows the full text, which ends with " Read Less" to collapse it again.
 */
public final class TextUtil {

    private static final String READ_MORE = " ...Read More";
    private static final String READ_LESS = " Read Less";
    private static final int LINK_COLOR = Color.parseColor("#FF2C7A");

    private TextUtil() {
    }

    /**
     * Shows shortText collapsed to maxLines; once the view is laid out and the text needs more
     * lines, the cut text gets the "Read More" link that expands to fullText.
     */
    public static void setReadMore(final Context context, final TextView textView, final int maxLines,
                                   final String shortText, final String fullText) {
        final String collapsedSource = shortText == null ? "" : shortText;
        final String expanded = TextUtils.isEmpty(fullText) ? collapsedSource : fullText;
        // Lifts any line limit left from an earlier state so the whole text is laid out before its
        // lines are counted.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(collapsedSource);
        // The layout is null until the view has been measured, so the check runs later; text that
        // fits, or a view never laid out, keeps the plain short text.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                if (layout == null || layout.getLineCount() <= maxLines) {
                    return;
                }
                int end = layout.getLineEnd(maxLines - 1);
                // Drops as many characters as the link adds, e.g. line end 80 with the
                // 13-character link gives cut 67; clamped at 0 for very short lines.
                int cut = Math.max(0, Math.min(collapsedSource.length(), end) - READ_MORE.length());
                showCollapsed(context, textView, maxLines, collapsedSource.substring(0, cut).trim(), expanded, collapsedSource);
            }
        });
    }

    private static void showCollapsed(final Context context, final TextView textView, final int maxLines,
                                      String cutText, final String expanded, final String collapsedSource) {
        SpannableStringBuilder builder = new SpannableStringBuilder(cutText);
        appendLink(builder, READ_MORE, new Runnable() {
            @Override
            public void run() {
                SpannableStringBuilder full = new SpannableStringBuilder(expanded);
                appendLink(full, READ_LESS, new Runnable() {
                    @Override
                    public void run() {
                        // Collapsing starts over from the short text, so the cut is measured
                        // again.
                        setReadMore(context, textView, maxLines, collapsedSource, expanded);
                    }
                });
                textView.setMaxLines(Integer.MAX_VALUE);
                textView.setText(full);
            }
        });
        textView.setText(builder);
        // Without this movement method the spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLink(SpannableStringBuilder builder, String label, final Runnable action) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(LINK_COLOR);
                paint.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
