/*
 * Abstract base for a reaction context-menu dialog. onCreate copies the session id, link id and
 * ttl from the arguments into companion-level fields, then applies the menu builder that the
 * subclass returns from createContextMenu.
 */
package us.zoom.zmsg.fragment

import android.content.Context
import android.os.Bundle
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

abstract class ShareInviteDialog : ReactionContextMenuDialog() {

    companion object {
        const val KEY_SESSION_ID = "session_id"
        const val KEY_LINK_ID = "link_id"
        const val KEY_TTL = "ttl"

        /**
         * These values live in the companion, so all instances share one copy. Each onCreate
         * overwrites them, and the static getters return the latest values.
         */
        private var sessionId: String? = null
        private var linkId: String? = null
        private var ttl: Long? = null

        fun getLinkId(): String? = linkId

        fun setLinkId(linkId: String?) {
            ShareInviteDialog.linkId = linkId
        }

        fun getSessionId(): String? = sessionId

        fun setSessionId(sessionId: String?) {
            ShareInviteDialog.sessionId = sessionId
        }

        fun getTtl(): Long? = ttl

        fun setTtl(ttl: Long?) {
            ShareInviteDialog.ttl = ttl
        }
    }

    /**
     * Returning null makes onCreate skip applyBuilder.
     */
    abstract fun createContextMenu(ctx: Context, ttl: Long?): Builder?
    abstract fun updateContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sessionId = arguments?.getString(KEY_SESSION_ID)
        linkId = arguments?.getString(KEY_LINK_ID)
        // Bundle.getLong returns 0 when the key is missing. ttl is null only when arguments itself
        // is null.
        ttl = arguments?.getLong(KEY_TTL)

        val ctx = requireContext()

        val builder = createContextMenu(ctx, ttl) ?: return
        applyBuilder(builder)
    }
}
