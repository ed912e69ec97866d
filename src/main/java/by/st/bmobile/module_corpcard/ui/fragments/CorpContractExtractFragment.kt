/*
 * Shows a corporate card contract statement: a block of product, currency and balance rows, then
 * the operations grouped under date headers, newest first. All state comes from a
 * CorpContractInfoViewModel obtained through sharedViewModel, so other fragments using the same
 * view model see the same contract, filter range, statement and selected operation. The fragment
 * observes the IBAN, the filter period, the statement outcome, reset events and print requests,
 * and turns each into view updates or navigation. The reset button, the filter menu item and the
 * share menu item only call into the view model, and react through the observed reset and
 * printRequest data.
 */
package by.st.bmobile.module_corpcard.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.st.bmobile.databinding.FragmentCorpContractExtractBinding
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.items.payment.HeaderOneLineItem
import by.st.bmobile.module_corpcard.ui.CorpCardAccountInfoItem
import by.st.bmobile.module_corpcard.ui.viewmodels.CorpContractInfoViewModel
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import app.core.AccountStatementItem2
import app.core.BaseLayoutFragment
import app.core.BindableItem
import app.core.CorpCardsDescEntity
import app.core.CorpCardsDescEntity.CorpCardOperation
import app.core.ItemAdapter
import app.core.Response2 as Outcome2
import app.core.SharePrinter
import app.core.SingleTopNavigator
import app.core.AccountFormatter
import app.core.AmountFormatter
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

class CorpContractExtractFragment : BaseLayoutFragment(R.layout.fragment_corp_contract_extract) {

    private val binding by viewBinding(FragmentCorpContractExtractBinding::bind)
    private val vmCorpInfo by sharedViewModel<CorpContractInfoViewModel>()


    /**
     * Formats both the date headers in the list and the two ends of the period label, in the
     * device locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())


    /**
     * Builds the flat adapter list in display order: four info rows, then for each sorted
     * operation an optional date header followed by its row. For example, operations dated 12.03,
     * 12.03 and 10.03 yield header 12.03, two rows, header 10.03, one row.
     */
    private fun generateItems(data : CorpCardsDescEntity) : List<BindableItem>{
        val items = mutableListOf<BindableItem>()

        items.add(CorpCardAccountInfoItem(R.string.corpcard_extract_product_name, data.contractKindName))
        items.add(CorpCardAccountInfoItem(R.string.corpcard_extract_iso,NbrbRates.getIsoByCode(data.contractCurrency.toString())))

        items.add(CorpCardAccountInfoItem(R.string.corpcard_extract_incoming_balance, BigDecimal(data.incomingBalance.toString()).toString()))
        items.add(CorpCardAccountInfoItem(R.string.corpcard_extract_closing_balance, BigDecimal(data.closingBalance.toString()).toString()))

        // Holds the formatted date of the previous operation, so a header is added only when the
        // date changes between neighbours.
        var lastDate : String? = null
        data.operations?.let { it.asSequence().sortedWith(DateComparator)
            .forEach {
                val date = it.operationDate?.let { date->
                    formatDate(date)
                }
                // lastDate starts as null, so leading operations with no date, or a date that
                // fails to format, get no header of their own.
                if(lastDate != date) {
                    lastDate = date
                    items.add(HeaderOneLineItem(date))
                }
                // The amount is the formatted sum, a space and the currency ISO code, with empty
                // text for a missing sum. The click handler stores the operation in the shared
                // view model before navigating, so the details screen can read it from there.
                it.run { items.add(
                    AccountStatementItem2(
                        extractType = operationSign,
                        amount = "${transactionSum?.let { sum -> AmountFormatter.formatAmount(sum) } ?: ""} ${NbrbRates.getIsoByCode(transactionCurrency?.toString() ?: "")}",
                        contractor = terminalLocation ?: "",
                        info = operationName ?: "",
                        onClick = {
                            vmCorpInfo.setSelectedItem(it)
                            SingleTopNavigator.navigateSingleTop(findNavController(), R.id.corpCardOperationDetailsFragment)
                        }
                    )
                )}
            }
        }
        return items
    }

    // Newest operations first
    private object DateComparator : Comparator<CorpCardOperation> {
        /**
         * The arguments are swapped to sort in descending order. compareValues ranks null below
         * any date, so after the swap operations without a date come last.
         */
        override fun compare(o1: CorpCardOperation, o2: CorpCardOperation) = compareValues(o2.operationDate, o1.operationDate)
    }

    /**
     * Returns null instead of throwing when formatting fails, and callers use that null as the
     * header value.
     */
    private fun formatDate(date : Date) : String? = runCatching { dateFormat.format(date) }.getOrNull()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_corpcard_extract,menu)
    }

    /**
     * Both items fall through to the base handler, so the returned value is whatever the base
     * class decides. The filter item does the same as the reset button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.filter_coprcardextract -> vmCorpInfo.clearReset()
            R.id.share_coprcardextract -> vmCorpInfo.requestPrint()
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the filter and share items
        // never appear.
        setHasOptionsMenu(true)

        vmCorpInfo.contract.observe(viewLifecycleOwner){
            binding.ibanCorpExtract.text = AccountFormatter.formatAccount(it.iban) ?: ""
        }

        binding.periodCorpExtract.titleCorpAccInf.text = getString(R.string.corpcard_extract_period)
        // Hides the divider of the included period row, which is shown on its own here.
        binding.periodCorpExtract.dividerCorpAccInf.root.visibility = View.GONE

        vmCorpInfo.filterDates.observe(viewLifecycleOwner){ range ->
            binding.periodCorpExtract.textCorpAccInf.text = "${formatDate(range.first)} - ${formatDate(range.second)}"
        }

        binding.resetButton.setOnClickListener {
            vmCorpInfo.clearReset()
        }

        vmCorpInfo.reset.observe(viewLifecycleOwner){
            SingleTopNavigator.navigateSingleTop(findNavController(), R.id.corpContractFilterFragment)
        }

        val adapter = ItemAdapter(requireActivity())
        val layoutManager = LinearLayoutManager(requireActivity())
        binding.operationsList.layoutManager = layoutManager
        binding.operationsList.adapter = adapter
        // A null outcome clears the list and hides the error. Otherwise the error shows a
        // missing-data or no-operations message. The list is replaced only when data is present,
        // so a result without data leaves the previous rows visible.
        vmCorpInfo.extract.observe(viewLifecycleOwner) { outcome ->
            when(outcome){
                null -> {
                    binding.errorCorpExtract.visibility = View.GONE
                    adapter.replaceItems(ArrayList())
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    val data = Outcome2.dataOrNull(outcome)
                    binding.errorCorpExtract.visibility = if (data?.operations.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding.errorCorpExtract.text = when {
                        data == null -> getString(R.string.corpcard_extract_invalid_data)
                        data.operations.isNullOrEmpty() -> getString(R.string.corpcard_extract_empty_operations)
                        else -> ""
                    }
                    if(data != null) {
                            adapter.replaceItems(generateItems(data))
                            adapter.notifyDataSetChanged()
                    }
                }
            }
        }


        // Builds a new SharePrinter for each request, with loading and errors routed to the host
        // activity. The safe calls mean neither is reported when baseActivity is null.
        vmCorpInfo.printRequest.observe(viewLifecycleOwner) { requestData ->
            object : SharePrinter(requireActivity()){
                override fun setLoading(isLoading: Boolean) {
                    baseActivity?.presenter?.setLoading(isLoading)
                }

                override fun onError(error: MBNetworkException) {
                    baseActivity?.showError(error)
                }
            }.printCardExtract(requestData)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
