package app.core

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a typed date in the form dd.MM.yyyy: only digits count, the dots are put in after the day
 * and the month, and at most eight digits are kept.
 */
class DateMaskWatcher(private val editText: EditText) : TextWatcher {
    private var editing = false

    fun applyMask() {
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (editing) return
        val masked = mask(s.toString())
        if (masked != s.toString()) {
            editing = true
            s.replace(0, s.length, masked)
            editing = false
        }
    }

    companion object {
        /** "01022020" and "01.02.2020" give "01.02.2020"; "0102" gives "01.02". */
        @JvmStatic
        fun mask(text: String): String {
            val digits = text.filter { it.isDigit() }.take(8)
            val out = StringBuilder()
            digits.forEachIndexed { i, c ->
                if (i == 2 || i == 4) out.append('.')
                out.append(c)
            }
            return out.toString()
        }
    }
}
