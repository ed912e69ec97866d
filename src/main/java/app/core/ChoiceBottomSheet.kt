/*
 * Builds the sheet only when show is called, from the items set before it: a vertical list with
 * one padded text row per item.
 */
package app.core

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet of choices; a tap runs the choice's action and closes the sheet.
 */
class ChoiceBottomSheet(private val context: Context) {

    class Item(val name: String, val action: () -> Unit)

    private var items: List<Item> = emptyList()

    /**
     * Returns this so it can be chained before show; calling it after show does not change a sheet
     * already shown.
     */
    fun setItems(items: List<Item>): ChoiceBottomSheet {
        this.items = items
        return this
    }

    fun show() {
        // 16dp converted to pixels for the current density; at density 3.0 it gives 48.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val sheet = BottomSheetDialog(context)
        items.forEach { item ->
            val row = TextView(context)
            row.text = item.name
            row.setPadding(padding, padding, padding, padding)
            // The action runs before the sheet closes; each row captures its own sheet, so a tap
            // closes the sheet that holds it.
            row.setOnClickListener {
                item.action()
                sheet.dismiss()
            }
            list.addView(row)
        }
        // An empty item list still shows a sheet, with no rows.
        sheet.setContentView(list)
        sheet.show()
    }
}
