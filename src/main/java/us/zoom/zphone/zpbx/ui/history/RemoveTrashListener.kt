/*
 * Confirm-dialog handler: the positive button logs the event and asks the view model to delete
 * permanently, passing the count captured at construction.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.Logger2

class RemoveTrashListener(
    private val count: Int,
    private val fragment: PhonePBXHistoryNewFragment,
) : ConfirmDialogListener() {
    override fun onPositiveClick() {
        Logger2.e("PhonePBXHistoryNewFragment","removeTrashInSelectModeEvent")
        fragment.viewModel.deletePermanentlyInSelectMode(count)
    }

}
