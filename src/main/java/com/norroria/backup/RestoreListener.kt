package com.norroria.backup

/** Progress (0-100) and outcome of restoring a chat backup. */
interface RestoreListener {
    fun onProgressChanged(progress: Int)
    fun onSuccess()
    fun onFailure(reason: String)
}
