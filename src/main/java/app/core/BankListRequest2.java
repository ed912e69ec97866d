/*
 * Builds one page of the getSwiftList dictionary request: a POST whose body carries the page
 * number, a fixed page size and optional search text. Its tag keys on page and search, so
 * different pages and searches are told apart. The reply is parsed into a BankListBean.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.list.BankListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public abstract class BankListRequest2 extends BaseBMobileRequest<BankListBean> {

    public BankListRequest2(@NonNull Context context,  BankRepository.PagingState paging) {
        super(context, buildRequest(paging), buildRequestTag(paging));
    }

    public static String buildRequestTag( BankRepository.PagingState paging) {
        String uiID = BankListRequest2.class.getName();
        // Each part is followed by a newline, and the search appears only when it is non-empty, so
        // page 2 with search "abc" gives "<class name>\n2\nabc\n".
        String tag = uiID + "\n" + paging.getPageNo() + "\n";
        if (paging.getSearch() != null && !paging.getSearch().isEmpty()) {
            tag = tag + paging.getSearch() + "\n";
        }
        return tag;
    }

    public static Request buildRequest( BankRepository.PagingState paging) {
        JSONObject jsonObject = getDefaultParams();
        try {
            jsonObject.put("pageNo", paging.getPageNo());
            // Page size is fixed at 20 rows; a null or empty search leaves the search key out of
            // the body entirely.
            jsonObject.put("pageRowCount", 20);
            if (paging.getSearch() != null && !paging.getSearch().isEmpty()) {
                jsonObject.put("search", paging.getSearch());
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and the request is still built from whatever params
            // were put before the failure.
            ErrorLogger.logException(e);
        }
        return newPostBuilder(DictionaryUrls.forMethod("getSwiftList"), jsonObject.toString()).build();
    }

    @Nullable
    @Override
    public BankListBean parseResponse(Response response) {
        Type type = new TypeToken<BankListBean>() {
        }.getType();
        return parseJson(response, type);
    }

}
