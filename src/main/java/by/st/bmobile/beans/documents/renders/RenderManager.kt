/*
 * Maps numeric document type codes to what a document screen needs: the params that hold number,
 * date, amount and currency, a display name, a bean subclass and a render object. createRender is
 * the entry point. A PaymentFinishBean is first rebuilt as a typed bean through newBeanByType,
 * then getRender picks the render by type and attaches the bean, and the finish bean is attached
 * after that. The key helpers (copyTo, getParamByType, getValueByType and their static wrappers)
 * let a caller name one key per document type and get the one that applies. The same codes recur
 * across most methods, but each method handles its own subset, so adding a type means touching
 * several when blocks.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DepositBean
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentDealBean
import by.st.bmobile.beans.documents.DocumentDepositBean
import by.st.bmobile.beans.documents.DocumentNatBean
import by.st.bmobile.beans.documents.DocumentObligationBean
import by.st.bmobile.beans.documents.DocumentRecallBean
import by.st.bmobile.beans.documents.DocumentSalaryBean
import by.st.bmobile.beans.documents.DocumentVal48Bean
import by.st.bmobile.beans.documents.DocumentVal49RusBean
import by.st.bmobile.beans.documents.DocumentValBean
import by.st.bmobile.beans.documents.PaymentDepositBean
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.enumes.documents.DocumentType
import by.st.vtb.business.R
import app.core.AmountFormatter2
import app.core.DocumentSortable

class RenderManager {

    companion object {

        @JvmStatic
        fun getNumberAndDate(documentBean: DocumentBean): Pair<String?, String?> {
            // Types outside both lists keep (null, null), so callers must handle a missing number
            // and date.
            var result: Pair<String?, String?> = Pair(null, null)
            // Example: a type 62 document reads N_plt and DatePlt, the same keys as types 9 and
            // 29.
            if (listOf(9, 29, 62).contains(documentBean.type)) {
                result = Pair(documentBean.paramsInMap["N_plt"], documentBean.paramsInMap["DatePlt"])
            } else if (listOf(18, 48, 49).contains(documentBean.type)) {
                result =
                    Pair(documentBean.paramsInMap["Number"], documentBean.paramsInMap["Date"])
            }
            return result
        }

        @JvmStatic
        fun getAmountAndCurrency(documentBean: DocumentBean): Pair<String?, String?> {
            val params = documentBean.paramsInMap
            var result: Pair<String?, String?> = Pair(null, null)
            val context: Context = BMobileApp.instance.applicationContext
            // Types 9 and 29 pair amount 004 with the ISO param, unlike type 62 below, which pairs
            // 004 with 026.
            if (documentBean.type == 9 || documentBean.type == 29) {
                result = Pair(params["004"], params["ISO"])
            } else if (documentBean.type == 18 ||
                documentBean.type == 48 ||
                documentBean.type == 49
            ) {
                // For 18, 48 and 49 the Conv flag decides. Exactly "1" shows the converted amount
                // and currency; any other value, or a missing flag, shows 005 with 026.
                if (params["Conv"] == "1")
                    result =
                        Pair(params["AmConv"], params["CurrConv"])
                else
                    result = Pair(params["005"], params["026"])
            } else if (documentBean.type == 62) {
                // amountCheck is -1 when 004 is absent or not a number, so only text that parses
                // to zero, such as "0" or "0.00", counts as zero. An unparseable "abc" keeps 004
                // with 026.
                val amountCheck = if (params["004"] == null) {
                    -1
                } else {
                    params["004"]?.toDoubleOrNull() ?: -1
                }
                // A missing or zero amount in "004" falls back to the conversion amount
                result =
                    if (params["004"] == null || amountCheck == 0.0) Pair(
                        params["AmConv"],
                        params["CurrConv"]
                    ) else Pair(
                        params["004"],
                        params["026"]
                    )
            } else {
                // Other types take the bean's own amount field formatted by AmountFormatter2 for
                // its currency, so this amount string is already formatted, while the branches
                // above return raw param text.
                result = Pair(
                    AmountFormatter2.format(documentBean.amount, documentBean.currIso),
                    documentBean.currIso
                )
            }
            return result
        }

        fun getDocumentTypeName(type: Int?): String? {
            var result: String? = null
                // Fixed texts cover 9, 29, 18, 48, 49 and 62, so this method never reaches the
                // DocumentName entries for 9, 18 and 49. Other codes and null get a string
                // resource, and unknown ones get the generic document_name.
                result = if (type != null && type == 9) {
                    "Рублевое платежное поручение"
                } else if (type != null && type == 29) {
                    "Рублевое платежное требование"
                } else if (type != null && type == 18) {
                    "Валютное платежное поручение по РБ"
                } else if (type != null && type == 48) {
                        "Валютное платежное поручение в адрес нерезидента"
                } else if (type != null && type == 49) {
                    "Валютное платежное поручение в рос. рублях в адрес нерезидента"
                } else if (type != null && type == 62) {
                    "Платежное поручение с конверсией (покупкой, продажей)"
                } else {
                    BMobileApp.instance.getString(DocumentName.getNameByDocumentTypeNum(type))
                }
            return result
        }

        /**
         * document must be a PaymentFinishBean or a DocumentBean; null or any other class makes
         * the cast in the else branch throw.
         */
        @JvmStatic
        fun createRender(document: DocumentSortable?): DocumentRender {
            // A finish bean is turned into the bean subclass for its type and filled with its type
            // and params, so getRender sees the same class it would for a stored document of that
            // type.
            return if (document is PaymentFinishBean) {
                val tmp: DocumentBean = newBeanByType(document.type)
                tmp.type = document.type
                tmp.paramsInMap = document.params.paramsInMap
                val render = getRender(tmp)
                // finishBean is set after getRender, which has just assigned documentBean, so the
                // render holds both the rebuilt bean and the original finish bean.
                render.finishBean = document
                render
            } else getRender((document as DocumentBean))
        }


        // Picks the shared render instance for the document type code
        @JvmStatic
        fun getRender(bean: DocumentBean?): DocumentRender {
            // A null bean or an unlisted type falls to the else branch and gets
            // DocumentRender.instance unless it is a DepositBean. Types 9, 20018 and 18 check
            // PaymentDepositBean first, so deposit payments of those types get DepositActionRender
            // instead of the nat or val render.
            val render: DocumentRender = when (bean?.type) {
                61 -> DocumentSalaryRender.instance
                62 -> DealRender.instance
                9, 20018 -> {
                    if (bean is PaymentDepositBean) {
                        DepositActionRender.instance
                    } else DocumentNatRender.instance
                }
                18 ->{
                    if (bean is PaymentDepositBean) {
                        DepositActionRender.instance
                    } else DocumentValRender.instance
                }
                48 -> DocumentVal48Render.instance
                49 -> DocumentVal49Render.instance
                70 -> DocumentRecallRender.instance
                200 -> NewDepositRender.instance
                73 -> DocumentObligationRender.instance
                else -> {
                    // DepositBean is checked only for types not listed above; a DepositBean whose
                    // type is, say, 61 still gets the salary render.
                    if (bean is DepositBean) DepositActionRender.instance
                    else DocumentRender.instance
                }
            }
            // The bean is written into the returned render object, replacing whatever it held
            // before; a null bean is stored as null.
            render.documentBean = bean
            return render
        }

        fun DocumentBean.copyTo(
            paramsInMap: MutableMap<String, String?>, mainParam: String, keyStd: String?, keyNat: String? = null, keyVal:
            String? = null, keyValByRb: String? = null,    keyValRussByRb: String? = null, keyDeal : String? = null){
            // keyDeal is passed in the keyRuble slot, so for type 62 the value comes from keyDeal.
            // The put always happens and writes null when the chosen key is absent or was left at
            // its null default.
            paramsInMap.put(mainParam, getParamByType(keyStd, keyNat, keyVal,keyValByRb,keyValRussByRb,keyDeal))
        }


        fun DocumentBean.getParamByType (keyStd: String?,keyNat: String?, keyVal:
        String?, keyValByRb: String?,    keyValRussByRb: String?, keyRuble: String?) : String?{
            // Type 29 and every unlisted type, including 20018, read keyStd; the other five codes
            // each read their own key.
            return  when(type){
                29 -> {
                    paramsInMap[keyStd] }
                9 -> {
                    paramsInMap[keyNat]}
                18 -> {
                    paramsInMap[keyVal]}
                62 -> {
                    paramsInMap[keyRuble]}
                48 -> {
                    paramsInMap[keyValByRb]}
                49 -> {
                    paramsInMap[keyValRussByRb]}
                else -> paramsInMap[keyStd]
            }
        }

        fun DocumentBean.getValueByType (keyStd: String?, keyNat: String?, keyVal:
        String?, keyValByRb: String?,    keyValRussByRb: String?, keyRuble: String?) :
                String?{
            // Same type-to-key choice as getParamByType, but it returns the key itself instead of
            // looking it up. Type 29 has no branch and gets keyStd through else, which matches.
            return  when(type){
                9 -> {keyNat}
                18 -> {keyVal}
                62 -> {keyRuble}
                48 -> {keyValByRb}
                49 -> {keyValRussByRb}
                else -> keyStd

            }
        }

        @JvmStatic
        fun newBeanByType(type: Int): DocumentBean {
            // Codes 9, 18, 61, 70, 200, 48, 49, 62 and 73 get their own subclass. 20018 and any
            // other code get a plain DocumentBean, although getRender still routes 20018 to the
            // nat render.
            var toType: DocumentBean?
            when (type) {
                9 -> toType = DocumentNatBean()
                18 -> toType = DocumentValBean()
                61 -> toType = DocumentSalaryBean()
                70 -> toType = DocumentRecallBean()
                200 -> toType = DocumentDepositBean()
                48 -> toType = DocumentVal48Bean()
                49 -> toType = DocumentVal49RusBean()
                62 -> toType = DocumentDealBean()
                73 ->toType = DocumentObligationBean()
                else -> toType = DocumentBean()
            }
            return toType
        }

        @JvmStatic
        fun hasReference(document: DocumentBean) : Boolean{
            // Conditions are checked in order and the first match wins. Example: a NAT_CUR
            // document with RefSalaryID "0" fails the first case but returns true if
            // DepositOnlineRef is "15". For OBLIGATION a RefSalaryID of "0" still counts, since
            // only null or empty is excluded.
            return when{
                (document.type == DocumentType.DOCUMENT_TYPE_NAT_CUR.type) && (document.paramsInMap["RefSalaryID"] != null && !document.paramsInMap["RefSalaryID"].isNullOrEmpty() && document.paramsInMap["RefSalaryID"] != "0") ->  true
                (document.type == DocumentType.DOCUMENT_TYPE_NAT_CUR.type) && (!document.paramsInMap["DepositOnlineRef"].isNullOrEmpty() && document.paramsInMap["DepositOnlineRef"] != "0")-> true
                (document.type == DocumentType.DOCUMENT_TYPE_DEPOSIT.type) -> true
                (document.type == DocumentType.DOCUMENT_TYPE_OBLIGATION.type) && (!document.paramsInMap["RefSalaryID"].isNullOrEmpty()) -> {
                    return true
                }
                (document.type == DocumentType.DOCUMENT_TYPE_SALARY.type) -> {

                        // A manual flag must be exactly "0" for the first two reference ids; a
                        // missing flag compares as not equal. RefPltID3 counts whenever it is
                        // present, even as an empty string.
                        if((document.paramsInMap["IsRefID1Manual"].equals("0")
                                && document.paramsInMap["RefPltID1"] != null)
                            || (document.paramsInMap["IsRefID2Manual"].equals("0")
                                    && document.paramsInMap["RefPltID2"] != null)
                        || (document.paramsInMap["RefPltID3"] != null)){
                            return true
                        }
                        else {
                            return false
                        }

                }
                else -> false
            }
        }

        /** copyTo for a document given as an argument: the value under the document type's key goes to mainParam. */
        @JvmStatic
        fun putParamByType(document: DocumentBean, paramsInMap: MutableMap<String, String?>, mainParam: String,
                           keyStd: String?, keyNat: String?, keyVal: String?, keyValByRb: String?,
                           keyValRussByRb: String?, keyDeal: String?) =
            document.copyTo(paramsInMap, mainParam, keyStd, keyNat, keyVal, keyValByRb, keyValRussByRb, keyDeal)

        /** The document type's key itself (getValueByType), for a document given as an argument. */
        @JvmStatic
        @JvmName("getValueByTypeOf")
        fun getValueByType(document: DocumentBean, keyStd: String?, keyNat: String?, keyVal: String?,
                           keyValByRb: String?, keyValRussByRb: String?, keyRuble: String?): String? =
            document.getValueByType(keyStd, keyNat, keyVal, keyValByRb, keyValRussByRb, keyRuble)

        /** The document's param [key] goes to mainParam (a missing param writes null). */
        @JvmStatic
        fun putDocumentParam(document: DocumentBean, paramsInMap: MutableMap<String, String?>, mainParam: String, key: String) {
            paramsInMap[mainParam] = document.paramsInMap[key]
        }
    }

    /**
     * Links a type code to a string resource id for getNameByDocumentTypeNum; codes 18 and 20018
     * share one name.
     */
    enum class DocumentName private constructor(
        private val documentTypeNum: Int,
        private val nameDoc: Int
    ) {

        DOCUMENT_SALARY_NAME(61, R.string.document_name_salary),
        DOCUMENT_NAT_NAME(9, R.string.document_name_doc_nat),
        DOCUMENT_VAL_NAME(18, R.string.document_name_doc_val),
        DOCUMENT_DEPOSIT_VAL(20018, R.string.document_name_doc_val),
        DOCUMENT_DEPO_NAME(
            200,
            R.string.deposit_requisites_title
        ),
        DOCUMENT_OBLIGATION_NAME(73, R.string.document_name_obligation),
        DOCUMENT_VAL_RUS_NONRESIDENT_NAME(
            49,
            R.string.payment_val_rus_nonresident_title
        );

        companion object {

            @JvmStatic
            fun getNameByDocumentTypeNum(pDocumentTypeNum: Int?): Int {
                if (null != pDocumentTypeNum) {
                    // A linear scan over all entries where the first entry with a matching code
                    // wins; a null or unmatched code falls through to the generic document_name.
                    for (documentName in DocumentName.values()) {
                        if (pDocumentTypeNum == documentName.documentTypeNum) {
                            return documentName.nameDoc
                        }
                    }
                }
                return R.string.document_name
            }
        }
    }

}
