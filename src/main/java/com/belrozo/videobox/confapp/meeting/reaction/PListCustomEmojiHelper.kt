/*
 * Shows a custom emoji in an ImageView by file ID. It first asks the messenger's custom emoji
 * manager to create file info for the ID, then loads the image through CustomEmojiLoader. The load
 * callbacks set the view's visibility: visible on success or on a same-request reply, and gone on
 * error. If the manager is missing, no load is attempted and the view is hidden.
 */
package com.belrozo.videobox.confapp.meeting.reaction

import android.view.View
import android.widget.ImageView

import us.zoom.proguard.Logger2
import us.zoom.proguard.CustomEmojiLoader
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder

object PListCustomEmojiHelper {
    private const val TAG = "PListCustomEmojiHelper"
    // Common method to bind custom emoji to ImageView
    @JvmStatic
    fun bindCustomEmojiToImageView(
        imageView: ImageView,
        fileId: String
    ) {
        Logger2.debug(TAG, "[bindCustomEmojiToImageView()] fileId=$fileId, action=starting to bind custom emoji")
        val zoomMessenger = MeetingMessengerHolder.getInstance()
        val customEmojiMgr = zoomMessenger.getCustomEmojiMgr()
        if (customEmojiMgr != null) {
            // Runs before CustomEmojiLoader.load, and its result is not checked, so loading goes
            // ahead either way.
            customEmojiMgr.createCustomEmojiFileInfoByFileID(fileId)
            Logger2.debug(TAG, "[bindCustomEmojiToImageView()] fileId=$fileId, action=calling CustomEmojiLoader.load")
            CustomEmojiLoader.load(
                MeetingMessengerHolder.getInstance(), imageView, fileId,
                object : CustomEmojiLoader.LoadCallback {
                    override fun onSuccess(localPath: String) {
                        Logger2.debug(TAG, "[bindCustomEmojiToImageView()] fileId=$fileId, localPath=$localPath, callback=onSuccess")
                        imageView.visibility = View.VISIBLE
                    }
                    // A repeated request for the same file still leaves the view visible rather
                    // than hiding it.
                    override fun onSameRequest() {
                        Logger2.debug(TAG, "[bindCustomEmojiToImageView()] fileId=$fileId, callback=onSameRequest")
                        imageView.visibility = View.VISIBLE
                    }
                    override fun onError(resultCode: Int) {
                        Logger2.error(TAG, "[bindCustomEmojiToImageView()] fileId=$fileId, resultCode=$resultCode, callback=onError")
                        imageView.visibility = View.GONE
                    }
                }
            )
        } else {
            Logger2.error(TAG, "[bindCustomEmojiToImageView()] fileId=$fileId, error=customEmojiMgr is null")
            // Hides the view right away instead of waiting for a callback, since no load was
            // started.
            imageView.visibility = View.GONE
        }
    }
}
