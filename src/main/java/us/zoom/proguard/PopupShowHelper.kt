package us.zoom.proguard

import android.view.View
import android.widget.PopupWindow

/** Shows the annotation toolbar's popups next to the toolbar button that opens them. */
object PopupShowHelper {

    /** Beside a vertical toolbar (at the button's right, level with it), below a horizontal one. */
    @JvmStatic
    fun show(popup: PopupWindow, anchor: View, isVertical: Boolean) {
        if (isVertical) {
            popup.showAsDropDown(anchor, anchor.width, -anchor.height)
        } else {
            showPopup(popup, anchor)
        }
    }

    @JvmStatic
    fun showPopup(popup: PopupWindow, anchor: View) {
        popup.showAsDropDown(anchor)
    }
}
