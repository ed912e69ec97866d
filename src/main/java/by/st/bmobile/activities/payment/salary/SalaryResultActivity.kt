/*
 * Shows the results of a salary payment. onCreate reads the intent extras into the fields and then
 * builds the title and a pager of result pages. loadExtras must run before setupViews, because the
 * title and SalaryResultPagerAdapter read the fields it fills. The done button and the back key
 * both leave through doneClick, which opens the main screen and closes this one.
 */
package by.st.bmobile.activities.payment.salary

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import by.st.bmobile.activities.MainContentActivity
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import com.google.gson.Gson
import app.core.BaseActivity
import app.core.ErrorDetails
import org.parceler.Parcels
import app.core.SalaryResultPagerAdapter
import kotlinx.android.synthetic.main.activity_salary_result.*

class SalaryResultActivity : BaseActivity() {
    private var resultBeans: ArrayList<PaymentFinishBean>? = null
    private var networkException: MBNetworkException? = null
    private var successCount: Int? = null
    private var errorIndex: Int? = null
    private var lastBean: PaymentFinishBean? = null
    private var pendingBean: PaymentFinishBean? = null
    private var finishBean: PaymentFinishBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salary_result)
        loadExtras()
        setupViews()
    }

    // Adds only the beans that are not null, so the list may be empty. The order here is the order
    // of the pager pages.
    private fun collectBeans(): ArrayList<PaymentFinishBean> {
        val result = arrayListOf<PaymentFinishBean>()
        finishBean?.let { result.add(it) }
        pendingBean?.let { result.add(it) }
        lastBean?.let { result.add(it) }
        return result
    }

    // Rebuilds the error from two JSON extras: the code is taken from the parsed exception and
    // paired with the separately parsed ErrorDetails. If the exception extra is missing, Gson
    // returns null and the result stays null.
    private fun parseException(): MBNetworkException? {
        networkException = null
        val exception = intent.getStringExtra("exception_tag")
        val exceptionObj = intent.getStringExtra("exception_obj_tag")
        val tempException = Gson().fromJson(exception, MBNetworkException::class.java)
        val errDetails = Gson().fromJson(exceptionObj, ErrorDetails::class.java)
        if(tempException != null) {
            networkException = MBNetworkException(tempException.getErrorCode(), errDetails)
        }
        return networkException
    }

    // finishBean must be unwrapped before collectBeans runs, or it is left out of the list.
    // Missing count and index extras default to 0 and -1.
    private fun loadExtras() {
        networkException = parseException()
        finishBean = Parcels.unwrap(intent.getParcelableExtra<Parcelable>("finish_salary_bean_tag")) as PaymentFinishBean?
        resultBeans = collectBeans()
        successCount = intent.getIntExtra("success_request_count_tag", 0)
        errorIndex = intent.getIntExtra("error_index_tag", -1)
    }

    private fun setupViews() {
        val res = resources
        // With more than one result, successCount and the list size are the two format arguments.
        // Otherwise a fixed title is used.
        asr_title.text = if ((resultBeans?.size ?: 0) > 1) {
            res.getString(R.string.payment_self_result_title_format, successCount, resultBeans?.size)
        } else {
            res.getString(R.string.payment_result_title)
        }
        // getIntExtra never yields null, so the pager is always set up, with -1 meaning no failed
        // document.
        errorIndex?.let { setupPager(it, networkException) }
        done_button.setOnClickListener { doneClick() }
    }

    private fun setupPager(errorDocIndex: Int, exception: MBNetworkException?) {
        asr_pager.adapter = SalaryResultPagerAdapter(supportFragmentManager, resultBeans, errorDocIndex, exception)
        asr_pager_indicator.setViewPager(asr_pager)
        // At -1 the pager stays on its first page. Any other index opens the failed document's
        // page.
        if(errorDocIndex != -1) {
            asr_pager.currentItem = errorDocIndex
        }
        // The indicator is hidden unless there are at least two pages.
        asr_pager_indicator.visibility = if((asr_pager.adapter?.count ?: 0) > 1) View.VISIBLE else View.GONE
    }

    private fun doneClick() {
        val mainActIntent = MainContentActivity.createIntent(this)
        startActivity(mainActIntent)
        finish()
    }

    // Back leaves the same way as the done button.
    override fun onBackPressed() {
        doneClick()
    }

    companion object
}
