/*
 * A layer contract: an optional parent, an integer depth, and an int measure computed from bounds
 * and an offset.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Layer {

    /**
     * Возвращает ссылку на родительский слой
     */
    @Nullable
    Layer getParent();

    int getDepth();

    int measure(@NonNull Bounds bounds, int offset);
}
