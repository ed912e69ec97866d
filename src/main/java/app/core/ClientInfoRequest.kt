package app.core

import android.content.Context
import by.st.bmobile.network.requests.BaseBMobileRequest
import com.squareup.okhttp.Response

/**
 * Asks which card contracts the client has and to which current account each belongs (GET, with
 * the session).
 */
abstract class ClientInfoRequest(context: Context) :
    BaseBMobileRequest<ClientInfo>(context, newGetBuilder(ServiceUrls.url("clientInfo"), "").build(), ClientInfoRequest::class.java.name) {

    override fun parseResponse(response: Response): ClientInfo? = parseResponse(response, ClientInfo::class.java)

    override fun getDefaultResult(): ClientInfo =
        JsonUtils.fromJsonWithOptions(AssetReader.readAsset(context.assets, "get_corpcards_client_info.json"), ClientInfo::class.java, deserializers)!!
}
