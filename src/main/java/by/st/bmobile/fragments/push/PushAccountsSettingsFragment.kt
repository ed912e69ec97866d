/*
 * Manages push settings: a switch registers or unregisters this device, and a list of accounts
 * carries per-account push options saved through a toolbar tick. loadPushInfo fetches
 * PushSettingsData, and PushInfoLoadCallback stores it in pushInfo and builds a fresh adapter from
 * initShowingItems. initShowingItems rebuilds the switch and the header-plus-accounts block, which
 * is shown only when push is enabled. Switch changes call enablePush or disablePush, which append
 * or remove that block on success. Editing an account attaches confirmAction, which gathers the
 * account beans into pushInfo and sends them. pushEnabled, items, adapter and pushInfo are shared
 * by all these paths.
 */
package by.st.bmobile.fragments.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AccountBean
import app.core.AccountFormatter
import app.core.AccountQueries
import app.core.BaseFragment
import app.core.Callback3
import app.core.FragmentNavigator
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import app.core.NetworkCallback
import app.core.PushResponse
import app.core.PushSettingsData
import app.core.ToolbarAction
import by.st.bmobile.beans.push.PushAccountBean
import by.st.bmobile.items.accounts.AccountPushItem
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.items.settings.modules.ModuleSettingActiveTitleItem
import by.st.bmobile.items.settings.setup_fast_login.SettingsSwitchItem
import by.st.bmobile.network.managers.push.PushManager
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import kotlinx.android.synthetic.main.fragment_push_settings.*

class PushAccountsSettingsFragment : BaseFragment() {

    private var adapter: ItemAdapter? = null
    // The full header-plus-accounts block, kept even while hidden, so enabling can append it and
    // disabling can remove it as one range.
    private var items: MutableList<ListItem>? = null
    private var pushInfo: PushSettingsData? = null
    // Mirrors the server state. The switch listener compares against it, so setting the switch
    // back programmatically after an error does not send another request.
    private var pushEnabled = false

    private val confirmAction = ToolbarAction(R.drawable.ic_tick, View.OnClickListener {
        showProgress(true)
        // mapNotNull keeps only beans from AccountPushItem rows, so the header item is dropped
        // from the saved accounts.
        pushInfo?.accounts = adapter?.getItems()?.mapNotNull { (it as? AccountPushItem)?.pushBean } as ArrayList<PushAccountBean>?

        val activity = activity!!
        PushManager.updateUserPushInfo(activity, object : NetworkCallback<AccountBean> {
            override fun onSuccess(accountBean: AccountBean?) {
                showProgress(false)
                fragmentManager?.popBackStack()
            }

            override fun onError(exception: MBNetworkException) {
                showProgress(false)
                handleError(exception)
            }
        }, pushInfo?.isPushOn ?: false, pushInfo?.isEmailOn ?: false, pushInfo?.isSmsOn ?: false, pushInfo)
    })

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initToolbar(R.drawable.ic_arrow_back, getString(R.string.push_settings_accounts), true)

        // Set before loading, so the load callback can attach its adapter directly.
        rvItems?.layoutManager = LinearLayoutManager(activity)
        loadPushInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_push_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun navigateBack() {
        val baseAppCompatActivity = getBaseActivity()

        baseAppCompatActivity?.navigateBack()
    }

    private fun initShowingItems(pushInfoBean: PushSettingsData?): List<ListItem> {
        // A null response counts as disabled: the items are still built but none are shown.
        pushEnabled = pushInfoBean?.isEnabled ?: false

        val showingItems = ArrayList<ListItem>()

        // Views are cleared first, because every reload calls this again and would otherwise stack
        // another switch.
        llSwitch?.removeAllViews()
        llSwitch?.addView(
                AccountFormatter.wrap(
                        SettingsSwitchItem(R.string.push_settings_push_enable, pushEnabled,
                                object : CompoundButton.OnCheckedChangeListener {
                                    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
                                        if (checked) {
                                            if (!pushEnabled) {
                                                enablePush(button)
                                            }
                                        } else {
                                            if (pushEnabled) {
                                                disablePush(button)
                                            }
                                        }
                                    }
                                }, true), context
                )
        )

        items = ArrayList()
        items?.add(ModuleSettingActiveTitleItem(R.string.push_settings_acc_header, true))

        items?.addAll(
                AccountPushItem.Builder.buildItems(
                        AccountQueries.getAccountsForUser(context),
                        pushInfoBean,
                        { attachConfirmAction() }
                )
        )

        // When disabled, the adapter starts without the block; enablePush later appends it from
        // items.
        if (pushEnabled) {
            showingItems.addAll(items ?: emptyList())
        }
        return showingItems
    }

    private fun enablePush(button: CompoundButton) {
        showProgress(true)

        activity?.let {
            PushManager.registerDevice(it, object : NetworkCallback<PushResponse> {
                override fun onSuccess(aVoid: PushResponse?) {
                    // Progress is not hidden here; loadPushInfo shows it again and its callback
                    // hides it after rebuilding the adapter.
                    pushEnabled = true

                    // The block is appended after the current rows. For example, with 0 rows and 4
                    // items, positions 0 to 3 are reported as inserted.
                    val startPosition = adapter?.itemCount ?: 0
                    adapter?.addItems(items)
                    adapter?.notifyItemRangeInserted(startPosition, items?.size ?: 0)

                    loadPushInfo()

                    navigateBack()
                }

                override fun onError(exception: MBNetworkException) {
                    // Reverting the switch fires the listener with checked false while pushEnabled
                    // is still false, so no disable request follows.
                    button.isChecked = false
                    showProgress(false)
                    handleError(exception)
                }
            })
        }
    }

    private fun disablePush(button: CompoundButton) {
        showProgress(true)

        activity?.let {
            PushManager.unRegisterDeviceByToken(it, object : NetworkCallback<AccountBean> {
                override fun onSuccess(accountBean: AccountBean?) {
                    pushEnabled = false
                    showProgress(false)

                    // Assumes the block sits at the end of the adapter. For example, with 4 rows
                    // and 4 items, removal starts at 0.
                    val startPosition = (adapter?.itemCount ?: 0) - (items?.size ?: 0)
                    adapter?.removeItems(items)
                    adapter?.notifyItemRangeRemoved(startPosition, items?.size ?: 0)

                    navigateBack()
                }

                override fun onError(exception: MBNetworkException) {
                    // Reverting to checked while pushEnabled is still true does not trigger
                    // another enable.
                    button.isChecked = true
                    showProgress(false)
                    handleError(exception)
                }
            })
        }
    }

    override fun showProgress(show: Boolean) {
        // Progress is shown through the hosting activity's presenter, not through a view of this
        // fragment.
        getBaseActivity()?.presenter?.setProgressVisible(show)
    }

    private fun attachConfirmAction() {
        val baseAppCompatActivity = getBaseActivity()

        baseAppCompatActivity?.setToolbarAction(confirmAction)
    }

    private fun loadPushInfo() {
        showProgress(true)

        // The callback receives the activity and fragment explicitly, and nothing runs if the
        // fragment has no activity.
        activity?.let { PushManager.getUserPushInfo(it, PushInfoLoadCallback(it, this)) }
    }

    companion object {
        @JvmField
        val TAG: String = PushAccountsSettingsFragment::class.java.name

        @JvmStatic
        fun newInstance(): PushAccountsSettingsFragment {
            val fragment = PushAccountsSettingsFragment()

            return fragment
        }
    }

    // A nested, non-inner class that may still set the fragment's private fields; each successful
    // load replaces the adapter entirely.
    class PushInfoLoadCallback(private val activity: FragmentActivity, private val fragment: PushAccountsSettingsFragment) : NetworkCallback<PushSettingsData> {

        override fun onSuccess(pushSettingsResponse: PushSettingsData?) {
            fragment.pushEnabled = pushSettingsResponse?.isEnabled ?: false
            fragment.pushInfo = pushSettingsResponse
            fragment.adapter = ItemAdapter(activity, fragment.initShowingItems(pushSettingsResponse), object : ItemClickListener {
                override fun onItemClick(item: ListItem?) {
                    if (item is OneLineItem) {
                        // Tapping a OneLineItem replaces the content frame with the device list,
                        // using that screen's TAG.
                        FragmentNavigator.replaceFragment(fragment.fragmentManager, R.id.amc_content_frame, DeviceListFragment.newInstance(), DeviceListFragment.TAG)
                    }
                }
            })
            // rvItems is null when the view is gone, and then the new adapter is not attached.
            fragment.rvItems?.run { adapter = fragment.adapter }

            fragment.showProgress(false)
        }

        override fun onError(exception: MBNetworkException) {
            fragment.showProgress(false)
            // Without settings the screen cannot work, so the error dialog's callback pops this
            // fragment off the back stack.
            fragment.getBaseActivity()?.showErrorWithListener(exception, object : Callback3 {
                override fun run() {
                    fragment.fragmentManager?.popBackStack()
                }
            })
        }
    }
}
