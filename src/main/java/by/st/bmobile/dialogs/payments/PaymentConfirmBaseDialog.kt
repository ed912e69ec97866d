/*
 * Base for confirmation dialogs that show a title and a scrollable list of details, both supplied
 * by subclasses. onCreateView inflates and binds the layout, sets the title, wires both close
 * buttons to dismiss, fixes the list height and attaches an ItemAdapter over getDetailItems.
 * onStart then widens the dialog window to 94% of the screen width.
 */
package by.st.bmobile.dialogs.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemAdapter
import app.core.ListItem
import butterknife.BindView
import butterknife.ButterKnife
import by.st.vtb.business.R

/**
 * Базовый диалог подтверждения платежа (заголовок и список деталей задаются дочерними классами)
 */
abstract class PaymentConfirmBaseDialog : DialogFragment() {

    @BindView(R.id.dpsr_close_bottom_button)
    @JvmField
    var mBottomClose: AppCompatTextView? = null

    @BindView(R.id.dpsr_recycler)
    @JvmField
    var mRvDetails: RecyclerView? = null

    @BindView(R.id.dpsr_title)
    @JvmField
    var mTitle: AppCompatTextView? = null

    @BindView(R.id.dpsr_close_top_button)
    @JvmField
    var mTopClose: AppCompatImageView? = null

    /**
     * Called once in onCreateView, so subclasses must be able to answer by then.
     */
    abstract fun getTitleText(): String

    /**
     * Read once when the adapter is created; later changes to the list are not picked up.
     */
    abstract fun getDetailItems(): List<ListItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the window size comes from onStart rather than from layout
        // params.
        val rootView = inflater.inflate(R.layout.dialog_payment_salary_req, null)
        isCancelable = true
        ButterKnife.bind(this, rootView)

        mTitle?.text = getTitleText()

        mTopClose?.setOnClickListener {
            dismiss()
        }
        mBottomClose?.setOnClickListener {
            dismiss()
        }
        // Runs before the adapter is attached, so the list has a fixed height and scrolls inside
        // it.
        adjustDetailsHeight()

        mRvDetails?.layoutManager = LinearLayoutManager(context)
        mRvDetails?.adapter = ItemAdapter(context, getDetailItems())

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 px wide gives 1080 × 0.94 = 1015.2, which truncates to 1015
        // px; the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.94).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Sets the list height to 75% of the screen height, so 1920 px gives 1440 px. It does nothing
     * if the list or its layout params are null.
     */
    fun adjustDetailsHeight() {
        val params = mRvDetails?.layoutParams
        params?.let {
            params.height = (resources.displayMetrics.heightPixels * 0.75).toInt()
            mRvDetails?.layoutParams = params
        }
    }
}
