/*
 * Holds a layout resource id, a single view id and two arrays of view ids, all set once in the
 * constructor and read through getters. The arrays are stored and returned as the same references
 * the caller passed in, so any change a caller makes to them shows through here.
 */
package app.core;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public class LayoutConfig2 {
    @LayoutRes
    public final int layoutId;
    @IdRes
    public final int[] ids;
    @IdRes
    public final int viewId;
    @IdRes
    public final int[] altIds;

    public LayoutConfig2(@LayoutRes final int layoutId,
                         @IdRes final int[] ids,
                         @IdRes final int viewId,
                         @IdRes final int[] altIds) {
        this.layoutId = layoutId;
        this.ids = ids;
        this.viewId = viewId;
        this.altIds = altIds;
    }

    @IdRes
    public int getViewId() {
        return viewId;
    }

    @LayoutRes
    public int getLayoutId() {
        return layoutId;
    }

    @IdRes
    public int[] getAltIds() {
        return altIds;
    }

    @IdRes
    public int[] getIds() {
        return ids;
    }
}
