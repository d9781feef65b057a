/*
 * Asks the backup service whether a backup exists and reports the answer through the callback on
 * the main thread. The body status selects one of three outcomes. A 200 saves the restore flag and
 * backup details to Prefs and map. A 204 only marks the backup as absent. Any other status passes
 * map on through FlyResponseInvoker code 29. HTTP failures and exceptions go to sdk.apiCallFailure
 * and sdk.apiCallException.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.models.BackupInfo
import com.norroria.flynetwork.FlyNetworkSdk
import java.util.HashMap

/**
 * Coroutine implementation for checkBackupAvailable via the Retrofit service.
 */

internal class CheckBackupCoroutine(
    private val sdk: FlyNetworkSdk,
    private val map: HashMap<String, Any>,
    private val callback: FlyCallback,
) {
    suspend operator fun invoke() {
        try {
            val response = sdk.backupApiCalls.checkBackupAvailable()
            if (response.isSuccessful) {
                LogMessage.d("FLyNetwork", "#apicall checkBackupAvailable response success")
                when (response.body()!!.status) {
                    200 -> {
                        FlyExtensions.addHttpStatusCode(map, 200)
                        FlyExtensions.addMessage(map, "Backup Available")
                        map["is_backup_available"] = true
                        // The data, size and lastUpdated values must all be present. If any is
                        // missing, the code throws before Prefs is touched and ends in the catch
                        // block, so no restore flag is saved.
                        val backupInfo = BackupInfo(
                            response.body()!!.data!!.size!!.toString(),
                            response.body()!!.data!!.lastUpdated!!,
                            true)
                        Prefs.save("should_show_restore", true)
                        // The same BackupInfo is stored in Prefs as a GSON JSON string under
                        // backup_info and also put into map as data, so the stored details match
                        // the reported ones.
                        FlyUtils.getGSONInstance().toJson(backupInfo).apply { Prefs.save("backup_info", this) }
                        FlyExtensions.addData(map, backupInfo)
                        sdk.executeCodeInMainThread(
                            FlyResponseInvoker(
                                27, callback, map))
                    }
                    204 -> {
                        // This branch adds no status code or message to map, unlike the 200
                        // branch.
                        map["is_backup_available"] = false
                        sdk.executeCodeInMainThread(
                            FlyResponseInvoker(
                                28, callback, map))
                    }
                    else -> {
                        sdk.executeCodeInMainThread(
                            FlyResponseInvoker(
                                29, callback, map))
                    }
                }
            } else {
                LogMessage.d("FLyNetwork", "#apicall checkBackupAvailable response failure")
                sdk.apiCallFailure(map, response.code(), response.message(), callback)
            }
        } catch (e: Exception) {
            LogMessage.d("FLyNetwork", "#apicall checkBackupAvailable response Exception")
            sdk.apiCallException(e, map, callback)
        }
    }
}
