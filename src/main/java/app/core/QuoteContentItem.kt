/*
 * Shows one currency pair as a list row, with its name, description, two rates, change arrows and
 * a divider. createItems builds one row per model and hides the divider on the last one. bind
 * looks up the views again on every call and fills them from the model. Tapping either rate
 * replaces the content frame with a deal fragment, passing true from the buying-rate view and
 * false from the selling-rate view.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import by.st.bmobile.module_conversion.presentation.fragments.ConversionMakeDealFragment
import by.st.vtb.business.R

/**
 * showDivider is a var so that createItems can clear it on the last row after the rows are built.
 */
class QuoteContentItem(
    private val rateModel: ClientCurrencyPairModel,
    private var showDivider: Boolean = true
) : BindableItem() {

    /**
     * The cached views stay null until bind runs and are reassigned on every bind.
     */
    private var nameView: TextView? = null
    private var hintView: TextView? = null
    private var buyingRateView: TextView? = null
    private var sellingRateView: TextView? = null
    private var dividerView: View? = null
    private var buyingIconView: ImageView? = null
    private var sellingIconView: ImageView? = null

    companion object {
        fun createItems(rateBeanList: List<ClientCurrencyPairModel>): List<ListItem> {
            val list = arrayListOf<ListItem>()

            rateBeanList.indices.forEach {
                list.add(
                    QuoteContentItem(
                        rateModel = rateBeanList[it]
                    )
                )
            }

            // Hides the divider on the final row; for an empty input, list[-1] throws and the
            // catch returns the empty list unchanged.
            try {
                (list[list.size - 1] as QuoteContentItem).showDivider = false
            } catch (e: Exception) {
                // ignore
            }
            return list
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_quates
    }

    override fun bind(context: Context, view: View) {
        nameView = view.findViewById(R.id.icq_pair_name)
        hintView = view.findViewById(R.id.icq_pair_hint)
        buyingRateView = view.findViewById(R.id.icq_buying_rate)
        sellingRateView = view.findViewById(R.id.icq_selling_rate)
        dividerView = view.findViewById(R.id.icq_divider)
        buyingIconView = view.findViewById(R.id.icq_buying_icon_change)
        sellingIconView = view.findViewById(R.id.icq_selling_icon_change)

        nameView?.apply { text = String.format("%s", rateModel.currPairSlashedCode) }
        hintView?.apply { text = rateModel.description() }
        // buyingRateView takes the first entry of sellingRates, and sellingRateView the first of
        // buyingRates, each falling back to 0.00 when the list is null or empty and formatted by
        // AmountFormatter2 with the argument 4.
        buyingRateView?.apply { text = AmountFormatter2.format(rateModel.sellingRates?.map { it.rate.toDouble() }?.firstOrNull() ?: 0.00, 4) }
        sellingRateView?.apply { text = AmountFormatter2.format(rateModel.buyingRates?.map { it.rate.toDouble() }?.firstOrNull() ?: 0.00, 4) }

        // volatility: 0 - unchanged, 1 - up, 2 - down
        when (rateModel.sellingRates?.map { it.volatility }?.firstOrNull()) {
            1 -> buyingIconView?.apply {
                setImageResource(R.drawable.ic_quotes_changes_up)
                visibility = View.VISIBLE
            }
            2 -> buyingIconView?.apply {
                setImageResource(R.drawable.ic_quotes_changes_down)
                visibility = View.VISIBLE
            }
            0 -> buyingIconView?.apply {
                visibility = View.INVISIBLE
            }
        }

        when (rateModel.buyingRates?.map { it.volatility }?.firstOrNull()) {
            1 -> sellingIconView?.apply {
                setImageResource(R.drawable.ic_quotes_changes_up)
                visibility = View.VISIBLE
            }
            2 -> sellingIconView?.apply {
                setImageResource(R.drawable.ic_quotes_changes_down)
                visibility = View.VISIBLE
            }
            0 -> sellingIconView?.apply {
                visibility = View.INVISIBLE
            }
        }

        // GONE rather than INVISIBLE, so the last row keeps no empty space below it.
        dividerView?.apply { visibility = if (showDivider) View.VISIBLE else View.GONE }
        buyingRateView?.setOnClickListener {
            // If the context is not a FragmentActivity, a null fragment manager is passed on to
            // FragmentNavigator.
            FragmentNavigator.replace(
                (context as? FragmentActivity)?.supportFragmentManager,
                R.id.amc_content_frame,
                        ConversionMakeDealFragment.Factory.newInstance(true, rateModel.currPairSlashedCode),
                        ConversionMakeDealFragment.TAG
            )
        }
        sellingRateView?.setOnClickListener {
            FragmentNavigator.replace(
                (context as? FragmentActivity)?.supportFragmentManager,
                R.id.amc_content_frame,
                        ConversionMakeDealFragment.Factory.newInstance(false, rateModel.currPairSlashedCode),
                        ConversionMakeDealFragment.TAG
            )
        }
    }

}
