/*
 * OkHttp Authenticator that, when a response is rejected for authentication, logs in again with
 * the stored username and password and retries the request with the new token. authenticate first
 * counts the prior responses in the chain and gives up at the limit, then calls refreshToken,
 * which posts a blocking login request and hands the body to updateToken. updateToken stores the
 * token encrypted under a key derived from the username. refreshToken reports success only when
 * the stored authToken changed, and only then is the request rebuilt with a fresh Authorization
 * header.
 */
package com.norroria.flycommons

import androidx.annotation.Keep
import com.norroria.returnEmptyIfNull
import okhttp3.Authenticator
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import org.json.JSONObject

/** @suppress */
@Keep
class TokenAuthenticator : Authenticator {

    companion object {
        private const val TOKEN = "token"
        private const val TAG = "TokenAuthenticator"
        /**
         * A default OkHttpClient has no authenticator, so a rejected login call does not re-enter
         * this class.
         */
        private val client = OkHttpClient()
        /**
         * responseCount counts the current response as 1, so counts 1 and 2 trigger a refresh and
         * 3 gives up: at most two refresh attempts per request.
         */
        private const val RETRY_LIMIT = 3
    }

    private fun refreshToken(): Boolean {
        val userName = SharedPreferenceManager.instance.getString("username")
        val userPassword = SharedPreferenceManager.instance.getString("password")
        val jsonObject = JSONObject()
        jsonObject.put("password", userPassword)
        jsonObject.put("currentTimestamp", System.currentTimeMillis())
        val keyText = FlyUtils.keyText(Prefs.getString("licenseKey"), 3)
        //Have to validate if the user is in trial license or not
        // if the user in Trial license send the password as Plain text
        val isTrialLicence = Prefs.getBoolean("is_trial_licence_key")
        // For a trial licence the plain password is sent; otherwise the JSON with the password and
        // a timestamp is encrypted with a key derived from licenseKey.
        val encryptedPassword = if (isTrialLicence) {
            userPassword
        } else {
            FlyUtils.encryptString(jsonObject.toString(), keyText)
        }
        val json = JSONObject()
        json.put("username", userName)
        json.put("password", encryptedPassword)
        json.put("type", "android")
        val JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body: RequestBody = json.toString().toRequestBody(JSON)

        LogMessage.d(TAG, "request body prepared")
        val request = Request.Builder()
            .url(Constants.getBaseUrl() + "login")
            .post(body)
            .build()

        // execute blocks the thread that called authenticate, and an IOException from it
        // propagates out of authenticate.
        val response = client.newCall(request).execute()
        response.body?.string()?.let {
            val previousToken = SharedPreferenceManager.instance.getString("authToken")
            updateToken(it)
            // updateToken writes authToken only when the status is "200", so an unchanged stored
            // value is read as a failed refresh.
            return SharedPreferenceManager.instance.getString("authToken") != previousToken
        }
        return false
    }


    private fun responseCount(response: Response): Int {
        var result = 1
        var res: Response? = response
        // Walks the priorResponse chain: the first rejection gives 1, the rejection of its first
        // retry gives 2.
        while (res?.priorResponse != null) {
            result++
            res = res.priorResponse
        }
        return result
    }


    private fun updateToken(response: String) {
        val userName = SharedPreferenceManager.instance.getString("username")
        // The token is encrypted with a key taken from the username, not from the licence key used
        // for the login password.
        val keyText: String = FlyUtils.keyText(userName, 3)
        try {
            val jsonObject = JSONObject(response.returnEmptyIfNull())
            // A missing status, data or token key throws a JSONException, which is caught below
            // and leaves authToken untouched, so refreshToken returns false.
            val status = jsonObject.getString("status")
            if ("200" == status) {
                val data = jsonObject.getString("data")
                val json = JSONObject(data.returnEmptyIfNull())
                LogMessage.d(TAG, "Response received")
                val token = json.getString("token")
                SharedPreferenceManager.instance.storeString(
                    "authToken",
                    FlyUtils.encryptString(token, keyText)
                )
                LogMessage.i(TAG, "Token Refresh status : success")
                LogMessage.d(TAG, "new token stored")
            } else {
                LogMessage.e(TAG, "Token Refresh status : failed")
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, "Exception : ${e.message}")
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val retryCount = responseCount(response)
        if (retryCount >= RETRY_LIMIT) {
            LogMessage.i(TAG, "Retry count exceeded! Giving up.")
            return null
        }
        LogMessage.d(TAG, "Retrying count: $retryCount")
        LogMessage.i(TAG, "Refreshing Auth token...")
        val isSuccess = refreshToken()
        return if (isSuccess) {
            LogMessage.i(TAG, "Proceeding the request with new Auth token...")
            val token = FlyUtils.decodedToken().trim()
            response.request.newBuilder().header("Authorization", token).build()
        } else {
            LogMessage.e(TAG, "Refreshing Auth token Failed...")
            // Failed
            response.request
        }
    }
}
