/*
 * Meeting variant of the share-invite dialog. It supplies the meeting chat option, messenger and
 * navigation instances, and swaps in a meeting reaction emoji layout. newInstance packs the
 * session id, link id and ttl into the fragment arguments, and setupViews inflates the emoji stub
 * and records the panel view in emojiPanelView.
 */
package us.zoom.zmeetingmsg.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.fragment.ShareInviteDialog
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

class MeetShareInviteDialog : ShareInviteDialog() {
    companion object {

        /**
         * Null ids are put into the bundle as null entries, and ttl is always stored. The declared
         * return type is the base dialog, though the object is a MeetShareInviteDialog.
         */
        fun newInstance(sessionId: String?, linkId: String?, ttl: Long): ShareInviteDialog {
            val args = Bundle().apply {
                putString("session_id", sessionId)
                putString("link_id", linkId)
                putLong("ttl", ttl)
            }
            return MeetShareInviteDialog().apply {
                arguments = args
            }
        }
    }

    override fun getChatOption(): ChatOption = ChatOptionProvider.getChatOption()

    override fun getMessengerInst(): MessengerInstance = MeetingMessengerHolder.getInstance()

    override fun getNavContext(): NavContext = NavContextProvider.getNavContext()

    /**
     * Returns null while the fragment is not added, so no builder is made for a detached dialog.
     * The ttl argument is not used here.
     */
    override fun createContextMenu(context: Context, ttl: Long?): ReactionContextMenuDialog.Builder? =
            takeIf { isAdded }?.run { ReactionContextMenuDialog.Builder(context) }

    override fun setupViews(view: View) {
        val stub = view.findViewById<ViewStub>(R.id.emoji_panel_view_stub)
        // The stub is inflated only if it exists and DisplayUtils.canInflate allows it. Otherwise
        // emojiPanelView is left as it was.
        if (stub != null && DisplayUtils.canInflate(stub)) {
            stub.layoutResource = R.layout.zm_meet_reaction_emoji_panel_view
            // The listener is registered before inflate(), so emojiPanelView is assigned during
            // inflation.
            stub.setOnInflateListener { _, inflated ->
                emojiPanelView = inflated.findViewById<CommonIEmojiPanelView>(R.id.reaction_emoji_panel_view)
            }
            stub.inflate()
        } else {
            com.google.android.gms.internal.mlkit_common.a.w("can not Inflate")
        }
    }

    override fun updateContent(){

    }
}
