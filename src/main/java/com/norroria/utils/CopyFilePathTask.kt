/*
 * Copies the file at sourcePath to destPath through MediaUtils.copy, passing a
 * CopyFilePathCallback that carries the destination path.
 */
package com.norroria.utils

import java.io.File

class CopyFilePathTask(
    private val sourcePath: String,
    private val destPath: String,
    private val callback: CompressCallback
) {

    suspend fun run() {
        val source = File(sourcePath)
        val destination = File(destPath)
        MediaUtils.copy(source, destination, CopyFilePathCallback(destPath, callback))
    }
}
