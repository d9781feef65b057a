package us.zoom.zmsg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.belrozo.videobox.emoji.EmojiFormatHelper
import com.belrozo.videobox.emoji.BigPictureContent
import us.zoom.proguard.SpanUpdateListener
import us.zoom.uicommon.widget.view.EllipsisPrismTextView
import us.zoom.videomeetings.AppResources
import java.lang.ref.WeakReference

/**
 * Emoji are formatted on every setText, and the text is formatted again when BigPictureContent asks
 * while the view is attached.
 */
class SimpleEmojiPrismTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppResources.attr.ZMPrismTextViewStyle
): EllipsisPrismTextView(context, attrs, defStyleAttr) {
    
    /**
     * BigPictureContent holds only this wrapper, and the wrapper holds the view weakly, so the registry
     * never keeps the view alive.
     */
    private val emojiListener = WeakEmojiListener(this)

    /**
     * Registration lasts only while attached and is undone in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        BigPictureContent.register(emojiListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        BigPictureContent.unregister(emojiListener)
        super.onDetachedFromWindow()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(EmojiFormatHelper.formatEmojiText(textSize, text, false), type)
    }

    class WeakEmojiListener(view: SimpleEmojiPrismTextView) : SpanUpdateListener {

        var viewRef: WeakReference<SimpleEmojiPrismTextView> = WeakReference(view)

        override fun onAttach() {
        }

        override fun onDetach() {
        }

        /**
         * Does nothing once the view has been collected. The new text also passes through the
         * setText override.
         */
        override fun refreshText() {
            viewRef.get()?.apply {
                val txt = text
                setText(EmojiFormatHelper.formatEmojiText(textSize, txt, true))
            }
        }
    }
}
