package us.zoom.proguard

/** When a chat's invite link may be offered to the user. */
class ShareLinkHelper {
    companion object {
        /** The account lets chats and channels be joined through a shared invite link. */
        fun isShareInviteLinkEnabled(inst: MessengerInstance): Boolean =
            inst.getZoomMessenger()?.isEnableShareInviteLink() ?: false

        /**
         * "Invite by link" shows while adding members to an existing group, when the invite-link feature and the
         * account allow it, the group lets its members make share links (or the user owns or co-runs it within the
         * owner's organization), and whoever joins by the link may be added: external users allowed, not reserved
         * to the account admins.
         */
        fun canShowInviteByLink(
            inst: MessengerInstance,
            groupId: String?,
            isGroup: Boolean,
            inviteLinkFeatureOn: Boolean,
            canMakeShareLink: Boolean,
            ownerOrSubAdmin: Boolean,
            sameOrgWithOwner: Boolean,
            canAddExternalUsers: Boolean,
            onlyAccountAdminCanAddExternal: Boolean
        ): Boolean {
            if (groupId.isNullOrEmpty() || !isGroup || !inviteLinkFeatureOn || !isShareInviteLinkEnabled(inst)) {
                return false
            }
            val mayShare = canMakeShareLink || (ownerOrSubAdmin && sameOrgWithOwner)
            return mayShare && canAddExternalUsers && !onlyAccountAdminCanAddExternal
        }
    }
}
