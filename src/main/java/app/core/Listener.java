/*
 * Declares one callback that receives a ListItem for each event.
 */
package app.core;

public interface Listener {
    void onEvent(ListItem item);
}
