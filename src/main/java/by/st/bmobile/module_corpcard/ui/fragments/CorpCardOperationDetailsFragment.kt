/*
 * Shows the details of one card operation picked in the contract screens. It reads the selection
 * from the view model shared with the hosting activity, so no arguments are passed in. Each new
 * selection rewrites the amount and name headers and replaces the rows in the list adapter.
 */
package by.st.bmobile.module_corpcard.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.module_corpcard.domain.CorpCardExtractType
import by.st.bmobile.module_corpcard.ui.CorpCardAccountInfoItem
import by.st.bmobile.module_corpcard.ui.viewmodels.CorpContractInfoViewModel
import by.st.vtb.business.R
import app.core.BaseLayoutFragment
import app.core.CorpCardsDescEntity
import app.core.CorpOperDetailBinding
import app.core.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class CorpCardOperationDetailsFragment : BaseLayoutFragment(R.layout.fragment_corp_card_operation_details) {
    private val binding by viewBinding(CorpOperDetailBinding::bind)
    private val vmCorpInfo: CorpContractInfoViewModel by sharedViewModel()
    /**
     * Formats both operation dates as day, month and year, separated by dots, in the device
     * locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * Builds five label and value rows in a fixed order. A date that is null, or that fails to
     * format, becomes a null value. A missing terminal location becomes an empty string. The
     * balance row is the closing balance, or empty, followed by a space and the ISO currency
     * looked up from contractCurrency.
     */
    private fun buildItems(item: CorpCardsDescEntity.CorpCardOperation): List<CorpCardAccountInfoItem> {
        return listOf(
                CorpCardAccountInfoItem(R.string.corpcard_operations_invoice_date,
                        item.operationDate?.let { try { dateFormat.format(it) } catch (e: Throwable) { null } }),
                CorpCardAccountInfoItem(R.string.corpcard_operations_comission_date,
                        item.transactionDate?.let { try { dateFormat.format(it) } catch (e: Throwable) { null } }),
                CorpCardAccountInfoItem(R.string.corpcard_operations_comission_place,
                        item.terminalLocation ?: ""),
                CorpCardAccountInfoItem(R.string.corpcard_operations_card_pan,
                        item.cardPAN),
                CorpCardAccountInfoItem(R.string.corpcard_operations_balance,
                        "${item.operationClosingBalance?.toString() ?: ""} ${NbrbRates.getIsoByCode(item.contractCurrency.toString())}")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ItemAdapter(requireActivity())

        // The layout manager and adapter are set once here. Later updates only change the
        // adapter's items.
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireActivity())
            this.adapter = adapter
        }

        // Runs on every new selection for as long as the view lives. The amount reads as sign, sum
        // and ISO currency, each separated by a space. For example, an ENROLLMENT of 12.5 gives "+
        // 12.5 " followed by the currency. A null sign or sum leaves its slot empty but keeps the
        // spaces.
        vmCorpInfo.selectedItem.observe(viewLifecycleOwner, Observer<CorpCardsDescEntity.CorpCardOperation> { item ->
            binding.amountView.text = "${when (item.operationSign) {
                null -> ""
                CorpCardExtractType.ENROLLMENT -> "+"
                CorpCardExtractType.RECKONING -> "-"
            }} ${item.transactionSum?.toString() ?: ""} ${NbrbRates.getIsoByCode(item.transactionCurrency?.toString() ?: "")}"
            binding.infoView.text = item.operationName
            // The rows are replaced before the full refresh, so the list redraws with the new
            // operation's rows only.
            adapter.replaceItems(buildItems(item))
            adapter.notifyDataSetChanged()
        })
    }
}
