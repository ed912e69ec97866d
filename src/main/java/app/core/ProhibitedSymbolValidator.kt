/*
 * Validator for a MaterialEditText that fails when the text's first character is in the prohibited
 * list.
 */
package app.core

import com.rengwuxian.materialedittext.MaterialEditText

/**
 * A null text throws at construction through !!.
 */
class ProhibitedSymbolValidator(text: MaterialEditText?,
                                errorMessage: String,
                                prohibitFirstSymbols: List<String>) : ValidatedEditText(text!!,
        object : CharSequenceValidator(errorMessage) {
            override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                // Empty text is checked as the empty string, so it fails only when the list
                // contains one.
                return !prohibitFirstSymbols.contains(text.firstOrNull()?.toString().orEmpty())
            }
        })
