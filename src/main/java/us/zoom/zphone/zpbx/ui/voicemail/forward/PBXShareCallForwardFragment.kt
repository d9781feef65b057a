/*
 * Lets the user send a short text summary of a phone call as a chat message to chosen contacts, or
 * keep it as a call note draft tied to the call id. onCreate takes the call data from a serialized
 * bean in the arguments, or else from the current SIP call, and checks whether a note already
 * exists. For a bean-opened inbound SLA call with no note, it works out the owner's chat contact,
 * either from a local number lookup or from an asynchronous buddy search whose results reach the
 * listener. onViewCreated then binds the views, fills in either default text or the saved draft,
 * and refreshes the recipient count. Recipients picked elsewhere come back through
 * onActivityResult with request code 1000. Sharing, saving and deleting all end by closing the
 * screen through closeFragment.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.AvatarView
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ShareCallEvent
import us.zoom.proguard.ShareRecipient
import us.zoom.proguard.SipLineManager
import us.zoom.proguard.StringUtils
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.PresenceStateView
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager

class PBXShareCallForwardFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "PBXShareCallForwardFragment"

        @JvmStatic
        fun showInActivity(activity: ZMActivity, bean: PBXShareCallBean?, contactInfo: ZmBuddyMetaInfo?) {
            // A null bean opens nothing, so the screen is never shown in activity form without
            // call data from this overload.
            bean ?: return
            val bundle = Bundle().apply {
                putSerializable("arg_share_call_bean", bean)
                putSerializable("args_share_recipient_list", contactInfo)
            }
            // Opens the fragment full screen through the activity host; a null contactInfo is
            // stored as is, and bindContent then falls back to a default avatar.
            PBXSimpleActivity.show(
                activity,
                PBXShareCallForwardFragment::class.java.name,
                bundle,
                0
            )
        }

        @JvmStatic
        fun showInDialog(manager: FragmentManager?, bean: PBXShareCallBean?, contactInfo: ZmBuddyMetaInfo?) {
            bean ?: return
            val bundle = Bundle().apply {
                putSerializable("arg_share_call_bean", bean)
                putSerializable("args_share_recipient_list", contactInfo)
            }
            ZmContainerDialogFragment.show(
                manager,
                PBXShareCallForwardFragment::class.java.name,
                bundle
            )
        }

        /**
         * With no arguments, bean stays null in onCreate, so the screen describes the current SIP
         * call instead.
         */
        @JvmStatic
        fun showInActivity(activity: ZMActivity) {
            SimpleActivity.show(
                activity,
                PBXShareCallForwardFragment::class.java.name,
                null,
                0
            )
        }

        @JvmStatic
        fun showInDialog(manager: FragmentManager) {
            ZmContainerDialogFragment.show(
                manager,
                PBXShareCallForwardFragment::class.java.name,
                null
            )
        }
    }

    /**
     * Set only from the arguments; when null, the fields below are filled from the current call.
     */
    private var bean: PBXShareCallBean? = null
    private var cancelBtn: Button? = null
    private var shareBtn: Button? = null
    private var avatarView: AvatarView? = null
    private var presenceView: PresenceStateView? = null
    private var userName: TextView? = null
    private var recordDetail: TextView? = null
    private var selectedNum: TextView? = null
    private var shareLay: View? = null
    private lateinit var shareContent: EditText
    /**
     * Key for every call note read, written and deleted here, and the trace id stored in a saved
     * note.
     */
    private var callId: String? = null
    /**
     * True when the screen was opened with a bean. Recipient prefill and event bus posts depend on
     * it.
     */
    private var hasBean: Boolean = false
    /**
     * Read once in onCreate. True means the screen shows an existing draft rather than the default
     * text, and deleting removes that note.
     */
    private var hasNote: Boolean = false
    /**
     * Null or empty keeps the share button disabled. The list is replaced as a whole by the
     * prefill, a loaded draft, the buddy search or the picker result.
     */
    private var recipients: ArrayList<ShareRecipient>? = null
    private var displayName: String? = null
    private var toNum: String? = null
    private var createTime: Long? = null
    /**
     * Request id of the pending buddy search, matched in onSearchBuddyByKeyV2 so that results of
     * other searches are ignored.
     */
    private var searchRId: String? = null
    /**
     * Jid found by that search. Only an info update for this jid turns it into a recipient.
     */
    private var buddyJid: String? = null
    private var contactInfo: ZmBuddyMetaInfo? = null
    private var draftView: View? = null
    private var saveDraftBtn: Button? = null
    private var deleteDraftBtn: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = arguments?.getSerializable("arg_share_call_bean") as PBXShareCallBean?
        bean?.let{ data ->
            callId = data.callID
            hasBean = true
        } ?: let {
            // With no bean, the peer number, name, start time and call id come from the active
            // call, and the contact is looked up by the peer number.
            val currentCall = CmmSIPCallManager.getInstance().currentCall ?: return
            toNum = currentCall.peerNumber
            displayName = currentCall.getDisplayName()
            createTime = currentCall.callStartTime
            callId = SipLineManager.getInstance().getCallId(currentCall)
            contactInfo = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(toNum)
            hasBean = false
        }

        // Decides whether bindContent writes the default text or loadDraft restores the saved
        // message and recipients.
        hasNote = PbxCallHistoryManager.instance.hasCallNote(callId)
        // A saved note brings its own recipients through loadDraft, so the prefill runs only for a
        // fresh bean-opened screen.
        if (!hasNote && hasBean) {
            initRecipients()
        }
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    private fun initRecipients() {
        // Registered before any search starts, so the asynchronous result cannot be missed.
        // onDestroyView removes it.
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(mFindRichListener)
        if (bean!!.isInBound) {
            val to = bean!!.toExtensionID
            // Prefill applies only to inbound calls whose target extension is set and differs from
            // the owner's, and only for SLA type. In every other case recipients stays null until
            // the user picks some.
            if (!StringUtils.isEmpty(to) && to != bean!!.ownerExtensionID) {
                if (bean!!.isSLAType) {
                    val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
                    val buddy = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(bean!!.ownerPhoneNumber)
                    val jid = buddy?.jid
                    // No local contact for the owner number, so a search by that number starts.
                    // Its result arrives in onSearchBuddyByKeyV2.
                    if (jid == null) {
                        val contactType = StringUtils.getContactType(intArrayOf(0))
                        searchRId = messenger?.searchBuddyByKeyV2(bean!!.ownerPhoneNumber,
                            contactType, "PBXClient_PBXShareCallForwardFragment")
                    }
                    // A jid found locally becomes the only recipient right away, with no search
                    // needed.
                    if (jid != null) {
                        recipients = ArrayList()
                        recipients!!.add(ShareRecipient(jid, 0))
                    }
                }
            }
        }
    }

    private val mFindRichListener = object : SimpleZoomMessengerUIListener() {

        // Takes the first search hit and asks for its vCard to be refreshed. The recipient is only
        // set once the matching info update arrives in onIndicateInfoUpdatedWithJID.
        override fun onSearchBuddyByKeyV2(key: String?, contactType: String?, reqId: String?, result: Int, messengerInst: MessengerInstance) {
            super.onSearchBuddyByKeyV2(key, contactType, reqId, result, messengerInst)
            if (StringUtils.isSameString(searchRId, reqId)) {
                val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
                val buddy = messenger?.buddySearchData?.getBuddyAt(0)
                buddyJid = buddy?.jid
                buddyJid?.let {
                    messenger?.refreshBuddyVCard(it)
                }
            }
        }

        override fun onIndicateInfoUpdatedWithJID(buddyJid: String?) {
            super.onIndicateInfoUpdatedWithJID(buddyJid)
            // The parameter shadows the field, so the qualified name compares the update against
            // the jid stored from the search.
            if (StringUtils.isSameString(this@PBXShareCallForwardFragment.buddyJid, buddyJid)) {
                if (buddyJid != null) {
                    recipients = ArrayList()
                    recipients?.add(ShareRecipient(buddyJid, 0))
                }
                // Runs even when the jid is null, so the share button and count always reflect the
                // current list.
                updateRecipientsUi()
            }
        }

        // Reacts only to presence changes of the buddy shown.
        override fun Indicate_BuddyPresenceChanged(buddyJid: String?) {
            super.Indicate_BuddyPresenceChanged(buddyJid)
            // Compares against the contact passed in the arguments, not against the contactInfo
            // field set for the no-bean case.
            val shown = this@PBXShareCallForwardFragment.arguments?.getSerializable("args_share_recipient_list") as? ZmBuddyMetaInfo
            if (shown?.jid == null || !StringUtils.isSameString(shown.jid, buddyJid)) return
            val messenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return
            val buddy = messenger.getBuddyWithJID(buddyJid)?: return
            val item = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance())
            updatePresence(item)
        }
    }

    /**
     * A null item hides the presence indicator. Otherwise its state is set and redrawn.
     */
    private fun updatePresence(item: ZmBuddyMetaInfo?) {
        if (item == null) {
            presenceView?.visibility = View.GONE
        } else {
            presenceView?.visibility = View.VISIBLE
            presenceView?.setState(item)
            presenceView?.refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_share_call_forward, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(mFindRichListener)
    }

    /**
     * The order matters. bindContent writes the default text and attaches the watcher, loadDraft
     * then may overwrite the text and recipients, and updateRecipientsUi sets the share state from
     * the final list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelBtn = view.findViewById<Button>(R.id.btnCancel)?.apply { setOnClickListener(this@PBXShareCallForwardFragment) }
        shareBtn = view.findViewById<Button>(R.id.btnShare)?.apply { setOnClickListener(this@PBXShareCallForwardFragment) }
        shareLay = view.findViewById<View>(R.id.shareWithClickView)?.apply { setOnClickListener(this@PBXShareCallForwardFragment) }
        saveDraftBtn = view.findViewById<Button>(R.id.tv_save_draft)?.apply { setOnClickListener(this@PBXShareCallForwardFragment) }
        deleteDraftBtn = view.findViewById<TextView>(R.id.tv_delete_draft)?.apply { setOnClickListener(this@PBXShareCallForwardFragment) }
        draftView = view.findViewById(R.id.tv_draft)
        avatarView = view.findViewById(R.id.avatarView)
        presenceView = view.findViewById(R.id.imgPresence)
        userName = view.findViewById(R.id.userName)
        recordDetail = view.findViewById(R.id.recordDetail)
        selectedNum = view.findViewById(R.id.selectedNum)
        shareContent = view.findViewById(R.id.shareContent)!!
        bindContent()
        loadDraft()
        updateRecipientsUi()
    }

    private fun loadDraft() {
        // Nothing is restored without a note, which leaves the default text from bindContent in
        // place.
        if (!hasNote) return
        val callNote = PbxCallHistoryManager.instance.getCallNote(callId)
        callNote ?: return
        if (!StringUtils.isEmpty(callNote.message)) {
            shareContent.setText(callNote.message)
        }
        // A note with zero recipients leaves recipients as it was, so the picker starts empty.
        if (callNote.recepientsCount != 0) {
            recipients = ArrayList()
            for (i in 0 until callNote.recepientsCount) {
                recipients?.add(ShareRecipient(callNote.getRecepients(i), 0))
            }
        }
    }

    private fun bindContent() {
        val context = context ?: return
        // No-bean path: the name, time and contact come from the current call. When contactInfo is
        // null, only the call below runs and the presence view is hidden.
        if (bean == null) {
            userName?.text = displayName
            createTime?.let {
                recordDetail?.text = TimeFormatUtil.formatDateTime(context, it)
            }

            contactInfo?.let {
                avatarView?.setAvatar(AvatarUtils.getAvatarParams(it))
                updatePresence(it)
            }
            updatePresence(contactInfo)
        } else {
            arguments?.getSerializable("args_share_recipient_list")?.let {
                if (it is ZmBuddyMetaInfo) {
                    avatarView?.setAvatar(AvatarUtils.getAvatarParams(it))
                    updatePresence(it)
                } else {
                    avatarView?.setAvatarResource(0, true)
                    updatePresence(null)
                }
            } ?: let {
                avatarView?.setAvatarResource(0, true)
                updatePresence(null)
            }

            displayName = bean!!.displayName
            toNum = bean!!.displayPhoneNumber
            // A call without a name shows its number instead. For example, "" becomes the display
            // phone number, which toNum also holds.
            if (displayName.isNullOrEmpty()) {
                displayName = bean!!.displayPhoneNumber
            }
            userName?.text = displayName
            recordDetail?.text = TimeFormatUtil.formatDateTime(context, bean!!.createTime)
            createTime = bean!!.createTime
        }

        // Local copy so the nullable field can be smart-cast for the formatting calls below.
        val createTime = createTime
        // set default content
        if (!hasNote && createTime != null) {
            // The first argument is blanked when the number equals the name, so a call without a
            // name does not show its number twice. The remaining arguments are the name, the date
            // and the time of createTime.
            shareContent.setText(getString(R.string.zm_pbx_share_call_forward_content_502188,
                if (StringUtils.isSameString(toNum, displayName)) "" else toNum,
                displayName,
                TimeFormatUtil.formatDate(context, createTime),
                TimeFormatUtil.formatTime(context, createTime))
            )
            draftView?.visibility = View.GONE
            deleteDraftBtn?.visibility = View.GONE
        } else {
            deleteDraftBtn?.visibility = View.VISIBLE
            deleteDraftBtn?.text = getString(R.string.zm_draft_tab_delete_426252)
            draftView?.visibility = View.VISIBLE
        }

        shareContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Save needs text or at least one recipient, while share needs both. For example,
            // empty text with one recipient enables save but not share.
            override fun afterTextChanged(text: Editable?) {
                saveDraftBtn?.let{
                    it.isEnabled = canSaveDraft(text.toString())
                }
                shareBtn?.let{
                    it.isEnabled = !StringUtils.isEmpty(text.toString()) && recipients != null && recipients?.size != 0
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code passed to the picker in onClick. The save button is re-checked
        // because canSaveDraft also depends on recipients.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // A missing extra makes recipients null, which disables sharing.
            recipients = data?.getParcelableArrayListExtra("args_share_recipient_list")
            updateRecipientsUi()
            saveDraftBtn?.let{
                it.isEnabled = canSaveDraft(shareContent.text.toString())
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                closeFragment()
            }
            R.id.btnShare -> {
                share()
            }
            R.id.shareWithClickView -> {
                // Phones start the picker with this fragment as target. Tablets start it inside
                // the parent, using the result id registered in onCreate, and nothing opens
                // without a parent.
                if (!ZmDeviceUtils.isTabletNew(context)) {
                    PBXVoicemailForwardSelectFragment.show(this, "arg_share_call", recipients, 1000)
                } else {
                    parentFragment?.let {
                        PBXVoicemailForwardSelectFragment.showInFragment(it, "arg_share_call", fragmentResultTargetId, recipients, 1000)
                    }
                }
            }
            R.id.tv_save_draft -> {
                saveDraft()
            }
            R.id.tv_delete_draft -> {
                deleteDraft() // delete draft
            }
        }
    }

    /**
     * Applies the same rule as the text watcher for the share button, and shows the "none" text
     * for a null or empty list.
     */
    private fun updateRecipientsUi() {
        val size = recipients?.size ?: 0
        if (size == 0) {
            shareBtn?.isEnabled = false
            selectedNum?.text = getText(R.string.zm_pbx_voicemail_forward_none_330349)
        } else {
            shareBtn?.isEnabled = !shareContent.text.isNullOrEmpty()
            selectedNum?.text = size.toString()
        }
    }

    private fun share() {
        val list = recipients
        if (!list.isNullOrEmpty()) {
            // Disables the share button and the recipient row while messages are sent.
            setSharing(true)
            for (item in list) {
                val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
                // Sends the same current text to each recipient. When the messenger is
                // unavailable, that recipient gets nothing.
                messenger?.sendText(null, item.recipient, shareContent.text, false, null, null, false, null)
            }
        }
        // Removes any saved note for this call once shared. deleteDraft usually closes the screen
        // itself, so closing here only happens when it returned false.
        val closed = deleteDraft()
        CmmSIPCallManager.getInstance().showToast(getString(R.string.zm_pbx_share_call_forward_result_332610))
        if (!closed) {
            closeFragment()
        }
    }

    /**
     * For example, text "" with recipients null gives false, and text "hi" with no recipients
     * gives true.
     */
    private fun canSaveDraft(text: String) = !StringUtils.isEmpty(text) || (recipients != null && recipients?.size != 0)

    private fun saveDraft() {

        if (StringUtils.isEmpty(shareContent.text.toString()) && recipients?.size == 0) return
        val builder = PhoneProtos.CallNoteProto.newBuilder()
        if (!StringUtils.isEmpty(shareContent.text.toString())) {
            builder.message = shareContent.text.toString()
        }
        if (!StringUtils.isEmpty(callId)) {
            // Stored under the call id so that hasCallNote, getCallNote and deleteCallNote with
            // the same id find this note later.
            builder.traceId = callId
        }
        if (!StringUtils.isEmpty(toNum)) {
            builder.number = toNum
        }
        if (!StringUtils.isEmpty(displayName)) {
            builder.name = displayName
        }
        if (!recipients.isNullOrEmpty()) {
            for (item in recipients!!) {
                builder.addRecepients(item.recipient)
            }
        }
        val callNote = builder.build()
        PbxCallHistoryManager.instance.saveCallNote(callNote)
        // The bean id is posted only for bean-opened screens with a non-empty id, after the saved
        // note has changed.
        if (hasBean && !StringUtils.isEmpty(bean?.id)) {
            ZmEventBus.getInstance().post(ShareCallEvent(bean!!.id!!))
        }
        closeFragment()

    }

    /** Answers whether it closed the fragment. */
    private fun deleteDraft(): Boolean {
        // Without a note there is nothing to delete, so this only closes the screen.
        if (!hasNote) {
            closeFragment()
            return true
        }
        if (!StringUtils.isEmpty(callId)) {
            PbxCallHistoryManager.instance.deleteCallNote(callId)
            if (hasBean && !StringUtils.isEmpty(bean?.id)) {
                ZmEventBus.getInstance().post(ShareCallEvent(bean!!.id!!))
            }
            closeFragment()
            return true
        }
        // A note exists but no call id is known, so nothing is deleted and the screen stays open.
        // share then closes it.
        return false
    }

    private fun closeFragment() {
        KeyboardUtils.hideSoftKeyboard(activity, view)
        // On tablets inside a container dialog, the container's back stack is popped when it has
        // entries, and otherwise the whole container is dismissed. A standalone dialog dismisses
        // itself, and phones finish the hosting screen.
        if (ZmDeviceUtils.isTabletNew(context)) {// close fragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fmByType = getFragmentManagerByType(1)
                if (fmByType != null && fmByType.backStackEntryCount > 0) {
                    fmByType.popBackStackImmediate()
                } else {
                    (parentFragment as? ZmContainerDialogFragment)?.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    private fun setSharing(isSharing: Boolean) {
        shareBtn?.isEnabled = !isSharing
        shareLay?.isEnabled = !isSharing
    }
}
