/*
 * Fetches license details for a license key and turns the result into a FlyCallback reply.
 * initializeSDKWithLicenseKey checks connectivity, then launches licenseDetailsFetch with this
 * object. This object's internal apiCallFailure and licenseConfigSuccessResponse write a status
 * code and message into one shared dataMap and reply on the main thread. On success the base URL
 * and trial flag go to Prefs. If a logged-in user's stored URL differs, a logout runs first and
 * reinitializeSdk rebuilds the SDK before the caller hears back.
 */
package com.norroria.flynetwork

import app.network.coroutine.licenseDetailsFetch
import android.content.Context
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.api.network.FlyNetwork
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.CommonDTO
import com.norroria.flynetwork.model.licensedetails.LicenseDetailRequest
import com.norroria.flynetwork.model.licensedetails.LicenseDetailRequestModel
import com.norroria.flynetwork.model.licensedetails.LicenseDetailResponse
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The type Fly Config Network Sdk.
 */
class FlyConfigNetworkSdk(
    val context: Context,
    internal val configApiCalls: ConfigApiCalls,
) : CoroutineScope {

    /**
     * Attached to the launch below, it only sees throwables that the catch there lets through,
     * such as Errors, because that catch handles Exception only.
     */
    private val exceptionHandler = FlyConfigExceptionHandler()
    /**
     * The getter reads scopeJob only when it is called, so declaring scopeJob afterwards works.
     * Coroutines on this scope run on Dispatchers.IO as children of scopeJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + scopeJob
    private val scopeJob = Job()
    private val noInternetMessage = lazy { context.getString(R.string.fly_error_msg_no_internet) }
    internal val apiExceptionMessage = lazy { context.getString(R.string.fly_error_msg_api_exception) }

    /**
     * Initialize with license key
     */
    fun initializeSDKWithLicenseKey(
        licenseDetailRequestModel: LicenseDetailRequestModel,
        initializeSDKCallback: FlyCallback
    ) {
        LogMessage.d("FLyNetwork", "#apicall initializeSDKWithLicenseKey")
        // The same map is passed to licenseDetailsFetch and to the catch below, so one map carries
        // the message and code of whichever reply is sent.
        val dataMap = HashMap<String, Any>()
        val request = LicenseDetailRequest(licenseDetailRequestModel.licenseKey)
        if (FlyExtensions.isInternetAvailable(context)) {

            // This is a fresh scope holding only the handler. With no dispatcher the coroutine
            // runs on Dispatchers.Default, and it is not a child of scopeJob.
            CoroutineScope(exceptionHandler).launch {
                try {
                    // The key goes encrypted; any refusal or error ends in apiCallFailure.
                    licenseDetailsFetch(request, licenseDetailRequestModel, this@FlyConfigNetworkSdk, dataMap, initializeSDKCallback)
                } catch (e: Exception) {
                    FlyExtensions.addMessage(dataMap, apiExceptionMessage.value)
                    executeCodeInMainThread { initializeSDKCallback.flyResponse(false, e, dataMap) }
                }
            }
        } else {
            // Offline path: no coroutine starts, and the callback runs at once on the calling
            // thread with the no-internet message and a FlyException carrying code 800.
            val commonDTO = CommonDTO(dataMap, initializeSDKCallback)
            FlyExtensions.addMessage(commonDTO.data, noInternetMessage.value)
            val exception = FlyException(noInternetMessage.value, 800)
            exception.printStackTrace()
            commonDTO.flyCallback.flyResponse(false, exception, commonDTO.data)
        }
    }

    /**
     * Switches to Dispatchers.Main and suspends until the block returns, so the calling coroutine
     * resumes only after the callback has run.
     */
    private suspend fun executeCodeInMainThread(function: () -> Unit) {
        withContext(Dispatchers.Main) { function.invoke() }
    }

    /**
     * Always replies with failure and a null throwable on the main thread. Example: 403 with the
     * exact session text gives 405 and the device-limit prompt, 403 with other text gives 403 and
     * that text, and 500 gives 500 and its text.
     */
    internal suspend fun apiCallFailure(
        dataMap: HashMap<String, Any>,
        statusCode: Int,
        message: String,
        flyCallback: FlyCallback
    ) {
        // The text must match exactly, including the final period; any other wording takes the
        // plain 403 path.
        if (statusCode == 403) {
            // The session-limit 403 is reported as 405.
            if (message == "You have reached maximum sessions allowed.") {
                FlyExtensions.addHttpStatusCode(dataMap, 405)
                FlyExtensions.addMessage(
                    dataMap,
                    "You have reached the maximum device limit, If you want to continue one of your device will logged out. Do you want to continue?"
                )
            } else {
                FlyExtensions.addHttpStatusCode(dataMap, statusCode)
                FlyExtensions.addMessage(dataMap, message)
            }
            executeCodeInMainThread { flyCallback.flyResponse(false, null, dataMap) }
        } else {
            FlyExtensions.addHttpStatusCode(dataMap, statusCode)
            FlyExtensions.addMessage(dataMap, message)
            executeCodeInMainThread { flyCallback.flyResponse(false, null, dataMap) }
        }
    }

    internal suspend fun licenseConfigSuccessResponse(
        response: Response<LicenseDetailResponse>,
        dataMap: HashMap<String, Any>,
        flyCallback: FlyCallback
    ) {
        try {
            // A missing body, data object or field throws NullPointerException at !!. The catch
            // below turns that into a failure reply carrying the exception.
            val licenseBaseUrl = response.body()?.data?.apiBaseUrl!!
            val isTrialLicence = response.body()?.data?.trialMode!!
            // An empty URL ends here with a failure reply holding only the base-url-empty message,
            // and nothing is saved.
            if (licenseBaseUrl.isEmpty() || licenseBaseUrl == "") {
                FlyExtensions.addMessage(
                    dataMap,
                    ChatManager.applicationContext.getString(R.string.fly_base_url_empty)
                )
                executeCodeInMainThread { flyCallback.flyResponse(false, null, dataMap) }
                return
            }
            // Adds a trailing slash, so 'abc' becomes 'abc/' while 'abc/' is kept. The comparison
            // with the stored URL below uses this form.
            val apiBaseUrl = if (!licenseBaseUrl.endsWith("/", true)) licenseBaseUrl.plus("/") else licenseBaseUrl
            val savedBaseUrl = Prefs.getString("com.norroria.base_url")
            // A logged-in user whose stored base url differs is logged out first.
            if (SharedPreferenceManager.instance.getBoolean("is_logged_in")
                && !savedBaseUrl.isNullOrEmpty() && savedBaseUrl != apiBaseUrl
            ) {
                LogMessage.v("FLyNetwork", "#chat logoutInitializedChatSDK")
                // Whatever the logout result, the new values are saved and the SDK is rebuilt
                // before the caller gets the logout's isSuccess and throwable with this call's
                // dataMap.
                FlyNetwork.logout(object : FlyCallback {
                    override fun flyResponse(isSuccess: Boolean, throwable: Throwable?, data: HashMap<String, Any>) {
                        Prefs.save("com.norroria.base_url", apiBaseUrl)
                        Prefs.save("is_trial_licence_key", isTrialLicence)
                        reinitializeSdk()
                        // flyResponse is not a suspend function, so the main-thread reply is
                        // launched on this SDK's IO scope.
                        launch { executeCodeInMainThread { flyCallback.flyResponse(isSuccess, throwable, dataMap) } }
                    }
                })
                // Returns without waiting for the logout, so initializeBaseNetwork below is not
                // reached on this path.
                return
            }
            Prefs.save("com.norroria.base_url", apiBaseUrl)
            Prefs.save("is_trial_licence_key", isTrialLicence)
            ChatManager.sdkComponent.initializeBaseNetwork()
            LogMessage.d(
                "FLyNetwork",
                "#api licenseConfigSuccessResponse: apiBaseUrl from response:" + response.body()?.data?.apiBaseUrl
            )
            // The saved values are echoed in dataMap under the same keys used for Prefs, so the
            // success reply carries them.
            FlyExtensions.addParams(dataMap, apiBaseUrl, "com.norroria.base_url")
            FlyExtensions.addParams(dataMap, isTrialLicence, "is_trial_licence_key")
            FlyExtensions.addMessage(
                dataMap,
                ChatManager.applicationContext.getString(R.string.fly_license_config_api_success)
            )
            executeCodeInMainThread { flyCallback.flyResponse(true, null, dataMap) }
        } catch (e: Exception) {
            LogMessage.e("FLyNetwork", "#api Exception While parsing details from config api response")
            e.printStackTrace()
            executeCodeInMainThread { flyCallback.flyResponse(false, e, dataMap) }
        }
    }

    companion object {

        /**
         * Reinitialize the SDK component.
         */
        fun reinitializeSdk() {
            // Clears the DI instance, builds the SDK component again and reinitializes FlyNetwork,
            // in that order. Any Exception is logged and swallowed, so the logout callback still
            // replies.
            try {
                ChatManager.apply {
                    sdkComponent.clearDIinstance()
                    initializeSdkComponent()
                    FlyNetwork.reinitialize()
                }
            } catch (e: Exception) {
                LogMessage.e("KSV_init","#reintializeSDKComponent exception $e")
                LogMessage.e("FLyNetwork","#reintializeSDKComponent exception $e")
            }
        }
    }
}
