package us.zoom.proguard

import android.view.View

/** What a fax note row reports: a tap on the row, a tap on its more button. */
interface FaxNoteItemListener {
    fun onItemClick(view: View, position: Int, item: FaxNoteItem)

    fun onItemMenuClick(v: View, item: FaxNoteItem)
}
