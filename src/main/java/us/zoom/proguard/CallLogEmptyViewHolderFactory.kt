package us.zoom.proguard

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R

/** The row of a call history list without calls: it says the list (or the recently deleted list) is empty. */
class CallLogEmptyViewHolderFactory :
    BaseRecyclerAdapter.ItemBinder<CallLogEmptyItem, CallLogEmptyViewHolderFactory.EmptyViewHolder>() {

    class EmptyViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        val textView = TextView(parent.context)
        val padding: Int = DisplayUtils.dip2px(parent.context, 48f)
        textView.setPadding(padding, padding, padding, padding)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return EmptyViewHolder(textView)
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int, item: CallLogEmptyItem) {
        holder.textView.setText(
            if (item.inTrash) R.string.zm_pbx_call_history_trash_empty_1093855 else R.string.zm_pbx_call_history_empty_1093855,
        )
    }
}
