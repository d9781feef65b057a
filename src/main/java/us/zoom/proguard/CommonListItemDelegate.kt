/*
 * Binds a CommonListItem to a TextRowViewHolder for BaseRecyclerAdapter: the holder's size and
 * gravity are set once when it is created, and binding only swaps the text, so a recycled row
 * shows the new item's text.
 */
package us.zoom.proguard

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

/** Fills a plain text row (CommonListItem): its text, centred. */
class CommonListItemDelegate : BaseRecyclerAdapter.ItemBinder<CommonListItem, TextRowViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextRowViewHolder =
        TextRowViewHolder.create(parent, 48f, Gravity.CENTER)

    override fun onBindViewHolder(holder: TextRowViewHolder, position: Int, item: CommonListItem) {
        holder.textView.text = item.text
    }
}
