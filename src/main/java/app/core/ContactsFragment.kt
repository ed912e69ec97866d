/*
 * Shows a contacts screen whose buttons start phone calls to numbers read from string resources,
 * plus two titles that open info dialogs. onViewCreated wires all listeners once the layout is
 * inflated. Most call buttons first show a confirmation dialog whose callback opens the system
 * dialer with the number kept to digits and '+'. The two viber buttons skip the dialog and pass a
 * digits-only number to CallLauncher.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import by.st.vtb.business.R

class ContactsFragment : BaseFragment() {

    companion object {
        fun newInstance(): ContactsFragment = ContactsFragment()
    }

    private fun dialNumber(callToNumber: String) {
        // Keeps only digits and '+', so " +1 (23) 45-6 " becomes "+123456", which is then inserted
        // into a format string to build the dial URI.
        val callNumberStr = callToNumber.trim().filterTo(StringBuilder()) { it.isDigit() || it == '+' }.toString()
        val callUri = Uri.parse(getString(R.string.enter_info_call_number_format, callNumberStr))
        val callIntent = Intent(Intent.ACTION_DIAL, callUri)
        val activity = requireActivity()
        try {
            // ACTION_DIAL opens the dialer with the number filled in but places no call itself.
            activity.startActivity(callIntent)
        } catch (ex: ActivityNotFoundException) {
            // With no app able to handle the intent, a toast is shown instead of letting the
            // exception crash the screen.
            Toast.makeText(activity, R.string.enter_info_call_bank_number_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindCallButtons(view: View) {
        view.findViewById<View>(R.id.action_call_to_support_number_city).setOnClickListener {
            val number = getString(R.string.vtb_contacts_tech_support_phone_number_city)
            showCallConfirmation(number)
        }

        view.findViewById<AppCompatImageView>(R.id.action_call_to_tech_support_number_life).setOnClickListener {
            val number = getString(R.string.vtb_contacts_tech_support_phone_number_life)
            showCallConfirmation(number)
        }

        view.findViewById<AppCompatImageView>(R.id.action_call_to_tech_support_number_a_one).setOnClickListener {
            val number = getString(R.string.vtb_contacts_tech_support_phone_number_a_one)
            showCallConfirmation(number)
        }

        view.findViewById<AppCompatImageView>(R.id.action_call_to_tech_support_number_mtc).setOnClickListener {
            val number = getString(R.string.vtb_contacts_tech_support_phone_number_mtc)
            showCallConfirmation(number)
        }

        // Unlike the buttons above, this one calls callNumberDirectly, so no confirmation dialog
        // appears.
        view.findViewById<AppCompatImageView>(R.id.action_call_to_tech_support_number_viber).setOnClickListener {
            val number = getString(R.string.vtb_contacts_tech_support_phone_number_city)
            callNumberDirectly(number)
        }

        view.findViewById<AppCompatImageView>(R.id.action_call_to_tech_operate_city).setOnClickListener {
            val number = getString(R.string.vtb_contacts_operative_support_phone_number_city)
            showCallConfirmation(number)
        }

        view.findViewById<AppCompatImageView>(R.id.action_call_to_tech_operate_viber).setOnClickListener {
            val number = getString(R.string.vtb_contacts_operative_support_phone_number_viber)
            callNumberDirectly(number)
        }
    }

    private fun bindOperateSupportInfo(operateSupportInfo: TextView) {
        operateSupportInfo.setOnClickListener {
            showInfoMessage(R.string.vtb_contacts_operate_support_info)
        }
    }

    private fun bindTechSupportInfo(supportView: TextView) {
        supportView.setOnClickListener {
            showInfoMessage(R.string.vtb_contacts_tech_support_info)
        }
    }

    private fun callNumberDirectly(callToNumber: String) {
        // Keeps digits only and also drops '+', unlike dialNumber: " +1 (23) 45-6 " becomes
        // "123456".
        val callNumberStr = callToNumber.trim().filterTo(StringBuilder()) { it.isDigit() }.toString()
        CallLauncher.launch(requireActivity(), callNumberStr)
    }

    private fun showInfoMessage(@StringRes info: Int) {
        // Uses the nullable activity, so a tap after the fragment is detached does nothing instead
        // of throwing.
        activity?.let { activity ->
            MessageDialog(activity, getString(info), getString(R.string.ok), null)
                .showIfActive()
        }
    }

    private fun showCallConfirmation(callToNumber: String) {
        // The dialer opens only if the dialog runs the Callback3 passed here, which calls
        // dialNumber with the same number.
        MessageDialog(
            requireActivity(), getString(R.string.enter_info_call_bank_message),
            object : Callback3 {
                override fun run() {
                    dialNumber(callToNumber)
                }
            }, getString(R.string.bmobile_ok), null,
            getString(R.string.bmobile_cancel), getString(R.string.warning_title)
        )
            .showIfActive()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_vtb_contacts_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each findViewById here expects its id to be in the inflated layout, and a missing title
        // view fails when it is passed to the non-null TextView parameter.
        bindCallButtons(view)
        bindTechSupportInfo(view.findViewById(R.id.tv_tech_support_title))
        bindOperateSupportInfo(view.findViewById(R.id.tv_operate_support_title))
    }
}
