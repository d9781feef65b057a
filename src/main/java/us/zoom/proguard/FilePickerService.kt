package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import us.zoom.unite.base.IFilePickerCallback

/** File picking and saving for a unified web view (by its id, or the given owner). */
interface FilePickerService {
    fun openFilePickerAndReturnContent(
        lifecycleOwner: LifecycleOwner?,
        webviewId: String,
        fileType: Int,
        supportMultiSelect: Boolean,
        maxSelectCount: Int,
        callback: IFilePickerCallback?
    ): Boolean

    fun selectSavePathAndCopyFile(webviewId: String, lifecycleOwner: LifecycleOwner?, sandBoxPath: String, savedFileName: String): Boolean
}
