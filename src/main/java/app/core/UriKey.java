/*
 * Wraps a Uri so it can serve as a key: equals and hashCode both go through ObjectUtils on the
 * single uri field.
 */
package app.core;

import android.net.Uri;

public final class UriKey {

    public final Uri uri;

    /**
     * Constructor {@code UriKey}.
     *
     * @param uri the uri
     */
    public UriKey(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        // Any object that is not a UriKey, including null, is not equal.
        if (!(other instanceof UriKey)) {
            return false;
        }

        if (this == other) {
            return true;
        }
        return ObjectUtils.areEqual(((UriKey) other).uri, this.uri);
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashOf(this.uri);
    }
}
