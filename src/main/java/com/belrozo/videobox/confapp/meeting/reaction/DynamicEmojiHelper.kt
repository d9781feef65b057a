package com.belrozo.videobox.confapp.meeting.reaction

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.nio.ByteBuffer
import us.zoom.proguard.CameraPolicy
import us.zoom.proguard.EmojiSender
import us.zoom.proguard.MainboardGate

/**
 * The meeting's dynamic (animated) emojis: shown over the sender's video when the meeting turns them on. The
 * sending is the native core's; an image emoji goes as its frames with each frame's delay (ms).
 */
object DynamicEmojiHelper {
    /** Reactions go out as dynamic emojis (the meeting's dynamic emoji option). */
    val shouldSendDynamicEmojis: Boolean
        get() = CameraPolicy.isDynamicEmojiEnabled()

    /** Sends an emoji of the emoji table (its text) as a dynamic emoji. */
    fun sendDynamicEmoji(emoji: String): Boolean = MainboardGate.isLoaded() && sendDynamicEmojiTextImpl(emoji)

    /** Sends a reaction (its DynamicEmojiType ordinal) in [skinTone] as a dynamic emoji. */
    fun sendDynamicEmoji(emojiType: Int, skinTone: Int): Boolean = EmojiSender.sendDynamicEmoji(emojiType, skinTone)

    /** Sends an image emoji: the first [count] frames of [frames], frame i shown for [delays] i ms. */
    fun sendDynamicEmoji(frames: List<Bitmap>, delays: IntArray, count: Int): Boolean =
        MainboardGate.isLoaded() && sendDynamicEmojiFramesImpl(frames.toTypedArray(), delays, count)

    /** The frames of a GIF file's bytes and each frame's delay (ms), decoded by Glide's GIF decoder. */
    fun decodeGifToBitmapLists(context: Context, buffer: ByteBuffer): GifDecodeResult {
        val decoder = StandardGifDecoder(GifBitmapProvider(Glide.get(context).bitmapPool))
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        decoder.read(bytes)
        val frames = ArrayList<Bitmap>()
        val delays = ArrayList<Int>()
        for (i in 0 until decoder.frameCount) {
            decoder.advance()
            val frame = decoder.nextFrame ?: break
            frames.add(frame)
            delays.add(decoder.getDelay(i))
        }
        decoder.clear()
        return GifDecodeResult(frames, delays.toIntArray())
    }

    private external fun sendDynamicEmojiTextImpl(emoji: String): Boolean

    private external fun sendDynamicEmojiFramesImpl(frames: Array<Bitmap>, delays: IntArray, count: Int): Boolean
}
