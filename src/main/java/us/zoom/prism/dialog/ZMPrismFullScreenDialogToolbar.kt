/*
 * A full-screen dialog toolbar that inflates its layout into itself, keeps references to the
 * title, close and confirm views, and applies styled attributes to them. Title and confirm text
 * are always assigned and become empty when their attributes are absent. The close icon and its
 * description are changed only when provided. Callers reach the three views through read-only
 * properties.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismFullScreenDialogToolbarBinding

class ZMPrismFullScreenDialogToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val titleView: ZMPrismTextView
    private val closeButton: ZMPrismButton
    private val confirmButton: ZMPrismButton

    init {
        // Passing true attaches the inflated views directly to this frame layout.
        ZmPrismFullScreenDialogToolbarBinding.inflate(LayoutInflater.from(context), this, true).apply {
            titleView = tvTitle
            closeButton = btnClose
            confirmButton = btnConfirm
        }
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismFullScreenDialogToolbar,
            defStyleAttr,
            defStyleRes
        )

        titleView.text = array.getString(R.styleable.ZMPrismFullScreenDialogToolbar_prismTitleText)
        // getText keeps styled text, while the title goes through getString and receives plain
        // text.
        confirmButton.text = array.getText(R.styleable.ZMPrismFullScreenDialogToolbar_prismConfirmText)

        if (array.hasValue(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIcon)) {
            closeButton.setIcon(array.getDrawable(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIcon))
        }

        if (array.hasValue(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIconDescription)) {
            closeButton.contentDescription =
                array.getString(R.styleable.ZMPrismFullScreenDialogToolbar_prismCloseIconDescription)
        }

        // Recycled only after the last attribute read, because the array is reused by the
        // platform.
        array.recycle()
    }


    /**
     * Exposes the same instance inflated in init, so callers can attach click listeners or change
     * the view.
     */
    val btnClose: ZMPrismButton
        get() = closeButton

    val btnConfirm: ZMPrismButton
        get() = confirmButton

    val tvTitle: ZMPrismTextView
        get() = titleView
}
