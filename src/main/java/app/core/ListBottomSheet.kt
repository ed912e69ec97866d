package app.core

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet with one row per item; tapping a row runs its select action and closes the sheet.
 */
class ListBottomSheet(private val context: Context, private val items: List<Item>) {

    class Item(val text: String, val select: () -> Unit)

    fun show(): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map { it.text })
        list.setOnItemClickListener { _, _, position, _ ->
            items[position].select()
            dialog.dismiss()
        }
        dialog.setContentView(list)
        dialog.show()
        return dialog
    }
}
