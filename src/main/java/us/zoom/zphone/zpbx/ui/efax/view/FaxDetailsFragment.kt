/*
 * Shows the details of one fax history entry, whose ID arrives in the fragment arguments, inside
 * the activity that show starts. onCreateView binds the views, loads the entry from
 * CoverRepository and copies its flags into fields; onViewCreated then fills the views once
 * through updateUI and registers the listeners. Button taps go through onClick to actions that
 * mostly send a CoverRepository request and often close the screen, while the More menu is rebuilt
 * from buildMoreMenuItems each time it opens. The fax-event, feature-option and contact-cache
 * listeners update faxItem, needRefreshList or button visibility. needRefreshList goes back to the
 * caller as the activity result on back.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.AvatarView

import us.zoom.proguard.FileUtils

import java.io.File
import java.lang.ref.WeakReference

import us.zoom.ktx.dp2px
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.ContactActions
import us.zoom.proguard.ContactManager2
import us.zoom.proguard.ContactSelectionListener
import us.zoom.proguard.ContactsCacheListener
import us.zoom.proguard.ContextMenuItem
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.CoverRepository
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.Logger2
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.PBXContactsHelper
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.FaxFollowUpCallback
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxDetailsFragmentBinding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.view.IMPresenceStateView
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.PBXContextMenuAdapter
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.efax.FaxContactCache
import us.zoom.zphone.zpbx.ui.efax.FaxMoreDialogItem
import us.zoom.zphone.zpbx.ui.efax.VIPContactItemType
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

/**
 * Serves as the single click listener for every button and as the ContactSelectionListener for the
 * SMS number chooser. The state flags are copied from faxItem only in onCreateView, so refreshing
 * faxItem later does not change them.
 */
class FaxDetailsFragment : ZMDialogFragment(), View.OnClickListener, ContactSelectionListener {

    companion object {

        const val TAG: String = "FaxDetailsFragment"

        private const val ARG_FAX_ID = "arg_fax_id"

        /**
         * The ID may be null, in which case onCreateView closes the fragment at once. requestCode
         * lets the caller receive the result that onBackClick sets, carrying the
         * "arg_refresh_list" extra.
         */
        fun show(fragment: Fragment?, faxID: String?, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString(ARG_FAX_ID, faxID)
            SimpleActivity.show(fragment, FaxDetailsFragment::class.java.name, bundle, requestCode)
        }
    }

    /**
     * Latest copy of the fax entry from CoverRepository, or null if the lookup found nothing.
     * updateUI and the menu builder fall back to empty strings, zero or hidden views when it is
     * null.
     */
    private var faxItem: FaxHistoryItem2? = null

    /**
     * Set to true after a note is added to or deleted from this fax, and reported to the caller in
     * onBackClick so the caller can reload its list.
     */
    private var needRefreshList: Boolean = false

    /**
     * These flags stay false when no item was found. Otherwise they hold the item's values from
     * the moment the view was created, and updateUI and the click handlers read them instead of
     * the item.
     */
    private var isRead: Boolean = false

    private var isIncoming: Boolean = false

    private var isFollowUp: Boolean = false

    private var isDeleted: Boolean = false

    private var isShared: Boolean = false

    private var canDelete: Boolean = false

    private var canDownload: Boolean = false

    private var isSharedLine: Boolean = false

    /**
     * Computed by FaxContactCache.isReadOnly. In updateUI it hides the mark, follow-up and delete
     * buttons whatever the other flags say.
     */
    private var isReadOnly: Boolean = false

    /**
     * Every lateinit view is assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btBack: Button

    private lateinit var avatarView: AvatarView

    private lateinit var imgPresence: IMPresenceStateView

    private lateinit var tvName: TextView

    private lateinit var icBlock: ImageView

    private lateinit var btAddress: Button

    private lateinit var btPhone: ImageButton

    private lateinit var btSms: ImageButton

    private lateinit var btMore: ImageButton

    private lateinit var btTransmissionReport: ImageButton

    private lateinit var addressBanner: LinearLayout

    private lateinit var tvPeerDirection: TextView

    private lateinit var tvPeerName: TextView

    private lateinit var tvPeerNumber: TextView

    private lateinit var btCopy: ImageButton

    private lateinit var tvMyDirection: TextView

    private lateinit var tvMyName: TextView

    private lateinit var tvMyNumber: TextView

    private lateinit var btEmail: ImageView

    private lateinit var tvTime: TextView

    private lateinit var tvFaxPeerNumber: TextView

    private lateinit var tvPageNumber: TextView

    private lateinit var btView: Button

    private lateinit var imgPreview: ImageView

    private lateinit var btMark: Button

    /**
     * Comes from ARG_FAX_ID. It is the key for repository requests and the filter that note
     * callbacks are compared against.
     */
    private var faxId: String? = null

    private lateinit var btFollowUp: Button

    private lateinit var btDelete: Button

    private lateinit var btRecover: Button

    private lateinit var layoutCancelBanner: LinearLayout

    private lateinit var imgCancelBanner: ImageView

    private lateinit var tvCancelSending: TextView

    /**
     * Held weakly so the previous More menu can be dismissed before a new one opens, or when
     * feature options change, without keeping a closed dialog alive.
     */
    private var moreMenuDialogRef: WeakReference<SimpleContextMenuDialog>? = null

    /**
     * Number recorded by the VIP CREATE action, looked up by contactsCacheListener once the
     * contact cache refreshes.
     */
    private var pendingContactNumber: String? = null

    /**
     * True from the start of the VIP CREATE action until the next contact cache update is handled;
     * while it is set, onStart reloads contacts.
     */
    private var isWaitingContactCreated: Boolean = false

    /**
     * Weak handle on the VIP group menu, dismissed before a new one is shown.
     */
    private var vipMenuDialogRef: WeakReference<SimpleContextMenuDialog>? = null

    /**
     * Registered in initListeners and removed in onDestroyView, so callbacks only touch views
     * while they exist.
     */
    private val faxEventListener = object : FaxFollowUpCallback {

        // Answers a preview download requested by updateUI. It decodes whatever file localPath
        // names and does not read faxPtr or success; a missing file only logs.
        override fun onDownloadItemPreview(faxPtr: ByteArray?, success: Boolean, localPath: String?) {
            Logger2.info(TAG, "[OnDownloadItemPreview] localPath: $localPath")
            if (localPath != null && File(localPath).exists()) {
                val bitmap = BitmapFactory.decodeFile(localPath)
                imgPreview.setImageBitmap(bitmap)
                Logger2.info(TAG, "[OnDownloadItemPreview] set preview image")
                return
            }
            Logger2.info(TAG, "[OnDownloadItemPreview] localPath not found")
        }

        override fun onAddNoteDone(faxId: String?, note: ByteArray?, reqId: String?, result: Int) {
            // Only a successful result (0) for this fax counts. The item is reloaded so hasNote is
            // current the next time the More menu is built; no view is redrawn here.
            if (faxId == this@FaxDetailsFragment.faxId && result == 0) {
                faxItem = CoverRepository.getFaxById(faxId)
                needRefreshList = true
            }
        }

        override fun onDeleteNoteDone(noteId: String?, faxId: String?, reqId: String?, result: Int) {
            // Same handling as onAddNoteDone: reload the item and mark the caller's list for
            // refresh.
            if (faxId == this@FaxDetailsFragment.faxId && result == 0) {
                faxItem = CoverRepository.getFaxById(faxId)
                needRefreshList = true
            }
        }
    }

    // Adds a newly created phone contact to the VIP group once the contacts cache has it.
    private val contactsCacheListener = object : ContactsCacheListener {
        // Ignores every update unless a VIP contact creation is pending.
        override fun onContactsCacheUpdated() {
            if (!isWaitingContactCreated) {
                return
            }
            // A missing messenger or VIP group returns while still waiting and still registered,
            // so a later cache update tries again.
            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return
            val group = CmmSIPCallManager.getInstance().getVipGroupOfMyself(zoomMessenger) ?: return
            // Example: pendingContactNumber "555" and the new phone contact is now cached. An item
            // with its display name, its phone numbers and type 34 goes into the user's own VIP
            // group.
            val contact = ContactManager2.getInstance().getContactByNumber(pendingContactNumber)
            if (contact != null) {
                val itemBuilder = IMProtos.VipGroupItem.newBuilder()
                    .setFirstName(contact.displayName)
                    .putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact))
                    .setType(34)
                zoomMessenger.requestVipGroupAddItems(
                    IMProtos.VipGroup.newBuilder()
                        .setGroupId(group.xmppGroupID)
                        .addItems(itemBuilder.build())
                        .build()
                )
            }
            // Runs even when no contact matched the number, so the pending creation is handled
            // once and the listener unregisters itself.
            isWaitingContactCreated = false
            ContactManager2.getInstance().removeListener(this)
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        // The isAdded check keeps option changes from touching views or finishing the fragment
        // once it is detached.
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            if (!isAdded) {
                return
            }
            onFeatureOptionsChanged(changedBits)
        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            is_ok: Boolean,
            changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?
        ) {
            // The request-completion variant reacts only when the update succeeded.
            super.OnRequestDoneForUpdatePBXFeatureOptions(is_ok, changedBits)
            if (isAdded && is_ok) {
                onFeatureOptionsChanged(changedBits)
            }
        }
    }

    /**
     * Attached to the follow-up and address buttons in initAccessibility and told apart by view
     * ID.
     */
    private val accessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val id = host.id
            if (id == R.id.btFollowUp) {
                // When followed up, the spoken text puts the "selected" string before the label;
                // otherwise the default node text stays.
                if (isFollowUp) {
                    info.text = getString(R.string.zm_msg_selected_292937) + ", " +
                        getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
                }
            } else if (id == R.id.btAddress) {
                // The tag is the Boolean expanded flag kept by updateUI and toggleAddressBanner; a
                // missing or non-Boolean tag counts as collapsed, so the hint offers "expand".
                val expanded = btAddress.tag as? Boolean ?: false
                info.text = btAddress.text
                info.hintText = getString(
                    if (expanded) R.string.zm_ax_collapse_list_528638 else R.string.zm_ax_expand_list_528638
                )
            }
        }
    }

    /**
     * An empty number or a missing activity does nothing. When CmmSIPCallManager.callNumber
     * returns true, that call is considered handled. Otherwise the SIP call starts only if all
     * call permissions are already granted; if not, they are requested with code 11 and no call is
     * placed now.
     */
    private fun callNumber(phoneNumber: String?, displayName: String?, peerLocation: String?) {
        if (phoneNumber.isNullOrEmpty()) {
            return
        }
        val activity = activity
        if (activity == null || CmmSIPCallManager.getInstance().callNumber(activity, phoneNumber)) {
            return
        }
        val permissions = ZmPermissionUIUtils.checkPermissionsForMakeCall(this)
        if (permissions.isEmpty()) {
            FaxContactCache.startSipCall(phoneNumber, displayName, peerLocation)
            return
        }
        zm_requestPermissions(permissions, 11)
    }

    /**
     * Any earlier VIP menu is closed first. With add the groups the buddy can join are listed,
     * otherwise the groups it already belongs to; an empty or null list shows nothing. The context
     * must be a ZMActivity, or the casts throw.
     */
    fun showVipGroupMenu(buddy: ZmBuddyMetaInfo?, add: Boolean) {
        dismissVipMenu()
        val manager = CmmSIPCallManager.getInstance()
        val groups = if (add) {
            manager.getVipBuddyGroups(buddy)
        } else {
            manager.getJoinedVipBuddyGroups(buddy)
        }
        val fragmentManager = (context as ZMActivity).supportFragmentManager
        if (CollectionUtils.isEmpty(groups)) {
            return
        }
        // Icons come from AvatarUtils for each menu item.
        val adapter = object : BaseListAdapter2<ContextMenuItem>(context) {
            override fun getIconPath(item: Any?): String {
                return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), item)
            }
        }
        if (groups != null) {
            // One menu row per group, in the collection's iteration order, so a tapped position
            // matches the same order when the groups are indexed below.
            for (group in groups) {
                // A group name with no display value shows as an empty string inside the label.
                val groupName = ZMPhoneSearchHelper.getInstance().getDisplayName(group.name, "") ?: ""
                adapter.add(
                    ContextMenuItem(getString(R.string.zm_mi_operate_someones_vip_contact_362284, groupName), 29)
                )
            }
        }
        val dialog = SimpleContextMenuDialog.builder(context as ZMActivity)
            .setAdapter(adapter) { _, position ->
                val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
                // Without a messenger or a buddy the tap does nothing.
                if (zoomMessenger == null || buddy == null) {
                    return@setAdapter
                }
                // Only adding builds the richer items: a phone-contact buddy gets its labelled
                // phones and type 34, and a cloud contact gets its JID, labelled phones and type
                // 33. Every removal, and adding any other buddy, sends just the JID and screen
                // name.
                val itemBuilder = if (buddy.isFromPhoneContacts() && add) {
                    val labelledPhones: Map<String, String> = if (buddy.buddyExtendInfo != null) {
                        buddy.buddyExtendInfo!!.labelledPhoneNumbersForInterface!!
                    } else {
                        HashMap()
                    }
                    IMProtos.VipGroupItem.newBuilder().setFirstName(buddy.screenName)
                        .putAllLabelPhones(labelledPhones).setType(34)
                } else if (buddy.isCloudContact() && add) {
                    val labelledPhones: Map<String, String> =
                        buddy.buddyExtendInfo?.labelledPhoneNumbersForInterface ?: HashMap()
                    IMProtos.VipGroupItem.newBuilder().setFirstName(buddy.screenName).setJid(buddy.jid)
                        .putAllLabelPhones(labelledPhones).setType(33)
                } else {
                    IMProtos.VipGroupItem.newBuilder().setJid(buddy.jid).setFirstName(buddy.screenName)
                }
                // The groups are copied into an ArrayList to index them by the tapped position,
                // using the same iteration order as the loop that built the rows.
                val groupBuilder = IMProtos.VipGroup.newBuilder()
                    .setGroupId(ArrayList(groups)[position].xmppGroupID)
                    .addItems(itemBuilder.build())
                // Adding sends a single VipGroup, while removal wraps that group in a VipGroupList
                // request.
                if (add) {
                    zoomMessenger.requestVipGroupAddItems(groupBuilder.build())
                    return@setAdapter
                }
                zoomMessenger.requestVipGroupRemoveItems(
                    IMProtos.VipGroupList.newBuilder().addVipGroupList(groupBuilder.build()).build()
                )
            }
            .build()
        dialog.showDialog(fragmentManager)
        vipMenuDialogRef = WeakReference(dialog)
    }

    /**
     * Disabled entries, such as read-only VIP or contact actions, are ignored. The numeric actions
     * are the codes given to FaxMoreDialogItem in buildMoreMenuItems.
     */
    private fun onMoreMenuItemClick(menuItem: FaxMoreDialogItem) {
        if (menuItem.isDisabled()) {
            return
        }
        when (menuItem.action) {
            23 -> addNote()
            24 -> viewNote()
            5 -> copyPeerNumber()
            6 -> createNewContact()
            7 -> addToExistingContact()
            8 -> blockNumber()
            17 -> handleVipContactAction(VIPContactItemType.ADD)
            18 -> handleVipContactAction(VIPContactItemType.REMOVE)
            19 -> handleVipContactAction(VIPContactItemType.CREATE)
            20 -> showTransmissionReport()
        }
    }

    /**
     * Needs a current item with a peer number. ADD and REMOVE find the buddy by JID and number and
     * open the group menu in that mode.
     */
    private fun handleVipContactAction(type: VIPContactItemType) {
        val item = faxItem ?: return
        val peerNumber = item.getPeerNumber() ?: return
        val peerJid = faxItem?.getPeerJid()
        when (type) {
            VIPContactItemType.ADD, VIPContactItemType.REMOVE -> showVipGroupMenu(
                ZMPhoneSearchHelper.getInstance().getBuddyByNumberAndJid(peerJid, peerNumber),
                type == VIPContactItemType.ADD
            )
            VIPContactItemType.CREATE -> {
                // The pending state and the cache listener are set up before any permission
                // request, so the cache update after the contact is saved can add it to the VIP
                // group.
                pendingContactNumber = peerNumber
                isWaitingContactCreated = true
                ContactManager2.getInstance().addListener(contactsCacheListener)
                // checkSelfPermission returns 0 for a granted permission. On Android M and later,
                // if either contacts permission is missing, both are requested with code 200 and
                // the add-contact flow is not opened in this call.
                if (ZmOsUtils.isAtLeastM() && (checkSelfPermission("android.permission.WRITE_CONTACTS") != 0 ||
                        checkSelfPermission("android.permission.READ_CONTACTS") != 0)
                ) {
                    zm_requestPermissions(
                        arrayOf("android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"),
                        200
                    )
                    return
                }
                ContactActions.addToPhoneContacts(activity, peerNumber, false)
            }
        }
    }

    /**
     * Opens SMS compose to the chosen number only when it was selected and the host is a
     * ZMActivity.
     */
    override fun onContactSelected(messageContact: PBXMessageContact, isSelected: Boolean) {
        val activity = activity
        if (isSelected && activity is ZMActivity) {
            PBXSMSActivity.showAsToNumbers(activity, arrayListOf(messageContact.phoneNumber))
        }
    }

    /**
     * The reference is cleared even if the dialog was already collected or closed.
     */
    private fun dismissMoreMenu() {
        moreMenuDialogRef?.get()?.dismiss()
        moreMenuDialogRef = null
    }

    private fun dismissVipMenu() {
        vipMenuDialogRef?.get()?.dismiss()
        vipMenuDialogRef = null
    }

    /**
     * Rows are added in this order: the note entry, the transmission report, the VIP entries, then
     * the contact entries. An empty list is possible.
     */
    private fun buildMoreMenuItems(): List<FaxMoreDialogItem> {
        val list = ArrayList<FaxMoreDialogItem>()
        // hasNote is nullable: true offers view note, false offers add note, and null (unknown or
        // no item) offers neither.
        val hasNote: Boolean? = faxItem?.hasNote()
        if (!isSharedLine && FeatureFlags2.isFaxNoteEnabled()) {
            if (hasNote == true) {
                list.add(FaxMoreDialogItem(24, getString(FaxMoreDialogItem.VIEW_NOTE_LABEL)))
            } else if (hasNote == false) {
                list.add(FaxMoreDialogItem(23, getString(FaxMoreDialogItem.ADD_NOTE_LABEL)))
            } else {
                // Note state is not known yet, ask for it.
                faxId?.let { CoverRepository.checkFaxNotes(listOf(it)) }
            }
        }
        // Same rule as the transmission report button in updateUI: outgoing faxes with a non-empty
        // report ID, while the feature is on.
        val reportId: String? = faxItem?.getTransmissionReportId()
        if (FeatureFlags2.isFaxTransmissionReportEnabled() && !isIncoming && !reportId.isNullOrEmpty()) {
            list.add(FaxMoreDialogItem(20, getString(FaxMoreDialogItem.VIEW_TRANSMISSION_REPORT_LABEL)))
        }
        val peerNumber: String? = faxItem?.getPeerNumber()
        if (peerNumber != null) {
            val peerJid: String? = faxItem?.getPeerJid()
            val buddy: ZmBuddyMetaInfo? = ZMPhoneSearchHelper.getInstance().getBuddyByNumberAndJid(peerJid, peerNumber)
            // VIP entries need a messenger, a data network and VIP support. Example: a buddy with
            // groups it could join but none joined gets only "Add VIP". With neither kind of
            // group, no address-book contact and SIP call capability, the create-VIP entry (19)
            // appears instead.
            if (ZoomMessengerHolder.getInstance().hasZoomMessenger() && NetworkUtil.hasDataNetwork(context) &&
                CmmSIPCallManager.getInstance().isVipContactEnabled()
            ) {
                val addableGroups = CmmSIPCallManager.getInstance().getVipBuddyGroups(buddy)
                val joinedGroups = CmmSIPCallManager.getInstance().getJoinedVipBuddyGroups(buddy)
                if (!CollectionUtils.isEmpty(addableGroups)) {
                    val add = FaxMoreDialogItem(17, getString(FaxMoreDialogItem.ADD_VIP_LABEL))
                    // Read-only faxes still list the entry but disabled, and onMoreMenuItemClick
                    // then ignores it.
                    add.setEnabled(!FaxContactCache.isReadOnly(faxItem))
                    list.add(add)
                }
                if (!CollectionUtils.isEmpty(joinedGroups)) {
                    val remove = FaxMoreDialogItem(18, getString(FaxMoreDialogItem.REMOVE_VIP_LABEL))
                    remove.setEnabled(!FaxContactCache.isReadOnly(faxItem))
                    list.add(remove)
                }
                if (CollectionUtils.isEmpty(addableGroups) && CollectionUtils.isEmpty(joinedGroups) &&
                    ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(peerNumber) == null &&
                    CmmSIPCallManager.getInstance().isSipCallCapable()
                ) {
                    val markVip = FaxMoreDialogItem(19, getString(FaxMoreDialogItem.VIP_LABEL))
                    markVip.setEnabled(!FaxContactCache.isReadOnly(faxItem))
                    list.add(markVip)
                }
            }
            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
            // The create and add-to-contact entries always appear together. Their condition is the
            // same one that makes btMore visible in updateUI, so the More button shows whenever
            // these entries can be built.
            if (PhoneNumberFormatter.isPhoneNumber(peerNumber) && zoomMessenger != null) {
                val canCreatePersonalContact = zoomMessenger.personalContactsGetOption() == 1 &&
                    zoomMessenger.enableCreatePersonalContacts() &&
                    !PBXContactsHelper.isPersonalContact(peerNumber)
                val mainService = ServiceLocator.getInstance().getService(IMainService::class.java)
                val notInPab = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(peerNumber) == null
                if (canCreatePersonalContact || notInPab || mainService != null && mainService.enableCloudContact()) {
                    val create = FaxMoreDialogItem(6, getString(FaxMoreDialogItem.CREATE_CONTACT_LABEL))
                    create.setEnabled(!FaxContactCache.isReadOnly(faxItem))
                    list.add(create)
                    val addToContacts = FaxMoreDialogItem(7, getString(FaxMoreDialogItem.ADD_TO_CONTACT_LABEL))
                    addToContacts.setEnabled(!FaxContactCache.isReadOnly(faxItem))
                    list.add(addToContacts)
                }
            }
        }
        return list
    }

    /**
     * Both buttons share accessibilityDelegate, which branches on view ID.
     */
    private fun initAccessibility() {
        ViewCompat.setAccessibilityDelegate(btFollowUp, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(btAddress, accessibilityDelegate)
    }

    /**
     * Listeners are added on each onViewCreated and removed in onDestroyView, so registration
     * follows the view lifecycle.
     */
    private fun initListeners() {
        IPBXFaxEventSinkUI.getInstance().addListener(faxEventListener)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        btBack.setOnClickListener(this)
        btAddress.setOnClickListener(this)
        btPhone.setOnClickListener(this)
        btSms.setOnClickListener(this)
        btMore.setOnClickListener(this)
        btCopy.setOnClickListener(this)
        btEmail.setOnClickListener(this)
        btView.setOnClickListener(this)
        btMark.setOnClickListener(this)
        btFollowUp.setOnClickListener(this)
        btDelete.setOnClickListener(this)
        btRecover.setOnClickListener(this)
        btTransmissionReport.setOnClickListener(this)
    }

    /**
     * Called once from onViewCreated; later changes to faxItem do not redraw these views. A null
     * faxItem leaves defaults such as empty names, zero pages and time 0.
     */
    private fun updateUI() {
        val buddy: ZmBuddyMetaInfo? = faxItem?.getBuddyInfo()
        if (buddy != null) {
            avatarView.setAvatar(AvatarUtils.getAvatarParams(buddy))
            // Presence shows only for buddies that are not personal, shared-directory, AAD or
            // VIP-VC-disabled contacts.
            if (!buddy.isPersonalContact() && !buddy.isSharedGlobalDirectory() && !buddy.isAADContact() &&
                !buddy.isVIPContactVCDisabled()
            ) {
                imgPresence.visibility = View.VISIBLE
                imgPresence.setState(buddy)
                imgPresence.refresh()
            } else {
                imgPresence.visibility = View.GONE
            }
        } else {
            imgPresence.visibility = View.GONE
            // With no buddy, the default no-avatar image is used and presence stays hidden.
            avatarView.setAvatar(AvatarView.Params(0, true).setResource(R.drawable.zm_no_avatar, null))
        }
        btPhone.visibility = if (PhoneNumberFormatter.isCallDisabled()) View.GONE else View.VISIBLE
        btSms.visibility = if (FeatureToggle.isSmsEnabled()) View.VISIBLE else View.GONE
        // This may show the report button, but if the More button is shown below the report button
        // is hidden again. At most one of the two appears, and the report is then reached through
        // the More menu.
        val reportId: String? = faxItem?.getTransmissionReportId()
        if (FeatureFlags2.isFaxTransmissionReportEnabled() && !isIncoming && !reportId.isNullOrEmpty()) {
            btTransmissionReport.visibility = View.VISIBLE
        }
        btMore.visibility = View.GONE
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
        // Stays empty when the user's side has no name, because the phone number then moves into
        // the name line.
        var myNumber: String? = ""
        val peerNumber: String = faxItem?.getPeerNumber() ?: ""
        if (PhoneNumberFormatter.isPhoneNumber(peerNumber) && zoomMessenger != null) {
            val canCreatePersonalContact = zoomMessenger.personalContactsGetOption() == 1 &&
                zoomMessenger.enableCreatePersonalContacts() &&
                !PBXContactsHelper.isPersonalContact(peerNumber)
            val mainService = ServiceLocator.getInstance().getService(IMainService::class.java)
            val notInPab = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(peerNumber) == null
            if (canCreatePersonalContact || notInPab || mainService != null && mainService.enableCloudContact()) {
                btMore.visibility = View.VISIBLE
                btTransmissionReport.visibility = View.GONE
            }
        }
        btEmail.visibility = View.GONE
        // For an incoming fax the peer is the sender and the user's side comes from the To info.
        if (isIncoming) {
            btAddress.text = getString(R.string.zm_pbx_fax_details_to_you_866916)
            val displayName: String? = faxItem?.displayName
            // Name and number are joined with no separator: name "Alice" and number "555" give
            // "Alice555", and a null name gives just "555".
            var faxPeer: String = displayName ?: ""
            val displayNumber: String? = faxItem?.displayNumber
            if (displayNumber != null) {
                faxPeer += displayNumber
            }
            tvName.text = displayName
            if (!StringUtils.isEmpty(displayName)) {
                tvName.text = displayName
            } else {
                tvName.text = displayNumber
            }
            tvPeerDirection.text = getString(R.string.zm_pbx_fax_new_fax_from_644913)
            // With no display name, the number goes in the peer name line and the location in the
            // number line.
            if (StringUtils.isEmpty(displayName)) {
                tvPeerName.text = displayNumber
                tvPeerNumber.text = StringUtils.safeString(faxItem?.getPeerLocation())
            } else {
                tvPeerName.text = displayName
                tvPeerNumber.text = displayNumber
            }
            // The number comes from getToNumber, falling back to the formatted To-info phone. If
            // the name is empty, the phone fills the name line and the number line stays blank.
            var myName: String? = FaxContactCache.formatName(faxItem?.getToInfo()?.getDisplayName())
            var myPhone: String? = faxItem?.getToNumber()
            if (StringUtils.isEmpty(myPhone)) {
                myPhone = PhoneNumberFormatter.formatNumber(faxItem?.getToInfo()?.getPhoneNumber())
            }
            if (StringUtils.isEmpty(myName)) {
                myName = myPhone
            } else {
                myNumber = myPhone
            }
            tvMyDirection.text = getString(R.string.zm_pbx_fax_new_fax_to_644913)
            tvMyName.text = myName
            tvMyNumber.text = myNumber
            tvFaxPeerNumber.text = getString(R.string.zm_pbx_fax_details_fax_from_866916, faxPeer)
        } else {
            // Outgoing mirrors the incoming branch with peer and user swapped, and takes the
            // user's side from the From info.
            val displayName: String? = faxItem?.displayName
            var faxPeer: String = displayName ?: ""
            val displayNumber: String? = faxItem?.displayNumber
            if (displayNumber != null) {
                faxPeer += displayNumber
            }
            if (!StringUtils.isEmpty(displayName)) {
                tvName.text = displayName
            } else {
                tvName.text = displayNumber
            }
            btAddress.text = getString(R.string.zm_pbx_fax_details_from_you_866916)
            tvPeerDirection.text = getString(R.string.zm_pbx_fax_new_fax_to_644913)
            if (StringUtils.isEmpty(displayName)) {
                tvPeerName.text = displayNumber
                tvPeerNumber.text = StringUtils.safeString(faxItem?.getPeerLocation())
            } else {
                tvPeerName.text = displayName
                tvPeerNumber.text = displayNumber
            }
            var myName: String? = FaxContactCache.formatName(faxItem?.getFromInfo()?.getDisplayName())
            var myPhone: String? = faxItem?.getFromNumber()
            if (StringUtils.isEmpty(myPhone)) {
                myPhone = PhoneNumberFormatter.formatNumber(faxItem?.getFromInfo()?.getPhoneNumber())
            }
            if (StringUtils.isEmpty(myName)) {
                myName = myPhone
            } else {
                myNumber = myPhone
            }
            tvMyDirection.text = getString(R.string.zm_pbx_fax_new_fax_from_644913)
            tvMyName.text = myName
            tvMyNumber.text = myNumber
            // When the forward type is 3, the email icon appears. Its spoken text becomes the
            // email toast message, and its class name is cleared.
            if (faxItem?.getForwardType() == 3) {
                btEmail.visibility = View.VISIBLE
                btEmail.accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        val compat = AccessibilityNodeInfoCompat.wrap(info)
                        compat.setClassName(null)
                        compat.text = getString(R.string.zm_pbx_fax_details_email_toast_985466)
                    }
                }
            }
            tvFaxPeerNumber.text = getString(R.string.zm_pbx_fax_details_fax_to_866916, faxPeer)
            // The mark-as-unread button is hidden for outgoing faxes.
            btMark.visibility = View.GONE
        }
        // A missing item gives time 0, and no text is set without a context.
        val createTime: Long = faxItem?.createTime ?: 0L
        val context = context
        if (context != null) {
            tvTime.text = TimeFormatUtil.formatDateTime(context, createTime)
        }
        // The tag holds whether the address banner is expanded.
        btAddress.tag = true
        addressBanner.visibility = View.VISIBLE
        // Shared lines never show follow-up; otherwise the icon reflects isFollowUp.
        if (isSharedLine) {
            btFollowUp.visibility = View.GONE
        } else {
            btFollowUp.visibility = View.VISIBLE
            val followUpIcon = if (isFollowUp) R.drawable.zm_fax_details_tab_follow_up_selected
            else R.drawable.zm_fax_details_tab_follow_up_default
            btFollowUp.setCompoundDrawablesWithIntrinsicBounds(0, followUpIcon, 0, 0)
        }
        val pages: Int = faxItem?.getPageCount() ?: 0
        tvPageNumber.text = getString(R.string.zm_pbx_fax_details_numbers_pages_866916, pages)
        // A cached preview is decoded now. A path whose file is missing triggers a download that
        // onDownloadItemPreview completes later, and a null path leaves the preview empty.
        val previewPath: String? = faxItem?.getPreviewLocalPath()
        if (previewPath != null) {
            if (FileUtils.exists(previewPath)) {
                val bitmap = BitmapFactory.decodeFile(previewPath)
                imgPreview.setImageBitmap(bitmap)
            } else {
                faxId?.let { CoverRepository.downloadPreview(it) }
            }
        }
        // The canDelete result is applied first, and the read-only and deleted rules after it
        // override it. Reordering these blocks would let a deleted or read-only fax show the
        // delete button.
        if (canDelete) {
            btDelete.visibility = View.VISIBLE
        } else {
            btDelete.visibility = View.GONE
        }
        if (isReadOnly) {
            btMark.visibility = View.GONE
            btFollowUp.visibility = View.GONE
            btDelete.visibility = View.GONE
        }
        // Deleted faxes swap the mark, follow-up and delete buttons for the recover button.
        if (isDeleted) {
            btMark.visibility = View.GONE
            btFollowUp.visibility = View.GONE
            btDelete.visibility = View.GONE
            btRecover.visibility = View.VISIBLE
        }
        icBlock.visibility = View.GONE
        val item = faxItem
        // A status of 8 shows the cancel banner. Example: 3 pages sent means the page label reads
        // 3 with a warning style; 0 pages sent shows the error style and hides the preview.
        if (item != null && item.getStatus() == 8) {
            layoutCancelBanner.visibility = View.VISIBLE
            val sentPages = item.getSentPageCount()
            if (sentPages > 0) {
                tvPageNumber.text = getString(R.string.zm_pbx_fax_details_numbers_pages_866916, sentPages)
                tvCancelSending.text =
                    getString(R.string.zm_pbx_fax_details_cancel_banner_pages_content_1077662, sentPages)
                layoutCancelBanner.setBackgroundResource(R.color.fill_fill_subtler_warning)
                imgCancelBanner.setImageResource(R.drawable.zm_fax_delete_banner_icon)
            } else {
                tvCancelSending.text = getString(R.string.zm_pbx_fax_details_cancel_banner_no_page_content_1077662)
                imgPreview.visibility = View.GONE
                layoutCancelBanner.setBackgroundResource(R.color.fill_fill_subtler_error)
                imgCancelBanner.setImageResource(R.drawable.zm_fax_details_icon_error)
            }
        }
    }

    /**
     * Passes the peer number, which may be null, to the add-to-existing-contact options.
     */
    private fun addToExistingContact() {
        val peerNumber: String? = faxItem?.getPeerNumber()
        FaxContactCache.showAddContactOptions(requireContext(), peerNumber)
    }

    private fun blockNumber() {
    }

    /**
     * Opens the note editor in "Add" mode; it does nothing without an activity.
     */
    private fun addNote() {
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            FaxNoteFragment.show(fragmentManager, faxId, "Add")
        }
    }

    /**
     * Example: tag true (expanded) becomes false, the arrow points down and the banner hides. A
     * non-Boolean tag counts as collapsed, so the banner then expands.
     */
    private fun toggleAddressBanner() {
        val expanded: Boolean = btAddress.tag as? Boolean ?: false
        btAddress.tag = !expanded
        val arrow = if (!expanded) R.drawable.zm_fax_details_arrow_up else R.drawable.zm_fax_details_arrow_down
        btAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0)
        addressBanner.visibility = if (expanded) View.GONE else View.VISIBLE
    }

    /**
     * The result carries needRefreshList so the caller knows whether notes changed; the activity
     * is closed even without a result.
     */
    private fun onBackClick() {
        val activity = activity
        if (activity != null) {
            val intent = Intent()
            intent.putExtra("arg_refresh_list", needRefreshList)
            activity.setResult(Activity.RESULT_OK, intent)
        }
        finishFragment(true)
    }

    /**
     * Copies the text shown in tvPeerNumber, which is the peer's location rather than a number
     * when the fax has no display name.
     */
    private fun copyPeerNumber() {
        val context = context ?: return
        ToastUtils.showToast(context.getString(R.string.zm_sip_copy_number_toast_85339), 0)
        ZmMimeTypeUtils.copyText(context, tvPeerNumber.text)
    }

    /**
     * The delete only runs, and the screen only closes, when the item has a non-empty ID. The
     * confirmation dialog is skipped only when FeatureFlags2 says so.
     */
    private fun onDeleteClick() {
        val deleteAction: () -> Unit? = {
            faxItem?.id?.takeIf { it.isNotEmpty() }?.let {
                CoverRepository.deleteFaxes(listOf(it), FaxContactCache.generateUniqueId())
                finishFragment(true)
            }
        }
        if (!FeatureFlags2.isSkipDeleteConfirm()) {
            ConfirmAlertDialog.show(
                requireContext(),
                getString(R.string.zm_pbx_fax_delete_dialog_title_644913),
                getString(R.string.zm_pbx_fax_delete_dialog_content_644913),
                getString(R.string.zm_btn_delete),
                getString(R.string.zm_btn_cancel),
                object : ConfirmDialogListener() {
                    override fun onPositiveClick() {
                        deleteAction()
                    }
                }
            )
        } else {
            deleteAction()
        }
    }

    /**
     * The toast sits 92 dp above the bottom.
     */
    private fun showEmailToast() {
        val context = context ?: return
        ZMPrismToast.make(context, getString(R.string.zm_pbx_fax_details_email_toast_985466))
            .setBottomMargin(context.dp2px(92.0f))
            .show()
    }

    /**
     * The request is sent with the opposite of isFollowUp. The icon, the flag and the spoken
     * announcement change at once without waiting for a result. Example: false sends true, shows
     * the selected icon, sets the flag and announces "selected".
     */
    private fun toggleFollowUp() {
        faxItem?.id?.let {
            CoverRepository.setFollowUp(listOf(it), !isFollowUp, FaxContactCache.generateUniqueId())
        }
        val followUpIcon = if (isFollowUp) R.drawable.zm_fax_details_tab_follow_up_default
        else R.drawable.zm_fax_details_tab_follow_up_selected
        btFollowUp.setCompoundDrawablesWithIntrinsicBounds(0, followUpIcon, 0, 0)
        val wasFollowUp = isFollowUp
        isFollowUp = !wasFollowUp
        val announcement = getString(
            if (!wasFollowUp) R.string.zm_msg_selected_292937 else R.string.zm_msg_not_selected_292937
        )
        btFollowUp.announceForAccessibility(announcement)
    }

    /**
     * Sends read=false for this fax, then closes the screen.
     */
    private fun markAsUnread() {
        faxItem?.id?.let {
            CoverRepository.markAsRead(listOf(it), false, FaxContactCache.generateUniqueId())
        }
        finishFragment(true)
    }

    /**
     * Needs a context and an item. Entries are rebuilt on every open so they match the current
     * faxItem and settings. This menu uses parentFragmentManager, while the VIP menu uses the
     * activity's manager.
     */
    private fun showMoreMenu() {
        val context = context ?: return
        val item = faxItem ?: return
        dismissMoreMenu()
        val adapter = PBXContextMenuAdapter<FaxMoreDialogItem>(context, item.id)
        adapter.addAll(buildMoreMenuItems())
        val dialog = SimpleContextMenuDialog.builder(context)
            .setAdapter(adapter) { _, position ->
                adapter.getItem(position)?.let { onMoreMenuItemClick(it) }
            }
            .build()
        dialog.showDialog(parentFragmentManager)
        moreMenuDialogRef = WeakReference(dialog)
    }

    /**
     * Calls the peer with no location.
     */
    private fun callPeer() {
        val item = faxItem ?: return
        callNumber(item.getPeerNumber(), item.displayName, null)
    }

    /**
     * Requests recovery and closes without waiting; a null faxId only closes.
     */
    private fun recoverFax() {
        faxId?.let { CoverRepository.recoverFaxes(listOf(it), FaxContactCache.generateUniqueId()) }
        finishFragment(true)
    }

    private fun sendSmsToPeer() {
        val item = faxItem ?: return
        sendSms(item.getPeerNumber())
    }

    /**
     * Opens the transmission report only when a fax ID is known.
     */
    private fun showTransmissionReport() {
        faxId?.let { FaxTransmissionReportFragment.show(this, it) }
    }

    /**
     * The two checks are independent. A downloadable fax that is not deleted opens; a shared fax
     * that cannot be downloaded explains why in a dialog. Other cases, such as a deleted
     * downloadable fax, do nothing.
     */
    private fun viewFax() {
        if (!isDeleted && canDownload) {
            FaxDownloadFragment.openFax(this, faxId)
        }
        if (isShared && !canDownload) {
            val context = context ?: return
            val builder = ZMPrismAlertDialogBuilder(context)
            builder.setTitle(R.string.zm_pbx_fax_details_shared_dialog_title_975614)
                .setMessage(R.string.zm_pbx_fax_details_shared_dialog_msg_975614)
                .setPositiveButton(R.string.zm_btn_ok) { dialog, _ -> dialog.dismiss() }
            builder.create().show()
        }
    }

    private fun viewNote() {
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            FaxNoteFragment.show(fragmentManager, faxId, "View")
        }
    }

    private fun createNewContact() {
        val peerNumber: String? = faxItem?.getPeerNumber()
        FaxContactCache.showContactOptions(requireContext(), peerNumber)
    }

    /**
     * The chooser lives in childFragmentManager and reports back through onContactSelected; hosts
     * other than ZMActivity do nothing.
     */
    private fun sendSms(phoneNumber: String?) {
        val activity = activity
        if (activity is ZMActivity) {
            FaxContactCache.showSmsNumberChooser(activity, childFragmentManager, phoneNumber)
        }
    }

    /**
     * Only bits present in changedBits are acted on. Option 109 changing while fax is disabled
     * closes the screen.
     */
    private fun onFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
        if (FeatureFlags2.hasFeatureOption(changedBits, 109) && !CmmSIPCallManager.getInstance().isFaxEnabled()) {
            finishFragment(true)
        }
        // Option 241 changing shows or hides the report button. It is shown only when the More
        // button is not visible, keeping the two exclusive. Any open More menu closes because its
        // entries may now differ.
        if (FeatureFlags2.hasFeatureOption(changedBits, 241)) {
            if (FeatureFlags2.isFaxTransmissionReportEnabled()) {
                if (btMore.visibility != View.VISIBLE) {
                    btTransmissionReport.visibility = View.VISIBLE
                }
            } else if (btTransmissionReport.visibility == View.VISIBLE) {
                btTransmissionReport.visibility = View.GONE
            }
            dismissMoreMenu()
        }
    }

    /**
     * For request code 112, contacts reload when ContactManager2 is enabled.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 112) {
            val manager = ContactManager2.getInstance()
            if (manager.isEnabled()) {
                manager.reloadContacts()
            }
        }
    }

    /**
     * Unknown view IDs and a null view are ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.btBack -> onBackClick()
            R.id.btAddress -> toggleAddressBanner()
            R.id.btPhone -> callPeer()
            R.id.btSms -> sendSmsToPeer()
            R.id.btMore -> showMoreMenu()
            R.id.btCopy -> copyPeerNumber()
            R.id.btEmail -> showEmailToast()
            R.id.btView -> viewFax()
            R.id.btMark -> markAsUnread()
            R.id.btFollowUp -> toggleFollowUp()
            R.id.btDelete -> onDeleteClick()
            R.id.btRecover -> recoverFax()
            R.id.btTransmissionReport -> showTransmissionReport()
        }
    }

    /**
     * Missing arguments leave faxId and faxItem null, and a missing ID closes the fragment. In
     * both cases, and when the lookup fails, every flag stays false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmFaxDetailsFragmentBinding.inflate(inflater, container, false)
        btBack = binding.btBack
        avatarView = binding.avatarView
        imgPresence = binding.imgPresence
        tvName = binding.tvName
        icBlock = binding.icBlock
        btAddress = binding.btAddress
        btPhone = binding.btPhone
        btSms = binding.btSms
        btMore = binding.btMore
        btTransmissionReport = binding.btTransmissionReport
        addressBanner = binding.addressBanner
        tvPeerDirection = binding.tvPeerDirection
        tvPeerName = binding.tvPeerName
        tvPeerNumber = binding.tvPeerNumber
        btCopy = binding.btCopy
        tvMyDirection = binding.tvMyDirection
        tvMyName = binding.tvMyName
        tvMyNumber = binding.tvMyNumber
        btEmail = binding.btEmail
        tvTime = binding.tvTime
        tvFaxPeerNumber = binding.tvFaxPeerNumber
        tvPageNumber = binding.tvPageNumber
        btView = binding.btView
        imgPreview = binding.imgPreview
        btMark = binding.btMark
        btFollowUp = binding.btFollowUp
        btDelete = binding.btDelete
        btRecover = binding.btRecover
        layoutCancelBanner = binding.layoutCancelBanner
        imgCancelBanner = binding.imgCancelBanner
        tvCancelSending = binding.tvCancelSending
        // The snapshot flags below are taken only here, before updateUI reads them.
        val arguments = arguments
        if (arguments != null) {
            val id = arguments.getString(ARG_FAX_ID)
            if (id == null) {
                finishFragment(true)
            } else {
                faxId = id
                faxItem = CoverRepository.getFaxById(id)
            }
        }
        val item = faxItem
        if (item != null) {
            isRead = item.isRead()
            isIncoming = item.isInbox()
            isFollowUp = item.isFollowUp()
            isDeleted = item.isDeleted()
            isShared = item.isShared()
            canDelete = item.canDelete()
            canDownload = item.canDownload()
            isSharedLine = item.isSharedLine()
            isReadOnly = FaxContactCache.isReadOnly(item)
        }
        return binding.root
    }

    /**
     * Removes the listeners that initListeners added, matching the view's lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IPBXFaxEventSinkUI.getInstance().removeListener(faxEventListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
    }

    /**
     * Removes the contact cache listener in case a VIP contact creation is still pending when the
     * fragment ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        ContactManager2.getInstance().removeListener(contactsCacheListener)
    }

    /**
     * Returning from the add-contact flow while still waiting reloads contacts, so the cache
     * update can reach contactsCacheListener.
     */
    override fun onStart() {
        super.onStart()
        if (isWaitingContactCreated) {
            ContactManager2.getInstance().reloadContacts()
        }
    }

    /**
     * The views are filled before the listeners and accessibility delegates are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()
        initListeners()
        initAccessibility()
    }
}
