package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MMNewCloudContactFragment
import us.zoom.zimmsg.contacts.MMNewPersonalContactFragment
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.SimpleContextMenuDialog

/**
 * Saves a phone number as a contact. The callers pass the targets that can take the number:
 * 1000 a cloud contact, 1001 a personal contact, 1002 the device's phone book. One target opens
 * at once; several are offered in a sheet first.
 */
object ContactActions {
    private const val TAG = "ContactActions"

    /** Creates a new contact holding the number. */
    @JvmStatic
    fun showCreateContact(context: Context?, targets: List<Int?>, number: String?) {
        showTargets(context, targets, number, false)
    }

    /** Adds the number to a contact that already exists. */
    @JvmStatic
    fun showAddToContact(context: Context?, targets: List<Int?>, number: String?) {
        showTargets(context, targets, number, true)
    }

    /**
     * Opens the device's contacts app with the number filled in: a new contact, or (toExisting)
     * the app's pick-a-contact-to-add-to screen.
     */
    @JvmStatic
    fun addToPhoneContacts(activity: Activity?, number: String?, toExisting: Boolean) {
        if (activity == null) {
            return
        }
        val intent = if (toExisting) {
            Intent(Intent.ACTION_INSERT_OR_EDIT).setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE)
        } else {
            Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
        }
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            Logger2.e(TAG, e, "addToPhoneContacts: no contacts app")
        }
    }

    /** Opens the one-to-one chat with the contact. */
    @JvmStatic
    fun openChat(activity: Activity?, info: ZmBuddyMetaInfo?) {
        val jid = info?.jid
        if (activity == null || jid.isNullOrEmpty()) {
            return
        }
        ChatNavigator.openSession(jid)
    }

    /** Invites the contact (its chat jid) to the meeting in progress. */
    @JvmStatic
    fun startMeeting(context: Context?, jid: String?) {
        if (context == null || jid.isNullOrEmpty()) {
            return
        }
        val meeting = ServiceLocator2.getInstance().getService(IMainService::class.java)
            ?.activeMeetingItem as? MeetingInfoProtos.MeetingInfoProto ?: return
        val ret = ZmMessageSDKMgr.getMessageProvider().getMessengerApi()
            .inviteToMeeting(jid, meeting.topic, meeting.meetingNumber)
        Logger2.info(TAG, "startMeeting: invite %s to %d, result %d", jid, meeting.meetingNumber, ret)
    }

    /** Whether the account hides the call detail page (a call history row then opens none). */
    @JvmStatic
    fun isPhoneDetailDisabled(): Boolean =
        ZoomMessengerHolder.getInstance().zoomMessenger?.isPhoneDetailDisabled() == true

    /** A personal contact id or buddy jid qualified with the account's domain ("p1" -> "p1@dom"). */
    @JvmStatic
    fun normalizeJid(id: String?): String? {
        if (StringUtils.isEmpty(id)) {
            return id
        }
        val domain = ZoomMessengerHolder.getInstance().zoomMessenger?.xmppDomain
        if (domain.isNullOrEmpty() || id!!.endsWith(domain)) {
            return id
        }
        return "$id@$domain"
    }

    private fun showTargets(context: Context?, targets: List<Int?>, number: String?, toExisting: Boolean) {
        val activity = context as? ZMActivity ?: return
        val types = targets.filterNotNull()
        if (types.isEmpty()) {
            return
        }
        if (types.size == 1) {
            open(activity, types[0], number, toExisting)
            return
        }
        val adapter = BaseListAdapter2<ChatAppInfo2>(activity)
        for (type in types) {
            adapter.add(ChatAppInfo2(activity.getString(targetLabel(type)), type))
        }
        val dialog = SimpleContextMenuDialog.builder(activity)
            .setAdapter(adapter, object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    val item = adapter.getItem(position) ?: return
                    open(activity, item.action, number, toExisting)
                }
            })
            .build()
        dialog.show(activity.supportFragmentManager, SimpleContextMenuDialog::class.java.name)
    }

    private fun targetLabel(type: Int): Int = when (type) {
        1000 -> R.string.zm_contact_target_cloud_836058
        1001 -> R.string.zm_contact_target_personal_836058
        else -> R.string.zm_contact_target_phone_book_836058
    }

    private fun open(activity: ZMActivity, type: Int, number: String?, toExisting: Boolean) {
        when (type) {
            1000 -> if (!toExisting) MMNewCloudContactFragment.showFromActivity(activity, number)
            1001 -> if (!toExisting) MMNewPersonalContactFragment.showInActivity(activity, number)
            1002 -> addToPhoneContacts(activity, number, toExisting)
        }
    }
}
