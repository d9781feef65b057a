/*
 * Starts the service's compression-and-upload flow for a request unless the request is already
 * cancelled. In that case it reports one cancelled UploadResult and closes the producer scope
 * instead.
 */
package com.norroria.media

import com.norroria.flycommons.LogMessage
import com.norroria.media.MediaUploadService.RequestObject
import kotlinx.coroutines.channels.ProducerScope

internal class CompressionUploadCoroutine(
    private val request: RequestObject,
    private val service: MediaUploadService,
    private val taskId: String,
    private val producerScope: ProducerScope<UploadResult>,
) {
    suspend operator fun invoke() {
        if (!request.isCancelled) {
            LogMessage.d(" #FileUploadTask ", "Calling checkCompressionAndUploadMedia...")
            service.checkCompressionAndUploadMedia(
                taskId,
                request,
            ).collect(CompressionAndUploadFlowCollector(producerScope))
        } else {
            LogMessage.d(" #FileUploadTask ", "Calling error...")
            // trySend does not suspend. The cancelled result is sent before close because a send
            // on a closed channel fails and the result would be dropped.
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
