/*
 * Provides a RecyclerView holder whose item view is a FrameLayout, built in code, that fills its
 * parent. The constructor is private, so createHolder is the only way to make one, and layout
 * casts the item view back to that FrameLayout for callers that add page content.
 */
package us.zoom.zmsg.view.viewpager

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class PageViewHolder private constructor(
    container: FrameLayout,
) : RecyclerView.ViewHolder(container) {
    val layout: FrameLayout
        get() = itemView as FrameLayout

    companion object {

        fun createHolder(parent: ViewGroup) = PageViewHolder(
            FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // Each holder's container gets a fresh id that is unique at runtime.
                id = ViewCompat.generateViewId()

                // The container's own view state is kept out of save and restore.
                isSaveEnabled = false
            }
        )
    }
}
