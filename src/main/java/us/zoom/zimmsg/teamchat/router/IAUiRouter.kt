/*
 * Each entry pairs a page with a locator built from the drafts tab key followed by a page segment.
 */
package us.zoom.zimmsg.teamchat.router

import us.zoom.proguard.TeamChatEvent
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

enum class IAUiRouter(@Transient val pageLocator: TeamChatEvent) {
    SCHEDULED(pageLocator = TeamChatEvent().append(MMCLTabItemDef.DRAFTS.tabKey()).append("page_scheduled"));
}
