/*
 * Shows a list of navigation menu items built by the hosting main content activity, plus an update
 * entry while the activity-shared AppVersionViewModel holds current info. Each emission of
 * currentInfoLiveData rebuilds the items, replaces the adapter contents and writes the user's name
 * and client name into the header. Tapping a navigation item asks the activity to navigate to its
 * menu item. Create the fragment through newInstance, because onActivityCreated reads its
 * arguments with a non-null assertion.
 */
package by.st.bmobile.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.BaseMenuBMobileActivity
import by.st.bmobile.enumes.AuthZoneNavigationMenuItem
import by.st.bmobile.enumes.BaseNavigationMenuItem
import by.st.bmobile.items.navigation.NavigationItem
import by.st.bmobile.module_app_version_update.ui.AppVersionViewModel
import by.st.vtb.business.R

import app.core.BaseFragment
import app.core.ItemAdapter
import app.core.ListItem
import app.core.UpdateMenuItem

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MoreFragment : BaseFragment(){

    /**
     * Koin's sharedViewModel resolves the instance from the host activity, so other fragments of
     * that activity see the same update state.
     */
    private val vmAppUpdate by sharedViewModel<AppVersionViewModel>()

    @BindView(R.id.fm_more_list)
    @JvmField
    internal var moreRecycler: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onResume() {
        super.onResume()
        (getBaseActivity() as BaseMenuBMobileActivity?)?.setBottomNavVisible(true)
    }

    /**
     * Puts the update item before the last two root items. For example, with 5 items it goes in at
     * index 3 and becomes the 4th of 6. With exactly 2 items it goes in at index 0. With 0 or 1
     * items the index is negative, so add throws and runCatching catches the error.
     */
    fun createItems(isNeedUpdateItem: Boolean): List<ListItem> {
        // If the fragment has no main content activity, the list is empty and holds at most the
        // update item.
        val rootItems = getMainContentActivity()?.buildNavigationItems(AuthZoneNavigationMenuItem.values() as Array<BaseNavigationMenuItem>, -1) ?: emptyList()

        val items = rootItems.toMutableList()
        if(isNeedUpdateItem){
            val updateItem = UpdateMenuItem { vmAppUpdate.confirmCurrentInfo() }
            // Appends at the end when the list is too short to insert before the last two items
            if(kotlin.runCatching { items.add(items.size-2, updateItem) }.isFailure)
                items.add(updateItem)
        }

        return items
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments!!.getBoolean(ARG_SHOW_BACK_MENU)
        if (getMainContentActivity() != null)
            getMainContentActivity()!!.hideToolbar()

        // The adapter starts empty and the observer below fills it. A click does something only
        // while the fragment is attached, and only for NavigationItem rows. This handler ignores
        // every other row type.
        val adapter = ItemAdapter(activity, emptyList()) { item ->
            if (fragmentManager != null && item is NavigationItem) {
                getMainContentActivity()?.navigateToMenuItem(item.menuItem)
            }
        }

        moreRecycler?.layoutManager = LinearLayoutManager(activity)
        moreRecycler?.adapter = adapter

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. A
        // null value means the update item is left out.
        vmAppUpdate.currentInfoLiveData.observe(viewLifecycleOwner, Observer {
            val items = createItems(it != null)
            adapter.replaceItems(items)
            adapter.notifyDataSetChanged()

            val user = BMobileApp.getInstance().requireUser()
            if (user != null)
                getMainContentActivity()?.mainHeader?.headerText = "${user.userName}\n${user.clientName}".trimIndent()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        val fragmentTag: String = MoreFragment::class.java.name

        private const val ARG_SHOW_BACK_MENU = "b_show_back_more"

        /**
         * Stores showBackMore in the arguments bundle, which onActivityCreated requires. It
         * defaults to false.
         */
        fun newInstance(showBackMore: Boolean = false): MoreFragment {

            val fragment = MoreFragment()

            val args = Bundle()

            args.putBoolean(ARG_SHOW_BACK_MENU, showBackMore)
            fragment.arguments = args

            return fragment
        }

    }

}
