/*
 * Builds a POST to adminlocal/getAuditCategoryList that carries only the default params and parses
 * the answer into a CategoryHolder. In demo mode the bundled asset stands in for the server.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Asks for the categories of audited actions the audit filter offers.
 */
public abstract class AccountListRequest extends BaseBMobileRequest<CategoryHolder> {

    public AccountListRequest(@NonNull Context context) {
        // The tag is the class name plus a newline and takes no arguments, so every instance
        // carries the same tag.
        super(context, buildRequest(), AccountListRequest.class.getName() + "\n");
    }

    public static Request buildRequest() {
        return newPostBuilder("adminlocal/getAuditCategoryList", getDefaultParams().toString()).build();
    }

    @Nullable
    @Override
    public CategoryHolder parseResponse(Response response) {
        return parseResponse(response, CategoryHolder.class);
    }

    @Override
    public CategoryHolder getDefaultResult() {
        // The demo answer goes through the same deserializers as a server answer, so both parse
        // the same way.
        String json = AssetReader.readAsset(getContext().getAssets(), "audit_category_list.json");
        return JsonUtils.fromJsonWithOptions(json, CategoryHolder.class, getDeserializers());
    }
}
