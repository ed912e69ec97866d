/*
 * Fetches one document by id with a POST to the documents query endpoint and parses the JSON reply
 * into a DocumentBean. A bundled asset list also lets the same id be looked up without the
 * network.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DocumentRequest extends BaseBMobileRequest<DocumentBean> {

    public DocumentRequest(@NonNull Context context, long id) {
        super(context, buildRequest(id), cacheKey(id));
    }

    @NonNull
    public static String cacheKey(long id) {
        // The key depends only on the id, so equal ids give equal keys; for example, id 42 gives
        // the class name, a newline, "42" and a newline.
        return DocumentRequest.class.getName() + '\n' + id + '\n';
    }

    @NonNull
    public static com.squareup.okhttp.Request buildRequest(long id) {
        JSONObject object = getDefaultParams();

        // A JSONException is only logged, and the request is then built without the id.
        try {
            object.put("id", id);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return newPostBuilder("documents/getQuery", object.toString()).build();
    }

    @Nullable
    @Override
    public DocumentBean parseResponse(com.squareup.okhttp.Response response) {
        return parseJson(response, DocumentBean.class);
    }

    public final DocumentsResponse loadQueryList() {
        AssetManager assets = getContext().getAssets();
        String json = AssetReader.readAsset(assets, "query_list.json");
        return JsonUtils.fromJsonWithOptions(json, DocumentsResponse.class, getDeserializers());
    }

    /**
     * Re-reads and parses the asset on every call. Returns the first document whose id matches, or
     * a new empty DocumentBean when none does.
     */
    public DocumentBean findDocument(long id) {
        DocumentsResponse response = loadQueryList();
        for (DocumentBean document : response.getDocuments()) {
            if (document.getId() == id ) {
                return document;
            }
        }
        return new DocumentBean();
    }
}
