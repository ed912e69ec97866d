/*
 * Shows a dictionary code and name in the item_dictionary layout; entity stays public so code that
 * holds the item can reach the analytic entity behind it.
 */
package app.core

import android.content.Context
import android.view.View
import by.st.vtb.business.R
import kotlinx.android.synthetic.main.item_dictionary.view.*

class DictionaryItem(
    val entity: AnalyticItemEntity,
    private val code: String,
    private val name: String
) : BindableItem() {

    override fun getLayoutId(): Int = R.layout.item_dictionary

    override fun bind(context: Context, view: View) {
        view.dictionaryCode.text = code
        view.dictionaryName.text = name
    }
}
