/*
 * Network request for the employee list. The constructor builds a POST to the getEmployeesList
 * endpoint, with the default parameters as the JSON body, and gives it a random tag. Responses are
 * parsed into EmployeeListBean. getDefaultResult instead deserializes the bundled
 * employee_list.json asset with the same deserializers.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.list.EmployeeListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.security.SecureRandom;

import org.json.JSONObject;

public abstract class EmployeeListRequest extends BaseBMobileRequest<EmployeeListBean> {

    public EmployeeListRequest(@NonNull Context context) {
        // Both helpers are static because they run inside the super call, before this object
        // exists.
        super(context, buildEmployeeListRequest(), createRequestTag());
    }

    @NonNull
    public static String createRequestTag() {
        // The tag is the class name, a newline, a random number from 0 to 999 and a newline; for
        // example the class name, then 42, each followed by a line break.
        StringBuilder tag = new StringBuilder();
        tag.append(EmployeeListRequest.class.getName());
        tag.append("\n");
        tag.append(new SecureRandom().nextInt(1000));
        tag.append("\n");
        return tag.toString();
    }

    public static Request buildEmployeeListRequest() {
        JSONObject reqParams = BaseBMobileRequest.getDefaultParams();
        String url = ApiEndpoints.forName("getEmployeesList");
        return newPostBuilder(url, reqParams.toString()).build();
    }

    @Nullable
    @Override
    public EmployeeListBean parseResponse(Response response) {
        return parseJsonResponse(response, EmployeeListBean.class);
    }

    @Override
    public EmployeeListBean getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(
                AssetReader.readAsset(getContext().getAssets(), "employee_list.json"),
                EmployeeListBean.class,
                getDeserializers()
        );
    }

}
