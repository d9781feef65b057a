package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import us.zoom.proguard.ChatOption
import us.zoom.proguard.CommonEmojiItem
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

    private var stickerInputView: StickerInputView? = null

    fun getStickerInputView(): StickerInputView? = stickerInputView

    /** The panel view the fragment shows; its taps type the emoji, or pick it in select mode. */
    fun setStickerInputView(view: StickerInputView?) {
        stickerInputView = view
        view?.onEmojiClickListener = { emoji ->
            if (selectMode) {
                onEmojiPanelActionListener?.onEmojiPanelAction(EmojiPanelAction.AddCommonEmoji, CommonEmojiItem(emoji))
            } else {
                inputHandler?.onEmojiClick(emoji)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStickerInputView(StickerInputView(messengerInst, navContext, inflater.context))
        return getStickerInputView()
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

    companion object {
        /** Whether the emoji panel is offered: emoji are on for the account's chats. */
        @JvmStatic
        fun isStickerEnabled(inst: MessengerInstance): Boolean = inst.isChatEmojiEnabled()
    }
}
