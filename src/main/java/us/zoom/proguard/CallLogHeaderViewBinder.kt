package us.zoom.proguard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The text row above a call history list (the recently deleted list's reminder). */
class CallLogHeaderViewBinder : BaseRecyclerAdapter.ItemBinder<CallLogHeaderItem, CallLogHeaderViewBinder.HeaderViewHolder>() {

    class HeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder {
        val textView = TextView(parent.context)
        val padding: Int = DisplayUtils.dip2px(parent.context, 16f)
        textView.setPadding(padding, padding, padding, padding)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return HeaderViewHolder(textView)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int, item: CallLogHeaderItem) {
        holder.textView.text = item.text
    }
}
