/*
 * Registers a full user: builds a JSON body from the RegisterRequestModel and device details, lets
 * the SDK add user-type and metadata fields, logs it without the license key, then encrypts the
 * whole body with a key derived from the license key and sends it wrapped in RegisterRequest. A
 * 200 status in a successful response goes to userRegisterSuccessResponse with that same key;
 * other statuses and HTTP errors go to apiCallFailure. Exceptions also go to apiCallFailure, with
 * a fixed code of 500.
 */
package app.network.coroutine

import android.os.Build
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.register.RegisterRequest
import com.norroria.flynetwork.model.register.RegisterRequestModel
import org.json.JSONObject

class RegisterUserCoroutine(private val registerModel: RegisterRequestModel,
                                     private val flySdk: FlyNetworkSdk,
                                     private val paramMap: HashMap<String, Any>,
                                     private val callback: FlyCallback,
                                     private val networkCallback: FlyNetworkCallbackInterface ) {
    suspend operator fun invoke() {

        try {
            val deviceType = FlyUtils.getDeviceType()
            LogMessage.d(
                "FLyNetwork",
                "#apicall registerUser  deviceType =>  $deviceType----UserType--${registerModel.userType}"
            )
            // A JSONObject keeps value types, so mode is sent as the number 0 and forceRegister as
            // its raw value rather than a string.
            var params = JSONObject()
            params.put("mobileNumber", registerModel.userId)
            params.put("deviceToken", registerModel.firebaseToken)
            params.put("deviceType", deviceType)
            params.put("deviceOsVersion", Build.VERSION.RELEASE)
            params.put("licenseKey", registerModel.licenseKey)
            params.put("mode", 0)
            params.put("userIdentifier", registerModel.userId)
            // The same firebaseToken fills both deviceToken and voipDeviceToken.
            params.put("voipDeviceToken", registerModel.firebaseToken)
            params.put("forceRegister", registerModel.forceRegister)
            params.put("deviceId", registerModel.uniqueID)

            // These run before the logging and encryption below, so whatever they add to params is
            // included in both.
            flySdk.userTypeCheckingRegister(registerModel.userType, params)
            flySdk.getMetadataObject(registerModel.metdataList, params)


            // The license key is left out of the logged params
            val loggedParams = JSONObject(params.toString())
            // Copying through toString gives an independent object, so removing the key here
            // leaves params, and thus the encrypted body, unchanged.
            loggedParams.remove("licenseKey")
            LogMessage.d(
                "FLyNetwork",
                "#apicall registerUser  deviceType => --Param--${loggedParams}"
            )
            // Computed once because the same key both encrypts the body and is handed to the
            // success handler.
            val encryptionKey = FlyUtils.keyText(registerModel.licenseKey, 3)

            // The params are sent encrypted with a key derived from the license key
            val encryptedParams = FlyUtils.encryptAPIString(
                params.toString(),
                encryptionKey
            )

            val response = flySdk.openApiCalls.register(RegisterRequest(encryptedParams))

            if (response.isSuccessful && response.body() != null) {
                if (response.body()!!.status != null && 200 == response.body()!!.status) {
                    LogMessage.d("FLyNetwork", "#apicall registerUser response Success")
                    // The argument order here is encryptionKey before userId, the reverse of the
                    // trial-user handler's.
                    flySdk.userRegisterSuccessResponse(
                        response,
                        paramMap,
                        callback,
                        encryptionKey,
                        registerModel.userId,
                        registerModel.uniqueID,
                        networkCallback
                    )
                } else {
                    LogMessage.d("FLyNetwork", "#apicall registerUser failure response")
                    flySdk.apiCallFailure(
                        paramMap,
                        response.body()!!.status!!,
                        response.body()!!.message!!,
                        callback
                    )
                }
            } else {
                LogMessage.d("FLyNetwork", "#apicall registerUser response failure")
                flySdk.apiCallFailure(
                    paramMap,
                    response.code(),
                    response.message(),
                    callback
                )
            }
        } catch (e: Exception) {
            LogMessage.d(
                "FLyNetwork",
                "#apicall registerUser response Exception"
            )
            // The exception itself is not passed on; callers see 500 and the SDK's
            // apiExceptionMessage, also when a null status or message makes a !! above throw.
            flySdk.apiCallFailure(paramMap, 500, flySdk.apiExceptionMessage, callback)
        }
    }
}
