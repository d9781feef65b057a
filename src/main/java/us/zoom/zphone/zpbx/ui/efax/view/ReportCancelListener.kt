/*
 * Routes a dialog cancel by type: type 0 goes to
 * FaxTransmissionReportFragment.onWaitingDialogCancelled, and any other type calls cancel on the
 * listener as a Cancellable.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.content.DialogInterface
import android.view.View
import app.events3.Cancellable

class ReportCancelListener(
    val listener: View.OnCreateContextMenuListener,
    val type: Int,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (type) {
            0 -> (listener as FaxTransmissionReportFragment).onWaitingDialogCancelled(dialog)
            else -> (listener as Cancellable).cancel()
        }
    }
}
