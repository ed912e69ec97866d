/*
 * Gson-mapped holder for a quotes list under the JSON key quotesList, compared by value on that
 * list alone.
 */
package app.core

import com.google.gson.annotations.SerializedName

class QuotesBean {
    @SerializedName("quotesList")
    var quotesList: List<Quotes>? = null

    override fun equals(other: Any?): Boolean =
            this === other || other is QuotesBean && quotesList == other.quotesList

    override fun hashCode(): Int = quotesList?.hashCode() ?: 0

    override fun toString(): String = "QuotesBaseBean(quotesList=$quotesList)"
}
