/*
 * Posts a list of document items to "documents/visaQueryList" under "queries" and parses the reply
 * into DocumentActionErrorListBean. The constructor builds both the Request and the tag from the
 * same list, so both follow the items' given order. getDefaultResult parses the group_oper.json
 * asset instead.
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

public abstract class VisaQueryListRequest extends BaseBMobileRequest<DocumentActionErrorListBean> {

    public VisaQueryListRequest(@NonNull Context context, @NonNull List<DocumentItem2> documentItems) {
        super(context, buildRequest(documentItems), createRequestTag(documentItems));
    }

    public static String createRequestTag(@NonNull List<DocumentItem2> documentItems) {
        // No separator follows the class name, and each item's value is followed by a newline, so
        // values 10 and 11 give "app.core.VisaQueryListRequest10\n11\n". An empty list yields the
        // class name alone, and reordering the list changes the tag.
        StringBuilder tagBuilder = new StringBuilder(VisaQueryListRequest.class.getName());
        for (DocumentItem2 item : documentItems) {
            tagBuilder.append(item.getValue()).append('\n');
        }
        return tagBuilder.toString();
    }

    public static Request buildRequest(@NonNull List<DocumentItem2> documentItems) {
        JSONObject params = BaseBMobileRequest.getDefaultParams();

        try {
            // The list is serialized with JsonUtils and parsed again so "queries" nests as a JSON
            // array. On a JSONException the request goes out with the default params only.
            params.put("queries", new JSONArray(JsonUtils.toJson(documentItems)));
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return BaseBMobileRequest.newPostBuilder("documents/visaQueryList", params.toString())
                .build();
    }

    @Override
    public DocumentActionErrorListBean getDefaultResult() {
        return JsonUtils.fromJson(AssetReader.readAsset(getContext().getAssets(), "group_oper.json"), DocumentActionErrorListBean.class, getJsonConfig());
    }

    @Nullable
    @Override
    public DocumentActionErrorListBean parseResponse(Response response) {
        return readResponse(response, DocumentActionErrorListBean.class);
    }
}
