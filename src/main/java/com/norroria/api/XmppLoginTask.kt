/*
 * Logs in to XMPP with the stored username and password. The password and the current time are put
 * in a JSON object, which goes to FlyUtils.encryptString with a key from FlyUtils.keyText of the
 * stored license key, unless the trial flag is set. Login runs only when a username exists and the
 * user has not logged out. The shared loginInProgress flag lets only one attempt run at a time.
 * Failures go to handleUserAuthorization.
 */
package com.norroria.api

import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.xmpp.FlyXMPP
import org.json.JSONException
import org.json.JSONObject

class XmppLoginTask {

    suspend fun run() {
            var username = SharedPreferenceManager.instance.getString("username")
            var password = SharedPreferenceManager.instance.getString("password")
            val obj = JSONObject()
            try {
                obj.put("password", password)
                obj.put(
                    "currentTimestamp",
                    System.currentTimeMillis()
                )
            } catch (e: JSONException) {
                // A JSON error only prints the trace, and plaintext is still built from whatever
                // fields were put.
                e.printStackTrace()
            }
            val plaintext =
                obj.toString()
            val licenseKey: String = FlyUtils.keyText(Prefs.getString("licenseKey"), 3)
            // With a trial key the raw stored password is sent; otherwise the encrypted JSON
            // replaces it.
            password = if (Prefs.getBoolean("is_trial_licence_key"))
                password else FlyUtils.encryptString(plaintext, licenseKey)
            CallLogger.speedTestLog("#XMPP","userName:$username-->isNotlogout:"+!SharedPreferenceManager.instance.getBoolean("is_logout")+"   ", false)
            if (username.isNotEmpty() && !SharedPreferenceManager.instance.getBoolean("is_logout")) {
               // compareAndSet(false, true) lets exactly one caller claim the login; concurrent
               // callers take the else branch and skip.
               if(ChatConnectionManager.loginInProgress.compareAndSet(false, true)){
                   try {
                       CallLogger.speedTestLog("#XMPP","going to xmpp login--->", false)
                       FlyXMPP.login(username,password)
                   }catch (e :Exception){
                       CallLogger.speedTestLog("#XMPP","Xmpp connection Stopping due to XMPP exception during login---$e", false)
                       LogMessage.e(ChatConnectionManager.TAG, e)
                       ChatConnectionManager.handleUserAuthorization(e)
                       LogMessage.i(ChatConnectionManager.TAG, "Stopping due to XMPP exception during login: $e")
                   }finally {
                       // Cleared in finally so a failed or thrown attempt does not block later
                       // logins.
                       ChatConnectionManager.loginInProgress.set(false)
                   }
               }else{
                   CallLogger.speedTestLog("#XMPP","Xmpp connection Skipping authentication request, since previous authentication request is in progress", false)
                   LogMessage.d(ChatConnectionManager.TAG, "Skipping authentication request, since previous authentication request is in progress")
               }
            }else{
                CallLogger.speedTestLog("#XMPP","username empty or logout will be true ", false)
            }

    }
}
