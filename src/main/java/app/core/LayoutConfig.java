/*
 * Immutable holder for a layout resource and two view ids within it, set once in the constructor
 * and read through the getters or the public final fields.
 */
package app.core;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public class LayoutConfig {

    @LayoutRes
    public final int layoutRes;

    @IdRes
    public final int firstId;
    @IdRes
    public final int secondId;

    public LayoutConfig(@LayoutRes int layoutRes, @IdRes int firstId, @IdRes int secondId) {
        this.layoutRes = layoutRes;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @LayoutRes
    public int getLayoutRes() {
        return layoutRes;
    }

    @IdRes
    public int getSecondId() {
        return secondId;
    }

    @IdRes
    public int getFirstId() {
        return firstId;
    }
}
