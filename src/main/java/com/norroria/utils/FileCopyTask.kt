package com.norroria.utils

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.media.MediaCopyOperationLister
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FileCopyTask(
    private val sourceFile: File,
    private val lister: MediaCopyOperationLister,
    private val destFile: File
) {

    /**
     * Calls exactly one of onMemoryError, onCancel or onCopyCompleted, except when creating the
     * destination file throws.
     */
    fun run(scope: CoroutineScope) {
        // Check if there is enough memory to copy the source file
        if (!MemoryInfoHelper.isTransferPossible(sourceFile.length())) {
            // Returns before any file is created or opened, so onCancel is not called on this
            // path.
            lister.onMemoryError()
            return
        }

        CallLogger.speedTestLog(" #FileUploadTask ", "file copy initiated--->")
        // Create the destination file if it doesn't exist
        if (!destFile.exists()) {
            destFile.createNewFile()
        }

        var inputStream: FileInputStream? = null
        var cancel = false
        try {
            // Open the input stream and output stream
            inputStream = FileInputStream(sourceFile)
            val srcChannel = inputStream.channel
            var outputStream: FileOutputStream? = null
            try {
                // FileOutputStream truncates an existing destination, so old content never
                // survives a copy.
                outputStream = FileOutputStream(destFile)
                val dstChannel = outputStream.channel

                // Copy the file using NIO channels
                var position: Long = 0
                val size = srcChannel.size()
                while (position < size) {
                    // Check if the coroutine has been cancelled
                    if (!scope.isActive) {
                        cancel = true
                        break
                    }
                    // Copies at most 1 MiB per call; a 2.5 MiB file goes as 1 MiB, 1 MiB, then 0.5
                    // MiB.
                    val chunkSize = Math.min(1048576L, size - position)
                    // transferTo may move fewer bytes than asked, so the position advances by the
                    // count it returns.
                    position += srcChannel.transferTo(position, chunkSize, dstChannel)
                }
            } finally {
                outputStream?.close()
            }
        } catch (e: Exception) {
            LogMessage.e(e)
            // A failed copy is handled like a cancelled one: the incomplete destination file is deleted
            cancel = true
        } finally {
            // Close the input stream and notify the lister
            closeStream(inputStream)
            if (cancel) {
                MediaUtils.deleteFile(destFile)
                lister.onCancel()
            } else {
                lister.onCopyCompleted()
            }
        }
    }

    // Helper method to close the input stream
    private fun closeStream(inputStream: FileInputStream?) {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            LogMessage.e(e)
        }
    }
}
