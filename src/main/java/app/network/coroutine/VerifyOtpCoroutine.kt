/*
 * Requests an OTP for a mobile number and reports the result to a FlyCallback on the main thread.
 * When the HTTP call succeeds, the body's status, its message and the number (under "uniqueId")
 * are written into the map before the branch. As a result, both the success and the failure
 * callbacks carry them. HTTP failures go through the SDK's apiCallFailure, and thrown exceptions
 * go through apiCallException.
 */
package app.network.coroutine

import com.norroria.FlyExtensions

import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk

internal class VerifyOtpCoroutine(
    private val sdk: FlyNetworkSdk,
    private val mobileNumber: String,
    private val map: HashMap<String, Any>,
    private val callback: FlyCallback,
) {

    suspend operator fun invoke() {
        try {
            val response = sdk.apiCalls!!.pinGetOtp(mobileNumber)

            if (response.isSuccessful) {
                LogMessage.d("FLyNetwork", "#apicall verifyOTP  response success")

                FlyExtensions.addHttpStatusCode(map, response.body()!!.status!!)
                FlyExtensions.addMessage(map, response.body()!!.message!!)
                FlyExtensions.addParams(map, mobileNumber, "uniqueId")

                // The body status decides the outcome even though the HTTP call succeeded. For
                // example, an HTTP 200 whose body status is 400 is reported as a FlyException with
                // code 400.
                if (200 == response.body()!!.status!!) {
                    // The whole body is added to the map only on success, in addition to the
                    // fields already added above.
                    FlyExtensions.addData(map, response.body()!!)
                    sdk.executeCodeInMainThread {
                        callback.flyResponse(true, null, map)
                    }

                } else {
                    sdk.executeCodeInMainThread {
                        callback.flyResponse(
                            false,
                            FlyException(response.body()!!.message!!, response.body()!!.status!!),
                            map
                        )
                    }
                }

            } else {
                LogMessage.d("FLyNetwork", "#apicall verifyOTP  response failure")
                sdk.apiCallFailure(map,response.code(),response.message(), callback)
            }
        } catch (e: Exception) {
            LogMessage.d("FLyNetwork", "#apicall verifyOTP  response Exception")
            sdk.apiCallException(e, map, callback)
        }
    }
}
