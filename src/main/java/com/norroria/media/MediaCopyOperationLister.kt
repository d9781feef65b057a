package com.norroria.media

/** Outcome of copying a media file. */
interface MediaCopyOperationLister {
    fun onCancel()
    fun onCopyCompleted()
    fun onMemoryError()
}
