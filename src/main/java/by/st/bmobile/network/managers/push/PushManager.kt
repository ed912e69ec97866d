/*
 * Sends push-notification and device-management requests to the server on behalf of a screen and
 * reports each result to a caller-supplied NetworkCallback. Each public method builds an anonymous
 * request subclass on the IO dispatcher whose onSuccess and onError forward to the callback. It
 * then switches back to Main and passes the request to sendRequest. sendRequest either answers at
 * once for demo users or hands the request to the app's dependencies for execution. The only
 * shared state is the application's current user and its dependencies, read at send time.
 */
package by.st.bmobile.network.managers.push

import android.content.Context
import androidx.lifecycle.lifecycleScope
import by.st.bmobile.BMobileApp
import by.st.bmobile.network.requests.BaseBMobileRequest
import by.st.mbank_utils.exceptions.MBNetworkException
import app.core.AccountBean
import app.core.BaseActivity
import app.core.ChangeDeviceRequest
import app.core.CheckDeviceRequest
import app.core.DeviceListRequest
import app.core.DeviceListResponse
import app.core.NetworkCallback
import app.core.PushPreferences
import app.core.PushResponse
import app.core.PushSettingsData
import app.core.RegisterDeviceRequest
import app.core.TokenProvider
import app.core.UnRegisterDeviceByTokenRequest
import app.core.UnRegisterDeviceRequest
import app.core.UpdateUserPushInfoRequest
import app.core.UserPushInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PushManager {

    /**
     * If context is not a BaseActivity, the safe-call chain yields null, nothing is launched, and
     * the callback is never invoked. Because lifecycleScope is cancelled when the activity is
     * destroyed, an activity closed before the coroutine resumes also gets no callback.
     */
    @JvmStatic
    fun getUserPushInfo(context: Context, callback: NetworkCallback<PushSettingsData>) {
        (context as? BaseActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            // Only the request's construction runs on IO. The coroutine then resumes on Main, so
            // sendRequest and the demo-user callback both run on the main thread.
            val request = withContext(Dispatchers.IO) {
                object : UserPushInfoRequest(context) {
                    override fun onSuccess(result: PushSettingsData) {
                        callback.onSuccess(result)
                    }

                    override fun onError(exception: MBNetworkException) {
                        callback.onError(exception)
                    }
                }
            }
            // The callback passed here is used directly only on the demo path. Otherwise it is
            // reached through the overrides above.
            sendRequest(request, callback)
        }
    }

    @JvmStatic
    fun registerDevice(context: Context, callback: NetworkCallback<PushResponse>) {
        (context as? BaseActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            val request = withContext(Dispatchers.IO) {
                object : RegisterDeviceRequest(context) {
                    override fun onSuccess(result: PushResponse) {
                        callback.onSuccess(result)
                    }

                    override fun onError(exception: MBNetworkException) {
                        callback.onError(exception)
                    }
                }
            }
            sendRequest(request, callback)
        }
    }

    /**
     * deviceId is passed to UnRegisterDeviceRequest unchanged, with no range or existence check
     * here.
     */
    @JvmStatic
    fun unRegisterDeviceById(context: Context, callback: NetworkCallback<AccountBean>, deviceId: Long) {
        (context as? BaseActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            val request = withContext(Dispatchers.IO) {
                object : UnRegisterDeviceRequest(context, deviceId) {
                    override fun onSuccess(result: AccountBean) {
                        callback.onSuccess(result)
                    }

                    override fun onError(exception: MBNetworkException) {
                        callback.onError(exception)
                    }
                }
            }
            sendRequest(request, callback)
        }
    }

    /**
     * No device id is passed here, unlike unRegisterDeviceById, so whatever identifies the device
     * comes from inside UnRegisterDeviceByTokenRequest.
     */
    @JvmStatic
    fun unRegisterDeviceByToken(context: Context, callback: NetworkCallback<AccountBean>) {
        (context as? BaseActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            val request = withContext(Dispatchers.IO) {
                object : UnRegisterDeviceByTokenRequest(context) {
                    override fun onSuccess(result: AccountBean) {
                        callback.onSuccess(result)
                    }

                    override fun onError(exception: MBNetworkException) {
                        callback.onError(exception)
                    }
                }
            }
            sendRequest(request, callback)
        }
    }

    /**
     * This is the only method that still runs for a non-BaseActivity context. GlobalScope is not
     * tied to any lifecycle, so the request and its callback can outlive the screen that started
     * it.
     */
    @JvmStatic
    fun changeDevice(context: Context, callback: NetworkCallback<AccountBean>) {
        // Falls back to GlobalScope when the context has no lifecycle
        ((context as? BaseActivity)?.lifecycleScope ?: GlobalScope).launch(Dispatchers.Main) {
            val request = withContext(Dispatchers.IO) {
                object : ChangeDeviceRequest(context) {
                    override fun onSuccess(result: AccountBean) {
                        // Both preferences are written before callback.onSuccess, so the caller
                        // already sees push disabled and the stored token replaced by
                        // TokenProvider's current one. On the demo path, sendRequest calls the
                        // callback directly and these writes do not happen.
                        PushPreferences.setPushEnabled(context, false)
                        PushPreferences.setToken(context, TokenProvider.getToken())
                        callback.onSuccess(result)
                    }

                    override fun onError(exception: MBNetworkException) {
                        callback.onError(exception)
                    }
                }
            }
            sendRequest(request, callback)
        }
    }

    /**
     * pushSettings may be null and is passed to the request as is. The three booleans are
     * forwarded in the same order as the constructor parameters.
     */
    @JvmStatic
    fun updateUserPushInfo(context: Context, callback: NetworkCallback<AccountBean>, pushDeal: Boolean,
                           pushNewsDay: Boolean, pushNewsTime: Boolean, pushSettings: PushSettingsData?) {
        (context as? BaseActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            val request = withContext(Dispatchers.IO) {
                object : UpdateUserPushInfoRequest(context, pushDeal, pushNewsDay, pushNewsTime, pushSettings) {
                    override fun onSuccess(result: AccountBean) {
                        callback.onSuccess(result)
                    }

                    override fun onError(exception: MBNetworkException) {
                        callback.onError(exception)
                    }
                }
            }
            sendRequest(request, callback)
        }
    }

    @JvmStatic
    fun getDeviceList(context: Context, callback: NetworkCallback<DeviceListResponse>) {
        (context as? BaseActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            val request = withContext(Dispatchers.IO) {
                object : DeviceListRequest(context) {
                    override fun onSuccess(result: DeviceListResponse) {
                        callback.onSuccess(result)
                    }

                    override fun onError(exception: MBNetworkException) {
                        callback.onError(exception)
                    }
                }
            }
            sendRequest(request, callback)
        }
    }

    @JvmStatic
    fun checkDevice(context: Context, callback: NetworkCallback<AccountBean>) {
        (context as? BaseActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            val request = withContext(Dispatchers.IO) {
                object : CheckDeviceRequest(context) {
                    override fun onSuccess(result: AccountBean) {
                        callback.onSuccess(result)
                    }

                    override fun onError(exception: MBNetworkException) {
                        callback.onError(exception)
                    }
                }
            }
            sendRequest(request, callback)
        }
    }

    // Demo users get the request's default result instead of a network call
    fun <T> sendRequest(request: BaseBMobileRequest<T>, callback: NetworkCallback<T>) {
        // If the app or its user is null, the whole block is skipped and neither onSuccess nor
        // onError reaches the callback.
        BMobileApp.getApp()?.requireUser()?.let {
            if (it.isDemo) {
                // request.defaultResult goes straight to the outer callback, bypassing the
                // request's overridden onSuccess and any side effects it has.
                callback.onSuccess(request.defaultResult)
            } else {
                // The result of execute is not used. The outcome reaches the caller only through
                // the request's onSuccess and onError overrides.
                BMobileApp.getApp()?.dependencies?.execute(request)
            }
        }
    }
}
