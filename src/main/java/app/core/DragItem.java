/*
 * A bindable list item that also names the view it is dragged by.
 */
package app.core;

public abstract class DragItem extends BindableItem implements DraggableItem {
}
