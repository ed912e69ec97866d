package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {

    public int drawableResId;

    /**
     * Wraps the bitmap in a {@link BitmapDrawable} and applies it as the final resource.
     */
    public final void setBitmap(Context context,
            Bitmap bitmap, boolean isFromMemoryCache) {
        NullChecks.checkNotNull(bitmap);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        applyDrawable(drawable, isFromMemoryCache, false, true);
    }

    /**
     * Applies the drawable resource {@link #drawableResId}, or nothing when it is not set.
     */
    public final void applyResource(Context context,
            DrawableRequest builder, boolean isFromMemoryCache) {
        Drawable drawable;
        if (drawableResId != 0) {
            drawable = context.getResources().getDrawable(drawableResId);
        } else {
            drawable = null;
        }
        applyDrawable(drawable, isFromMemoryCache, false, false);
    }

    public abstract void applyDrawable(final Drawable resource, boolean isFromMemoryCache,
            boolean isRetryDrawable, boolean isFinalResource);
}
