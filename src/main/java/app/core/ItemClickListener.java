/*
 * Callback that receives the ListItem of a clicked row.
 */
package app.core;

public interface ItemClickListener {
    void onItemClick(ListItem item);
}
