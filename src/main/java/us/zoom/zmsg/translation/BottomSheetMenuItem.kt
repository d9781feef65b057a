package us.zoom.zmsg.translation

import androidx.fragment.app.Fragment

/** One row of a chat action sheet: its text, whether it shows as picked, and what picking it does. */
interface BottomSheetMenuItem {
    val text: String

    val isSelected: Boolean
        get() = false

    /** Whether the sheet closes once the row is picked. */
    fun shouldDismiss(): Boolean

    fun onSelected(fragment: Fragment)
}
