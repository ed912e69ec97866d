/*
 * A `DragItem` subtype that declares no members of its own.
 */
package by.st.bmobile.items.common;

import app.core.DragItem;

public class ErrorDragItem extends DragItem {
}
