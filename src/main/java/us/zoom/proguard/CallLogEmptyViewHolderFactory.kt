package us.zoom.proguard

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.videomeetings.R

/** The row of a call history list without calls: it says the list (or the recently deleted list) is empty. */
class CallLogEmptyViewHolderFactory : BaseRecyclerAdapter.ItemBinder<CallLogEmptyItem, TextRowViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextRowViewHolder =
        TextRowViewHolder.create(parent, 48f, Gravity.CENTER)

    override fun onBindViewHolder(holder: TextRowViewHolder, position: Int, item: CallLogEmptyItem) {
        holder.textView.setText(
            if (item.inTrash) R.string.zm_pbx_call_history_trash_empty_1093855 else R.string.zm_pbx_call_history_empty_1093855,
        )
    }
}
