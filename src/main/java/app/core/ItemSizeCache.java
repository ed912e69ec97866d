/*
 * Caches a size per item type and calls the resolver only when the cache can't answer. A cached
 * type returns its stored value. Items that don't require resolution return 0 and are never
 * cached.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

public class ItemSizeCache {
    public ItemSizeResolver sizeResolver;
    public final SparseIntArray sizeCache = new SparseIntArray();

    public ItemSizeCache(@NonNull ItemSizeResolver sizeResolver) {
        Checks.checkNotNull(sizeResolver);
        this.sizeResolver = sizeResolver;
    }

    public void clearCache() {
        sizeCache.clear();
    }

    public int resolveItemSize(@NonNull Context context, @NonNull ApiRegistry.ApiClientKey item) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(item);
        if (!item.requiresResolution()) {
            return 0;
        }
        int itemType = item.getItemType();
        // -1 marks a miss, so a type stored as -1 is looked up again on the next call.
        int size = sizeCache.get(itemType, -1);
        if (size != -1) {
            return size;
        }
        // a larger cached type resolved to 0 means this one is 0 as well
        for (int i = 0; i < sizeCache.size(); i++) {
            int key = sizeCache.keyAt(i);
            if (key > itemType && sizeCache.get(key) == 0) {
                size = 0;
                break;
            }
        }
        if (size == -1) {
            size = sizeResolver.resolveSize(context, itemType);
        }
        sizeCache.put(itemType, size);
        return size;
    }
}
