package app.core;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Working with current theme attributes
 *
 */
public class ThemeAttrs {

    /**
     * Resolves an attribute using currently set theme
     *
     * @param pCtx     Context
     * @param pAttr    attribute
     * @return resolved attribute data
     */
    @ColorInt
    public static int resolveAttr(@NonNull final Context pCtx, @AttrRes final int pAttr) {
        final TypedValue val = new TypedValue();
        // The return value is ignored: if the attribute is not in the theme, val.data keeps its
        // initial 0. resolveRefs true follows references to the final value.
        pCtx.getTheme().resolveAttribute(pAttr, val, true);
        // data holds a color only when the attribute is color-typed.
        return val.data;
    }
}
