/*
 * Builds the products screen: a toolbar, a one-item menu that opens the deposits list, and a
 * banner pager. Once the activity is created, it wires the list and requests banners. On success,
 * banners that have an image fill a fixed-size pager, and with at least two banners a main-thread
 * loop turns the page every five seconds while the fragment stays resumed. An error or an empty
 * filtered list hides the banner container instead.
 */
package app.core

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import by.st.bmobile.activities.BaseMenuBMobileActivity
import by.st.bmobile.adapters.BannersPagerAdapter
import by.st.bmobile.fragments.documents.DepositsListFragment
import by.st.bmobile.items.settings.SettingsItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import me.relex.circleindicator.CircleIndicator
import java.util.ArrayList

class ProductsFragment : BaseFragment() {
    private var banners: ArrayList<Banner>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //setup toolbar
        val needMenu = arguments?.getBoolean("b_show_back_more") ?: false
        // When b_show_back_more is missing or false, -1 goes in place of the back-arrow drawable
        // and needMenu stays false.
        setupToolbar(if (!needMenu) -1 else R.drawable.ic_arrow_back, getString(R.string.menu_products), needMenu)
        if (baseActivity != null) {
            baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        view?.findViewById<RecyclerView>(R.id.menuList)?.layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.menuList)?.adapter = ItemAdapter(activity, getMenuItems(), object : ItemClickListener {
            override fun onItemClick(item: ListItem) {
                // Clicks are ignored while the fragment has no fragment manager or no base
                // activity, because navigation needs both.
                if (fragmentManager == null || baseActivity == null) return
                val menuItem = item as? SettingsItem
                when (menuItem?.settingType) {
                    // Type 11 is the single entry built by getMenuItems; any other type, or a null
                    // one, does nothing.
                    11 -> FragmentNavigator.showFragment(fragmentManager, baseActivity!!.defaultRequestCode, DepositsListFragment.Factory.create(), DepositsListFragment.tag)

                    else -> {
                    }
                }
            }
        })
        loadBanners()
    }

    //setup app menu items
    private fun getMenuItems(): List<ListItem> {
        return listOf(SettingsItem(R.string.documents_depos_title, 11))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_products, container, false)

        return view
    }

    override fun onResume() {
        super.onResume()
        // The nullable cast gives null when baseActivity is null, but throws if it is some other
        // activity type.
        val menuActivity = baseActivity as BaseMenuBMobileActivity?
        menuActivity?.setBottomNavVisible(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * JvmField exposes TAG to Java as a static field holding the fully qualified class name.
         */
        @JvmField
        val TAG = ProductsFragment::class.java.name
    }

    //Banner related

    private fun nextBannerIndex(pos: Int, banners: ArrayList<Banner>): Int {
        // Steps forward and wraps to 0 after the last index. With 3 banners, positions 0, 1 and 2
        // map to 1, 2 and 0.
        var newPos = 0
        if (pos + 1 <= banners.size - 1) {
            newPos = pos + 1
        }
        return newPos
    }

    /**
     * Null or empty input gives an empty list; banners whose image is null are dropped.
     */
    private fun filterBanners(banners: List<Banner>?): ArrayList<Banner> {
        val filtered = ArrayList<Banner>()
        if (null != banners && !banners.isEmpty()) {
            for (b in banners) {
                if (b.image != null) filtered.add(b)
            }
        }
        return filtered
    }

    //load to banner view
    private fun loadBanners() {
        BannerLoader.load(activity, 1, 1, object : NetworkCallback<BannerHolder> {
            override fun onError(ex: MBNetworkException) {
                // Callbacks can arrive after the view is destroyed, so each branch re-finds its
                // views and returns early if they are gone.
                val rvBanner = view?.findViewById<ConstraintLayout?>(R.id.vBannerContainer) ?: return
                rvBanner.visibility = View.GONE
            }

            override fun onSuccess(responseBody: BannerHolder) {
                val pager = view?.findViewById<ViewPager?>(R.id.pager) ?: return
                if (activity == null) return
                // Width and height are set to 625 pixels on the pager's existing layout params
                // before the adapter is attached.
                pager.layoutParams?.height = 625
                pager.layoutParams?.width = 625
                val banners = filterBanners(responseBody.banners)
                if (banners.size > 0) {
                    pager.adapter = BannersPagerAdapter(context, banners)
                    val indicator: CircleIndicator?
                    if (banners.size == 1) {
                        indicator = view?.findViewById(R.id.indicator)
                        indicator?.visibility = View.GONE
                    } else {
                        indicator = view?.findViewById(R.id.indicator)
                        indicator?.visibility = View.VISIBLE
                        setBannersAndScroll(banners, 0)
                    }
                    indicator?.setViewPager(pager)
                    val rvBanner = view?.findViewById<ConstraintLayout?>(R.id.vBannerContainer) ?: return
                    rvBanner.visibility = View.VISIBLE
                } else {
                    val rvBanner = view?.findViewById<ConstraintLayout?>(R.id.vBannerContainer) ?: return
                    rvBanner.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Saves the list, then posts itself to the main looper after 5000 ms. Each run shows page pos
     * and recurses with the next index, so with 2 banners pages 0, 1 and 0 appear at 5, 10 and 15
     * seconds. Before every post it checks the pager, the activity and the resumed state, and the
     * chain ends the first time any check fails.
     */
    private fun setBannersAndScroll(banners: ArrayList<Banner>, pos: Int) {
        this.banners = banners
        val pager = view?.findViewById<ViewPager?>(R.id.pager)
        if (pager == null || activity == null || !isResumed) return

        Handler(Looper.getMainLooper()).postDelayed({
            val viewPager = view?.findViewById<ViewPager?>(R.id.pager)
            if (viewPager != null) {
                viewPager.currentItem = pos
                val newPos = nextBannerIndex(pos, banners)
                setBannersAndScroll(banners, newPos)
            }
        }, 5000)
    }
}
