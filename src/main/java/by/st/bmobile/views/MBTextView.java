/*
 * Text view that fills its four compound drawable slots from XML attributes; a slot without a
 * drawable attribute falls back to the drawable the base class already set there. On older
 * platforms, drawables are loaded by resource id through AppCompatResources, which can inflate
 * vector drawables there.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import app.core.StyleableAttrs;

public class MBTextView extends AppCompatTextView {
    public MBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyDrawables(context, attrs);
    }

    public void applyDrawables(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Snapshot in left, top, right, bottom order, taken after the superclass constructor
        // applied the standard drawable attributes.
        Drawable[] compoundDrawables = getCompoundDrawables();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TEXT_VIEW);

        final int apiLevel = Build.VERSION.SDK_INT;

        Drawable  compoundDrawableTopStart = null, compoundDrawableBottom = null,
                compoundDrawableTopEnd = null, compoundDrawableBottomEnd = null,
                compoundDrawableTop = null, compoundDrawableEnd = null;

        // From Lollipop on, TypedArray.getDrawable resolves these directly; before that, resource
        // ids are read with -1 meaning absent and loaded through AppCompatResources.
        if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
            compoundDrawableTopStart = typedArray.getDrawable(4);
            compoundDrawableTopEnd = typedArray.getDrawable(1);
            compoundDrawableTop = typedArray.getDrawable(0);
            compoundDrawableBottomEnd = typedArray.getDrawable(5);
            compoundDrawableBottom = typedArray.getDrawable(2);
            compoundDrawableEnd = typedArray.getDrawable(3);
        } else {
            int topStartDrawableResource = typedArray.getResourceId(4, -1);
            int topEndDrawableResource = typedArray.getResourceId(1, -1);
            int topDrawableResource = typedArray.getResourceId(0, -1);
            int bottomEndDrawableResource = typedArray.getResourceId(5, -1);
            int bottomDrawableResource = typedArray.getResourceId(2, -1);
            int endDrawableResource = typedArray.getResourceId(3, -1);

            if (topStartDrawableResource != -1) compoundDrawableTopStart = AppCompatResources.getDrawable(context, topStartDrawableResource);
            if (bottomEndDrawableResource != -1) compoundDrawableBottomEnd = AppCompatResources.getDrawable(context, bottomEndDrawableResource);
            if (topDrawableResource != -1) compoundDrawableTop = AppCompatResources.getDrawable(context, topDrawableResource);
            if (endDrawableResource != -1) compoundDrawableEnd = AppCompatResources.getDrawable(context, endDrawableResource);
            if (topEndDrawableResource != -1) compoundDrawableTopEnd = AppCompatResources.getDrawable(context, topEndDrawableResource);
            if (bottomDrawableResource != -1) compoundDrawableBottom = AppCompatResources.getDrawable(context, bottomDrawableResource);
        }

        // Start slot: index 4, else the current left drawable, else index 2; index 2 is read only
        // for this fallback.
        if (compoundDrawableTopStart == null) compoundDrawableTopStart = compoundDrawables[0];
        if (compoundDrawableBottom == null) compoundDrawableBottom = compoundDrawables[0];
        if (compoundDrawableTopStart == null) compoundDrawableTopStart = compoundDrawableBottom;

        // End slot: index 1, else the current right drawable, else index 3, which is also used
        // only as a fallback.
        if (compoundDrawableTopEnd == null) compoundDrawableTopEnd = compoundDrawables[2];
        if (compoundDrawableEnd == null) compoundDrawableEnd = compoundDrawables[2];
        if (compoundDrawableTopEnd == null) compoundDrawableTopEnd = compoundDrawableEnd;

        // The index 0 value goes to the bottom slot and the index 5 value to the top slot; each
        // keeps the current drawable at that position when missing.
        if (compoundDrawableTop == null) compoundDrawableTop = compoundDrawables[3];
        if (compoundDrawableBottomEnd == null) compoundDrawableBottomEnd = compoundDrawables[1];

        // Relative start and end slots exist only from JELLY_BEAN_MR1; older devices use left and
        // right.
        if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawableTopStart, compoundDrawableBottomEnd,
                    compoundDrawableTopEnd, compoundDrawableTop);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawableTopStart, compoundDrawableBottomEnd,
                    compoundDrawableTopEnd, compoundDrawableTop);
        }

        typedArray.recycle();
    }
}
