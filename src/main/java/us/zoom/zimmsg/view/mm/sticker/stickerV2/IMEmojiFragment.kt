/*
 * Gives the shared emoji fragment its chat option, messenger and navigation context, and builds
 * the panel it shows. onContextReady picks a layout from isChatEmojiEnabled and stores an
 * uninflated ViewStub in mViewStub. onPanelInflated later receives the inflated view, keeps it in
 * the field for the same mode and then calls show(). Both methods branch on the same flag, so the
 * inflated view is expected to match the layout chosen earlier.
 */
package us.zoom.zimmsg.view.mm.sticker.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewStub
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.NavContext
import us.zoom.proguard.MessengerInstance
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView
import us.zoom.zmsg.view.mm.sticker.stickerV2.EmojiFragment

class IMEmojiFragment : EmojiFragment() {

    /**
     * The three overrides point the base class at the instances returned by getInstance(). This
     * class keeps no state of its own for them.
     */
    override fun getChatOption(): ChatOption =
        ChatOptionImpl.getInstance()

    override fun getMessengerInst(): MessengerInstance =
        ZoomMessengerHolder.getInstance()

    override fun getNavContext(): NavContext =
        ChatInputFactory.getInstance()

    override fun onContextReady(context: Context) {
        // Reaction sample view or the full emoji panel, depending on the mode
        val viewStub = ViewStub(context, if (isChatEmojiEnabled) {
            R.layout.zm_reaction_emoji_sample_view_stub
        } else {
            R.layout.zm_im_emoji_panel_view
        }).apply {
            // Width always fills the parent. Height is whatever windowMode returns.
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, windowMode)
        }
        // The stub is stored here but not inflated.
        mViewStub = viewStub
    }

    override fun onPanelInflated(inflatedView: View) {
        if (isChatEmojiEnabled) {
            // This is an unchecked cast. In reaction mode the inflated root itself must be the
            // sample view, or the cast throws ClassCastException.
            val reactionEmojiView: ReactionEmojiSampleView = inflatedView as ReactionEmojiSampleView
            this.reactionEmojiView = reactionEmojiView
            reactionEmojiView?.init(messengerInst, navContext.getNavigation())
        } else {
            // In panel mode the panel is looked up by id inside the inflated layout. If it is
            // absent, emojiPanelView becomes null and the listener call below is skipped.
            val commonIEmojiPanelView = inflatedView.findViewById<CommonIEmojiPanelView>(R.id.panelEmojiPanelView)
            emojiPanelView = commonIEmojiPanelView
            emojiPanelView?.setOnCommonEmojiClickListener(this)
        }
        // Runs after either branch, so show() is called only once the view field for the current
        // mode has been set.
        show()
    }

}
