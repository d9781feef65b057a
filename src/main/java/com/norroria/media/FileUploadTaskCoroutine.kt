/*
 * Runs one queued upload task as a flow. It looks up the task's request object, marks it as
 * uploading and forwards the results of either the copy-then-upload path or the
 * compression-and-upload path. A cancelled task whose file is already copied yields a single error
 * result. Any exception clears the uploading flag and also yields an error result.
 */
package com.norroria.media

import com.norroria.api.ChatManager
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun MediaUploadService.fileUploadTaskCoroutine(
    taskId: String
): Flow<UploadResult> = flow {
    try {
        LogMessage.d(
            " #FileUploadTask ",
            "uploadflow called-->taskmap size--" + taskUserMap?.size + " --taskid already available--" + requestObjects?.containsKey(
                taskId
            )
        )
        CallLogger.speedTestLog(
            " #FileUploadTask ",
            "uploadflow called-->taskmap size--" + taskUserMap?.size + " --taskid already available--" + requestObjects?.containsKey(
                taskId
            )
        )
        // A task id missing from requestObjects emits nothing, so the flow completes empty; a null
        // requestObjects throws here and ends up in the NullPointerException catch.
        if (requestObjects!!.isNotEmpty() && requestObjects!!.containsKey(taskId)) {
            val requestObject = requestObjects!![taskId]!!
            // Set before any upload work starts; within this function only the catch blocks reset
            // it.
            requestObject.isCurrentlyUploading = true
            LogMessage.d(" #FileUploadTask ", "Uploading Started task id: $taskId isCurrentlyUploading: ${requestObject.isCurrentlyUploading} isPrivateStorageEnabled:  ${ChatManager.isPrivateStorageEnable()}")
            CallLogger.speedTestLog(" #FileUploadTask ", "Uploading Started task id: $taskId isCurrentlyUploading: ${requestObject.isCurrentlyUploading} isPrivateStorageEnabled:  ${ChatManager.isPrivateStorageEnable()}")
            // The copy check runs first, so isCancelled is consulted only for files that are
            // already copied.
            if (this@fileUploadTaskCoroutine.isFileNotCopied(requestObject)){
                CallLogger.speedTestLog(" #FileUploadTask ", "isfileNotcopied true and going to copy the media")
                copyAndUploadMedia(taskId, requestObject)
                    .collect {
                        emit(it)
                    }
            }else if (!requestObject.isCancelled) {
                checkCompressionAndUploadMedia(taskId, requestObject)
                    .collect {
                        emit(it)
                    }
            } else {
                // A cancelled task gets an error result with no response data or key.
                emit(UploadResult(taskId, "", "", true))
            }
        }
    } catch (e: NullPointerException) {
        LogMessage.e(" #FileUploadTask ", "$e")
        requestObjects?.get(taskId)?.isCurrentlyUploading = false
        emit(UploadResult(taskId, "", "", true))
    }catch (e: Exception){
        LogMessage.e(" #FileUploadTask ", "$e")
        requestObjects?.get(taskId)?.isCurrentlyUploading = false
        emit(UploadResult(taskId, "", "", true))
    }
}
