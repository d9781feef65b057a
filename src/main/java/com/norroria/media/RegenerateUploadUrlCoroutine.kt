/*
 * Requests a fresh upload URL and waits until the outcome is delivered. For an active task it
 * launches uploadUrlRequestToServer with the helper's file and request model, and
 * UploadUrlResultCollector forwards the emissions. A cancelled task emits one failed UploadResult
 * at once.
 */
package com.norroria.media

import android.util.Log
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import java.io.IOException

suspend fun MediaUploadService.regenerateUploadUrlCoroutine(
    serviceUploadId: String,
    mediaUploadHelper: MediaUploadHelper,
    producerScope: ProducerScope<UploadResult>,
) {
    try {

          if(!isTaskCancelled(serviceUploadId)) {
              Log.d(" #FileUploadTask ", "Regenerate Upload Request Url File Token " + mediaUploadHelper.fileUploadedUrl)
              CallLogger.speedTestLog(" #FileUploadTask ", "Regenerate Upload Request Url File Token ${mediaUploadHelper.fileUploadedUrl}")

              producerScope.launch {
                  // fileToBeUploaded must be set beforehand; if it is null, the throw happens
                  // inside the launched coroutine.
                  uploadUrlRequestToServer(
                      serviceUploadId, mediaUploadHelper.fileToBeUploaded!!,
                      mediaUploadHelper.generateUploadRequestModel(), mediaUploadHelper
                  ).collect(UploadUrlResultCollector(producerScope))
              }
          }else {
              val uploadResult = UploadResult(serviceUploadId, "", "", true)
              producerScope.channel.trySend(uploadResult).isClosed
              producerScope.close()
          }
    } catch (e: IOException) {
        e.printStackTrace()
        val uploadResult = UploadResult(serviceUploadId, "", mediaUploadHelper.fileKey, true)
        producerScope.channel.trySend(uploadResult).isClosed
        producerScope.close()
    }
    // Suspends until the producer channel is closed
    producerScope.awaitClose {
        LogMessage.d(" #FileUploadTask ", "FileUpload Regenerate Request awaitClose called")
    }
}
