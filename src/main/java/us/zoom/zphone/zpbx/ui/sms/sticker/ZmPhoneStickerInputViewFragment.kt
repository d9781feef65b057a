/*
 * Swaps the base sticker fragment's input view for an `EmojiStickerInputView`, built from the
 * messenger instance and navigation context that the getters supply. The selected-emojis flag is
 * kept on the fragment, so a value set before `onCreateView` still reaches the view when it is
 * built. `updateSelectedEmojis` also pushes the new value to a view that already exists.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.EmojiStickerInputView
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ChatInputFactory as NavContextImpl
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment

/**
 * Sticker input fragment that shows an [EmojiStickerInputView] whose selected-emojis
 * section can be switched on and off.
 */
class ZmPhoneStickerInputViewFragment : StickerInputViewFragment() {

    /**
     * Read in `onCreateView`, so a value set before the view exists still takes effect.
     */
    var isSelectedEmojisEnabled = false

    fun updateSelectedEmojis(selectedEmojisEnable: Boolean) {
        isSelectedEmojisEnabled = selectedEmojisEnable
        val view = getStickerInputView()
        // Before `onCreateView` has run, or when the current view is another type, only the flag
        // is stored and is applied when the view is built.
        if (view is EmojiStickerInputView) {
            view.setSelectedEmojisEnable(selectedEmojisEnable)
        }
    }

    override val chatOption: ChatOption
        get() = ChatOptionImpl.getInstance()

    override val messengerInst: MessengerInstance
        get() = ZoomMessengerHolder.getInstance()

    override val navContext: NavContext
        get() = NavContextImpl.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the emoji-capable sticker view in place of the default one.
        val emojiInputView = EmojiStickerInputView(messengerInst, navContext, context!!)
        emojiInputView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        emojiInputView.setSelectedEmojisEnable(isSelectedEmojisEnabled)
        // The view is registered with the base class before returning, so the base getter and
        // later `updateSelectedEmojis` calls reach this emoji view.
        setStickerInputView(emojiInputView)
        return getStickerInputView()
    }
}
