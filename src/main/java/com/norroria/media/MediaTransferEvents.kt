package com.norroria.media

/** Event types a media download can report in a local broadcast (extra Constants.EVENT_TYPE). */
object DownloadEvent {
    const val FILE_PATH = "file_path"
    const val FILE_NOT_ACCESSIBLE = "file_not_accessible"
}

object FilePathNull {
    const val FILE_PATH_NULL = "file_path_null"
}

object CancellationEvent {
    const val TASK_CANCELLED = "task_cancelled"
}

object UploadDownloadProgressEvent {
    const val DOWNLOAD_PROGRESS_UPDATE = "download_progress_update"
    const val DOWNLOAD_PROGRESS_FAILURE = "download_progress_failure"
    const val DOWNLOAD_PROGRESS_SUCCESS = "download_progress_success"
}

/** Stored media states that mean a transfer failed (the status onMediaOperationCompleted gets). */
object UploadDownloadProgress {
    const val UPLOAD_FAILED = 5
    const val DOWNLOAD_FAILED = 5
}
