package app.core;

/**
 * A list item that can be dragged by the view with the id getDragViewId.
 */
public interface DraggableItem extends ListItem {
    int getDragViewId();
}
