package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import by.st.bmobile.module_conversion.presentation.fragments.ConversionDealListFragment
import by.st.bmobile.module_conversion.presentation.fragments.QuotesFragment
import by.st.vtb.business.R
import com.google.android.material.tabs.TabLayout

/**
 * The currency conversion screen: two tabs, the quotes (where a deal is made) and the deals.
 */
class ConversionPagerFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_conversion_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.fcp_pager)
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 2

            override fun getItem(position: Int): Fragment =
                if (position == 0) QuotesFragment.newInstance() else ConversionDealListFragment.newInstance()

            override fun getPageTitle(position: Int): CharSequence =
                getString(if (position == 0) R.string.conversion_pager_quotes else R.string.conversion_pager_deals)
        }
        view.findViewById<TabLayout>(R.id.fcp_tabs).setupWithViewPager(pager)
    }

    companion object {
        @JvmField
        val TAG: String = ConversionPagerFragment::class.java.name

        @JvmStatic
        fun newInstance(): ConversionPagerFragment = ConversionPagerFragment()
    }
}
