package us.zoom.proguard

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Fills a plain text row (CommonListItem): its text, centred. */
class CommonListItemDelegate : BaseRecyclerAdapter.ItemBinder<CommonListItem, CommonListItemDelegate.TextHolder>() {

    class TextHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextHolder {
        val textView = TextView(parent.context)
        val padding: Int = DisplayUtils.dip2px(parent.context, 48f)
        textView.setPadding(padding, padding, padding, padding)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TextHolder(textView)
    }

    override fun onBindViewHolder(holder: TextHolder, position: Int, item: CommonListItem) {
        holder.textView.text = item.text
    }
}
