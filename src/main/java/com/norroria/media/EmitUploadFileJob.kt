/*
 * Pushes a file path into the service's upload flow.
 */
package com.norroria.media

internal suspend fun emitUploadFileJob(service: MediaUploadService, filePath: String) {
     service._uploadFlow.emit(filePath)
 }
