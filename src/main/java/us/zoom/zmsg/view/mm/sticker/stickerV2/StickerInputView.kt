/*
 * The emoji list is flattened once, at construction, so later changes to the categories are not
 * shown. The adapter and the click handler share that same list, so a grid position names the same
 * emoji in both. Taps pass through the overridable onEmojiClick before reaching the listener.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.proguard.EmojiItem
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext

/**
 * The emoji panel's view: a grid of the emoji table (the product line's categories, in order); a tap is
 * told to onEmojiClickListener.
 */
open class StickerInputView(
    messengerInst: MessengerInstance,
    navContext: NavContext,
    context: Context
) : LinearLayout(context) {

    var onEmojiClickListener: ((EmojiItem) -> Unit)? = null

    /**
     * Keeps the categories' order, and within each category its emojis' order.
     */
    private val emojis: List<EmojiItem> = navContext.getEmojiCategories().flatMap { it.getEmojis() }
    private val grid = GridView(context)

    init {
        orientation = VERTICAL
        grid.numColumns = COLUMNS
        grid.adapter = EmojiGridAdapter(emojis)
        // The position indexes the same list the adapter was given.
        grid.setOnItemClickListener { _, _, position, _ -> onEmojiClick(emojis[position]) }
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Subclasses may override this to handle taps themselves. The default forwards to the listener
     * and does nothing while it is null.
     */
    protected open fun onEmojiClick(emoji: EmojiItem) {
        onEmojiClickListener?.invoke(emoji)
    }

    private class EmojiGridAdapter(private val emojis: List<EmojiItem>) : BaseAdapter() {
        override fun getCount(): Int = emojis.size

        override fun getItem(position: Int): Any = emojis[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled TextView is reused as it is; only new cells get the centring and 24 sp
            // text size.
            val cell = convertView as? TextView ?: TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
            val emoji = emojis[position]
            cell.text = emoji.getEmoji()
            // Uses the shortcut for accessibility, falling back to the emoji's code when the
            // shortcut is null.
            cell.contentDescription = emoji.getShortcut() ?: emoji.getCode()
            return cell
        }
    }

    companion object {
        /**
         * Eight columns in the grid.
         */
        private const val COLUMNS = 8
    }
}
