/*
 * Screen for editing a deal filter. It unwraps a DealFilterBean from the launching intent and
 * fills the period, status and operation-type pickers from it. The toolbar tick writes the chosen
 * status and operation type back into the same bean and returns it with RESULT_OK. onCreate must
 * inflate the layout and load the bean before setupFilters runs.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import by.st.bmobile.beans.analytics.AnalyticItemBean
import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType
import by.st.bmobile.views.MBChoosenTextView
import by.st.bmobile.views.MBStateChoosenTextView
import by.st.vtb.business.R

import app.core.BaseActivity
import org.parceler.Parcels
import app.core.PeriodFilterPresenter
import app.core.ToolbarAction

import org.koin.androidx.viewmodel.ext.android.viewModel

class DealsFilterActivity : BaseActivity() {
    /**
     * Set in onCreate from the intent extra and read by both setupFilters and the confirm action.
     */
    private var filterBean: DealFilterBean? = null
    val viewModel: DealViewModel by viewModel()

    private val confirmAction = ToolbarAction(R.drawable.ic_tick, View.OnClickListener {
        val intent = Intent()
        filterBean?.apply {
            // Falls back to STATUS_ALL_DEALS when the picker's current item is not an
            // AnalyticItemBean.
            this.status = (findViewById<MBStateChoosenTextView>(R.id.dealsDateFilterStatus).currentStatus as? AnalyticItemBean)
                ?: DealFilterBean.STATUS_ALL_DEALS
        }

        filterBean?.apply {
            val opTypeBean = findViewById<MBStateChoosenTextView>(R.id.dealsDateFilterOperationType).currentStatus
            // Reverses the ordinal-as-code mapping used when building the picker, so code 1
            // selects the constant with ordinal 1. A missing or unmatched code yields null.
            this.operationType = OperationType.values().firstOrNull {
                it.ordinal == (opTypeBean as? AnalyticItemBean)?.code
            }
        }

        // The result key differs from the "filter_bean_tag_deal" key read in onCreate.
        intent.putExtra("result_filter_bean_tag_deal", Parcels.wrap(filterBean))
        setResult(Activity.RESULT_OK, intent)
        finish()
    })

    fun setupToolbar() {
        setToolbar(findViewById<Toolbar>(R.id.toolbar), true, false, R.drawable.ic_arrow_back)
        setBottomBar(findViewById<LinearLayout>(R.id.dealsDateFilterContent))
        addAction(confirmAction)
    }

    fun setupFilters() {
        setupToolbar()
        // Throws if the intent carried no bean.
        val myFilterBean = filterBean!!
        PeriodFilterPresenter(this,
            myFilterBean,
            findViewById<MBChoosenTextView>(R.id.dealsDateFilterFilterPeriod),
            findViewById<MBChoosenTextView>(R.id.dealsDateFilterStartDate),
            findViewById<MBChoosenTextView>(R.id.dealsDateFilterEndDate))

        // Inserts "all deals" at index 0 ahead of the currency pairs. It preselects the saved
        // status code, or the all-deals code when none is saved.
        findViewById<MBStateChoosenTextView>(R.id.dealsDateFilterStatus).setStatusList(
            viewModel.currencyPairs().map { AnalyticItemBean(it.first, it.second)}.toMutableList()
                .apply { this.add(0, DealFilterBean.STATUS_ALL_DEALS) },
            filterBean?.status?.code ?: DealFilterBean.STATUS_ALL_DEALS.code
        )

        findViewById<MBStateChoosenTextView>(R.id.dealsDateFilterOperationType).setStatusList(
            OperationType.values().map {
                // Uses the ordinal as the item code so the confirm action can map the selection
                // back to the enum.
                AnalyticItemBean(it.ordinal, when(it) {
                    OperationType.ALL -> "Все"
                    OperationType.CURRENCY_BUY -> "Покупка валюты"
                    OperationType.CURRENCY_SELL -> "Продажа валюты"
                })
            },
            filterBean?.operationType?.ordinal ?: OperationType.ALL.ordinal
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deals_filter)
        filterBean = Parcels.unwrap<DealFilterBean?>(intent.getParcelableExtra("filter_bean_tag_deal"))
        setupFilters()
    }

}
