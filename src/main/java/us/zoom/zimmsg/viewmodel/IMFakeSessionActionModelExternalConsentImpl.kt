/*
 * Supplies the consent screen's texts and actions as a ViewModel by handing every
 * FakeSessionActionModel call to one private Model. setData fills that model's session, chat and
 * account names. The model replaces the titles and button texts and handles Decline by asking the
 * core to drop the user from the group's pending contacts.
 */
package us.zoom.zimmsg.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import us.zoom.proguard.FakeSessionActionModel
import us.zoom.proguard.FakeSessionActionModelImpl
import us.zoom.proguard.MessengerInstance
import us.zoom.videomeetings.R

/**
 * A channel of another organisation that the user was added to and must consent to join: Agree opens it, Decline
 * takes the user out of its pending members (the page closes when the core removes them).
 */
class IMFakeSessionActionModelExternalConsentImpl private constructor(private val model: Model) : ViewModel(),
    FakeSessionActionModel by model {

    /**
     * The public no-argument constructor allows ordinary ViewModel creation, and the private one
     * keeps the Model, so setData and the delegated calls reach the same instance.
     */
    constructor() : this(Model())

    fun setData(sessionId: String?, chatName: String?, accountName: String?) = model.setData(sessionId, chatName, accountName)

    /**
     * The Model starts with all three values null; setData must run before its values are read.
     */
    private class Model : FakeSessionActionModelImpl(null, null, null) {
        fun setData(sessionId: String?, chatName: String?, accountName: String?) {
            this.sessionId = sessionId
            this.chatName = chatName
            this.accountName = accountName
        }

        override fun getHintTitle(context: Context): CharSequence? =
            context.getString(R.string.zm_im_invite_link_join_consent_title_858973)

        override fun getHintText(messengerInst: MessengerInstance, context: Context): CharSequence? =
            context.getString(R.string.zm_im_invite_link_join_consent_description_858973)

        override fun getPositiveButtonText(context: Context): CharSequence? = context.getString(R.string.zm_btn_agree_and_join_307959)

        override fun getNegativeButtonText(context: Context): CharSequence? = context.getString(R.string.zm_btn_decline)

        override fun handleNegativeClick(messengerInst: MessengerInstance, onClose: () -> Unit) {
            val messenger = messengerInst.getZoomMessenger()
            val myJid = messenger?.getMyself()?.getJid()
            val groupId = sessionId
            // onClose runs only when the removal cannot be asked for or is refused; when it is
            // accepted, the page is left open.
            if (messenger == null || myJid == null || groupId == null || !messenger.removePendingContactsFromGroup(groupId, listOf(myJid))) {
                onClose()
            }
        }
    }
}
