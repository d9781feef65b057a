/*
 * Delays an avatar refresh until emoji data has loaded. If emojis are not loaded when the
 * controller attaches, a listener is registered with BigPictureContent and the controller is kept,
 * so the listener's refreshText can invalidate that avatar. Detaching unregisters the listener and
 * drops the controller.
 */
package us.zoom.zmsg.view

import com.belrozo.videobox.emoji.BigPictureContent
import com.belrozo.videobox.emoji.EmojiParseHandler
import us.zoom.proguard.SpanUpdateListener

class AvatarEmojiBinder : AvatarController.AttachListener {

    private var emojiListener: SpanUpdateListener? = null
    private var avatarController: AvatarController? = null

    override fun onAttached(controller: AvatarController) {
        if (EmojiParseHandler.getInstance().isEmojiLoaded()) {
            return
        }
        // Emoji data is not ready yet: refresh the avatar once it has loaded.
        var listener = emojiListener
        if (listener == null) {
            listener = createEmojiListener()
            // Cached so later attaches reuse it and onDetached unregisters the same instance that
            // was registered.
            emojiListener = listener
        }
        BigPictureContent.register(listener)
        this.avatarController = controller
    }

    override fun onDetached() {
        emojiListener?.let { BigPictureContent.unregister(it) }
        avatarController = null
    }

    private fun createEmojiListener(): SpanUpdateListener {
        return object : SpanUpdateListener {

            override fun onAttach() {

            }

            override fun onDetach() {

            }

            override fun refreshText() {
                // Null after onDetached, so a late refresh does nothing.
                avatarController?.invalidateAvatar()
            }
        }
    }
}
