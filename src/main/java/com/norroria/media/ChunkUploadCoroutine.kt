/*
 * Passes the response model, file, file id, name and helper to the service's
 * uploadChunkFiletoServer flow and collects it with ChunkFileUploadFlowCollector, which writes
 * into the producer scope. The response model may be null and is passed on unchanged, and invoke
 * suspends until the flow ends.
 */
package com.norroria.media

import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import java.io.File
import kotlinx.coroutines.channels.ProducerScope

internal class ChunkUploadCoroutine(
    private val service: MediaUploadService,
    private val responseModel: MediaUploadResponseModel?,
    private val file: File,
    private val fileId: String,
    private val fileName: String,
    private val uploadHelper: MediaUploadHelper,
    private val producerScope: ProducerScope<UploadResult>,
) {
    suspend operator fun invoke() {
        service.uploadChunkFiletoServer(
            responseModel,
            file,
            fileId,
            fileName,
            uploadHelper,
        ).collect(ChunkFileUploadFlowCollector(producerScope))
    }
}
