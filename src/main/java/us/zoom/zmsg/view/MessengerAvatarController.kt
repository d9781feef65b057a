package us.zoom.zmsg.view

import android.content.Context
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.StatusInfo
import us.zoom.proguard.StatusProvider
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * The avatar of a contact, channel or group in the chat screens of one messenger: its presence badge
 * is the contact's presence as that messenger reports it.
 */
class MessengerAvatarController(
    context: Context,
    view: ZMPrismAvatarView,
    private val messengerInst: MessengerInstance
) : AvatarController(context, PrismAvatarHolder(view)) {

    override fun getStatusProvider(): StatusProvider = PresenceStatusProvider

    override fun getMessengerInst(): MessengerInstance = messengerInst

    /**
     * A person's presence: none for rooms, room devices, bots, e-mail-only contacts, pending requests and
     * deactivated or deleted accounts (unless forced), else the badge of the presence value.
     */
    object PresenceStatusProvider : StatusProvider {

        override fun createStatusInfo(context: Context, item: ZmBuddyMetaInfo?, forceShow: Boolean): StatusInfo {
            if (item == null) {
                return StatusInfo.NoPresence
            }
            val hidden = item.isZoomRoomContact || item.isRoomDevice || item.isRobot ||
                item.ismIsExtendEmailContact() || item.isPending || item.accountStatus != 0
            if (hidden && !forceShow) {
                return StatusInfo.NoPresence
            }
            return createStatusInfo(context, item.presence, item.presenceStatus)
        }

        override fun createStatusInfo(context: Context, presence: Int): StatusInfo {
            val status = PresenceStateView.toUserStatus(presence)
            return if (status.getIconRes() == 0) StatusInfo.NoPresence else StatusInfo.Presence(status)
        }

        override fun createStatusInfo(context: Context, presence: Int, presenceStatus: Int): StatusInfo =
            createStatusInfo(context, presence)
    }
}
