package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView

/**
 * What a list reports to accessibility services about its layout (the collection info of its
 * layout manager): rows, columns, selection mode and whether it is hierarchical.
 */
interface AccessibilityProvider {
    fun getRowCount(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int

    fun getColumnCount(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int

    fun getSelectionMode(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int

    fun isLayoutHierarchical2(recycler: RecyclerView.Recycler, state: RecyclerView.State): Boolean
}
