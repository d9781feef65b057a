package us.zoom.proguard

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputView

/**
 * The phone's emoji panel: the emoji grid, with a section above it that shows the emojis picked in the
 * panel (in the order picked, each once). The section is shown only while setSelectedEmojisEnable(true).
 */
class EmojiStickerInputView(
    messengerInst: MessengerInstance,
    navContext: NavContext,
    context: Context
) : StickerInputView(messengerInst, navContext, context) {

    private val selectedEmojis = LinkedHashSet<CharSequence>()
    private val selectedSection = TextView(context)

    init {
        selectedSection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        selectedSection.visibility = View.GONE
        addView(selectedSection, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSelectedEmojisEnable(enable: Boolean) {
        selectedSection.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun onEmojiClick(emoji: EmojiItem) {
        selectedEmojis.add(emoji.getEmoji().toString())
        selectedSection.text = selectedEmojis.joinToString("")
        super.onEmojiClick(emoji)
    }
}
