/*
 * Shows the personal data agreement screen with HTML texts and refuse and accept buttons.
 * onActivityCreated hides the toolbar, styles the texts and wires the buttons, and onResume hides
 * the bottom navigation. Refusing opens a dialog whose callback restarts the app into the bank
 * entry screen. Accepting sends the agreement in a view-lifecycle coroutine and, on success,
 * clears the user's flag and recreates the activity.
 */
package by.st.bmobile.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.BaseMenuBMobileActivity
import by.st.bmobile.activities.EnterBankActivity
import by.st.vtb.business.R
import app.core.BaseFragment
import app.core.Callback3
import app.core.DataResult.DataError
import app.core.DataResult.DataSuccess
import app.core.MessageDialog
import app.core.PersonalDataAgreementSource
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Objects

class AgreementFragment : BaseFragment() {
    private val authorizationManager: PersonalDataAgreementSource by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.getBoolean("b_show_back_more")
        if(getMainContentActivity() != null){
            getMainContentActivity()?.hideToolbar()
        }


        // requireViewById throws if the id is absent from the layout inflated in onCreateView.
        val tvGoToSite: AppCompatTextView = ViewCompat.requireViewById(requireView(), R.id.fagr_go_to_site)
        tvGoToSite.setHTMLtext(R.string.agreement_go_website)

        val tvWarning: AppCompatTextView = ViewCompat.requireViewById(requireView(), R.id.fagr_warn)
        tvWarning.setHTMLtext(R.string.agreement_warning)

        val btnRefuse: Button = ViewCompat.requireViewById(requireView(), R.id.fagr_refuse)
        btnRefuse.setOnClickListener {
            val builder = MessageDialog(requireActivity(), getString(R.string.agreement_dialog),
                    null, getString(R.string.back_from_dialog), object : Callback3 {
                override fun run() {
                    // The fragment context is cast to FragmentActivity, so the fragment must still
                    // be attached to such an activity when the callback runs.
                    BMobileApp.instance.restartAppSafely(context as FragmentActivity,
                            EnterBankActivity.createNewTaskIntent(context))
                }
            }, getString(R.string.agreement_refuse), getString(R.string.warning_title_mark))
            builder.showIfActive()
        }

        val btnAccept: Button = ViewCompat.requireViewById(requireView(), R.id.fagr_accept)
        btnAccept.setOnClickListener {
            // Marks a dialog as active on the presenter before the request. The finally block
            // clears that mark whether the call returns or throws.
            getBaseActivity()?.presenter?.setDialogActive(true)
            viewLifecycleOwner.lifecycleScope.launch {
                val result = try {
                    authorizationManager.acceptPersonalDataAgreement(context)
                } finally {
                    getBaseActivity()?.presenter?.setDialogActive(false)
                }
                when (result) {
                    is DataSuccess<*> -> {
                        // Clears the user's need-agreement flag, then recreates the hosting
                        // activity so that it rebuilds with the updated state.
                        BMobileApp.instance.requireUser()?.setIsNeedAgreementPersonalData(false)
                        activity?.recreate()
                    }
                    is DataError -> showError(result.error)
                }
            }
        }
    }

    /**
     * TextView extension that renders a string resource as HTML. It uses the legacy mode flag on
     * API 24 and later and the single-argument call below that, then makes links tappable and
     * colours them.
     */
    fun TextView.setHTMLtext(@StringRes id: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(getString(id), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            text = Html.fromHtml(getString(id))
        }
        // Being clickable and using LinkMovementMethod lets taps on links in the HTML open them.
        isClickable = true
        movementMethod = LinkMovementMethod.getInstance()
        setLinkTextColor(Objects.requireNonNull(context).resources.getColor(R.color.bmobile_color_secondary))
    }

    companion object Factory {

        val TAG: String = AgreementFragment::class.java.name

        /**
         * Stores the flag under the b_show_back_more key, which onActivityCreated reads back.
         */
        fun newInstance(bShowBackMore: Boolean = false): AgreementFragment {

            val fragment = AgreementFragment()
            val bundle = Bundle()
            bundle.putBoolean("b_show_back_more", bShowBackMore)
            fragment.arguments = bundle

            return fragment
        }

    }

    /**
     * Inflates the layout whose views onActivityCreated looks up by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_agreement, container, false)
    }

    /**
     * Hides the bottom navigation on every resume. The nullable cast passes when there is no
     * activity but expects a BaseMenuBMobileActivity otherwise.
     */
    override fun onResume() {
        super.onResume()

        (getBaseActivity() as BaseMenuBMobileActivity?)?.setBottomNavVisible(false)
    }
}
