package us.zoom.zphone.zpsi.ui.mitel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.DisplayUtils

/** The last voicemail row keeps 80dp below it, so the select-mode bar does not cover it. */
class MitelVoicemailFragmentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = DisplayUtils.dip2px(80.0f)
        }
    }
}
