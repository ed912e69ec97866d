/*
 * A `BindableItem` subtype that declares no members of its own.
 */
package by.st.bmobile.items.common;

import app.core.BindableItem;

public class ErrorItem extends BindableItem {
}
