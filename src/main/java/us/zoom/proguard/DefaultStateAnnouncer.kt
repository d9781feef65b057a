package us.zoom.proguard

import android.content.Context
import us.zoom.videomeetings.R

/**
 * The default announcements of ZMPrismStandardBottomSheet: collapsed and expanded, as for the
 * drag handle; the half-expanded and hidden states are not announced.
 */
class DefaultStateAnnouncer(private val context: Context) : StateAnnouncer {
    override fun getCollapsedAnnouncement(): String =
        context.getString(R.string.zm_prism_acc_bottom_sheet_drag_handle_collapsed)

    override fun getExpandedAnnouncement(): String =
        context.getString(R.string.zm_prism_acc_bottom_sheet_drag_handle_expanded)

    override fun getHalfExpandedAnnouncement(): String = ""

    override fun getHiddenAnnouncement(): String = ""
}
