package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DocumentPreviewRequest extends BaseBMobileRequest<PrintFormResponse> {

	public DocumentPreviewRequest(@NonNull Context context, DocumentBean documentBean, int fileType) {
		super(context, buildRequest(documentBean, fileType));
	}

	public static Request buildRequest(DocumentBean documentBean, int fileType) {
		JSONObject params = BaseBMobileRequest.getDefaultParams();

		JSONObject printFormInData = new JSONObject();
		try {
			printFormInData.put("printFormFileType", fileType);
			printFormInData.put("requestType", "query");
			printFormInData.put("queryType", documentBean.getType());
			printFormInData.put("printFormOrientation", "0");
			printFormInData.put("printFormFormat", "0");

			PaymentFinishBean paymentFinishBean = PaymentFinishBean.newInstance(documentBean);
			JSONObject queryJson = new JSONObject();

			queryJson.put("type", paymentFinishBean.getType());
			queryJson.put("account", paymentFinishBean.getAccount());
			queryJson.put("isVal", paymentFinishBean.isVal());
			queryJson.put("currCode", paymentFinishBean.getCurrCode());
			if (RenderManager.createRender(paymentFinishBean).shouldDeleteAmountZero()) {
				paymentFinishBean.deleteAmountZero();
			}
			String paramsString = JsonUtils.toJson(paymentFinishBean.getParams().getParamList());
			JSONArray paramsJson = new JSONArray(paramsString);
			queryJson.put("params", paramsJson);

			params.put("printFormInData", printFormInData);
			params.put("query", queryJson);
		} catch (JSONException e) {
			ErrorLogger.logException(e);
		}
		return BaseBMobileRequest.newPostBuilder("printforms/createDocPreviewPrintForm", params.toString()).build();
	}

	@Nullable
	@Override
	public PrintFormResponse parseResponse(Response response) {
		return parseResponse(response, PrintFormResponse.class);
	}
}
