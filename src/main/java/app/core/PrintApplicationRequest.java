/*
 * Builds a POST request to printforms/printApplication from an account statement's document id,
 * file type, date, account, currency flag and currency code, and parses the reply into a
 * PrintFormResponse.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PrintApplicationRequest extends BaseBMobileRequest<PrintFormResponse> {

    public PrintApplicationRequest(@NonNull Context context, @NonNull final AccountStatementInfo info) {
        // Only the built request goes to the superclass; no tag argument is passed.
        super(context, buildPrintRequest(info));
    }

    public static Request buildPrintRequest(@NonNull AccountStatementInfo info) {
        JSONObject params = getDefaultParams();
        try {
            params.put("docId", info.getDocId());
            params.put("fileType", info.getFileType());
            // The date is sent as text from BMobileDateFormat's COMMON formatter, not as a Date
            // object.
            params.put("docDate", BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON).format(info.getDocDate()));
            params.put("account", info.getAccount());
            params.put("isVal", info.isVal());
            params.put("currCode", info.getCurrCode());
        } catch (JSONException e) {
            // A failed put is logged, and the request is still built with the fields added before
            // the failure.
            ErrorLogger.logException(e);
        }
        return newPostBuilder("printforms/printApplication", params.toString()).build();
    }


    @Nullable
    @Override
    public PrintFormResponse parseResponse(Response response) {
        return parseResponse(response, PrintFormResponse.class);
    }

}
