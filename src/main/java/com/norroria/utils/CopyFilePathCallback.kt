package com.norroria.utils

import com.norroria.media.MediaCopyOperationLister

/** Reports a finished copy as a compression result at [destPath]. */
class CopyFilePathCallback(
    private val destPath: String,
    private val callback: CompressCallback,
) : MediaCopyOperationLister {
    override fun onCancel() = callback.response(false, null, "copy cancelled")
    override fun onCopyCompleted() = callback.response(true, destPath, "")
    override fun onMemoryError() = callback.response(false, null, "insufficient storage")
}
