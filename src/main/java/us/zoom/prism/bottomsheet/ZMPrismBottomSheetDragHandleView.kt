/*
 * An image view that acts as the drag handle of a PrismBottomSheetDialog. A tap toggles the sheet
 * between expanded and collapsed, and the handle offers expand, collapse and dismiss to
 * accessibility services. Nothing happens until setBottomSheet supplies the dialog. Taps and the
 * offered toggle actions depend on canToggleBottomSheet, which uses the peek height and the sheet
 * height to decide whether a collapsed state makes sense. The accessibility node is rebuilt from
 * the current behavior state, so its description follows expanded or collapsed.
 */
package us.zoom.prism.bottomsheet

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.videomeetings.R

class ZMPrismBottomSheetDragHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismBottomSheetDragHandleStyle
) :
    ZMPrismImageView(context, attrs, defStyleAttr) {

    /**
     * With no dialog set, taps do nothing and the state reads as collapsed.
     */
    private var bottomSheet: PrismBottomSheetDialog? = null

    /**
     * When true, toggling is off entirely: taps do nothing and the node is reported as not
     * clickable.
     */
    var disablePeekHeight: Boolean = false

    init {
        setOnClickListener { v ->
            if (canToggleBottomSheet()) {
                // Other states, such as dragging, settling or hidden, are ignored.
                when (currentBottomSheetState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        collapseBottomSheet()
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        expandBottomSheet()
                    }
                }
            }
        }
    }

    fun setBottomSheet(sheet: PrismBottomSheetDialog?) {
        bottomSheet = sheet
    }

    private fun collapseBottomSheet() {
        val bottomSheet = this.bottomSheet ?: return
        val behavior = bottomSheet.behavior
        // Re-checks the live state, so only an expanded sheet is collapsed.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun expandBottomSheet() {
        val bottomSheet = this.bottomSheet ?: return
        val behavior = bottomSheet.behavior
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Falls back to collapsed when no dialog has been set.
     */
    private val currentBottomSheetState: Int
        get() = bottomSheet?.behavior?.state ?: BottomSheetBehavior.STATE_COLLAPSED

    private fun canToggleBottomSheet(): Boolean {
        // can't toggle bottom sheet if bottom sheet has no initial peek height
        if (disablePeekHeight) {
            return false
        }
        val behavior = bottomSheet?.behavior ?: return false
        // A positive peek height always allows toggling. Zero or a negative value allows it only
        // for the auto value, and only when the sheet is tall enough.
        if (behavior.peekHeight <= 0) {
            if (behavior.peekHeight == BottomSheetBehavior.PEEK_HEIGHT_AUTO) {
                // peek height is auto, need to check sheet height > 9:16 * screen height
                val sheet = bottomSheet?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return false
                // Uses integer math. On a 1920 px display the limit is 1080, so a 1200 px sheet
                // can toggle and a 1000 px sheet cannot.
                return sheet.height > context.resources.displayMetrics.heightPixels * 9 / 16
            }
            return false
        }
        return true
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val nodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
        // Clearing the class name keeps the node from being reported with the image view's class.
        nodeInfoCompat.className = null
        // Dismiss is offered in every case, even when toggling is not possible.
        nodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS)
        nodeInfoCompat.isDismissable = true
        nodeInfoCompat.contentDescription = context.getString(R.string.zm_prism_acc_bottom_sheet_drag_handle)
        if (canToggleBottomSheet()) {
            when (currentBottomSheetState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    nodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_COLLAPSE)
                    nodeInfoCompat.contentDescription =
                        context.getString(R.string.zm_prism_acc_bottom_sheet_drag_handle_expanded)
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    nodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_EXPAND)
                    nodeInfoCompat.contentDescription =
                        context.getString(R.string.zm_prism_acc_bottom_sheet_drag_handle_collapsed)
                }
            }
        } else {
            // Without a toggle, the node is marked not clickable and its click action is removed,
            // but dismiss stays available.
            nodeInfoCompat.isClickable = false
            nodeInfoCompat.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        }
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        // Expand and collapse skip canToggleBottomSheet here, though their helpers still move only
        // between the expanded and collapsed states. All three handled actions return true even
        // when nothing changes.
        return when (action) {
            AccessibilityNodeInfoCompat.ACTION_EXPAND -> {
                expandBottomSheet()
                true
            }
            AccessibilityNodeInfoCompat.ACTION_COLLAPSE -> {
                collapseBottomSheet()
                true
            }
            AccessibilityNodeInfoCompat.ACTION_DISMISS -> {
                bottomSheet?.dismiss()
                true
            }
            else -> {
                super.performAccessibilityAction(action, arguments)
            }
        }
    }

}
