/*
 * Prepares chat media for sending and manages the folders it lives in. compressImageFile and
 * compressVideoFile check the input and the free storage, build a timestamped output path with
 * getCompressImageFilePath or getCompressVideoFilePath, and then either copy the file unchanged or
 * hand it to an image or video compressor. Every path reports back through CompressCallback. Path
 * building reads ChatManager.isPrivateStorageEnable and mediaFolderName at call time, so changing
 * either moves where later files go. Other helpers compute upload part counts and media durations,
 * clear the media folders, and open files through a FileProvider.
 */
package com.norroria.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.api.ErrorLogger
import com.norroria.api.utils.ConversationUtils
import com.norroria.api.utils.ImageUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.MediaCompressQuality
import com.norroria.flycommons.exception.FlyException
import com.norroria.media.AsynTaskImageCompression
import com.norroria.media.MediaCopyOperationLister
import com.norroria.media.MediaUploadService
import com.norroria.media.newfilecompression.VideoConvertorListener
import com.norroria.media.newfilecompression.controller.CompressMediaController
import com.norroria.media.newfilecompression.helper.VideoEditedInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stateless singleton. Every member reads shared configuration from ChatManager and FilePathUtils,
 * so results depend on their state when the member is called.
 */
object MediaUtils {

    /**
     * Clears the media folder under both storage roots, first the external storage root and then
     * the media directory root. Each helper catches its own exceptions, so a failure in the first
     * does not stop the second.
     */
    internal fun clearMediaFolder() {
        try {
            clearFileDirectory()
            clearMediaDirectory()
        } catch (e: Exception) {
            ErrorLogger.logException("#clearAppData Exception ", e, "FlyCore")
        }
    }

    private fun clearFileDirectory() {
        try {
            // The folder name carries a leading dot when private storage is enabled, so only the
            // folder for the current setting is cleared. The other variant is left in place.
            val clearExtFolderPath = FilePathUtils.getExternalStorage().toString() + File.separator + getMediaFolderName()
            val clearExtentDir = File(clearExtFolderPath)
            if (clearExtentDir.exists() && clearExtentDir.isDirectory) {
                // The contents are removed first because File.delete only removes an empty
                // directory. If deleteDirContents stops early, the delete on the next line returns
                // false and nothing reports it.
                deleteDirContents(clearExtentDir)
                clearExtentDir.delete()
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#clearAppData Exception ", e, "FlyCore")
        }
    }

    private fun clearMediaDirectory() {
        try {
            // Same as clearFileDirectory, but rooted at FilePathUtils.getMediaDirs() instead of
            // the external storage root.
            val clearMediaPath = FilePathUtils.getMediaDirs().toString() + File.separator + getMediaFolderName()
            val clearMediaDir = File(clearMediaPath)
            if (clearMediaDir.exists() && clearMediaDir.isDirectory) {
                deleteDirContents(clearMediaDir)
                clearMediaDir.delete()
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#clearAppData Exception ", e, "FlyCore")
        }
    }

    /**
     * Calls compressCallback.response once on each exit: false for an empty path or low storage,
     * and otherwise true or false from the copy or the compressor. The copy and compressor results
     * arrive asynchronously. The input path must contain a '.', because getCompressImageFilePath
     * calls substring(lastIndexOf(".")), and with no dot that becomes substring(-1), which throws.
     */
    fun compressImageFile(inputPath: String?, mediaCompressQuality: MediaCompressQuality = MediaCompressQuality.uncompressed,
                          context: ContextWrapper, compressCallback: CompressCallback) {
        LogMessage.i(FlyExtensions.getTAG(this), "#CompressTask input file : $inputPath : mediaCompressQuality : $mediaCompressQuality")
        if (inputPath.isNullOrEmpty()) {
            LogMessage.e(" #FileDownloadTask ", "File can't be null or empty")
            compressCallback.response(false, null, FlyExtensions.getString(R.string.fly_file_name_empty))
            return
        }
        val file = File(inputPath)
        // The input file's length is used as the estimate of the space the output will need. A
        // missing file has length 0, so this check passes and the failure shows up later in the
        // copy or the compressor.
        if (!MemoryInfoHelper.isDownloadStorageAvailable(file.length())) {
            LogMessage.e(" #FileDownloadTask ", "Device Storage Not Available so Download Cancelled..")
            compressCallback.response(false, null, FlyExtensions.getString(R.string.fly_insufficient_memory_error))
            return
        }

        // Maps the quality to a JPEG-style percentage, for example medium gives 65.
        val mediaQuality = getImageCompressQuality(mediaCompressQuality)
        val outputPath = getCompressImageFilePath(inputPath, context)
        LogMessage.i(FlyExtensions.getTAG(this), "#CompressTask mediaQuality value : $mediaQuality")
        LogMessage.i(FlyExtensions.getTAG(this), "#CompressTask outputPath value : $outputPath")
        // Uncompressed output is a byte-for-byte copy into the sent folder, so the file that gets
        // uploaded is always a new file and never the source.
        if (mediaCompressQuality == MediaCompressQuality.uncompressed) {
            LogMessage.i(FlyExtensions.getTAG(this), "#CompressTask inside default")
            copyFilePath(inputPath, outputPath, compressCallback)
            return
        }
        LogMessage.i(FlyExtensions.getTAG(this), "#CompressTask inside $mediaQuality")
        // The compressor writes to outputPath and reports the path it produced, and that path is
        // passed to the caller unchanged.
        AsynTaskImageCompression.compress(inputPath, outputPath, mediaQuality, object : AsynTaskImageCompression.ImageCompressionListener {
            override fun onCompressed(taskID: Int, compressedPath: String) {
                LogMessage.d(FlyExtensions.getTAG(this), "#CompressTask Image File Compress Completed..")
                LogMessage.e(FlyExtensions.getTAG(this), "#CompressTask Compress Image Path : $compressedPath")
                CallLogger.speedTestLog(FlyExtensions.getTAG(this), "#CompressTask Image File Compress Completed..")
                compressCallback.response(true, compressedPath, "")
            }

            override fun onCompressionFailed(taskID: Int) {
                LogMessage.e(FlyExtensions.getTAG(this), "#CompressTask Image File Compress Failed..")
                compressCallback.response(false, null, "compression failed")
                // The partial output is removed after the failure has been reported, so a caller
                // must not read outputPath once it gets false.
                deleteFile(File(outputPath))
            }
        })
    }


    /**
     * Follows the same checks and copy shortcut as compressImageFile. The difference is that the
     * MediaCompressQuality value goes straight to CompressMediaController instead of being mapped
     * to a number.
     */
    fun compressVideoFile(inputPath: String?, mediaCompressQuality: MediaCompressQuality,
                          context: ContextWrapper, compressCallback: CompressCallback) {

        LogMessage.i(FlyExtensions.getTAG(this), "#CompressTask Video input file : $inputPath : mediaCompressQuality : $mediaCompressQuality")
        if (inputPath.isNullOrEmpty()) {
            LogMessage.e("#VideoCompress", "File can't be null or empty")
            compressCallback.response(false, null, FlyExtensions.getString(R.string.fly_file_name_empty))
            return
        }

        val file = File(inputPath)
        if (!MemoryInfoHelper.isDownloadStorageAvailable(file.length())) {
            LogMessage.e("#VideoCompress", "Device Storage Not Available so Download Cancelled..")
            compressCallback.response(false, null, FlyExtensions.getString(R.string.fly_insufficient_memory_error))
            return
        }
        val outputPath = getCompressVideoFilePath(inputPath, context)
        if (mediaCompressQuality == MediaCompressQuality.uncompressed) {
            LogMessage.i(FlyExtensions.getTAG(this), "#CompressTask inside default")
            copyFilePath(inputPath, outputPath, compressCallback)
            return
        }
        videoFileCompressAndUploadMedia(inputPath, outputPath, mediaCompressQuality, compressCallback)
    }

    /**
     * First tries the sent folder chosen by the private-storage flag. If creating that directory
     * fails, it retries with isMediaDirectory set to false, under the external storage root. The
     * extension keeps its dot, so "clip.jpg" gives a name of the form
     * COM_IMG_<yyyyMMdd_HHmmssSS>.jpg. If both attempts fail, the !! throws a
     * NullPointerException.
     */
    fun getCompressImageFilePath(sourcePath: String, contextWrapper: ContextWrapper): String {
        val imagePath = getSentPath("Image", contextWrapper, !ChatManager.isPrivateStorageEnable)
        val imageFile = getCompressImageFile(imagePath, sourcePath.substring(sourcePath.lastIndexOf(".")))
                ?: getCompressImageFile(getSentPath("Image", contextWrapper, false), sourcePath.substring(sourcePath.lastIndexOf(".")))
        LogMessage.d(" #FileUploadTask ", "getImageFilePath path ${imageFile!!.absolutePath}.")
        return imageFile.absolutePath
    }


    /**
     * Video counterpart of getCompressImageFilePath, with the same fallback and the same
     * precondition that the source path contains a dot. It produces COM_VID_ file names.
     */
    fun getCompressVideoFilePath(sourcePath: String, contextWrapper: ContextWrapper): String {
        val videoPath = getSentPath("Video", contextWrapper, !ChatManager.isPrivateStorageEnable)
        val videoFile = getCompressVideoFile(videoPath, sourcePath.substring(sourcePath.lastIndexOf(".")))
                ?: getCompressVideoFile(getSentPath("Video", contextWrapper, false), sourcePath.substring(sourcePath.lastIndexOf(".")))
        LogMessage.d(" #FileUploadTask ", "getVideoFilePath path ${videoFile!!.absolutePath}.")
        return videoFile.absolutePath
    }

    /**
     * Requiring pos > 0 means a name that starts with its only dot has no extension. For example
     * ".nomedia" gives null, "a.tar.gz" gives "gz", and "photo." gives "".
     */
    fun getFileExtension(file: File): String? {
        val fileName = file.name
        val pos = fileName.lastIndexOf('.')
        return if (pos > 0) fileName.substring(pos + 1) else null
    }

    /**
     * Returns the configured folder name, prefixed with "." when private storage is enabled. If
     * reading ChatManager throws, the result is "" or just ".", depending on which read failed.
     */
    @JvmStatic
    fun getMediaFolderName(): String {
        var folderName = ""
        var dot = ""
        try {
            if (ChatManager.isPrivateStorageEnable) {
                dot = "."
            }
            folderName = ChatManager.mediaFolderName
        } catch (e: Exception) {
            LogMessage.e(FlyExtensions.getTAG(MediaUtils), e.toString())
        }
        return dot + folderName
    }

    /**
     * Same two-step fallback as getCompressImageFilePath, but the file names start with IMG_.
     */
    fun getImageFilePath(sourcePath: String, contextWrapper: ContextWrapper): String {
        val imagePath = getSentPath("Image", contextWrapper, !ChatManager.isPrivateStorageEnable)
        val imageFile = getImageFile(imagePath, sourcePath.substring(sourcePath.lastIndexOf(".")))
                ?: getImageFile(getSentPath("Image", contextWrapper, false), sourcePath.substring(sourcePath.lastIndexOf(".")))
        LogMessage.d(" #FileUploadTask ", "getImageFilePath path ${imageFile!!.absolutePath}.")
        return imageFile.absolutePath
    }

    fun getMediaDuration(audioPath: String?): Long {
        var metaData = "00"
        try {
            val audioUri = Uri.parse(audioPath)
            val audioPathUri = audioUri.path
            val mediaMetadataRetriever = CustomMediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(audioPathUri)
                metaData = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toString()
            } finally {
                // Releasing the retriever in finally frees it even when setDataSource or
                // extractMetadata throws.
                mediaMetadataRetriever.release()
            }
        } catch (e: Exception) {
            LogMessage.e("Example Chat", e)
        }
        return metaData.toLongOrNull() ?: 0L
    }

    /**
     * Maps "file", "image", "video" or "audio" to a subfolder and a file-name prefix. Any other
     * value leaves both empty, so the file goes to <folder>//Sent and is named only by its
     * timestamp. For example, mediaType "image" with "a.png" gives
     * Image/Sent/ENC_IMG_<timestamp>.png.
     */
    fun getMediaEncryptPath(mediaType: String, sourcePath: String, contextWrapper: ContextWrapper): String {
        var folderName = ""
        var filename = ""
        when (mediaType) {
            "file" -> {
                folderName = "File"
                filename = "ENC_FILE_"
            }

            "image" -> {
                folderName = "Image"
                filename = "ENC_IMG_"
            }

            "video" -> {
                folderName = "Video"
                filename = "ENC_VID_"
            }

            "audio" -> {
                folderName = "Audio"
                filename = "ENC_AUD_"
            }
        }
        val encryptPath = getSentPath(folderName, contextWrapper, !ChatManager.isPrivateStorageEnable)
        // Unlike the image and video helpers, a path with no dot is accepted here: the index falls
        // back to the string's length, which gives an empty extension.
        val extension = sourcePath.substring(sourcePath.lastIndexOf(".").let { if (it < 0) sourcePath.length else it })
        val encryptedMediaFile = getEncryptedMediaFile(encryptPath, extension, filename)
                ?: getEncryptedMediaFile(getSentPath(folderName, contextWrapper, false), extension, filename)
        LogMessage.d(" #FileUploadTask ", "EncryptedMediaFile path ${encryptedMediaFile!!.absolutePath}.")
        CallLogger.speedTestLog(" #FileUploadTask ", "EncryptedMediaFile path ${encryptedMediaFile.absolutePath}.")
        return encryptedMediaFile.absolutePath
    }

    /**
     * Counts 5 MiB (5,242,880-byte) upload parts, rounding up. A 12 MiB file gives 2 full parts
     * plus a remainder, so 3. Exactly 10 MiB gives 2, and an empty file gives 0. A null file
     * throws at the !!.
     */
    fun getTotalFileParts(inputFile: File?): Int {
        val fileSize = inputFile!!.length()
        val partCounter = (fileSize / 5242880L).toInt()
        val remainder = fileSize % 5242880L
        return if (remainder > 0) partCounter + 1 else partCounter
    }

    /**
     * Makes sure the folder exists and returns the File for the name inside it. If creating the
     * folder throws, it returns null instead.
     */
    fun getUploadedFilePath(path: String, fileName: String): File? {
        return try {
            ImageUtils.createFolderIfNotExist(path)
            File(path, fileName)
        } catch (e: Exception) {
            Log.e(FlyExtensions.getTAG(ImageUtils), e.toString())
            null
        }
    }

    /**
     * Same two-step fallback as getCompressVideoFilePath, but the file names start with VID_.
     */
    fun getVideoFilePath(sourcePath: String, contextWrapper: ContextWrapper): String {
        val videoPath = getSentPath("Video", contextWrapper, !ChatManager.isPrivateStorageEnable)
        val videoFile = getVideoFile(videoPath, sourcePath.substring(sourcePath.lastIndexOf(".")))
                ?: getVideoFile(getSentPath("Video", contextWrapper, false), sourcePath.substring(sourcePath.lastIndexOf(".")))
        LogMessage.d(" #FileUploadTask ", "getVideoFilePath path ${videoFile!!.absolutePath}.")
        return videoFile.absolutePath
    }

    /**
     * Wires a listener to CompressMediaController and starts it. checkConversionCanceled always
     * returns false, so this code never cancels a conversion. An exception raised while setting up
     * or starting the controller is reported through the callback as a failure.
     */
    private fun videoFileCompressAndUploadMedia(
        inputPath: String,
        outputPath: String,
        mediaCompressQuality: MediaCompressQuality,
        compressCallback: CompressCallback,
    ) {
        try {
            val compressStartTime: Long = SystemClock.uptimeMillis()
            val videoEditedInfo = VideoEditedInfo()

            val compressListener: VideoConvertorListener = object : VideoConvertorListener {
                // Holds the latest size from didWriteData. It is only used in log output.
                private var lastAvailableSize: Long = 0L
                override fun checkConversionCanceled(): Boolean {
                    return false
                }

                override fun compressCompleted() {
                    LogMessage.d(" #FileUploadTask ", "FileCompression_Completed----" + (SystemClock.uptimeMillis() - compressStartTime) + "ms")
                    CallLogger.speedTestLog(" #FileUploadTask ", "video FileCompression_Completed----")
                    compressCallback.response(true, outputPath, "")
                }

                override fun compressFailed() {
                    LogMessage.e(" #FileUploadTask ", "FileCompression_Failed----")
                    CallLogger.speedTestLog(" #FileUploadTask ", "video FileCompression failed----")
                    deleteFile(File(outputPath))
                    compressCallback.response(false, null, "video File Compression failed")
                }

                override fun didWriteData(availableSize: Long, progress: Float) {
                    lastAvailableSize = availableSize
                    LogMessage.d(
                        " #FileUploadTask ",
                        "FileCompression_compressInprogress---available_size---$lastAvailableSize---" + "progres----$progress"
                    )
                }

                // The controller found the source already compressed, so the caller receives
                // inputPath rather than outputPath. Nothing here deletes or writes outputPath.
                override fun onCompressedFile() {
                    LogMessage.d(" #FileUploadTask ", "Is Already Compressed File---" + (SystemClock.uptimeMillis() - compressStartTime) + "ms")
                    CallLogger.speedTestLog(" #FileUploadTask ", "Is Already Compressed File---" + (SystemClock.uptimeMillis() - compressStartTime) + "ms")
                    // Video Already Compressed Incoming File
                    compressCallback.response(true, inputPath, "")
                }
            }
            // Marks the info object as not canceled before the controller reads it.
            videoEditedInfo.canceled = false
            val compressController = CompressMediaController(inputPath, outputPath, compressListener, videoEditedInfo, mediaCompressQuality)
            compressController.processVideo()
        } catch (e: Exception) {
            Log.e(" #FileUploadTask ", "Compress Exception $e")
            compressCallback.response(false, null, "video File Compression failed")
        }
    }

    /**
     * Returns the first entry from ContextCompat.getExternalFilesDirs, which is the primary
     * external files directory of the application context.
     */
    fun getfileDownloadExternalStorageFileDirectory(): File {
        val dirs = ContextCompat.getExternalFilesDirs(
            ChatManager.applicationContext, null
        )
        return dirs[0]
    }

    fun getfileDownloadExternalStorageMediaDirectory(contextWrapper: ContextWrapper): File {
        // Uses the first external media directory, and falls back to the primary external files
        // directory when the platform returns none.
        return if (contextWrapper.externalMediaDirs == null || contextWrapper.externalMediaDirs.size == 0) getfileDownloadExternalStorageFileDirectory() else contextWrapper.externalMediaDirs[0]
    }

    /**
     * Runs on the IO dispatcher and suspends the caller until the copy ends. Any exception,
     * including a missing source or an unwritable destination, is reported as onMemoryError. This
     * method never calls onCancel.
     */
    suspend fun copy(src: File?, dst: File?, listener: MediaCopyOperationLister?) {
        withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()

            var outStream: FileOutputStream? = null
            var inStream: FileInputStream? = null
            try {
                inStream = FileInputStream(src)
                outStream = FileOutputStream(dst)

                //copy file using FileChannel
                val inChannel = inStream.channel
                val outChannel = outStream.channel
                // Copies the whole source channel in one transferTo call, starting at position 0.
                inChannel.transferTo(0, inChannel.size(), outChannel)

                val endTime = System.currentTimeMillis()
                println("time diff = ${endTime - startTime}")
                listener?.onCopyCompleted()
            } catch (e: Exception) {
                listener?.onMemoryError()
            } finally {
                try {
                    inStream?.close()
                    outStream?.close()
                } catch (e: Exception) {
                    LogMessage.e(e)
                }

            }
        }


    }

    /**
     * The encryptPath argument is used as the file-name prefix, and path is the folder. Returns
     * null only when the folder is missing and cannot be created. Names are unique only to the
     * millisecond, so two calls in the same millisecond return the same File.
     */
    @JvmStatic
    fun getEncryptedMediaFile(path: String?, extension: String, encryptPath: String): File? {
        val mediaFile = File(path)
        if (!mediaFile.exists()) {
            if (!mediaFile.mkdirs()) {
                LogMessage.d(" #FileUploadTask ", "EncryptedMediaFile directory create Failed.")
                return null
            }
            LogMessage.d(" #FileUploadTask ", "EncryptedMediaFile directory created.")
        }
        // The format uses the device's default locale, and SS is the milliseconds field.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault()).format(Date())
        return File(path, encryptPath + timeStamp + extension)
    }


    /**
     * Returns <path>/IMG_<timestamp><extension>, creating the folder if needed. It gives null only
     * if the folder cannot be created.
     */
    @JvmStatic
    fun getImageFile(path: String?, extension: String): File? {
        val mediaStorageDir = File(path)
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                LogMessage.d(" #FileUploadTask ", "Image File directory create Failed")
                return null
            }
            LogMessage.d(" #FileUploadTask ", "Image File directory created")
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault()).format(Date())
        return File(path, "IMG_" + timeStamp + extension)
    }

    /**
     * Same as getImageFile, but with a COM_IMG_ prefix for compressor output.
     */
    @JvmStatic
    fun getCompressImageFile(path: String?, extension: String): File? {
        val mediaStorageDir = File(path)
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                LogMessage.d(" #FileUploadTask ", "Image File directory create Failed")
                return null
            }
            LogMessage.d(" #FileUploadTask ", "Image File directory created")
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault()).format(Date())
        return File(path, "COM_IMG_$timeStamp$extension")
    }


    /**
     * Returns <path>/VID_<timestamp><extension>, or null when the folder cannot be created.
     */
    @JvmStatic
    fun getVideoFile(path: String?, extension: String): File? {
        val mediaStorageDir = File(path)
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                LogMessage.d(" #FileUploadTask ", "videoFile directory create Failed")
                return null
            }
            LogMessage.d(" #FileUploadTask ", "videoFile directory created")
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault()).format(Date())
        return File(path, "VID_" + timeStamp + extension)
    }

    /**
     * Same as getVideoFile, but with a COM_VID_ prefix for compressor output.
     */
    @JvmStatic
    fun getCompressVideoFile(path: String?, extension: String): File? {
        val mediaStorageDir = File(path)
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                LogMessage.d(" #FileUploadTask ", "videoFile directory create Failed")
                return null
            }
            LogMessage.d(" #FileUploadTask ", "videoFile directory created")
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault()).format(Date())
        val mediaFile = File(path, "COM_VID_" + timeStamp + extension)
        return mediaFile
    }

    /**
     * Unlike the other builders, this one ignores the result of mkdirs and never returns null. The
     * name is only the timestamp plus the extension.
     */
    @JvmStatic
    fun getFile(path: String?, extension: String): File {
        val mediaFilePath = File(path)
        if (!mediaFilePath.exists()) {
            mediaFilePath.mkdirs()
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault()).format(Date())
        return File(path, "$timeStamp$extension")
    }

    /**
     * Builds <root>/<media folder>/<folderName>/Sent. The root is
     * FilePathUtils.getFileSentExternalStorage when isMediaDirectory is true, and the external
     * storage root otherwise. This method does not create the directory itself; the get*File
     * helpers do that.
     */
    @JvmStatic
    fun getSentPath(folderName: String, contextWrapper: ContextWrapper, isMediaDirectory: Boolean): String {
        val recipientPath: String = if (isMediaDirectory) {
            val externalMediaPath = FilePathUtils.getFileSentExternalStorage(contextWrapper).toString() + File.separator +
                    getMediaFolderName() + File.separator + folderName + File.separator + "Sent"
            externalMediaPath
        } else {
            val externalSentPath = FilePathUtils.getExternalStorage().toString() + File.separator +
                    getMediaFolderName() + File.separator + folderName + File.separator + "Sent"
            externalSentPath
        }
        // Called on every call, before the path is returned.
        ConversationUtils.createDotNoMediaFile(recipientPath)
        return recipientPath
    }

    /**
     * Unlike getMediaFolderName, this uses the raw folder name with spaces removed and never adds
     * the private-storage dot.
     */
    @JvmStatic
    @Throws(FlyException::class)
    fun getExportPath(): String {
        val exportPath = FilePathUtils.getExternalStorage().toString() + File.separator + ChatManager.mediaFolderName.replace(" ", "") + File.separator + "Export files"
        return exportPath
    }

    /**
     * Any existing <name>.txt is deleted, so the caller starts with an empty file. If the delete
     * fails, the existing file is still returned.
     */
    @JvmStatic
    fun getExportFile(path: String?, name: String): File {
        val mediaFilePath = File(path)
        if (!mediaFilePath.exists()) {
            mediaFilePath.mkdirs()
        }
        val exportFile = File(path, "$name.txt")
        if (exportFile.exists()) {
            val isDeleted = exportFile.delete()
            if (isDeleted) LogMessage.d(FlyExtensions.getTAG(this), "$name.txt exist file is deleted!!")
        }
        return exportFile
    }

    /**
     * Failures are only logged. A false result from delete is ignored, so callers cannot tell
     * whether the file is gone.
     */
    fun deleteFile(file: File) {
        try {
            val status = file.delete()
            if (status) LogMessage.d(FlyExtensions.getTAG(MediaUploadService), "deleteFile: Success")
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * Starts a new CoroutineScope that is not tied to any lifecycle, so the copy keeps running
     * after the caller goes away. The callback runs on an IO thread.
     */
    private fun copyFilePath(
        inputPath: String,
        outputPath: String,
        compressCallback: CompressCallback,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            copy(File(inputPath), File(outputPath), object : MediaCopyOperationLister {

                // copy never calls onCancel, so this branch only logs.
                override fun onCancel() {
                    LogMessage.e(" #FileUploadTask ", "File Copy cancel..")
                }

                override fun onCopyCompleted() {
                    LogMessage.i(FlyExtensions.getTAG(this), "#CompressTask default copied to local compressedPath $outputPath")
                    LogMessage.d(" #FileUploadTask ", "File Copy Completed..")
                    CallLogger.speedTestLog(" #FileUploadTask ", "File Copy Completed..--->")
                    compressCallback.response(true, outputPath, "")
                }

                // Every copy exception arrives here, so this storage message is sent for any copy
                // failure.
                override fun onMemoryError() {
                    val errorMessage = "Not enough storage space on your device. Please free up space in your phone's memory."
                    LogMessage.e(" #FileUploadTask ", errorMessage)
                    compressCallback.response(false, null, errorMessage)
                }
            })
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, leaving the rest in
     * place. It returns false for null or a path that is neither a file nor a directory.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir.delete()
        } else if (dir != null && dir.isFile) {
            return dir.delete()
        } else {
            return false
        }
    }

    /**
     * Empties the directory but keeps it. It returns true for null or a non-directory, and false
     * as soon as one child cannot be deleted.
     */
    private fun deleteDirContents(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return true
        } else {
            return true
        }
    }

    /**
     * Anything other than low, medium or high, including uncompressed, maps to 100.
     * compressImageFile copies uncompressed files before this value is used.
     */
    private fun getImageCompressQuality(mediaCompressQuality: MediaCompressQuality): Int {
        val imageCompressQuality: Int = when (mediaCompressQuality) {
            MediaCompressQuality.low -> 40
            MediaCompressQuality.medium -> 65
            MediaCompressQuality.high -> 90
            else -> 100
        }
        return imageCompressQuality
    }

    /**
     * Opens the file in another app through the ACTION_VIEW intent, granting read access to its
     * content URI.
     */
    @JvmStatic
    fun openMediaFile(
        context: Context, filePath: String?,
    ) {
        val file = File(filePath)
        val fileName = file.absolutePath
        // If the name has no dot, lastIndexOf gives -1, so the whole path is taken as the
        // extension. The MIME type is then normally null.
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        val mimeTypeMap = MimeTypeMap.getSingleton()
        val mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // getUriForFile runs before the try block, so an exception it throws, such as for a file
        // outside the provider's configured paths, reaches the caller.
        intent.setDataAndType(FileProvider.getUriForFile(context, ChatManager.fileProviderAuthority, file), mimeType)

        try {
            // When no app can handle the intent, or starting it throws, the same viewing message
            // is shown as a toast.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                Toast.makeText(context, R.string.fly_info_file_viewing_message, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.fly_info_file_viewing_message, Toast.LENGTH_LONG).show()
        }
    }
}
