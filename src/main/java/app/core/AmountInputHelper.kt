/*
 * Limits an EditText to amounts with a bounded number of integer and fraction digits, sends each
 * parsed value to a callback, and reformats the text when focus changes. The text watcher and the
 * focus listener share amountD: the watcher updates it after each edit, and losing focus shows it
 * formatted and passes it to the optional listener. Both detach the watcher while they rewrite the
 * text, so their own edits do not re-enter it.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Installs the same watcher with a callback that ignores every value, so only the listener sees
 * the amount, and only when focus is lost.
 */
public fun EditText.addAmountFocusChangeListener(
    listener: AmountListener? = null
) {
    addAmountTextWatcher(
        object : AmountCallback {
            override fun onAmount(amount: Double) {
                // * this is empty callback
            }
        },
        listener = listener
    )
}

public fun EditText.addAmountTextWatcher(
    amountCallback: AmountCallback,
    maxIntegerLength: Int = 13,
    maxFractionLength: Int = 2,
    listener: AmountListener? = null
) {
    var amountD = 0.0
    val textWatcher = object : TextWatcher {

        private val DECIMAL_SEPARATOR = '.'

        var tempText: String? = null
        var cursorPosition: Int = 0

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            tempText = s.toString()
            // Saves the old text and cursor so that a rejected edit can restore both.
            cursorPosition = start + count
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            removeTextChangedListener(this)
            // The first '.' or ',' splits the integer part from the fraction part. For example,
            // with the default limits "12,345" has a 3-digit fraction and is reverted to tempText.
            val separatorIndex: Int = s.toString().indexOfFirst { it == DECIMAL_SEPARATOR || it == ',' }

            // Without a '.' or ',', only the integer length is checked. With the default 13, a 14-digit
            // entry is reverted.
            if (separatorIndex == -1) {
                if (s.length > maxIntegerLength) {
                    s.clear()
                    s.append(tempText)
                    try {
                        setSelection(cursorPosition)
                    } catch (e: Exception) {
                    }
                }
            } else {
                val integer: String = s.toString().substring(0, separatorIndex)
                val fraction: String = s.toString().substring(separatorIndex + 1, s.length)

                if (integer.length > maxIntegerLength || fraction.length > maxFractionLength) {
                    s.clear()
                    s.append(tempText)
                    setSelection(cursorPosition)
                }
            }

            val tempString = text.toString().replace(",", ".").filterNot { it.exclude() }


            // A null result from toNumber becomes 0.0, and that 0.0 is still passed to the
            // callback.
            amountD = tempString.toNumber() ?: 0.0
            amountCallback.onAmount(amountD)
            addTextChangedListener(this)
        }
    }
    addTextChangedListener(textWatcher)

    onFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            removeTextChangedListener(textWatcher)

            if (hasFocus.not()) {
                setText(amountD.toFormatedStringAmount()?.replace(",", ".").toString())
                moveCarriageToEnd()
            } else {
                val tempString = text.toString().replace(",", ".").filterNot { it.exclude() }
                setText(tempString)
            }
            addTextChangedListener(textWatcher)

            if (hasFocus.not()) listener?.onValueChanged(amountD)
        }
    }
}
