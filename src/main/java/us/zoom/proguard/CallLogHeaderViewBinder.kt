package us.zoom.proguard

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

/** The text row above a call history list (the recently deleted list's reminder). */
class CallLogHeaderViewBinder : BaseRecyclerAdapter.ItemBinder<CallLogHeaderItem, TextRowViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextRowViewHolder =
        TextRowViewHolder.create(parent, 16f, Gravity.START)

    override fun onBindViewHolder(holder: TextRowViewHolder, position: Int, item: CallLogHeaderItem) {
        holder.textView.text = item.text
    }
}
