/*
 * Builds a currency-conversion deal document by copying the parameter map of a ParamDocument
 * template and overlaying values from the DealBean and the sell and buy accounts.
 * paramsInMapTemporary keeps the sell amount and formatted rate date apart from the main map. The
 * three getters read the creation date, number and receiver name back from that map.
 */
package by.st.bmobile.beans.documents

import androidx.fragment.app.FragmentActivity
import quavavel.MBAccount
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.DealBean
import by.st.vtb.business.R
import app.core.DateUtils
import app.core.ParamDocument
import com.google.gson.annotations.Expose
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

class DocumentDealBean : DocumentBean() {

    @Expose(deserialize = false)
    var paramsInMapTemporary: MutableMap<String, String>? = LinkedHashMap()

    companion object {
        const val DOCUMENT_TYPE_DEAL = 62

        private const val DEFAULT_CODE_OCHER_PLAT = "21"

        const val PARAM_NUMBER = "Number"
        const val PARAM_NAME = "Name"
        const val PARAM_DATE = "Date"
        const val PARAM_ISQUICK = "IsQuick"
        const val PARAM_ACC = "Acc"
        const val KURSDATE = "KursDate"
        const val NAZN = "NaznText"

        // Only the sell account feeds the document header; the buy account supplies just KorAcc.
        // The template's map is the base, and deal values are written over it.
        fun createFromDeal(apl: FragmentActivity,
                           deal: DealBean,
                           paramDocument: ParamDocument?,
                           sellAcc: MBAccount?,
                           buyAcc: MBAccount?): DocumentDealBean {
            val doc = DocumentDealBean()
            doc.type = DOCUMENT_TYPE_DEAL
            // A null sellAcc gives false and 0 here, but the account fields below then hold the
            // text "null", because toString on a null reference yields that string.
            doc.isVal = sellAcc?.isVal ?: false
            doc.account = sellAcc?.number.toString()
            doc.currCode = sellAcc?.currCode ?: 0
            // Without a template the map starts empty, so Number and the copied receiver fields
            // below end up null.
            doc.paramsInMap = paramDocument?.paramsInMap ?: LinkedHashMap()
            doc.paramsInMap[PARAM_NUMBER] = paramDocument?.paramsInMap?.get("N_plt")

            val dateStringFormat = "dd.MM.yyyy"
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("GMT")
            // The deal date arrives as yyyy-MM-dd and is parsed in GMT, then re-rendered as
            // dd.MM.yyyy. Input in any other shape makes parse throw ParseException.
            val date = DateUtils.convertDateToString(format.parse(deal.dealDate), dateStringFormat)
            doc.paramsInMap[PARAM_DATE] = date

            doc.paramsInMap["ISO"] = deal.currISOSell
            doc.paramsInMap["fxTrade"] = "1"
            doc.paramsInMap[PARAM_ISQUICK] = "0"
            doc.paramsInMap[PARAM_ACC] = sellAcc?.number.toString()
            doc.paramsInMap["004"] = deal.amountSell.toString()
            doc.paramsInMap["026"] = deal.currCodeSell.toString()
            // Any VO entry carried over from the template is dropped.
            doc.paramsInMap.remove("VO")
            doc.paramsInMap["AmConv"] = deal.amountBuy.toString()
            doc.paramsInMap["CurrConv"] = deal.currCodeBuy.toString()
            doc.paramsInMap["DealId"] = deal.fxDealId.toString()
            doc.paramsInMap["Course"] = deal.rate.toString()
            doc.paramsInMap["E"] = "OUR"
            doc.paramsInMap["OchPlat"] = DEFAULT_CODE_OCHER_PLAT
            doc.paramsInMap["KorAcc"] = buyAcc?.number.toString()
            // Receiver name, MFO, bank and UNN are copied from the payer values already in the
            // map. Each value is read at this point, so only values present in the template are
            // copied.
            doc.paramsInMap["KorName"] = doc.paramsInMap["Name"]
            doc.paramsInMap["MFO2"] = doc.paramsInMap["MFO1"]
            doc.paramsInMap["Bank2"] = doc.paramsInMap["Bank1"]
            doc.paramsInMap["UNNRec"] = doc.paramsInMap["UNN"]
            // The same amount and date also go into the temporary map, which is created non-null
            // by the field initializer.
            doc.paramsInMapTemporary?.apply { put("004", deal.amountSell.toString()) }
            doc.paramsInMapTemporary?.apply { put(KURSDATE, date) }

            // Both keys were set just above from toString results, so these assertions never
            // throw.
            val currencyCodeBuy = doc.paramsInMap["CurrConv"]!!
            val currencyCodeSell = doc.paramsInMap["026"]!!
            // The buy check runs first. CurrConv "933" gives the sell text, otherwise 026 "933"
            // gives the buy text, and any other pair gives the conversion text. If both codes are
            // "933", the sell text wins.
            val conversionNaznType = when {
                currencyCodeBuy == "933" -> apl.getString(R.string.conversion_nazn_type_sell)
                currencyCodeSell == "933" -> apl.getString(R.string.conversion_nazn_type_buy)
                else -> apl.getString(R.string.conversion_nazn_type_conversion)
            }

            doc.paramsInMap[NAZN] = conversionNaznType
            return doc
        }
    }

    override fun getDocCreationDate(): String? = paramsInMap["DatePlt"]

    override fun getDocNum(): String? = paramsInMap["N_plt"]

    override fun getReceiverName(): String? = paramsInMap["KorName"]
}
