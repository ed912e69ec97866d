/*
 * Supplies two or three employee tab fragments to a view pager, each with a localized title. The
 * third tab exists only when a third fragment is passed in. getCount, getItem and getPageTitle all
 * use the same position constants, so changing a position means updating all three. Only the
 * visible page is resumed.
 */
package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import by.st.vtb.business.R

/**
 * Adapter of view pager with employees tabs
 */
class SalaryPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val fragment1: Fragment,
    private val fragment2: Fragment,
    private val thirdFragment: Fragment?
) : FragmentStatePagerAdapter(
    fm,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            FRAGMENT_TITLED_POSITION -> fragment1
            FRAGMENT_NOT_TITLED_POSITION -> fragment2
            // If no third fragment was given, position 2 returns a new empty Fragment instead of
            // failing.
            FRAGMENT_UNKNOWN_POSITION -> thirdFragment?: Fragment()
            else -> {
                // Any position outside 0 to 2 returns the first fragment.
                fragment1
            }
        }
    }

    override fun getCount(): Int {
        // With thirdFragment null the pager has two tabs, positions 0 and 1. Otherwise it has
        // three.
        return if(thirdFragment!=null) FRAGMENTS_ITEMS_THREE else FRAGMENTS_ITEMS_TWO
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            FRAGMENT_TITLED_POSITION ->
                context.getString(R.string.salary_add_employees_tab_employees_title)
            FRAGMENT_NOT_TITLED_POSITION ->
                context.getString(R.string.payment_list_employees_title)
            FRAGMENT_UNKNOWN_POSITION ->
                context.getString(R.string.salary_type_employee_new_one)

            else -> {""}
        }
    }

    companion object {
        private const val FRAGMENT_TITLED_POSITION = 0
        private const val FRAGMENT_NOT_TITLED_POSITION = 1
        private const val FRAGMENT_UNKNOWN_POSITION = 2

        private const val FRAGMENTS_ITEMS_TWO = 2
        private const val FRAGMENTS_ITEMS_THREE = 3
    }
}
