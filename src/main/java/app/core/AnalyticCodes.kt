package app.core

import by.st.bmobile.beans.payment.analytic.AnalyticBean

/*
 * How the code dictionaries are read. An entry of the category (6991), purpose (6994), tax period
 * (6993) or kor type (7001) dictionaries keeps its code as the first segment of its contents,
 * "/<code>/<use>/..." (PathSplitter). The second segment of a category entry says which payments
 * may use it: "1" ordinary payments (legal entity, individual, own transfer), "2" budget payments,
 * "3" both. An entry of the settings dictionary 6975 keeps its value (a default code) as its whole
 * contents, without slashes.
 */

/** Which payments a purpose category (6991) entry serves. */
object AnalyticItemChecker {
    private fun use(item: AnalyticItemEntity): String? = PathSplitter.splitSegments(item)?.getOrNull(1)

    fun isPayment(item: AnalyticItemEntity): Boolean = use(item) == "1" || use(item) == "3"

    fun isBudget(item: AnalyticItemEntity): Boolean = use(item) == "2" || use(item) == "3"
}

/** The value of a settings (6975) entry: its contents without slashes and blanks. */
private fun settingValue(contents: String?): String? = contents?.trim('/', ' ')

/** Budget purpose categories (6991): the code, its validity for budget payments, the default from 6975. */
object BudgetCodeHelper {
    fun codeOf(item: AnalyticItemEntity): String? = PathSplitter.firstSegment(item)

    fun isValid(item: AnalyticItemEntity): Boolean = AnalyticItemChecker.isBudget(item)

    fun formattedOf(setting: AnalyticItemEntity?): String? = settingValue(setting?.contents)
}

/** Purpose codes (6994): the code and the default from 6975. */
object PurposeCodeHelper {
    fun codeOf(item: AnalyticItemEntity): String? = PathSplitter.firstSegment(item)

    fun formattedOf(setting: AnalyticItemEntity?): String? = settingValue(setting?.contents)
}

/** Tax period types (6993): the code. */
object TaxPeriodCodeHelper {
    fun codeOf(item: AnalyticItemEntity): String? = PathSplitter.firstSegment(item)
}

/** The kor type default (6975 entries 6 and 7). */
object DocTypeCodeHelper {
    fun nameOf(setting: AnalyticItemEntity): String? = settingValue(setting.contents)
}

/** The purpose category code written into the document. */
object CodeCategoryResolver {
    fun getCode(item: AnalyticItemEntity): String = PathSplitter.firstSegment(item).orEmpty()
}

/** The purpose code written into the document. */
object CodePurposeResolver {
    fun getCode(item: AnalyticItemEntity): String = PathSplitter.firstSegment(item).orEmpty()
}

/** The text the category dictionary shows and searches for an entry: its code. */
object AnalyticTextResolver {
    fun resolve(item: AnalyticItemEntity): String? = PathSplitter.firstSegment(item)
}

/** The same reading for the AnalyticBean form of the entries. */
object AnalyticValueReader {
    /** The value of a settings (6975) entry. */
    fun readValue(bean: AnalyticBean): String? = settingValue(bean.contents)

    /** The code of a dictionary entry. */
    fun readKey(bean: AnalyticBean): String? =
        PathSplitter.firstSegment(AnalyticItemEntity(bean.code, bean.name, bean.measure, bean.contents, bean.quantity))
}
