/*
 * Lists every chat-list tab. Each entry wraps a TabDescriptor built from a key string, a name
 * string resource, a zero, an icon drawable, and a badge config named by the same key.
 * findByTabKey maps a key string back to its entry by comparing descriptor keys, and tabKey and
 * tabNameRes read fields from that descriptor. TabGroupHelper repeats the Reminders and External
 * keys as literal strings, so renaming either key here must be matched there.
 */
package us.zoom.zimmsg.teamchat.tab.def

import androidx.annotation.StringRes
import us.zoom.proguard.TabBadgeConfig
import us.zoom.proguard.TabDescriptor
import us.zoom.videomeetings.R

enum class MMCLTabItemDef(val tab: TabDescriptor) {
    /**
     * In every entry the badge config name equals the descriptor key.
     */
    ALL(TabDescriptor("All", R.string.zm_mm_cl_tab_item_all_868475, 0, R.drawable.zm_ic_cl_tab_all_custom, TabBadgeConfig("All", 0))),
    Mention(TabDescriptor("Mentions", R.string.zm_mm_cl_tab_item_mentions_868475, 0, R.drawable.zm_ic_cl_tab_mentions_custom, TabBadgeConfig("Mentions", 0))),
    DIRECTION_MESSAGES(TabDescriptor("DMs", R.string.zm_mm_cl_tab_item_direct_messages_1017557, 0, R.drawable.zm_ic_cl_tab_dms_custom, TabBadgeConfig("DMs", 0))),
    CHANNELS(TabDescriptor("Channels", R.string.zm_mm_cl_tab_item_channels_868475, 0, R.drawable.zm_ic_cl_tab_channels_custom, TabBadgeConfig("Channels", 0))),
    MEETING_CHATS(TabDescriptor("Meeting chats", R.string.zm_mm_cl_tab_item_meeting_chats_868475, 0, R.drawable.zm_ic_cl_tab_meeting_chats_custom, TabBadgeConfig("Meeting chats", 0))),
    SHARED_SPACES(TabDescriptor("Shared spaces", R.string.zm_mm_cl_tab_item_shared_spaces_868475, 0, R.drawable.zm_ic_cl_tab_shared_spaces_custom, TabBadgeConfig("Shared spaces", 0))),
    APPS(TabDescriptor("Apps", R.string.zm_mm_cl_tab_item_apps_868475, 0, R.drawable.zm_ic_cl_tab_apps_custom, TabBadgeConfig("Apps", 0))),
    STARRED(TabDescriptor("Starred", R.string.zm_mm_cl_tab_item_starred_868475, 0, R.drawable.zm_ic_cl_tab_starred_custom, TabBadgeConfig("Starred", 0))),

    FOLDERS(TabDescriptor("Folders", R.string.zm_mm_cl_tab_item_folders_868475, 0, R.drawable.zm_ic_cl_tab_folders_custom, TabBadgeConfig("Folders", 0))),
    DRAFTS(TabDescriptor("Drafts", R.string.zm_mm_cl_tab_item_drafts_868475, 0, R.drawable.zm_ic_cl_tab_drafts_custom, TabBadgeConfig("Drafts", 0))),
    SENT(TabDescriptor("Sent", R.string.zm_mm_cl_tab_item_sent_868475, 0, R.drawable.zm_ic_cl_tab_sent_custom, TabBadgeConfig("Sent", 0))),

    BOOKMARKS(TabDescriptor("Bookmarks", R.string.zm_mm_cl_tab_item_bookmarks_868475, 0, R.drawable.zm_ic_cl_tab_bookmarks_custom, TabBadgeConfig("Bookmarks", 0))),
    FILES(TabDescriptor("Files", R.string.zm_mm_cl_tab_item_files_868475, 0, R.drawable.zm_ic_cl_tab_files_custom, TabBadgeConfig("Files", 0))),
    REMINDERS(TabDescriptor("Reminders", R.string.zm_mm_cl_tab_item_reminders_868475, 0, R.drawable.zm_ic_cl_tab_reminders_custom, TabBadgeConfig("Reminders", 0))),
    EXTERNAL(TabDescriptor("External", R.string.zm_mm_cl_tab_item_external_868475, 0, R.drawable.zm_ic_cl_tab_external_custom, TabBadgeConfig("External", 0))),
    /**
     * MORE reuses the More group's title resource as its name and passes 0 instead of an icon
     * drawable.
     */
    MORE(TabDescriptor("More", R.string.zm_cl_customize_tab_order_more_bar_868475, 0, 0, TabBadgeConfig("More", 0)));
    companion object {
        /**
         * Scans entries in declaration order and returns the first whose key matches exactly. The
         * match is case-sensitive, so "DMs" returns DIRECTION_MESSAGES while "dms" returns null.
         */
        fun findByTabKey(tabKey: String): MMCLTabItemDef? {
            return entries.find { tabKey == it.tab.key }
        }
    }

    fun tabKey(): String = tab.key

    @StringRes
    fun tabNameRes(): Int = tab.nameRes
}
