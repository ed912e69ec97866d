package app.core

import androidx.annotation.StringRes

import by.st.vtb.business.R

/**
 * The defaults describe an empty list with no header or footer and a common message.
 * The header (the message instead of the list: empty, no match, load error) is set as showHeader,
 * isShowHeader or isError; the footer (the loader under the list) as showFooter, isShowFooter or
 * isLoading. Each pair reads back under all its names.
 */
class SelectionItems(
    val items: List<ListItem> = emptyList(),
    showHeader: Boolean = false,
    showFooter: Boolean = false,
    @StringRes val emptyMessageRes: Int = R.string.dictionary_empty_error_common,
    isShowHeader: Boolean = false,
    isShowFooter: Boolean = false,
    isError: Boolean = false,
    isLoading: Boolean = false
) {
    val showHeader: Boolean = showHeader || isShowHeader || isError
    val showFooter: Boolean = showFooter || isShowFooter || isLoading

    val isShowHeader: Boolean
        get() = showHeader

    val isError: Boolean
        get() = showHeader

    val isShowFooter: Boolean
        get() = showFooter

    val isLoading: Boolean
        get() = showFooter
}
