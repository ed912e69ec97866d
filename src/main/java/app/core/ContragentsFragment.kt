/*
 * Shows the contractor dictionary list, filters it by free text, and either hands a tapped
 * contractor back to the caller or opens it for editing. A list passed in through the arguments is
 * shown directly; otherwise, or when an update event arrives, contractors are loaded through
 * BankRepository. The factory methods write title, list and choose mode into the arguments bundle.
 * onActivityCreated reads them back before calling the base class, so chooseMode and
 * contractorList are set by the time the base setup runs.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean
import by.st.bmobile.beans.payment.dictionaries.list.ContractorListBean
import by.st.bmobile.fragments.settings.DictionariesFragment
import by.st.bmobile.fragments.settings.EditContragentFragment
import by.st.bmobile.items.payment.dictionary.ContragentItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import java.util.ArrayList
import java.util.regex.Pattern
import org.parceler.Parcels

class ContragentsFragment : DictionariesFragment() {
    companion object {
        @JvmField
        val TAG: String = ContragentsFragment::class.java.name

        @JvmStatic
        fun newInstanceWithTitle(@StringRes title: Int, listBean: ContractorListBean?, chooseMode: Boolean): ContragentsFragment {
            val fragment = ContragentsFragment()
            val args = Bundle()
            args.putInt("title_key", title)
            if (listBean != null && listBean.contractors != null) {
                args.putParcelable("e_contragent_list_bean", Parcels.wrap(listBean))
            }
            args.putBoolean("choose_mode_key", chooseMode)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(listBean: ContractorListBean?, chooseMode: Boolean): ContragentsFragment =
            newInstanceWithTitle(-1, listBean, chooseMode)
    }
    private var contractorList: ContractorListBean? = null
    /**
     * The search text is quoted, so it matches literally and ignores case; for example "a.b"
     * matches only the literal text "a.b", not "axb". Every cached item is cast to ContragentItem,
     * so the cache must hold only that type. Matches keep their cache order.
     */
    override fun filterDictionaries(cache: List<out ListItem>, text: String): List<ListItem> {
        val expr = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE)
        val filteredList: MutableList<ListItem> = ArrayList(cache.size)
        for (baseItem in cache) {
            val item = baseItem as ContragentItem
            if (item.bean.matchesAllFields(expr)) {
                filteredList.add(item)
            }
        }
        return filteredList
    }
    /**
     * A stored title other than -1 is returned as is, and a stored -1 falls back to the contractor
     * title. With no arguments at all the first branch runs and yields -1.
     */
    override fun getTitleRes(): Int =
        if (arguments == null || arguments!!.getInt("title_key", -1) != -1) {
            arguments?.getInt("title_key", -1) ?: -1
        } else {
            R.string.payment_contragent_title
        }
    private var chooseMode: Boolean = false

    override fun onDictionaryItemClick(item: ListItem) {
        if (item is ContragentItem) {
            val bean = item.bean
            // In choose mode the bean is posted on the session cache and the hosting activity
            // closes; otherwise the contractor opens in the edit screen.
            if (chooseMode) {
                BMobileApp.getApp().sessionCache.post(ContragentSelectedEvent(bean))
                baseActivity?.finish()
            }
            else {
                if (fragmentManager != null && baseActivity != null) {
                    FragmentNavigator.openFragment(fragmentManager,
                        baseActivity!!.defaultRequestCode,
                        EditContragentFragment.newInstance(bean, chooseMode),
                        EditContragentFragment.TAG)
                }
            }
        }
    }

    /**
     * Opens the edit screen with a null bean, for a new contractor, keeping the current choose
     * mode; nothing happens without a fragment manager and activity.
     */
    override fun onAddDictionary() {
        if (fragmentManager != null && baseActivity != null) {
            FragmentNavigator.openFragment(fragmentManager,
                baseActivity!!.defaultRequestCode,
                EditContragentFragment.newInstance(null, chooseMode),
                EditContragentFragment.TAG)
        }
    }

    @RuntimeMethodAnnotation
    override fun onUpdateDictionaryList(event: UpdateDictionaryListEvent?) {
        // The list from the arguments is used only when the call carries no event; any update
        // event forces a fresh load from the network.
        if (contractorList != null  && event == null) {
            val contragents = contractorList!!.contractors?: emptyList()
            showContractors(contragents)
        } else if (baseActivity != null) {
            if (baseActivity?.presenter != null) {
                baseActivity?.presenter?.setLoading(true)
            }
            BankRepository.loadContractors(context, object : NetworkCallback<ContractorListBean> {
                override fun onSuccess(`object`: ContractorListBean) {
                    if (baseActivity != null && baseActivity?.presenter != null) {
                        baseActivity?.presenter?.setLoading(false)
                    }
                    // The callback can arrive after the fragment is detached; the loading
                    // indicator is still cleared, but the list is left untouched.
                    if (!isAdded) {
                        return
                    }
                    showContractors(`object`.contractors)
                }

                override fun onError(error: MBNetworkException) {
                    if (baseActivity != null && baseActivity?.presenter != null) {
                        baseActivity?.presenter?.setLoading(false)
                    }
                    if (!isAdded) {
                        return
                    }
                    showEmptyState()
                    showError(error)
                }

            })
        }
    }

    private fun showContractors(contractors: List<out PaymentContractorBean>) {
        updateList(ContragentItem.createItems(contractors), true)
    }

    override fun onActivityCreated(arg: Bundle?) {
        if (arguments != null) {
            // Both fields are set before super.onActivityCreated, so the base class's setup
            // already sees the choose mode and the passed list.
            chooseMode = arguments?.getBoolean("choose_mode_key", false)?:false
            contractorList = Parcels.unwrap<ContractorListBean>(
                arguments?.getParcelable<Parcelable>("e_contragent_list_bean"))
        }
        super.onActivityCreated(arg)
    }

    override fun getEmptyMessageRes(): Int =
        R.string.dictionary_contragents_empty_message

    override fun getNoResultsMessageRes(): Int =
        R.string.dictionary_contragents_search_empty_message
}
