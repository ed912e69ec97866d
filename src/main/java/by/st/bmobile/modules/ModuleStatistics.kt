/*
 * Shows today's currency balances: the BYN amount in one field and every other currency joined
 * into a second field. loadStatement requests a summary for the current day from 00:00:00 to
 * 23:59:59 on the first attach, and again after each visa or send document action, module update
 * or payment result event. Its callback stores the response in statement after sortByPopularity
 * and calls showAmounts. showAmounts falls back to showError when the response, its list or the
 * BYN amount is missing.
 */
package by.st.bmobile.modules

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.AmountFormatter
import app.core.AmountFormatter2
import app.core.BaseModule
import app.core.CurrencyBalanceResponse
import app.core.DocumentActionEvent
import app.core.ModuleUpdatedEvent
import app.core.NetworkCallback
import app.core.PaymentResultEvent
import app.core.StatementHelper
import app.core.RuntimeMethodAnnotation as Subscribe
import app.core.sortByPopularity
import butterknife.BindView
import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.mbank_utils.beans.Iso
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import java.util.Calendar

class ModuleStatistics(context: Context, name: String) : BaseModule(context, R.layout.item_module_statistics, name) {

    @JvmField
    @BindView(R.id.ims_layout)
    var statisticsLayout:View? = null


    @JvmField
    @BindView(R.id.ims_acc_amount)
    var accAmountBYN: TextView? = null

    @JvmField
    @BindView(R.id.ims_acc_amount_curr)
    var accAmountCurr: TextView? = null

    @JvmField
    @BindView(R.id.ims_acc_deb_amount)
    var allAmounts: TextView? = null

    @JvmField
    @BindView(R.id.ims_error_text)
    var tvError: TextView? = null

    @JvmField
    @BindView(R.id.ims_progress)
    var vProgress: View? = null

    /**
     * Latest response after sortByPopularity; it stays null until a load succeeds, and a null
     * result sends showAmounts to the error path.
     */
    private var statement: CurrencyBalanceResponse? = null
    
    override fun getModuleType(): Int {
        return ModuleType.STATISTICS.ordinal
    }

    /**
     * Loads and registers only once per subscription, so re-attaching while still subscribed does
     * not repeat the request.
     */
    override fun onAttach(context: Context, view: View) {
        if(!isSubscribed) {
            isSubscribed = true
            loadStatement()
            BMobileApp.instance.sessionCache.register(this)
        }
    }

    /**
     * Redraws from the held statement on each bind; before any response arrives statement is null,
     * so showAmounts shows the error text.
     */
    override fun onBindView(context: Context, view: View) {
        super.onBindView(context, view)

        accAmountCurr?.text = Iso.BYN.description
        showAmounts()
        if(isError)showError()
    }

    override fun onDetach() {
        if(isSubscribed) {
            isSubscribed = false
            BMobileApp.instance.sessionCache.unregister(this)
        }
    }

    private fun loadStatement(){
        setLoading(true)
        tvError?.visibility = View.GONE
        isError = false
        // Both bounds share today's date: cal is set to 23:59:59 and passed as the end, while
        // startCal is its copy at 00:00:00 and passed as the start.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        // start of the same day
        val startCal = cal.clone() as Calendar
        startCal[Calendar.HOUR_OF_DAY] = 0
        startCal[Calendar.MINUTE] = 0
        startCal[Calendar.SECOND] = 0
        StatementHelper.loadAccountSummary(moduleContext, object: NetworkCallback<CurrencyBalanceResponse>{

            override fun onError(error: MBNetworkException) {
                setLoading(false)
                showError()
            }

            override fun onSuccess(item: CurrencyBalanceResponse?) {
                setLoading(false)
                statement = item?.sortByPopularity()
                showAmounts()
            }

        }, startCal.time, cal.time)
    }

    /**
     * Calls setLoading(false) first because that makes statisticsLayout visible; hiding the layout
     * afterwards leaves only the error text shown.
     */
    private fun showError(){
        setLoading(false)
        tvError?.visibility = View.VISIBLE
        statisticsLayout?.visibility = View.GONE
        isError = true
    }

    /**
     * Only swaps the progress and the layout; unlike showError it does not touch isError or the
     * error text.
     */
    fun setLoading(loading: Boolean){
        vProgress?.visibility = if(loading) View.VISIBLE else View.GONE
        statisticsLayout?.visibility = if(loading) View.GONE else View.VISIBLE
    }

    @Subscribe
    fun onDocumentActionResulteEvent(ev: DocumentActionEvent) {
        if(ev.action == DocumentAction.VISA || ev.action == DocumentAction.SEND){
            loadStatement() // refresh after visa or send
        }
    }

    @Subscribe
    fun onModuleUpdated(event: ModuleUpdatedEvent) {
        loadStatement() // refresh if modules has been updated
    }

    @Subscribe
    fun onPaymentResultEvent(event: PaymentResultEvent?) {
        loadStatement() // refresh after payment
    }
    
    private fun showAmounts(){
        val curStatement: CurrencyBalanceResponse = statement ?: run {
            showError()
            return
        }
        if(curStatement.currencyBalanceList==null){
            showError()
            return
        }
        // Entries whose code is not BYN go to allAmounts, and if BYN appears more than once the
        // first match is used. With BYN, USD and EUR entries, allAmounts reads the formatted USD
        // amount and USD, a bar, then the formatted EUR amount and EUR.
        val deb = curStatement.currencyBalanceList!!.filter {it.currencyCode!="BYN"}
        val solution = curStatement.currencyBalanceList!!.find{it.currencyCode=="BYN"}

        accAmountBYN?.let { tv ->
            tv.text = solution?.amount?.let { AmountFormatter2.format(it.toDouble(), 2, 2) }?: "?"
            if(tv.text=="?")showError()
        }
        allAmounts?.let { tv ->
            val join = deb.map { "${AmountFormatter.format(it.amount.toDouble())} ${it.currencyCode}" }.joinToString(" | ")
            tv.text = join
        }

    }

}
