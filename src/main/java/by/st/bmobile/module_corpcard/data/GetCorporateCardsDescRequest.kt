/*
 * Builds a POST request for corporate card descriptions of one contract number over a date range,
 * and turns the reply into a CardsResponse. The companion builds the request and the tag before
 * the base class is constructed, so both run from static helpers. parseResponse decodes the live
 * body through a Gson type token, while getDefaultResult reads a bundled JSON asset instead.
 */
package by.st.bmobile.module_corpcard.data

import android.content.Context
import by.st.bmobile.network.requests.BaseBMobileRequest
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import app.core.AssetReader
import app.core.CardsResponse
import app.core.JsonUtils
import app.core.RequestNames
import com.google.gson.reflect.TypeToken as TypeHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * коорпоративные карты
 */

abstract class GetCorporateCardsDescRequest(context: Context, id: String, startDate: Date, endDate: Date) :
    BaseBMobileRequest<CardsResponse>(context, generateRequest(id, startDate, endDate), tag()) {

    override fun parseResponse(response: Response): CardsResponse {
        // The anonymous TypeHolder subclass gives Gson the full generic type of CardsResponse for
        // decoding the body.
        return parseJsonResponse(response, object : TypeHolder<CardsResponse>() {}.type)
    }

    override fun getDefaultResult(): CardsResponse {
        val json = AssetReader.readAsset(context.assets, "get_corpcards_desc.json")
        // The non-null assertion throws if the asset parses to null.
        return JsonUtils.fromJsonWithOptions(json, CardsResponse::class.java, deserializers)!!
    }

    companion object {
        /**
         * trimIndent drops the raw string's blank first and last lines and its common indent,
         * leaving the class's qualified name.
         */
        private fun tag(): String = """
                ${GetCorporateCardsDescRequest::class.java.name}                
                """.trimIndent()

        private fun generateRequest(incomingId: String, fromDate: Date, toDate: Date): Request {
            val json = JSONObject()
            // The Z suffix writes the zone as an offset such as +0300, taken from the Minsk time
            // zone set below.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("Europe/Minsk")
            // formatting failures yield null instead of throwing
            val dateFormatter = { date: Date -> runCatching { dateFormat.format(date) }.getOrNull() }

            // A JSONException from put is swallowed here, and the request is still sent with
            // whatever fields were already added.
            runCatching {
                val contractNumbers = JSONArray()
                // The API takes a list of contracts, so the single id is wrapped in a one-element
                // array.
                contractNumbers.put(incomingId)
                json.put("contractNumbers", contractNumbers)
                // If formatting failed, put receives null, and org.json then leaves the key out.
                json.put("dateFrom", dateFormatter.invoke(fromDate))
                json.put("dateTo", dateFormatter.invoke(toDate))
            }

            return getJSONPostRequestBuilder(
                RequestNames.nameOf("corporateCardsDesc"),
                json.toString()
            ).build()
        }
    }
}
