/*
 * Copies the request's input file into a destination the service picks by media type and
 * extension, then leaves the next steps to the listener passed to MediaUtils.copy. Any failure
 * during setup or copying ends the same way. The service's copyfileJob is cleared, a cancelled
 * UploadResult for the task is sent, and the producer scope is closed, so the consumer always gets
 * a final result.
 */
package com.norroria.media

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.media.MediaUploadService.RequestObject
import com.norroria.utils.MediaUtils
import java.io.File
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

internal class CopyAndUploadMediaCoroutine(
    private val request: RequestObject,
    private val service: MediaUploadService,
    private val producerScope: ProducerScope<UploadResult>,
    private val taskId: String,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // The extension keeps its dot and is lowercased: "/a/Photo.JPG" gives ".jpg". A path
            // with no dot gives an empty extension; a null inputPath fails at !! and lands in the
            // Exception branch.
            val extension = request.inputPath!!.substring(request.inputPath!!.lastIndexOf('.').let { if (it < 0) request.inputPath!!.length else it }).lowercase()
            CallLogger.speedTestLog(" #FileUploadTask ", "copyAndUploadMedia function executes-->")

            // The destination file comes from the service, so the copy's target location and
            // naming are decided there, not here.
            val copiedFile = service.getUploadFile(request.mediaType, extension)

            // The listener is given the service, request, destination file, coroutine scope, task
            // id and producer scope. Any work after the copy therefore runs through it rather than
            // in this method.
            MediaUtils.copy(
                File(request.inputPath!!),
                copiedFile,
                copyAndUploadMediaListener(
                    service,
                    request,
                    copiedFile,
                    coroutineScope,
                    taskId,
                    producerScope,
                ),
            )
        } catch (e: InterruptedException) {
            // Clearing copyfileJob first means the service no longer holds a job for a copy that
            // has already stopped.
            service.copyfileJob = null
            LogMessage.e(" #FileUploadTask ", "#InterruptedException File Cancelled try to copy $e")
            producerScope.channel.trySend(
                UploadResult(
                    taskId,
                    "",
                    "",
                    true,
                ),
            )
            // Closing after the send lets the consumer receive the cancelled result before the
            // channel ends. A send after close would fail.
            producerScope.close()
        } catch (e: InterruptedIOException) {
            service.copyfileJob = null
            LogMessage.e(" #FileUploadTask ", "#InterruptedIOException File Cancelled try to copy $e")
            producerScope.channel.trySend(
                UploadResult(
                    taskId,
                    "",
                    "",
                    true,
                ),
            )
            producerScope.close()
        } catch (e: CancellationException) {
            // A cancelled copy is reported as a cancelled upload instead of being rethrown
            service.copyfileJob = null
            LogMessage.e(" #FileUploadTask ", "#CancellationException File Cancelled try to copy $e")
            producerScope.channel.trySend(
                UploadResult(
                    taskId,
                    "",
                    "",
                    true,
                ),
            )
            producerScope.close()
        } catch (e: Exception) {
            // The catch-all also covers the !! failure on the input path.
            service.copyfileJob = null
            LogMessage.e(" #FileUploadTask ", "#Exception File Cancelled try to copy $e")
            producerScope.channel.trySend(
                UploadResult(
                    taskId,
                    "",
                    "",
                    true,
                ),
            )
            producerScope.close()
        }
    }
}
