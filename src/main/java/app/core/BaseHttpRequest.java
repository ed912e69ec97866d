package app.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import by.st.mbank_utils.exceptions.MBNetworkException;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Базовый HTTP-запрос к серверу.
 * Реализация должна переопределить {@link #parseResponse(Response)},
 * {@link #onSuccess(Object)}, {@link #onError(MBNetworkException)} и {@link #onResponseReceived()}.
 * @param T - тип ответа, который отдается в {@link #onSuccess(Object)}
 */
public abstract class BaseHttpRequest<T> {
    /**
     * Read only when getSharedClient builds a new client, so changing it later has no effect on an
     * already created client.
     */
    public static int timeoutSeconds = 60;
    public static OkHttpClient sharedClient;
    /**
     * Added to the client only when it is first created; setting it afterwards does not reach the
     * current sharedClient.
     */
    public static Interceptor sharedInterceptor;

    public final Context context;
    public final Handler handler;
    public Request request;
    public Call call;
    public long startTime;

    public RequestTracker statusReporter;

    /**
     * @param context - контекст для создания UI-обработчика
     * @param request - базовый запрос, который надо выполнить
     */
    public BaseHttpRequest(@NonNull Context context, @NonNull Request request) {
        // The request ID defaults to the full URL string of the request.
        this(context, request, request.url().toString());
    }

    /**
     * @param context - контекст для создания UI-обработчика
     * @param request - базовый запрос, который надо выполнить
     * @param requestID - ID запроса для трекера статуса
     */
    public BaseHttpRequest(@NonNull Context context, @NonNull Request request, @NonNull String requestID) {
        this(context, request, requestID, 0L);
    }

    /**
     * @param context - контекст для создания UI-обработчика
     * @param request - базовый запрос, который надо выполнить
     * @param requestID - ID запроса для трекера статуса
     * @param startTime - время инициирования запроса
     */
    public BaseHttpRequest(@NonNull Context context, @NonNull Request request, @NonNull String requestID, long startTime) {
        this.context = context;
        this.request = request;
        this.statusReporter = new RequestTracker(requestID);
        this.startTime = startTime;
        // Bound to the main looper, so onSuccess and onError run on the main thread whichever
        // thread delivers them.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Парсит ответ сервера. Вызывается в фоновом потоке.
     * Если возвращает null, то onSuccess не будет вызван.
     * @param response - полученный от сервере ответ.
     */
    @Nullable
    @WorkerThread
    public abstract T parseResponse(Response response);

    /**
     * Дергается в фоновом потоке после получения и разбора ответа, до вызова {@link #onSuccess(Object)}.
     */
    @WorkerThread
    public abstract void onResponseReceived();

    /**
     * Дергается в главном потоке при успешном получении ответа от сервера.
     */
    @MainThread
    public abstract void onSuccess(@NonNull T response);

    /**
     * Дергается в главном потоке при неуспешном получении ответа от сервера.
     */
    @MainThread
    public abstract void onError(final MBNetworkException error);

    /**
     * @return Текущий контекст для создания UI-обработчика
     */
    public Context getContext() {
        return context;
    }

    /**
     * Заменяет HTTP-заголовок с указанным именем.
     */
    public void replaceHeader(String name, String value) {
        // Request is immutable, so a new one is built. Removing first leaves exactly one value
        // under this name. A call that has already been created keeps the old request.
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.removeHeader(name);
        requestBuilder.addHeader(name, value);
        request = requestBuilder.build();
    }

    public void cancel() {
        // Does nothing if the request was never enqueued or is already canceled. A non-null call
        // means enqueueRequest has already created sharedClient.
        if (call != null && (!call.isCanceled())) {
            // Status is set before the cancel actually runs on the dispatcher's executor.
            statusReporter.setStatus(4);
            sharedClient.getDispatcher().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // Reads the call field when the task runs, so it cancels whichever call is
                    // current at that moment.
                    getCall(BaseHttpRequest.this).cancel();
                }
            });
        }
    }

    public final void execute() {
        enqueueRequest();
    }

    public final void enqueueRequest() {
        final OkHttpClient client = getSharedClient();
        // This changes the shared client, so anything configured here stays in place for every
        // later request.
        configureClient(client);
        Log.d("MBRequest", "Call request:\n" + request);
        // Each enqueue replaces the call, so only the latest call can be canceled.
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                Log.d("MBRequest", "Request error:\n" + e.getMessage());
                // A timeout is recognised only when the message is exactly "timeout", giving code
                // 22. Other failures give 10 if the call was canceled and 2 otherwise.
                if (!"timeout".equals(e.getMessage())) {
                    deliverError(new MBNetworkException(call.isCanceled() ? 10 : 2));
                } else {
                    deliverError(new MBNetworkException(22));
                }
                statusReporter.setStatus(2);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // An unsuccessful status gives code 2 without calling parseResponse.
                if (!isResponseSuccessful(response)) {
                    Log.d("MBRequest", "Response is unsuccessful. Code = " + response.code());
                    deliverError(new MBNetworkException(2));
                    response.body().close();
                } else {
                    T result = parseResponse(response);
                    // A null result sends neither onSuccess nor onError, so the caller gets no
                    // callback, although the status still becomes 4.
                    if (result != null) {
                        Log.d("MBRequest", BaseHttpRequest.this.getClass().getName() + ", Answer request:\n" + response.toString());
                        // Runs on the callback thread before the result is posted to the main
                        // thread.
                        onResponseReceived();
                        deliverResult(result);
                    }
                }
                statusReporter.setStatus(4);
            }
        });
    }

    /**
     * @return ссылка на статус-репортер
     */
    public final RequestTracker getStatusReporter() {
        return statusReporter;
    }

    /**
     * @return значение заголовка с названием headerName или null, если такого не существует.
     */
    @Nullable
    public String getHeader(String headerName) {
        return request.header(headerName);
    }

    /**
     * Применяет конфигурацию к OkHttp-клиенту, который будет использоваться для отправки запроса.
     * Вызывается только прямо перед отправкой запроса.
     * @param okHttpClient конфигурируемый клиент
     */
    public void configureClient(OkHttpClient okHttpClient) {

    }

    public static Call getCall(BaseHttpRequest baseHttpRequest) {
        return baseHttpRequest.call;
    }

    public boolean isResponseSuccessful(Response response) {
        return response.isSuccessful();
    }

    public void deliverError(final MBNetworkException error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onError(error);
            }
        });
    }

    public void deliverResult(final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    /**
     * Keeps the same client instance, creating it if needed. All interceptors are removed,
     * including any added in configureClient. Timeouts stay as they are.
     */
    public static void resetSharedClient() {
        sharedClient = getSharedClient();
        sharedClient.interceptors().clear();
        sharedInterceptor = null;
    }

    /**
     * Creation is lazy and not synchronized, so it relies on being called from a single thread.
     */
    @UiThread
    public static OkHttpClient getSharedClient() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient();
            sharedClient.setConnectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            sharedClient.setReadTimeout(timeoutSeconds, TimeUnit.SECONDS);
            if (sharedInterceptor != null) {
                sharedClient.interceptors().add(sharedInterceptor);
            }
        }
        return sharedClient;
    }

    public static RequestTracker getReporter(BaseHttpRequest request) {
        return request.statusReporter;
    }
}
