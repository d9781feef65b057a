/*
 * Floating reaction view that connects the app's emoji data and custom-emoji loader to the base
 * ZmFloatingReactionView. createCustomReactionHandler returns a callback that looks up a unicode
 * emoji string in EmojiParseHandler's char cache map and returns its name or output code. The map
 * is keyed first by the string's first char and then by the full string. A custom reaction is
 * shown by asking MeetingMessengerHolder's custom emoji manager to create file info, then loading
 * the image into the given ImageView; the view's visibility follows the load result.
 * createItemView returns a new ZmOldFloatingReactionItemView on each call.
 */
package com.belrozo.videobox.confapp.meeting.reaction.floating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.belrozo.videobox.emoji.EmojiParseHandler
import us.zoom.component.businessline.meeting.feature.reaction.floating.director.ZmFloatingReactionDirector
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionItemView
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView
import us.zoom.proguard.CustomEmojiLoader
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder

class ZmOldFloatingReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZmFloatingReactionView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "ZmOldFloatingReactionView"
    }

    /**
     * A new callback is built on each call and holds no state, so every lookup goes back to the
     * EmojiParseHandler singleton.
     */
    override fun createCustomReactionHandler(): ZmFloatingReactionDirector.EmojiCallback {
        return object : ZmFloatingReactionDirector.EmojiCallback {
            override fun getEmojiNameByUnicode(unicode: String): String? {
                // An empty string has no first char to index the group map, so the method returns
                // null before unicode[0] would throw.
                if (unicode.isEmpty()) {
                    return null
                }

                val dataHelper = EmojiParseHandler.getInstance()
                val groupMap = dataHelper.getEmojiCharCacheMap()

                // The lookup has two steps: the first char picks a group, then the full string
                // must be a key in that group's emoji map. A miss at either step returns null, so
                // a string sharing a first char with a known emoji but otherwise unknown still
                // gives null.
                val emojiGroup = groupMap[unicode[0]] ?: return null
                val emojiInfo = emojiGroup.getEmojiMap()[unicode] ?: return null

                return emojiInfo.name
            }

            override fun getEmojiOutputByUnicode(unicode: String): CharSequence? {
                if (unicode.isEmpty()) {
                    return null
                }

                val dataHelper = EmojiParseHandler.getInstance()
                val groupMap = dataHelper.getEmojiCharCacheMap()

                // This is the same two-step lookup as getEmojiNameByUnicode, but it returns the
                // entry's code instead of its name.
                val emojiGroup = groupMap[unicode[0]] ?: return null
                val emojiInfo = emojiGroup.getEmojiMap()[unicode] ?: return null

                return emojiInfo.code
            }

            override fun isEmojiInstalled(): Boolean {
                return EmojiParseHandler.getInstance().isEmojiLoaded()
            }

            override fun onDisplayCustomReaction(imageView: ImageView, fileID: String) {
                val messengerInstance = MeetingMessengerHolder.getInstance()
                val customEmojiMgr = messengerInstance.getCustomEmojiMgr()
                // With no custom emoji manager, nothing is loaded and the ImageView keeps whatever
                // visibility it already had.
                if (customEmojiMgr != null) {
                    customEmojiMgr.createCustomEmojiFileInfoByFileID(fileID)
                    CustomEmojiLoader.load(
                        MeetingMessengerHolder.getInstance(),
                        imageView,
                        fileID,
                        object : CustomEmojiLoader.LoadCallback {
                            // A failed load hides the image; a repeated request or a successful
                            // load shows it.
                            override fun onError(resultCode: Int) {
                                imageView.visibility = View.GONE
                            }

                            override fun onSameRequest() {
                                imageView.visibility = View.VISIBLE
                            }

                            override fun onSuccess(localPath: String) {
                                imageView.visibility = View.VISIBLE
                            }
                        }
                    )
                }
            }
        }
    }

    override fun createItemView(): ZmFloatingReactionItemView {
        return ZmOldFloatingReactionItemView(context = context)
    }

}
