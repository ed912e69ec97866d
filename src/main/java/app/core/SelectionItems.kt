package app.core

import androidx.annotation.StringRes

import by.st.vtb.business.R

/**
 * The defaults describe an empty list with no header or footer and a common message.
 */
class SelectionItems(
    val items: List<ListItem> = emptyList(),
    val showHeader: Boolean = false,
    val showFooter: Boolean = false,
    @StringRes val emptyMessageRes: Int = R.string.dictionary_empty_error_common
)
