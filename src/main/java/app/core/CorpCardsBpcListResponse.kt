package app.core

import com.google.gson.annotations.SerializedName

/**
 * The cards of one card contract (corpContractsBPCList), with the contract's currency.
 */
class CorpCardsBpcListResponse {
    @SerializedName("contractCurrency")
    var contractCurrency: Int? = null

    @SerializedName("cards")
    var cards: List<ContractBpcBean>? = null
}
