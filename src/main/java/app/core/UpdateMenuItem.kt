/*
 * Navigation list item that binds the update title into item_navigation and calls onClick when its
 * root view is tapped.
 */
package app.core

import android.content.Context
import android.view.View

import by.st.vtb.business.R

class UpdateMenuItem(
        val onClick: () -> Unit
) : BindableItem() {

    override fun bind(context: Context, view: View) {
        with(ItemNavigationBinding.bind(view)) {
            inTitle.text = context.getString(R.string.menu_update)
            // Each bind sets a new click listener, replacing any earlier one on the root view.
            root.setOnClickListener { onClick.invoke() }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_navigation

}
