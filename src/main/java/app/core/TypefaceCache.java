package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

/**
 * Class which provides {@link Typeface Typefaces}.
 * Using {@link TypefaceCache#getTypeface(Context, String)}
 * ensures that fonts will be returned from cache for repeating request.
 *
 * Once {@link Typeface} is read from assets it is cached for further usages.
 *
 */

public class TypefaceCache {
    public static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();

    public static Typeface getTypeface(final Context context, final String typefaceName) {
        Typeface result = null;

        // SimpleArrayMap is not thread-safe. The lock is held across the load, so each font is
        // read from assets at most once while loads succeed.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(typefaceName)) {
                // A failed load is not cached, so a missing font is retried on every call.
                try {
                    // Names resolve under assets/fonts/; "A.ttf" becomes "fonts/A.ttf".
                    result = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", typefaceName));

                    typefaceCache.put(typefaceName, result);
                } catch (RuntimeException ex) {
                    // the font could not be loaded; null is returned
                }
            } else {
                result = typefaceCache.get(typefaceName);
            }

            return result;
        }
    }
}
