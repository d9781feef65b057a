/*
 * Sends an encrypted license key to the server and routes the outcome to the configuration SDK. A
 * body with status 200 goes to licenseConfigSuccessResponse. An HTTP failure, a non-200 status or
 * any exception goes to apiCallFailure with the shared params and callback.
 */
package app.network.coroutine

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyConfigNetworkSdk
import com.norroria.flynetwork.model.licensedetails.LicenseDetailRequest
import com.norroria.flynetwork.model.licensedetails.LicenseDetailRequestModel

/**
 * Fetches license details from the server.
 *
 * Encrypts the license key, makes an API call to validate the license,
 * and handles success, failure, and exception scenarios.
 *
 */
internal suspend fun licenseDetailsFetch(request: LicenseDetailRequest, requestModel: LicenseDetailRequestModel, configFlySdk: FlyConfigNetworkSdk, params: HashMap<String, Any>, callback: FlyCallback) {
    try {
        // The key is encrypted with the key and IV carried by the request model before it is sent.
        val licenseKeyRequest =
            FlyUtils.encryptString(request.licenseKey, requestModel.encryptKey, requestModel.encryptIv)
        val licenseDetailsResponse =
            configFlySdk.configApiCalls?.getLicenseConfigDetails(licenseKeyRequest)
        if (licenseDetailsResponse!!.isSuccessful && licenseDetailsResponse.body() != null) {
            LogMessage.d("FLyNetwork", "#apicall getLicenseConfigDetails: success!!")
            licenseDetailsResponse.body()?.let {
                val status = it.status
                // An HTTP success can still carry a failure in the body. Any status other than
                // 200, or no status, is reported with the body's status and message, and the
                // return stops before the success handler runs.
                if (null == status || 200 != status) {
                    LogMessage.d(
                        "FLyNetwork",
                        "#apicall getLicenseConfigDetails failure response"
                    )
                    configFlySdk.apiCallFailure(
                        params,
                        status!!, it.message!!, callback
                    )
                    return
                }

                LogMessage.d(
                    "FLyNetwork",
                    "#apicall getLicenseConfigDetails response Success"
                )
                configFlySdk.licenseConfigSuccessResponse(licenseDetailsResponse, params, callback)
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall getLicenseConfigDetails: failure!!")
            configFlySdk.apiCallFailure(
                params,
                licenseDetailsResponse.code(), licenseDetailsResponse.message(), callback
            )
        }
    } catch (exception: Exception) {
        LogMessage.d("FLyNetwork", "#api call getLicenseConfigDetails: exception!!")
        exception.printStackTrace()
        // Exceptions, including those from encryption or from the call itself, are reported as
        // code 500 with the SDK's API exception message.
        configFlySdk.apiCallFailure(
            params,
            500,
            configFlySdk.apiExceptionMessage.value, callback
        )
    }
}
