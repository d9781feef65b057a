/*
 * Shows one chat-mail group thread: a message list, a title bar with the group summary, and a
 * voice-record panel, all driven by CmmChatMailSessionThreadViewModel. The view model is built
 * from the group id passed in the fragment arguments, and its LiveData streams are observed
 * against the view lifecycle so every callback writes into the current binding. Long-pressing a
 * message asks the view model for menu entries, shows them in a context menu, and routes the
 * chosen action code to calls, SMS, meetings, starring, forwarding, flag changes or deletes.
 * Deletes go through a confirmation dialog before the view model is told. Tablet and phone layouts
 * take different routes for closing, calling, thread info and forwarding.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.qa.BundleBuilder
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AvatarHelper
import us.zoom.proguard.ChatAppInfo2
import us.zoom.proguard.ChatMailRecordProgress
import us.zoom.proguard.DraftMedia
import us.zoom.proguard.CommonListItem
import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.ContactActions
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.GroupSummary
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ScreenUtils
import us.zoom.proguard.ServiceLocator2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxChatmailSessionThreadBinding
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.AvatarController
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailManager
import us.zoom.zphone.zpbx.chatmail.CmmChatMailMessageBean
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment
import us.zoom.zphone.zpbx.ui.chatmail.ChatMailSendResult
import us.zoom.zphone.zpbx.ui.chatmail.CmmChatMailThreadInfoDialogFragment
import us.zoom.zphone.zpbx.ui.chatmail.CmmChatMailThreadInfoFragment
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailContactSelectFragment
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailVoiceRecordView
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment

/**
 * Receives its own clicks through View.OnClickListener, so onClick tells the buttons apart by
 * comparing against the binding's views.
 */
class CmmChatMailSessionThreadFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "CmmChatMailSessionThreadFragment"
        const val GROUP_ID_KEY = "group_id"

        /**
         * Opens the thread screen in a SimpleActivity; a null group id is stored as an empty
         * string, so createViewModelFactory never has to handle a missing value from this path.
         */
        @JvmStatic
        fun launch(fragment: Fragment, groupId: String?) {
            val args = Bundle().apply {
                putString(GROUP_ID_KEY, groupId ?: "")
            }
            SimpleActivity.show(
                fragment,
                CmmChatMailSessionThreadFragment::class.java.name,
                args,
                0,
                3,
                false,
                0
            )
        }
    }

    /**
     * Lazily created on first access through the factory, which reads the group id from the
     * arguments; it must not be touched before the arguments are set.
     */
    private val viewModel: CmmChatMailSessionThreadViewModel by viewModels {
        createViewModelFactory()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; bindingRequired throws outside that
     * window.
     */
    private var binding: ZmPbxChatmailSessionThreadBinding? = null
    private var threadAdapter: ThreadMessageAdapter? = null
    private var contextMenuDialog: SimpleContextMenuDialog? = null

    private val bindingRequired get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Status bar colour is set before inflating so the screen matches its fill colour from the
        // first frame.
        ScreenUtils.setStatusBarColor(requireContext(), requireContext().getColor(R.color.fill_fill_default))
        binding = ZmPbxChatmailSessionThreadBinding.inflate(inflater, container, false)
        return bindingRequired.root
    }

    /**
     * Views are set up before observing, because the LiveData callbacks write into the adapter and
     * record view that setupViews creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        registerResultListener()
    }

    private fun setupViews() = with(bindingRequired) {
        btnBack.setOnClickListener(this@CmmChatMailSessionThreadFragment)
        btnMeeting.setOnClickListener(this@CmmChatMailSessionThreadFragment)
        btnAIC.setOnClickListener(this@CmmChatMailSessionThreadFragment)
        tvInfo.setOnClickListener(this@CmmChatMailSessionThreadFragment)
        panelTitleCenter.setOnClickListener(this@CmmChatMailSessionThreadFragment)

        AvatarHelper.getAvatarController(avatarView)
            .applyParamsBuilder(
                AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_ic_avatar_group, null)
            )

        // The adapter gets the view model directly so its rows can reach it.
        threadAdapter = ThreadMessageAdapter(viewModel)
        rvData.adapter = threadAdapter
        rvData.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, rows are not animated when setData replaces the list.
        rvData.itemAnimator = null
        // A long press on any message opens the per-message context menu built by showContextMenu.
        threadAdapter?.setOnItemLongClickListener(
            object : ThreadMessageAdapter.OnItemLongClickListener {
                override fun onItemLongClick(view: View, item: CmmChatMailMessageBean) {
                    showContextMenu(item)
                }
            }
        )

        threadAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // After an insert, itemCount - 1 is the index of the last row, e.g. inserting 2 rows
            // into 5 gives itemCount 7 and scrolls to index 6.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // scroll to bottom when message added
                bindingRequired.rvData.scrollToPosition(requireNotNull(threadAdapter).itemCount - 1)
            }
        })
    }

    /**
     * Tied to viewLifecycleOwner, so the listener is dropped with the view and re-registered on
     * each new view; the "edit_contacts" result comes back from the contact editor opened in
     * onClick.
     */
    private fun registerResultListener() {
        parentFragmentManager.setFragmentResultListener(
            "edit_contacts",
            viewLifecycleOwner
        ) { requestKey, result -> editContactsResult(requestKey, result) }
    }

    /**
     * Every observer uses viewLifecycleOwner, so callbacks stop once onDestroyView nulls the
     * binding; the view model itself is added as a lifecycle observer, so it must implement
     * LifecycleObserver.
     */
    private fun observeViewModel() {
        // Add observer to observe lifecycle events
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        // viewModel events
        viewModel.sessionInvalid.observe(viewLifecycleOwner, this::onFinishRequested)
        viewModel.loading.observe(viewLifecycleOwner, this::booleanChanged)
        viewModel.groupSummary.observe(viewLifecycleOwner, this::configChanged)
        viewModel.draftMedia.observe(viewLifecycleOwner, this::recordStateChanged)
        viewModel.getRecordProgressLiveData().observe(viewLifecycleOwner, this::recordProgressChanged)
        viewModel.voiceRecordState.observe(viewLifecycleOwner, this::recordListenerChanged)
        viewModel.errorMessage.observe(viewLifecycleOwner, this::toastChanged)
        viewModel.chatMails.observe(viewLifecycleOwner, this::itemsChanged)
        viewModel.sendResult.observe(viewLifecycleOwner, this::sendResultChanged)
    }

    private fun booleanChanged(selected: Boolean) {
    }

    /**
     * The context menu is dismissed and the record view released while the binding still exists;
     * setting binding to null first would make bindingRequired throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissContextMenu()
        bindingRequired.recordView.release()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused whenever the screen leaves the foreground.
        viewModel.mediaManager.pauseAll()
    }

    private fun closeScreen() {
        // On tablets the screen is closed by posting a route-close fragment result to the manager
        // the container listens on; on phones the fragment finishes itself.
        if (ZmDeviceUtils.isTabletNew(context)) {
            getFragmentManagerByType(1)?.apply {
                BundleBuilder.setFragmentResult(
                    this,
                    "route_action",
                    "fragment_route_close",
                    "tablet_phone_fragment_route"
                )
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Closes the screen only on true; false emissions are ignored.
     */
    private fun onFinishRequested(finish: Boolean) {
        if (finish) {
            closeScreen()
        }
    }

    /**
     * The record view always gets the result so it can update its own state; a toast is added only
     * for FAIL.
     */
    private fun sendResultChanged(sendResult: ChatMailSendResult) {
        bindingRequired.recordView.onSendResult(sendResult)

        if (sendResult == ChatMailSendResult.FAIL) {
            showToast(
                getString(R.string.zm_pbx_chatmail_recording_send_fail_msg_976866),
                3
            )
        }
    }

    /**
     * A non-empty list replaces the rows, and hideMessages runs only when the adapter currently
     * has no rows; an empty list is shown as a single placeholder row, so the adapter then holds 1
     * row and a later non-empty list skips hideMessages.
     */
    private fun itemsChanged(items: List<CmmChatMailMessageBean>) {
        threadAdapter!!.apply {
            if (items.isNotEmpty()) {
                if (this.itemCount == 0) {
                    this.hideMessages(items)
                }
                this.setData(items)
            } else {
                val emptyItem = CommonListItem(getString(R.string.zm_pbx_chatmail_thread_empty_desc_976866))
                this.setData(listOf(emptyItem))
            }
        }
    }

    /**
     * Does nothing when the fragment is detached and context is null.
     */
    private fun showToast(message: String, toastSentiment: Int) {
        context?.run {
            ZMPrismToast.make(this, message, 0)
                .setTypeIcon(toastSentiment)
                .show()
        }
    }

    private fun toastChanged(toast: String) {
        showToast(toast, 3)
    }

    private fun recordListenerChanged(listener: PBXChatMailVoiceRecordView.RecordListener) {
        bindingRequired.recordView.setRecordListener(listener)
    }

    private fun recordProgressChanged(progress: ChatMailRecordProgress) {
        bindingRequired.recordView.updateRecordProgress(progress.getElapsedTime(), progress.getVolume())
    }

    /**
     * A null draft is ignored, so the record view keeps whatever draft it last loaded.
     */
    private fun recordStateChanged(state: DraftMedia?) {
        state?.let {
            bindingRequired.recordView.loadDraft(it.filePath, it.durationInSeconds, it.isPrivate)
        }
    }

    private fun configChanged(config: GroupSummary?) {
        bindTitle(config)
    }

    /**
     * Any open menu is dismissed first so only one exists at a time; if the view model returns no
     * entries, no dialog is shown.
     */
    private fun showContextMenu(item: CmmChatMailMessageBean) {
        val ctx = context ?: return
        dismissContextMenu()

        val items = viewModel.buildItemMenu(ctx, item)
        if (items.isNotEmpty()) {
            val adapter = ChatAppMenuAdapter(ctx)
            adapter.addAll(items)
            contextMenuDialog = SimpleContextMenuDialog.builder(ctx)
                .setAdapter(adapter) { view: View, i: Int ->
                    onMenuItemSelected(adapter, item, view, i)
                }.build().also {
                    it.showDialog(getFragmentManagerByType(2))
                }
        }
    }

    /**
     * Maps the tapped position back to its ChatAppInfo2; a null item is ignored.
     */
    private fun onMenuItemSelected(
        adapter: ChatAppMenuAdapter,
        messageItem: CmmChatMailMessageBean,
        view: View,
        i: Int
    ) {
        val menuItem = adapter.getItem(i) ?: return
        handleMenuAction(messageItem, menuItem)
    }

    /**
     * The sender is looked up by the message's jid and may be null; each branch handles a null
     * buddy differently, and action codes not listed here do nothing.
     */
    private fun handleMenuAction(messageItem: CmmChatMailMessageBean, menuItem: ChatAppInfo2) {
        val jid = messageItem.jid
        val buddyItem = ZMPhoneSearchHelper.getInstance().getBuddyByNumberAndJid(jid, null)
        when (menuItem.getAction()) {
            0 -> {
                startPbxCall(messageItem, buddyItem)
            }
            11 -> {
                showSmsTargets(buddyItem)
            }
            15 -> {
                viewModel.recoverItem(messageItem)
            }
            16 -> {
                confirmPermanentDelete(messageItem)
            }
            17 -> {
                PhoneNumberFormatter.startMeeting(activity, buddyItem?.getJid(), 1)
                ServiceLocator2.getInstance().getService(IMainService::class.java)
                    ?.setJoinMeetingScenarioLocation(23)
            }
            18 -> {
                PhoneNumberFormatter.startMeeting(activity, buddyItem?.getJid(), 0)
                ServiceLocator2.getInstance().getService(IMainService::class.java)
                    ?.setJoinMeetingScenarioLocation(24)
            }
            19 -> {
                ContactActions.openChat(activity, buddyItem)
            }
            21 -> {
                ContactActions.startMeeting(context, buddyItem?.getJid())
                ServiceLocator2.getInstance().getService(IMainService::class.java)
                    ?.setJoinMeetingScenarioLocation(3)
            }
            // Both codes call toggleStar, which flips the current starred state instead of setting
            // a fixed value.
            22, 23 -> {
                buddyItem?.run { toggleStar(this) }
            }
            24 -> {
                forwardMessage(messageItem)
            }
            // The view model's menu codes: 25 follow up, 26 done, 27 mark as unread, 28 mark as read.
            25 -> {
                viewModel.setItemFlag(messageItem)
            }
            26 -> {
                viewModel.clearItemFlag(messageItem)
            }
            27 -> {
                viewModel.markUnread(messageItem)
            }
            28 -> {
                viewModel.markRead(messageItem)
            }
            1 -> {
                confirmMoveToTrash(messageItem)
            }
            49 -> {
                removeMessageById(messageItem.id)
            }
        }
    }

    /**
     * Uses only the first PBX number of the sender; nothing happens when the buddy, its extended
     * info or its number list is missing or empty.
     */
    private fun startPbxCall(messageItem: CmmChatMailMessageBean, peerItem: ZmBuddyMetaInfo?) {
        peerItem?.buddyExtendInfo?.phoneCallNumbersForPBX?.apply {
            this.elementAtOrNull(0)?.run {
                // Falls back to the message's sender name when the buddy has no screen name.
                val peerName = peerItem.screenName ?: messageItem.senderName
                // On tablets the call notice is shown only if the primary navigation fragment is a
                // PhonePBXTabFragment; otherwise nothing happens.
                if (ZmDeviceUtils.isTabletNew(context)) {
                    (getFragmentManagerByType(1)?.primaryNavigationFragment as? PhonePBXTabFragment)
                        ?.apply {
                            showCallNotice(this@run, peerName)
                        }
                } else {
                    CmmSIPCallManager.getInstance().startCallWithNumber(this, peerName)
                }
            }
        }
    }

    private fun showSmsTargets(peerItem: ZmBuddyMetaInfo?) {
        // Stops early when SMS is disabled or the sender is unknown.
        if (!FeatureToggle.isSmsEnabled() || peerItem == null) {
            return
        }
        (activity as? ZMActivity)?.run {
            // Cloud numbers come first, then contact phone numbers; duplicates are not removed, so
            // the same number in both lists counts as two.
            val smsTargetAddressList = ArrayList<String>()
            peerItem.buddyExtendInfo?.externalCloudNumbers?.let {
                if (it.isNotEmpty()) {
                    smsTargetAddressList.addAll(it)
                }
            }
            peerItem.contact?.phoneNumbers?.let {
                if (it.isNotEmpty()) {
                    smsTargetAddressList.addAll(it)
                }
            }
            if (smsTargetAddressList.isNotEmpty()) {
                // Exactly one number opens SMS straight to it; two or more, e.g. one cloud number
                // plus one contact number, open a label action sheet for choosing; zero does
                // nothing.
                if (smsTargetAddressList.size == 1) {
                    PBXSMSActivity.showAsToNumbers(this, smsTargetAddressList)
                } else {
                    ServiceLocator2.getInstance().getService(IMainService::class.java)
                        ?.showPhoneLabelActionSheetFragment(childFragmentManager, peerItem, true)
                }
            }
        }
    }

    private fun confirmMoveToTrash(b: CmmChatMailMessageBean) {
        val ctx = context ?: return
        val title = ctx.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709)
        // The plural form is chosen from the thread's whole message count from the view model,
        // e.g. a count of 3 selects the plural text and fills in 3.
        val messageCount = viewModel.getMessageCount()
        val message = ctx.resources.getQuantityString(
            R.plurals.zm_pbx_chatmail_thread_msg_delete_enable_trash_desc_1046048,
            messageCount,
            messageCount
        )
        val delete = ctx.getString(R.string.zm_btn_delete)
        val cancel = ctx.getString(R.string.zm_btn_cancel)
        // The item is deleted only when the positive button is tapped; cancel leaves it unchanged.
        ConfirmAlertDialog.show(
            ctx,
            title,
            message,
            delete,
            cancel,
            object : ConfirmDialogListener() {
                override fun onPositiveClick() {
                    viewModel.deleteItem(b)
                }
            })
    }

    /**
     * Asks before a permanent delete and calls the view model only on confirmation.
     */
    private fun confirmPermanentDelete(b: CmmChatMailMessageBean) {
        val ctx = context ?: return
        val title = ctx.getString(R.string.zm_pbx_chatmail_thread_msg_delete_permanently_1046048)
        val message = ctx.getString(R.string.zm_pbx_chatmail_thread_msg_delete_permanently_desc_1046048)
        val delete = ctx.getString(R.string.zm_btn_delete)
        val cancel = ctx.getString(R.string.zm_btn_cancel)
        ConfirmAlertDialog.show(
            ctx,
            title,
            message,
            delete,
            cancel,
            object : ConfirmDialogListener() {
                override fun onPositiveClick() {
                    viewModel.deleteItem(b)
                }
            })
    }

    /**
     * Handles the action code 49 by asking the adapter to refresh the row with this id.
     */
    private fun removeMessageById(msgId: String) {
        val thiz = requireNotNull(threadAdapter)
        thiz.refreshMessage(msgId)
    }

    /**
     * Views are matched by identity against the binding, so clicks from views outside the binding
     * fall through the when with no effect.
     */
    override fun onClick(v: View): Unit = with(bindingRequired) {
        when (v) {
            btnBack -> {
                closeScreen()
            }
            panelTitleCenter, tvInfo -> {
                // When a group draft exists, the contact picker opens with the draft's member jids
                // and group name, defaulting to an empty list and empty name if the manager's
                // draft is null.
                if (viewModel.hasGroupDraft()) {
                    val draft = CmmChatMailManager.instance.draft
                    PBXChatMailContactSelectFragment.showWithTopic(
                        parentFragmentManager,
                        draft?.getMembers()?.map { it.jid } ?: emptyList(),
                        draft?.getGroupName() ?: ""
                    )
                } else if (ZmDeviceUtils.isTabletNew(context)) {
                    // Without a draft, tablets show thread info as a dialog and phones as a full
                    // fragment, both keyed by the view model's group id.
                    CmmChatMailThreadInfoDialogFragment.show(
                        parentFragmentManager,
                        viewModel.groupId
                    )
                } else {
                    CmmChatMailThreadInfoFragment.show(
                        this@CmmChatMailSessionThreadFragment,
                        viewModel.groupId
                    )
                }
            }
            btnMeeting -> {
            }
            btnAIC -> {
            }
        }
    }

    /**
     * Only the "edit_contacts" key triggers a refresh of the group draft, which then reaches the
     * title via the view model's streams.
     */
    private fun editContactsResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "edit_contacts" -> {
                viewModel.refreshGroupDraft()
            }
        }
    }

    /**
     * A null summary leaves the existing title and info text unchanged.
     */
    private fun bindTitle(config: GroupSummary?) {
        if (config == null) return
        with(bindingRequired) {
            tvTitle.text = config.getTitle()
            tvInfo.text = getString(
                R.string.zm_pbx_chatmail_thread_info_member_desc_976866,
                config.getMemberCount()
            )
            // The accessibility label joins the title and info text with a comma so both are read
            // as one button.
            panelTitleCenter.contentDescription = getString(
                R.string.zm_accessibility_button_99142,
                "${tvTitle.text}, ${tvInfo.text}"
            )
        }
    }

    /**
     * Clearing the field after dismissing keeps a dialog from being dismissed twice.
     */
    private fun dismissContextMenu() {
        contextMenuDialog?.dismiss()
        contextMenuDialog = null
    }

    /**
     * The sender is looked up by jid for the forward screen; "arg_share_chatmail" and the group id
     * tell that screen the source is a chat-mail message.
     */
    private fun forwardMessage(messageItem: CmmChatMailMessageBean) {
        val sender = ZMPhoneSearchHelper.getInstance().getBuddyByJid2(messageItem.jid)
        // Tablets show forwarding as a dialog in the child manager; phones push a full fragment.
        if (ZmDeviceUtils.isTabletNew(requireContext())) {
            PBXVoicemailForwardFragment.showAsDialog(
                childFragmentManager,
                messageItem.id,
                sender,
                "arg_share_chatmail",
                messageItem.groupId
            )
        } else {
            PBXVoicemailForwardFragment.show(
                this,
                messageItem.id,
                sender,
                "arg_share_chatmail",
                messageItem.groupId
            )
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // Falls back to an empty group id when the arguments or the key are missing.
        val groupId = arguments?.getString(GROUP_ID_KEY) ?: ""
        return CmmChatMailSessionThreadViewModel.Factory(groupId)
    }

    /**
     * Does nothing when no messenger is available.
     */
    private fun toggleStar(contact: ZmBuddyMetaInfo) {
        ZoomMessengerHolder.getInstance().zoomMessenger?.run {
            val isAADContact = contact.isAADContact
            // Only AAD contacts pass database parameters to the star call; all other contacts pass
            // null.
            val addToDBParams = if (isAADContact) contact.buddyExtendInfo?.addAADContactToDBParams else null
            starSessionSetStarV2(
                contact.jid,
                !isStarSession(contact.jid),
                addToDBParams,
            )
        }
    }
}
