/*
 * Rewrites a TextView's text with styling spans. superFormat raises and shrinks each degree sign,
 * while subFormat shrinks each match of the subscript pattern and also lowers it when asked for
 * bottom alignment. Both methods copy the view's current text into one reused builder, add spans
 * at every match, then set the builder back on the view.
 */
package com.daltano.ember.views.utils;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Simple class to format text as superscript or subscript.  Superscript displays on top of the text.
 * Subscript can default to bottom aligns or top aligned.
 *
 */
public class TextSuperSubFormatter {
    /**
     * Align Subscripts on top of the line
     */
    public static final int SUB_TOP = 0;
    /**
     * Align Subscript on the bottom of the line.
     */
    public static final int SUB_BOTTOM = 1;

    /**
     * Matches the degree sign; each one found becomes a raised, smaller character.
     */
    private static final String SUPERSCRIPT_REGEX = "(?:[°])";
    private static final String SUBSCRIPT_REGEX = "(?:())";

    private static final Pattern SUPER_PATTERN =
            Pattern.compile(SUPERSCRIPT_REGEX);
    private static final Pattern SUB_PATTERN =
            Pattern.compile(SUBSCRIPT_REGEX);

    /**
     * Shared by both format methods and handed to the TextView at the end of each.
     */
    private final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

    /**
     * Scale for marked characters: with 20sp text, they draw at 12sp.
     */
    private static final float PROPORTION = 0.6f;

    public void superFormat(TextView textView) {
        final CharSequence initialText = textView.getText();
        final Matcher superMatcher = SUPER_PATTERN.matcher(initialText);

        // Clearing first drops text and spans left from the previous call before the view's
        // current text is copied in.
        stringBuilder.clear();
        stringBuilder.append(initialText);
        while (superMatcher.find()) {
            createSuperscriptSpan(superMatcher.start(), superMatcher.end());
        }

        textView.setText(stringBuilder);
    }

    public void subFormat(TextView textView, int supOffset) {

        final CharSequence initialText = textView.getText();
        final Matcher subMatcher = SUB_PATTERN.matcher(initialText);
        stringBuilder.clear();
        stringBuilder.append(initialText);
        while (subMatcher.find()) {
            int start = subMatcher.start();
            int end = subMatcher.end();
            // Only SUB_BOTTOM lowers the text; SUB_TOP or any other value takes the shrink-only
            // path.
            if (supOffset == SUB_BOTTOM) {
                createSubscriptSpan(start, end);
            } else {
                createSubscriptSpanTop(start, end);
            }
        }
        textView.setText(stringBuilder);
    }

    private void createSuperscriptSpan(int start, int end) {
        final SuperscriptSpan superscriptSpan = new SuperscriptSpan();
        final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(PROPORTION);

        // Exclusive on both ends, so text later inserted at either edge of the match is not raised
        // or shrunk.
        stringBuilder.setSpan(superscriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void createSubscriptSpan(int start, int end) {
        final SubscriptSpan subscriptSpan = new SubscriptSpan();
        final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(PROPORTION);

        stringBuilder.setSpan(subscriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Only shrinks the match and adds no baseline shift, so it keeps its place on the line.
     */
    private void createSubscriptSpanTop(int start, int end) {
        final RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(PROPORTION);
        stringBuilder.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
