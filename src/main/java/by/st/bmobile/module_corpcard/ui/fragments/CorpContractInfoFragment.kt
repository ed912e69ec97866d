/*
 * Shows a corporate-card contract as a list of info rows, with its formatted IBAN as the header,
 * and opens the contract filter screen. The view model is fetched lazily with the hosting activity
 * as store owner. Its contract LiveData drives the screen, and each emission rebuilds both the
 * list and the header. The filter button only navigates and leaves this screen's data alone.
 */
package by.st.bmobile.module_corpcard.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.st.bmobile.module_corpcard.ui.CorpCardAccountInfoItem
import by.st.bmobile.module_corpcard.ui.viewmodels.CorpContractInfoViewModel
import by.st.vtb.business.R
import app.core.AccountFormatter
import app.core.BaseLayoutFragment
import app.core.FragmentCorpContractInfoBinding
import app.core.ItemAdapter
import app.core.SingleTopNavigator
import by.kirich1409.viewbindingdelegate.viewBinding
import app.core.getSharedViewModel

class CorpContractInfoFragment : BaseLayoutFragment(R.layout.fragment_corp_contract_info) {

    private val binding by viewBinding { fragment: CorpContractInfoFragment ->
        FragmentCorpContractInfoBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is made once per view and attached before the observer below fills it, so
        // the list stays empty until a contract is delivered.
        val adapter = ItemAdapter(requireActivity())
        binding.accountInfoList.run {
            setAdapter(adapter)
            layoutManager = LinearLayoutManager(requireActivity())
        }

        // observe filter action
        binding.filterButton.setOnClickListener {
            // Opens the filter destination by id through SingleTopNavigator, using this fragment's
            // nav controller.
            SingleTopNavigator.navigateSingleTop(
                findNavController(),
                R.id.corpContractFilterFragment
            )
        }

        // update header
        vmCorpInfo.contract.observe(viewLifecycleOwner, Observer { contract ->
            adapter.replaceItems(CorpCardAccountInfoItem.convert(requireActivity(), contract))
            // formatAccount may return null, and the header then shows an empty string.
            binding.ibanCorpInfo.text = AccountFormatter.formatAccount(contract.iban) ?: ""
        })
    }

    /**
     * Declared after onViewCreated but lazy, so it is resolved on first access inside that method.
     */
    private val vmCorpInfo by lazy {
        getSharedViewModel(
            CorpContractInfoViewModel::class, null, { activity as ViewModelStoreOwner }, null
        )
    }

}
