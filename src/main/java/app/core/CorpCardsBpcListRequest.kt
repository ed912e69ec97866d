/*
 * GET request to the corpContractsBPCList service for one corpId. The id sets both the URL and the
 * cache key, the body is parsed through the Gson type token, and a default result comes from a
 * bundled JSON asset.
 */
package app.core

import android.content.Context
import by.st.bmobile.network.requests.BaseBMobileRequest
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response

abstract class CorpCardsBpcListRequest(context: Context, corpId: Int) : BaseBMobileRequest<CorpCardsBpcListResponse>(context, requestOf(corpId), cacheKeyOf(corpId)) {

    override fun parseResponse(response: Response): CorpCardsBpcListResponse = parseJsonResponse(response, CorpCardsTypeToken().type)

    override fun getDefaultResult(): CorpCardsBpcListResponse {

        // The !! throws a NullPointerException if parsing returns null.
        return JsonUtils.fromJsonWithOptions(
            AssetReader.readAsset(context.assets, "get_corpcards_bpc_list.json"),
            CorpCardsBpcListResponse::class.java,
            deserializers
        )!!
    }

    companion object{

        @JvmStatic
        fun newGetRequest(url: String, params: String) = BaseBMobileRequest.newGetBuilder(url, params)

        private fun cacheKeyOf(corpId: Int): String {
            // trimIndent drops the blank first and last lines, so for corpId 42 the key is the
            // class name plus its trailing spaces, a newline, then 42.
            return """
                ${CorpCardsBpcListRequest::class.java.name}       
                $corpId
                """.trimIndent()
        }

        private fun requestOf(corpId: Int): Request {

            val url = ServiceUrls.url("corpContractsBPCList")
            // The params already begin with '&', so the URL becomes url?&contractId=42.
            val params = "&contractId=$corpId"

            return newGetRequest("$url?$params", "").build()
        }

    }
}
