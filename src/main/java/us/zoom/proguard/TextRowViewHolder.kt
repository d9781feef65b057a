package us.zoom.proguard

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list row that is one line of text (a list's header, empty or placeholder row). */
class TextRowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

    companion object {
        /** A full-width text row with the padding (dp) on every side and the text placed by the gravity. */
        @JvmStatic
        fun create(parent: ViewGroup, paddingDp: Float, gravity: Int): TextRowViewHolder {
            val textView = TextView(parent.context)
            val padding: Int = DisplayUtils.dip2px(parent.context, paddingDp)
            textView.setPadding(padding, padding, padding, padding)
            textView.gravity = gravity
            textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return TextRowViewHolder(textView)
        }
    }
}
