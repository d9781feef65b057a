package us.zoom.proguard

import android.view.ViewGroup

/**
 * A message view part that hosts item views: its item view is the group they go in.
 */
interface ItemViewHost {
    fun getItemView(): ViewGroup
}
