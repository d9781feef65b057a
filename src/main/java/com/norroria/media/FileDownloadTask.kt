/*
 * Fetches a media file from the server in consecutive inclusive byte ranges, appending each chunk
 * to the task's output stream and reporting progress to the service's completion listener.
 * download wraps the chunk loop: interruptions mark the task cancelled and signal a cancel,
 * coroutine cancellation is rethrown, and other failures only mark it cancelled. The stream is
 * closed afterwards in every case. All progress lives in the shared MediaDownloadTask fields
 * downloadOffset, progress, response and attemptCount, which the loop advances and
 * closeOutputStream reads.
 */
package com.norroria.media

import retrofit2.Response
import okhttp3.ResponseBody
import com.norroria.api.getMessageDetail
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import java.io.InterruptedIOException
import kotlin.coroutines.cancellation.CancellationException

internal class FileDownloadTask(
    private val task: MediaDownloadTask,
    private val service: MediaDownloadService
) {
    /**
     * Must be called from a coroutine. The catch order matters: the interruption types and
     * CancellationException are all Exceptions and would otherwise be absorbed by the last branch.
     */
    suspend fun download() {
        try {
            downloadChunks()
        } catch (e: InterruptedIOException) {
            LogMessage.e(" #FileDownloadTask ", "File Download InterruptedIOException $e")
            CallLogger.speedTestLog(" #FileDownloadTask ", "File Download InterruptedIOException $e")
            // Flags the registered entry as cancelled; if the map or the entry is absent, the safe
            // calls skip the assignment.
            service.downloadTasks?.get(task.taskId)?.isCancelled = true
            service.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                task.message, task.message.getMessageDetail(), 5
            )
            e.printStackTrace()
        } catch (e: InterruptedException) {
            LogMessage.e(" #FileDownloadTask ","File Download InterruptedException $e")
            CallLogger.speedTestLog(" #FileDownloadTask ","File Download InterruptedException $e")
            service.downloadTasks?.get(task.taskId)?.isCancelled = true
            service.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                task.message, task.message.getMessageDetail(), 5
            )
            e.printStackTrace()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation reaches the caller; the finally block still
            // closes the stream before it propagates.
            throw e
        } catch (e: Exception) {
            LogMessage.e(" #FileDownloadTask ","File Download Failed Exception $e")
            CallLogger.speedTestLog(" #FileDownloadTask ","File Download Failed Exception $e")
            service.downloadTasks?.get(task.taskId)?.isCancelled = true
            e.printStackTrace()
        } finally {
            // Runs after success and after every failure path, so each download call flushes and
            // closes the output stream once.
            closeOutputStream()
        }
    }

    /**
     * downloadOffset is always the next byte to fetch. With inclusive ranges, a 2,500,000-byte
     * file is requested as 0-1048576, 1048577-2097153 and 2097154-2499999. The offset then equals
     * fileSize and the completion branch runs. A zero-size file completes on the first pass.
     */
    private suspend fun downloadChunks() {
        while (task.downloadOffset <= task.message.msgBody.media.fileSize) {
            service.downloadOutputValueChecking(
                task.downloadOutput,
                task.taskId,
                task.message
            )
            // Reaching exactly fileSize is the only exit without an exception; full progress is
            // reported before the file goes to downloadedFileSave with the task's cipher.
            if (task.downloadOffset == task.message.msgBody.media.fileSize) {
                service.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadProgressChanged(
                    task.message,
                    task.message.msgBody.media.fileSize,
                    task.message.msgBody.media.fileSize
                )
                LogMessage.d(" #FileDownloadTask ", "Downloaded file size-- " + task.downloadOutput.second!!.length())
                service.downloadedFileSave(
                    task.message,
                    task.taskId,
                    task.downloadOutput.second!!,task.cipher
                )
                LogMessage.d(" #FileDownloadTask ", "Media Download Completed ${task.taskId}")
                CallLogger.speedTestLog(" #FileDownloadTask ", "Media Download Completed ${task.taskId}")
                break
            }
            // Checked before each request, so a cancel takes effect at a chunk boundary; the
            // listener is told, and the thrown FlyException ends the loop.
            if (service.isTaskCancelled(task.taskId)) {
                LogMessage.e(" #FileDownloadTask ", "Media Chunk Download Cancelled..")
                service.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadCancel(
                    task.message,
                    task.message.getMessageDetail(),
                    5
                )
                throw FlyException(
                    "Media download Server Error",
                    801
                )
            }

            // Request the next 1 MiB range, clamped to the last byte of the file
            task.progress = task.downloadOffset + 1048576
            // Range ends are inclusive and the last byte index is fileSize - 1, so the end is
            // clamped there.
            if (task.progress >= task.message.msgBody.media.fileSize) {
                task.progress = task.message.msgBody.media.fileSize - 1
            }
            // A non-empty downloadUrl selects the pre-authenticated URL with a Range header
            // string; otherwise the media's fileUrl is requested with numeric start and end.
            if (task.downloadUrl.isNotEmpty()) {
                val requestedRange: String =
                    "bytes=" + task.downloadOffset + "-" + task.progress
                LogMessage.d(
                    " #FileDownloadTask ",
                    "Oracle Or AWS Server Request Start " + task.downloadOffset + " end " + task.progress + "  fileSize " + task.message.msgBody.media.fileSize + " Range " + requestedRange
                )
                CallLogger.speedTestLog(
                    " #FileDownloadTask ",
                    "Oracle Or AWS Server Request Start " + task.downloadOffset + " end " + task.progress + "  fileSize " + task.message.msgBody.media.fileSize + " Range " + requestedRange
                )
                task.response = service.apiCalls!!.downloadChunkFromPreAuthenticationUrl(
                    task.downloadUrl,
                    requestedRange
                )
            } else {
                LogMessage.d(
                    " #FileDownloadTask ",
                    "Download Server Request Start " + task.downloadOffset + " end " + task.progress + "  fileSize " + task.message.msgBody.media.fileSize
                )
                task.response = service.apiCalls!!.downloadChunkMediaCall(
                    task.message.msgBody.media.fileUrl,
                    task.downloadOffset,
                    task.progress
                )
            }
            // Only a successful response is written. Listeners receive progress as this chunk's
            // end byte index, not a count of bytes written.
            if (task.response!!.isSuccessful) {
                LogMessage.d(
                    " #FileDownloadTask ",
                    "Received Chunk From Server Start " + task.downloadOffset + " end " + task.progress + "  fileSize " + task.message.msgBody.media.fileSize
                )
                CallLogger.speedTestLog(
                    " #FileDownloadTask ",
                    "Received Chunk From Server Start " + task.downloadOffset + " end " + task.progress + "  fileSize " + task.message.msgBody.media.fileSize
                )
                val chunk: ByteArray = @Suppress("UNCHECKED_CAST") service.getChunkData(task.response as Response<ResponseBody>?)
                task.downloadOutput.first!!.write(chunk)
                val chunkSize=chunk.size
                LogMessage.d(
                    " #FileDownloadTask ",
                    "Chunk Write.... ${task.taskId} Chunk Size $chunkSize"
                )
                service.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadDataTransfered(
                    task.message,
                    task.progress
                )
                service.mediaOperationsInterface!!.mediaCompletionListener.onMediaDownloadProgressChanged(
                    task.message,
                    task.progress,
                    task.message.msgBody.media.fileSize
                )
                service.updateNotification()
            } else {
                LogMessage.e(" #FileDownloadTask ","Failed to download chunk start " + task.downloadOffset + " end " + task.progress)
                CallLogger.speedTestLog(" #FileDownloadTask ","Failed to download chunk start " + task.downloadOffset + " end " + task.progress)
                service.downloadAPIFailure(task.message, task.downloadUrl, task.response)
                // The HTTP status code is kept in attemptCount so that closeOutputStream passes it
                // on.
                task.attemptCount = task.response!!.code()
                throw FlyException(
                    "Media download Server Error",
                    801
                )
            }
            // The next range starts right after this inclusive end.
            task.downloadOffset = task.progress + 1
        }
    }

    /**
     * handleDownloadError runs after a clean close, whether or not the download succeeded. A
     * failing flush, close or handler call goes to exceptionTask instead.
     */
    private fun closeOutputStream() {
        try {
            LogMessage.d(" #FileDownloadTask ","File Download output stream closed")
            task.downloadOutput.first!!.flush()
            task.downloadOutput.first!!.close()
            service.handleDownloadError(task.message, task.taskId, task.attemptCount)
        } catch (exception: Exception) {
            LogMessage.e(" #FileDownloadTask ","File Download output closed issue $exception")
            CallLogger.speedTestLog(" #FileDownloadTask ","File Download output closed issue $exception")
            service.exceptionTask(task.message, task.taskId, task.attemptCount)
            exception.printStackTrace()
        }
    }


}
