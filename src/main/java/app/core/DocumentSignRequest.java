/*
 * Starts signing one document on the server. buildRequest posts the document's id, sign type and
 * sign group code to documents/startSignQuery, and parseResponse maps the reply to
 * DocumentStatus2. getDefaultResult instead parses a status from a bundled asset using the
 * request's deserializers.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DocumentSignRequest extends BaseBMobileRequest<DocumentStatus2> {
	public DocumentSignRequest(@NonNull Context context, @NonNull DocumentBean document) {
		super(context, buildRequest(document), buildCacheKey(document));
	}

	public static String buildCacheKey(@NonNull DocumentBean document) {
		// Each part ends with a newline, so two requests share a key only when id, enabled sign
		// type and group code all match as strings.
		return DocumentSignRequest.class.getName() + "\n" + document.getId() + "\n"
			   + document.getEnabledSignType() + "\n" + document.getSignGroupCode() + "\n";
	}

	public static Request buildRequest(@NonNull DocumentBean document) {
		JSONObject json = BaseBMobileRequest.getDefaultParams();
		try {
			json.put("id", document.getId());
			json.put("signType", document.getEnabledSignType());
			json.put("signGroupCode", document.getSignGroupCode());
			final Integer st = document.getSignType();
			// complexSignType is the sign type when it equals 100 and 0 otherwise; for example,
			// 100 sends 100 and 3 sends 0.
			json.put("complexSignType", Integer.valueOf(st.intValue() == 100 ? st.intValue() : 0));
		} catch (JSONException e) {
			ErrorLogger.logException(e);
		}
		return BaseBMobileRequest.newPostBuilder("documents/startSignQuery", json.toString())
			.build();
	}

	@Nullable @Override public DocumentStatus2 parseResponse(Response response) {
		return parseJson(response, DocumentStatus2.class);
	}

	@Override public DocumentStatus2 getDefaultResult() {
		String body = AssetReader.readAsset(getContext().getAssets(), "sign_start_sim.json");
		return JsonUtils.fromJsonWithOptions(body, DocumentStatus2.class, getDeserializers());
	}
}
