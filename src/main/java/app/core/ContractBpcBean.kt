/*
 * Holds a card contract's data as twelve nullable properties. Only this class can assign them.
 * Equality, hashing and string output are built by hand over the same twelve properties, so two
 * beans with matching values count as equal.
 */
package app.core

import java.math.BigDecimal
import java.util.Date

/**
 * Бин с данными карточного договора.
 */

class ContractBpcBean {
    /**
     * Every property keeps a private setter, so other code can read these values but never assign
     * them.
     */
    var contractBPCNum: Long? = null
        private set

    var cardHolderFIO: String? = null
        private set

    var cardNum: String? = null
        private set

    var cardPeriod: String? = null
        private set

    var cardStatus: String? = null
        private set

    var cardHolderName: String? = null
        private set

    var currentBalance: BigDecimal? = null
        private set

    var iban: String? = null
        private set

    var irreducibleBalance: BigDecimal? = null
        private set

    var lastDate: Date? = null
        private set

    var refillDate: Date? = null
        private set

    var expireDate: Boolean? = null
        private set


    /**
     * Beans are equal only when all twelve properties match pairwise. BigDecimal equality is
     * scale-sensitive, so balances of 1.0 and 1.00 make two beans unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContractBpcBean) return false

        if (contractBPCNum != other.contractBPCNum) return false
        if (cardHolderFIO != other.cardHolderFIO) return false
        if (cardNum != other.cardNum) return false
        if (cardPeriod != other.cardPeriod) return false
        if (cardStatus != other.cardStatus) return false
        if (cardHolderName != other.cardHolderName) return false
        if (currentBalance != other.currentBalance) return false
        if (iban != other.iban) return false
        if (irreducibleBalance != other.irreducibleBalance) return false
        // Date equality compares the millisecond instant.
        if (lastDate != other.lastDate) return false
        if (refillDate != other.refillDate) return false
        if (expireDate != other.expireDate) return false

        return true
    }

    /**
     * Folds the same twelve properties used by equals, so equal beans hash alike. Each null
     * contributes 0, and the running value is multiplied by 31 before the next hash is added. For
     * example, with only contractBPCNum set to 1, the result is 1 times 31 to the eleventh power,
     * wrapped as Int arithmetic on overflow.
     */
    override fun hashCode(): Int {
        var result = contractBPCNum?.hashCode() ?: 0
        result = 31 * result + (cardHolderFIO?.hashCode() ?: 0)
        result = 31 * result + (cardNum?.hashCode() ?: 0)
        result = 31 * result + (cardPeriod?.hashCode() ?: 0)
        result = 31 * result + (cardStatus?.hashCode() ?: 0)
        result = 31 * result + (cardHolderName?.hashCode() ?: 0)
        result = 31 * result + (currentBalance?.hashCode() ?: 0)
        result = 31 * result + (iban?.hashCode() ?: 0)
        result = 31 * result + (irreducibleBalance?.hashCode() ?: 0)
        result = 31 * result + (lastDate?.hashCode() ?: 0)
        result = 31 * result + (refillDate?.hashCode() ?: 0)
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property in declaration order, and null properties appear as the text null.
     */
    override fun toString(): String {
        return "ContractBPCBean(contractBPCNum=$contractBPCNum, cardHolderFIO=$cardHolderFIO, cardNum=$cardNum, cardPeriod=$cardPeriod, cardStatus=$cardStatus, cardHolderName=$cardHolderName, currentBalance=$currentBalance, iban=$iban, irreducibleBalance=$irreducibleBalance, lastDate=$lastDate, refillDate=$refillDate, expireDate=$expireDate)"
    }
}
