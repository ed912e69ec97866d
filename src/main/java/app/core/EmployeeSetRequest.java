/*
 * Requests the list of employee sets with a POST whose body holds only the default parameters, and
 * parses the JSON reply. getDefaultResult supplies the same type from a bundled asset instead.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * Запрос списка наборов сотрудников
 */
public abstract class EmployeeSetRequest extends BaseBMobileRequest<EmployeeSetList> {

    public EmployeeSetRequest(@NonNull Context context) {
        super(context, buildRequest(), cacheKey());
    }

    public static String cacheKey() {
        // The key ends in a fresh random number from 0 to 999, so two requests usually get
        // different keys; for example, the class name, a newline and "417".
        String random = String.valueOf(new SecureRandom().nextInt(1000));
        return EmployeeSetRequest.class.getName() + '\n' + random;
    }

    @NonNull
    public static Request buildRequest() {
        JSONObject object = getDefaultParams();
        // The endpoint path is looked up by name through ApiEndpoints rather than written inline.
        return newPostBuilder(ApiEndpoints.resolve("getEmployeeSetList"), object.toString()).build();
    }

    @Nullable
    @Override
    public EmployeeSetList parseResponse(Response response) {
        return parseJson(response, EmployeeSetList.class);
    }

    /**
     * Локальные данные из assets
     */
    @Override
    public EmployeeSetList getDefaultResult() {
        AssetManager assets = getContext().getAssets();
        String json = AssetReader.readAsset(assets, "employee_set_list.json");
        return JsonUtils.fromJsonWithOptions(json, EmployeeSetList.class, getDeserializers());
    }
}
