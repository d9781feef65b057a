/*
 * Runs the service's check-and-upload flow for one file path and hands every emitted item to the
 * producer scope through CheckAndUploadFileFlowCollector, suspending until that flow completes.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope

internal class CheckAndUploadCollector(
    private val service: MediaUploadService,
    private val filePath: String,
    private val uploadHelper: MediaUploadHelper,
    private val producerScope: ProducerScope<UploadResult>,
) {
    suspend operator fun invoke() {
        service.checkAndUploadFile(filePath, uploadHelper)
            .collect(CheckAndUploadFileFlowCollector(producerScope))
    }
}
