/*
 * Hosts the meeting emoji picker, which is either a reaction sample view or a full emoji panel
 * depending on isChatEmojiEnabled. onContextReady prepares a ViewStub for the chosen layout in
 * mViewStub. onPanelInflated then wires the inflated view to the messenger and navigation, or to
 * this fragment as click listener, and calls show().
 */
package us.zoom.zmeetingmsg.view.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView
import us.zoom.zmsg.view.mm.sticker.stickerV2.EmojiFragment

class MeetingEmojiFragment : EmojiFragment() {

    /**
     * The layout stub is chosen by isChatEmojiEnabled. Width fills the parent and height is
     * taken from windowMode.
     */
    override fun onContextReady(context: Context) {
        val layoutId = if (isChatEmojiEnabled) R.layout.zm_reaction_emoji_sample_view_stub else R.layout.zm_meet_emoji_panel_view
        // The stub is created in code, so it carries its own LayoutParams, which the inflated view
        // receives in its place.
        val emojiPanelViewStub = ViewStub(context, layoutId).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    windowMode
            )
        }

        mViewStub = emojiPanelViewStub
    }

    /**
     * isChatEmojiEnabled must give the same result as in onContextReady, because the cast below
     * assumes the layout chosen there.
     */
    override fun onPanelInflated(inflatedView: View) {
        if (isChatEmojiEnabled) {
            reactionEmojiView = inflatedView as ReactionEmojiSampleView
            reactionEmojiView?.let {
                // The reaction view is given the meeting messenger and a navigation taken from
                // navContext before it is shown.
                it.init(messengerInst, navContext.getNavigation())
            }
        } else {
            // The panel is looked up by ID inside the inflated layout, so if that ID is absent
            // emojiPanelView stays null and no listener is set.
            emojiPanelView = inflatedView.findViewById<CommonIEmojiPanelView>(R.id.panelEmojiPanelView)
            emojiPanelView?.let {
                it.setOnCommonEmojiClickListener(this@MeetingEmojiFragment)
            }
        }

        show()
    }

    override fun getChatOption(): ChatOption {
        return ChatOptionProvider.getChatOption()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MeetingMessengerHolder.getInstance()
    }

    override fun getNavContext(): NavContext {
        return NavContextProvider.getNavContext()
    }
}
