/*
 * Helpers for TextViews. They attach compound drawables by resource id and colour every regex
 * match in a string. They group a phone number as 3-4-4 and measure a view's text width. One
 * autoSplitText wraps text by hand, with a hanging indent sized from a sample string; the other
 * applies a leading margin span. The methods share no state and can be called in any order. The
 * wrapping helper needs the view to be laid out, because it reads the view's width.
 */
package com.daltano.ember.commom.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtils {
    /**
     * Ids of 0 or below mean no drawable on that side. Bounds are set to the intrinsic size
     * because setCompoundDrawables draws nothing without bounds.
     */
    public static void setTextViewDrawable(Context mContext, TextView tv, int iconLeft, int iconTop, int iconRight, int iconBottom) {
        if (mContext == null)
            return;
        Drawable draw_left = null, draw_right = null, draw_top = null, draw_bottom = null;
        if (iconLeft > 0) {
            draw_left = mContext.getResources().getDrawable(iconLeft);
            draw_left.setBounds(0, 0, draw_left.getIntrinsicWidth(), draw_left.getIntrinsicHeight());
        }
        if (iconRight > 0) {
            draw_right = mContext.getResources().getDrawable(iconRight);
            draw_right.setBounds(0, 0, draw_right.getIntrinsicWidth(), draw_right.getIntrinsicHeight());
        }
        if (iconTop > 0) {
            draw_top = mContext.getResources().getDrawable(iconTop);
            draw_top.setBounds(0, 0, draw_top.getIntrinsicWidth(), draw_top.getIntrinsicHeight());
        }
        if (iconBottom > 0) {
            draw_bottom = mContext.getResources().getDrawable(iconBottom);
            draw_bottom.setBounds(0, 0, draw_bottom.getIntrinsicWidth(), draw_bottom.getIntrinsicHeight());
        }
        tv.setCompoundDrawables(draw_left, draw_top, draw_right, draw_bottom);
    }

    /**
     * 标记高亮字体
     *
     * @param color   高亮字体颜色
     * @param content 文字内容
     * @param regex   正则表达式
     */
    public static SpannableString markHighlightText(int color, String content, String regex) {

        SpannableString spannableString = new SpannableString(content);
        // An empty or null regex returns the text unstyled.
        if (TextUtils.isEmpty(regex)) {
            return spannableString;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spannableString);
        // Each match gets its own span; a pattern that can match empty text adds empty spans that
        // colour nothing.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            spannableString.setSpan(new ForegroundColorSpan(color),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 电话号格式化
     */
    public static String fomrtPhone(CharSequence charSequence) {
        // Drops spaces except at input positions 3 and 8 and inserts a space before the 4th and
        // 9th kept characters. For example "13812345678" becomes "138 1234 5678", and already
        // formatted input stays the same.
        if (charSequence.length() == 0) {
            return charSequence.toString();
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < charSequence.length(); i++) {
            if (i != 3 && i != 8 && charSequence.charAt(i) == ' ') {
                continue;
            } else {
                stringBuilder.append(charSequence.charAt(i));
                if ((stringBuilder.length() == 4 || stringBuilder.length() == 9)) {
                    if (stringBuilder.charAt(stringBuilder.length() - 1) == ' ') {
                        continue;
                    } else {
                        // Inserts before the just-appended character, e.g. "1381" becomes "138 1",
                        // pushing it to index 4.
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取textView 内容的长度
     */
    public static int getTextWidth(TextView textView) {
        if (textView == null)
            return 0;
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // getTextBounds gives the tight glyph box, which can differ slightly from measureText's
        // advance width.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * 自动分割文本
     *
     * @param view      显示的文本控件
     * @param spaceText 用于计算换行后缩进宽度的文本
     * @return 处理后的文本
     */
    public static String autoSplitText(final TextView view, String spaceText) {
        final String oriText = view.getText().toString();
        // Called before layout, this width is 0 minus padding, so every non-empty line goes to the
        // per-character path.
        final int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        final Paint paint = view.getPaint();

        String space = "";

        float spaceCharWidth = 0;
        float spaceTextWidth = 0;
        // Builds a run of spaces at least as wide as spaceText to indent wrapped lines; if
        // spaceText is as wide as the view or wider, there is no indent.
        if (!TextUtils.isEmpty(spaceText)) {
            spaceTextWidth = paint.measureText(spaceText);
            if (spaceTextWidth < viewWidth) {
                float spaceWidth = paint.measureText(space);
                while (spaceWidth < spaceTextWidth) {
                    space += " ";
                    spaceWidth = paint.measureText(space);
                }
                spaceCharWidth = spaceWidth;
            }
        }

        // Carriage returns are stripped and each source line is wrapped on its own.
        final String[] sourceArr = oriText.replaceAll("\r", "").split("\n");

        final StringBuilder result = new StringBuilder();
        for (String item : sourceArr) {
            if (paint.measureText(item) <= viewWidth) {
                result.append(item);
            } else {
                float width = 0;
                final char[] charArr = item.toCharArray();
                for (int i = 0; i != charArr.length; i++) {
                    final char c = charArr[i];
                    // Width near zero after the first character means a break was just inserted,
                    // so the indent starts the new line.
                    if (width < 0.1f && i != 0) {
                        width += spaceCharWidth;
                        result.append(space);
                    }

                    final float charWidth = paint.measureText(String.valueOf(c));
                    width += charWidth;
                    // A character that does not fit even on a fresh line is placed there anyway.
                    if (width <= viewWidth || width - charWidth < spaceCharWidth + 0.1f) {
                        result.append(c);
                    } else {
                        result.append("\n");
                        width = 0;
                        --i;
                    }
                }
            }
            // Each source line gets a trailing newline; the last one is removed unless the
            // original text ended with one.
            result.append("\n");
        }
        // 去掉回车
        if (!oriText.endsWith("\n"))
            result.deleteCharAt(result.length() - 1);

        return result.toString();
    }

    /**
     * 首行缩进
     */
    public static SpannableString autoSplitText(Context context, Spanned spanned) {
        SpannableString spannableString = new SpannableString(spanned);
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(0, DensityUtil.dip2px(context, 15));
        spannableString.setSpan(standard, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
