/*
 * Holds the editable state of a foreign-currency payment form as LiveData fields, each with a
 * read-only mirror for observers, and one-shot SingleLiveEvent error channels. Setters and copy
 * methods write the fields, and several setters also reset related fields. The check methods
 * validate the state before it is sent and push string-resource ids to the error events.
 * buildPaymentBean starts from a JSON copy of the starting document's parameter map, then runs the
 * put methods in a fixed order, each writing its own keys. copyDocument and the separate copy
 * methods do the reverse, reading keys from a saved document and matching them against lists
 * supplied by the caller.
 */
package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import quavavel.MBAccount

import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentValPaymentRusNonResidentBean
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean
import by.st.bmobile.beans.payment.table.Cell
import by.st.bmobile.beans.payment.table.TableObject
import by.st.bmobile.enumes.documents.QueryTypes
import by.st.bmobile.payment_val.Translationu421ostsTypes
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean
import by.st.vtb.business.R

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.core.AccountMask
import app.core.AnalyticItemEntity
import app.core.ContractorMatcher
import app.core.DateUtils
import app.core.OcherHelper
import app.core.ParamDocument
import app.core.PathSegmentParser
import app.core.SingleLiveEvent
import app.core.asLiveData
import app.core.formatAmount
import app.core.setNewValue
import app.core.updateValue

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class PaymentValRusNonResidentCreator {
    private val payerAccount = MutableLiveData<MBAccount>()
    val payerAccountLive: LiveData<MBAccount> = payerAccount.asLiveData()

    /**
     * Starts as true, so until setResident or copyBankBenNR runs, the form behaves as a resident
     * payment: checkVO applies, accountCorr is optional and the beneficiary ID is filled from the
     * contractor.
     */
    private val isResident = MutableLiveData(true)
    val isResidentLive: LiveData<Boolean> = isResident.asLiveData()

    private val receiverNR = MutableLiveData<String?>()
    val receiverNRLive = receiverNR.asLiveData()

    private val accRecNR = MutableLiveData<String?>()
    val accRecNRLive = accRecNR.asLiveData()

    private val isQuick = MutableLiveData(false)
    val isQuickLive = isQuick.asLiveData()

    private val bankCountry = MutableLiveData<AnalyticItemEntity?>()
    val bankCountryLive = bankCountry.asLiveData()

    private val bankCountryError = SingleLiveEvent<Int>()
    val bankCountryErrorLive = bankCountryError.asLiveData()

    private val amount = MutableLiveData<Double?>()
    val amountLive = amount.asLiveData()

    private val orderOfPayment = MutableLiveData<String?>()
    val orderOfPaymentLive = orderOfPayment.asLiveData()

    private val addInfo = MutableLiveData<String?>()
    val addInfoLive: LiveData<String?> = addInfo.asLiveData()

    /**
     * Pads integer input to at least two digits, so "7" becomes "07" while "123" stays "123"; used
     * only by setAmountText for the payment-order value.
     */
    private val amountFormat = DecimalFormat("00")

    private val ochPlat = MutableLiveData<String?>()
    val ochPlatLive: LiveData<String?> = ochPlat.asLiveData()

    private val ocherError = SingleLiveEvent<Int>()
    val ocherErrorLive: LiveData<Int> = ocherError.asLiveData()

    private val payerType = MutableLiveData(Translationu421ostsTypes.PAYER)
    val payerTypeLive: LiveData<Translationu421ostsTypes> = payerType.asLiveData()

    /**
     * Holds the entries later joined with ";" into PSPField2; only written to the bean when
     * pspNoRegistration is false.
     */
    private var pspFieldList = MutableLiveData<List<String>?>(emptyList())
    val pspFieldListLive = pspFieldList.asLiveData()

    /**
     * Defaults to true, so PSPNoReg is sent as "1" and the PSP number fields are left out unless
     * the user turns registration on.
     */
    private val pspNoRegistration = MutableLiveData(true)
    val pspNoRegistrationLive = pspNoRegistration.asLiveData()

    private val pspNum3 = MutableLiveData<String?>()
    val pspNum3Live = pspNum3.asLiveData()

    private val mandatoryReporting = MutableLiveData<MandatoryReportingModel?>()
    val mandatoryReportingLive = mandatoryReporting.asLiveData()

    /**
     * Set only by setCodeTypeOperation; while no operation code has been chosen it stays null, and
     * checkMandatoryReporting then passes.
     */
    private val mandatoryReportingRequired = MutableLiveData<Boolean>()
    val mandatoryReportingRequiredLive = mandatoryReportingRequired.asLiveData()

    private val mandatoryReportingError = SingleLiveEvent<Int>()
    val mandatoryReportingErrorLive = mandatoryReportingError.asLiveData()

    private val vo = MutableLiveData<String?>()
    val voLive: LiveData<String?> = vo.asLiveData()

    private val voError = SingleLiveEvent<Int>()
    val voErrorLive: LiveData<Int> = voError.asLiveData()

    private val codeTypeOperation = MutableLiveData<AnalyticItemEntity>()
    val codeTypeOperationLive = codeTypeOperation.asLiveData()

    /**
     * Set by setForeignContractor when contractorFilters is non-null; true means the chosen
     * contractor matched one of the filter masks, and checkCodeTypeOperation then rejects
     * operation code 1.
     */
    private var codeTypeCheckRequired: Boolean = false

    private val codeTypeOperationError = SingleLiveEvent<Int>()
    val codeTypeOperationErrorLive = codeTypeOperationError.asLiveData()

    /**
     * Stays null until setContractorFilters is called; while null, selecting a contractor leaves
     * codeTypeCheckRequired unchanged.
     */
    private var contractorFilters: List<AccountMask>? = null

    private val foreignContractor = MutableLiveData<ForeignContractorBean?>()
    val foreignContractorLive = foreignContractor.asLiveData()

    private val contractorErrors = SingleLiveEvent<List<Int>>()
    val contractorErrorsLive = contractorErrors.asLiveData()

    private val foreignError = SingleLiveEvent<Int>()
    val foreignErrorLive = foreignError.asLiveData()

    private val benIdNumber = MutableLiveData<String>()
    val benIdNumberLive = benIdNumber.asLiveData()

    private val unpInnError = SingleLiveEvent<Int>()
    val unpInnErrorLive = unpInnError.asLiveData()

    private val commissionAccount = MutableLiveData<MBAccount>()
    val commissionAccountLive = commissionAccount.asLiveData()

    /**
     * Starts as today's date in dd.MM.yyyy, which is the same format checkValueDate parses.
     */
    private val valueDate = MutableLiveData<String?>().apply {
        val dateString = DateUtils.convertDateToString(Calendar.getInstance().time, "dd.MM.yyyy")
        setNewValue(dateString)
    }
    val valueDateLive = valueDate.asLiveData()

    private val valueDateError = SingleLiveEvent<Int>()
    val valueDateErrorLive = valueDateError.asLiveData()

    fun setPayerAccount(newPayer: MBAccount) {
        payerAccount.updateValue(newPayer)
    }

    /**
     * Acts only on a real change, so choosing the same value again keeps the entered data. Any
     * switch clears the bank country, the contractor and the beneficiary ID, because
     * setForeignContractor validates and fills these differently for residents. Switching to
     * non-resident also clears the receiver, its account and vo.
     */
    fun setResident(value: Boolean) {
        if (isResident.value != value) {
            isResident.setNewValue(value)
            bankCountry.setNewValue(null)
            foreignContractor.setNewValue(null)
            benIdNumber.setNewValue("")
            if (!value) {
                receiverNR.setNewValue(null)
                accRecNR.setNewValue(null)
                vo.setNewValue(null)
            }
        }
    }

    fun setQuick(value: Boolean) {
        isQuick.setNewValue(value)
    }

    fun setAccRecNR(newValue: String?) {
        accRecNR.updateValue(newValue)
    }

    /**
     * When isMoney is false, a null payment order becomes an empty string and an existing value is
     * kept; when it is true, nothing changes.
     */
    fun resetOchPlat(isMoney: Boolean) {
        if (!isMoney) {
            ochPlat.setNewValue(ochPlat.value ?: "")
        }
    }

    fun setReceiverNR(newValue: String?) {
        receiverNR.updateValue(newValue)
    }

    fun setBankCountry(value: AnalyticItemEntity) {
        bankCountry.setNewValue(value)
    }

    fun setPspFieldList(list: List<String>) {
        pspFieldList.updateValue(list)
    }

    fun setPspNoRegistration(newValue: Boolean) {
        pspNoRegistration.updateValue(newValue)
    }

    /**
     * Goes through setAmountText, so the entry's text is zero-padded when it is an integer and
     * becomes an empty string otherwise.
     */
    fun setOchPlatBean(newValue: PaymentOcherBean) {
        setAmountText(OcherHelper.getOcherText(newValue))
    }

    fun setAddInfo(newValue: String) {
        addInfo.updateValue(newValue)
    }

    fun setPayerType(newValue: Translationu421ostsTypes) {
        payerType.updateValue(newValue)
    }

    /**
     * toIntOrNull gives null for non-numeric text, and DecimalFormat.format rejects null by
     * throwing IllegalArgumentException, which is caught here, so "abc" is stored as "" and "5" as
     * "05".
     */
    fun setAmountText(newValue: String) {

        val value = try {
            amountFormat.format(newValue.toIntOrNull())
        } catch (ignore: Throwable) {
            ""
        }
        ochPlat.updateValue(value)
    }
    fun setAmount(newValue: Double?) {
        amount.updateValue(newValue)
    }
    fun setMandatoryReporting(newValue: MandatoryReportingModel?) {
        mandatoryReporting.updateValue(newValue)
    }
    /**
     * Acts only when the value differs from the current one. Code 1 makes mandatory reporting not
     * required and clears any entered reporting; every other code makes it required, which
     * checkMandatoryReporting then enforces.
     */
    fun setCodeTypeOperation(newValue: AnalyticItemEntity) {
        if (codeTypeOperation.value != newValue) {
            codeTypeOperation.setNewValue(newValue)
            if (codeTypeOperation.value?.code == 1) {
                mandatoryReportingRequired.setNewValue(false)
                setMandatoryReporting(null)
            } else {
                mandatoryReportingRequired.setNewValue(true)
            }
        }
    }

    fun setContractorFilters(list: List<AccountMask>?) {
        contractorFilters = list
    }

    fun setOrderOfPayment(newValue: String) {
        orderOfPayment.updateValue(newValue)
    }

    fun setPspNum3(newValue: String?) {
        pspNum3.updateValue(newValue)
    }

    fun setVO(newValue: String?) {
        vo.updateValue(newValue)
    }

    fun setCommissionAccount(newValue: MBAccount) {
        commissionAccount.updateValue(newValue)
    }

    /**
     * Accepts null, an empty string or a full 10-character dd.MM.yyyy value; shorter partial
     * input, such as a date still being typed, is ignored and the previous date is kept.
     */
    fun setValueDateIfValid(date: String?) {
        if (date.isNullOrEmpty() || date.length == 10) {
            valueDate.updateValue(date)
        }
    }

    fun setBenIdNumber(newValue: String) {
        benIdNumber.updateValue(newValue)
    }

    /**
     * Does nothing when the value equals the current contractor. Otherwise every missing field is
     * collected, so the user sees all problems at once rather than one at a time.
     */
    fun setForeignContractor(value: ForeignContractorBean) {
        if (foreignContractor.value != value) {
            val errors = ArrayList<Int>()
            var success = true
            if (value.account.isNullOrEmpty()) {
                errors.add(R.string.payment_val_foreign_account)
                success = false
            }
            if (value.name.isNullOrEmpty()) {
                errors.add(R.string.payment_val_foreign_name)
                success = false
            }
            if (value.swift.isNullOrEmpty()) {
                errors.add(R.string.payment_val_foreign_swift)
                success = false
            }
            if (value.bank.isNullOrEmpty()) {
                errors.add(R.string.payment_val_foreign_bank)
                success = false
            }
            // The correspondent account is required only for non-residents; with isResident still
            // true an empty accountCorr is accepted.
            if (value.accountCorr.isNullOrEmpty() && isResident.value == false) {
                errors.add(R.string.payment_val_foreign_account_corr_error)
                success = false
            }
            if (value.beneficiarAddress.isNullOrEmpty()) {
                errors.add(R.string.payment_val_foreign_account_ben_address)
                success = false
            }
            if (value.beneficiarPlace.isNullOrEmpty()) {
                errors.add(R.string.payment_val_foreign_account_ben_place)
                success = false
            }

            // The error list is emitted only when something is missing, so observers receive no
            // empty list after a valid selection.
            if (errors.isNotEmpty()) {
                contractorErrors.setNewValue(errors)
            }

            if (success) {
                foreignContractor.setNewValue(value)
                // For residents the beneficiary ID is filled from benInn, falling back to unp and
                // then to an empty string; an empty result later fails checkBenIdNumber.
                if (isResident.value == true) {
                    setBenIdNumber(value.benInn ?: value.unp ?: "")
                }
                // Recomputed on each accepted contractor, so choosing a contractor that matches no
                // mask clears a flag set by an earlier one.
                contractorFilters?.let {
                    val filter = ContractorMatcher().matchContractor(value, it)
                    codeTypeCheckRequired = filter != null
                }
            } else {
                // A contractor that fails validation is never kept, and its ID is cleared as well,
                // so checkForeign and checkBenIdNumber both fail until a valid one is chosen.
                foreignContractor.setNewValue(null)
                setBenIdNumber("")
            }


        }

    }

    /**
     * The Gson round trip turns startBean's parameters into a new map, so the puts below do not
     * write into startBean. Keys that no put method writes keep the values they had in startBean.
     */
    fun buildPaymentBean(startBean: ParamDocument): DocumentValPaymentRusNonResidentBean {
        val bean = DocumentValPaymentRusNonResidentBean()
        val partBean = Gson()
                .fromJson<Map<String, String>>(
                        Gson().toJson(startBean.paramsInMap, ParamsMapSerializeType().type),
                        ParamsMapDeserializeType().type
                )
        bean.paramsInMap = partBean
        bean.type = QueryTypes.VAL_RUS_NON_RESIDENT.type
        // Number is carried over from startBean explicitly, and Date is always reset to today
        // whatever the starting document held.
        bean.paramsInMap["Number"] = startBean.paramsInMap["Number"]
        bean.account = payerAccount.value?.number

        val currentDate = DateUtils.convertDateToString(Calendar.getInstance().time, "dd.MM.yyyy")
        bean.paramsInMap["Date"] = currentDate

        // The order matters only where two steps write the same key. putContractorFields runs
        // after every other step, so its final Name57 value is the one sent.
        putPayerAccountFields(bean)
        putIsBankBenNR(bean)
        putReserved(bean)
        putOrderOfPayment(bean)
        putReceiverNR(bean)
        putAccRecNR(bean)
        putIsQuick(bean)
        putAmount(bean)
        putAddInfo(bean)
        putOchPlat(bean)
        putPayerType(bean)
        createRegNumber(bean)
        putField77B(bean)
        putVO(bean)
        putCodeTypeOperation(bean)
        putContractorFields(bean)
        putCommissionAccount(bean)
        putValueDate(bean)
        putBenIdNumber(bean)
        return bean
    }

    fun putPayerAccountFields(bean: DocumentValPaymentRusNonResidentBean) {
        val account = payerAccount.value

        // Missing account data is sent as empty strings rather than left out, so the three keys
        // are always present; copyPayerAccount later matches on all three.
        bean.paramsInMap["Acc"] = account?.number ?: ""
        bean.paramsInMap["026"] = account?.currCode?.toString() ?: ""
        bean.paramsInMap["I32"] = account?.currIso ?: ""
    }

    fun putIsBankBenNR(bean: DocumentValPaymentRusNonResidentBean) {
        // Only an explicit false gives "1"; copyBankBenNR reads this back, treating anything but
        // "1" as resident.
        bean.paramsInMap["IsBankBenNR"] = if (isResidentLive.value == false) "1" else "0"
    }

    fun putReserved(bean: DocumentValPaymentRusNonResidentBean) {

    }

    fun putOrderOfPayment(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["OrderOfPayment"] = orderOfPayment.value
    }

    fun putReceiverNR(bean: DocumentValPaymentRusNonResidentBean) {
        // Written only for non-residents; for residents the key keeps whatever value startBean
        // carried.
        if (isResident.value == false) {
            bean.paramsInMap["ReceiverNR"] = receiverNRLive.value ?: ""
        }
    }

    fun putAccRecNR(bean: DocumentValPaymentRusNonResidentBean) {
        if (isResident.value == false) {
            bean.paramsInMap["AccRecNR"] = accRecNRLive.value ?: ""
        }
    }

    fun putIsQuick(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["IsQuick"] = if (isQuickLive.value == true) "1" else "0"
    }

    fun putAmount(bean: DocumentValPaymentRusNonResidentBean) {
        // A null amount stores null under the key instead of a formatted zero.
        bean.paramsInMap["005"] = amountLive.value?.let { formatAmount(it) }
    }

    fun putAddInfo(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["AddInfo201"] = addInfo.value
    }

    fun putOchPlat(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["OchPlat"] = ochPlat.value
    }

    fun putPayerType(bean: DocumentValPaymentRusNonResidentBean) {
        // Stores the enum's param string; copyPayerType finds the enum again by comparing this
        // same param.
        bean.paramsInMap["E"] = payerType.value?.param
    }

    fun createRegNumber(bean: DocumentValPaymentRusNonResidentBean) {
        // Converts registration numbers into table rows; not used at the moment
        fun toTableObjects(cellList: List<String>): ArrayList<TableObject> {
            val list = ArrayList<TableObject>()
            for (cell in cellList) {
                val tableObject = TableObject()
                tableObject.cellList = arrayListOf(Cell("NumPP3", cell))
                list.add(tableObject)
            }
            return list
        }

        // Only an explicit false sends "0"; a null value counts as no registration.
        bean.paramsInMap["PSPNoReg"] = if (pspNoRegistration.value == false) "0" else "1"
        if (pspNoRegistration.value == false) {
            bean.paramsInMap["PSPNum3"] = pspNum3Live.value
            // Joins the entries with ";" and no trailing separator, so ["A", "B"] becomes "A;B"
            // and an empty list becomes ""; copyPspFields splits on the same character.
            pspFieldList.value?.let {
                var fields = ""
                it.forEachIndexed { index, item ->
                    fields += item
                    if (index != it.size - 1) {
                        fields += ";"
                    }
                }
                bean.paramsInMap["PSPField2"] = fields
            }
        }
    }

    fun putField77B(bean: DocumentValPaymentRusNonResidentBean) {
        // The packed text is turned back into a model by MandatoryReportingModel.unpack in
        // copyField77B.
        bean.paramsInMap["Field77B"] = mandatoryReporting.value?.pack()
    }

    fun putVO(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["VO"] = vo.value
    }

    fun putCodeTypeOperation(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["CodeTypeOper26T"] = codeTypeOperation.value?.measure
    }

    fun putContractorFields(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["AccRec"] = foreignContractor.value?.account
        bean.paramsInMap["Receiver"] = foreignContractor.value?.name
        bean.paramsInMap["BicRus57"] = foreignContractor.value?.swift
        bean.paramsInMap["Name57"] = foreignContractor.value?.bank
        bean.paramsInMap["Acc57"] = foreignContractor.value?.accountCorr
        bean.paramsInMap["ReceiverAddr"] = foreignContractor.value?.beneficiarAddress
        bean.paramsInMap["BeneficiarPlace"] = foreignContractor.value?.beneficiarPlace
        bean.paramsInMap["KPPRec"] = foreignContractor.value?.benKpp
        // When a bank country is selected, its parsed code is appended after a comma, so a bank
        // "Alpha" with country segment "AB" gives "Alpha,AB"; copyBankCountry takes the last
        // comma-separated segment back out.
        var bankString = foreignContractor.value?.bank
        bankCountry.value?.let { bankCountry ->
            val codeCountry = PathSegmentParser.parseSegment(bankCountry)
            bankString += "," + codeCountry
        }
        // Name57 holds the bank name followed by the bank country code
        bean.paramsInMap["Name57"] = bankString
    }

    fun putCommissionAccount(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["AccComm"] = commissionAccount.value?.number
        bean.paramsInMap["AccCommCurr"] = commissionAccount.value?.currCode?.toString()
    }

    fun putValueDate(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["DateVal"] = valueDate.value
    }

    fun putBenIdNumber(bean: DocumentValPaymentRusNonResidentBean) {
        bean.paramsInMap["BenIDNumber"] = benIdNumber.value
    }

    /**
     * Restores state from a saved document in a fixed order; each copy method leaves its field
     * unchanged when the key is missing or nothing in the list matches. copyForeignContractor runs
     * validation through setForeignContractor, which reads isResident, and copyBenIdNumber then
     * overwrites the ID that validation filled in. copyBankBenNR, copyBankCountry,
     * copyCodeTypeOperation and copyOchPlat are not called here and need their own calls with
     * their own lists.
     */
    fun copyDocument(
        documentBean: DocumentBean,
        payerAccList: List<MBAccount>,
        foreignList: List<ForeignContractorBean>
    ) {
        copyPayerAccount(documentBean, payerAccList)
        copyOrderOfPayment(documentBean)
        copyReceiverNR(documentBean)
        copyAccRecNR(documentBean)
        copyQuick(documentBean)
        copyAddInfo(documentBean)
        copyAmount(documentBean)
        copyPspFields(documentBean)
        copyPayerType(documentBean)
        copyField77B(documentBean)
        copyVO(documentBean)
        copyForeignContractor(documentBean, foreignList)
        copyBenIdNumber(documentBean)
        copyCommissionAccount(documentBean, payerAccList)
        copyValueDate(documentBean)
    }

    /**
     * All three of account number, currency code and ISO code must match, the same three keys
     * putPayerAccountFields writes.
     */
    fun copyPayerAccount(bean: DocumentBean, payerAccList: List<MBAccount>) {
        payerAccList
            .firstOrNull {
                it.number == bean.paramsInMap["Acc"] &&
                        it.currCode.toString() == bean.paramsInMap["026"] &&
                        it.currIso == bean.paramsInMap["I32"]
            }
            ?.run { payerAccount.setNewValue(this) }
    }

    fun copyOrderOfPayment(bean: DocumentBean) {
        bean.paramsInMap["OrderOfPayment"]?.run { orderOfPayment.setNewValue(this) }
    }

    fun copyReceiverNR(bean: DocumentBean) {
        setReceiverNR(bean.paramsInMap["ReceiverNR"])
    }

    fun copyAccRecNR(bean: DocumentBean) {
        setAccRecNR(bean.paramsInMap["AccRecNR"])
    }

    fun copyQuick(bean: DocumentBean) {
        // Anything but "1", including a missing key, restores a non-quick payment.
        setQuick(bean.paramsInMap["IsQuick"] == "1")
    }

    fun copyAddInfo(bean: DocumentBean) {
        bean.paramsInMap["AddInfo201"]?.run { addInfo.setNewValue(this) }
    }

    fun copyAmount(bean: DocumentBean) {
        // Text that does not parse as a number clears the amount to null instead of keeping the
        // previous one.
        setAmount(bean.paramsInMap["005"]?.toDoubleOrNull())
    }

    fun copyPspFields(bean: DocumentBean) {
        setPspNum3(bean.paramsInMap["PSPNum3"] ?: "")
        // Splitting "" gives one empty entry, which the blank filter removes, so a missing key
        // yields an empty list; "A;;B" yields ["A", "B"].
        setPspFieldList((bean.paramsInMap["PSPField2"] ?: "").split(";").filter(String::isNotBlank))
        // Registration is considered off when the copied PSPNum3 is empty, so it must run after
        // setPspNum3 above.
        setPspNoRegistration(pspNum3.value.isNullOrEmpty())
    }

    fun copyPayerType(bean: DocumentBean) {
        bean.paramsInMap["E"]?.let { v ->
            Translationu421ostsTypes.values().find { it.param == v }?.run { payerType.setNewValue(this) }
        }
    }

    fun copyField77B(bean: DocumentBean) {
        bean.paramsInMap["Field77B"]?.run {
            mandatoryReporting.setNewValue(MandatoryReportingModel.unpack(this))
        }
    }

    fun copyVO(bean: DocumentBean) {
        bean.paramsInMap["VO"]?.run { vo.setNewValue(this) }
    }

    fun copyForeignContractor(bean: DocumentBean, list: List<ForeignContractorBean>) {
        bean.paramsInMap["AccRec"]?.let { accRec ->
             list.firstOrNull { it.account == accRec }?.run { setForeignContractor(this) }
        }
    }

    fun copyBankCountry(copyDoc: DocumentBean, list: List<AnalyticItemEntity>) {
        // Takes the last non-empty comma-separated segment of Name57, which is the country code
        // putContractorFields appended; trimIndent strips the leading space in ", AB". If no
        // country was appended, the last part of the bank name is compared and most likely matches
        // nothing.
        val param = copyDoc.paramsInMap["Name57"]?.split(",")
                ?.asSequence()
                ?.map { it.trimIndent() }
                ?.filter { it.isNotEmpty() }
                ?.toList()
                ?.lastOrNull()
        if (param != null) {
            list.firstOrNull {
                PathSegmentParser.parseSegment(it) == param
            }?.run { bankCountry.setNewValue(this) }
        }
    }

    fun copyCodeTypeOperation(copyDoc: DocumentBean, list: List<AnalyticItemEntity>) {
        // Goes through setCodeTypeOperation, so a code other than 1 also makes mandatory reporting
        // required. When the document has no Field77B, a default model is put in place so
        // checkMandatoryReporting does not fail at once; this writes value directly, which
        // LiveData allows only on the main thread.
        copyDoc.paramsInMap["CodeTypeOper26T"]?.let { code ->
            list.firstOrNull { it.measure == code }?.let {
                setCodeTypeOperation(it)
                if (it.code != 1) {
                    if (copyDoc.paramsInMap["Field77B"].isNullOrEmpty()) {
                        mandatoryReporting.value = MandatoryReportingModel.createDefault()
                    }
                }
            }
        }
    }

    fun copyOchPlat(copyDoc: DocumentBean, ocherList: List<PaymentOcherBean>) {
        // The order is restored only if its text matches an entry of ocherList exactly, so a stale
        // value from an old document is dropped.
        val ochPlatValue = copyDoc.paramsInMap["OchPlat"]
        ocherList.firstOrNull { OcherHelper.getOcherText(it) == ochPlatValue }
            ?.run { ochPlat.setNewValue(OcherHelper.getOcherText(this)) }
    }

    fun copyBankBenNR(copyDoc: DocumentBean) {
        // A missing key counts as resident. The value is set directly rather than through
        // setResident, so the contractor, bank country and ID are not cleared.
        isResident.setNewValue(copyDoc.paramsInMap["IsBankBenNR"] != "1")
    }

    fun copyCommissionAccount(bean: DocumentBean, payerAccountList: List<MBAccount>) {
        val acc = bean.paramsInMap["AccComm"]
        // Both the account number and the parsed currency code must match; an unparseable currency
        // becomes null.
        val currency = bean.paramsInMap["AccCommCurr"]?.toIntOrNull()
        payerAccountList.firstOrNull { it.currCode == currency && it.number == acc }
            ?.run { setCommissionAccount(this) }

    }

    fun copyValueDate(bean: DocumentBean) {
        bean.paramsInMap["DateVal"]?.run { valueDate.setNewValue(this) }
    }

    fun copyBenIdNumber(bean: DocumentBean) {
        bean.paramsInMap["BenIDNumber"]?.run { setBenIdNumber(this) }
    }

    /**
     * Fails only when setCodeTypeOperation has marked reporting as required and no model is set.
     */
    fun checkMandatoryReporting(): Boolean {
        if (mandatoryReportingRequired.value == true && mandatoryReporting.value == null) {
            mandatoryReportingError.setNewValue(R.string.payment_val_rus_nonresident_code_mandatory_reporting_error)
            return false
        }
        return true
    }

    fun checkBankCountry(): Boolean {
        if (bankCountry.value == null) {
            bankCountryError.setNewValue(R.string.payment_val_rus_nonresident_bank_country_error)
            return false
        }
        return true
    }

    fun checkCodeTypeOperation(): Boolean {
        // Both conditions must hold: the contractor matched a filter mask and the chosen operation
        // has code 1.
        if (codeTypeCheckRequired && codeTypeOperation.value?.code == 1) {
            codeTypeOperationError.setNewValue(
                R.string.payment_val_rus_nonresident_code_type_operation_error)
            return false
        }
        return true
    }

    fun checkValueDate(): Boolean {
        // Today at midnight, so any time on the current day counts as not in the past.
        val currentDate = Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            time
        }

        // A null or unparseable value throws inside runCatching and falls back to today, which
        // passes the check; only a parsed date before today fails.
        val pickedDate = kotlin.runCatching {
            SimpleDateFormat("dd.MM.yyyy").parse(valueDate.value)!!
        }.getOrDefault(currentDate)

        return if (pickedDate >= currentDate) {
            true
        } else {
            valueDateError.setNewValue(
                    R.string.payment_val_value_date_error_more_current)
            false
        }
    }

    fun checkOchPlat(ocherList: List<PaymentOcherBean>): Boolean {
        // A null or empty value reports the empty error; any other value must equal the text of
        // some entry in ocherList.
        if ((ochPlat.value?.isEmpty()) ?: true) {
            ocherError.setNewValue(
                R.string.payment_req_ocher_empty_error)
            return false
        }
        val ocher = ocherList.find { OcherHelper.getOcherText(it) == ochPlat.value }
        if (ocher == null) {
            ocherError.setNewValue(
                R.string.payment_req_ocher_invalid_error)
            return false
        }
        return true
    }

    fun checkVO(): Boolean {
        // Validated only for residents; for non-residents this always returns true. A resident
        // value must be exactly 5 characters, so "123" raises the length error and an empty value
        // raises the missing-value error.
        if (isResident.value == true) {
            return (vo.value?.isNotEmpty() ?: false && vo.value?.length == 5).apply {
                if (!this) {
                    voError.setNewValue(if (vo.value.isNullOrEmpty()) {
                        R.string.payment_val_rus_nonresident_code_VO_error
                    } else {
                        R.string.payment_val_rus_nonresident_code_VO_error_length
                    })
                }

            }
        }
        return true
    }

    fun checkForeign(): Boolean {
        // Passes once setForeignContractor has accepted a contractor; a rejected contractor leaves
        // null here.
        return (foreignContractor.value != null).apply {
            if (!this) {
                foreignError.setNewValue(R.string.payment_val_rus_nonresident_foreign_error)
            }
        }
    }

    fun checkBenIdNumber(): Boolean {
        // Fails on null or empty; setResident and a rejected contractor both reset the ID to "".
        return (!benIdNumber.value.isNullOrEmpty()).apply {
            if (!this) {
                unpInnError.setNewValue(R.string.payment_val_unp_inn_error)
            }
        }
    }

    companion object

    /**
     * Type tokens giving Gson the Map<String, String> type for the round trip in buildPaymentBean.
     */
    private class ParamsMapDeserializeType : TypeToken<Map<String, String>>()

    private class ParamsMapSerializeType : TypeToken<Map<String, String>>()
}
