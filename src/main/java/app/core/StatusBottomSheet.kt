/*
 * Shows a bottom sheet of statuses for the user to pick one. show builds a new dialog on each call
 * and fills a RecyclerView either with the allowed next statuses of the one matching the given
 * code or with every status, headed by a closable caption when a title is set. Tapping a Provider
 * row sets selectedCode if it exists, passes the status to callback and then dismisses the sheet.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatusIcon
import by.st.bmobile.items.common.OneLineImageItem
import by.st.bmobile.items.common.OneLineItem
import by.st.vtb.business.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class StatusBottomSheet<T : IStatus>(
    private val context: Context,
    private val statuses: Array<T>,
    private val title: String? = null,
    val callback: (IStatus) -> Unit
) {

    /**
     * Replaced on every show, so it refers to the most recently built sheet.
     */
    var dialog: BottomSheetDialog? = null
        private set
    var selectedCode: MutableLiveData<Int>? = null
        private set
    private var selectedPosition = -1

    private fun buildItems(): List<ListItem> {
        val items = mutableListOf<ListItem>()
        title?.let {
            // The caption's close action dismisses whichever dialog is current at the time of the
            // tap.
            items += CaptionCloseItem({
                dialog?.dismiss()
            }, it)
        }
        statuses.forEach { status ->

            if(status is IStatusIcon) {
                items += OneLineImageItem(context.getString(status.statusText), status);
            } else {
                items += OneLineItem(context.getString(status.statusText), status)
            }

        }
        return items
    }

    /**
     * When the code matches a status with a non-null alowedStatuses list, only those statuses are
     * listed, as plain rows without a caption; a null or unmatched code or a null list falls back
     * to buildItems.
     */
    private fun buildItemsForStatus(code: Int?): List<ListItem> {
        (code?.let { StatusUtilClass.getStatus(statuses, it) })?.let { status ->
            status.alowedStatuses?.let { statuses ->
                val items = mutableListOf<ListItem>()
                statuses.forEach {
                    items += OneLineItem(context.getString(it.statusText), it)
                }
                return items
            }
        }

        return buildItems();
    }

    fun show(code: Int? = null) {
        dialog = BottomSheetDialog(context)

        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


        val view = inflater.inflate(R.layout.bottom_sheet_dialog_recover, null)

        val recyclerView = view.findViewById<RecyclerView>(R.id.bsdr_recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = ItemAdapter(context,buildItemsForStatus(code), object : ItemClickListener {
            override fun onItemClick(item: ListItem) {
                // Rows that are not Provider items, such as the caption, only dismiss the sheet,
                // and a failed cast is logged while the sheet still closes.
                if (item is Provider) {
                    try {
                        val status = item.value as IStatus
                        selectedCode?.value = status.code
                        callback(status)
                    } catch (e: Exception) {

                        ErrorLogger.logException(e);

                    }
                }
                dialog?.dismiss()
            }
        })

        dialog?.setContentView(view)
        dialog?.show()
    }

}
