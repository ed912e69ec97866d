/*
 * Hosts a tabbed ViewPager whose SalaryPagerAdapter holds an employee-selection page, a
 * staff-lists page and a CreateEmployeeFragment repository. newInstance packs the currency code,
 * already chosen employees and contract id into arguments, and onCreate reads them back before
 * building the adapter. The two page fragments are lazy, so they are first created inside onCreate
 * after the arguments are parsed and receive those values. onActivityCreated then attaches the
 * adapter to the pager and links the tab strip to it.
 */
package by.st.bmobile.fragments.payment.salary

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import by.st.bmobile.beans.payment.dictionaries.list.EmployeeListBean
import by.st.vtb.business.R
import com.google.android.material.tabs.TabLayout
import app.core.BaseFragment
import app.core.CreateEmployeeFragment
import app.core.SalaryPagerAdapter
import org.parceler.Parcels

class SalaryEmployeesPagerFragment : BaseFragment() {

    @JvmField
    @BindView(R.id.aae_pager)
    var pager: ViewPager? = null

    @JvmField
    @BindView(R.id.aae_tabs)
    var tlTabs: TabLayout? = null

    /**
     * Lazy so that iso, chosenEmployees and contractId are read only when the adapter is built,
     * after onCreate has replaced the defaults.
     */
    private val employeesFragment by lazy {
        SalaryEmployeesFragment.newInstance(iso, chosenEmployees, contractId)
    }
    private val setListFragment by lazy {
        SalaryListOfStaffListsFragment.newInstance(iso)
    }

    private var pagerAdapter: SalaryPagerAdapter? = null

    var repository: CreateEmployeeFragment? = null

    var chosenEmployees: EmployeeListBean = EmployeeListBean()

    /**
     * Currency code used when no arguments are supplied or the iso key is absent.
     */
    private val defaultIso = "BYN"
    private var iso = defaultIso
    private var contractId = -1

    private fun setupPager() {
        pager?.adapter = pagerAdapter
        // Reapplies the pager's own current page without animation, falling back to page 0 when
        // the pager is null.
        pager?.setCurrentItem(pager?.currentItem ?: 0, false)
        tlTabs?.setupWithViewPager(pager)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pager?.clipToPadding = false
        // Keeps up to two pages on each side of the visible one alive, so the pages keep their
        // state when the user switches tabs.
        pager?.offscreenPageLimit = 2
        setupPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the bean an empty employee list for when there are no arguments; with arguments it
        // is replaced by the unwrapped bean.
        chosenEmployees.setEmployees(mutableListOf())

        if (arguments != null) {
            // Reverses the Parcels.wrap done in newInstance under the same key.
            chosenEmployees = Parcels.unwrap(arguments?.getParcelable<Parcelable>("chosenKey"))
            iso = arguments?.getString("isoKey", defaultIso) ?: defaultIso
            contractId = arguments?.getInt("contractKey") ?: -1
            arguments?.getInt("partner")
        }
        // Both the repository and the adapter are created only when still null, so a later
        // onCreate on the same instance reuses them.
        if (repository == null) {
            repository = CreateEmployeeFragment.newInstance()
        }

        if (pagerAdapter == null) {
            pagerAdapter = SalaryPagerAdapter(parentFragmentManager, requireActivity(), employeesFragment,
                setListFragment, repository)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_employees_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        @JvmField val TAG = SalaryEmployeesPagerFragment::class.java.name

        @JvmStatic
        fun newInstance(iso: String?, chosenEmployees: EmployeeListBean, contractId: Int, partner: Int): SalaryEmployeesPagerFragment {
            val args = Bundle()
            args.putParcelable("chosenKey", Parcels.wrap(chosenEmployees))
            args.putString("isoKey", iso)
            args.putInt("contractKey", contractId)
            args.putInt("partner", partner)
            return SalaryEmployeesPagerFragment().apply { arguments = args }
        }

    }
}
