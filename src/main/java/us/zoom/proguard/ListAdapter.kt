package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView

/** A list page's adapter of items of type V, as the page base sees it. */
interface ListAdapter<V> {
    /** [observer] hears the adapter's data changes. */
    fun addDataObserver(observer: RecyclerView.AdapterDataObserver)

    fun isEmpty(): Boolean
}
