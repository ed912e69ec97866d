/*
 * A rates header item type that adds nothing to BindableItem.
 */
package by.st.bmobile.items.rates.fragment;

import app.core.BindableItem;

public class RateHeaderItem extends BindableItem {
}
