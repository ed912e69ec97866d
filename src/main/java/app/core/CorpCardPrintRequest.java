/*
 * Builds an authenticated POST to printforms/printCorpContractsDesc that asks for a print form of
 * corporate card descriptions for one contract and date range. It parses the reply as
 * PrintFormResponse. The static builder runs inside the superclass constructor call, turning the
 * entity into the JSON body added to the default params.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.module_corpcard.domain.CorpCardExtractPrintRequestEntity;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public abstract class CorpCardPrintRequest extends BaseBMobileRequest<PrintFormResponse> {

    public CorpCardPrintRequest(@NonNull Context context, CorpCardExtractPrintRequestEntity entity) {
        super(context, buildCorpCardRequest(entity));
    }


    public static Request buildCorpCardRequest(CorpCardExtractPrintRequestEntity entity) {
        final JSONObject params = BaseBMobileRequest.getDefaultParams();

        // Dates are sent as year-month-day, a literal T, then hour:minute:second and a numeric
        // offset such as +0300.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        // Fixing the zone makes both the clock time and the offset independent of the device's own
        // time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Minsk"));
        try {
            final JSONObject jsonFilter = new JSONObject();
            jsonFilter.put("contractNumber", entity.getContractNumber());
            jsonFilter.put("dateFrom", sdf.format(entity.getDateFrom()));
            jsonFilter.put("dateTo", sdf.format(entity.getDateTo()));

            params.put("corpCardsDescFilter", jsonFilter);
            // Concatenating with an empty string sends the type code as a JSON string, not a
            // number.
            params.put("printFormFileType", entity.getType().getCode() + "");
            params.put("requestType", "corpCardDesc");

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return BaseBMobileRequest.newPostBuilderWithSession("printforms/printCorpContractsDesc", params.toString()).build();
    }

    @Nullable
    @Override
    public PrintFormResponse parseResponse(Response response) {
        return parseJson(response, PrintFormResponse.class);
    }
}
