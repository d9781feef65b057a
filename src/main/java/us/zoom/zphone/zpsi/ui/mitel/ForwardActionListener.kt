/*
 * Carries the dropdown dialog's result back to one call forward row. It writes the chosen
 * destination type and enabled flag into that row's caller bean, then asks the owning fragment to
 * redraw the row with the views it was given.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.view.View
import androidx.core.view.isGone
import us.zoom.ktx.isViewVisible
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCallerBean

/**
 * Holds one row's index, its forward type string and every view of that row, so the callback can
 * hand them unchanged to updateCallForwardViews.
 */
class ForwardActionListener(
    val fragment: MitelCallForwardFragment,
    val callerBean: MitelCallForwardCallerBean,
    val labelView: ZMPrismTextView,
    val index: Int,
    val callForwardType: String,
    val divider: View,
    val titleView: ZMPrismTextView,
    val descriptionView: ZMPrismTextView,
    val callForwardView: ZMPrismTextView,
    val callForwardDropdown: ZMPrismImageView,
    val callForwardToggle: ZMPrismSwitch,
    val dropdownContainer: View,
    val forwardToView: View,
    val callForwardValueView: ZMPrismEditText,
    val forwardToDescriptionView: ZMPrismTextView,
    val forwardToToggle: ZMPrismSwitch
) : MitelCallForwardDropdownContextMenuDialog.ActionListener {
    override fun onCallForwardChanged(
        selectedType: String,
        isForwardEnabled: Boolean
    ) {
        fragment.callUpdateSaveButtonState()
        // Only a real change of type hides the label and drops the old dest, so picking the same
        // type again keeps the entered destination.
        if (selectedType != callerBean.destTypeValue) {
            if (labelView.isViewVisible()) {
                labelView.isGone = true
            }
            callerBean.destType = selectedType
            callerBean.dest = null
        }
        // The enabled flag is written on every callback, even when the type is unchanged.
        callerBean.isEnabled = isForwardEnabled

        fragment.updateCallForwardViews(
            index,
            callerBean,
            callForwardType,
            divider,
            titleView,
            labelView,
            descriptionView,
            callForwardView,
            callForwardDropdown,
            callForwardToggle,
            dropdownContainer,
            forwardToView,
            callForwardValueView,
            forwardToDescriptionView,
            forwardToToggle
        )
    }
}
