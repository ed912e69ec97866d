/*
 * Presents a menu of new-payment kinds and product requests, optionally followed by the user's
 * payment templates, and opens the matching requisites screen when an entry is tapped.
 * onActivityCreated builds the list with buildMenuItems and hands it with clickListener to an
 * ItemAdapter, so every tap comes back through clickListener. The listener dispatches on the
 * PaymentNewItem type number, showing one or two StatusBottomSheet pickers for type 0 and a
 * demo-access check for type 5 before starting an activity. Template rows skip the type dispatch
 * and open the payment screen prefilled from their template.
 */
package by.st.bmobile.fragments.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.DepositRequisitesActivity
import by.st.bmobile.activities.payment.ObligationRequisitesActivity
import by.st.bmobile.activities.payment.PaymentRequisitesActivity
import by.st.bmobile.activities.payment.RecallRequisitesActivity
import by.st.bmobile.activities.payment.salary.SalaryRequisitesZPActivity
import by.st.bmobile.activities.transfer.TransferAccActivity
import by.st.bmobile.beans.payment.template.TemplateBean
import by.st.bmobile.enumes.documents.PayemntValTypeResidentStatus
import by.st.bmobile.enumes.documents.PayemntValTypeStatus
import by.st.bmobile.items.common.HeaderOneLineMenuItem
import by.st.bmobile.items.payment.PaymentNewItem
import by.st.bmobile.items.payment.TwoElementItemForTemplate
import by.st.bmobile.payment_val.PaymentRequisitesValActivity
import by.st.bmobile.payment_val_rus_nonresident.PaymentValRusNonResidentActivity
import by.st.vtb.business.R
import app.core.BaseFragment
import app.core.ConfirmationItem
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.MessageDialog
import app.core.StatusBottomSheet

class NewPaymentFragment : BaseFragment() {

    @JvmField
    @BindView(R.id.fpn_recycler)
    var recyclerView: RecyclerView? = null

    companion object {
        val TAG: String = NewPaymentFragment::class.java.name

        fun create() = NewPaymentFragment()
    }

    /**
     * Receives taps from the adapter; headers and any item that is neither a PaymentNewItem nor a
     * template row fall through and do nothing.
     */
    private val clickListener = object : ItemClickListener {
        override fun onItemClick(confirmationItem: ConfirmationItem?) {
            if (confirmationItem is PaymentNewItem) {
                when (confirmationItem.itemType) {
                    0 -> {
                        // Type 0 asks for the currency first: BYN opens the plain payment screen
                        // with type 0, while VAL opens a second picker; dismissing the sheet
                        // starts nothing.
                        StatusBottomSheet(context!!, PayemntValTypeStatus.values(), getString(R.string.chose_action)) { contractStatus ->
                            if (contractStatus == PayemntValTypeStatus.BYN) {
                                startActivity(PaymentRequisitesActivity.createIntent(activity, confirmationItem.itemType))
                            } else if (contractStatus == PayemntValTypeStatus.VAL) {
                                // The inner lambda's contractStatus shadows the outer one and
                                // holds a PayemntValTypeResidentStatus; only INSIDE_RB and
                                // RUS_RUB_RESIDENT start a screen, and any other value does
                                // nothing.
                                StatusBottomSheet(context!!, PayemntValTypeResidentStatus.values(), getString(R.string.chose_action)) { contractStatus ->
                                    if (contractStatus == PayemntValTypeResidentStatus.INSIDE_RB) {
                                        startActivity(PaymentRequisitesValActivity.createIntent(requireActivity(), confirmationItem.itemType))
                                    } else if (contractStatus == PayemntValTypeResidentStatus.RUS_RUB_RESIDENT) {
                                        startActivity(PaymentValRusNonResidentActivity.createIntent(requireActivity()))
                                    }
                                }.show()
                            }
                        }.show()
                    }
                    // Types 1 and 2 share type 0's BYN screen, which is told the type so it can
                    // tell them apart.
                    1 -> {
                        startActivity(PaymentRequisitesActivity.createIntent(activity, confirmationItem.itemType))
                    }
                    2 -> {
                        startActivity(PaymentRequisitesActivity.createIntent(activity, confirmationItem.itemType))
                    }
                    4 -> {
                        startActivity(TransferAccActivity.createIntent(activity))
                    }
                    5 -> {
                        // checkDemoAccess shows its own notice, so returning here just leaves the
                        // user on the menu.
                        if (checkDemoAccess()) {
                            return
                        }
                        startActivity(SalaryRequisitesZPActivity.newIntent(activity!!))
                    }
                    7 -> startActivity(ObligationRequisitesActivity.createPayTypeIntent(activity!!, confirmationItem.itemType))
                    12 -> {
                        startActivity(RecallRequisitesActivity.createIntent(activity!!))
                    }
                    18 -> {
                        startActivity(DepositRequisitesActivity.createIntent(activity!!))
                    }
                }
            } else if (confirmationItem is TwoElementItemForTemplate) {
                // Template rows open the payment screen through the template intent rather than a
                // type number.
                val template = confirmationItem.getTemplate()
                startActivity(PaymentRequisitesActivity.createTemplateIntent(activity, template))
            }
        }
    }

    // Payment kinds, then product requests, then the user's templates if there are any
    fun buildMenuItems(templateBeanList: List<TemplateBean>? = null): MutableList<ConfirmationItem> {

        val paymentItems = mutableListOf<ConfirmationItem>()

        paymentItems.add(HeaderOneLineMenuItem(getString(R.string.payment_new_item_title)))
        paymentItems.add(PaymentNewItem(0))
        paymentItems.add(PaymentNewItem(1))
        paymentItems.add(PaymentNewItem(2))
        paymentItems.add(PaymentNewItem(5))
        paymentItems.add(PaymentNewItem(4, false))
        paymentItems.add(HeaderOneLineMenuItem(getString(R.string.products_all_title)))
        paymentItems.add(PaymentNewItem(18))
        paymentItems.add(PaymentNewItem(7))
        paymentItems.add(PaymentNewItem(12, false))
        // This untitled header is added whether or not any templates follow.
        paymentItems.add(HeaderOneLineMenuItem(null))
        // A null or empty list adds no templates heading, so the menu ends at the untitled header.
        if (templateBeanList != null && !templateBeanList.isEmpty()) {
            paymentItems.add(HeaderOneLineMenuItem(getString(R.string.payment_new_item_templates)))
            paymentItems.addAll(templateBeanList.map { template ->
                TwoElementItemForTemplate(template)
            })
        }
        return paymentItems
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolbar(-1, getString(R.string.menu_payments), false)

        // Assumes the bound view is set by this point; a null here throws instead of being
        // skipped.
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        // Called with no argument, so the list built here holds only the fixed entries and no
        // template rows.
        recyclerView!!.adapter = ItemAdapter(activity, this.buildMenuItems(), clickListener)
    }

    // Shows a notice and returns true when there is no user or the user is a demo one
    private fun checkDemoAccess(): Boolean {
        // The user can come back null, which the check below treats the same as a demo user.
        val user = BMobileApp.instance.requireUser()
        return if (user != null && !user.isDemo) {
            false
        } else {
            // The notice is skipped when the fragment is detached, but true is still returned, so
            // the blocked action still stops.
            if (activity != null) {
                MessageDialog(activity!!, activity!!.getString(R.string.not_alowed_for_demo)).showIfActive()
            }
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment_new, container, false)
    }
}
