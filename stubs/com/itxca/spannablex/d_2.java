// Stand-in for SpannableX's span builder (com.itxca.spannablex, which no registry here serves), under the obfuscated names the app calls.
package com.itxca.spannablex;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class d_2 {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int lastStart;

    /** create(): an empty builder. */
    public static d_2 I() {
        return new d_2();
    }

    /** text(): appends a piece; later styles apply to it. */
    public d_2 T0(CharSequence piece) {
        lastStart = text.length();
        text.append(piece);
        return this;
    }

    /**
     * color(color, rule): colours every occurrence of rule inside the last piece, or the whole
     * piece when rule is null.
     */
    public d_2 D(int color, String rule) {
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

    /** spannable(): the built text. */
    public CharSequence z0() {
        return text;
    }

    private void colour(int color, int start, int end) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
