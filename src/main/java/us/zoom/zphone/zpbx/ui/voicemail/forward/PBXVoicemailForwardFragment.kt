/*
 * Lets the user forward one voicemail or one chat mail message to chosen recipients, either as a
 * full activity page or inside a container dialog. The companion methods pack the id, share type,
 * source contact and group id into arguments. onCreate reads them and registers listeners, and
 * onViewCreated binds the views and fills the header for the share type. Picker results from
 * either picker reach onActivityResult under request code 1000 and replace the recipient list.
 * Sharing goes to BlockNumberManager or CmmChatMailManager, and outcomes come back through
 * onShareResponse or onShareFailed. A maskPiiFlag of 1 blocks both picking and sharing.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.AvatarView
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BlockNumberManager
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ShareRecipient
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.PresenceStateView
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailContactSelectFragment

/**
 * One click handler serves the cancel, share, share-with and private rows; onViewCreated registers
 * it on each of them.
 */
class PBXVoicemailForwardFragment : ZMDialogFragment(), android.view.View.OnClickListener {
    private lateinit var cancelButton: Button
    private lateinit var shareButton: Button
    private lateinit var shareWithView: View
    private lateinit var privateView: View
    private lateinit var avatarView: AvatarView
    private lateinit var presenceStateView: PresenceStateView
    private var alertLayout: LinearLayout? = null
    private lateinit var userNameView: TextView
    private lateinit var recordDetailView: TextView
    private lateinit var selectedNumView: TextView
    private lateinit var privateCheckedView: ZMCheckedTextView

    /**
     * Only "arg_share_voicemail" and "arg_share_chatmail" lead anywhere. With any other value the
     * header stays unfilled and the share button does nothing.
     */
    private var shareType: String = "arg_share_voicemail"
    /**
     * Stays empty unless a group id was passed. It is read only to look up the chat mail session.
     */
    private var chatMailGroupId: String = ""
    private var voicemailId: String = ""
    
    /**
     * Every check compares with 1, so 0, null and any other value count as unmasked. On the
     * voicemail path only PartialInfoSink changes it. On the chat mail path refreshChatMailHeader
     * copies it from the message.
     */
    private var maskPiiFlag: Int? = 0
    /**
     * A single instance, so onDestroy removes the same object that onCreate added.
     */
    private val sinkListener = PartialInfoSink()

    /**
     * Null until a picker returns. Each picker result replaces the whole list, while
     * removeNoPermissionUsers edits it in place.
     */
    private var recipients: ArrayList<ShareRecipient>? = null

    companion object {
        private const val TAG = "PBXVoicemailForwardFragment"

        @JvmStatic
        @JvmOverloads
        fun show(
            fragment: Fragment,
            voicemailId: String?,
            contact: ZmBuddyMetaInfo?,
            shareType: String = "arg_share_voicemail",
            chatMailGroupId: String? = null
        ) {
            // An empty or null id launches nothing. showAsDialog has no such check and leaves it
            // to onCreate, which dismisses itself.
            if (voicemailId.isNullOrEmpty()) return
            val bundle = Bundle()
            bundle.putString("arg_voicemail_id", voicemailId)
            bundle.putSerializable("arg_voicemail_from_contact", contact)
            bundle.putString("arg_type", shareType)
            // Stored as an empty string rather than null, so onCreate always reads a value.
            bundle.putString("arg_chatmail_group_id", chatMailGroupId ?: "")
            SimpleActivity.show(fragment, PBXVoicemailForwardFragment::class.java.name, bundle, 0)
        }

        @JvmStatic
        @JvmOverloads
        fun showAsDialog(
            fragmentManager: FragmentManager?,
            voicemailId: String?,
            contact: ZmBuddyMetaInfo?,
            shareType: String = "arg_share_voicemail",
            chatMailGroupId: String? = null
        ) {
            val bundle = Bundle()
            bundle.putString("arg_voicemail_id", voicemailId)
            bundle.putSerializable("arg_voicemail_from_contact", contact)
            bundle.putString("arg_type", shareType)
            bundle.putString("arg_chatmail_group_id", chatMailGroupId ?: "")
            // The fragment is hosted inside a ZmContainerDialogFragment, which is the case
            // dismissSelf handles by popping or dismissing the container.
            ZmContainerDialogFragment.show(fragmentManager, PBXVoicemailForwardFragment::class.java.name, bundle)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or any other request code leaves the current selection unchanged.
        if (resultCode != android.app.Activity.RESULT_OK || requestCode != 1000) return
        val isChatMailType = shareType == "arg_share_chatmail"
        if (isChatMailType) {
            // The chat mail picker returns plain strings, which are wrapped as ShareRecipient. If
            // the extra is missing, the old list is kept.
            val contacts = data?.getStringArrayListExtra("voicemail_forward_contacts")
            if (contacts != null) {
                val list = ArrayList<ShareRecipient>()
                for (phone in contacts) {
                    list.add(ShareRecipient(phone))
                }
                recipients = list
            }
        } else {
            // On this path a missing extra sets recipients to null, which updateSelectionUi shows
            // as nothing selected.
            recipients = data?.getParcelableArrayListExtra("args_share_recipient_list")
        }
        updateSelectionUi()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                dismissSelf()
            }
            R.id.btnShare -> {
                submitShare()
            }
            R.id.shareWithClickView -> {
                // While details are masked, the picker cannot be opened.
                if (maskPiiFlag == 1) return

                if (shareType == "arg_share_chatmail") {
                    // The current selection is passed as plain strings so the picker opens with
                    // them preselected.
                    val currentSelected = recipients?.map { it.recipient }.orEmpty()
                    chatMailPickerFm()?.let {
                        PBXChatMailContactSelectFragment.showWithPreselected(it, currentSelected)
                    }
                } else {
                    // On tablets the picker is shown from the parent fragment and given
                    // fragmentResultTargetId, the id registered in onCreate. On phones this
                    // fragment is the target. Both use request code 1000, which is what
                    // onActivityResult accepts.
                    if (ZmDeviceUtils.isTabletNew(context)) {
                        parentFragment?.let {
                            PBXVoicemailForwardSelectFragment
                                .showInFragment(it, "arg_share_voicemail", fragmentResultTargetId, recipients, 1000)
                        }
                    } else {
                        PBXVoicemailForwardSelectFragment
                            .show(this, "arg_share_voicemail", recipients, 1000)
                    }
                }
            }
            R.id.privateClickView -> {
                // The flag is only read when a share is submitted.
                privateCheckedView.isChecked = !privateCheckedView.isChecked
            }
        }
    }

    // On tablets the chat mail picker goes into the parent's child fragment manager. On phones it
    // goes into this fragment's own manager.
    private fun chatMailPickerFm(): FragmentManager? = if (ZmDeviceUtils.isTabletNew(context)) {
        parentFragment?.childFragmentManager
    } else {
        childFragmentManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = arguments?.getString("arg_voicemail_id")
        // With no id the fragment dismisses itself and returns before any listener or result
        // registration.
        if (id.isNullOrEmpty()) {
            dismissSelf()
            return
        }
        voicemailId = id
        shareType = arguments?.getString("arg_type") ?: "arg_share_voicemail"
        chatMailGroupId = arguments?.getString("arg_chatmail_group_id") ?: ""

        // Paired with the removal in onDestroy.
        BlockNumberManager.getInstance().addListener(sinkListener)

        FragmentResultHelper.register(this, fragmentResultTargetId)
        // The chat mail picker returns its contacts as a fragment result. They are repacked into
        // an Intent and passed to onActivityResult under request code 1000 and RESULT_OK, so both
        // picker paths share one handler.
        // The result is listened for in the manager the chat mail picker is shown in.
        (chatMailPickerFm() ?: childFragmentManager).setFragmentResultListener("voicemail_forward_contacts", this) { _, bundle ->
            val contacts = bundle.getStringArrayList("voicemail_forward_contacts")
            val result = Intent()
            result.putStringArrayListExtra("voicemail_forward_contacts", contacts)
            // onActivityResult uses this list only when shareType is chat mail. The voicemail path
            // reads a different extra, which this Intent does not carry.
            @Suppress("DEPRECATION")
            onActivityResult(1000, android.app.Activity.RESULT_OK, result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_forward, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        BlockNumberManager.getInstance().removeListener(sinkListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! requires the layout to contain every one of these ids, or view creation throws.
        cancelButton = view.findViewById(R.id.btnCancel)!!
        cancelButton.setOnClickListener(this)
        shareButton = view.findViewById(R.id.btnShare)!!
        shareButton.setOnClickListener(this)
        shareWithView = view.findViewById(R.id.shareWithClickView)!!
        shareWithView.setOnClickListener(this)
        privateView = view.findViewById(R.id.privateClickView)!!
        privateView.setOnClickListener(this)
        avatarView = view.findViewById(R.id.avatarView)!!
        presenceStateView = view.findViewById(R.id.imgPresence)!!
        userNameView = view.findViewById(R.id.userName)!!
        recordDetailView = view.findViewById(R.id.recordDetail)!!
        selectedNumView = view.findViewById(R.id.selectedNum)!!
        privateCheckedView = view.findViewById(R.id.chkPrivate)!!
        alertLayout = view.findViewById(R.id.linAlert)!!

        // Any other share type leaves the avatar, name and detail rows as the layout defines them.
        if (shareType == "arg_share_voicemail") {
            refreshVoicemailHeader()
        } else if (shareType == "arg_share_chatmail") {
            refreshChatMailHeader()
        }
        // On first show recipients is null, so this disables share and shows the none text.
        updateSelectionUi()
    }

    fun onShareResponse(voicemailId: String?, errorCode: Int, memberList: PhoneProtos.CmmPbxShareMemberList?) {
        // Passing false here re-enables the controls that shareVoicemail disabled.
        setSharingEnabled(false)
        // Without a ZMActivity host no dialog is shown, though the controls are still re-enabled.
        val activity = activity as? ZMActivity ?: return
        var title: String
        var msg: String
        var okBtnText: Int
        var okListener: DialogInterface.OnClickListener

        // Error code 2 gets a dialog whose OK button drops the rejected recipients and refreshes
        // the count. Every other code gets a plain failure dialog.
        if (errorCode == 2) {
            title = getString(R.string.zm_pbx_voicemail_forward_permission_failed_title_330349)
            msg = getString(R.string.zm_pbx_voicemail_forward_permission_failed_msg_330349)
            okBtnText = R.string.zm_pbx_voicemail_forward_permission_failed_remove_330349
            okListener = DialogInterface.OnClickListener { _, _ ->
                removeNoPermissionUsers(memberList)
                updateSelectionUi()
            }
        } else {
            title = getString(R.string.zm_pbx_voicemail_forward_failed_title_330349)
            // The message names the sender when the voicemail is still known, and otherwise shows
            // the raw voicemail id.
            var voicemailName = voicemailId
            val voicemail = BlockNumberManager.getInstance().getVoicemailItem(voicemailId)
            if (voicemail != null) {
                val fromName = voicemail.getFromUserName()
                if (fromName != null) {
                    voicemailName = fromName
                }
            }
            msg = getString(R.string.zm_pbx_voicemail_forward_failed_msg_330349, voicemailName, Integer.valueOf(errorCode))
            okBtnText = R.string.zm_btn_ok
            okListener = DialogInterface.OnClickListener { _, _ -> }
        }
        DialogUtils.showSimpleDialog(activity, title, msg, okBtnText, R.string.zm_btn_cancel, okListener)
    }

    // Drops selected recipients whose share status is not 1.
    private fun removeNoPermissionUsers(list: PhoneProtos.CmmPbxShareMemberList?) {
        // Returns with nothing changed if either the response list or the selection is absent.
        if (list == null || recipients == null) return
        val recipientCount = list.recipientMembersCount
        for (i in 0 until recipientCount) {
            val member = list.getRecipientMembers(i)
            val recipient = member?.recipient
            if (recipient == null) continue
            // Example: a member with recipient "12345" and status 2 removes a selected entry
            // "12345@domain", because getUserPart gives "12345" and the comparison ignores case.
            val status = member.status.toInt()
            Logger2.e(TAG, "[removeNoPermissionUser] name= ${member.name}, status= $status")
            if (status == 1) continue
            // Walking backwards keeps removeAt from shifting entries not yet visited. Every match
            // is removed, duplicates included.
            for (j in recipients!!.indices.reversed()) {
                val item = recipients!![j]
                val phone = getUserPart(item.recipient)
                if (phone != null && recipient.equals(phone, ignoreCase = true)) {
                    recipients?.removeAt(j)
                }
            }
        }
    }

    fun dismissSelf() {
        // On a tablet inside a container, the fragment pops the container's back stack when it has
        // entries and otherwise dismisses the whole container. Outside a container it dismisses
        // itself. On phones it finishes the hosting page.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val nav = getFragmentManagerByType(1)
                if (nav != null && nav.backStackEntryCount > 0) {
                    nav.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    private fun refreshChatMailHeader() {
        var displayName: String? = null
        // Unlike the voicemail header, the name has no fallback, so without a contact the name row
        // is set to null.
        val contact = arguments?.getSerializable("arg_voicemail_from_contact")
        if (contact is ZmBuddyMetaInfo) {
            avatarView.setAvatar(AvatarUtils.getAvatarParams(contact))
            presenceStateView.visibility = android.view.View.VISIBLE
            presenceStateView.setState(contact)
            presenceStateView.refresh()
            displayName = contact.screenName
        } else {
            avatarView.setAvatarResource(0, true)
            presenceStateView.visibility = android.view.View.GONE
        }
        userNameView.text = displayName

        val session = CmmChatMailManager.instance.getChatMailSessionByGroupId(chatMailGroupId)
        val message = session?.getChatMailMessageById(voicemailId)
        // If the message is not found, the detail text and maskPiiFlag keep their current values.
        if (message == null) return
        val context = context ?: return
        // createTime is passed through unscaled, unlike the voicemail path, which multiplies by
        // 1000.
        recordDetailView.text = getString(R.string.zm_pbx_voicemail_forward_create_time_330349, TimeFormatUtil.formatDateTime(context, message.createTime))
        maskPiiFlag = message.maskPiiFlag
        // Posting defers the alert update to the view's message queue. If alertLayout is null,
        // nothing is posted.
        alertLayout?.post { refreshAlertVisibility() }
    }

    /** The alert row shows while the voicemail's personal details are masked (maskPiiFlag 1). */
    fun refreshAlertVisibility() {
        alertLayout?.visibility = if (maskPiiFlag != 1) android.view.View.GONE else android.view.View.VISIBLE
    }

    private fun refreshVoicemailHeader() {
        val context = context ?: return
        val blockNumberManager = BlockNumberManager.Companion
        val voicemail = blockNumberManager.getInstance().getVoicemailItem(voicemailId)
        // An unknown voicemail returns before the avatar, name or time are set.
        if (voicemail == null) return
        var displayName: String? = null
        val contact = arguments?.getSerializable("arg_voicemail_from_contact")
        if (contact is ZmBuddyMetaInfo) {
            avatarView.setAvatar(AvatarUtils.getAvatarParams(contact))
            presenceStateView.visibility = android.view.View.VISIBLE
            presenceStateView.setState(contact)
            presenceStateView.refresh()
            displayName = contact.screenName
        } else {
            avatarView.setAvatarResource(0, true)
            presenceStateView.visibility = android.view.View.GONE
        }
        if (displayName.isNullOrEmpty()) {
            // Name order: the contact's screen name, then the sender's user name, then the
            // sender's phone number.
            displayName = voicemail.getFromUserName() ?: voicemail.getFromPhoneNumber()
        }
        userNameView.text = displayName
        // Create time is kept in seconds.
        recordDetailView.text = getString(R.string.zm_pbx_voicemail_forward_create_time_330349, TimeFormatUtil.formatDateTime(context, voicemail.getCreateTime() * 1000))
        // A masked voicemail triggers a partial-info request. Its answer arrives in
        // PartialInfoSink, which is the only place this path sets maskPiiFlag.
        if (!StringUtils.isEmpty(voicemail.getId()) && voicemail.getMaskPiiFlag() == 1) {
            blockNumberManager.getInstance().requestPartialInfo(voicemail.getId()!!)
        }
        Logger2.e(TAG, " maskPiiFlag=  ${voicemail.getMaskPiiFlag()} ")
    }

    private fun submitShare() {
        if ("arg_share_voicemail" == shareType) {
            shareVoicemail()
        } else if ("arg_share_chatmail" == shareType) {
            shareChatMail()
        }
    }

    private fun shareChatMail() {
        // With no id or an empty selection, pressing share does nothing.
        if (voicemailId.isEmpty() || recipients.isNullOrEmpty()) return
        // Each recipient is formatted as a number, falling back to the raw string. filterNotNull
        // drops any entry that is still null.
        val userList = recipients?.map { shareRecipient ->
            PhoneNumberFormatter.formatNumber(shareRecipient.recipient) ?: shareRecipient.recipient
        }
        // Unlike shareVoicemail, the controls stay enabled here. onShareFailed re-enables them on
        // failure anyway.
        CmmChatMailManager.instance.shareChatMailToNewGroup(userList?.filterNotNull(), voicemailId, privateCheckedView.isChecked)
    }

    private fun shareVoicemail() {
        if (voicemailId.isEmpty() || recipients.isNullOrEmpty()) return
        // The controls stay disabled until onShareResponse turns them back on.
        setSharingEnabled(true)
        val builder = PhoneProtos.CmmPbxVoicemailShareRecipientList.newBuilder()
        recipients?.forEach { shareRecipient ->
            val phone = getUserPart(shareRecipient.recipient)
            phone?.let {
                builder.addRecipients(PhoneProtos.CmmPbxVoicemailShareRecipientProto.newBuilder()
                    .setRecipientId(it)
                    .setRecipientType(shareRecipient.recipientType))
            }
        }
        BlockNumberManager.getInstance().shareVoicemail(voicemailId, privateCheckedView.isChecked, builder.build(), false, 0)
    }

    private fun updateSelectionUi() {
        val count = recipients?.size ?: 0
        if (count == 0) {
            shareButton.isEnabled = false
            selectedNumView.text = getText(R.string.zm_pbx_voicemail_forward_none_330349)
        } else {
            // Example: three recipients with maskPiiFlag 1 show "3", but the share button stays
            // disabled.
            shareButton.isEnabled = maskPiiFlag != 1
            selectedNumView.text = count.toString()
        }
    }

    private fun setSharingEnabled(isSharing: Boolean) {
        // The argument is inverted, so true disables all three controls.
        val valid = !isSharing
        shareButton.isEnabled = valid
        shareWithView.isEnabled = valid
        privateView.isEnabled = valid
    }

    // Returns the part before "@" of a jid, or null if it has no single "@".
    private fun getUserPart(jid: String?): String? {
        if (jid == null) return null
        // Example: "a@b@c" splits into 3 parts and returns null. "a" gives 1 part and also returns
        // null.
        val parts = jid.split("@")
        return if (parts.size == 2) parts[0] else null
    }

    fun onCloseRequested() {
        dismissSelf()
    }

    private inner class PartialInfoSink : CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {
        /**
         * The callback applies piiFlag whatever the result and source values are.
         */
        override fun onRequestDoneForVoicemailPartialInfo(result: Int, source: String?, piiFlag: Int) {
            super.onRequestDoneForVoicemailPartialInfo(result, source, piiFlag)
            Logger2.e(TAG, " OnRequestDoneForVoicemailPartialInfo maskPiiFlag= $piiFlag")
            maskPiiFlag = piiFlag
            // View.post runs both updates on the UI thread. If alertLayout is null, neither update
            // runs.
            alertLayout?.post {
                refreshAlertVisibility()
                updateSelectionUi()
            }
        }
    }

    fun onShareFailed(chatmailId: String?, errorMsg: String?) {
        // Failures for other items are ignored.
        if (StringUtils.isSameString(chatmailId, voicemailId)) {
            setSharingEnabled(false)
            val activity = activity as? ZMActivity ?: return
            // A null error message shows as an empty dialog body.
            DialogUtils.showSimpleDialog(activity, getString(R.string.zm_pbx_voicemail_forward_failed_title_330349), errorMsg ?: "", R.string.zm_btn_ok, R.string.zm_btn_cancel, DialogInterface.OnClickListener { _, _ -> })
        }
    }
}
