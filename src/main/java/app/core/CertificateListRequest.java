/*
 * Certificate list request: a POST to crypto/getCertList with the default params, parsed into
 * CertificatesResponse, with a bundled asset as its default result. Subclasses supply onSuccess
 * and onError.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Asks for the user's signature certificates.
 */
public abstract class CertificateListRequest extends BaseBMobileRequest<CertificatesResponse> {

    public CertificateListRequest(@NonNull Context context) {
        super(context, buildRequest(), CertificateListRequest.class.getName() + "\n");
    }

    public static Request buildRequest() {
        return newPostBuilder("crypto/getCertList", getDefaultParams().toString()).build();
    }

    @Nullable
    @Override
    public CertificatesResponse parseResponse(Response response) {
        return parseResponse(response, CertificatesResponse.class);
    }

    @Override
    public CertificatesResponse getDefaultResult() {
        // Used in place of the network by CertificateService for a demo user, so that asset must
        // parse with the same deserializers as a live response.
        String json = AssetReader.readAsset(getContext().getAssets(), "cert_list.json");
        return JsonUtils.fromJsonWithOptions(json, CertificatesResponse.class, getDeserializers());
    }
}
