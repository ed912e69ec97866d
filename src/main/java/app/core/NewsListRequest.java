/*
 * The request is built once in the constructor, and its answer is parsed into a NewsHolder.
 * GetDefaultResult parses the bundled asset with the deserializers getDeserializers returns,
 * instead of going to the network.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * The bank's news: POST news/1.0.0/getNewsList with {lang[, userSession]}; the answer is
 * {"news": [BankNewsBean]}. The demo answer is the news_list.json asset.
 */
public abstract class NewsListRequest extends BaseBMobileRequest<NewsHolder> {

    public NewsListRequest(@NonNull Context context) {
        // The third argument carries nothing request-specific, so every news request passes the
        // same value there.
        super(context, buildRequest(), NewsListRequest.class.getName() + "\n");
    }

    public static Request buildRequest() {
        // The default params are read when the request is built, so they reflect the state at
        // construction time.
        return newPostBuilder(NewsUrlBuilder.buildUrl("getNewsList"), getDefaultParams().toString()).build();
    }

    @Nullable
    @Override
    public NewsHolder parseResponse(Response response) {
        return parseResponse(response, NewsHolder.class);
    }

    @Override
    public NewsHolder getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "news_list.json"),
                NewsHolder.class, getDeserializers());
    }
}
