/*
 * Posts a visa query for a document with its id, enabled sign type and sign group code added to
 * the default parameters. The reply is parsed into an AccountBean, and an empty AccountBean is the
 * default result.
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

public abstract class DocumentVisaRequest extends BaseBMobileRequest<AccountBean> {

	public DocumentVisaRequest(@NonNull Context context, @NonNull DocumentBean documentBean) {
		super(context, buildRequest(documentBean), getRequestTag(documentBean));
	}

	/**
	 * Each of the four parts ends with a newline. Requests for the same document, sign type and
	 * group therefore get equal tags. For example, id 5, type 2 and group G give the class name,
	 * then 5, 2 and G, each on its own line.
	 */
	public static String getRequestTag(@NonNull DocumentBean documentBean) {
		StringBuilder sb = new StringBuilder();
		sb.append(DocumentVisaRequest.class.getName());
		sb.append('\n');
		sb.append(documentBean.getId());
		sb.append('\n');
		sb.append(documentBean.getEnabledSignType());
		sb.append('\n');
		sb.append(documentBean.getSignGroupCode());
		sb.append('\n');
		return sb.toString();
	}

	public static Request buildRequest(@NonNull DocumentBean documentBean) {
		JSONObject params = BaseBMobileRequest.getDefaultParams();
		try {
			params.put("id", documentBean.getId());
			params.put("signType", documentBean.getEnabledSignType());
			params.put("signGroupCode", documentBean.getSignGroupCode());
		} catch (JSONException e) {
			// On a JSON failure the request is still sent with whatever fields were put before it.
			ErrorLogger.logException(e);
		}
		return BaseBMobileRequest.newPostBuilder("documents/visaQuery", params.toString()).build();
	}

	@Nullable
	@Override
	public AccountBean parseResponse(Response response) {
		return parseResponse(response, AccountBean.class);
	}

	@Override
	public AccountBean getDefaultResult() {
		return new AccountBean();
	}
}
