package us.zoom.proguard

import android.view.View

/**
 * Told when a selected image of a send preview is checked, opened or removed.
 */
interface PreviewSelectionCallback {
    fun canSelect(filePath: String?, position: Int): Boolean

    fun openPhotoPicker(view: View, filePath: String, position: Int)

    fun onItemRemoved(filePath: String?, position: Int)
}
