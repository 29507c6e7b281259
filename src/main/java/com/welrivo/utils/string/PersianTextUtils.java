/*
 * Static helpers for Persian and Arabic text: converting digits, splitting on delimiter
 * characters, folding letter variants, finding a word while stepping over some characters,
 * decoding base64 UTF-8 text, plus an email pattern. normalizeArabic and indexOfWord share three
 * letter foldings, but only normalizeArabic adds the unifyYeh mappings, so both strings should be
 * normalized before a search that must treat those letters as equal.
 */
package com.welrivo.utils.string;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Vector;
import java.util.regex.Pattern;

public final class PersianTextUtils {

    public PersianTextUtils() {
    }

    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
            Pattern.CASE_INSENSITIVE
    );

    /**
     * Paired by index with PERSIAN_DIGITS; toLatinDigits relies on this to map each digit to the
     * Latin digit at the same index.
     */
    private static char LATIN_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private static char PERSIAN_DIGITS[] = {'\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6',
            '\u06f7', '\u06f8', '\u06f9'};

    /**
     * Adds 32 to any char up to Z, non-letters included, so it is only called with ASCII letters;
     * Q (81) becomes q (113), and lowercase letters pass through unchanged.
     */
    private static char toLowerAscii(char ch) {
        int c = ch;
        if (c <= 'Z')
            c += 32;
        return (char) c;
    }

    // Finds word in s from index on, skipping characters that are not Latin, Arabic or Persian
    // letters or digits; returns the start of the match or -1.
    public static int indexOfWord(String s, String word, int index) {
        // A null s, a negative index or an empty word all give -1; an empty word reaches the j ==
        // wlen test with start still at -1.
        if (s == null)
            return -1;
        int len = s.length();
        int wlen = word.length();
        if (index < 0)
            return -1;
        char arrayWord[] = word.toCharArray();
        char ch, ch1, ch2;
        while (index < len) {
            int j = 0;
            int start = -1;
            for (int i = 0; i < wlen; i++) {
                // Characters of s outside the accepted ranges are stepped over here, so they may
                // come before or between matched characters; the returned start is the first
                // matched character, never a skipped one.
                do {
                    ch = s.charAt(index);
                    if ((index >= len) || ((ch > 0) && (ch <= 0xFF)) || ((ch >= 0x0621) && (ch <= 0x063A)) || ((ch >= 0x0640) && (ch <= 0x064A)) || ((ch >= 0x0660) && (ch <= 0x066A)) || ((ch >= 0x06F0) && (ch <= 0x06F9)) || (ch == 1670) || (ch == 1711) || (ch == 1705) || (ch == 1688) || (ch == 1662))
                        break;
                    index++;
                } while (index < len);
                if (index >= len)
                    return -1;
                ch1 = arrayWord[i];
                // Two ASCII letters compare case-insensitively; any other pair compares after
                // folding U+0625 and U+0623 to U+0627, and U+0629 to U+0647, on both sides.
                if ((ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z') && (ch1 >= 'a' && ch1 <= 'z' || ch1 >= 'A' && ch1 <= 'Z')) {
                    ch2 = toLowerAscii(ch);
                    ch1 = toLowerAscii(ch1);
                    if (ch2 != ch1)
                        break;
                } else {
                    if (ch == '\u0625')
                        ch = '\u0627';
                    if (ch1 == '\u0625')
                        ch1 = '\u0627';
                    if (ch == '\u0623')
                        ch = '\u0627';
                    if (ch1 == '\u0623')
                        ch1 = '\u0627';
                    if (ch == '\u0629')
                        ch = '\u0647';
                    if (ch1 == '\u0629')
                        ch1 = '\u0647';
                    if (ch != ch1)
                        break;
                }
                if (start == -1)
                    start = index;
                index++;
                // Reaching the end of s succeeds only if this was the word's last character;
                // otherwise this attempt fails.
                if (index < len)
                    j = i + 1;
                else if (j < wlen - 1)
                    break;
                else {
                    j = wlen;
                    break;
                }
            }

            if (j == wlen) {
                index = start;
                return index;
            }
            // After a failed attempt the search resumes one past the first matched character. For
            // example, in "x Ab" searching for "ab", the attempts at x and at the space fail, and
            // the third matches A then b and returns 2.
            if (start != -1)
                index = start;
            index++;
        }
        return -1;
    }

    /**
     * null gives an empty string. U+06F1 U+06F2 becomes 12, and Latin digits and all other text
     * are unchanged.
     */
    public static String toLatinDigits(String org) {

        if (org == null)
            return "";

        String ret = org;
        for (int i = 0; i < PERSIAN_DIGITS.length; i++)
            ret = ret.replace(PERSIAN_DIGITS[i], LATIN_DIGITS[i]);
        return ret;
    }

    /**
     * Every character in delims splits the string and empty tokens are dropped, so ",a,,b," with
     * "," gives [a, b], and a string made only of delimiters gives an empty array.
     */
    public static String[] splitTokens(String str, String delims) {

        StringBuffer buf = new StringBuffer();
        Vector tokens = new Vector();

        char[] items = str.toCharArray();
        int itemsSize = items.length;

        for (int i = 0; i < itemsSize; i++) {
            if (delims.indexOf(items[i]) != -1) {
                if (buf.length() > 0) {
                    tokens.addElement(buf.toString());
                    buf.setLength(0);
                }
            } else
                buf.append(items[i]);
        }
        if (buf.length() > 0) {
            tokens.addElement(buf.toString());
        }

        String[] tarray = new String[tokens.size()];
        for (int i = 0; i < tarray.length; i++)
            tarray[i] = (String) tokens.elementAt(i);

        return tarray;
    }

    /**
     * Maps U+06CC and U+0649 to U+064A, and also U+06A9 to U+0643.
     */
    public static String unifyYeh(String src) {
        return src.replace('\u06cc', '\u064a').replace('\u0649', '\u064a').replace('\u06a9', '\u0643');
    }

    /**
     * Applies the same three foldings that indexOfWord uses, then unifyYeh.
     */
    public static String normalizeArabic(String str) {
        return unifyYeh(str.replace('\u0625', '\u0627').replace('\u0629', '\u0647').replace('\u0623', '\u0627'));
    }

    /**
     * Decodes with Base64.DEFAULT; UTF-8 is a charset every Java platform must support, so the
     * null branch is not expected to run.
     */
    public static String decodeBase64Utf8(String code) {
        byte[] bits = Base64.decode(code, Base64.DEFAULT);
        try {
            String result = new String(bits, "UTF-8");
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
