/*
 * Wraps one POST to a services path so that the caller gets the answer through a NetworkCallback
 * instead of by subclassing. The first constructor builds the body from the default params and the
 * key from the class name and path. The second takes a ready request and key. parseResponse reads
 * the answer as resultType, and getDefaultResult reads the bundled asset or, when none is given,
 * builds an empty resultType.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;
import by.st.mbank_utils.exceptions.MBNetworkException;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * A POST of the default params (lang, userSession) to one services path, its answer parsed into
 * the given bean and handed to the callback. The default result (demo user) is the named bundled
 * asset.
 */
public class DictionaryRequest<T> extends BaseBMobileRequest<T> {

    private final Class<T> resultType;
    @Nullable
    private final String asset;
    private final NetworkCallback<T> callback;

    public DictionaryRequest(@NonNull Context context, @NonNull String path, @NonNull Class<T> resultType,
                             @Nullable String asset, @NonNull NetworkCallback<T> callback) {
        this(context, newPostBuilder(path, getDefaultParams().toString()).build(),
                DictionaryRequest.class.getName() + "\n" + path + "\n", resultType, asset, callback);
    }

    public DictionaryRequest(@NonNull Context context, @NonNull Request request, @NonNull String tag,
                             @NonNull Class<T> resultType, @Nullable String asset,
                             @NonNull NetworkCallback<T> callback) {
        super(context, request, tag);
        this.resultType = resultType;
        this.asset = asset;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull T result) {
        // Both outcomes go straight to the callback, unchanged.
        callback.onSuccess(result);
    }

    @Override
    public void onError(MBNetworkException e) {
        callback.onError(e);
    }

    @Nullable
    @Override
    public T parseResponse(Response response) {
        return parseResponse(response, resultType);
    }

    @Override
    public T getDefaultResult() {
        if (asset == null) {
            // This needs a public no-argument constructor; if reflection fails, the default result
            // is null.
            try {
                return resultType.newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), asset), resultType,
                getDeserializers());
    }
}
