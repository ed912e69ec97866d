/*
 * Fetches one employee set by its numeric ID. It posts the default parameters plus the ID, parses
 * the reply into an EmployeeSetBean, and uses a bundled JSON asset as the default result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EmployeeSetByIdRequest extends BaseBMobileRequest<EmployeeSetBean> {
    public EmployeeSetByIdRequest(@NonNull Context context, long j) {
        super(context, buildRequest(j), buildTag(j));
    }

    /**
     * The tag is the class name, a newline and the ID; for example, ID 42 gives the class name
     * followed by "42". Two requests for the same ID therefore share a tag.
     */
    public static String buildTag(long j) {
        return EmployeeSetByIdRequest.class.getName() + "\n" + j;
    }

    public static Request buildRequest(long j) {
        JSONObject defaultParams = BaseBMobileRequest.getDefaultParams();
        try {
            defaultParams.put("id", j);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPostBuilder(ApiEndpoints.buildUrl("getEmployeeSet"), defaultParams.toString()).build();
    }

    @Override
    @Nullable
    public EmployeeSetBean parseResponse(Response response) {
        return parseResponse(response, EmployeeSetBean.class);
    }

    @Override
    public EmployeeSetBean getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "employee_set.json"), EmployeeSetBean.class, getDeserializers());
    }
}
