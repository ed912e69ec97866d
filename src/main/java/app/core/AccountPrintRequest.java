/*
 * Builds the server request for a print form of one account's statement. buildRequest turns an
 * AccountPrintRequestEntity into a JSON POST sent with the session to printforms/printDesc, and
 * parseResponse maps the reply to PrintFormResponse.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.domain.entity.AccountPrintRequestEntity;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AccountPrintRequest extends BaseBMobileRequest<PrintFormResponse> {
	public AccountPrintRequest(@NonNull Context context, AccountPrintRequestEntity bean) {
		super(context, buildRequest(bean));
	}

	public static Request buildRequest(AccountPrintRequestEntity entity) {
		JSONObject json = new JSONObject();
		// Dates are formatted in GMT so the literal Z suffix matches the zone actually used.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			JSONObject fil_desc = BaseBMobileRequest.createBaseParams();
			fil_desc.put("dateFrom", dateFormat.format(entity.getDateFrom()));
			fil_desc.put("dateTo", dateFormat.format(entity.getDateTo()));
			final String cAA = entity.getContrAgentAccount();
			// Each counterparty filter is sent only when non-null and non-empty; otherwise its key
			// is absent from the body.
			if (cAA != null && !cAA.isEmpty()) fil_desc.put("counterpartyAccount", cAA);
			final String cAU = entity.getContrAgentUNN();
			if (cAU != null && !cAU.isEmpty()) fil_desc.put("counterpartyUNN", cAU);
			final String cAN = entity.getContrAgentName();
			if (cAN != null && !cAN.isEmpty()) fil_desc.put("counterparty", cAN);
			// IN sends credit only, OUT debit only, and ALL both; a value not matched here leaves
			// both flags out.
			switch (entity.getPaymentType()){
				case ALL:
					fil_desc.put("includeDebet",1);
					fil_desc.put("includeCredit",1);
					break;
				case IN:
					fil_desc.put("includeDebet",0);
					fil_desc.put("includeCredit",1);
					break;
				case OUT:
					fil_desc.put("includeDebet",1);
					fil_desc.put("includeCredit",0);
					break;
			}

			// fil_desc is nested by reference, so the accList added below still appears in the
			// serialized body.
			json.put("filteringDescInData", fil_desc);
			JSONObject account_json = new JSONObject();
			account_json.put("currCode", entity.getAccount().getCurrCode());
			account_json.put("rubVal", entity.getAccount().getIsVal() ? 1 : 0);
			account_json.put("accNumber", entity.getAccount().getNumber());
			JSONArray a_json = new JSONArray();
			a_json.put(account_json);
			fil_desc.put("accList", a_json);
			json.put("printFormFileType", entity.getPrintType().getCode());
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return BaseBMobileRequest.newPostBuilderWithSession("printforms/printDesc", json.toString())
				.build();
	}

	@Nullable @Override public PrintFormResponse parseResponse(Response response) {
		return parseJson(response, PrintFormResponse.class);
	}
}
