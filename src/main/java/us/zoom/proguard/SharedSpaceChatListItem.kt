package us.zoom.proguard

/** A chat list row that belongs to a shared space: the space it was handed (its menu opens the space's chat, members and channels). */
class SharedSpaceChatListItem(
    messengerInst: MessengerInstance,
    navContext: NavContext,
    private val sharedSpace: SharedSpaceTarget?
) : ChatListItem2(messengerInst, navContext) {
    fun getSharedSpace(): SharedSpaceTarget? = sharedSpace
}
