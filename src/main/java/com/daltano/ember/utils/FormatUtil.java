/*
 * Formats numbers and styles parts of a text for TextViews. getFormatter returns a one-decimal
 * formatter fixed to English symbols. The span helpers build a SpannableStringBuilder and style
 * the last occurrence of each given tag, either with an underline and a click handler or with a
 * size and color. changeTextSize styles one explicit range instead.
 */
package com.daltano.ember.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class FormatUtil {

    /**
     * Uses the default locale's symbols, so the decimal separator may be a comma; getFormatter
     * fixes it to a dot, so 3.14 becomes "3.1".
     */
    public static final DecimalFormat DF = new DecimalFormat("0.0");

    public static DecimalFormat getFormatter() {
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        df.applyPattern("0.0");
        return df;
    }

    /**
     * 给指定文字加上下划线和点击事件
     *
     * @param tv
     * @param listener
     * @param tags     指定文字
     */
    public static void addUnderLineAndClick(TextView tv, final TextClickListener listener, @ColorInt final int tagColor, final String... tags) {
        // Spans are computed on the trimmed text, and that trimmed text is what the view shows
        // afterwards.
        String content = tv.getText().toString().trim();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        for (final String tag : tags) {
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // lastIndexOf marks only the final occurrence of each tag, and each tag must be
            // present, since a start of -1 gives an invalid span range; in "Read the Terms" the
            // tag "Terms" covers 9 to 14.
            int start = content.lastIndexOf(tag);
            int end = start + tag.length();
            spannableString.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onTextClick(tag);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {

                }
            };
            // Passing -1 leaves the view's current text color on the tag.
            if (tagColor != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(tagColor);
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableString);
    }

    public interface TextClickListener {
        void onTextClick(String clickedText);
    }

    public static SpannableStringBuilder changeTextSizeAndColor(String content, @ColorInt int tagColor, int tagSize, String... tags) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        for (String tag : tags) {
            // The true flag treats tagSize as dip, so the size scales with screen density.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(tagSize, true);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(tagColor);
            // The same last-occurrence rule applies, so in "Total 25 kg" the tag "25" covers 6 to
            // 8.
            int start = content.lastIndexOf(tag);
            int end = start + tag.length();
            ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder changeTextSize(String content, int size, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, true);
        // start and end must lie within content, with start no greater than end.
        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
