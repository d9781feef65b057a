/*
 * Registers a trial user: builds a flat request map from the RegisterRequestModel plus device
 * details, lets the SDK add user-type and metadata fields, and calls the registerTrialUser
 * endpoint. A 200 status in a successful response goes to trialUserRegisterSuccessResponse, other
 * statuses and HTTP errors go to apiCallFailure, and a thrown exception goes to apiCallException.
 * paramMap and callback are not read here, only handed on to whichever handler runs.
 */
package app.network.coroutine

import android.os.Build
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.register.RegisterRequestModel

class RegisterTrialUserCoroutine(private val registerModel: RegisterRequestModel,
                                          private val flySdk: FlyNetworkSdk,
                                          private val paramMap: HashMap<String, Any>,
                                          private val callback: FlyCallback,
                                          private val networkCallback: FlyNetworkCallbackInterface
) {
    suspend operator fun invoke() {

            try {
                val deviceType = FlyUtils.getDeviceType()
                LogMessage.d(
                    "FLyNetwork",
                    "#apicall registerUser  deviceType =>  $deviceType----UserType--${registerModel.userType}"
                )
                val params = HashMap<String, Any>()
                params["mobileNumber"] = registerModel.userId
                params["deviceToken"] = registerModel.firebaseToken
                params["deviceType"] = deviceType
                params["deviceOsVersion"] = Build.VERSION.RELEASE
                params["licenseKey"] = registerModel.licenseKey
                params["mode"] = ""
                params["userIdentifier"] = registerModel.userId
                params["voipDeviceToken"] = ""
                // forceRegister is sent as its string form, while RegisterUserCoroutine puts the
                // raw value into its JSON body.
                params["forceRegister"] = registerModel.forceRegister.toString()
                params["deviceId"] = registerModel.uniqueID

                // params is passed to these helpers before the request, so anything they put into
                // it is sent along.
                flySdk.userTypeCheckingTrialRegister(registerModel.userType, params)
                flySdk.getMetadataObjectTrialRegister(registerModel.metdataList, params)

                // The map goes to the endpoint directly; unlike RegisterUserCoroutine, there is no
                // encryption step before sending.
                val response =
                    flySdk.openApiCalls.registerTrialUser(params)
                // The key is derived from the license key after the call and is used only by the
                // success handler.
                val encryptionKey = FlyUtils.keyText(registerModel.licenseKey, 3)
                // Success needs both a 2xx HTTP response with a body and a status field of 200 in
                // that body; a 2xx reply carrying status 404 takes the else branch.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.status != null && 200 == response.body()!!.status) {
                        LogMessage.d(
                            "FLyNetwork",
                            "#apicall registerTrialUser response Success"
                        )
                        flySdk.trialUserRegisterSuccessResponse(
                            response,
                            paramMap,
                            callback,
                            registerModel.userId,
                            encryptionKey,
                            registerModel.uniqueID,
                            networkCallback
                        )
                    } else {
                        LogMessage.d(
                            "FLyNetwork",
                            "#apicall registerTrialUser failure response"
                        )
                        // The !! on status and message throw if either is null, which the catch
                        // below turns into apiCallException instead of apiCallFailure.
                        flySdk.apiCallFailure(
                            paramMap,
                            response.body()!!.status!!,
                            response.body()!!.message!!,
                            callback
                        )
                    }
                } else {
                    LogMessage.d("FLyNetwork", "#apicall registerTrialUser response failure")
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
                    "#apicall registerTrialUser response Exception"
                )
                flySdk.apiCallException(e, paramMap, callback)
            }
    }
}
