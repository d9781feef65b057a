package com.norroria.backup

/** Progress (0-100) and outcome of writing a chat backup file. */
interface BackupListener {
    fun onProgressChanged(progress: Int)
    fun onSuccess(backupFilePath: String)
    fun onFailure(reason: String)
}
