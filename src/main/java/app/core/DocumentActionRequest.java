/*
 * Posts the given document ids as a JSON array under queries to documents/deleteQueryList and
 * parses the answer as a DocumentActionErrorListBean; the default result is the bundled
 * group_oper.json. The request key is built from the same ids, so two requests for the same ids in
 * the same order share a key.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes the documents with the given ids; the answer lists the ones that could not be deleted.
 */
public abstract class DocumentActionRequest extends BaseBMobileRequest<DocumentActionErrorListBean> {

    public DocumentActionRequest(@NonNull Context context, @NonNull List<Long> ids) {
        super(context, buildRequest(ids), requestKey(ids));
    }

    public static Request buildRequest(@NonNull List<Long> ids) {
        JSONObject params = getDefaultParams();
        try {
            // The list goes in as it is, so an empty list sends an empty array.
            params.put("queries", new JSONArray(ids));
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder("documents/deleteQueryList", params.toString()).build();
    }

    public static String requestKey(@NonNull List<Long> ids) {
        // No separator follows the class name, so ids [5, 17] give the class name directly
        // followed by 5, a newline, 17 and a newline.
        StringBuilder builder = new StringBuilder(DocumentActionRequest.class.getName());
        for (Long id : ids) {
            builder.append(id).append('\n');
        }
        return builder.toString();
    }

    @Nullable
    @Override
    public DocumentActionErrorListBean parseResponse(Response response) {
        return parseResponse(response, DocumentActionErrorListBean.class);
    }

    @Override
    public DocumentActionErrorListBean getDefaultResult() {
        String json = AssetReader.readAsset(getContext().getAssets(), "group_oper.json");
        return JsonUtils.fromJsonWithOptions(json, DocumentActionErrorListBean.class, getDeserializers());
    }
}
