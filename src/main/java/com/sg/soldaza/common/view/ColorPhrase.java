/*
 * Walks the pattern once and switches between outer and inner state at each opening and closing
 * separator character. Each run of text is appended with its own color span. Options are set by
 * chained calls before format(), and the separator characters themselves are dropped from the
 * output.
 */
package com.sg.soldaza.common.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 给文字着色：分隔符内的文字用innerColor，其余用outerColor，例如 "总共{3}件"
 */
public class ColorPhrase {
    private CharSequence pattern;
    /**
     * Only the first and last characters are used, so a one-character separator such as "*" both
     * opens and closes.
     */
    private String separator = "{}";
    private int innerColor = 0xFFE6454A;
    private int outerColor = 0xFF666666;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    public ColorPhrase withSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        // An empty separator makes charAt throw StringIndexOutOfBoundsException.
        char open = separator.charAt(0);
        char close = separator.charAt(separator.length() - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // Outside a run, only the open character counts; inside, only the close character
            // counts, so runs do not nest. For example, "a{b{c}d}" gives "ab{cd}" with "b{c" in
            // innerColor and the last '}' kept as plain text.
            if (inner ? c == close : c == open) {
                append(builder, pattern.subSequence(start, i), inner ? innerColor : outerColor);
                inner = !inner;
                start = i + 1;
            }
        }
        // Appends the tail. If a separator is left unclosed, the tail is in innerColor, so "a{b"
        // colors "b".
        append(builder, pattern.subSequence(start, pattern.length()), inner ? innerColor : outerColor);
        return builder;
    }

    private static void append(SpannableStringBuilder builder, CharSequence text, int color) {
        // Empty runs, such as those from "{}" or from a separator at the very start, add no text
        // and no span.
        if (text.length() == 0) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at its edges.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
