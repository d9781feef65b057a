/*
 * Pairs sixteen tab keys with page definitions, in one fixed map. Each key comes from the tab
 * definition's own tabKey(), so changing a key there moves its entry here without edits. A key
 * that is absent from the map gets null on lookup.
 */
package us.zoom.proguard

import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** The team chat tabs' page definitions by tab key (MMCLTabItemDef's keys). */
object IMPageDefRegistry {
    /**
     * The map is built by lazy on the first getPageDefs call and then kept. Kotlin's default lazy
     * is synchronized, so concurrent first calls still build it only once.
     */
    private val defs: Map<String, IMPageDef> by lazy {
        // If two tabKey() values ever matched, mapOf would keep only the later pair and one tab
        // would lose its page.
        mapOf(
            MMCLTabItemDef.ALL.tabKey() to IMPageDef.PAGE_ALL,
            MMCLTabItemDef.Mention.tabKey() to IMPageDef.PAGE_MENTIONS,
            MMCLTabItemDef.DIRECTION_MESSAGES.tabKey() to IMPageDef.PAGE_DMs,
            MMCLTabItemDef.CHANNELS.tabKey() to IMPageDef.PAGE_CHANNELS,
            MMCLTabItemDef.MEETING_CHATS.tabKey() to IMPageDef.PAGE_MEETING_CHATS,
            MMCLTabItemDef.SHARED_SPACES.tabKey() to IMPageDef.PAGE_SHARED_SPACES,
            MMCLTabItemDef.STARRED.tabKey() to IMPageDef.PAGE_STARRED,
            MMCLTabItemDef.FOLDERS.tabKey() to IMPageDef.PAGE_FOLDERS,
            MMCLTabItemDef.APPS.tabKey() to IMPageDef.PAGE_APPS,
            MMCLTabItemDef.DRAFTS.tabKey() to IMPageDef.PAGE_DRAFTS,
            MMCLTabItemDef.SENT.tabKey() to IMPageDef.PAGE_SENT,
            MMCLTabItemDef.BOOKMARKS.tabKey() to IMPageDef.PAGE_BOOKMARKS,
            MMCLTabItemDef.FILES.tabKey() to IMPageDef.PAGE_FILES,
            MMCLTabItemDef.REMINDERS.tabKey() to IMPageDef.PAGE_REMINDERS,
            MMCLTabItemDef.EXTERNAL.tabKey() to IMPageDef.PAGE_EXTERNAL,
            MMCLTabItemDef.MORE.tabKey() to IMPageDef.PAGE_MORE
        )
    }

    /**
     * Returns the same map instance on every call, with no copy made.
     */
    fun getPageDefs(): Map<String, IMPageDef> = defs
}
