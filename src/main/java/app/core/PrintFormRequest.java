/*
 * Asks "printforms/printQuery" for the print form of the given document id in the given fileType
 * and parses the reply into PrintFormResponse. The constructor passes no tag to
 * BaseBMobileRequest, unlike the other request classes here.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PrintFormRequest extends BaseBMobileRequest<PrintFormResponse> {

    public PrintFormRequest(@NonNull Context context, long id, int fileType) {
        super(context, buildPrintQueryRequest(id, fileType));
    }

    public static Request buildPrintQueryRequest(long id, int fileType) {
        JSONObject params = BaseBMobileRequest.getDefaultParams();

        // A JSONException is only logged, and the request is then sent with the default params
        // alone or with id only.
        try {
            params.put("id", id);
            params.put("fileType", fileType);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return BaseBMobileRequest.newPostBuilder("printforms/printQuery", params.toString())
                .build();
    }

    @Nullable
    @Override
    public PrintFormResponse parseResponse(Response response) {
        return readResponse(response, PrintFormResponse.class);
    }
}
