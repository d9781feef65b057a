/*
 * Every RecyclerView notification, whether for the whole list or for a range that changed, was
 * inserted, removed or moved, lands in onDataChanged, so a subclass handles them all in one place.
 */
package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView

/** Hears any change of a list adapter's rows as one call. */
abstract class SimpleAdapterDataObserver : RecyclerView.AdapterDataObserver() {
    /**
     * Called with no positions or counts, so the subclass re-reads the adapter's current rows.
     */
    abstract fun onDataChanged()

    override fun onChanged() = onDataChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onDataChanged()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onDataChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onDataChanged()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onDataChanged()
}
