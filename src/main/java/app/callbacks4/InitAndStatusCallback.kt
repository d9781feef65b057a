/*
 * Handles two results keyed by mode. Mode 0 finishes SDK initialisation, with value as the licence
 * key; any other mode finishes a user-status update, with value as the status text. On success
 * each branch stores value in preferences and then reports success with a null exception. An
 * initialisation failure with HTTP 400 is routed through a LogoutCallback, so the stored licence
 * settings are reset before the caller hears of the failure.
 */
package app.callbacks4

import com.norroria.FlyExtensions
import com.norroria.api.FlyCore
import com.norroria.emptyString
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.controllers.StatusDatabaseManager
import com.norroria.flydatabase.model.Status

class InitAndStatusCallback(
    @JvmField val value: String,
    @JvmField val callback: FlyCallback,
    @JvmField val mode: Int
) : FlyCallback {

    override fun flyResponse(isSuccess: Boolean,exception: Throwable?, response: HashMap<String, Any>) {
        when (mode) {
            0 -> {
                if (isSuccess) {
                    LogMessage.d("ChatManager", "#chat initializeSDK Details Fetched!!")
                    // The licence key is saved only after the server has accepted it.
                    Prefs.save("licenseKey", value)
                    callback.flyResponse(true, null, response)
                } else {
                    LogMessage.d("ChatManager", "#chat initializeSDK failed!!")
                    if (FlyExtensions.getHttpStatusCode(response) == 400) {
                        // Clears the stored licence details, logging out first when a base URL is saved
                        val logoutCallback = LogoutCallback(0, callback, response)
                        // A LogoutCallback in mode 0 ignores the arguments it is later given and
                        // reports failure with this init response, so all three paths below end
                        // the same way for the caller. For example, with no base URL saved,
                        // flyResponse(false, null, HashMap()) still reaches the caller as
                        // flyResponse(false, null, response).
                        try {
                            if (Prefs.getString("com.norroria.base_url").length > 0
                                && Prefs.getString("com.norroria.base_url") != emptyString()
                            ) {
                                LogMessage.d("ChatManager", "#chat Base URL not empty!! send logout")
                                FlyCore.logoutInitializedSdk(logoutCallback)
                            } else {
                                LogMessage.d("ChatManager", "Base URL is empty!!")
                                logoutCallback.flyResponse(false, null, HashMap())
                            }
                        } catch (logoutException: Exception) {
                            LogMessage.d("ChatManager", "Exception while logout during initialise sdk")
                            // If an exception is thrown while checking or starting the logout, the
                            // settings are still reset and the failure is still reported.
                            logoutCallback.flyResponse(false, logoutException, HashMap())
                        }
                    } else {
                        // Other failures are forwarded with a null exception, so the original
                        // exception is dropped.
                        callback.flyResponse(false, null, response)
                    }
                }
            }
            else -> {
                if (isSuccess) {
                    // The status is saved to preferences on every success. It is inserted into the
                    // status table only when that text is not already stored under the user_status
                    // type, which avoids duplicate rows.
                    Prefs.save("user_status", value)
                    val statusDatabaseManager: StatusDatabaseManager = FlyDatabaseManager.STATUS
                    if (!statusDatabaseManager.isStatusAvailable(
                            value,
                            "user_status"
                        )
                    ) {
                        val status = Status()
                        status.setType("user_status")
                        status.setStatusText(value)
                       statusDatabaseManager.insertStatus(status)
                    }
                    callback.flyResponse(true, null, response)
                } else {
                    // A failed status update forwards the exception and response unchanged and
                    // writes nothing.
                    callback.flyResponse(false, exception, response)
                }
            }
        }
    }
}
