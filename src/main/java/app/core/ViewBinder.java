/*
 * Callback that fills a given view with the data of a list item.
 */
package app.core;

import android.view.View;

public interface ViewBinder {
    void bind(ListItem listItem, View mainView);
}
