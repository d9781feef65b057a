/*
 * Shows the progress toolbar layout in a bottom sheet that cannot be cancelled, dragged or
 * collapsed. Views are created in onCreateView; until then setProgress and showStopIndicator do
 * nothing, while setTitle stores its text in pendingTitle for onCreateView to apply. The sheet
 * height is kept in sheetHeight and applied by the show listener set in onCreateDialog, once the
 * sheet's view exists.
 */
package us.zoom.prism.indicators

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismProgressToolbarLayoutBinding

/**
 * A non-cancelable bottom sheet dialog that shows a progress toolbar.
 */
open class ZMPrismProgressToolbarDialog: BottomSheetDialogFragment() {

    private var progressIndicator: ZMPrismProgressIndicatorView? = null
    private var titleView: ZMPrismTextView? = null
    /**
     * Holds a title set before the view exists; it is not cleared after onCreateView applies it.
     */
    private var pendingTitle: String? = null

    /**
     * Read only by the show listener, so changes after the sheet is shown have no effect.
     */
    private var sheetHeight: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The dialog cannot be canceled.
        isCancelable = false
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        val dialog = this
        // Runs when the dialog is shown, after onCreateView has set sheetHeight, so the bottom
        // sheet view can be found and resized.
        bottomSheetDialog.setOnShowListener {
            // Give the sheet a fixed height, expand it and lock it there.
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = dialog.sheetHeight
                }
                BottomSheetBehavior.from(this).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    isDraggable = false
                }
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmPrismProgressToolbarLayoutBinding.inflate(layoutInflater)
        this.progressIndicator = binding.progressIndicator
        this.titleView = binding.toolbarTitle
        pendingTitle?.let { binding.toolbarTitle.text = it }
        // Replaces any value that setSheetHeight stored before this point with the minimum-height
        // dimension.
        sheetHeight = resources.getDimensionPixelSize(R.dimen.zm_prism_progress_toolbar_min_height)
        return binding.root
    }

    fun setProgress(progress: Int) {
        // Does nothing before onCreateView, so early progress values are dropped rather than
        // queued.
        progressIndicator?.setProgress(progress)
    }

    fun setTitle(title: String) {
        val view = titleView
        if (view != null) {
            view.text = title
            return
        }
        pendingTitle = title
    }

    fun showStopIndicator() {
        progressIndicator?.showStopIndicator()
    }

    fun setSheetHeight(height: Int) {
        // Ignored while the fragment has no context, so calls before attach or after detach are
        // lost.
        context?.let {
            sheetHeight = height
        }
    }

}
