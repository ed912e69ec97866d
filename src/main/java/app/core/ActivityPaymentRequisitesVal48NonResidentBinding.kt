/*
 * Inflates the non-resident currency payment form without a parent and looks up each of its views
 * once, while the binding is being constructed. The read-only properties then point at views of
 * that one tree. The constructor is private, so inflate is the only way to get an instance.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import by.st.bmobile.views.MBAccountEditText
import by.st.bmobile.views.MBDateChoose
import by.st.bmobile.views.MBLinearLayoutWithSwitch
import by.st.bmobile.views.MBPaymentEditTextFloating
import by.st.bmobile.views.MBStateChoosenTextView
import by.st.bmobile.views.OrderAndPayCodeEditTextFloating
import by.st.vtb.business.R
import com.kyleduo.switchbutton.SwitchButton

/**
 * View binding for layout activity_payment_requisites_val48_non_resident (the non-resident
 * currency payment form).
 */
class ActivityPaymentRequisitesVal48NonResidentBinding private constructor(private val rootView: LinearLayout) :
    ViewBinding {

    /**
     * Each lookup ends in !!, so a layout that lacks one of these ids throws NullPointerException
     * when the binding is created rather than when the view is first used.
     */
    val toolbar: Toolbar = rootView.findViewById(R.id.aprvnr_toolbar)!!
    val toolbarTitle: TextView = rootView.findViewById(R.id.aprvnr_toolbar_title)!!
    val aprvnrScroll: NestedScrollView = rootView.findViewById(R.id.aprvnr_scroll)!!
    val aprvnrAccountPayer: MBAccountEditText = rootView.findViewById(R.id.aprvnr_account_payer)!!
    val aprvnrReceiver: MBAccountEditText = rootView.findViewById(R.id.aprvnr_receiver)!!
    val aprvnrAmount: MBPaymentEditTextFloating = rootView.findViewById(R.id.aprvnr_amount)!!
    val aprvnrFasterSwitch: SwitchButton = rootView.findViewById(R.id.aprvnr_faster_switch)!!
    val aprvnrTranslationCoasts: MBStateChoosenTextView = rootView.findViewById(R.id.aprvnr_translation_coasts)!!
    val aprvnrCommissionAccount: MBAccountEditText = rootView.findViewById(R.id.aprvnr_commission_account)!!
    val aprvnrNazn: MBPaymentEditTextFloating = rootView.findViewById(R.id.aprvnr_nazn)!!
    val aprvnrAdditionalInfo: MBPaymentEditTextFloating = rootView.findViewById(R.id.aprvnr_additional_info)!!
    val aprvnrPaymentDetails: OrderAndPayCodeEditTextFloating = rootView.findViewById(R.id.aprvnr_payment_details)!!
    val aprvnrValueDate: MBDateChoose = rootView.findViewById(R.id.aprvnr_value_date)!!
    val surchargeSwitchAprvnr: SwitchButton = rootView.findViewById(R.id.surcharge_switch_aprvnr)!!
    val aprvnrRegnumbLayout: MBLinearLayoutWithSwitch = rootView.findViewById(R.id.aprvnr_regnumb_layout)!!
    val aprvnrRegnumbAdditionalContainer: LinearLayout = rootView.findViewById(R.id.aprvnr_regnumb_additional_container)!!
    /**
     * Typed as a plain View, so only View members such as click listeners are reachable through
     * it.
     */
    val aprvnrAddRegNumber: View = rootView.findViewById(R.id.aprvnr_add_reg_number)!!
    val aprvnrNext: Button = rootView.findViewById(R.id.aprvnr_next)!!

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so Kotlin and Java
     * callers get the root's real class without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPaymentRequisitesVal48NonResidentBinding =
            ActivityPaymentRequisitesVal48NonResidentBinding(
                inflater.inflate(R.layout.activity_payment_requisites_val48_non_resident, null, false) as LinearLayout
            )
    }
}
