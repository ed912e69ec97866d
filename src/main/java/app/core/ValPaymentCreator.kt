/*
 * Keeps the editable state of a currency payment form and converts it to and from a document's
 * string parameter map. Each copy method reads its keys from an existing document's paramsInMap.
 * Most of them pass the value through the matching setter, so copied data is normalised the same
 * way as typed input. copyAll runs every copy method in turn. Several setters also update
 * MutableLiveData fields that a screen observes, so they must run on the main thread.
 * toPaymentBean writes each constructor field back under the same keys, together with today's
 * date; as a data class, equals, hashCode and copy cover only the constructor fields.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import quavavel.MBAccount
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.payment_val.DocumentValPaymentBean
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean
import java.util.Calendar

/** Holds the fields of a currency payment and maps them to and from document parameters. */
data class ValPaymentCreator(
        private var isQuick: Int = 0,
        private var amount: String = "0.0",
        private var nazn1: String = "",
        private var nazn2: String? = null,
        private var otherInfo: String? = null,
        private var translationСosts: String = "",

        private var unp: String? = null,
        private var otherDate: String? = null,
        private var authorizedDate: String? = null,
        private var isNotRegister: Int = 1,
        private var actDate: String? = null,
        private var paymentCode: String? = null,

        private var ocher: String = "",
        private var authorityDocNumber: String? = null,
        private var actNumber: String? = null,

        private var payerAcc: String = "",
        private var corresondentAcc: String = "",
        private var nameReciver: String = "",
        private var reciverBankCode: String = "",
        private var currCode: Int = -1,
        private var reciverUNP: String = "",
        private var regNumber: String? = null,
        private var reciverBankName: String = "",

        private var comissionAccount: String? = null,
        private var comissionISO: String? = null,

        private var reciverCorrBankCode: String? = null,
        private var reciverCorrBank: String? = null,
        private var reciverCorrAccount: String? = null,
        private var benfAddress: String = "",
        private var benfPlace: String = "",
        private var authorityBody: String? = null,
        private var corrCbu: String? = null,
        private var corrCountryReg: String? = null
) {

    // Only some keys are exposed through these getters, so other code can read those parameters
    // from a document; the rest are used only by the copy methods and toPaymentBean below.
    companion object {
        fun getAmountKey(): String {
            return keyAmount
        }

        fun getCorrBenBankKey(): String {
            return keyCorrBenBank
        }

        fun getCorrBankCodeKey(): String {
            return keyCorrBankCode
        }

        fun getAccCommKey(): String {
            return keyAccComm
        }

        fun getAccRecKey(): String {
            return keyAccRec
        }

        fun getCurrCodeKey(): String {
            return keyCurrCode
        }

        fun getDateKey(): String {
            return keyDate
        }

        fun getReceiverKey(): String {
            return keyReceiver
        }

        fun getOrderOfPaymentKey(): String {
            return keyOrderOfPayment
        }

        fun getOrderOfPayment2Key(): String {
            return keyOrderOfPayment2
        }

        fun getNumberKey(): String {
            return keyNumber
        }

        fun getOchPlatKey(): String {
            return keyOcher
        }

        fun getDeadlineKey(): String {
            return keyDeadline
        }

        fun getPaymentCodeKey(): String {
            return keyPaymentCode
        }

        fun getAccKey(): String {
            return keyAcc
        }

        fun getBankCodeKey(): String {
            return keyBankCode
        }

        fun getBankNameKey(): String {
            return keyBankName
        }

        fun getCorrAccKey(): String {
            return keyCorrAcc
        }

        fun getUnnRecKey(): String {
            return keyUnnRec
        }

        fun getTranslationCostsKey(): String {
            return keyTranslationCosts
        }


        private var keyIsQuick = "IsQuick"
        private var keyAmount = "005"
        private var keyOrderOfPayment = "OrderOfPayment"
        private var keyOrderOfPayment2 = "OrderOfPayment2"
        private var keyPaymentAddInfo = "PaymentAddInfo"
        private var keyTranslationCosts = "E"
        private var keyUnp = "UNN2"
        private var keyDeadline = "SrokPlt"
        private var keyExecDocDate = "ExecDocDate"
        private var keyActDate = "LegislativeActDate"
        private var keyPspNoReg = "PSPNoReg"
        private var keyPaymentCode = "NCode"

        private var keyOcher = "OchPlat"
        private var keyExecDocNumber = "ExecDocNumber"
        private var keyActNumber = "LegislativeActNum"

        private var keyNumber = "Number"
        private var keyAcc = "Acc"
        private var keyAccRec = "AccRec"
        private var keyReceiver = "Receiver"
        private var keyBankCode = "BankCode"
        private var keyCurrCode = "026"
        private var keyUnnRec = "UNNRec"
        private var keyRegNumber = "PSPNum3"
        private var keyBankName = "BankName"
        private var keyDate = "Date"
        private var keyAccComm = "AccComm"
        private var keyAccCommCurr = "AccCommCurr"

        private var keyCorrBankCode = "CorrBankCode"
        private var keyCorrBenBank = "CorrBenBank"
        private var keyCorrAcc = "CorrAcc"

        private var keyBeneficiarAddress = "BeneficiarAddress"
        private var keyBeneficiarPlace = "BeneficiarPlace"
        private var keyNameAuthority = "NameAuthority"
        private var keyCbu2 = "CBU2"
        private var keyPcc = "PCC"
    }

    private val docType = 18
    // setPurpose splits the purpose text at this length into the two OrderOfPayment parameters.
    private val maxPurposeLength = 140

    private val isQuickLive = MutableLiveData<Boolean>().apply { value = false }

    // Starts as null even though the translationСosts field starts as "", so observers see null
    // until setTranslationCosts runs.
    private val translationCostsLive = MutableLiveData<String>().apply { value = null }

    // Starts as true, matching the isNotRegister default of 1.
    private val isNotRegisterLive = MutableLiveData<Boolean>().apply { value = true }
    private val contractorLive = MutableLiveData<ForeignContractorBean>()
    // Both account LiveData start as null and are changed only by their setters, which also update
    // the matching plain fields.
    private val payerAccountLive = MutableLiveData<MBAccount>().apply { value = null }
    private val commissionAccountLive = MutableLiveData<MBAccount>().apply { value = null }
    private val actNumberLive = MutableLiveData<String>().apply { value = null }

    fun copyAuthorityBody(copyDoc: DocumentBean) {
        setAuthorityBody(copyDoc.paramsInMap[keyNameAuthority])
    }

    fun setPaymentCode(txt: String) {
        // Empty input becomes null, so toPaymentBean then writes a null NCode. copyPaymentCode
        // assigns directly and skips this step.
        this.paymentCode = if (txt.isEmpty()) null else txt
    }

    fun copyAuthorityDocNumber(copyDoc: DocumentBean) {
        setAuthorityDocNumber(copyDoc.paramsInMap[keyExecDocNumber] ?: "")
    }

    fun setRegNumber(txt: String) {
        // Expects 17 characters with no slashes. For example, "12345612345612345" becomes
        // "123456/123456/12345". Empty input gives null. Any other length stores a fixed text
        // instead of a number, and isRegNumberValid rejects that text because it has no slashes.
        regNumber = when {
            txt.isEmpty() -> null
            txt.length != 17 -> {
                "не та длинна"
            }
            else -> {
                try {
                    val str1 = txt.substring(0, 6)
                    val str2 = txt.substring(6, 12)
                    val str3 = txt.substring(12, 17)
                    "$str1/$str2/$str3"
                } catch (e: Exception) {
                    "чушь"
                }
            }
        }
    }


    fun copyOtherDate(copyDoc: DocumentBean) {
        otherDate = copyDoc.paramsInMap[keyDeadline]
    }

    fun copyAuthorizedDate(copyDoc: DocumentBean) {
        authorizedDate = copyDoc.paramsInMap[keyExecDocDate]
    }

    // A null bean leaves every field unchanged. Both account lookups go through the same user
    // account list, and copyContractor rebuilds the receiver fields from the document's keys.
    fun copyAll(bean: DocumentBean?, apl: FragmentActivity) {
        bean?.let {
            copyIsQuick(it)
            copyAmount(it)
            copyPurpose(it)
            copyOtherInfo(it)
            copyTranslationCosts(it)
            copyUnp(it)
            copyOtherDate(it)
            copyAuthorizedDate(it)
            copyActDate(it)
            copyActNumber(it)
            copyPaymentCode(it)
            copyOcher(it)
            copyAuthorityDocNumber(it)
            copyRegNumber(it)
            copyIsNotRegister(it)
            copyPayerAccount(it, apl)
            copyCommissionAccount(it, apl)
            copyContractor(it)
            copyAuthorityBody(it)
        }
    }

    fun setTranslationCosts(value: String) {
        this.translationСosts = value
        // Keeps the plain field and the observed value in step. This is the only setter that moves
        // translationCostsLive away from its initial null.
        translationCostsLive.value = value
    }

    fun setUnp(text: String) {
        this.unp = if (text.isEmpty()) null else text
    }

    fun copyIsNotRegister(copyDoc: DocumentBean) {
        val s = copyDoc.paramsInMap[keyPspNoReg]
        // A missing or non-numeric value counts as 0, so the flag ends up false even though the
        // default is true.
        val b = s?.toIntOrNull() ?: 0
        setIsNotRegister(b != 0)
    }

    /** Checks the "XXXXXX/XXXXXX/XXXXX" form; the first part carries a month (3..4) and a day (5..6). */
    fun isRegNumberValid(): Boolean {
        // A null regNumber is treated as valid. When regNumber is set, the split must give three
        // parts of lengths 6, 6 and 5, checked in that order. Parsing errors or a missing part
        // fall into the catch block and return false. For example, "123456/123456/12345" reads 34
        // as the month, which fails the upper bound of 12.
        return regNumber?.let {
            if (regNumber == "") return true
            try {
                val parts = regNumber!!.split("/")
                val isValid = 6 == parts[0].length &&
                        6 == parts[1].length &&
                        5 == parts[2].length &&
                        0 < parts[0].substring(2, 4).toInt() &&
                        13 > parts[0].substring(2, 4).toInt() &&
                        0 < parts[0].substring(4, 6).toInt() &&
                        32 > parts[0].substring(4, 6).toInt()
                isValid
            } catch (e: Exception) {
                false
            }
        } ?: true
    }

    fun copyIsQuick(copyDoc: DocumentBean) {
        val s = copyDoc.paramsInMap[keyIsQuick]
        // Only the exact text "1" turns the flag on. Any other value or a missing key turns it
        // off.
        setIsQuick(s == "1")
    }

    fun copyPurpose(copyDoc: DocumentBean) {
        // Rejoins both stored halves before splitting them again, so the 140-character boundary is
        // applied afresh.
        setPurpose((copyDoc.paramsInMap[keyOrderOfPayment] ?: "") +
                (copyDoc.paramsInMap[keyOrderOfPayment2] ?: ""))
    }

    fun copyOcher(copyDoc: DocumentBean) {
        setOcher(copyDoc.paramsInMap[keyOcher] ?: "")
    }

    fun copyActDate(copyDoc: DocumentBean) {
        actDate = copyDoc.paramsInMap[keyActDate]
    }

    fun copyOtherInfo(copyDoc: DocumentBean) {
        setOtherInfo(copyDoc.paramsInMap[keyPaymentAddInfo] ?: "")
    }

    fun copyPaymentCode(copyDoc: DocumentBean) {
        paymentCode = copyDoc.paramsInMap[keyPaymentCode]
    }

    fun copyRegNumber(copyDoc: DocumentBean) {
        val paramsInMapStr = copyDoc.paramsInMap[keyRegNumber] ?: ""
        // Strips slashes so that a stored "123456/123456/12345" reaches setRegNumber as 17
        // characters and is formatted the same way again.
        setRegNumber(paramsInMapStr.replace("/", ""))
    }

    fun copyTranslationCosts(copyDoc: DocumentBean) {
        setTranslationCosts(copyDoc.paramsInMap[keyTranslationCosts] ?: "")
    }

    fun copyUnp(copyDoc: DocumentBean) {
        setUnp(copyDoc.paramsInMap[keyUnp] ?: "")
    }

    fun toPaymentBean(paymentStartBean: ParamDocument): DocumentValPaymentBean {
        val docBean = DocumentValPaymentBean()
        // Starts from the parameter map of paymentStartBean and then overwrites the keys below
        // with this object's state.
        docBean.paramsInMap = paymentStartBean.paramsInMap ?: emptyMap()
        docBean.type = docType
        val paramsInMap = docBean.paramsInMap
        paramsInMap[keyNumber] = paymentStartBean.paramsInMap[keyNumber]
        docBean.account = this.payerAcc
        // The Date parameter is always the moment this method runs, formatted dd.MM.yyyy. It is
        // never taken from a copied document.
        val string = DateUtils.convertDateToString(Calendar.getInstance().time, "dd.MM.yyyy")
        paramsInMap[keyDate] = string

        // The flags are written as "1" or "0". This matches what copyIsQuick and copyIsNotRegister
        // read back.
        paramsInMap[keyIsQuick] = this.isQuick.toString()

        paramsInMap[keyAmount] = this.amount
        paramsInMap[keyOrderOfPayment] = this.nazn1
        paramsInMap[keyOrderOfPayment2] = this.nazn2
        paramsInMap[keyPaymentAddInfo] = this.otherInfo

        paramsInMap[keyTranslationCosts] = this.translationСosts
        paramsInMap[keyUnp] = this.unp
        paramsInMap[keyDeadline] = this.otherDate
        paramsInMap[keyExecDocDate] = this.authorizedDate
        paramsInMap[keyActDate] = this.actDate
        paramsInMap[keyPspNoReg] = this.isNotRegister.toString()
        paramsInMap[keyPaymentCode] = this.paymentCode
        paramsInMap[keyOcher] = this.ocher
        paramsInMap[keyExecDocNumber] = this.authorityDocNumber
        paramsInMap[keyActNumber] = this.actNumber

        paramsInMap[keyAcc] = this.payerAcc
        paramsInMap[keyAccRec] = this.corresondentAcc
        paramsInMap[keyReceiver] = this.nameReciver

        paramsInMap[keyBankCode] = this.reciverBankCode
        // This holds -1 when no payer account is set, because setPayerAccount uses -1 as its
        // fallback.
        paramsInMap[keyCurrCode] = this.currCode.toString()
        paramsInMap[keyBankName] = this.reciverBankName
        paramsInMap[keyUnnRec] = this.reciverUNP

        paramsInMap[keyAccComm] = this.comissionAccount
        paramsInMap[keyAccCommCurr] = this.comissionISO

        paramsInMap[keyCorrBankCode] = this.reciverCorrBankCode
        paramsInMap[keyCorrBenBank] = this.reciverCorrBank
        paramsInMap[keyCorrAcc] = this.reciverCorrAccount

        paramsInMap[keyRegNumber] = this.regNumber
        paramsInMap[keyBeneficiarAddress] = benfAddress
        paramsInMap[keyBeneficiarPlace] = benfPlace
        paramsInMap[keyNameAuthority] = authorityBody
        paramsInMap[keyCbu2] = corrCbu
        paramsInMap[keyPcc] = corrCountryReg
        // Every bean built here gets a fixed TypeBank value.
        paramsInMap["TypeBank"] = "1"

        docBean.setVal(true)
        docBean.setCurrCode(currCode)
        return docBean
    }


    fun getCommissionAccountLive(): MutableLiveData<MBAccount> {
        return commissionAccountLive
    }

    // The names the currency payment screen uses for the fields above and below.
    fun fillFromDocument(bean: DocumentBean?, apl: FragmentActivity) = copyAll(bean, apl)
    fun setAccount(account: MBAccount?) = setPayerAccount(account)
    fun payerAccount() = getPayerAccountLive()
    fun contractor() = getContractorLive()
    fun commissionAccount() = getCommissionAccountLive()
    fun setFasterPayment(value: Boolean) = setIsQuick(value)
    fun fasterPayment() = getIsQuickLive()
    fun amount() = getAmountString()
    fun setPaymentPurpose(value: String) = setPurpose(value)
    fun paymentPurpose() = getFullPurpose()
    fun setAdditionalInfo(text: String) = setOtherInfo(text)
    fun additionalInfo() = getOtherInfo()
    // The getter gets a different JVM name so it does not clash with the explicit
    // getTranslationCosts() function, which would otherwise have the same JVM signature.
    @get:JvmName("translationCostsValue") val translationCosts: String get() = getTranslationCosts()
    fun setTranslationCostsType(value: String) = setTranslationCosts(value)
    fun translationCostsLiveData() = getTranslationCostsLive()
    fun unp() = getUnp()
    fun otherDate() = getOtherDate()
    fun setNotRegistered(value: Boolean) = setIsNotRegister(value)
    fun notRegistered() = getIsNotRegisterLive()
    fun authorizedDate() = getAuthorizedDate()
    fun actDate() = getActDate()
    fun paymentCode() = getPaymentCode()
    fun setPaymentPriority(value: String) = setOcher(value)
    fun paymentPriority() = getOcher()
    fun setAuthorizedNumber(text: String) = setAuthorityDocNumber(text)
    fun authorizedNumber() = getAuthorityDocNumber()
    fun setAuthorizedBody(text: String?) = setAuthorityBody(text)
    fun authorizedBody() = getAuthorityBody()
    fun actNumber() = getActNumber()
    fun actNumberLiveData() = getActNumberLive()
    fun setRegisterNumber(text: String) = setRegNumber(text)
    fun registerNumber() = getRegNumber()
    /** The document type the confirmation screen shows this payment as. */
    fun confirmInfo() = getDocType()

    fun getContractorLive(): MutableLiveData<ForeignContractorBean> {
        return contractorLive
    }

    fun getPayerAccountLive(): MutableLiveData<MBAccount> {
        return payerAccountLive
    }

    fun getActDate(): String? {
        return actDate
    }

    fun getActNumber(): String? {
        return actNumber
    }

    fun getActNumberLive(): MutableLiveData<String> {
        return actNumberLive
    }

    fun getAmountString(): String {
        // The elvis operator binds tighter than the comparison, so an unparseable amount is
        // treated as 0.0. Any amount that is not positive, such as the default "0.0", gives an
        // empty string instead of a formatted value.
        return if (amount.toDoubleOrNull() ?: 0.0 > 0) {
            AccountFormatter.formatAmount(amount).toString()
        } else ""
    }

    fun getAuthorityBody(): String? {
        return authorityBody
    }

    fun getAuthorityDocNumber(): String? {
        return authorityDocNumber
    }

    fun getAuthorizedDate(): String? {
        return authorizedDate
    }

    fun getDocType(): Int {
        return docType
    }

    fun getFullPurpose(): String {
        // Reverses setPurpose: a 200-character purpose stored as 140 plus 60 characters comes back
        // whole.
        return nazn1 + (nazn2 ?: "")
    }

    fun getOcher(): String {
        return ocher
    }

    fun getOtherDate(): String {
        return otherDate ?: ""
    }

    fun getOtherInfo(): String? {
        return otherInfo
    }

    fun getPaymentCode(): String? {
        return paymentCode
    }

    fun getRegNumber(): String? {
        return regNumber
    }

    fun getTranslationCosts(): String {
        return translationСosts
    }

    fun getTranslationCostsLive(): MutableLiveData<String> {
        return translationCostsLive
    }

    fun getUnp(): String? {
        return unp
    }


    fun getIsNotRegisterLive(): MutableLiveData<Boolean> {
        return isNotRegisterLive
    }

    fun getIsQuickLive(): MutableLiveData<Boolean> {
        return this.isQuickLive
    }


    fun setCommissionAccount(account: MBAccount?) {
        commissionAccountLive.value = account
        comissionAccount = account?.number
        // The commission currency is the account's currCode written as text. It is null when there
        // is no account or the account has no currency code.
        this.comissionISO = if (account != null && account.currCode != null)
            account.currCode.toString()
        else null

        if (this.comissionISO.isNullOrEmpty()) {
            this.comissionISO = null
        }
    }


    fun setContractor(value: ForeignContractorBean) {
        this.contractorLive.value = value
        // Nullable bean values become "" for most receiver fields, but the correspondent bank
        // fields and cbu keep null. toPaymentBean therefore writes "" for the first group and null
        // for the second.
        corresondentAcc = value.account ?: ""

        nameReciver = value.name ?: ""
        reciverBankCode = value.bankMfo ?: ""
        reciverUNP = value.unp ?: ""
        reciverBankName = value.bank ?: ""

        reciverCorrBankCode = value.bankMfoCorr
        reciverCorrBank = value.bankCorr
        reciverCorrAccount = value.accountCorr

        benfAddress = value.beneficiarAddress ?: ""
        benfPlace = value.beneficiarPlace ?: ""
        corrCbu = value.cbu
        corrCountryReg = value.countryReg ?: ""
    }


    fun setPayerAccount(account: MBAccount?) {
        payerAccountLive.value = account
        // Clearing the account resets the number to "" and the currency to -1. toPaymentBean then
        // writes these values into Acc, account and the currency code.
        payerAcc = account?.number ?: ""
        currCode = account?.currCode ?: -1
    }

    fun setActDate(calendar: Calendar?) {
        // A null calendar clears the date. Otherwise the date is stored as text in the same
        // dd.MM.yyyy form as the other dates.
        this.actDate = calendar?.let {
            DateUtils.convertDateToString(calendar.time, "dd.MM.yyyy")
        }
    }

    fun setActNumber(text: String) {
        this.actNumber = if (text.isEmpty()) null else text
        // Publishes the normalised value, so observers get null rather than an empty string.
        actNumberLive.value = this.actNumber
    }

    fun setAmount(d: Double) {
        // If the formatter returns null, the amount falls back to the default text "0.0".
        amount = AccountFormatter.toAmountString(d) ?: "0.0"
    }

    fun setAuthorityBody(s: String?) {
        // Both null and empty text are stored as null, so toPaymentBean writes null for an empty
        // authority name.
        this.authorityBody = if (s == null || s.isEmpty()) null else s
    }

    fun setAuthorityDocNumber(text: String) {
        this.authorityDocNumber = if (text.isEmpty()) null else text
    }

    fun setAuthorizedDate(pickerValue: Calendar?) {
        authorizedDate = pickerValue?.let {
            DateUtils.convertDateToString(it.time, "dd.MM.yyyy")
        }
    }

    fun setIsNotRegister(value: Boolean) {
        isNotRegisterLive.value = value
        isNotRegister = if (value) 1 else 0
    }

    fun copyContractor(copyDoc: DocumentBean) {
        // Builds a contractor bean from the document's receiver keys and passes it to
        // setContractor. This keeps the contractor LiveData and the flat receiver fields
        // consistent.
        val bean = ForeignContractorBean()
        bean.account = copyDoc.paramsInMap[keyAccRec]

        bean.name = copyDoc.paramsInMap[keyReceiver]
        bean.bankMfo = copyDoc.paramsInMap[keyBankCode]
        bean.unp = copyDoc.paramsInMap[keyUnnRec]
        bean.bank = copyDoc.paramsInMap[keyBankName]

        bean.bankMfoCorr = copyDoc.paramsInMap[keyCorrBankCode]
        bean.bankCorr = copyDoc.paramsInMap[keyCorrBenBank]
        bean.accountCorr = copyDoc.paramsInMap[keyCorrAcc]

        bean.beneficiarAddress = copyDoc.paramsInMap[keyBeneficiarAddress]
        bean.beneficiarPlace = copyDoc.paramsInMap[keyBeneficiarPlace]
        bean.cbu = copyDoc.paramsInMap[keyCbu2]
        bean.countryReg = copyDoc.paramsInMap[keyPcc]
        setContractor(bean)
    }


    fun setIsQuick(value: Boolean) {
        isQuickLive.value = value
        this.isQuick = if (value) 1 else 0
    }

    fun copyPayerAccount(copyDoc: DocumentBean, apl: FragmentActivity) {
        // A null account list is treated as empty. The first account whose number and currency
        // code both match is chosen. A missing or non-numeric currency code is compared as -1. If
        // nothing matches, null is passed and the payer account is cleared.
        val accounts = AccountQueries.getAccountsForUser(apl) ?: listOf()
        setPayerAccount(accounts.firstOrNull { account ->
            account.number == copyDoc.paramsInMap[keyAcc] &&
                    account.currCode == (copyDoc.paramsInMap[keyCurrCode]
                            ?.toIntOrNull()
                            ?: -1)
        })
    }

    fun setPurpose(value: String) {
        // For example, a 200-character value becomes 140 characters in nazn1 and 60 in nazn2. Text
        // of 140 characters or fewer clears nazn2, so no stale tail is left behind.
        if (value.length > maxPurposeLength) {
            this.nazn1 = value.substring(0, maxPurposeLength)
            this.nazn2 = value.substring(maxPurposeLength)
        } else {
            this.nazn1 = value
            this.nazn2 = null
        }
    }

    fun copyActNumber(copyDoc: DocumentBean) {
        setActNumber(copyDoc.paramsInMap[keyActNumber] ?: "")
    }

    fun setOtherDate(calendar: Calendar?) {
        this.otherDate = calendar?.let {
            DateUtils.convertDateToString(calendar.time, "dd.MM.yyyy")
        }
    }

    fun copyCommissionAccount(copyDoc: DocumentBean, apl: FragmentActivity) {
        val accounts = AccountQueries.getAccountsForUser(apl) ?: listOf()
        // Uses the same matching rules as copyPayerAccount, applied to the AccComm and AccCommCurr
        // keys. No match clears the commission account and its currency.
        setCommissionAccount(accounts.firstOrNull { account ->
            account.number == copyDoc.paramsInMap[keyAccComm] &&
                    account.currCode == (copyDoc.paramsInMap[keyAccCommCurr]
                            ?.toIntOrNull() ?: -1)
        })
    }

    fun setOcher(value: String) {
        this.ocher = value
    }


    fun setOtherInfo(text: String) {
        // Stores null for empty text, so an absent PaymentAddInfo copied as "" also becomes null.
        this.otherInfo = if (text.isEmpty()) null else text
    }

    fun copyAmount(copyDoc: DocumentBean) {
        val storedAmount = copyDoc.paramsInMap[keyAmount]
        // A missing key or a value that is not a number gives null here. That null is passed to
        // the formatter, and "0.0" is used if the formatter returns nothing.
        val parsedAmount = storedAmount?.toDoubleOrNull()
        amount = AccountFormatter.toAmountString(parsedAmount) ?: "0.0"
    }

}
