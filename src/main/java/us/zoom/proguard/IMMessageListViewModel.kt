package us.zoom.proguard

/** The filter of a team chat message list page (mentions): whether it shows only unread messages. */
abstract class IMMessageListViewModel : FilterViewModel2<ChatMessageItem>() {
    abstract fun isUnreadFilterOn(): Boolean
}
