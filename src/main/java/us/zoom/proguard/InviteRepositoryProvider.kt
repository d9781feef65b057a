package us.zoom.proguard

/** Makes the invite-link data source of a messenger. */
class InviteRepositoryProvider {
    companion object {
        /** The provider, under the name the permission page uses (InviteRepositoryProvider.instance.create). */
        @JvmField
        val instance = this

        fun create(inst: MessengerInstance): InviteRepository = InviteRepository(inst)
    }
}

/** A messenger's invite links: whether the account shares them, and whether a chat has one. */
class InviteRepository(private val inst: MessengerInstance) {
    /** The account lets chats be joined through a shared invite link. */
    fun isInviteLinkFeatureOn(): Boolean = inst.getZoomMessenger()?.isEnableShareInviteLink() ?: false

    /** The chat's link may be shared now. */
    fun isLinkEnabled(groupId: String?): Boolean {
        if (groupId.isNullOrEmpty()) {
            return false
        }
        return inst.getZoomMessenger()?.getDeepLinkManager()?.isLinkingEnable(groupId, "", 0L) ?: false
    }
}
