/*
 * Confirm-dialog handler: the positive button logs the event and asks the view model to recover,
 * passing the count captured at construction.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.Logger2

class RecoverTrashListener(
    private val count: Int,
    private val fragment: PhonePBXHistoryNewFragment,
) : ConfirmDialogListener() {
    override fun onPositiveClick() {
        Logger2.e("PhonePBXHistoryNewFragment","recoverTrashInSelectModeEvent")
        fragment.viewModel.recoverInSelectMode(count)
    }

}
