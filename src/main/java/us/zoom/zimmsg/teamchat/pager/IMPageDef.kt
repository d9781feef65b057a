/*
 * Lists the chat pager's page kinds, each holding a PageInfo that wraps one subpage factory
 * instance created when the enum initializes. Tab keys are resolved through IMPageDefRegistry's
 * map, not through enum names, so a key is found only if the registry maps it, and a missing key
 * yields null.
 */
package us.zoom.zimmsg.teamchat.pager

import us.zoom.proguard.AllSubpageFactory
import us.zoom.proguard.AppsSubpageFactory
import us.zoom.proguard.BookmarksSubpageFactory
import us.zoom.proguard.ChannelsSubpageFactory
import us.zoom.proguard.DmsSubpageFactory
import us.zoom.proguard.DraftsSubpageFactory
import us.zoom.proguard.ExternalSubpageFactory
import us.zoom.proguard.FilesSubpageFactory
import us.zoom.proguard.FoldersSubpageFactory
import us.zoom.proguard.IMPageDefRegistry
import us.zoom.proguard.MeetingChatsSubpageFactory
import us.zoom.proguard.MentionsSubpageFactory
import us.zoom.proguard.MoreSubpageFactory
import us.zoom.proguard.PageInfo
import us.zoom.proguard.RemindersSubpageFactory
import us.zoom.proguard.SentSubpageFactory
import us.zoom.proguard.SharedSpacesSubpageFactory
import us.zoom.proguard.StarredSubpageFactory

/**
 * The pageInfo backing field is marked transient, so serializers that honor that flag leave it
 * out.
 */
enum class IMPageDef(
    @field:Transient val pageInfo: PageInfo,
) {
    PAGE_ALL(PageInfo(AllSubpageFactory())),
    PAGE_MENTIONS(PageInfo(MentionsSubpageFactory())),
    PAGE_DMs(PageInfo(DmsSubpageFactory())),
    PAGE_CHANNELS(PageInfo(ChannelsSubpageFactory())),
    PAGE_MEETING_CHATS(PageInfo(MeetingChatsSubpageFactory())),
    PAGE_SHARED_SPACES(PageInfo(SharedSpacesSubpageFactory())),
    PAGE_STARRED(PageInfo(StarredSubpageFactory())),
    PAGE_FOLDERS(PageInfo(FoldersSubpageFactory())),
    PAGE_APPS(PageInfo(AppsSubpageFactory())),
    PAGE_DRAFTS(PageInfo(DraftsSubpageFactory())),
    PAGE_SENT(PageInfo(SentSubpageFactory())),
    PAGE_BOOKMARKS(PageInfo(BookmarksSubpageFactory())),
    PAGE_FILES(PageInfo(FilesSubpageFactory())),
    PAGE_REMINDERS(PageInfo(RemindersSubpageFactory())),
    PAGE_EXTERNAL(PageInfo(ExternalSubpageFactory())),
    PAGE_MORE(PageInfo(MoreSubpageFactory()))
    ;

    companion object {
        fun findPageFactory(tabKey: String): SubpageFactory? {
            // The cast lets a null lookup through, but a map value that is not an IMPageDef throws
            // ClassCastException; a missing key returns null before the factory is read.
            val imPageDef = IMPageDefRegistry.getPageDefs()[tabKey] as IMPageDef? ?: return null
            return imPageDef.pageInfo?.getFactory()
        }

        /**
         * Does the same registry lookup as findPageFactory but returns the definition itself.
         */
        fun findPage(tabKey: String): IMPageDef? {
            return IMPageDefRegistry.getPageDefs()[tabKey] as IMPageDef?
        }
    }
}
