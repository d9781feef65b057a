/*
 * Keeps the web sessions linked to this mobile account and handles QR web login. Session rows are
 * stored, checked and removed through the database's web-login table, either all at once or by
 * socket id. getBarcodeResult decrypts a scanned QR string into a WebLogin. Its token, browser and
 * platform are then the values that webLoginProcess puts into the "qrlogin" packet it emits on the
 * socket. The decrypt key and the encrypt key are both derived from the stored license key by the
 * same keyText call.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.emptyString
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.WebLogin
import io.socket.client.Ack
import io.socket.client.Socket
import com.norroria.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

object WebLoginDataManager {

    /**
     * Returns the web login sessions stored in DB.
     */
    @JvmStatic
    val webLoginDetails: List<WebLogin>
        get() = FlyDatabaseManager.WEBLOGIN_INSTANCE.loginDetailsList

    /**
     * A session counts as already stored when its QR token, browser name and OS name all match an
     * existing row.
     */
    @JvmStatic
    internal fun isWebLoginDetailsAvailable(webLogin: WebLogin): Boolean {
        return FlyDatabaseManager.WEBLOGIN_INSTANCE.isAlreadyAvailable(
                webLogin.qrUniqeToken, webLogin.webBrowserName, webLogin.osName)
    }

    @JvmStatic
    internal fun insertWebLoginDetails(webLogin: WebLogin) {
        FlyDatabaseManager.WEBLOGIN_INSTANCE.insertLoginDetails(webLogin)
    }

    /**
     * Logout all previous Web logged sessions.
     */
    @JvmStatic
    fun logOutWebSessions(flyCallback: FlyCallback) {
        // Logging out is delegated entirely to FlyCore, which reports the result through
        // flyCallback.
        FlyCore.sessionLogout(flyCallback)
    }

    @JvmStatic
    internal fun webLoginProcess(mSocket: Socket?, webLogin: WebLogin) {
        val loginStatusRequest = JSONObject()
        try {
            loginStatusRequest.put("username", Prefs.getString("username"))
            loginStatusRequest.put("password", Prefs.getString("password"))
            // mSocket must be non-null. A null socket throws NullPointerException, which the
            // JSONException handler below does not catch.
            loginStatusRequest.put("socketId", mSocket!!.id())
            // The credentials and socket id are sent only inside this encrypted string, never as
            // plain fields of the emitted packet.
            val encryptedLogin = FlyUtils.encryptAPIString(loginStatusRequest.toString(), FlyUtils.keyText(Prefs.getString("licenseKey"), 3))
            val browserObject = JSONObject().apply {
                put("browser", webLogin.webBrowserName)
                put("platform", webLogin.osName)
            }
            val qrJsonObject = JSONObject().apply {
                put("id", encryptedLogin)
                put("public_key", webLogin.qrUniqeToken)
                // The browser details are nested as a JSON string, not as a JSON object.
                put("browser", browserObject.toString())
            }
            LogMessage.d(TAG, "#qrlogin weblogin emit browser:$browserObject")
            // The acknowledgement callback is empty, so any server reply to the emit is ignored.
            mSocket.emit("qrlogin", qrJsonObject.toString(), Ack { })
            LogMessage.e(TAG, "Emit Success")
        } catch (exception: JSONException) {
            LogMessage.e(TAG, exception)
        }
    }

    /**
     * Check webLoginDetails is available or not for a particular socketId.
     *
     * @param socketId webLogin socketId
     */
    @JvmStatic
    internal fun isWebLoginDetailsAvailable(socketId: String): Boolean {
        return FlyDatabaseManager.WEBLOGIN_INSTANCE.checkLoggedDetailsAvailable(socketId)
    }

    /**
     * Clear all previous Web logged sessions details available in DB.
     */
    @JvmStatic
    internal fun webLoginDetailsCleared() {
        FlyDatabaseManager.WEBLOGIN_INSTANCE.deleteAllLoginDetails()
    }

    @JvmStatic
    internal fun webLoginDetailsCleared(socketId: String) {
        // Deletes only when a row for the socket id exists, and otherwise just logs.
        if (FlyDatabaseManager.WEBLOGIN_INSTANCE.checkLoggedDetailsAvailable(socketId)) {
            FlyDatabaseManager.WEBLOGIN_INSTANCE.deleteSingleLoginDetails(socketId)
        } else {
            LogMessage.d(TAG, "loggedIn Details not available--->")
        }
    }

    /**
     * Converts an ISO time read as UTC into the device zone. For example, "...T14:30:00" on a
     * UTC+2 device gives a result ending "16:30:00 PM". The output pattern pairs 24-hour HH with
     * the AM/PM marker.
     */
    internal fun convertToDeviceLocalTime(isoTime: String): String {
        return try {
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // parse reads only a prefix, so trailing text such as fractional seconds or "Z" is
            // ignored.
            val date: Date = isoFormat.parse(isoTime) ?: return emptyString()
            val deviceFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss a", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            deviceFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyString()
        }
    }

    /**
     * Web and Mobile session login details used for QR login
     *
     * @param barcodeResult hold encrypted login details
     */
    @JvmStatic
    @Throws(JSONException::class)
    internal fun getBarcodeResult(barcodeResult: String): WebLogin {
        // A wrong key or malformed barcode makes the text that JSONObject receives invalid, and
        // the JSONException declared above propagates.
        val encryptText = FlyUtils.decryptAPIString(barcodeResult, FlyUtils.keyText(Prefs.getString("licenseKey"), 3))
        val decryptedText = Utils.returnEmptyStringIfNull(Utils.getUtfDecodedText(encryptText))
        val jsonObject = JSONObject(decryptedText)
        val webLogin = WebLogin()
        // getString throws JSONException when "token", "browser" or "platform" is missing.
        webLogin.qrUniqeToken = jsonObject.getString("token")
        webLogin.webBrowserName = jsonObject.getString("browser")
        webLogin.osName = jsonObject.getString("platform")
        // The last-login time is the scan moment in the device's zone, in the same pattern
        // convertToDeviceLocalTime produces.
        val df = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss a", Locale.getDefault())
        val timeText = df.format(Date())
        webLogin.lastLoginTime = timeText
        return webLogin
    }
}
