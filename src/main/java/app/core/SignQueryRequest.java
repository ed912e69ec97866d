/*
 * Sends a signing query for a list of documents and parses the reply as DocumentSignedListBean.
 * The constructor posts to the URL registered under startSignQuerySms, with one SignRequest per
 * document, and passes a key built from the document ids. The bundled group_oper.json asset
 * supplies the default result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentSignedListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignQueryRequest extends BaseBMobileRequest<DocumentSignedListBean> {

    public SignQueryRequest(@NonNull Context context, @NonNull List<DocumentBean> docIds) {
        super(context, buildSignQueryRequest(docIds), buildKey(docIds));
    }

    /**
     * The key is the class name followed by each id and a newline, with no separator before the
     * first id; ids 5 and 7 give the name then "5\n7\n". Order counts, so the same documents in
     * another order produce a different key.
     */
    public static String buildKey(@NonNull List<DocumentBean> docIds) {
        final StringBuilder sb = new StringBuilder(SignQueryRequest.class.getName());
        for (DocumentBean doc : docIds) {
            sb.append(doc.getId()).append("\n");
        }
        return sb.toString();
    }

    public static Request buildSignQueryRequest(@NonNull List<DocumentBean> docIds) {
        final JSONObject params = BaseBMobileRequest.getDefaultParams();
        // Both lookups go through requireInstance and requireUser, so building this needs the
        // application instance and a current user. The session token and aCode are read before any
        // JSON is built.
        String userSession = BMobileApp.requireInstance().getUserSessionToken();
        String aCode = BMobileApp.requireInstance().requireUser().getaCode();
        final List<SignRequest> signedQueryInfoList = new ArrayList<>();
        for (DocumentBean bean : docIds) {
            signedQueryInfoList.add(new SignRequest(bean));
        }
        try {
            params.put("lang", "RUS");
            params.put("userSession", userSession);
            // The SignRequest list is serialized to a JSON string and parsed back into a
            // JSONArray, so it nests as an array rather than as a quoted string.
            final JSONArray array = new JSONArray(JsonUtils.toJson(signedQueryInfoList));
            params.put("signedQueryInfos", array);
            params.put("smsTemplate", "");
            // acode is left out entirely when the user has none, rather than being sent as null.
            if (aCode != null) params.put("acode", aCode);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder(UrlNames.getUrl("startSignQuerySms"), params.toString()).build();
    }

    @Nullable
    @Override
    public DocumentSignedListBean parseResponse(Response response) {
        return parseJson(response, DocumentSignedListBean.class);
    }

    @Override
    public DocumentSignedListBean getDefaultResult() {
        final Context context = getContext();
        //noinspection ConstantConditions
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(context.getAssets(), "group_oper.json"),
                DocumentSignedListBean.class, getDeserializers());
    }

}
