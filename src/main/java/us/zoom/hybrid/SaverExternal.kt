/*
 * Writes a byte array, either a PDF or an image, to shared external storage from a fragment and
 * reports the outcome through a callback that shows a toast by default. setCallback is the entry
 * point. Once the storage-permission check passes, or later when onRequestPermissionsResult sees
 * the write permission granted, startSave sends images to defaultAction and other types to a
 * document launcher. defaultAction writes through MediaStore on Q and above, or to a plain file
 * below Q, while processCreateDocumentAction writes to a given URI. SaveInfo lazily resolves the
 * type, name and directory that every path reads.
 */
package us.zoom.hybrid

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class SaverExternal(
    private val fragment: Fragment,
    private val info: SaveInfo,
) {
    /**
     * Looked up lazily by fragment in the registry map, so it is null when no launcher was
     * registered for this fragment.
     */
    val launcher: ActivityResultLauncher? by lazy { getLauncherFor() }
    /**
     * Receives whether the write went through a given URI, the resolved type and the outcome; only
     * a non-null argument to setCallback replaces it.
     */
    private var callback: (isUriSave: Boolean, mimeType: MIME, success: Boolean) -> Unit =
        ::defaultCallbackOnlyShowToast

    /**
     * Set once a save has started, so a later permission result for the same request code does not
     * start a second one.
     */
    private var saved = false

    companion object {
        const val LOG_TAG = "SaverFactory"
        /**
         * Passed with the permission check; onRequestPermissionsResult ignores results that carry
         * any other code.
         */
        const val STORAGE_REQUEST_CODE = 4113

        // A "%PDF" header means PDF, anything else is treated as JPG
        fun detect(data: ByteArray): MIME = if (data.size >= 4) {
            val pdfBytes = byteArrayOf(0x25, 0x50, 0x44, 0x46)
            val firstFour = data.copyOfRange(0, 4)
            if (pdfBytes.contentEquals(firstFour)) {
                MIME.PDF
            } else {
                MIME.JPG
            }
        } else {
            // Data shorter than four bytes, including an empty array, cannot hold the header and
            // is treated as JPG.
            MIME.JPG
        }
    }

    private fun getLauncherFor(): ActivityResultLauncher? =
        FragmentResultRegistry.getLaunchers()[fragment]

    /**
     * Stores the callback and also starts the save, but only when the permission check returns
     * true; otherwise onRequestPermissionsResult is left to start it.
     */
    @MainThread
    fun setCallback(callback: ((Boolean, MIME, Boolean) -> Unit)? = null) {
        this.callback = callback ?: this.callback
        if (ZmPermissionUIUtils.checkOrRequestStoragePermission(
                fragment, STORAGE_REQUEST_CODE, ZmPermissionUIUtils.StorageType.WRITE
            )
        ) {
            startSave()
            saved = true
        }
    }

    /**
     * Images always take the direct write; other types, such as a PDF, go to the launcher with the
     * resolved name and MIME string, and fall back to the direct write when no activity handles
     * the request.
     */
    private fun startSave() {
        if (MIME.isImageType(info.mimeType)) {
            defaultAction()
        } else {
            try {
                launcher?.launch2(
                    ActivityResultLauncher.Type.DOCUMENT, info.resolvedFileName, info.mimeType.format
                )
            } catch (e: ActivityNotFoundException) {
                defaultAction()
            }
        }
    }

    /**
     * Returns true only when it consumed the result and started the save; if no write-storage
     * permission name is found, it returns false without scanning.
     */
    @MainThread
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ): Boolean {
        if (!saved && requestCode == STORAGE_REQUEST_CODE) {
            val permission =
                ZmPermissionUIUtils.getStoragePermissions(ZmPermissionUIUtils.StorageType.WRITE).getOrNull(0)
                    ?: return false
            // Matches entries by index across both arrays; getOrNull treats a missing grant entry
            // as not granted.
            permissions.forEachIndexed { index, p ->
                if (p == permission && grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
                    startSave()
                    saved = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * The row is inserted with IS_PENDING 1 and flipped to 0 only after the bytes are written.
     * Images go to the Images collection and everything else to Downloads. A null insert becomes
     * an IOException, which defaultAction turns into a failure callback.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun saveAboveQ(activity: FragmentActivity, saveInfo: SaveInfo) {
        val dirPath = saveInfo.resolvedTargetDir
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, saveInfo.resolvedFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, saveInfo.mimeType.format)
            put(MediaStore.MediaColumns.RELATIVE_PATH, dirPath)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
            // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000; 5,000 ms
            // becomes 5.
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        }
        val uri = (if (MIME.isImageType(saveInfo.mimeType)) {
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            activity.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        }) ?: throw IOException("insert failed fileName=${saveInfo.resolvedFileName}")
        // If the write fails, the pending entry is removed before the error is passed on.
        try {
            saveExternalWithUri(activity, uri)
        } catch (e: Exception) {
            activity.contentResolver.delete(uri, null, null)
            throw e
        }
        // Clearing lets the update change only the pending flag.
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        activity.contentResolver.update(uri, values, null, null)
    }

    /**
     * Here resolvedTargetDir is an absolute path. mkdirs runs only when the directory is missing,
     * and FileOutputStream overwrites an existing file of the same name.
     */
    private suspend fun saveBelowQ(saveInfo: SaveInfo) {
        val dirFile = File(saveInfo.resolvedTargetDir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val pdfFile = File(dirFile, saveInfo.resolvedFileName)
        // Only the write moves to the IO dispatcher; the directory check before it runs on the
        // caller's dispatcher.
        withContext(Dispatchers.IO) {
            FileOutputStream(pdfFile).use { it.write(saveInfo.data); it.flush() }
        }

        // Images and other types are announced through different helpers; only the non-image call
        // passes the MIME string.
        if (MIME.isImageType(saveInfo.mimeType)) {
            ZmMimeTypeUtils.notifyImageSaved(ZmBaseApplication.getInstance(), pdfFile)
        } else {
            ZmMimeTypeUtils.notifyMediaScanner(ZmBaseApplication.getInstance(), pdfFile, saveInfo.mimeType.format)
        }
    }

    // callback data isUriSave mimeType
    @MainThread
    fun defaultCallbackOnlyShowToast(isUriSave: Boolean, mimeType: MIME, success: Boolean) {
        // Without an application instance, no toast is shown. URI saves use one message pair for
        // every type. Direct saves use an album pair for images and a download pair otherwise.
        val context = ZmBaseApplication.getInstance() ?: return
        val txt = if (isUriSave) {
            if (success) context.getString(R.string.zm_wb_saved_succ_771868)
            else context.getString(R.string.zm_wb_saved_fail_771868)
        } else {
            if (MIME.isImageType(mimeType)) {
                if (success) context.getString(R.string.zm_mm_msg_saved_to_album)
                else context.getString(R.string.zm_mm_msg_saved_to_album_failed_102727)
            } else {
                if (success) context.getString(R.string.zm_wb_saved_to_download_succ_771868)
                else context.getString(R.string.zm_wb_saved_to_download_fail_771868)
            }
        }
        ToastUtils.show(txt)
    }

    /**
     * Runs the write in the activity's lifecycle scope and reports isUriSave as true. Any
     * Exception is logged and reported as a failure; without an activity, the callback never
     * fires.
     */
    fun processCreateDocumentAction(uri: Uri) {
        val activity = fragment.activity ?: return
        activity.lifecycleScope.launch {
            try {
                saveExternalWithUri(activity, uri)
                callback(true, info.mimeType, true)
            } catch (e: Exception) {
                Logger2.error(
                    LOG_TAG,
                    e,
                    "processCreateDocUri fail fileName=${info.resolvedFileName} uri=$uri"
                )
                callback(true, info.mimeType, false)
            }
        }
    }

    /**
     * A null uri, or a null stream from openOutputStream, skips the write without throwing.
     */
    private suspend fun saveExternalWithUri(activity: FragmentActivity, uri: Uri?) {
        withContext(Dispatchers.IO) {
            uri?.let {
               activity.contentResolver.openOutputStream(it)?.use { stream ->
                    stream.write(info.data)
                    stream.flush()
                    Logger2.info(LOG_TAG, "savePdfToUri success fileName=${info.resolvedFileName} uri=$it")
                }
            }
        }
    }

    /**
     * Rechecks permission inside the coroutine and returns without calling the callback if it is
     * missing. Only an IOException from either write path becomes a failure callback.
     */
    private fun defaultAction() {
        val activity = fragment.activity ?: return
        activity.lifecycleScope.launch {
            if (!ZmPermissionUIUtils.hasStoragePermission(activity)) {
                Logger2.debug(
                    LOG_TAG,
                    "saveFileByCustom no permission,return startToSave fileName=${info.resolvedFileName}"
                )
                return@launch
            }

            Logger2.info(LOG_TAG, "saveFileByCustom start saveFileByCustom $info")
            try {
                if (ZmOsUtils.isAtLeastQ()) {
                    saveAboveQ(activity, info)
                } else {
                    saveBelowQ(info)
                }
                Logger2.debug(
                    LOG_TAG, "saveFileByCustom name=${info.resolvedFileName}, saved file successfully"
                )
                callback(false, info.mimeType, true)
            } catch (e: IOException) {
                Logger2.error(
                    LOG_TAG, e, "saveFileByCustom name=${info.resolvedFileName}, saved file fail"
                )
                callback(false, info.mimeType, false)
            }
        }
    }

    /**
     * The three lazy values are computed on first read and then fixed, so the timestamped default
     * name stays the same across logging, toString and the write.
     */
    @StabilityInferred(parameters = 0)
    data class SaveInfo(
        val data: ByteArray,
        private val fileName: String? = null,
        private val originMimeType: String = "",
        val subPath: String = ""
    ) {
        val mimeType: MIME by lazy { detectMime() }
        val resolvedFileName: String by lazy { defaultFileName() }
        val resolvedTargetDir: String by lazy { defaultTargetDir() }

        /**
         * An empty originMimeType means the bytes are sniffed; any other string goes through
         * findByFormat, where an unknown one such as "text/plain" becomes JPG.
         */
        private fun detectMime(): MIME =
            if (originMimeType != "") MIME.findByFormat(originMimeType)
            else detect(data)


        val targetDir: String
            get() = subPath.ifEmpty { "acme" }

        /**
         * Without a fileName, the name is the prefix, the timestamp and the extension; PNG gives
         * the pattern IMG_yyyyMMdd_HHmmss.png.
         */
        private fun defaultFileName(): String =
            fileName ?: mimeType.run {
                val dt =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                "$preSuffix$dt$lastSuffix"
            }

        /**
         * Below Q the result is an absolute path for File; at Q and above it is relative, as
         * RELATIVE_PATH requires. The stored preference sits between the public directory and the
         * subfolder; with an empty preference and subPath "notes", a PDF at Q resolves to
         * Download/notes.
         */
        private fun defaultTargetDir(): String {
            return (if (!ZmOsUtils.isAtLeastQ()) {
                Environment.getExternalStorageDirectory().absolutePath + File.separator
            } else "") + (if (MIME.isImageType(mimeType)) {
                Environment.DIRECTORY_DCIM
            } else {
                Environment.DIRECTORY_DOWNLOADS
            }) + PreferenceUtil.readStringValue("sdk_annotation_snapshot_path", "") + File.separator + targetDir
        }

        /**
         * Prints only the data length, not the bytes.
         */
        override fun toString(): String =
            "fileName=$resolvedFileName, targetDir=$resolvedTargetDir, dateLength=${data.size}"
    }

    /**
     * format is the MIME string given to MediaStore and the launcher; preSuffix and lastSuffix
     * frame the default file name.
     */
    enum class MIME(val format: String, val preSuffix: String, val lastSuffix: String) {
        PDF("application/pdf", "PDF_", ".pdf"),
        JPG("image/jpg", "IMG_", ".jpg"),
        PNG("image/png", "IMG_", ".png"),
        JPEG("image/jpeg", "IMG_", ".jpeg"),
        ;

        companion object {
            /**
             * Matches exact strings only, so any other format, including one that differs only in
             * case, falls back to JPG.
             */
            fun findByFormat(format: String): MIME = when (format) {
                PDF.format -> PDF
                JPG.format -> JPG
                PNG.format -> PNG
                JPEG.format -> JPEG
                else -> JPG
            }

            /**
             * PDF is the only non-image constant, so only PDF takes the launcher path in
             * startSave.
             */
            fun isImageType(mime: MIME): Boolean = when (mime) {
                JPG, PNG, JPEG -> true
                else -> false
            }
        }
    }
}
