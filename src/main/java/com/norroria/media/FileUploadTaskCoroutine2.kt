/*
 * Starts a multipart API upload for one task and keeps the producer scope suspended until its
 * channel is closed. If the task is already cancelled, or building the request body throws
 * IOException, it sends one cancelled UploadResult and closes the scope. Otherwise it installs a
 * cancel check on the service and launches a child coroutine that collects the API flow into the
 * scope.
 */
package com.norroria.media

import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import java.io.IOException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal class FileUploadTaskCoroutine(
    private val service: MediaUploadService,
    private val taskId: String,
    private val uploadHelper: MediaUploadHelper,
    private val fileName: String,
) {
    suspend operator fun invoke(scope: ProducerScope<UploadResult>) {
        if (!service.isTaskCancelled(taskId)) {
            LogMessage.d(" #FileUploadTask ", "uploadMediaFileToApi getting Started..")
            CallLogger.speedTestLog(
                " #FileUploadTask ",
                "(uploadMediaFileToApi)uploadMediaFileToApi getting Started..",
            )
            try {
                // Lets the service ask whether this upload has been cancelled
                service.uploadTaskCancelListener = {
                    isUploadCancelled(service, taskId)
                }
                // Building the body is the only step inside the try that can throw IOException
                // here. The launch below does not rethrow into this catch.
                val requestBody = uploadHelper.generateMultiPartRequestBody(taskId)
                // The launched child belongs to the producer scope, so it is cancelled along with
                // that scope. The API flow runs while this method goes on to awaitClose.
                scope.launch {
                    service.smallMediaFileAPIRequest(
                        requestBody,
                        taskId,
                        fileName,
                    )
                        .collect(SmallMediaFileApiFlowCollector(scope))
                }
            } catch (e: IOException) {
                // Clearing the listener and job stops the service from checking or tracking a task
                // whose request never started. The cancelled result keeps fileName.
                service.uploadTaskCancelListener = null
                service.job = null
                e.printStackTrace()
                scope.channel.trySend(UploadResult(taskId, "", fileName, true))
                scope.close()
            }
        } else {
            scope.channel.trySend(UploadResult(taskId, "", "", true))
            scope.close()
        }
        // Suspends until the channel is closed, either by the close calls above or by whatever
        // closes it after the launched collection.
        scope.awaitClose { LogMessage.d(scope.TAG, "#chat#group#media awaitClose called") }
    }

    companion object {
        /**
         * Logs the check and returns the service's own cancellation answer for the task id.
         */
        fun isUploadCancelled(service: MediaUploadService, taskId: String): Boolean {
            LogMessage.d(" #FileUploadTask ", "Upload cancellation checking..")
            CallLogger.speedTestLog(" #FileUploadTask ", "Upload cancellation checking..")
            return service.smallMediaFileApiUploadCancelChecking(taskId)
        }
    }
}
