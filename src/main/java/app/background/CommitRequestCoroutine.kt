/*
 * Decides whether a finished upload task still needs a server commit and, if it does, delegates to
 * commitRequestToServer with the storage type. The same file also holds a loop that drains the
 * push notification queue one model at a time.
 */
package app.background

import com.norroria.FlyExtensions
import com.norroria.api.ErrorLogger
import com.norroria.api.notification.PushNotificationManager
import com.norroria.flycommons.LogMessage
import com.norroria.media.fileUpload.FileUploadTask
import ec.F_2
import kotlinx.coroutines.CoroutineScope

suspend fun FileUploadTask.commitRequestCoroutine(): Boolean {
    // A failed or unfinished task never commits, and both cases report false.
    if (uploadFailed) {
        return false
    } else if (!isProcessCompleted) {
        return false
    } else if (commitUrl.isEmpty() && (requestUrlResponsemodel.data.storage == null || (requestUrlResponsemodel.data.storage == "oracle"))
    ) {
        // Nothing to commit for Oracle uploads without a commit URL
        return true
    } else {
        // This is reached for non-Oracle storage, or for Oracle storage with a commit URL. An
        // empty commit URL with at most one upload URL counts as already committed.
        if (commitUrl.isEmpty() && uploadUrls.size <= 1) {
            LogMessage.d(TAG, "AWS Commit Url SKIP....")
            return true
        }
        // Storage can be null here only when commitUrl is non-empty, and orEmpty keeps the
        // argument non-null.
        return commitRequestToServer(requestUrlResponsemodel.data.storage.orEmpty())
    }
}

// Processes queued push notifications while the scope is active; errors are logged and processing goes on
suspend fun CoroutineScope.notificationQueueCoroutine() {
    while (F_2.z(this)) {
        // Each queued model carries its own data and listener, which are handed on together.
        val notificationModel = PushNotificationManager.notificationQueue.take()
        try {
            PushNotificationManager.processNotificationData(
                notificationModel.notificationData,
                notificationModel.listener
            )
        } catch (e: Exception) {
            ErrorLogger.log(
                " #messagedelivery   startProcessingQueue Exception--->",
                e,
                FlyExtensions.getTAG(this)
            )
        }
    }
}
