package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * One tool of a rich text toolbar (a format, a link, closing the bar) as an icon in the bar's row: a
 * click is handed to the listener with the item itself, its view id and whether it is selected.
 */
open class ToolItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun interface Listener {
        fun onItemClick(view: View, item: ToolItemView, id: Int, selected: Boolean)
    }

    private var listener: Listener? = null

    init {
        setOnClickListener { view -> listener?.onItemClick(view, this, id, isSelected) }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
