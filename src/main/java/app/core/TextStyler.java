/*
 * Wraps the text in a SpannableString with one TextAppearanceSpan over all of it; applyStyle only
 * forwards to style, so both give the same result.
 */
package app.core;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.StyleRes;

/**
 * Text with a text appearance style over its whole length.
 */
public final class TextStyler {
    private TextStyler() {
    }

    public static CharSequence style(Context context, CharSequence text, @StyleRes int style) {
        SpannableString spannable = new SpannableString(text);
        // The span runs from 0 to the copy's length, so every character gets the style and an
        // empty text gets a zero-length span.
        spannable.setSpan(new TextAppearanceSpan(context, style), 0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence applyStyle(Context context, CharSequence text, @StyleRes int style) {
        return style(context, text, style);
    }
}
