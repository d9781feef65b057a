/*
 * Both entry points register a one-shot launcher on the activity's ActivityResultRegistry under a
 * fresh key, launch it, and unregister it from inside its own result callback. Picked uris are cut
 * to maxSelectCount, turned into UnifyWebviewFileInfo through UnifyWebViewUtil and passed on with
 * a result code; the save path copies the sandbox file into the document the user creates. A true
 * return only means the system screen was launched, and the outcome arrives later through the
 * callback.
 */
package us.zoom.unify.webview.internal.filesystem.filepicker

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import us.zoom.proguard.HybridPermission
import us.zoom.proguard.Logger2
import us.zoom.unify.webview.UnifyWebViewUtil
import us.zoom.unite.base.IFilePickerCallback
import us.zoom.unite.base.UnifyWebviewFileInfo

/**
 * Opens the system document picker for a page (through the owner's activity result registry) and
 * the system "save as" screen for a file the page downloaded into its sandbox. The system picker
 * needs no storage permission, so the host's HybridPermission is not asked.
 */
class FilePickerWrapper {

    companion object {
        private const val TAG = "FilePickerWrapper"
        const val RESULT_SUCCESS = 0
        const val RESULT_CANCELED = 1
        const val RESULT_FAILED = 2
        private const val FILE_TYPE_IMAGE = 1
        private const val FILE_TYPE_VIDEO = 2
        private const val FILE_TYPE_AUDIO = 3
        /**
         * Shared by all instances so every registry key is unique in the process.
         */
        private val requestCounter = AtomicInteger()
    }

    /**
     * A fragment not attached to an activity gives null, as does an owner that is neither a
     * fragment nor a ComponentActivity; both entry points then return false.
     */
    private fun registryOf(owner: LifecycleOwner): ActivityResultRegistry? = when (owner) {
        is Fragment -> owner.activity?.activityResultRegistry
        is ComponentActivity -> owner.activityResultRegistry
        else -> null
    }

    /**
     * Unknown file types, including 0, fall back to any type.
     */
    private fun mimeOf(fileType: Int): String = when (fileType) {
        FILE_TYPE_IMAGE -> "image/*"
        FILE_TYPE_VIDEO -> "video/*"
        FILE_TYPE_AUDIO -> "audio/*"
        else -> "*/*"
    }

    fun openFilePicker(
        owner: LifecycleOwner,
        fileType: Int,
        supportMultiSelect: Boolean,
        maxSelectCount: Int,
        permission: HybridPermission?,
        callback: IFilePickerCallback?
    ): Boolean {
        val registry = registryOf(owner) ?: run {
            Logger2.error(TAG, "openFilePicker: no activity result registry for $owner")
            return false
        }
        // A new key per request keeps concurrent pickers from sharing one registration.
        val key = "unify_file_picker_${requestCounter.incrementAndGet()}"
        // A maxSelectCount of 0 or less means no limit; with 3 and five uris picked only the first
        // three are read. Uris that getFileInfo maps to null are dropped, yet the code stays
        // RESULT_SUCCESS as long as any uri came back.
        val onPicked = { uris: List<Uri> ->
            val limit = if (maxSelectCount > 0) maxSelectCount else Int.MAX_VALUE
            val files = uris.take(limit).mapNotNull { UnifyWebViewUtil.getFileInfo(it.toString()) }
            callback?.onPick(if (uris.isEmpty()) RESULT_CANCELED else RESULT_SUCCESS, files)
        }
        return try {
            if (supportMultiSelect) {
                var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
                // This register overload is not tied to a lifecycle, so the launcher removes
                // itself on its first result; it is declared first so the callback can refer to
                // it.
                launcher = registry.register(key, ActivityResultContracts.GetMultipleContents()) { uris ->
                    launcher?.unregister()
                    onPicked(uris)
                }
                launcher.launch(mimeOf(fileType))
            } else {
                var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
                launcher = registry.register(key, ActivityResultContracts.GetContent()) { uri ->
                    launcher?.unregister()
                    // GetContent yields null when the user backs out, and the empty list then
                    // reports RESULT_CANCELED.
                    onPicked(listOfNotNull(uri))
                }
                launcher.launch(mimeOf(fileType))
            }
            true
        } catch (e: Exception) {
            Logger2.error(TAG, "openFilePicker failed: ${e.message}")
            // Registration or launch failure is reported both through the callback and the false
            // return.
            callback?.onPick(RESULT_FAILED, emptyList<UnifyWebviewFileInfo>())
            false
        }
    }

    /** Lets the user pick where to save sandBoxPath (suggested name savedFileName) and copies it there. */
    fun selectSavePathAndCopyFile(owner: LifecycleOwner, sandBoxPath: String, savedFileName: String, callback: ((Boolean) -> Unit)?): Boolean {
        val source = File(sandBoxPath)
        if (!source.isFile) {
            Logger2.error(TAG, "selectSavePathAndCopyFile: not a file")
            return false
        }
        val registry = registryOf(owner) ?: return false
        val context = when (owner) {
            is Fragment -> owner.context
            is ComponentActivity -> owner
            else -> null
        } ?: return false
        val key = "unify_save_file_${requestCounter.incrementAndGet()}"
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        return try {
            launcher = registry.register(key, ActivityResultContracts.CreateDocument("*/*")) { target ->
                launcher?.unregister()
                // No target, as when the user cancels, or no output stream counts as not copied.
                val copied = target != null && try {
                    context.contentResolver.openOutputStream(target)?.use { out ->
                        source.inputStream().use { it.copyTo(out) }
                        true
                    } ?: false
                } catch (e: Exception) {
                    Logger2.error(TAG, "copy failed: ${e.message}")
                    false
                }
                callback?.invoke(copied)
            }
            // The file name is only the suggestion shown on the save screen.
            launcher.launch(savedFileName)
            true
        } catch (e: Exception) {
            // Unlike openFilePicker, a failure here returns false without invoking the callback.
            Logger2.error(TAG, "selectSavePathAndCopyFile failed: ${e.message}")
            false
        }
    }
}
