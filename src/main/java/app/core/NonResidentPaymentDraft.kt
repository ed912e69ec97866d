/*
 * Holds the editable state of a foreign-currency payment to a non-resident and turns it into a
 * DocumentValPaymentNonResidentBean. Values arrive in two ways: from the screen through the
 * setters, or from an existing DocumentBean through fillFromDocument. fillFromDocument reads the
 * document's paramsInMap keys and sends each value through those same setters. toPaymentBean
 * writes the fields back under the same keys, so a draft filled from a document reproduces it.
 * Several setters also push the value into a MutableLiveData for observers, so a plain field and
 * its LiveData stay in step only when changed through those setters. Contractor values are
 * gathered in extraParams and merged into the output map as a whole.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import quavavel.MBAccount
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.payment.table.Cell
import by.st.bmobile.beans.payment.table.TableObject
import by.st.bmobile.enumes.documents.QueryTypes
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean
import by.st.bmobile.payment_val_nonresident.DocumentValPaymentNonResidentBean
import app.core.AccountQueries.getAccountsForUser
import app.core.MBNumbersUtils.parseAmount
import java.util.Calendar

/**
 * Constructor arguments for otherInfo and translationCosts go straight into the backing fields, so
 * their setters do not run at construction. An empty otherInfo stays "" instead of null, and
 * translationCostsData starts null whatever translationCosts was given.
 */
class NonResidentPaymentDraft(
        var isQuick: Int = 0,
        var amount: String = "0.0",
        var purposeLine1: String = "",
        var purposeLine2: String? = null,
        otherInfo: String? = null,
        translationCosts: String = "",
        var dateVal: String? = null,
        var priority: String = "",
        var payerAccount: String = "",
        var correspondentAccount: String = "",
        var receiverName: String = "",
        var receiverBankCode: String = "",
        var currencyIso: String = "",
        var currencyCode: Int = -1,
        var receiverUnp: String = "",
        var mainRegNumber: String? = null,
        var receiverBankName: String = "",
        commissionAccount: String? = null,
        commissionIso: String? = null,
        var receiverCorrBankCode: String? = null,
        var receiverCorrBank: String? = null,
        var receiverCorrAccount: String? = null,
        var beneficiaryAddress: String = "",
        var beneficiaryPlace: String = "",
        var correspondentCbu: String? = null,
        var correspondentCountryReg: String? = null,
        var surcharge: Int = 0,
        var hideRegNumbers: Boolean = true,
        var registrationNumbers: List<String> = listOf()

) {
    /**
     * Filled only by fillFromContractor, keyed by document parameter names; values may be null
     * when the contractor lacks a field, and toPaymentBean copies them all, nulls included.
     */
    val extraParams: MutableMap<String, String?> = mutableMapOf()
    val orderMaxLength = 48

    /**
     * Mirrors isQuick as a Boolean for observers; setQuick updates both, while assigning isQuick
     * directly leaves this stale.
     */
    val isQuickData = MutableLiveData<Boolean>().apply { value = false }

    val purposeMaxLength = 140

    /**
     * Returns text only for a positive parsable amount: the default "0.0" gives 0.0, which is not
     * above zero, so "", and an unparsable value such as "abc" gives null and then "" through
     * orEmpty.
     */
    fun getAmountText() = amount.toDoubleOrNull()?.let {
        if (it > 0.0) {
            parseAmount(amount).toString()
        } else {
            ""
        }
    }.orEmpty()

    /**
     * Because setPurpose cuts at purposeMaxLength and a null second line adds nothing, this
     * returns the text that was passed to setPurpose.
     */
    val purposeFull get() = "$purposeLine1${purposeLine2 ?: ""}"

    // an empty text is stored as null
    var otherInfo: String? = otherInfo
            set(value) {
                // fillOtherInfo passes "" when AddInfo201 is missing, which this turns into null,
                // so toPaymentBean then writes null rather than an empty string.
                field = if (value.isNullOrEmpty()) null else value
            }

    var translationCosts: String = translationCosts
            set(value) {
                field = value
                // Publishes through LiveData.setValue, so this setter, and every fill method that
                // reaches it, must run on the main thread.
                translationCostsData.value = value
            }

    val translationCostsData = MutableLiveData<String?>().apply { value = null }

    var commissionAccount: String? = commissionAccount
            /**
             * Private setters leave setCommissionAccount as the only way to change the commission
             * account and currency, keeping them in step with commissionAccountData.
             */
            private set

    var commissionIso: String? = commissionIso
            private set

    val contractorData = MutableLiveData<ForeignContractorBean>()

    val payerAccountData = MutableLiveData<MBAccount?>().apply { value = null }

    val commissionAccountData = MutableLiveData<MBAccount?>().apply { value = null }

    val surchargeData = MutableLiveData<Boolean>().apply { value = false }


    /**
     * A null account clears the LiveData, the number and the currency together. Any empty currency
     * string is normalised to null, so AccCommCurr is written as null rather than "".
     */
    fun setCommissionAccount(value: MBAccount?) {
        commissionAccountData.value = value
        commissionAccount = value?.number
        commissionIso = value?.currCode?.toString()
        if (commissionIso.isNullOrEmpty()) {
            commissionIso = null
        }
    }

    /**
     * Copies a contractor into the draft: name, address, place and country registration go to
     * named fields, and the bank and account details go to extraParams under the keys that
     * fillContractor reads back.
     */
    fun fillFromContractor(value: ForeignContractorBean) {
        contractorData.value = value
        receiverName = value.name ?: ""

        extraParams["AccRec"] = value.account
        extraParams["Receiver"] = receiverName
        extraParams["BIC57"] = value.swift
        extraParams["Name57"] = value.bank
        extraParams["Name56"] = value.bankCorr
        extraParams["CorrBIC56"] = value.swiftCorr
        extraParams["Acc57"] = value.accountCorr
        beneficiaryAddress = value.beneficiarAddress ?: ""
        beneficiaryPlace = value.beneficiarPlace ?: ""
        // A null country registration becomes "", while any other value keeps only its digits; for
        // example "AB 12-3" becomes "123".
        correspondentCountryReg = if (value.countryReg == null) {
            ""
        } else {
            value.countryReg?.filter(Character::isDigit)
        }

        extraParams["KredCountryReg"] = correspondentCountryReg
        extraParams["BeneficiarAddress"] = beneficiaryAddress
        extraParams["BeneficiarPlace"] = beneficiaryPlace
        extraParams["BenIDNumber"] = value.benInn
    }

    /**
     * A null account resets number and ISO to "" and the code to -1, the same as the constructor
     * defaults.
     */
    fun setPayerAccount(value: MBAccount?) {
        payerAccountData.value = value
        payerAccount = value?.number ?: ""
        currencyIso = value?.currIso ?: ""
        currencyCode = value?.currCode ?: -1
    }

    fun setAmount(value: Double) {
        // Falls back to "0.0" when formatAmount yields null, so amount is never null.
        amount = value.formatAmount() ?: "0.0"
    }

    fun setDate(value: Calendar?) {
        // Uses the same dd.MM.yyyy pattern that toPaymentBean uses for Date; a null calendar
        // clears dateVal.
        dateVal = value?.let { DateUtils.convertDateToString(it.time, "dd.MM.yyyy") }
    }

    fun setQuick(value: Boolean) {
        isQuickData.value = value
        // Stored as 1 or 0 because toPaymentBean writes it as the string that fillIsQuick compares
        // with "1".
        isQuick = if (value) 1 else 0
    }

    fun setSurcharge(value: Boolean) {
        surchargeData.value = value
        // Same 1/0 encoding, written as OUROUR and read back by fillSurcharge.
        surcharge = if (value) 1 else 0
    }

    // text beyond purposeMaxLength goes to the second purpose line
    fun setPurpose(purpose: String) {
        if (purpose.length > purposeMaxLength) {
            purposeLine1 = purpose.substring(0, purposeMaxLength)
            purposeLine2 = purpose.substring(purposeMaxLength)
        } else {
            purposeLine1 = purpose
            purposeLine2 = null
        }
    }

    /**
     * Picks the first of the user's accounts matching both the AccComm number and the AccCommCurr
     * code. A null account list counts as empty, and with no match the commission account is
     * cleared.
     */
    fun fillCommissionAccount(copyDoc: DocumentBean, apl: FragmentActivity) {
        val paymentAccounts = getAccountsForUser(apl) ?: arrayListOf()
        val currCodeComm = copyDoc.paramsInMap["AccCommCurr"]?.toIntOrNull()
        val accountComm = paymentAccounts.firstOrNull { account ->
            account.number == copyDoc.paramsInMap["AccComm"] &&
                    account.currCode == currCodeComm
        }

        setCommissionAccount(accountComm)
    }

    /**
     * Rebuilds a contractor from the same keys fillFromContractor writes, so a copied document
     * round-trips through contractorData and extraParams.
     */
    fun fillContractor(copyDoc: DocumentBean) {
        val contractorBean = ForeignContractorBean().apply {
            account = copyDoc.paramsInMap["AccRec"]
            name = copyDoc.paramsInMap["Receiver"]
            swift = copyDoc.paramsInMap["BIC57"]
            benInn = copyDoc.paramsInMap["BenIDNumber"]
            bank = copyDoc.paramsInMap["Name57"]
            swiftCorr = copyDoc.paramsInMap["CorrBIC56"]
            bankCorr = copyDoc.paramsInMap["Name56"]
            accountCorr = copyDoc.paramsInMap["Acc57"]
            beneficiarAddress = copyDoc.paramsInMap["BeneficiarAddress"]
            beneficiarPlace = copyDoc.paramsInMap["BeneficiarPlace"]
            countryReg = copyDoc.paramsInMap["KredCountryReg"]
        }
        fillFromContractor(contractorBean)
    }

    fun fillPayerAccount(copyDoc: DocumentBean, apl: FragmentActivity) {
        val paymentAccounts = getAccountsForUser(apl) ?: arrayListOf()
        // When 026 is missing or not an integer, -55 is used for the comparison instead of null.
        val currCodePayment = copyDoc.paramsInMap["026"]?.toIntOrNull() ?: -55
        val paymentAccount = paymentAccounts.firstOrNull { account ->
            account.number == copyDoc.paramsInMap["Acc"] &&
                    account.currCode == currCodePayment
        }

        setPayerAccount(paymentAccount)
    }

    fun fillAmount(copyDoc: DocumentBean) {
        // A missing or non-numeric 005 passes null into formatAmount, and the result falls back to
        // "0.0" if that yields null.
        amount = copyDoc.paramsInMap["005"]
            ?.toDoubleOrNull()
            .formatAmount() ?: "0.0"
    }

    fun fillDate(copyDoc: DocumentBean) {
        // Copied as stored in the document, without reparsing into dd.MM.yyyy.
        dateVal = copyDoc.paramsInMap["DateVal"]
    }

    /**
     * A null bean changes nothing. The account lookups need the activity, and several steps set
     * LiveData values, so this must be called on the main thread. Every value is overwritten, so
     * missing keys reset fields to their empty defaults rather than keeping earlier input.
     */
    fun fillFromDocument(bean: DocumentBean?, apl: FragmentActivity){
        bean?.let {
            fillIsQuick(it)
            fillAmount(it)
            fillPurpose(it)
            fillOtherInfo(it)
            fillTranslationCosts(it)
            fillDate(it)
            fillPriority(it)
            fillRegNumbers(it)
            fillPayerAccount(it, apl)
            fillCommissionAccount(it, apl)
            fillContractor(it)
            fillSurcharge(it)
        }
    }

    fun fillIsQuick(copyDoc: DocumentBean) {
        val isQuick = copyDoc.paramsInMap["IsQuick"]
        // Any value other than "1", including a missing key, turns quick mode off.
        setQuick(isQuick == "1")
    }

    fun fillSurcharge(copyDoc: DocumentBean) {
        val isSurcharge = copyDoc.paramsInMap["OUROUR"]
        setSurcharge(isSurcharge == "1")
    }

    fun fillPurpose(copyDoc: DocumentBean) {
        // Joins both stored parts and splits them again at purposeMaxLength, so a document split
        // elsewhere is redistributed.
        setPurpose(
                "${copyDoc.paramsInMap["OrderOfPayment"].orEmpty()}${copyDoc.paramsInMap["OrderOfPayment2"].orEmpty()}"
        )
    }

    fun fillPriority(copyDoc: DocumentBean) {
        priority = copyDoc.paramsInMap["OchPlat"] ?: ""
    }

    fun fillOtherInfo(copyDoc: DocumentBean) {
        otherInfo = copyDoc.paramsInMap["AddInfo201"] ?: ""
    }

    fun fillRegNumbers(copyDoc: DocumentBean) {

        // A missing PSPNum3 gives "" rather than null.
        mainRegNumber = copyDoc.paramsInMap["PSPNum3"] ?: ""

        // Splits on ";" and drops blank entries; "A;;B; " gives [A, B], and a missing key gives
        // "", which splits into one blank entry and so yields an empty list.
        registrationNumbers = copyDoc.paramsInMap["PSPField2"].orEmpty().split(";").filter { !it.isBlank() }
    }

    fun fillTranslationCosts(copyDoc: DocumentBean) {
        // Goes through the setter, so translationCostsData is updated too.
        translationCosts = copyDoc.paramsInMap["E"] ?: ""
    }

    fun initFromDocument(bean: DocumentBean?, apl: FragmentActivity) = fillFromDocument(bean, apl)

    // The accessors the non-resident payment screen calls by their getter and setter names.
    @JvmName("payerAccountLive") fun getPayerAccountData() = payerAccountData
    /**
     * The explicit JvmName is needed because the property getter already takes the JVM name
     * getContractorData; the other renamed accessors avoid the same clash.
     */
    @JvmName("contractorLive") fun getContractorData() = contractorData
    @JvmName("commissionAccountLive") fun getCommissionAccountData() = commissionAccountData
    @JvmName("surchargeLive") fun getSurchargeData() = surchargeData
    @JvmName("translationCostsLive") fun getTranslationCostsData() = translationCostsData
    /**
     * Not renamed: a property named isQuickData gets a JVM getter called isQuickData, so this name
     * does not collide.
     */
    fun getIsQuickData() = isQuickData
    /**
     * Returns the display text from getAmountText, not the raw amount string.
     */
    @JvmName("amountText") fun getAmount() = getAmountText()
    @JvmName("translationCostsValue") fun getTranslationCosts() = translationCosts
    @JvmName("updateTranslationCosts") fun setTranslationCosts(value: String) { translationCosts = value }
    @JvmName("fullPurpose") fun getPurposeFull() = purposeFull
    @JvmName("otherInfoValue") fun getOtherInfo() = otherInfo
    @JvmName("updateOtherInfo") fun setOtherInfo(value: String?) { otherInfo = value }
    @JvmName("priorityValue") fun getPriority() = priority
    @JvmName("updatePriority") fun setPriority(value: String) { priority = value }
    fun getDate() = dateVal
    @JvmName("updateHideRegNumbers") fun setHideRegNumbers(value: Boolean) { hideRegNumbers = value }
    @JvmName("mainRegNumberValue") fun getMainRegNumber() = mainRegNumber
    @JvmName("updateMainRegNumber") fun setMainRegNumber(value: String?) { mainRegNumber = value }
    fun getRegNumbers() = registrationNumbers
    fun setRegNumbers(value: List<String>) { registrationNumbers = value }

    /**
     * Builds the outgoing bean on top of the start document's parameters, then overwrites the
     * payment keys with the draft's values.
     */
    fun toPaymentBean(paymentStartBean: ParamDocument): DocumentValPaymentNonResidentBean {

        var bean = DocumentValPaymentNonResidentBean()
        bean.paramsInMap = paymentStartBean.paramsInMap ?: emptyMap()

        bean.type = QueryTypes.VAL48_NON_RESIDENT.type

        bean.paramsInMap["Number"] = paymentStartBean.paramsInMap["Number"]
        bean.account = payerAccount

        val date = Calendar.getInstance()

        // Date is always the moment of conversion; the user's value date travels separately as
        // DateVal.
        bean.paramsInMap["Date"] = DateUtils.convertDateToString(date.time, "dd.MM.yyyy")


        bean.paramsInMap["IsQuick"] = isQuick.toString()

        bean.paramsInMap["005"] = amount
        bean.paramsInMap["OrderOfPayment"] = purposeLine1
        bean.paramsInMap["OrderOfPayment2"] = purposeLine2
        bean.paramsInMap["AddInfo201"] = otherInfo
        bean.paramsInMap["E"] = translationCosts

        bean.paramsInMap["DateVal"] = dateVal

        bean.paramsInMap["OchPlat"] = priority

        bean.paramsInMap["Acc"] = payerAccount

        // Both currency keys come from the payer account; without one they are "-1" and "".
        bean.paramsInMap["026"] = currencyCode.toString()
        bean.paramsInMap["I32"] = currencyIso

        // Merged after the payment keys and before AccComm and AccCommCurr, so the commission
        // values set below are the ones that remain.
        bean.paramsInMap.putAll(extraParams)

        bean.paramsInMap["AccComm"] = commissionAccount
        bean.paramsInMap["AccCommCurr"] = commissionIso

        // With hideRegNumbers true, the default, neither PSPNum3 nor the table is sent and
        // PSPNoReg is "1". Otherwise, each registration number becomes one table row.
        if (!hideRegNumbers) {
            bean.paramsInMap["PSPNum3"] = mainRegNumber
            bean.table = toTableObjects(registrationNumbers)
        }

        bean.paramsInMap["PSPNoReg"] = if (hideRegNumbers) "1" else "0"
        bean.paramsInMap["OUROUR"] = surcharge.toString()
        bean.paramsInMap["Option56"] = "A"
        bean.paramsInMap["Option59"] = "Z"

        bean.isVal = true
        // Mirrors the 026 parameter as a typed field.
        bean.currCode = currencyCode
        return bean
    }

    /**
     * Produces one TableObject per string, each with a single NumPP3 cell; an empty list gives an
     * empty ArrayList.
     */
    fun toTableObjects(list: List<String>): ArrayList<TableObject> = list.map {
        TableObject().apply {
            cellList = listOf(Cell("NumPP3", it))
        }
    }.toCollection(ArrayList())

    /**
     * Compares the value fields only: extraParams and the LiveData holders are excluded, so drafts
     * whose extraParams differ while named fields match compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NonResidentPaymentDraft) return false

        if (isQuick != other.isQuick) return false
        if (amount != other.amount) return false
        if (purposeLine1 != other.purposeLine1) return false
        if (purposeLine2 != other.purposeLine2) return false
        if (otherInfo != other.otherInfo) return false
        if (translationCosts != other.translationCosts) return false
        if (dateVal != other.dateVal) return false
        if (priority != other.priority) return false
        if (payerAccount != other.payerAccount) return false
        if (correspondentAccount != other.correspondentAccount) return false
        if (receiverName != other.receiverName) return false
        if (receiverBankCode != other.receiverBankCode) return false
        if (currencyIso != other.currencyIso) return false
        if (currencyCode != other.currencyCode) return false
        if (receiverUnp != other.receiverUnp) return false
        if (mainRegNumber != other.mainRegNumber) return false
        if (receiverBankName != other.receiverBankName) return false
        if (commissionAccount != other.commissionAccount) return false
        if (commissionIso != other.commissionIso) return false
        if (receiverCorrBankCode != other.receiverCorrBankCode) return false
        if (receiverCorrBank != other.receiverCorrBank) return false
        if (receiverCorrAccount != other.receiverCorrAccount) return false
        if (beneficiaryAddress != other.beneficiaryAddress) return false
        if (beneficiaryPlace != other.beneficiaryPlace) return false
        if (correspondentCbu != other.correspondentCbu) return false
        if (correspondentCountryReg != other.correspondentCountryReg) return false
        if (surcharge != other.surcharge) return false
        if (hideRegNumbers != other.hideRegNumbers) return false
        if (registrationNumbers != other.registrationNumbers) return false

        return true
    }

    /**
     * Combines the same fields in the same order as equals, with nulls as 0 and the Boolean as 1
     * or 0, so equal drafts hash equally.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + isQuick
        result = 31 * result + amount.hashCode()
        result = 31 * result + purposeLine1.hashCode()
        result = 31 * result + (purposeLine2?.hashCode() ?: 0)
        result = 31 * result + (otherInfo?.hashCode() ?: 0)
        result = 31 * result + translationCosts.hashCode()
        result = 31 * result + (dateVal?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        result = 31 * result + payerAccount.hashCode()
        result = 31 * result + correspondentAccount.hashCode()
        result = 31 * result + receiverName.hashCode()
        result = 31 * result + receiverBankCode.hashCode()
        result = 31 * result + currencyIso.hashCode()
        result = 31 * result + currencyCode
        result = 31 * result + receiverUnp.hashCode()
        result = 31 * result + (mainRegNumber?.hashCode() ?: 0)
        result = 31 * result + receiverBankName.hashCode()
        result = 31 * result + (commissionAccount?.hashCode() ?: 0)
        result = 31 * result + (commissionIso?.hashCode() ?: 0)
        result = 31 * result + (receiverCorrBankCode?.hashCode() ?: 0)
        result = 31 * result + (receiverCorrBank?.hashCode() ?: 0)
        result = 31 * result + (receiverCorrAccount?.hashCode() ?: 0)
        result = 31 * result + beneficiaryAddress.hashCode()
        result = 31 * result + beneficiaryPlace.hashCode()
        result = 31 * result + (correspondentCbu?.hashCode() ?: 0)
        result = 31 * result + (correspondentCountryReg?.hashCode() ?: 0)
        result = 31 * result + surcharge
        result = 31 * result + (if (hideRegNumbers) 1 else 0)
        result = 31 * result + registrationNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        // Uses its own short labels instead of the property names and omits extraParams and the
        // LiveData values, so log searches must use these labels.
        return "ValPaymentNonResidentCreator(" +
                "isQuick=$isQuick" +
                ", amount=$amount" +
                ", nazn1=$purposeLine1" +
                ", nazn2=$purposeLine2" +
                ", otherInfo=$otherInfo" +
                ", translation\u0421osts=$translationCosts" +
                ", dateVal=$dateVal" +
                ", ocher=$priority" +
                ", payerAcc=$payerAccount" +
                ", corresondentAcc=$correspondentAccount" +
                ", nameReciver=$receiverName" +
                ", reciverBankCode=$receiverBankCode" +
                ", currIso=$currencyIso" +
                ", currCode=$currencyCode" +
                ", reciverUNP=$receiverUnp" +
                ", mainRegNumber=$mainRegNumber" +
                ", reciverBankName=$receiverBankName" +
                ", comissionAccount=$commissionAccount" +
                ", comissionISO=$commissionIso" +
                ", reciverCorrBankCode=$receiverCorrBankCode" +
                ", reciverCorrBank=$receiverCorrBank" +
                ", reciverCorrAccount=$receiverCorrAccount" +
                ", benfAddress=$beneficiaryAddress" +
                ", benfPlace=$beneficiaryPlace" +
                ", corrCbu=$correspondentCbu" +
                ", corrCountryReg=$correspondentCountryReg" +
                ", isSurcharge=$surcharge" +
                ", isNoNeedRegisterAndHideNubers=$hideRegNumbers" +
                ", regNumbersAdditionList=$registrationNumbers" +
                ")"
    }
}
