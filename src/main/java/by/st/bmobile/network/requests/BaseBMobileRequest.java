/*
 * Base for the app's HTTP requests. Static helpers build OkHttp requests against the configured
 * server with the shared headers, and instances parse answers into the result type or deliver
 * MBNetworkException errors. The server address parts live in static fields read at class load and
 * changed only by reloadServerConfig. Each instance sets up its JSON deserializers in the
 * constructor and counts 400, 401, 403 and 500 as answers to parse. parseResponse then sorts them:
 * 401 queues an auth retry on the shared executor, other error statuses are decoded into
 * ErrorDetails and classified by two code lists, and 200 bodies are deserialized.
 */
package by.st.bmobile.network.requests;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.enumes.documents.DocumentParamType;
import by.st.bmobile.enumes.documents.DocumentParamTypeDeserializer;
import by.st.bmobile.enumes.servers.Server;
import by.st.bmobile.utils.ipfy.Ipfy;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.mbank_utils.parsers.GMTDateGsonDeserializer;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import app.core.ErrorDetails;
import app.core.JsonOption;
import app.core.JsonUtils;
import app.core.XmlListParser;
import app.core.XmlEntity;
import app.core.ErrorLogger;
import app.core.SslHelper;
import app.core.AccountBean;
import app.core.AuthRetryTask;
import app.core.SessionStore;
import app.core.BaseHttpRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseBMobileRequest<T> extends BaseHttpRequest<T> {

    /**
     * These codes are delivered with the whole ErrorDetails attached. They are checked after
     * -20752 and before retryErrorCodes, so a code in both lists is handled as fatal.
     */
    public static final List<Integer> fatalErrorCodes = new ArrayList<Integer>(){{
        add(-5084);
        add(-5032);
        add(-3021);
    }};
    /**
     * These codes are delivered with their number and message; a code in neither list keeps only
     * the message.
     */
    public static final List<Integer> retryErrorCodes = new ArrayList<Integer>(){{
        add(-20802);
        add(-5092);
        add(-20510);
        add(-20511);
        add(-20519);
        add(-8231);
        add(-8233);
        add(-20762);
        add(-20522);
        add(-5002);
        add(-20261);
        add(-20262);
        add(-20263);
        add(-20736);
    }};

    /**
     * Read once, when the class loads, from the server selected then, so the app instance must
     * already exist. These values stay in use until reloadServerConfig reads them again after a
     * server change.
     */
    public static String baseUrl = BMobileApp.requireInstance().getServer().getUrl();

    public static String portServicesSuffix = BMobileApp.requireInstance().getServer().getPortServicesSuffix();

    public static Server server = BMobileApp.requireInstance().getServer();

    /**
     * Filled by initDeserializers in each constructor and handed to JsonUtils for every 200 body.
     */
    public List<JsonOption> deserializers;

    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded");
    public static final MediaType xmlMediaType = MediaType.parse("XML; charset=utf-8");
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = jsonMediaType;

    /**
     * Runs AuthRetryTask for 401 answers. With an unbounded queue, extra tasks wait in the queue
     * instead of starting more threads, so retries run one after another.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 5, 1L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static String getServicesUrl() {
        // Plain concatenation with no separator added; newUrlBuilder then appends each link
        // directly, so a link must carry its own leading separator.
        return baseUrl + portServicesSuffix;
    }

    /**
     * customToken is not used for a GET. Each builder reads the client IP from Ipfy's live data
     * and the bearer token from SessionStore when it is called, so the IP value must already be
     * set. The Session header falls back to the literal "expire_session" when no session token
     * exists.
     */
    public static Request.Builder newGetBuilder(String link, String customToken) {
        String session = BMobileApp.requireInstance().getUserSessionToken();
        return newUrlBuilder(link).get()
                .addHeader("apim-client-ip-address", Ipfy.Companion.requireInstance().getLiveData().getValue().getAddress())
                .addHeader("Authorization", String.format("%s %s", "Bearer", SessionStore.getInstance().getToken()))
                .addHeader("Accept", "application/json")
                .addHeader("Session", session == null ? "expire_session" : session);
    }

    /**
     * Sends customToken as the JSON body. Unlike the GET and PUT builders, this one adds no
     * Session header; newPostBuilderWithSession adds it.
     */
    public static Request.Builder newPostBuilder(String link, String customToken) {
        RequestBody body = RequestBody.create(jsonMediaType, customToken);
        return newUrlBuilder(link).post(body)
                .addHeader("apim-client-ip-address", Ipfy.Companion.requireInstance().getLiveData().getValue().getAddress())
                .addHeader("Authorization", String.format("%s %s", "Bearer", SessionStore.getInstance().getToken()))
                .addHeader("Accept", "application/json");
    }

    public static Request.Builder newPostBuilderWithSession(String link, String customToken) {
        RequestBody body = RequestBody.create(jsonMediaType, customToken);
        String session = BMobileApp.requireInstance().getUserSessionToken();
        return newUrlBuilder(link).post(body)
                .addHeader("apim-client-ip-address", Ipfy.Companion.requireInstance().getLiveData().getValue().getAddress())
                .addHeader("Authorization", String.format("%s %s", "Bearer", SessionStore.getInstance().getToken()))
                .addHeader("Accept", "application/json")
                .addHeader("Session", session == null ? "expire_session" : session);
    }

    /**
     * Same headers and session fallback as the GET builder, with customToken sent as a JSON body.
     */
    public static Request.Builder newPutBuilder(String link, String customToken) {
        String session = BMobileApp.requireInstance().getUserSessionToken();
        RequestBody body = RequestBody.create(jsonMediaType, customToken);
        return newUrlBuilder(link).put(body)
                .addHeader("apim-client-ip-address", Ipfy.Companion.requireInstance().getLiveData().getValue().getAddress())
                .addHeader("Authorization", String.format("%s %s", "Bearer", SessionStore.getInstance().getToken()))
                .addHeader("Accept", "application/json")
                .addHeader("Session", session == null ? "expire_session" : session);
    }

    /**
     * A GET of the path {@code link + query} (the query may be empty), with the headers of
     * {@link #newGetBuilder}.
     */
    public static Request.Builder getJSONGetRequestBuilder(String link, String query) {
        return newGetBuilder(link + query, null);
    }

    /**
     * A POST of the JSON body to the path, with the headers of {@link #newPostBuilderWithSession}.
     */
    public static Request.Builder getJSONPostRequestBuilder(String link, String json) {
        return newPostBuilderWithSession(link, json);
    }

    public static Request.Builder newUrlBuilder(String link) {
        return new Request.Builder().url(getServicesUrl() + link);
    }

    public static String getTokenUrl() {
        return server.getTokenUrl();
    }

    /**
     * Re-reads all three static fields from the app's current server; only requests built
     * afterwards use the new address.
     */
    public static void reloadServerConfig() {
        baseUrl = BMobileApp.requireInstance().getServer().getUrl();

        portServicesSuffix = BMobileApp.requireInstance().getServer().getPortServicesSuffix();

        server = BMobileApp.requireInstance().getServer();
    }

    /**
     * Builds on createBaseParams. With a session, the result is
     * {"lang":"RUS","userSession":<token>}; without one, the key is simply absent.
     */
    public static JSONObject getDefaultParams() {
        String session = BMobileApp.requireInstance().getUserSessionToken();
        JSONObject params = createBaseParams();
        if (session != null) {
            try {
                params.put("userSession", session);
            } catch (JSONException exception) {
                ErrorLogger.logException(exception);
            }
        }
        return params;
    }

    /**
     * Every parameter object starts with lang set to "RUS".
     */
    public static JSONObject createBaseParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("lang", "RUS");
        } catch (JSONException exception) {
            ErrorLogger.logException(exception);
        }
        return params;
    }

    public BaseBMobileRequest(@NonNull Context context, @NonNull Request network) {
        super(context, network);
        // Runs right after the base constructor, so the deserializers exist before any answer is
        // parsed.
        initDeserializers();
    }

    public BaseBMobileRequest(@NonNull Context context, @NonNull Request network,
                              @NonNull String requestId) {
        super(context, network, requestId);
        initDeserializers();
    }

    /**
     * Null unless a subclass overrides it; AccountManager applies this value for demo users
     * instead of sending the request.
     */
    public T getDefaultResult() {
        return null;
    }

    @Override
    public boolean isResponseSuccessful(Response response) {
        // Adds 400, 401, 403 and 500 to the base class's successes, so their bodies reach
        // parseResponse to be decoded instead of failing early.
        return super.isResponseSuccessful(response) || isHttpErrorCode(response.code());
    }

    @Nullable
    @WorkerThread
    public T parseResponse(Response response, @Nullable Type type) {
        try {
            // The body is read once, before any branch, and every branch uses this string.
            String body = response.body().string();
            if (response.code() == 401) {
                // The request itself goes to AuthRetryTask; no error is delivered, and this method
                // returns null.
                executor.execute(new AuthRetryTask(this));
            } else if (isHttpErrorCode(response.code())) {
                ErrorDetails error = JsonUtils.fromJson(body, ErrorDetails.class);
                if (error != null) {
                    // A session end shows the app's dialog when the context is a FragmentActivity
                    // and delivers no error; any other context gets an error with code -20752.
                    if (error.getCode() == -20752) {
                        if (getContext() instanceof FragmentActivity) {
                            BMobileApp.requireInstance().showSessionEndDialog(getContext());
                        } else {
                            deliverError(new MBNetworkException(-20752, error.getMessage()));
                        }
                    } else if (isFatalCode(error.getCode())) {
                        deliverError(new MBNetworkException(error.getCode(), error));
                    } else if (isRetryCode(error.getCode())) {
                        deliverError(new MBNetworkException(error.getCode(), error.getMessage()));
                    } else {
                        deliverError(new MBNetworkException(error.getMessage()));
                    }
                } else {
                    // Code 2 covers every case where the answer cannot be used: an undecodable
                    // error body, an unhandled status, a null parse or a read failure.
                    deliverError(new MBNetworkException(2));
                }
            } else if (response.code() == 200) {
                // Any 200 answer for a plain AccountBean class skips parsing and yields a new
                // empty bean; a generic Type never matches this check.
                if (type instanceof Class && type.equals(AccountBean.class)) {
                    return (T) new AccountBean();
                }
                Object result = JsonUtils.fromJsonType(body, type, getDeserializers());
                // A null parse delivers the error but still falls through and returns null.
                if (result == null) {
                    deliverError(new MBNetworkException(2));
                }
                return (T) result;
            } else {
                // Reached for any status that is neither 200 nor one of the four error codes, for
                // example 404.
                deliverError(new MBNetworkException(2));
            }
        } catch (IOException e) {
            ErrorLogger.logException(e);
            deliverError(new MBNetworkException(2));
        }
        return null;
    }

    /**
     * The answer parsed as the given type, as {@link #parseResponse(Response, Type)} does.
     */
    @WorkerThread
    public T parseJson(Response response, Type type) {
        return parseResponse(response, type);
    }

    /**
     * Same behaviour as parseResponse, under another name.
     */
    @WorkerThread
    public T readResponse(Response response, Type type) {
        return parseResponse(response, type);
    }

    @WorkerThread
    public T parseJsonResponse(Response response, Type type) {
        return parseResponse(response, type);
    }

    @Override
    public void onResponseReceived() {
        if (getStatusReporter() != null) {
            // Releases the request's status reporter, when it has one, once an answer has arrived.
            BMobileApp.requireInstance().getDependencies().finish(getStatusReporter());
        }
    }

    /**
     * The four statuses that isResponseSuccessful accepts and parseResponse decodes; 401 is
     * handled before the ErrorDetails branch.
     */
    public final boolean isHttpErrorCode(int code) {
        return code == 500 || code == 400 || code == 401 || code == 403;
    }

    @Override
    public void configureClient(OkHttpClient client) {
        super.configureClient(client);
        // timeoutSeconds comes from the base class and applies to both connecting and reading.
        client.setConnectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        client.setReadTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // Reads the flag from the app's current server each time, not from the static server
        // field.
        if (BMobileApp.requireInstance().getServer().isNeedTrustAll()) {
            SslHelper.trustAll(client);
        }
    }

    public final boolean isFatalCode(int code) {
        return fatalErrorCodes.contains(code);
    }

    public final boolean isRetryCode(int code) {
        return retryErrorCodes.contains(code);
    }

    public <E extends XmlEntity> List<E> parseXmlResponse(XmlListParser<E> parser, Response response) {
        try {
            // The stream is parsed directly; the body is not read as a string first.
            return parser.parse(response.body().byteStream());
        } catch (MBNetworkException exception) {
            deliverError(exception);
            return null;
        } catch (IOException | XmlPullParserException exception) {
            ErrorLogger.logException(exception);
            deliverError(MBNetworkException.fromException(exception));
            return null;
        }
    }

    /**
     * Runs from both constructors and replaces the whole list. Because it calls getDateFormats
     * during construction, an override of that method must not rely on the subclass's own fields.
     */
    public final void initDeserializers() {
        deserializers = new ArrayList<>();
        deserializers.add(new JsonOption(
                Date.class, new GMTDateGsonDeserializer(getDateFormats())));
        deserializers.add(new JsonOption(
                DocumentParamType.class, new DocumentParamTypeDeserializer()));
    }


    /**
     * Returns a new list each call holding only the COMMON format; subclasses may override it to
     * accept more date formats.
     */
    public List<String> getDateFormats() {
        List<String> dateFormats = new ArrayList<>();
        dateFormats.add(BMobileDateFormat.COMMON.getFormat());
        return dateFormats;
    }

    public List<JsonOption> getDeserializers() {
        return deserializers;
    }

    public List<JsonOption> getJsonConfig() {
        // Returns the same list as getDeserializers, so an override of getDeserializers changes
        // both.
        return getDeserializers();
    }
}
