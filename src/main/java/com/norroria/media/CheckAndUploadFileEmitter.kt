/*
 * Wraps checkAndUploadFile in a new cold flow that re-emits each of its UploadResult values
 * unchanged.
 */
package com.norroria.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun MediaUploadService.checkAndUploadFileEmitter(
    taskId: String,
    helper: MediaUploadHelper
): Flow<UploadResult> = flow {
    checkAndUploadFile(taskId, helper)
        .collect {
            emit(it)
        }
}
