package app.core

import java.util.regex.Pattern

/**
 * Account number mask: `?` matches any single character, a mask containing `*` matches by prefix.
 */
class AccountMask(val analyticContent: String, val name: String, val code: Int) {

    val regex: String

    private val pattern: Pattern

    init {
        val maskPattern =
            analyticContent.replace("?", ".", false)
                .replace("*", "", false)
        // Only `?` becomes a wildcard; every `*` is dropped and just removes the end anchor. For
        // example, "3012?*" gives "^3012." and "3012?" gives "^3012.$".
        regex = "^$maskPattern" + if (analyticContent.contains("*")) "" else "$"
        pattern = Pattern.compile(regex)
    }

    fun getPattern() = pattern

    override fun equals(other: Any?) =
        this === other || (other is AccountMask
                && analyticContent == other.analyticContent && name == other.name && code == other.code)

    override fun hashCode(): Int {
        var result = analyticContent.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + code
        return result
    }

    override fun toString(): String {
        return "MaskForAccountBudgetRFEntity(analyticContent=$analyticContent, name=$name, code=$code)"
    }

    companion object
}
