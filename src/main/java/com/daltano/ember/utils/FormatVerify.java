package com.daltano.ember.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Format rules for what the user types: e-mail address, password, phone number and the
 * verification code, and an input filter that keeps emoji out of text fields.
 */
public class FormatVerify {
    /**
     * name@domain.tld: letters, digits and . _ % + - before the @; a domain of letters, digits, .
     * and -; a top-level domain of at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * 8 to 20 characters without spaces, with at least one letter and one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])\\S{8,20}$");
    /**
     * 7 to 15 digits (the longest international number), with an optional leading +.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{7,15}$");
    /**
     * The six digits of an e-mailed verification code (CustomSmsCode has six cells).
     */
    private static final Pattern VER_CODE = Pattern.compile("^[0-9]{6}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isVerCodeNumber(String code) {
        return code != null && VER_CODE.matcher(code).matches();
    }

    /**
     * Adds to editText's filters one that drops emoji from typed or pasted text and, when
     * maxLength is above 0, a length limit of maxLength characters. Filters already set (such as
     * android:maxLength) are kept.
     */
    public static void removeEmoji(EditText editText, int maxLength) {
        InputFilter[] oldFilters = editText.getFilters();
        int count = oldFilters.length + (maxLength > 0 ? 2 : 1);
        InputFilter[] filters = new InputFilter[count];
        System.arraycopy(oldFilters, 0, filters, 0, oldFilters.length);
        filters[oldFilters.length] = new EmojiFilter();
        if (maxLength > 0) {
            filters[oldFilters.length + 1] = new InputFilter.LengthFilter(maxLength);
        }
        editText.setFilters(filters);
    }

    /**
     * Emoji are taken to be the characters outside the Basic Multilingual Plane (all the emoji
     * pictographs), the Miscellaneous Symbols and Dingbats blocks, and the joiner and variation
     * selector that combine emoji.
     */
    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x10000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0x200D
                || codePoint == 0xFE0F;
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                int length = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    removed = true;
                } else {
                    kept.append(source, i, Math.min(i + length, end));
                }
                i += length;
            }
            // null keeps the source unchanged
            return removed ? kept.toString() : null;
        }
    }
}
