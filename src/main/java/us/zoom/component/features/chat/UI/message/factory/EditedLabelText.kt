package us.zoom.component.features.chat.UI.message.factory

import androidx.annotation.StringRes
import messenger.MessengerContextExt
import us.zoom.proguard.ChatMessageData
import us.zoom.proguard.EditedLabelState
import us.zoom.proguard.ZoomMessengerContext

object EditedLabelText {

    @JvmStatic
    @StringRes
    fun getEditedLabelRes(data: ChatMessageData): Int {
        val zmMessengerContext = ZoomMessengerContext

        var isSenderRobot = false
        val myself = MessengerContextExt.getMyself(zmMessengerContext)
        if (myself != null && myself.jid != data.senderJid) {
            isSenderRobot = zmMessengerContext.getMessenger().getBuddyManager().getBuddyByJid(data.senderJid)
                ?.isRobot ?: false
        }

        return MsgEditedLabelEnums.fromState(
            editedLabelState = EditedLabelState(
                isRobot = isSenderRobot,
                isNotEdited = data.editFlag == 0,
                messageSendTime = data.serverSideTime
            ),
            editTimeLimit = ChatMessageData.getEditTimeLimit(),
        )
    }

}
