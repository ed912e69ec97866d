/*
 * Builds and parses the documents/sendQueryList POST for a list of document ids. The ids are sent
 * as a JSON array under queries, and the request key joins the class name with each id. Replies
 * parse into DocumentActionErrorListBean, and getDefaultResult reads the same type from the
 * group_oper.json asset.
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

public abstract class SendQueryListRequest extends BaseBMobileRequest<DocumentActionErrorListBean> {
    public SendQueryListRequest(@NonNull Context context, @NonNull List<Long> idList) {
        super(context, buildSendQueryListRequest(idList), requestKey(idList));
    }

    public static Request buildSendQueryListRequest(@NonNull List<Long> idList) {
        JSONObject jsonObject = BaseBMobileRequest.getDefaultParams();
        try {
            // The Gson output is reparsed into a JSONArray so that queries nests as an array; if
            // this fails, the error is logged and the body is sent without queries.
            JSONArray jsonArray = new JSONArray(JsonUtils.toJson(idList));
            jsonObject.put("queries", jsonArray);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPostBuilder("documents/sendQueryList", jsonObject.toString()).build();
    }

    public static String requestKey(@NonNull List<Long> idList) {
        // Each id is appended with a trailing newline, so ids 5 and 7 give the class name followed
        // directly by 5\n7\n, and an empty list gives just the class name.
        StringBuilder builder = new StringBuilder(SendQueryListRequest.class.getName());
        for (Long id : idList) {
            builder.append(id).append('\n');
        }
        return builder.toString();
    }

    @Nullable
    @Override
    public DocumentActionErrorListBean parseResponse(Response response) {
        return parseJson(response, DocumentActionErrorListBean.class);
    }

    @Override
    public DocumentActionErrorListBean getDefaultResult() {
        final String json = AssetReader.readAsset(getContext().getAssets(), "group_oper.json");
        return JsonUtils.fromJsonWithOptions(json, DocumentActionErrorListBean.class, getDeserializers());
    }
}
