package by.st.bmobile.activities

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.client.ChooseClientActivity
import by.st.bmobile.enumes.AuthZoneNavigationMenuItem
import by.st.bmobile.enumes.BaseNavigationMenuItem
import by.st.bmobile.fragments.audit.ActionsAuditFragment
import by.st.bmobile.fragments.documents.DocumentsAllFragment
import by.st.bmobile.fragments.modules.ModulesListFragment
import by.st.bmobile.fragments.payment.NewPaymentFragment
import by.st.bmobile.fragments.rates.RatesFragment
import by.st.bmobile.fragments.requisites.BankRequisitesFragment
import by.st.bmobile.fragments.settings.MoreFragment
import by.st.bmobile.fragments.settings.SettingsFragment
import by.st.bmobile.items.navigation.NavigationItem
import by.st.bmobile.items.navigation.NavigationMainHeader
import by.st.bmobile.items.navigation.NavigationSubHeader
import by.st.vtb.business.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import app.core.BaseActivity
import app.core.Callback3
import app.core.ContactsFragment
import app.core.ContactsVtbFragment
import app.core.ConversionPagerFragment
import app.core.FragmentNavigator
import app.core.ListItem
import app.core.MailSender
import app.core.MessageDialog

/**
 * Subclasses supply drawerLayout and a layout containing nav_view and amc_content_frame, which all
 * navigation here relies on.
 */
abstract class BaseMenuBMobileActivity : BaseActivity() {

    private var drawerToggle: ActionBarDrawerToggle? = null
    var mainHeader: NavigationMainHeader? = null
    private var bottomNavigationView: BottomNavigationView? = null

    abstract val drawerLayout: DrawerLayout?

    protected fun setupBottomNavigation() {
        // The non-null cast throws if the current layout has no nav_view view of this type.
        bottomNavigationView = findViewById<View>(R.id.nav_view) as BottomNavigationView

        bottomNavigationView?.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED)

        // The first child is taken as the menu view with one child per item; if it is not a
        // ViewGroup, the padding step is skipped.
        val menuView = bottomNavigationView?.getChildAt(0) as? ViewGroup

        menuView?.let {
            for (i in 0 until it.childCount) {
                val item = it.getChildAt(i)
                item.findViewById<View>(R.id.largeLabel)?.setPadding(0, 0, 0,0)
            }
        }

        bottomNavigationView?.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.navigation_home -> {
                        // Tapping the already checked tab does nothing, so its screen is not
                        // rebuilt.
                        if (!item.isChecked) {
                            navigateToMenuItem(AuthZoneNavigationMenuItem.MAIN)
                        }
                        return true
                    }
                    R.id.navigation_products -> {
                        if (!item.isChecked) {
                            navigateToMenuItem(AuthZoneNavigationMenuItem.PRODUCTS)
                        }
                        return true
                    }
                    R.id.navigation_payment -> {
                        // Payments navigates even when already checked, so each tap opens a new
                        // payment form.
                        navigateToMenuItem(AuthZoneNavigationMenuItem.PAYMENTS)
                        return true
                    }
                    R.id.navigation_documents -> {
                        if (!item.isChecked) {
                            navigateToMenuItem(AuthZoneNavigationMenuItem.DOCS)
                        }
                        return true
                    }
                    R.id.navigation_more -> {
                        // More bypasses navigateToMenuItem, so toolbar and bottom bar visibility
                        // stay as they were.
                        showFragment(R.id.amc_content_frame, MoreFragment.newInstance(), MoreFragment.TAG, true)
                        return true
                    }
                }
                // Returning true for every id, known or not, lets the tapped item show as
                // selected.
                return true
            }
        })
    }

    protected fun setupDrawerToggle(b: Toolbar?) {
        // Opening the drawer rebuilds its contents through refreshDrawer.
        drawerToggle = object : ActionBarDrawerToggle(this, drawerLayout, b, R.string.menu_drawer_open, R.string.menu_drawer_close) {
            override fun onDrawerOpened(drawerView: View) {
                refreshDrawer()
            }

            override fun onDrawerClosed(drawerView: View) {}
        }

        drawerLayout?.addDrawerListener(drawerToggle as ActionBarDrawerToggle)
        // The drawer icon stays hidden; the toolbar navigation click is set in
        // configureToolbarNavigation instead.
        drawerToggle?.setDrawerIndicatorEnabled(false)
    }

    fun navigateToMenuItem(menuItem: BaseNavigationMenuItem) {
        // Bottom tabs count as main screens, so showFragment passes their tag only when the back
        // stack is empty.
        val isMainActivity = menuItem.getType() === BaseNavigationMenuItem.NavigationItemType.BOTTOM_ITEM

        // The up button shows for every non-bottom item, and for MAIN as well.
        supportActionBar?.setDisplayHomeAsUpEnabled(menuItem.getType() !== BaseNavigationMenuItem.NavigationItemType.BOTTOM_ITEM || menuItem === AuthZoneNavigationMenuItem.MAIN)
        // The bottom bar stays visible for bottom tabs and for the three items that open contacts,
        // mail or client choice.
        setBottomNavVisible(
                menuItem.getType() === BaseNavigationMenuItem.NavigationItemType.BOTTOM_ITEM ||
                        menuItem === AuthZoneNavigationMenuItem.CALL_BANK ||
                        menuItem === AuthZoneNavigationMenuItem.MAIL_BANK ||
                        menuItem === AuthZoneNavigationMenuItem.CHANGE_COMPANY
        )

        if (menuItem === AuthZoneNavigationMenuItem.MAIN) {
            // If the modules list is already shown, nothing is popped. Otherwise the whole stack
            // is cleared, and the back stack listener then drops the leftover fragments.
            if (supportFragmentManager.findFragmentById(R.id.amc_content_frame) !is ModulesListFragment) {
                FragmentNavigator.clearBackStack(supportFragmentManager)
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } else if (menuItem === AuthZoneNavigationMenuItem.PAYMENTS) {
            showFragment(R.id.amc_content_frame, NewPaymentFragment.create(), NewPaymentFragment.TAG, isMainActivity)
        } else if (menuItem === AuthZoneNavigationMenuItem.DOCS) {
            showFragment(R.id.amc_content_frame, DocumentsAllFragment.newInstance(), DocumentsAllFragment.TAG, isMainActivity)
        } else if (menuItem === AuthZoneNavigationMenuItem.PRODUCTS) {
            showFragment(R.id.amc_content_frame, ConversionPagerFragment.newInstance(), ConversionPagerFragment.TAG, isMainActivity)
        } else if (menuItem === AuthZoneNavigationMenuItem.SETTINGS) {
            showFragment(R.id.amc_content_frame, SettingsFragment.newInstance(), SettingsFragment.TAG, isMainActivity)
        } else if (menuItem === AuthZoneNavigationMenuItem.RATES) {
            showFragment(R.id.amc_content_frame, RatesFragment.newInstance(), RatesFragment.TAG, isMainActivity)
        } else if (menuItem === AuthZoneNavigationMenuItem.INFO) {
            showFragment(R.id.amc_content_frame, BankRequisitesFragment.newInstance(), BankRequisitesFragment.TAG, isMainActivity)
        } else if (menuItem === AuthZoneNavigationMenuItem.MAIL_BANK) {
            MailSender.sendMail(this)
        } else if (menuItem === AuthZoneNavigationMenuItem.CALL_BANK) {
            // The back arrow locks the drawer closed and makes the toolbar icon act as back.
            setToolbarContent(R.drawable.ic_arrow_back, getString(R.string.vtb_contacts_title_call_to_bank), true)
            showFragment(R.id.amc_content_frame, ContactsFragment.newInstance(), ContactsVtbFragment::class.java.name, isMainActivity)
        } else if (menuItem === AuthZoneNavigationMenuItem.AUDIT) {
            showFragment(R.id.amc_content_frame, ActionsAuditFragment.newInstance(), ActionsAuditFragment.TAG, isMainActivity)
        } else if (menuItem === AuthZoneNavigationMenuItem.CHANGE_COMPANY) {
            val user = BMobileApp.getInstance().requireUser()
            // With no user, -1 is passed as the id.
            val id = user?.userId ?: -1L
            startActivity(ChooseClientActivity.getIntentForActiveClient(this, id))
        } else if (menuItem === AuthZoneNavigationMenuItem.EXIT) {
            showExitDialog()
        }
    }

    // Once the modules list is on top again, drops every other fragment still held by the manager.
    private fun removeNonModuleFragments(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentById(R.id.amc_content_frame) is ModulesListFragment) {
            fragmentManager.fragments.forEach {
                it?.let {
                    if (it !is ModulesListFragment) {
                        FragmentNavigator.removeFragment(fragmentManager, it)
                    }
                }
            }
        }
    }

    /**
     * The list always starts with the main header, kept in mainHeader. Only ITEM and SUB_HEADER
     * entries are added. checkedIndex indexes menuItems, not the result: for [SUB_HEADER, ITEM,
     * ITEM] and index 2, the third entry is checked, at list position 3.
     */
    protected fun buildNavigationItems(menuItems: Array<BaseNavigationMenuItem>, checkedIndex: Int): List<ListItem> {
        val items = object : ArrayList<ListItem>() {
            init {
                val header = NavigationMainHeader()
                mainHeader = header
                add(header)
                for (i in menuItems.indices) {
                    val item = menuItems[i]
                    if (item.getType() === BaseNavigationMenuItem.NavigationItemType.ITEM) {
                        add(NavigationItem(item, i == checkedIndex))
                    } else if (item.getType() === BaseNavigationMenuItem.NavigationItemType.SUB_HEADER) {
                        add(NavigationSubHeader(item))
                    }
                }
            }
        }
        return items
    }

    // The tag is passed only when the back stack is empty or the item is not a bottom navigation item.
    private fun showFragment(@IdRes container: Int, fragment: Fragment?, tag: String?, isMainActivity: Boolean) {
        val fragmentManager = supportFragmentManager
        val needAddToBackStack = fragmentManager.backStackEntryCount == 0 || !isMainActivity

        FragmentNavigator.replaceFragmentWithTag(fragmentManager, container, fragment, if (needAddToBackStack) tag else null)
    }

    fun configureToolbarNavigation(isNavigationBackEnable: Boolean) {
        // Passing false changes neither the lock mode nor the click listener set earlier.
        if (isNavigationBackEnable) {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerToggle?.setToolbarNavigationClickListener( object : View.OnClickListener {
                override fun onClick(v: View) {
                    onBackPressed()
                }
            })
        }
    }

    fun setBottomNavVisible(isVisible: Boolean) {
        bottomNavigationView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected fun showExitDialog() {
        // Confirming logs out and resets; cancel has no action.
        MessageDialog(this, getString(R.string.exit_message)
            , Callback3 { BMobileApp.getInstance().logoutAndReset(this, false) },
                getString(R.string.exit), null, getString(R.string.bmobile_cancel), null)
                .showIfActive()
    }

    fun resetToMainItem(menuItem: AuthZoneNavigationMenuItem) {
        // Does nothing until setupBottomNavigation has run.
        if (bottomNavigationView == null) return

        if (menuItem == AuthZoneNavigationMenuItem.MAIN) {
            // The listener is detached first so that selecting home here does not call
            // navigateToMenuItem(MAIN). setupBottomNavigation then reattaches it.
            bottomNavigationView?.setOnNavigationItemSelectedListener(null)
            bottomNavigationView?.selectedItemId = R.id.navigation_home
            setupBottomNavigation()
        }

    }

    override fun setToolbarContent(@DrawableRes iconRes: Int, title: String, isNavigationBackEnable: Boolean) {
        configureToolbarNavigation(isNavigationBackEnable)
        updateToolbar(iconRes, title)
    }

    override fun onBackPressed() {
        // An open drawer takes the back press and only closes.
        drawerLayout?.takeIf {
            it.isDrawerOpen(Gravity.START)
        }?.apply {
            closeDrawers()
            return
        }

        // On the modules list, back asks to exit instead. With one stack entry or none, the stack
        // is cleared and the home tab reselected before the default back handling.
        if (supportFragmentManager.findFragmentById(R.id.amc_content_frame) !is ModulesListFragment) {
            if (supportFragmentManager.backStackEntryCount <= 1) {
                FragmentNavigator.clearBackStack(supportFragmentManager)
                resetToMainItem(AuthZoneNavigationMenuItem.MAIN)
            }
            super.onBackPressed()
        } else {
            showExitDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after every back stack change, including the pops made in navigateToMenuItem.
        supportFragmentManager.addOnBackStackChangedListener {
            removeNonModuleFragments(supportFragmentManager)
        }
    }

    companion object
}
