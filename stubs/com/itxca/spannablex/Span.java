// Stand-in for SpannableX's span builder (com.itxca.spannablex, which no registry here serves).
package com.itxca.spannablex;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class Span {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int lastStart;

    /** An empty builder. */
    public static Span create() {
        return new Span();
    }

    /** Appends a piece; later styles apply to it. */
    public Span text(CharSequence piece) {
        lastStart = text.length();
        text.append(piece);
        return this;
    }

    /**
     * Colours every occurrence of rule inside the last piece, or the whole
     * piece when rule is null.
     */
    public Span color(int color, String rule) {
        int end = text.length();
        if (rule == null || rule.isEmpty()) {
            colour(color, lastStart, end);
            return this;
        }
        String piece = text.subSequence(lastStart, end).toString();
        for (int at = piece.indexOf(rule); at >= 0; at = piece.indexOf(rule, at + rule.length())) {
            colour(color, lastStart + at, lastStart + at + rule.length());
        }
        return this;
    }

    /** The built text. */
    public CharSequence spannable() {
        return text;
    }

    private void colour(int color, int start, int end) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
