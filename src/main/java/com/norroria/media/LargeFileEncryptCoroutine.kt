/*
 * Pipes the upload service's large-file encryption flow into largeFileChannel through an
 * EncryptLargeFileCollector.
 */
package com.norroria.media

import kotlinx.coroutines.channels.ProducerScope

suspend fun largeFileEncryptCoroutine(
    mediaUploadService: MediaUploadService,
    filePath: String, mediaUploadHelper: MediaUploadHelper,
    fileLengthRef: kotlin.jvm.internal.D_2, chunkSizeRef: kotlin.jvm.internal.D_2,
    fileKeyRef: kotlin.jvm.internal.H_2<String>, fileToken: String,
    largeFileChannel: ProducerScope<UploadResult>
) {
    // The ref contents are read once here, so later changes to them don't reach this run.
    mediaUploadService.encryptLargeFileCompleteProcess(
        filePath, mediaUploadHelper, fileLengthRef.p, chunkSizeRef.p, fileKeyRef.p, fileToken
    ).collect(
        EncryptLargeFileCollector(largeFileChannel)
    )
}
