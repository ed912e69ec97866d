/*
 * A contacts screen with three actions: open the bank requisites, write an email with device info,
 * or open the call-to-bank contacts screen. The requisites and call actions swap the fragment in
 * R.id.content_view through FragmentNavigator, then set a visible toolbar with a title on the
 * host. onResume hides that toolbar again. The host must be an EnterBankActivity, because both
 * showTitle and onResume cast requireActivity() to it.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import by.st.bmobile.activities.EnterBankActivity
import by.st.bmobile.fragments.requisites.BankRequisitesFragment
import by.st.vtb.business.R

class ContactsFragment2 : BaseLayoutFragment(R.layout.fragment_vtb_contacts) {

    private fun showTitle(title: String) {
        (requireActivity() as EnterBankActivity).configureToolbar(true, true, title)
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI is answered by email apps. The recipient, subject,
     * device-info body and title travel as extras. If no app can handle it, the
     * ActivityNotFoundException is caught and a short toast is shown instead of crashing.
     */
    private fun sendMail() {
        val send = Intent(Intent.ACTION_SENDTO)
        val uriMailTo = Uri.parse("mailto:")
        send.data = uriMailTo
        send.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.enter_info_mail_to)))
        send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.enter_info_mail_subject))
        send.putExtra(Intent.EXTRA_TEXT, MailBodyBuilder.buildDeviceInfoMail(activity))
        send.putExtra(Intent.EXTRA_TITLE, getString(R.string.enter_info_mail_send))
        try {
            startActivity(send)
        } catch (e: ActivityNotFoundException) {
            // cannot send email for some reason
            val toastError = Toast.makeText(activity, R.string.enter_info_mail_send_error, Toast.LENGTH_SHORT)
            toastError.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.action_requisites).apply {
            setOnClickListener {
                val fragment = BankRequisitesFragment.newInstance()
                replaceFragment(fragment, BankRequisitesFragment::class.java.name)
                // The title is set on the host's toolbar only after the new screen has been placed
                // in content_view.
                showTitle(getString(R.string.enter_bank_requisites))
            }
        }

        view.findViewById<TextView>(R.id.action_mail_to).apply {
            setOnClickListener {
                sendMail()
            }
        }

        view.findViewById<TextView>(R.id.action_call_to).apply {
            setOnClickListener {
                val fragment = ContactsFragment.newInstance()
                replaceFragment(fragment, ContactsFragment2::class.java.name)
                showTitle(getString(R.string.vtb_contacts_title_call_to_bank))
            }
        }
    }

    private fun replaceFragment(fragment: Fragment, tag: String) =
            FragmentNavigator.replace(requireFragmentManager(), R.id.content_view, fragment, tag)

    override fun releaseViews() {
    }

    /**
     * Hides the toolbar each time this screen resumes, which undoes the titled toolbar that
     * showTitle turns on for the requisites and call screens.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as EnterBankActivity).hideToolbar()
    }

    companion object {

        @JvmStatic
        fun create(): ContactsFragment2 {
            return ContactsFragment2()
        }
    }
}
