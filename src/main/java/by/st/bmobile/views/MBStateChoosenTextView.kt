/*
 * A dropdown-like field for picking a document status from a dictionary of statuses and showing
 * the chosen status's text. One of the setStatus methods stores the dictionary and start code, and
 * wires clicks to a bottom sheet that lists the statuses allowed from that start code. Picking an
 * entry calls clickBeforeChangedListener first; with autoFill on, it then stores the new code in
 * currentStatusCode and shows its text. The current code always lives in the LiveData, and every
 * status lookup treats a null code as -1.
 */
package by.st.bmobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ErrorLogger
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.bmobile.items.common.OneLineItem
import by.st.vtb.business.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class MBStateChoosenTextView(context: Context, attrs: AttributeSet) : MBChoosenTextView(context, attrs) {

    /**
     * Null until a setStatus method runs, so every lookup before then searches an empty array.
     */
    private var statuses: List<IStatus>? = null
    var clickBeforeChangedListener: StatusUtilClass.OnChangeStatusListener? = null
    /**
     * Observable holder of the selected code. Callers read it through getCode and write it through
     * setCode or a bottom-sheet pick.
     */
    var currentStatusCode : MutableLiveData<Int?> = MutableLiveData()
    /**
     * The code held before the last change made by setCode or a sheet pick. It starts at -1 and is
     * null if no code was set before.
     */
    var prevValue: Int? = -1
    var autoFill = true
    private var statusName: String = ""
    /**
     * Runs during construction, while statuses is still null, so it looks up -1 in an empty array.
     */
    private var selectedStatus: IStatus = getCurrentStatus()

    private fun getAllItems(): List<ListItem> {
        val list = mutableListOf<ListItem>()
        getAllStatuses().forEach {
            val statusText = StatusUtilClass.getStatusText(it)
            list.add(OneLineItem(statusText, it))
        }
        return list
    }

    fun getAllStatuses(): Array<IStatus> {
        return statuses?.toTypedArray() ?: arrayOf()
    }


    fun getCode(): Int? {
        return currentStatusCode.value
    }

    /**
     * The text is set at once, and a null code is looked up as -1.
     */
    fun setCode(code: Int?) {
        prevValue = currentStatusCode.value
        currentStatusCode.value = code
        setDisplayText(StatusUtilClass.getStatusText(statuses, code ?: -1, context))
    }

    fun getCurrentStatus(): IStatus {
        return StatusUtilClass.getStatus(getAllStatuses(), getCode() ?: -1)
    }

    /** The status whose code is selected now. */
    @get:JvmName("currentStatusValue")
    val currentStatus: IStatus
        get() = getCurrentStatus()

    fun setCurrentStatus(status: IStatus) {
        selectedStatus = status
    }

    fun getCurrentStatusName(): String {
        return StatusUtilClass.getStatusText(statuses, getCode() ?: -1, context)
    }

    fun setCurrentStatusName(name: String) {
        statusName = name
    }

    /**
     * Uses the status matching startValue. If its alowedStatuses list is non-null, only those
     * entries are listed; otherwise every status is listed. For example, start 3 allowing [4, 5]
     * shows just 4 and 5.
     */
    fun getAllowedItems(startValue: Int): List<ListItem> {
        StatusUtilClass.getStatus(getAllStatuses(), startValue).let {
            it.alowedStatuses?.let { allowedStatus ->
                val list = mutableListOf<ListItem>()
                allowedStatus.forEach {
                    val statusText = StatusUtilClass.getStatusText(it)
                    list.add(OneLineItem(statusText, it))
                }
                return list
            }
        }
        return getAllItems()
    }

    /**
     * Sends the current status to the listener without changing the code.
     */
    fun notifyChangeListener() {
        StatusUtilClass.getStatus(getAllStatuses(), currentStatusCode.value ?: -1).let {
            this@MBStateChoosenTextView.clickBeforeChangedListener?.onChange(it)
        }
    }

    fun isAutoFill(): Boolean = autoFill

    fun setStatusList(dictionaryStatuses: List<IStatus>?,
                      startValue: Int,
                      clickOnChangeListener: StatusUtilClass.OnChangeStatusListener? = null,
                      isAutofill: Boolean? = null) {
        // A null argument keeps the existing autoFill setting.
        isAutofill?.let { this.autoFill = it }
        this.clickBeforeChangedListener = clickOnChangeListener

        this@MBStateChoosenTextView.statuses = dictionaryStatuses
        // postValue applies the code later on the main thread, so getCode called right after may
        // still return the old code.
        currentStatusCode.postValue(startValue)

        // The click listener keeps this startValue, so the sheet's allowed list stays based on it
        // even after the user picks another code.
        super.setOnClickListener(StartValueClickListener(startValue))
        setDisplayText(StatusUtilClass.getStatusText(statuses, startValue, context))

    }

    fun <T: IStatus> setStatusArray(dictionaryStatuses: Array<T>,
                      startValue: Int,
                      clickOnChangeListener: StatusUtilClass.OnChangeStatusListener? = null,
                      isAutofill: Boolean? = null) {
        isAutofill?.let { this.autoFill = it }
        this.clickBeforeChangedListener = clickOnChangeListener

        this@MBStateChoosenTextView.statuses = dictionaryStatuses.toList()
        // Unlike setStatusList, this sets the code at once, so it must run on the main thread.
        currentStatusCode.value = startValue

        super.setOnClickListener(StartValueClickListener(startValue))
        setDisplayText(StatusUtilClass.getStatusText(statuses, startValue, context))
    }

    /**
     * Passes no autofill value, so the current autoFill setting is kept.
     */
    fun <T: IStatus> setStatuses(dictionaryStatuses: Array<T>, startValue: Int,
                                 clickOnChangeListener: StatusUtilClass.OnChangeStatusListener? = null) =
        setStatusArray(dictionaryStatuses, startValue, clickOnChangeListener)

    fun showBottomSheet(startValue: Int) {
        val bottomSheet = BottomSheetDialog(context)

        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.bottom_sheet_dialog_recover, null)

        val recyclerView: RecyclerView = view.findViewById(R.id.bsdr_recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // Picking the entry already selected only closes the sheet.
        recyclerView.adapter = ItemAdapter(context, getAllowedItems(startValue), object : ItemClickListener {
            override fun onItemClick(item: ListItem) {
                if (item is OneLineItem) {
                    try {
                        (item.value as IStatus).let { status ->
                            if (currentStatusCode.value != status.code) {
                                // The listener runs before the code changes. With autoFill off,
                                // this is the only effect, and the caller must call setCode
                                // itself.
                                this@MBStateChoosenTextView.clickBeforeChangedListener?.onChange(status)
                                if (isAutoFill()) {
                                    prevValue = currentStatusCode.value
                                    // Posted, so observers and getCode see the new code only after
                                    // the main thread handles it.
                                    currentStatusCode.postValue(status.code)
                                    val name: String = StatusUtilClass.getStatusText(status)
                                    setDisplayText(name)
                                }
                            }

                        }

                    } catch (e: Exception) {
                        // A failed cast or listener error is logged, and the sheet still closes
                        // below.
                        ErrorLogger.logException(e)
                    }
                }
                bottomSheet.dismiss()
            }
        })
        bottomSheet.setContentView(view)
        bottomSheet.show()
    }

    fun setDisplayText(value: String) {
        setValue(value)
    }

    companion object {}

    inner class StartValueClickListener(private val startValue: Int): OnClickListener {
        override fun onClick(v: View) {
            // The when has only an else branch, so every click opens the sheet.
            when(v.rootView.id) {
                else -> showBottomSheet(startValue)
            }

        }
    }

}
