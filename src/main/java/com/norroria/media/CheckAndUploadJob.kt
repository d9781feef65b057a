/*
 * Starts one upload task inside a producer scope. A cancelled task gets its result sent and the
 * channel closed at once. Otherwise a launched coroutine either runs the encrypt-and-upload flow
 * or the upload url check, and a collector bound to the scope receives what that flow emits.
 */
package com.norroria.media

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun checkAndUploadJob(
    scope: ProducerScope<UploadResult>,
    service: MediaUploadService,
    taskKey: String,
    helper: MediaUploadHelper
) {
    if (service.isTaskCancelled(taskKey)) {
        // Cancelled task: report a failed result and close the channel
        scope.trySend(UploadResult(taskKey, "", "", true))
        scope.close()
    } else {
        // Encryption runs only when all three checks pass. For example, an m4a audio file skips
        // encryption even with the preference on.
        if (Prefs.getBoolean("media_encryption") &&
            service.isEncryptionNeed(taskKey) &&
            !service.ism4aAudioFile(taskKey)
        ) {
            scope.launch {
                service.encryptLargeFileAndUploadMedia(taskKey, helper).collect(
                    UploadStartCollector(scope)
                )
            }
        } else {
            LogMessage.d(" #FileUploadTask ", "No Need Encryption..")
            scope.launch {
                service.checkNeedToGetUploadUrlRequest(
                    taskKey = taskKey,
                    uploadFile = helper.getFileToBeUploaded()!!,
                    uploadUrlRequestModel = helper.generateUploadRequestModel(),
                    filePathUtils = helper
                ).collect(UploadUrlCollector(scope))
            }
        }
    }
    // Suspends until close() or cancellation, so the function does not return while the launched
    // collection is still running.
    scope.awaitClose { LogMessage.d(scope.TAG, "#chat#group#media #checkAndUploadLargeMediaFile awaitClose called") }
}
