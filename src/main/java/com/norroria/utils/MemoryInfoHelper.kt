package com.norroria.utils

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.norroria.flycommons.LogMessage
import java.io.File
import kotlin.math.roundToLong

/**
 * Free-space checks used before file downloads and uploads.
 */
object MemoryInfoHelper {

    /**
     * Check if external storage is available (mounted)
     * @return boolean
     */
    private val isExternalStorageAvailable: Boolean
        get() {
            var available = false
            val extStorageState = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == extStorageState) {
                available = true
            }
            return available
        }

    /**
     * Gets the file size of the media file
     * @return long
     */
    private fun getFileSize(filePath: String ): Long {
        var fileSize: Long = 0
        val fileObj = File(filePath  )
        if (fileObj != null) {
            fileSize = fileObj.length()
        }
        return fileSize
    }

    /**
     * Gets the available storage space on the device for
     * application-specific files (internal storage only)
     *
     * @return long
     */
    private fun getAvailableInternalAndExternalStorage(): Long {
        // Only the data directory is counted, whatever the method name says.
        return availableInternalStorage
    }

    /**
     * Gets the last available external storage space on the device if available
     *
     * @param context
     * @return long
     */
    private fun getAvailableExternalStorage(context: Context): Long {
        return if (isExternalStorageAvailable)
            getAvailableStorageSize(context.getExternalFilesDir(null)!!)
        else
            0
    }

    /**
     * Gets the last available internal storage space on the device for
     * application-specific files
     *
     * @return long
     */
    private val availableInternalStorage: Long
        get() = getAvailableStorageSize(Environment.getDataDirectory())

    /**
     * Helper method to get available storage size for the given file path
     *
     * @param filesDir
     */
    private fun getAvailableStorageSize(filesDir: File): Long {
        val statsObj = StatFs(filesDir.absolutePath)
        val blockSize = statsObj.blockSizeLong
        val availableBlocks = statsObj.availableBlocksLong
        // Gives free bytes for the calling app. Example: 4096-byte blocks × 1,000,000 free blocks
        // = 4,096,000,000 bytes.
        return blockSize * availableBlocks
    }

    /**
     * Checks storage available for downloading file.
     *
     * @param fileSize
     * @return
     */
    fun isDownloadStorageAvailable(fileSize: Long): Boolean {

        val totalDeviceStorage = getAvailableInternalAndExternalStorage()
        var originalSrcFileSize = fileSize
        LogMessage.d(
            " #FileDownloadTask ", "Original Src File Size " + originalSrcFileSize
        )
        // Downloads need 1.5 times the file size free. Example: 10,000,000 bytes requires more
        // than 15,000,000 free.
        if (originalSrcFileSize > 0L) {
            originalSrcFileSize = (originalSrcFileSize * 1.5).roundToLong()
        }
        LogMessage.d(
            " #FileDownloadTask ",
            "Device Download Storage " + totalDeviceStorage + " src file size " + originalSrcFileSize
        )
        // A size of zero or less always returns false. Free space equal to the requirement is also
        // not enough.
        return originalSrcFileSize > 0 && (totalDeviceStorage > originalSrcFileSize)
    }

    /**
     * Checks storage available for file transfer.
     *
     * @param fileSize
     * @return
     */
    fun isTransferPossible(fileSize: Long): Boolean {
        var originalSrcFileSize = fileSize
        val totalDeviceStorage = getAvailableInternalAndExternalStorage()
        LogMessage.d(" #FileUploadTask ", "Original Src File Size $originalSrcFileSize")
        if (originalSrcFileSize > 0L) {
            // Uploads need twice the file size free. Example: 10,000,000 bytes requires more than
            // 20,000,000 free.
            originalSrcFileSize *= 2L
        }
        LogMessage.d(
            " #FileUploadTask ", "Device Storage " + totalDeviceStorage + " Src File Size "
                    + originalSrcFileSize
        )
        return originalSrcFileSize > 0 && totalDeviceStorage > originalSrcFileSize
    }
}
