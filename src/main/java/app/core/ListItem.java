package app.core;

import android.content.Context;
import android.view.View;

/**
 * One row of a list. The adapters inflate getLayoutId, call init once when a view receives this
 * item and bind on every bind.
 */
public interface ListItem {

    int getLayoutId();

    void init(Context context, View view);

    void bind(Context context, View view);
}
