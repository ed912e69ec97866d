/*
 * Shows the devices registered for push and lets the user remove any of them. onActivityCreated
 * shows progress and asks PushManager for the list. On success, mapDeviceItems turns each device
 * into a DeviceItem whose DeviceActionListener unregisters that device by id. The listener removes
 * the row from the shared adapter field only after the server confirms. The adapter is created
 * only in the load callback, so removal callbacks act on whichever adapter that load attached.
 */
package by.st.bmobile.fragments.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AccountBean
import app.core.BaseFragment
import app.core.DeviceListResponse
import app.core.ItemAdapter
import app.core.ListItem
import app.core.NetworkCallback
import butterknife.BindView
import by.st.bmobile.items.push.DeviceItem
import by.st.bmobile.network.managers.push.PushManager
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

class DeviceListFragment : BaseFragment() {

    @JvmField
    @BindView(R.id.fdl_recycler)
    var rvDeviceList: RecyclerView? = null

    @JvmField
    @BindView(R.id.fdl_progress)
    var progress: View? = null

    private var adapter: ItemAdapter? = null

    /**
     * Does nothing when the progress view is not bound, so callbacks arriving after the view is
     * gone are ignored here.
     */
    override fun showProgress(show: Boolean) {
        if (progress != null) {
            progress!!.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initToolbar(R.drawable.ic_arrow_back, getString(R.string.push_device_list_title), true)

        // The layout manager is set before the request, so the adapter can be attached directly in
        // the callback.
        rvDeviceList?.layoutManager = LinearLayoutManager(activity)

        showProgress(true)
        // activity!! throws if the fragment is not attached when this runs.
        PushManager.getDeviceList(activity!!, object : NetworkCallback<DeviceListResponse> {
            override fun onSuccess(deviceListResponse: DeviceListResponse?) {
                showProgress(false)

                // If the view is gone by the time the response arrives, no adapter is built and
                // the list is dropped.
                if (rvDeviceList != null) {
                    // A null device list yields an empty adapter, because mapDeviceItems returns
                    // an empty list for it.
                    adapter = ItemAdapter(activity, mapDeviceItems(deviceListResponse?.devices))
                    rvDeviceList!!.adapter = adapter
                }
            }

            override fun onError(exception: MBNetworkException) {
                showProgress(false)
                handleError(exception)
            }
        })
    }

    private fun formatDevice(device: DeviceListResponse.Device): String {
        // For example, brand "A", model "B" and osVersion "9" give "A B 9"; a null field is
        // printed as "null" by String.format.
        return String.format("%s %s %s", device.brand, device.model, device.osVersion)
    }

    /**
     * Returns one item per device, in server order, or an empty list for null or empty input.
     */
    private fun mapDeviceItems(devices: List<DeviceListResponse.Device>?): List<ListItem> {
        val items = ArrayList<ListItem>()

        if (devices != null && !devices.isEmpty()) {

            devices.forEach {
                val item = DeviceItem(formatDevice(it), it.id, object : DeviceActionListener {
                    // The position comes from whoever invokes the listener and is used as the
                    // adapter index to remove; the row stays if the request fails.
                    override fun onDeviceRemove(id: Long, position: Int) {
                        showProgress(true)

                        PushManager.unRegisterDeviceById(activity!!, object : NetworkCallback<AccountBean> {
                            override fun onSuccess(accountBean: AccountBean?) {
                                showProgress(false)

                                adapter?.removeItem(position)
                                // Only the single removed row is notified, so RecyclerView
                                // animates that row instead of rebinding the whole list.
                                adapter?.notifyItemRemoved(position)
                            }

                            override fun onError(exception: MBNetworkException) {
                                showProgress(false)
                                handleError(exception)
                            }

                        }, id)
                    }
                })

                items.add(item)
            }
        }

        return items
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The class name serves as the fragment tag when PushAccountsSettingsFragment opens this
         * screen.
         */
        @JvmField
        val TAG: String = DeviceListFragment::class.java.name

        @JvmStatic
        fun newInstance(): DeviceListFragment {
            val fragment = DeviceListFragment()

            return fragment
        }
    }

    /**
     * Callback a device row uses to request that device id be unregistered and the row at the
     * given position be removed.
     */
    interface DeviceActionListener {
        fun onDeviceRemove(id: Long, position: Int)
    }
}
