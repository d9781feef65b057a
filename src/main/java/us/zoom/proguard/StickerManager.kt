package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.ptapp.IMProtos

/** The signed-in user's personal stickers (their custom emoji) as the messenger's custom emoji manager last gave them. */
class StickerManager(context: Context, messengerInst: MessengerInstance) {

    private var stickers: List<IMProtos.StickerInfo> = emptyList()

    init {
        refresh(messengerInst)
    }

    fun getStickers(): List<IMProtos.StickerInfo> = stickers

    /** Reads the stickers again (after one was added or removed). */
    fun refresh(messengerInst: MessengerInstance) {
        stickers = messengerInst.getZoomMessenger()?.getCustomEmojiMgr()?.getCustomEmojisCompat()?.stickersList
            ?: emptyList()
    }

    companion object {
        /** Placeholder: no line of the tree says which flags a sticker panel takes; none are set. */
        @JvmStatic
        fun getStickerFlags(context: Context): Int = 0
    }
}
