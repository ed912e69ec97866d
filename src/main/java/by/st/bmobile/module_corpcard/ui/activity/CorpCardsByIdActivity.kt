/*
 * Lists the corporate cards of one contract, whose ID arrives as the CORP_ID intent extra and is
 * handed to CorpCardContractViewModel as a Koin parameter. loadData observes the view model's
 * loading and corpCard data. It shows either the card list or an error text for an empty or failed
 * result. Search filtering and item clicks plug into the DictionaryActivity hooks, and a click
 * opens CorpContractInfoActivity for the chosen card.
 */
package by.st.bmobile.module_corpcard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.Observer
import by.st.bmobile.activities.base.DictionaryActivity
import by.st.bmobile.module_corpcard.ui.viewmodels.CorpCardContractViewModel
import by.st.vtb.business.R
import app.core.CorpCardItem
import app.core.ListItem
import app.core.Response2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.regex.Pattern

class CorpCardsByIdActivity : DictionaryActivity() {

    companion object {
        fun start(context: Context, id: Int) {
            val intent = Intent(context, CorpCardsByIdActivity::class.java)
            intent.putExtra("CORP_ID", id)
            context.startActivity(intent)
        }
    }

    /**
     * Throws only when the intent has no extras at all. A bundle without CORP_ID yields 0 from
     * getInt.
     */
    private val vmLazy: CorpCardContractViewModel by viewModel {
        intent.extras?.getInt("CORP_ID")?.let { parametersOf(it) }
                ?: throw NullPointerException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.corp_cart_bpc_title)
    }

    override fun loadData() {
        vmLazy.loading.observe(this, Observer { loading ->
            presenter.showLoading(loading)
        })

        vmLazy.corpCard.observe(this, Observer { response ->
            when (response) {
                is Response2.Success -> {

                    val originList = response.data.cards
                    // A success with a null or empty card list shows the empty-dictionary message
                    // instead of the recycler.
                    if (originList.isNullOrEmpty()) {
                        tvErrorText.visibility = View.VISIBLE
                        tvErrorText.setText(R.string.dictionary_list_empty)
                        recycler.visibility = View.GONE
                    } else {
                        tvErrorText.setText(R.string.error_search_title)
                        tvErrorText.visibility = View.GONE
                        showResults(CorpCardItem.createList(response.data.cards.orEmpty()))
                        recycler.visibility = View.VISIBLE
                    }
                }
                is Response2.Failure -> {
                    // A failure hides the list and shows the load-error message.
                    tvErrorText.visibility = View.VISIBLE
                    tvErrorText.setText(R.string.dictionary_corp_error_list)
                    recycler.visibility = View.GONE
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Turns off the base activity's add action before the menu is built.
        super.setCanAdd(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onItemClick(baseListItem: ListItem) {
        if (baseListItem is CorpCardItem) {
            startActivity(CorpContractInfoActivity.createIntent(this, baseListItem.card))
        }
    }

    override fun filterItems(cache: List<ListItem?>, text: String): List<ListItem> {
        // Pattern.quote makes the typed text literal, so "a.b" matches only "a.b", in any letter
        // case.
        val query = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE)

        // Keeps cache order in a list sized to the cache. Every entry must be a non-null
        // CorpCardItem, or the cast throws.
        return cache.fold(ArrayList<ListItem>(cache.size), { list, dep ->

            val corpCardItem = dep as CorpCardItem
            val item = corpCardItem.card

            // Whether a card matches the pattern is decided by the card's own matches method.
            if (item.matches(query)) {
                list.add(corpCardItem)
            }
            list
        })
    }

}
