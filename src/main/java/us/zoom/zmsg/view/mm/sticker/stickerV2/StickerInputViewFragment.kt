package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import us.zoom.proguard.ChatOption
import us.zoom.proguard.CommonEmojiItem
import us.zoom.proguard.EmojiItem
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.OnEmojiPanelActionListener
import us.zoom.proguard.StickerInputHandler
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction

/**
 * The emoji panel under a chat's edit field: a grid of the emoji table (the product line's categories, in
 * order); a tap types the emoji through the input handler. Embedded, the panel is its container, shown and
 * hidden with it.
 */
abstract class StickerInputViewFragment : Fragment() {

    abstract val chatOption: ChatOption
    abstract val messengerInst: MessengerInstance
    abstract val navContext: NavContext

    private var embedded = false
    private var container: FrameLayout? = null
    private var inputHandler: StickerInputHandler? = null
    private var selectMode = false
    private var onEmojiPanelActionListener: OnEmojiPanelActionListener? = null

    fun setEmbedded(embedded: Boolean) {
        this.embedded = embedded
    }

    /** The layout the embedded panel lives in. */
    fun setContainer(container: FrameLayout?) {
        this.container = container
    }

    fun setInputHandler(inputHandler: StickerInputHandler?) {
        this.inputHandler = inputHandler
    }

    /** In select mode a tap picks the emoji (told to the panel action listener as AddCommonEmoji) instead of typing it. */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun setOnEmojiPanelActionListener(listener: OnEmojiPanelActionListener?) {
        onEmojiPanelActionListener = listener
    }

    /** The panel shows only the emoji table, so it is always in emoji-only mode. */
    fun setEmojiOnlyMode(emojiOnly: Boolean) {
    }

    /** The panel has no search bar. */
    fun setShowSearchBar(show: Boolean) {
    }

    /** The page that opened the panel (5: an emoji picker); the panel behaves the same for all. */
    fun setSourceType(sourceType: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val emojis = navContext.getEmojiCategories().flatMap { it.getEmojis() }
        val grid = GridView(inflater.context)
        grid.numColumns = COLUMNS
        grid.adapter = EmojiGridAdapter(emojis)
        grid.setOnItemClickListener { _, _, position, _ ->
            if (selectMode) {
                onEmojiPanelActionListener?.onEmojiPanelAction(EmojiPanelAction.AddCommonEmoji, CommonEmojiItem(emojis[position]))
            } else {
                inputHandler?.onEmojiClick(emojis[position])
            }
        }
        return grid
    }

    fun isPanelShown(): Boolean {
        val panel = if (embedded) container else view
        return isAdded && panel?.visibility == View.VISIBLE
    }

    fun showPanel() {
        (if (embedded) container else view)?.visibility = View.VISIBLE
    }

    fun hidePanel() {
        (if (embedded) container else view)?.visibility = View.GONE
    }

    private class EmojiGridAdapter(private val emojis: List<EmojiItem>) : BaseAdapter() {
        override fun getCount(): Int = emojis.size

        override fun getItem(position: Int): Any = emojis[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val cell = convertView as? TextView ?: TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
            val emoji = emojis[position]
            cell.text = emoji.getEmoji()
            cell.contentDescription = emoji.getShortcut() ?: emoji.getCode()
            return cell
        }
    }

    companion object {
        private const val COLUMNS = 8

        /** Whether the emoji panel is offered: emoji are on for the account's chats. */
        @JvmStatic
        fun isStickerEnabled(inst: MessengerInstance): Boolean = inst.isChatEmojiEnabled()
    }
}
