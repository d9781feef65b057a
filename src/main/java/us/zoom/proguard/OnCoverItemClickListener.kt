package us.zoom.proguard

import android.view.View

/** Taps on the fax cover list: a cover picked, or its "more" button (the cover's menu). */
interface OnCoverItemClickListener {
    fun onCoverSelected(clickedView: View, position: Int, item: CoverItem)

    fun showCoverMenu(view: View, item: CoverItem)
}
