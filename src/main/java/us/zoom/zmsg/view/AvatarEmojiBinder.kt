package us.zoom.zmsg.view

import com.belrozo.videobox.emoji.EmojiLoadNotifier
import com.belrozo.videobox.emoji.EmojiParseHandler
import us.zoom.proguard.EmojiLoadListener

class AvatarEmojiBinder : AvatarController.AttachListener {

    private var emojiListener: EmojiLoadListener? = null
    private var avatarController: AvatarController? = null

    /**
     * Returns without registering a listener when emoji data is already loaded, because no later
     * refresh is needed.
     */
    override fun onAttached(controller: AvatarController) {
        if (EmojiParseHandler.getInstance().isEmojiLoaded()) {
            return
        }
        // Emoji data is not ready yet: refresh the avatar once it has loaded.
        var listener = emojiListener
        if (listener == null) {
            listener = createEmojiListener()
            emojiListener = listener
        }
        EmojiLoadNotifier.addListener(listener)
        this.avatarController = controller
    }

    override fun onDetached() {
        emojiListener?.let { EmojiLoadNotifier.removeListener(it) }
        avatarController = null
    }

    private fun createEmojiListener(): EmojiLoadListener {
        return object : EmojiLoadListener {

            override fun onEmojiLoadStarted() {

            }

            override fun onEmojiLoadStopped() {

            }

            override fun onEmojiLoaded() {
                // Does nothing once detached, because onDetached clears the controller.
                avatarController?.invalidateAvatar()
            }
        }
    }
}
