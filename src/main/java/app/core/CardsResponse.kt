/*
 * Gson model of a card statement response: a top-level list of contracts, each with balances,
 * IBAN, kind name and currency as an int, and an optional list of operations whose fields all read
 * as null when their keys are missing.
 */
package app.core

import com.google.gson.annotations.SerializedName

/**
 * The statement of card contracts (corporateCardsDesc): per contract its balances and its card
 * operations. Dates are text, parsed by CorpCardsDescMapper.
 */
class CardsResponse {
    /**
     * Gson creates the object through its no-argument constructor, so a missing "cards" key leaves
     * this empty list rather than null.
     */
    @SerializedName("cards")
    var cards: List<Card> = emptyList()

    class Card {
        @SerializedName("closingBalance")
        var closingBalance: Double = 0.0
        @SerializedName("contractCurrency")
        var contractCurrency: Int = 0
        @SerializedName("contractKindName")
        var contractKindName: String = ""
        @SerializedName("ibanNum")
        var ibanNum: String = ""
        @SerializedName("incomingBalance")
        var incomingBalance: Double = 0.0
        // Unlike cards, this stays null when the key is missing, so a reader must handle null as
        // well as an empty list.
        @SerializedName("operations")
        var operations: List<Operation>? = null

        class Operation {
            @SerializedName("authorizationCode")
            var authorizationCode: String? = null
            @SerializedName("balanceDate")
            var balanceDate: String? = null
            @SerializedName("cardPAN")
            var cardPAN: String? = null
            @SerializedName("merchant")
            var merchant: String? = null
            @SerializedName("merchantCode")
            var merchantCode: String? = null
            /**
             * Nullable, unlike the contract's closingBalance, which falls back to 0.0; a missing
             * value here stays null instead of reading as zero.
             */
            @SerializedName("operationClosingBalance")
            var operationClosingBalance: Double? = null
            @SerializedName("operationDate")
            var operationDate: String? = null
            @SerializedName("operationName")
            var operationName: String? = null
            @SerializedName("typeCode")
            var typeCode: String? = null
            @SerializedName("operationSum")
            var operationSum: Double? = null
            @SerializedName("rrn")
            var rrn: String? = null
            @SerializedName("terminalId")
            var terminalId: String? = null
            @SerializedName("terminalLocation")
            var terminalLocation: String? = null
            /**
             * Held as an int like contractCurrency on the contract, and nullable, so both values
             * can be compared after a null check.
             */
            @SerializedName("transactionCurrency")
            var transactionCurrency: Int? = null
            @SerializedName("transactionDate")
            var transactionDate: String? = null
            @SerializedName("transactionSum")
            var transactionSum: Double? = null
        }
    }
}
