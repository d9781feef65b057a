package com.norroria.media

import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

private suspend fun MediaUploadService.uploadFlowObserver() {
    // Each queued task id is uploaded in its own coroutine
    uploadFlow.buffer().collect {
        // The results are collected and discarded here.
        launch {
            fileUploadTaskCoroutine(it).collect()
        }
    }
}
