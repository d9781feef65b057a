/*
 * Routes one result to export, contact-sync or restore handling, chosen by the constructor's mode.
 * The payload holds whatever that branch needs: a string list, a ContactSyncService or a
 * RecentModel. No caller callback is held, so outcomes reach only those objects and helpers.
 */
package app.callbacks4

import com.norroria.FlyExtensions
import com.norroria.api.models.ChatDataModel
import com.norroria.api.utils.ExportChatUtils
import com.norroria.backup.RecentModel
import com.norroria.backup.RestoreManager
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.service.ContactSyncCompleteCallback
import com.norroria.service.ContactSyncService

class ExportRestoreCallback(@JvmField val payload: Any, @JvmField val mode: Int) : FlyCallback {

    override fun flyResponse(isSuccess: Boolean,exception: Throwable?, response: HashMap<String, Any>) {
        when (mode) {
            0 -> {
                if (isSuccess) {
                    val chatDataModel = FlyExtensions.getData(response) as ChatDataModel
                    // On success, the payload strings become an array that is passed to the email
                    // helper along with the subject, body and attachment URIs. A failed export is
                    // only logged, and it requires a non-null exception.
                    @Suppress("UNCHECKED_CAST")
                    ExportChatUtils.emailChatData(chatDataModel.subject, chatDataModel.messageContent, (payload as List<String>).toTypedArray(), chatDataModel.mediaAttachmentsUri)
                } else {
                    exception!!.printStackTrace()
                    LogMessage.e(exception)
                }
            }
            1 -> {
                val contactSyncService = payload as ContactSyncService
                // The completion task is posted to the UI thread before the success or failure
                // handling below, whatever the outcome.
                FlyExtensions.runOnUiThread(ContactSyncCompleteCallback(contactSyncService, isSuccess))
                if (isSuccess) {
                  // Success cancels the notification with id 8001 and completes the sync. Failure
                  // marks a retry as pending before delegating the failure handling.
                  contactSyncService.mNotificationManager.cancel(8001)
                    contactSyncService.completeSync()
                } else {
                  contactSyncService.retryPending = true
                    contactSyncService.handleSyncFailure()
                }
            }
            else -> {
                // Any mode other than 0 or 1 treats payload as a RecentModel whose group profile
                // fetch has just finished.
                RestoreManager.onGroupProfileFetched(payload as RecentModel,isSuccess,exception, response)
            }
        }
    }
}
