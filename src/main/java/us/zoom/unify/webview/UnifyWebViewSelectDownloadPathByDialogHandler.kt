/*
 * Chooses a file path under a "zoom_unifywebview" folder in a Documents directory for a web view
 * download, and reports that path or an error code through the delegate's
 * onSelectDownloadPathByDialog. handle checks storage permission and finds the Documents directory
 * with getDocumentDir. It then tries the requested name, followed by numbered variants, and uses
 * isInsideFolder to reject any name that resolves outside the folder. Past the null check, each
 * branch reports once and returns true.
 */
package us.zoom.unify.webview

import android.os.Environment
import androidx.compose.runtime.internal.StabilityInferred
import java.io.File
import java.io.IOException
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionUtil
import us.zoom.unite.jni.Delegate
import us.zoom.unite.jni.UniteHolder

@StabilityInferred(parameters = 1)
class UnifyWebViewSelectDownloadPathByDialogHandler {
    companion object {
        private const val TAG = "SelectDownloadPathByDialogHandler"
        private const val ERROR_EXCEPTION = 17
        private const val UNIFY_WEB_VIEW_EXIST_FILE_ERROR = 12
    }

    fun handle(webViewId: String?, defaultPath: String?, functionId: Long): Boolean {
        // Returning false here means no callback is made, so the caller is not notified for null
        // ids or paths.
        if (webViewId == null || defaultPath == null) {
            return false
        }
        val delegate: Delegate = UniteHolder.getInstance().delegate
        // Every result goes through this one lambda: success passes an absolute path with code 0,
        // and each failure passes an empty path with a nonzero code.
        val callback = { viewId: String, callbackId: Long, selectedPath: String, errorCode: Int ->
            delegate.onSelectDownloadPathByDialog(viewId, callbackId, selectedPath, errorCode)
        }

        if (!hasStoragePermission()) {
            Logger2.e(TAG, "selectDownloadPathByDialog, not has file permission")
            callback(webViewId, functionId, "", ERROR_EXCEPTION)
            return true
        }
        val documentDir = getDocumentDir()
        if (documentDir == null) {
            Logger2.e(TAG, "selectDownloadPathByDialog, can not get document dir")
            callback(webViewId, functionId, "", ERROR_EXCEPTION)
            return true
        }
        val saveFolder = File(documentDir, "zoom_unifywebview")
        if (!saveFolder.exists()) {
            saveFolder.mkdirs()
        }
        // defaultPath can contain separators or "..", so the resolved file may lie outside
        // saveFolder; "../x" would canonicalise to documentDir/x and be rejected.
        var targetFile = File(saveFolder, defaultPath)
        if (!isInsideFolder(saveFolder, targetFile)) {
            Logger2.e(TAG, "selectDownloadPathByDialog, path is outside of save folder")
            callback(webViewId, functionId, "", ERROR_EXCEPTION)
            return true
        }
        if (!targetFile.exists()) {
            callback(webViewId, functionId, targetFile.absolutePath, 0)
            return true
        }
        // The prefix stops at the first dot but the suffix starts after the last one:
        // "report.tar.gz" gives "report_0.gz", "report_1.gz" and so on, while "notes" (no dot)
        // gives "notes_0".
        val fileNamePrefix = defaultPath.substringBefore('.')
        val fileNameSuffix = defaultPath.substringAfterLast('.', "")
        // Append a counter to the name until a file name that is not taken yet is found
        for (i in 0 until 1024) {
            val tempFileName = if (fileNameSuffix.isEmpty()) "${defaultPath}_$i" else "${fileNamePrefix}_$i.${fileNameSuffix}"
            targetFile = File(saveFolder, tempFileName)
            if (!isInsideFolder(saveFolder, targetFile)) {
                Logger2.e(TAG, "selectDownloadPathByDialog, path is outside of save folder")
                callback(webViewId, functionId, "", ERROR_EXCEPTION)
                return true
            }
            if (!targetFile.exists()) {
                callback(webViewId, functionId, targetFile.absolutePath, 0)
                return true
            }
        }
        // All 1024 candidates exist here, so targetFile still holds the "_1023" name, which is
        // reported with the existing-file error.
        callback(webViewId, functionId, targetFile.absolutePath, UNIFY_WEB_VIEW_EXIST_FILE_ERROR)
        return true
    }

    private fun getDocumentDir(): File? {
        return try {
            // The shared public Documents directory is tried first; the app-specific external
            // Documents directory is the fallback when the public one can't be found or created.
            val publicDocumentDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            when {
                publicDocumentDir.exists() -> {
                    Logger2.info(TAG, "try to getDocumentDir, use public Document")
                    publicDocumentDir
                }
                publicDocumentDir.mkdirs() -> {
                    Logger2.info(TAG, "try to getDocumentDir, use public Document")
                    publicDocumentDir
                }
                else -> {
                    // A missing app context ends the lookup with null instead of throwing.
                    val appDocumentDir = AppContextHolder.getContext()?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: return null
                    when {
                        appDocumentDir.exists() -> {
                            Logger2.info(TAG, "try to getDocumentDir, use app Document")
                            appDocumentDir
                        }
                        appDocumentDir.mkdirs() -> {
                            Logger2.info(TAG, "try to getDocumentDir, use app Document")
                            appDocumentDir
                        }
                        else -> {
                            Logger2.e(TAG, "try to getDocumentDir, no available")
                            null
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "try to getDocumentDir for download, exception: $e")
            null
        }
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        return try {
            val basePath = folder.canonicalPath
            val targetPath = file.canonicalPath
            // Comparing canonical paths resolves ".." and symlinks, and the appended separator
            // stops the folder itself or a sibling such as "zoom_unifywebview2" from counting as
            // inside.
            targetPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            // A path that can't be canonicalised is treated as outside, so handle reports an
            // error.
            false
        }
    }

    private fun hasStoragePermission(): Boolean {
        return when {
            // Only API levels M through S check WRITE_EXTERNAL_STORAGE at runtime. Below M that
            // permission is granted at install, and from T on no check is made.
            ZmOsUtils.isAtLeastT() -> true
            ZmOsUtils.isAtLeastM() -> PermissionUtil.hasPermissions(
                AppContextHolder.getContext(),
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
            else -> true
        }
    }
}
