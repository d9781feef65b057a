package us.zoom.proguard

import androidx.recyclerview.widget.DiffUtil

/**
 * A list of rows of several kinds (BaseRecyclerAdapter) that is replaced as a whole: setData works out
 * which rows were added, removed, moved or changed (by the item callback) and tells the list only those.
 */
abstract class TypedListAdapter(private val diffCallback: DiffUtil.ItemCallback<Any>) : BaseRecyclerAdapter() {

    fun setData(list: List<Any>) {
        val old: List<Any> = ArrayList(getItems())
        val new: List<Any> = ArrayList(list)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size

            override fun getNewListSize(): Int = new.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                diffCallback.areItemsTheSame(old[oldItemPosition], new[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                diffCallback.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
        })
        val items: MutableList<Any> = getItems()
        items.clear()
        items.addAll(new)
        diff.dispatchUpdatesTo(this)
    }
}
