/*
 * Edits the corporate-card contract filter. The screen has two date pickers, a filter-type chooser
 * and an error label, each bound both ways to a view model fetched through the hosting activity.
 * Every control pushes the user's choice into the view model and redraws from that view model's
 * LiveData, so what is shown tracks the view model rather than the widgets. The OK menu item is
 * hidden while rangeInvalidLive is true, and tapping it commits through updateDateRange. The back
 * button instead calls resetFilter and then pops the back stack.
 */
package by.st.bmobile.module_corpcard.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import by.st.bmobile.module_corpcard.domain.CorpFilterType
import by.st.vtb.business.R
import app.core.BackPressHandler
import app.core.BaseLayoutFragment
import app.core.ChoiceBottomSheet
import app.core.CorpFilterViewModel as CorpContractFilterViewModel
import app.core.FragmentCorpContractFilterBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.core.getSharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CorpContractFilterFragment : BaseLayoutFragment(R.layout.fragment_corp_contract_filter) {

    private val binding by viewBinding { fragment: CorpContractFilterFragment ->
        FragmentCorpContractFilterBinding.bind(fragment.requireView())
    }

    /**
     * Lazy, so the view model is fetched only on first use. The owner lambda casts the hosting
     * activity to ViewModelStoreOwner, so the store belongs to the activity and not to this
     * fragment.
     */
    private val vmFilter by lazy {
        getSharedViewModel(
            CorpContractFilterViewModel::class, null, { activity as ViewModelStoreOwner }, null
        )
    }

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * Returns null instead of throwing if formatting fails, and the picker's value is then set to
     * null.
     */
    private fun formatDate(date: Date) = runCatching { dateFormat.format(date) }.getOrNull()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_ok, menu)
        val item = menu.findItem(R.id.menu_ok_menu)
        // Observed with the view lifecycle. While the range is invalid the OK item is hidden, so
        // updateDateRange cannot be reached from this menu with a bad range.
        vmFilter.rangeInvalidLive.observe(viewLifecycleOwner, Observer {
            item.isVisible = !it
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_ok_menu) {
            vmFilter.updateDateRange()
        }
        // The OK tap is not consumed here, and the superclass result is returned as is.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Do not allow to select date in future
        binding.startDateChoose.apply {
            // Limit date
            maxDate = Calendar.getInstance()
            vmFilter.startDateLive.observe(viewLifecycleOwner, Observer {
                value = formatDate(it)
                // currentDate is rebuilt from the observed Date, so the picker opens on the stored
                // start date rather than on today.
                this.currentDate = Calendar.getInstance().apply { time = it }
            })
            setDateChangedCallback {
                // Only the Date of the picked Calendar is passed to the view model.
                vmFilter.setCustomStartDate(it.time)
            }
        }

        binding.endDateChoose.apply {
            // Limit date
            maxDate = Calendar.getInstance()
            vmFilter.endDateLive.observe(viewLifecycleOwner, Observer {
                value = formatDate(it)
                this.currentDate = Calendar.getInstance().apply { time = it }
            })
            setDateChangedCallback {
                vmFilter.setCustomEndDate(it.time)
            }
        }
        // Holds one item per CorpFilterType, in enum declaration order, each labelled from its
        // nameRes. The sheet is built once per view and reused on every click.
        val filterTypeDialog = ChoiceBottomSheet(requireActivity()).setItems(
            CorpFilterType.values().map { type ->
                val name = getString(type.nameRes)
                ChoiceBottomSheet.Item(name) {
                    vmFilter.setFilterType(type)
                }
            }
        )
        binding.filterTypeChoose.apply {
            setOnClickListener { filterTypeDialog.show() }
            vmFilter.filterTypeLive.observe(viewLifecycleOwner, Observer {
                // The label follows filterTypeLive, so a pick from the sheet appears only once the
                // view model emits it.
                value = getString(it.nameRes)
            })
        }
        binding.dateErrorText.apply {
            text = getString(R.string.filter_date_error)
            vmFilter.rangeInvalidLive.observe(viewLifecycleOwner, Observer {
                // GONE rather than INVISIBLE, so the error takes no space while the range is
                // valid.
                visibility = if (it) View.VISIBLE else View.GONE
            })
        }

        BackPressHandler.addCallback(this) {
            // Reset runs before the pop, so leaving by back goes through resetFilter, while OK
            // goes through updateDateRange.
            vmFilter.resetFilter()
            findNavController().popBackStack()
        }
    }


}
