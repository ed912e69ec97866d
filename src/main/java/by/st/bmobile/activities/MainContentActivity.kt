/*
 * Main signed-in screen, which builds on the shared menu activity and puts either the personal
 * data agreement or the modules list into the content frame. onCreate assigns drawerLayout before
 * the drawer toggle and bottom bar are set up, then either opens a pending document from the app
 * navigator or offers fast login. Extras on later intents can offer fast login again or reload the
 * first fragment and post a ModuleUpdatedEvent. While resumed, the activity is registered with the
 * app's session cache, which is how settingsBtnClick receives rate events.
 */
package by.st.bmobile.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.documents.DocumentDetailsActivity
import by.st.bmobile.fragments.AgreementFragment
import by.st.bmobile.fragments.modules.ModulesListFragment
import by.st.bmobile.fragments.rates.RatesSettingsFragment
import by.st.bmobile.fragments.settings.ChangeLoginTypeFragment
import by.st.bmobile.module_app_version_update.ui.AppVersionUIHelper
import by.st.vtb.business.R
import app.core.Callback3
import app.core.ErrorLogger
import app.core.FragmentNavigator
import app.core.MessageDialog
import app.core.ModuleUpdatedEvent
import app.core.RateShowingHolder
import app.core.RuntimeMethodAnnotation

class MainContentActivity : BaseMenuBMobileActivity() {

    @JvmField
    @BindView(R.id.amc_toolbar)
    var toolbar: Toolbar? = null
    @JvmField
    @BindView(R.id.amc_toolbar_title)
    var toolbarTitle: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.amc_options_menu)
    var menuLayoutMain: LinearLayout? = null

    override var drawerLayout: DrawerLayout? = null
    /**
     * Tracks registration with sessionCache so onResume and onPause register and unregister
     * exactly once per cycle.
     */
    private var isRegistered: Boolean = false

    override fun getDefaultRequestCode(): Int {
        // The content frame id serves as this activity's default request code.
        return R.id.amc_content_frame
    }

    fun hideToolbar() {
        toolbar?.visibility = View.GONE
    }

    /**
     * Chooses the first screen; without a user, nothing is shown. If reading the agreement flag
     * throws, the error is logged and the modules list is shown.
     */
    private fun loadInitialFragment() {
        val user = BMobileApp.getInstance().requireUser()
        if (user != null) {
            var isNeedShowAgreement: Boolean
            try {
                isNeedShowAgreement = user.isNeedAgreementPersonalData == true
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                isNeedShowAgreement = false
            }

            if (isNeedShowAgreement) {
                FragmentNavigator.replaceFragment(
                    supportFragmentManager,
                    R.id.amc_content_frame,
                    AgreementFragment.newInstance()
                )
            } else {
                FragmentNavigator.replaceFragment(
                    supportFragmentManager,
                    R.id.amc_content_frame,
                    ModulesListFragment.newInstance()
                )
            }
        }
    }

    fun setToolbarTitleVisibility(visibility: Int) {
        toolbarTitle?.visibility = visibility
    }

    /**
     * The confirm button opens the login type settings under its tag; ClearPasswordSavedAction is
     * the second callback, passed alongside the cancel label.
     */
    private fun showFastLoginDialog() {
        MessageDialog(this, getString(R.string.common_fast_login_dialog_message)
            , Callback3 {
                FragmentNavigator.replaceFragmentWithTag(supportFragmentManager,
                        R.id.amc_content_frame,
                        ChangeLoginTypeFragment.newInstance(), ChangeLoginTypeFragment.TAG)
            },
                getString(R.string.common_fast_login_dialog_btn_ok), ClearPasswordSavedAction
                , getString(R.string.bmobile_cancel),
                getString(R.string.warning_title)).showIfActive()
    }

    fun showToolbar() {
        toolbar?.visibility = View.VISIBLE
    }

    public override fun onSessionMessage(title: String) {
        toolbarTitle?.text = title

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_content)

        loadInitialFragment()
        AppVersionUIHelper.start(this)

        // Must be assigned before setupDrawerToggle, which reads it when the toggle is built.
        drawerLayout = findViewById(R.id.amc_drawer_layout)

        toolbar?.let {
            initToolbar(it, enableBackButton = true, logoutButton = false, titleResId = -1)
        }

        initOptionsMenu(menuLayoutMain)

        setupDrawerToggle(toolbar)
        setupBottomNavigation()

        val bundle = BMobileApp.getInstance().navigator

        // A pending document takes priority; when one is opened, the fast login offer is not made.
        if (bundle != null && bundle.hasDocument()) {
            val doc = bundle.bean
            val intent = DocumentDetailsActivity.createIntentForId(this, doc.documentId)
            intent.action = doc.action
            startActivity(intent)
        } else if (intent.getBooleanExtra(KEY_IS_USER_SAVE_PASS, false)) {
            showFastLoginDialog()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.getBooleanExtra(KEY_IS_USER_SAVE_PASS, false)) {
            showFastLoginDialog()
        }
        val needUpdate = intent.getBooleanExtra(KEY_NEED_UPDATE_MODULES, false)

        // Reloading swaps the first fragment back in, and the posted event tells the module
        // subscribers that the modules changed.
        if (needUpdate) {
            loadInitialFragment()
            BMobileApp.getInstance().sessionCache.post(ModuleUpdatedEvent())
        }
    }

    override fun onPause() {
        super.onPause()
        if (isRegistered) {
            BMobileApp.getInstance().sessionCache.unregister(this)
            isRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isRegistered) {
            BMobileApp.getInstance().sessionCache.register(this)
            isRegistered = true
        }
    }

    override fun setTitle(@StringRes title: Int) {
        toolbarTitle?.setText(title)
    }

    @RuntimeMethodAnnotation
    fun settingsBtnClick(event: RateShowingHolder) {
        FragmentNavigator.replaceFragmentWithTag(supportFragmentManager,
                R.id.amc_content_frame,
                RatesSettingsFragment.newInstance(event.rateShowings),
                RatesSettingsFragment.TAG)
    }

    companion object {
        private const val KEY_IS_USER_SAVE_PASS = "is_user_save_pass"

        private const val KEY_NEED_UPDATE_MODULES = "need_update_modules"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return createIntentWithSavePass(context, false)
        }

        private fun createIntentWithSavePass(context: Context, isUserSavePass: Boolean): Intent {
            return createIntentWithFlags(context, isUserSavePass, false)
        }

        @JvmStatic
        fun createIntentWithFlags(context: Context,
                        isUserSavePass: Boolean,
                        needToUpdateModules: Boolean): Intent {
            val intent = Intent(context, MainContentActivity::class.java)
            intent.putExtra(KEY_IS_USER_SAVE_PASS, isUserSavePass)
            intent.putExtra(KEY_NEED_UPDATE_MODULES, needToUpdateModules)

            return intent
        }
    }
}
