/*
 * Shows the phone call history list inside a parent PhonePBXTabFragment and turns taps, menus and
 * listener callbacks into calls on PhonePBXHistoryNewViewModel. The view model's LiveData and
 * one-shot events drive the adapter, the toolbar buttons and several menus: filter, line filter,
 * more, and a per-row context menu. Granular list changes arrive through handleListOperate.
 * Listeners are added in onCreateView and removed in onDestroyView; their callbacks reload the
 * view model or redraw rows in the visible range. Names and summaries for visible rows load only
 * while the list is idle, through uiHandler and HistoryScrollListener. Actions sent through the
 * parent-scoped PhoneTabSharedViewModel are accepted only when they carry tab index 0.
 */
package us.zoom.zphone.zpbx.ui.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.File
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import us.zoom.business.buddy.IBuddyExtendInfo
import us.zoom.business.buddy.model.ZmContact
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.VisibilityAware
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.ContactManager2
import us.zoom.proguard.BaseRecyclerAdapterHolder
import us.zoom.proguard.BillingInfoHolder
import us.zoom.proguard.BlockNumberParams
import us.zoom.proguard.CallForwardInfoConverter
import us.zoom.proguard.CallHistoryFilterItem
import us.zoom.proguard.CallLogItemUpdateEvent
import us.zoom.proguard.CallLogMenuBean
import us.zoom.proguard.CallSummaryBean
import us.zoom.proguard.CallSummaryRepository
import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.ContactActions
import us.zoom.proguard.ContextMenuHeaderViewFactory
import us.zoom.proguard.ContextMenuItem
import us.zoom.proguard.DeleteCallLogEvent
import us.zoom.proguard.DiagnosticsCallInfo
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.FilterItem
import us.zoom.proguard.FontSizeResolvable
import us.zoom.proguard.ListSelectModeHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.LoginApp
import us.zoom.proguard.MoreMenuGroupTitle
import us.zoom.proguard.NameViewDecorator
import us.zoom.proguard.PBXContactsHelper
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.PTAppEventListener
import us.zoom.proguard.PermissionRequestHelper
import us.zoom.proguard.ShareCallEvent
import us.zoom.proguard.PhoneNumberChecker
import us.zoom.proguard.PhoneTabSharedViewModel
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.PBXCallHistory
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TabSelectedEvent
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ToolbarItemState
import us.zoom.proguard.TranslationVisibilityEvent
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxNewHistoryBinding
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.server.PBXSettingsHelper
import us.zoom.zphone.server.SipCallEventNotifier
import us.zoom.zphone.zpbx.CmmRecordingTransTimelineBean
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom
import us.zoom.zphone.zpbx.fragment.PhoneProblemSelectionFragment
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment
import us.zoom.zphone.zpbx.history.CallHistoryBean
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager
import us.zoom.zphone.zpbx.history.CmmCallLogService
import us.zoom.zphone.zpbx.history.CmmCallLogEntity
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import us.zoom.zphone.zpbx.translation.CmmTranslationResponseSinkUI
import us.zoom.zphone.zpbx.translation.TranslationManager
import us.zoom.zphone.zpbx.ui.BigTextContent
import us.zoom.zphone.zpbx.ui.PBXContextMenuAdapter
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment
import us.zoom.zphone.zpbx.ui.billing.view.BillingDetailsEditFragment
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXShareCallForwardFragment

/**
 * Main "Call History" new-UI fragment inside the Phone PBX page.
 */
class PhonePBXHistoryNewFragment :
    ZMDialogFragment(),
    View.OnClickListener,
    FontSizeResolvable,
    VisibilityAware,
    PhonePBXTabFragment.CoverExpandListener,
    PBXCallLogAdapter.ItemClickListener,
    SummaryPresenter.Callbacks {

    /**
     * Message codes for uiHandler and the delays used with them. The delays are in milliseconds,
     * since they go to Handler.sendEmptyMessageDelayed.
     */
    companion object {
        private const val TAG: String = "PhonePBXHistoryNewFragment"
        private const val MSG_REFRESH_VISIBLE_ITEMS: Int = 1001
        private const val MSG_REFRESH: Int = 1002
        /**
         * Delay before the visible rows reload after a buddy or number change. Because
         * scheduleRefreshVisibleItems drops a request while one is pending, updates that arrive
         * close together share one reload.
         */
        private const val BUDDY_UPDATE_REFRESH_DELAY: Long = 500L
        /**
         * Delay of the first MSG_REFRESH posted from onViewCreated. onRefresh still does nothing
         * at that point unless isHasShown() is true.
         */
        private const val FIRST_REFRESH_DELAY: Long = 500L
    }

    /**
     * View references taken from the binding in onCreateView. They stay null when a binding field
     * is missing, so each use is null-checked.
     */
    private var moreButton: View? = null
    private var backButton: View? = null
    private var exitModeButton: View? = null
    private var titleView: TextView? = null
    private var filterNotifierView: View? = null
    private var recyclerView: ZMPrismRecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The last menus built. They are kept so the code can check isShowing(), dismiss them, or use
     * filterMenu as the parent of the line filter submenu and refresh its items.
     */
    private var moreMenu: ActionMenu? = null
    private var filterMenu: ActionMenu? = null
    private var lineFilterMenu: ActionMenu? = null
    /**
     * The dialog currently shown from this fragment: a context menu, a language menu or a VIP
     * group menu. It is held weakly, so get() may return null once the dialog is gone.
     * dismissContextMenu() handles that case and clears the field.
     */
    private var popupReference: WeakReference<BaseContextMenuDialog>? = null
    /**
     * Created in onViewCreated only when the list view exists. onSelectModeChanged switches it
     * into or out of select mode.
     */
    private var scrollHelper: ListSelectModeHelper? = null

    // Current scroll state of the list; visible items are only refreshed while idle (0).
    private var scrollState: Int = 0
    /**
     * The filter-menu entry of filter type 4 that was tapped last. The line filter submenu is
     * opened from it, and its subtitle is replaced when lineFilterLabel changes.
     */
    private var lineMenuItem: BigTextContent? = null
    /**
     * Set by onResume and onShow, and restored from the "mHasShow" key in onCreateView. Together
     * with the parent's hasShown(), it gates onRefresh and refreshIfVisible.
     */
    private var hasShown: Boolean = false

    // Call log item that should receive accessibility focus again.
    private var pendingCallLogId: String? = null
    /**
     * Fetched lazily by initLoginApp and kept once a non-null value is found.
     */
    private var loginApp: LoginApp? = null
    private var filterButton: View? = null

    /**
     * Built on first use because the adapter needs requireContext(). Touching adapter before the
     * fragment is attached would throw.
     */
    private val adapterLazy: Lazy<PBXCallLogAdapter> = lazy { PBXCallLogAdapter(requireContext(), viewModel) }

    /**
     * Fragment-scoped view model. It survives view recreation, while observers are tied to
     * viewLifecycleOwner.
     */
    private val viewModelLazy: Lazy<PhonePBXHistoryNewViewModel> = viewModels()

    val viewModel: PhonePBXHistoryNewViewModel get() = viewModelLazy.value
    /**
     * Scoped to the parent fragment, so sibling tabs share it. requireParentFragment() throws when
     * there is no parent. This is why shared events carry a tab index, and this page only acts on
     * index 0.
     */
    private val secondaryViewModelLazy: Lazy<PhoneTabSharedViewModel> =
        viewModels(ownerProducer = { requireParentFragment() })
    private val secondaryViewModel: PhoneTabSharedViewModel get() = secondaryViewModelLazy.value
    private val adapter: PBXCallLogAdapter get() = adapterLazy.value

    /**
     * Presenter for the call summary document. It calls back into setDocLoadingState to show or
     * hide its waiting dialog.
     */
    private val summaryController: SummaryPresenter = SummaryPresenter(this)

    /**
     * Main-thread handler for the delayed refresh messages and for the delayed exit from edit
     * mode. onDestroyView clears it, so nothing queued runs after the view is gone.
     */
    private val uiHandler: Handler =
        object : Handler(Looper.getMainLooper()) {
            // super.handleMessage runs first; codes other than the two below are ignored.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_REFRESH_VISIBLE_ITEMS -> refreshVisibleItems()
                    MSG_REFRESH -> onRefresh()
                }
            }
        }

    /**
     * Keeps scrollState current and reloads visible rows as soon as scrolling stops.
     */
    private val scrollListener: RecyclerView.OnScrollListener = HistoryScrollListener(this)

    /**
     * Any SIP line update makes the view model reload its line list, whatever settings value comes
     * with it.
     */
    private val lineMgrListener = object : ISIPLineMgrEventSinkUI.LineMgrEventSink() {
        override fun onSipLineUpdated(settings: Long) {
            viewModel.refreshLines()
        }
    }

    /**
     * Reacts to feature option changes, country code changes, retention period changes and user
     * info results from the data service.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            super.OnPBXFeatureOptionsChanged(changedBits)
            // handlePBXFeatureOptions touches menus and the view model, so changes that arrive
            // while the fragment is detached are dropped.
            if (!this@PhonePBXHistoryNewFragment.isAdded) {
                return
            }
            handlePBXFeatureOptions(changedBits)
        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            isOk: Boolean,
            changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?,
        ) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isOk, changedBits)
            // Only successful update requests are applied; a failed request changes nothing here.
            if (this@PhonePBXHistoryNewFragment.isAdded && isOk) {
                handlePBXFeatureOptions(changedBits)
            }
        }

        // Reloads the call logs, then asks for an immediate reload of visible names and summaries.
        // That second step is skipped if the list is scrolling or empty.
        override fun onUserCountryCodeUpdated() {
            viewModel.reloadCallLogs()
            scheduleRefreshVisibleItems(0L)
        }

        // The retention period selects the plural form and also fills the placeholder; for
        // example, 30 gives the plural text for 30. The adapter receives the same value as a Long.
        override fun onPBXDeletionRecoveryRetentionPeriodChanged(retentionPeriod: Int) {
            val model: PhonePBXHistoryNewViewModel = viewModel
            val quantityString: String = resources.getQuantityString(
                R.plurals.zm_pbx_trash_reminder_232709,
                retentionPeriod,
                retentionPeriod,
            )
            model.setTrashReminder(quantityString)
            adapter.trashRetentionPeriod = retentionPeriod.toLong()
        }

        // Lines are reloaded whether or not the request succeeded.
        override fun onRequestDoneForQueryPBXUserInfo(isOk: Boolean, webResponseProto: PhoneProtos.CmmPBXWebResponseProto?) {
            viewModel.refreshLines()
        }
    }

    /**
     * Handles the result of the contacts permission request made in addToPhoneContacts. When
     * access is granted, it adds the number that was stored in the view model before the request.
     */
    private val permissionHelper: PermissionRequestHelper =
        PermissionRequestHelper(this) { _, granted ->
            if (granted) {
                ContactActions.addToPhoneContacts(getActivity(), viewModel.pendingContactNumber(), false)
            }
        }

    /**
     * Re-runs onResume, and with it updateUIOnVisible, only for event code 0 with result 0 while
     * the fragment is resumed.
     */
    private val ptAppListener = object : PTAppEventListener() {
        override fun onPTAppEvent(event: Int, result: Long) {
            if (result == 0L && event == 0 && this@PhonePBXHistoryNewFragment.isResumed) {
                this@PhonePBXHistoryNewFragment.onResume()
            }
        }
    }

    /**
     * Buddy presence or info changes, and whole buddy list changes, clear cached display names.
     * They schedule a reload of visible rows only when the view model reports that something was
     * cleared.
     */
    private val buddyListListener = object : ZMBuddySyncInstance.ZMBuddyListListener {
        override fun onBuddyInfoUpdate(presenceChangeJids: List<String>?, infoChangeJids: List<String>?) {
            clearDisplaySearchNameOnBuddyInfoUpdate(presenceChangeJids, infoChangeJids)
        }

        override fun onBuddyListUpdate() {
            clearDisplaySearchNameOnBuddyListUpdated()
        }
    }

    /**
     * Receives the set of numbers whose search result changed and clears their cached names.
     */
    private val phoneSearchListener: ZMPhoneSearchHelper.NumberUpdateListener =
        ZMPhoneSearchHelper.NumberUpdateListener { numbers -> clearDisplaySearchName(numbers) }

    /**
     * Pull-to-refresh is turned off and any open menu is dismissed when a call starts. When all
     * calls end, the list reloads unless edit mode is on, and pull-to-refresh is turned back on in
     * either case.
     */
    private val callMgrListener = object : SipCallEventNotifier.Listener {
        override fun onCallStarted() {
            refreshLayout?.setEnabled(false)
            dismissContextMenu()
        }

        override fun onAllCallsEnded() {
            if (!viewModel.isEditMode()) {
                viewModel.refresh()
            }
            refreshLayout?.setEnabled(true)
        }
    }

    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        // A null or empty jid is ignored; a real one is wrapped in a one-element list.
        override fun Indicate_BuddyPresenceChanged(jid: String?) {
            if (jid != null && jid.length > 0) {
                onBuddyPresenceChanged(arrayListOf(jid))
            }
        }

        override fun Indicate_OnlineBuddies(jidList: List<String>?) {
            onBuddyPresenceChanged(jidList)
        }
    }

    /**
     * Block list changes update the blocked state of visible rows only; see updateBlockedNumbers.
     */
    private val blockSessionListener = object : CmmBlockSessionServiceSinkUI.EmptyBlockDataListener() {
        override fun onBlockDataUpdate(numbers: List<String>) {
            super.onBlockDataUpdate(numbers)
            updateBlockedNumbers(numbers)
        }
    }

    /**
     * Passes the finished translation task to the view model. The view model answers through
     * translationResultEvent, which ends in handleTranslationResult.
     */
    private val translationListener = object : CmmTranslationResponseSinkUI.EmptyTranslationResponseListener() {
        override fun onPBXTranslationTaskDone(responseProto: PhoneProtos.PBXTranslationTaskResponseProto) {
            super.onPBXTranslationTaskDone(responseProto)
            viewModel.onTranslationResult(
                responseProto.getCallLogId(),
                responseProto.getTargetLanguage(),
                responseProto.getResult(),
            )
        }
    }

    /**
     * Summary results with code 0 update the matching visible row. Requests with other codes, and
     * details that are null, are ignored.
     */
    private val aiCompanionListener = object : ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        override fun onRequestCallSummaryDetail(
            result: Int,
            reqId: String?,
            detail: PhoneProtos.CallSummaryDetailProto?,
        ) {
            if (result == 0 && detail != null) {
                getUpdatedCallSummaryId(detail.getId())
            }
        }

        override fun onRequestEditCallSummary(result: Int, reqId: String?, callSummaryId: String?) {
            if (result == 0) {
                // The id found among visible rows, or null when the row is off screen, is what the
                // view model refreshes.
                val callLogId: String? = getUpdatedCallSummaryId(callSummaryId)
                viewModel.refreshCallSummary(callLogId)
            }
        }
    }

    /**
     * Rotation or other configuration changes redo the visibility-driven refresh and title update.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateUIOnVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the fragment manager adds the root view to the container.
        val binding: ZmFragmentPbxNewHistoryBinding = ZmFragmentPbxNewHistoryBinding.inflate(inflater, container, false)
        val historyListView: ZMPrismRecyclerView? = binding.historyListView
        recyclerView = historyListView
        filterButton = binding.btnFilterHistoryNewNav
        moreButton = binding.btnMoreHistoryNewNav
        exitModeButton = binding.btnExitModeHistoryNewNav
        titleView = binding.tvTitleHistoryNewNav
        filterNotifierView = binding.ivFilterNotifierHistoryNewNav
        // Adds 104 dp of bottom padding. With clipToPadding off, rows scroll through the padded
        // area, and the last row can stop 104 dp above the bottom edge.
        historyListView?.setPadding(0, 0, 0, DisplayUtils.dip2px(104.0f))
        recyclerView?.setClipToPadding(false)
        refreshLayout = binding.historyRefreshLayout

        // On restore, hasShown becomes true if the page is user visible now; otherwise it takes
        // the saved flag.
        if (savedInstanceState != null) {
            if (isUserVisible()) {
                hasShown = true
            }
            if (!hasShown) {
                hasShown = savedInstanceState.getBoolean("mHasShow")
            }
        }

        // Each listener added here has a matching removal in onDestroyView. Adding one without
        // removing it would keep this fragment reachable from a singleton after the view is
        // destroyed.
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        ISIPLineMgrEventSinkUI.getInstance().addListener(lineMgrListener)
        val mainService: IMainService? =
            ServiceLocator2.getInstance().getService(IMainService::class.java)
        if (mainService != null) {
            mainService.addPTUIListener(ptAppListener)
        }
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(buddyListListener)
        ZMPhoneSearchHelper.getInstance().addNumberListener(phoneSearchListener)
        CmmSIPCallManager.getInstance().addCallEventListener(callMgrListener)
        ISIPAICompanionEventSinkUI
            .getInstance()
            .addListener(aiCompanionListener)
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener)
        CmmBlockSessionServiceSinkUI
            .getInstance()
            .addListener(blockSessionListener)
        CmmTranslationResponseSinkUI
            .getInstance()
            .addListener(translationListener)
        // EventBus delivers TabSelectedEvent and PhoneHistoryEvent to the @Subscribe methods
        // only between this register and the unregister in onDestroyView.
        ZmEventBus
            .getDefault()
            .register(this)
        return binding.root
    }

    /**
     * Undoes the registrations made in onCreateView. It also drops the adapter's click listener
     * and the view model's operate listener, cancels queued handler messages and the delayed
     * edit-mode exit, and releases the summary presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ZmEventBus
            .getDefault()
            .unregister(this)
        IDataServiceListenerUI
            .instance
            .removeListener(dataServiceListener)
        ISIPLineMgrEventSinkUI
            .getInstance()
            .removeListener(lineMgrListener)
        val mainService: IMainService? =
            ServiceLocator2.getInstance().getService(IMainService::class.java)
        if (mainService != null) {
            mainService.removePTUIListener(ptAppListener)
        }
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(buddyListListener)
        ZMPhoneSearchHelper.getInstance().removeNumberListener(phoneSearchListener)
        CmmSIPCallManager.getInstance().removeCallEventListener(callMgrListener)
        ISIPAICompanionEventSinkUI
            .getInstance()
            .removeListener(aiCompanionListener)
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener)
        CmmBlockSessionServiceSinkUI
            .getInstance()
            .removeListener(blockSessionListener)
        CmmTranslationResponseSinkUI
            .getInstance()
            .removeListener(translationListener)
        adapter.setItemClickListener(null)
        uiHandler.removeCallbacksAndMessages(null)
        viewModel.setOperateListener(null)
        summaryController.release()
    }

    override fun onHide() {
    }

    /**
     * The context menu is dismissed before super.onPause. Clearing pendingCallLogId means no
     * accessibility focus is restored for a row tapped before the pause.
     */
    override fun onPause() {
        dismissContextMenu()
        super.onPause()
        Logger2.info(TAG, "onPause")
        pendingCallLogId = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 112, contacts are reloaded, but only when ContactManager2 reports it is
        // enabled.
        if (requestCode == 112) {
            val syncHelper: ContactManager2 = ContactManager2.getInstance()
            if (syncHelper.isEnabled()) {
                syncHelper.reloadContacts()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Marks the page as shown before refreshing, so the isHasShown() checks inside
     * updateUIOnVisible can pass.
     */
    override fun onResume() {
        super.onResume()
        Logger2.info(TAG, "onResume")
        hasShown = true
        updateUIOnVisible()
    }

    /**
     * Saved under "mHasShow", the key read back in onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("mHasShow", hasShown)
    }

    /**
     * Only records that the page was shown; the refresh comes from onResume or updateUIOnVisible.
     */
    override fun onShow() {
        Logger2.info(TAG, "[onShow]")
        hasShown = true
    }

    /**
     * Wires the click targets, the adapter and the layout manager. It then starts observing the
     * view model, creates the select-mode helper, and queues the first refresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (backButton != null) {
            (backButton as View).setOnClickListener(this)
        }
        if (filterButton != null) {
            (filterButton as View).setOnClickListener(this)
        }
        if (moreButton != null) {
            (moreButton as View).setOnClickListener(this)
        }
        if (exitModeButton != null) {
            (exitModeButton as View).setOnClickListener(this)
        }
        if (refreshLayout != null) {
            (refreshLayout as SwipeRefreshLayout).setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { onRefresh() })
        }
        // Without a context no layout manager is created. The visible-position getters then return
        // -1, and the list stays without an adapter.
        if (getContext() != null) {
            layoutManager = LinearLayoutManager(getContext())
            recyclerView?.setAdapter(adapter)
            recyclerView?.setLayoutManager(layoutManager)
            // With no item animator, notifyItemChanged redraws a row in place instead of
            // cross-fading it.
            recyclerView?.setItemAnimator(null)
            recyclerView?.addOnScrollListener(scrollListener)
            adapter.setItemClickListener(this)
        }
        observeViewModel()
        val listView: ZMPrismRecyclerView? = recyclerView
        if (listView != null) {
            scrollHelper = ListSelectModeHelper(listView, viewModel)
        }
        // The first refresh runs after FIRST_REFRESH_DELAY through MSG_REFRESH, and only takes
        // effect if isHasShown() is true then.
        uiHandler.sendEmptyMessageDelayed(MSG_REFRESH, FIRST_REFRESH_DELAY)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Logger2.info(TAG, "onViewStateRestored")
    }

    /**
     * True shows the presenter's waiting dialog. False dismisses it and releases the presenter,
     * which showSummary initializes again on its next use.
     */
    override fun setDocLoadingState(isLoad: Boolean) {
        if (isLoad) {
            summaryController.showWaitingDialog()
        } else {
            summaryController.dismissLoading()
            summaryController.release()
        }
    }

    /**
     * The scrollbar is hidden while the parent's cover action runs and shown again when it ends.
     */
    override fun onActionEnd() {
        if (recyclerView != null) {
            (recyclerView as RecyclerView).setVerticalScrollBarEnabled(true)
        }
    }

    override fun onActionStart() {
        if (recyclerView != null) {
            (recyclerView as RecyclerView).setVerticalScrollBarEnabled(false)
        }
    }

    /**
     * Taps are ignored during an active call. For a bound row holder, a visible summary view first
     * tries to open the summary cover; if that fails and the transcript view is visible, the
     * transcript cover is tried. Only when both fail does the detail screen open. For example, if
     * the summary view is hidden and showTranscriptionForPosition returns true, no detail opens. A
     * row whose holder is not found or has another type goes straight to the detail screen.
     */
    override fun onItemClick(view: View, position: Int, item: CallHistoryBean) {
        Logger2.info(TAG, "[onItemClick], position= %d", position)
        if (CmmSIPCallManager.getInstance().hasActiveCall()) {
            return
        }
        val vh: RecyclerView.ViewHolder? =
            recyclerView?.findViewHolderForAdapterPosition(position)
        if (vh !is BaseRecyclerAdapterHolder) {
            showPlayerOrDetail(PBXCallHistory(item))
            return
        }
        val holder: BaseRecyclerAdapterHolder = vh
        if ((holder.summaryView().visibility != View.VISIBLE || !showSummaryForPosition(position, false)) &&
            (holder.transcriptView().visibility != View.VISIBLE || !showTranscriptionForPosition(position, false))
        ) {
            showPlayerOrDetail(PBXCallHistory(item))
        }
    }

    /**
     * Opens the SMS screen for the selected contact's number, only when the contact was selected
     * and the host is a ZMActivity.
     */
    override fun onMessageContactSelected(messageContact: PBXMessageContact, isSelected: Boolean) {
        val activity: Activity? = getActivity()
        if (isSelected && activity is ZMActivity) {
            PBXSMSActivity.showAsToNumbers(activity, arrayListOf(messageContact.getPhoneNumber()))
        }
    }

    /**
     * Delivered by the event bus registered in onCreateView. Re-selecting the "Phone" or
     * "TabletTabPhone" tab while this page is visible scrolls the list back to the top.
     */
    @Subscribe
    fun onPhoneTabEvent(event: TabSelectedEvent) {
        if (isUserVisible() && ("Phone" == event.tabTag || "TabletTabPhone" == event.tabTag)) {
            if (recyclerView != null) {
                (recyclerView as RecyclerView).smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Forwards share-call events to the view model unchanged.
     */
    @Subscribe
    fun onPhoneStateEvent(event: ShareCallEvent) {
        viewModel.onHistoryEvent(event)
    }

    /**
     * Views are matched by id. Every branch clears pendingCallLogId, so toolbar actions do not
     * pull accessibility focus back to the last tapped row.
     */
    override fun onClick(v: View) {
        val id: Int = v.getId()
        if (filterButton != null && id == (filterButton as View).getId()) {
            pendingCallLogId = null
            requestFilterMenu()
            return
        }
        if (backButton != null && id == (backButton as View).getId()) {
            pendingCallLogId = null
            showPhoneTabs()
            return
        }
        if (exitModeButton != null && id == (exitModeButton as View).getId()) {
            pendingCallLogId = null
            exitEditModeIfNeeded()
            return
        }
        if (moreButton != null && id == (moreButton as View).getId()) {
            pendingCallLogId = null
            showMoreOptions()
        }
    }

    /**
     * Closes an open filter menu, then asks the view model for items. The answer comes back as
     * filterMenuEvent, and showFilterMenu builds a new menu from it.
     */
    private fun requestFilterMenu() {
        val menu: ActionMenu? = filterMenu
        if (menu != null && menu.isShowing()) {
            filterMenu?.dismiss()
            filterMenu = null
        }
        viewModel.requestFilterItems()
    }

    /**
     * Each group of feature option bits triggers its own reaction, and one bit can fall into
     * several groups. For example, a change that includes bit 134 reloads filter and line options,
     * rebuilds an open filter menu, closes an open line filter menu, and also dismisses the
     * context menu.
     */
    private fun handlePBXFeatureOptions(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
        if (FeatureFlags2.hasFeatureOption(changedBits, 24) ||
            FeatureFlags2.hasFeatureOption(changedBits, 4) ||
            FeatureFlags2.hasFeatureOption(changedBits, 85) ||
            FeatureFlags2.hasFeatureOption(changedBits, 134) ||
            FeatureFlags2.hasFeatureOption(changedBits, 40)
        ) {
            viewModel.reloadFilterOptions()
            viewModel.updateLineOptions()
            val pm: ActionMenu? = filterMenu
            if (pm != null && pm.isShowing()) {
                // The filter menu is rebuilt so it lists the new options.
                requestFilterMenu()
            }
            val lm: ActionMenu? = lineFilterMenu
            if (lm != null && lm.isShowing()) {
                lineFilterMenu?.dismiss()
            }
        }
        if (FeatureFlags2.hasFeatureOption(changedBits, 46) ||
            FeatureFlags2.hasFeatureOption(changedBits, 199)
        ) {
            viewModel.refreshCallerIdDisplay()
        }
        if (FeatureFlags2.hasFeatureOption(changedBits, 46) ||
            FeatureFlags2.hasFeatureOption(changedBits, 134) ||
            FeatureFlags2.hasFeatureOption(changedBits, 156)
        ) {
            dismissContextMenu()
        }
        // The summary config reload also needs FeatureFlags2.isAiCallSummaryEnabled(). Any
        // exception from the reload or the option update is only logged.
        if (FeatureFlags2.hasFeatureOption(changedBits, 95) && FeatureFlags2.isAiCallSummaryEnabled()) {
            try {
                PbxCallHistoryManager.instance.reloadCallSummaryConfig()
                viewModel.updateCallSummaryOption(PbxCallHistoryManager.instance.callSummaryOption())
            } catch (ex: Exception) {
                Logger2.error(TAG, "onPBXFeatureOptionsChanged ex = $ex")
            }
        }
        if (FeatureFlags2.hasFeatureOption(changedBits, 182) ||
            FeatureFlags2.hasFeatureOption(changedBits, 170)
        ) {
            viewModel.onNumberOptionsChanged()
        }
    }

    /**
     * Dismisses whichever dialog popupReference still points to, then clears the reference, so
     * repeated calls are harmless.
     */
    private fun dismissContextMenu() {
        val reference: WeakReference<BaseContextMenuDialog>? = popupReference
        if (reference != null) {
            val dialog: BaseContextMenuDialog? = reference.get()
            dialog?.dismiss()
        }
        popupReference = null
    }

    /**
     * Sends the back action to the parent, and only when the parent is a PhonePBXTabFragment.
     */
    private fun showPhoneTabs() {
        val p: Fragment? = getParentFragment()
        if (p is PhonePBXTabFragment) {
            p.onBackPressed()
        }
    }

    /**
     * Does nothing outside edit mode. A full selection is cleared before edit mode is left; a
     * partial selection is not touched here.
     */
    fun exitEditModeIfNeeded() {
        if (viewModel.isEditMode()) {
            if (viewModel.isAllSelected()) {
                viewModel.unselectAll()
            }
            viewModel.setEditMode(false)
        }
    }

    private fun enterEditMode() {
        viewModel.setEditMode(true)
    }

    /**
     * Reached from pull-to-refresh, MSG_REFRESH and the shared refresh event. It does nothing
     * until both this page and its parent have been shown.
     */
    fun onRefresh() {
        Logger2.info(TAG, "onRefresh")
        if (!isHasShown()) {
            return
        }
        viewModel.refresh()
    }

    private fun showMoreOptions() {
        viewModel.requestMoreMenuItems()
    }

    /**
     * Toggles a new filter item of type 3, created unchecked, and then turns edit mode on.
     */
    private fun showTrashFilter() {
        val model: PhonePBXHistoryNewViewModel = viewModel
        val filterItem = FilterItem()
        filterItem.setFilterType(3)
        filterItem.setChecked(false)
        model.toggleFilterItem(CallHistoryFilterItem(filterItem))
        viewModel.setEditMode(true)
    }

    /**
     * Used to notify the data changes to the pbx call logs when the fragment is visible.
     */
    private fun updateUIOnVisible() {
        // Nothing happens unless the page is user visible and attached. When it is,
        // refreshIfVisible runs before the full refresh and the title update.
        val isVisible: Boolean = isUserVisible()
        Logger2.info(TAG, "updateUIOnVisible,%s,isUser:%b", this, isVisible)
        if (isVisible && isAdded) {
            refreshIfVisible()
            viewModel.refresh()
            viewModel.updateTitleBar()
        }
    }

    /**
     * Skipped in large-screen mode; onPageVisible also needs the page to be visible and already
     * shown.
     */
    private fun refreshIfVisible() {
        if (!DisplayUtils.isLargeMode(requireContext()) && isUserVisible() && isHasShown()) {
            viewModel.onPageVisible()
        }
    }

    /**
     * True only when this page's hasShown flag is set and the parent PhonePBXTabFragment reports
     * hasShown(). Any other parent gives false.
     */
    private fun isHasShown(): Boolean {
        Logger2.info(TAG, "[isHasShow]%b", hasShown)
        if (!hasShown) {
            return false
        }
        val isParentUserVisible: Boolean = isParentUserVisible()
        Logger2.info(TAG, "[isHasShow]parent:%b", isParentUserVisible)
        return isParentUserVisible
    }

    private fun isParentUserVisible(): Boolean {
        val p: Fragment? = getParentFragment()
        if (p is PhonePBXTabFragment) {
            return p.hasShown()
        }
        return false
    }

    /**
     * Reads the parent's user-visible hint; a missing parent counts as not visible.
     */
    private fun isParentFragmentVisible(): Boolean {
        val p: Fragment? = getParentFragment()
        if (p != null) {
            return p.getUserVisibleHint()
        }
        return false
    }

    /**
     * Both this fragment's hint and its parent's hint must be true.
     */
    private fun isUserVisible(): Boolean {
        if (!getUserVisibleHint()) {
            return false
        }
        val isParentVisible: Boolean = isParentFragmentVisible()
        Logger2.info(TAG, "[isUserVisible]parent:%b", isParentVisible)
        return isParentVisible
    }

    /**
     * True while the parent PhonePBXTabFragment shows its list cover view. focusPendingItem skips
     * its work then, and handleTranslationResult only updates the cover in that state.
     */
    private fun isTabVisible(): Boolean {
        val p: Fragment? = getParentFragment()
        if (p is PhonePBXTabFragment) {
            return p.isListCoverViewShowing()
        }
        return false
    }

    /**
     * Both getters return -1 without a layout manager, and LinearLayoutManager also gives -1 when
     * no row is visible. Loops from first to last then run once with index -1 passed to
     * viewModel.getItem.
     */
    private val firstVisiblePosition: Int
        get() = if (layoutManager != null) layoutManager!!.findFirstVisibleItemPosition() else -1

    private val lastVisiblePosition: Int
        get() = if (layoutManager != null) layoutManager!!.findLastVisibleItemPosition() else -1

    /**
     * Scans only the visible rows for the given summary id. The first match gets its summary
     * status updated and redrawn, and its call log id is returned. A null or empty id, or a row
     * that is off screen, gives null.
     */
    private fun getUpdatedCallSummaryId(callSummaryId: String?): String? {
        if (callSummaryId != null && callSummaryId.length != 0) {
            val first: Int = firstVisiblePosition
            val last: Int = lastVisiblePosition
            for (i in first..last) {
                val item: CallHistoryBean? = viewModel.getItem(i)
                if (item != null && item.callSummaryId() == callSummaryId) {
                    item.updateSummaryStatus()
                    adapter.notifyItemChanged(i)
                    Logger2.info(
                        TAG,
                        "[updateCallItemSummaryStatus] update position: %d, callSummaryStatus: %s",
                        i,
                        item.summaryStatus(),
                    )
                    return item.callLogId()
                }
            }
        }
        return null
    }

    /**
     * Returns false during an active call and for a missing or deleted item. Otherwise it calls
     * showCoverView and returns true, whatever showCoverView does. onItemClick uses that result to
     * decide whether to open the detail screen.
     */
    private fun showSummaryForPosition(position: Int, isFromMenu: Boolean): Boolean {
        if (CmmSIPCallManager.getInstance().hasActiveCall()) {
            return false
        }
        val callLogItemBean: CallHistoryBean = adapter.getItem(position) ?: return false
        if (callLogItemBean.isDeleted()) {
            return false
        }
        val itemView: View? = findViewAtPosition(position)
        showCoverView(
            callLogItemBean,
            itemView,
            CoverExpandType.TYPE_SUMMARY,
        )
        return true
    }

    /**
     * Needs a row that has a transcript and is not deleted. The cover-view setting blocks only
     * menu requests (isFromMenu true); row taps still open the transcript.
     */
    private fun showTranscriptionForPosition(position: Int, isFromMenu: Boolean): Boolean {
        if (CmmSIPCallManager.getInstance().hasActiveCall()) {
            return false
        }
        val callLogItemBean: CallHistoryBean = adapter.getItem(position) ?: return false
        if (callLogItemBean.hasTranscript() &&
            !callLogItemBean.isDeleted()
        ) {
            if (isFromMenu && PBXSettingsHelper.isCoverViewDisabled()) {
                return false
            }
            val itemView: View? = findViewAtPosition(position)
            showCoverView(
                callLogItemBean,
                itemView,
                CoverExpandType.TYPE_TRANSCRIPTION,
            )
            return true
        }
        return false
    }

    /**
     * Returns null for a position the view model rejects, and for a row that is not laid out at
     * the moment.
     */
    private fun findViewAtPosition(pos: Int): View? {
        if (!viewModel.isValidPosition(pos)) {
            return null
        }
        return if (layoutManager != null) layoutManager!!.findViewByPosition(pos) else null
    }

    /**
     * Does nothing unless the user is web signed on, the parent is a PhonePBXTabFragment and the
     * refresh layout exists. The refresh layout and the tapped row view are passed to the parent
     * together with the item and the expand type.
     */
    private fun showCoverView(callLogItemBean: CallHistoryBean, itemView: View?, fromExpandType: CoverExpandType) {
        if (isWebSignedOn()) {
            val parent: Fragment? = getParentFragment()
            val layout: SwipeRefreshLayout? = refreshLayout
            if (parent is PhonePBXTabFragment && layout != null) {
                parent.showCoverView(
                    PBXCallHistory(callLogItemBean),
                    itemView,
                    layout,
                    true,
                    fromExpandType,
                )
            }
        }
    }

    /**
     * Loads the LoginApp on first use; with no sign service, the answer is false.
     */
    private fun isWebSignedOn(): Boolean {
        initLoginApp()
        val app: LoginApp? = loginApp
        return app != null && app.isWebSignedOn()
    }

    /**
     * The lookup is repeated on later calls until the sign service supplies a LoginApp.
     */
    private fun initLoginApp() {
        if (loginApp == null) {
            val service: IZmSignService? = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
            if (service != null) {
                loginApp = service.getLoginApp()
            }
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner and are dropped with the view. One-shot events
     * are checked with hasBeenHandled and then read with getContentIfNotHandled, so an event
     * already consumed is not replayed when the view is created again.
     */
    private fun observeViewModel() {
        val model: PhonePBXHistoryNewViewModel = viewModel
        model.callLogList().observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
        model.refreshing().observe(viewLifecycleOwner) { refreshing ->
            refreshLayout?.setRefreshing(refreshing)
        }
        model.selectMode().observe(viewLifecycleOwner) { enter ->
            onSelectModeChanged(enter)
        }
        model.bottomBarShown().observe(viewLifecycleOwner) { show ->
            onBottomBarShownChanged(show)
        }
        model.backButtonState().observe(viewLifecycleOwner) { state ->
            updateButtonState(backButton, state)
        }
        model.moreButtonState().observe(viewLifecycleOwner) { state ->
            updateButtonState(moreButton, state)
        }
        model.filterButtonState().observe(viewLifecycleOwner) { state ->
            filterButton?.setVisibility(state.visibility())
        }
        // Toolbar visibility 0 is View.VISIBLE. When the notifier dot is hidden, the filter button
        // reads as its plain title; when the dot is visible, it reads as the "filters applied"
        // text wrapped around that title.
        model.filterNotifierState().observe(viewLifecycleOwner) { state ->
            updateButtonState(filterNotifierView, state)
            val filter: View? = filterButton
            if (filter != null) {
                filter.setContentDescription(
                    if (state.visibility() != 0) {
                        getString(R.string.zm_pbx_call_history_filter_title_108317)
                    } else {
                        getString(
                            R.string.zm_pbx_accessibility_filters_applied_822834,
                            getString(R.string.zm_pbx_call_history_filter_title_108317),
                        )
                    },
                )
            }
        }
        model.exitModeButtonState().observe(viewLifecycleOwner) { state ->
            updateButtonState(exitModeButton, state)
        }
        model.titleState().observe(viewLifecycleOwner) { state ->
            val view: TextView? = titleView
            if (view != null) {
                view.setVisibility(state.visibility())
                view.setText(state.text())
                // Marks the title as an accessibility heading on API 28 and above, and only while
                // the title is actually shown.
                if (ZmOsUtils.isAtLeastP()) {
                    view.setAccessibilityHeading(view.isShown())
                }
            }
        }
        model.moreMenuEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val list: List<PrismMenuItem> = event.getContentIfNotHandled() ?: return@observe
            showMoreMenu(list)
        }
        model.filterMenuEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val list: List<CallHistoryFilterItem> = event.getContentIfNotHandled() ?: return@observe
            showFilterMenu(list)
        }
        model.lineFilterMenuEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val list: List<CallHistoryFilterItem> = event.getContentIfNotHandled() ?: return@observe
            showLineFilterMenu(list)
        }
        model.contextMenuEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val dialogBean: CallLogMenuBean = event.getContentIfNotHandled() ?: return@observe
            showContextMenu(dialogBean)
        }
        // The event content is a delay in milliseconds. focusPendingItem waits that long before
        // moving accessibility focus.
        model.focusItemEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val duration: Long? = event.getContentIfNotHandled()
            if (duration != null) {
                focusPendingItem(duration)
            }
        }
        model.translationResultEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val result: PhonePBXHistoryNewViewModel.TranslationResult =
                event.getContentIfNotHandled() ?: return@observe
            handleTranslationResult(result)
        }
        // The new line label becomes the subtitle of the filter-menu entry that opened the line
        // submenu, and that entry is redrawn in the open filter menu.
        model.lineFilterLabel().observe(viewLifecycleOwner) { label ->
            val item: BigTextContent? = lineMenuItem
            if (item != null) {
                item.setSubtitle(label)
                filterMenu?.updateItem(item, true)
            }
        }
        // Row-level inserts, removals and changes reach handleListOperate directly, alongside the
        // full-list LiveData. Adding the view model as a lifecycle observer lets it follow this
        // fragment's lifecycle.
        model.setOperateListener(::handleListOperate)
        lifecycle.addObserver(model)

        // Events from the parent's shared view model. Each handler below acts only when the event
        // targets tab 0, either through isCurrentTabEvent or through a tabIndex() check.
        val shared: PhoneTabSharedViewModel = secondaryViewModel
        shared.selectAllEvent().observe(viewLifecycleOwner) { event ->
            if (isCurrentTabEvent(event)) {
                viewModel.selectAll()
            }
        }
        shared.deleteSelectedEvent().observe(viewLifecycleOwner) { event ->
            if (isCurrentTabEvent(event)) {
                confirmDeleteSelected()
            }
        }
        shared.translationToggleEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val toggle: TranslationVisibilityEvent = event.getContentIfNotHandled() ?: return@observe
            // Toggles meant for another tab index are dropped.
            if (toggle.tabIndex() != 0) return@observe
            updateTranslationVisibility(toggle.callLogId(), toggle.isShown())
        }
        shared.deleteCallLogEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val delete: DeleteCallLogEvent = event.getContentIfNotHandled() ?: return@observe
            if (delete.tabIndex() != 0) return@observe
            // A delete event without a call log id is ignored.
            val callLogId: String = delete.callLogId() ?: return@observe
            confirmDeleteCallLog(callLogId)
        }
        shared.clearAllEvent().observe(viewLifecycleOwner) { event ->
            if (isCurrentTabEvent(event)) {
                confirmClearAll()
            }
        }
        shared.recoverEvent().observe(viewLifecycleOwner) { event ->
            if (isCurrentTabEvent(event)) {
                confirmRecover()
            }
        }
        shared.deletePermanentlyEvent().observe(viewLifecycleOwner) { event ->
            if (isCurrentTabEvent(event)) {
                confirmDeletePermanentlyInSelectMode()
            }
        }
        shared.refreshEvent().observe(viewLifecycleOwner) { event ->
            if (isCurrentTabEvent(event)) {
                onRefresh()
            }
        }
        shared.callLogItemUpdateEvent().observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) return@observe
            val update: CallLogItemUpdateEvent = event.getContentIfNotHandled() ?: return@observe
            if (update.tabIndex() != 0) return@observe
            updateCallLogItem(update)
        }
        shared.exitEditModeEvent().observe(viewLifecycleOwner) { event ->
            if (isCurrentTabEvent(event)) {
                // The exit is posted 100 ms later on uiHandler, so the removeCallbacksAndMessages
                // call in onDestroyView cancels it if the view goes first.
                uiHandler.postDelayed({ exitEditModeIfNeeded() }, 100L)
            }
        }
        shared.clearFiltersEvent().observe(viewLifecycleOwner) { event ->
            if (isCurrentTabEvent(event)) {
                viewModel.clearFilters()
            }
        }
    }

    // Tab events carry the index of the tab they are meant for; this page is tab 0.
    private fun isCurrentTabEvent(event: ConsumableEvent<Int>): Boolean {
        // An event that was already handled gives false. Otherwise its content is read, and a null
        // content also gives false.
        if (event.hasBeenHandled) {
            return false
        }
        val tabIndex: Int? = event.getContentIfNotHandled()
        return tabIndex != null && tabIndex == 0
    }

    /**
     * Sets visibility and enabled state together; a null view, such as an unbound button, is
     * skipped.
     */
    private fun updateButtonState(view: View?, state: ToolbarItemState) {
        if (view != null) {
            view.setVisibility(state.visibility())
            view.setEnabled(state.isEnabled())
        }
    }

    /**
     * Builds the line filter submenu. Screen readers get a one-column collection with one row per
     * line, and the header item carries no collection item info. For example, three lines give a
     * 3-by-1 collection with items 0, 1 and 2 after the header. The menu is kept in lineFilterMenu
     * in any case, but it is shown only as a submenu of an existing filterMenu anchored on
     * lineMenuItem.
     */
    private fun showLineFilterMenu(list: List<CallHistoryFilterItem>) {
        val activity: Activity? = getActivity()
        if (activity != null) {
            val menu: ActionMenu = ActionMenu.create(activity)
            menu.setOnBindListener { viewHolder, _, _ ->
                viewHolder.titleView().setMaxLines(99)
                viewHolder.titleView().setSingleLine(false)
            }
            menu.setRecyclerViewAccessibilityDelegate(
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.setCollectionInfo(
                            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(list.size, 1, false),
                        )
                    }
                },
            )
            val menuItems: MutableList<PrismMenuItem> = list.mapIndexed { index, filterItem ->
                val menuItem: PrismMenuItem = BigTextContent(filterItem)
                menuItem.state.setAccessibilityDelegate { info ->
                    info.setCollectionItemInfo(
                        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(index, 1, 0, 1, false),
                    )
                }
                menuItem
            }.toMutableList()
            val header: PrismMenuItem =
                BigTextContent.createTextItem(getString(R.string.zm_sip_voicemail_filter_lines_332852))
            header.state.setAccessibilityDelegate { info -> info.setCollectionItemInfo(null) }
            menuItems.add(0, header)
            menu.setItems(menuItems)
            menu.setMaxWidth(1100)
            menu.setOnMenuItemClickListener { menuItem -> onLineFilterMenuItemClick(menu, menuItem) }
            lineFilterMenu = menu
            if (!activity.isFinishing && filterButton != null) {
                val anchorItem: BigTextContent? = lineMenuItem
                if (anchorItem != null) {
                    val parentMenu: ActionMenu? = filterMenu
                    if (parentMenu != null) {
                        parentMenu.showSubMenu(anchorItem, lineFilterMenu!!)
                    }
                }
            }
        }
    }

    /**
     * An empty item list shows nothing. The menu opens under moreButton, aligned to the end, and
     * is not shown while the activity is finishing.
     */
    private fun showMoreMenu(list: List<PrismMenuItem>) {
        val activity: Activity? = getActivity()
        if (activity != null && !list.isEmpty()) {
            val menu: ActionMenu = ActionMenu.create(activity)
            menu.setItems(list)
            menu.setOnMenuItemClickListener { item -> onMoreMenuItemClick(item) }
            menu.setGravity(Gravity.END)
            menu.setVerticalOffset(-16)
            moreMenu = menu
            if (!activity.isFinishing) {
                val anchor: View? = moreButton
                if (anchor != null) {
                    moreMenu?.show(anchor)
                }
            }
        }
    }

    /**
     * A filter list with one item or none shows no menu. Items of filter type 4 go into their own
     * group after the others, under a title group. For example, items of types 1, 2 and 4 become
     * [title], [1, 2], [4].
     */
    private fun showFilterMenu(list: List<CallHistoryFilterItem>) {
        val activity: Activity? = getActivity()
        if (activity != null && list.size > 1) {
            val menu: ActionMenu = ActionMenu.create(activity)
            menu.setOnBindListener { viewHolder, _, _ ->
                viewHolder.titleView().setMaxLines(99)
                viewHolder.titleView().setSingleLine(false)
            }
            val menuItems: List<BigTextContent> = list.map { BigTextContent(it) }
            val normalItems = ArrayList<BigTextContent>()
            val lineItems = ArrayList<BigTextContent>()
            for (menuItem in menuItems) {
                if (menuItem.getFilterType() != 4) {
                    normalItems.add(menuItem)
                    continue
                }
                lineItems.add(menuItem)
            }
            val title: String = getString(R.string.zm_pbx_filter_header_901290)
            menu.setItemGroups(listOf(listOf(MoreMenuGroupTitle(title)), normalItems, lineItems))
            menu.setOnMenuItemClickListener { menuItem -> onFilterMenuItemClick(menu, menuItem) }
            menu.setVerticalOffset(-16)
            filterMenu = menu
            if (!activity.isFinishing) {
                val anchor: View? = filterButton
                if (anchor != null) {
                    filterMenu?.show(anchor)
                }
            }
        }
    }

    /**
     * Dispatches on the item's data tag. Tags other than EDIT and TRASH_FILTER are ignored.
     */
    fun onMoreMenuItemClick(item: PrismMenuItem) {
        if (item.data == MoreMenuAction.EDIT) {
            enterEditMode()
            return
        }
        if (item.data == MoreMenuAction.TRASH_FILTER) {
            showTrashFilter()
        }
    }

    /**
     * A type-4 item opens the line submenu instead of toggling. A checkable item flips its check
     * mark locally, is redrawn, and is passed to the view model. Other items do nothing.
     */
    fun onFilterMenuItemClick(menu: ActionMenu, menuItem: PrismMenuItem) {
        if (menuItem is BigTextContent) {
            if (menuItem.getFilterType() == 4) {
                requestLineFilterMenu(menuItem)
                return
            }
            if (menuItem.state.isCheckable()) {
                menuItem.state.setChecked(!menuItem.state.isChecked())
                menu.updateItem(menuItem, true)
                viewModel.toggleFilterItem(menuItem.getDataItem() as CallHistoryFilterItem)
            }
        }
    }

    /**
     * The header item closes the line submenu; checkable line items toggle the same way as filter
     * items.
     */
    fun onLineFilterMenuItemClick(menu: ActionMenu, menuItem: PrismMenuItem) {
        if (menuItem is BigTextContent) {
            if (menuItem.isMenuTitle) {
                val lineMenu: ActionMenu? = lineFilterMenu
                if (lineMenu != null) {
                    lineMenu.dismiss()
                    return
                }
            } else if (menuItem.state.isCheckable()) {
                menuItem.state.setChecked(!menuItem.state.isChecked())
                menu.updateItem(menuItem, true)
                viewModel.toggleLineFilterItem(menuItem.getDataItem() as CallHistoryFilterItem)
            }
        }
    }

    /**
     * Does nothing when line filtering is off. Otherwise it closes an open submenu, remembers the
     * tapped item as the anchor, and asks the view model for items. These come back through
     * lineFilterMenuEvent to showLineFilterMenu.
     */
    private fun requestLineFilterMenu(menuItem: BigTextContent) {
        if (!FeatureFlags2.isLineFilterEnabled()) {
            return
        }
        val menu: ActionMenu? = lineFilterMenu
        if (menu != null && menu.isShowing()) {
            lineFilterMenu?.dismiss()
            lineFilterMenu = null
        }
        lineMenuItem = menuItem
        viewModel.requestLineFilterItems()
    }

    /**
     * Block changes are applied only while the list is idle and not empty, and only to the visible
     * range; otherwise they are dropped here.
     */
    private fun updateBlockedNumbers(numbers: List<String>) {
        if (scrollState == 0 && adapter.getItemCount() > 0) {
            viewModel.updateBlockStatus(numbers, firstVisiblePosition, lastVisiblePosition)
        }
    }

    /**
     * Reports the select state to the parent for tab 0, together with the all-selected flag and
     * the selection info. Pull-to-refresh is disabled while selecting.
     */
    private fun onSelectModeChanged(enter: Boolean) {
        secondaryViewModel.updateSelectMode(0, enter, viewModel.isAllSelected(), viewModel.selectionInfo())
        refreshLayout?.setEnabled(!enter)
        viewModel.updateTitleBar()
        scrollHelper?.setSelectMode(enter)
    }

    private fun onBottomBarShownChanged(show: Boolean) {
        secondaryViewModel.setBottomBarShown(show)
    }

    /**
     * Skipped while scrolling, on an empty list, or when a reload is already queued, and a queued
     * reload keeps its original time. For example, a request at 0 ms with 500 ms delay and another
     * at 200 ms give a single reload at 500 ms.
     */
    private fun scheduleRefreshVisibleItems(delay: Long) {
        if (scrollState == 0 && adapter.getItemCount() > 0 && !uiHandler.hasMessages(MSG_REFRESH_VISIBLE_ITEMS)) {
            uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_VISIBLE_ITEMS, delay)
        }
    }

    /**
     * The requested range is clipped to the rows visible now. For example, a range of 0 to 3 with
     * rows 0 to 9 visible loads 0 to 3, while 0 to 15 would load 0 to 9. Nothing loads while
     * scrolling or when the list is empty.
     */
    private fun refreshVisibleItems(first: Int = firstVisiblePosition, last: Int = lastVisiblePosition) {
        if (scrollState == 0 && adapter.getItemCount() > 0) {
            var firstIndex: Int = first
            val firstVisible: Int = firstVisiblePosition
            if (firstIndex < firstVisible) {
                firstIndex = firstVisible
            }
            var lastIndex: Int = last
            val lastVisible: Int = lastVisiblePosition
            if (lastIndex > lastVisible) {
                lastIndex = lastVisible
            }
            viewModel.loadVisibleNames(firstIndex, lastIndex)
            viewModel.loadVisibleSummaries(firstIndex, lastIndex)
        }
    }

    /**
     * Applies one list change from the view model to the adapter, then reloads names and summaries
     * for the affected rows where needed.
     */
    fun handleListOperate(operate: PBXCallLogListOperate) {
        when (operate) {
            is PBXCallLogListOperate.Insert -> {
                adapter.notifyItemInserted(operate.position)
                // An insert at or above the first visible row scrolls to the new row, so it comes
                // into view.
                if (operate.position <= firstVisiblePosition) {
                    layoutManager?.scrollToPosition(operate.position)
                }
                refreshVisibleItems(operate.position, operate.position)
            }
            is PBXCallLogListOperate.Remove -> {
                adapter.notifyItemRemoved(operate.position)
            }
            is PBXCallLogListOperate.Change -> {
                // A payload asks the adapter for a partial rebind of the row instead of a full
                // one.
                if (operate.payload != null) {
                    adapter.notifyItemChanged(operate.position, operate.payload)
                } else {
                    adapter.notifyItemChanged(operate.position)
                }
                refreshVisibleItems(operate.position, operate.position)
            }
            is PBXCallLogListOperate.RangeInsert -> {
                adapter.notifyItemRangeInserted(operate.start, operate.count)
                // A block inserted at the top while the top is showing scrolls back to position 0,
                // so the new rows appear above the old first row.
                if (operate.start == 0 && firstVisiblePosition == 0) {
                    layoutManager?.scrollToPosition(0)
                }
                // The end passed is start plus count, one past the last inserted row, and
                // refreshVisibleItems clips it to the visible range.
                refreshVisibleItems(operate.start, operate.count + operate.start)
            }
            is PBXCallLogListOperate.Reset -> {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Asks before recovering one deleted call log; an item without a call log id does nothing on
     * confirm.
     */
    private fun confirmRecoverCallLog(bean: CallHistoryBean) {
        val context: Context = getContext() ?: return
        val message: String = context.getString(R.string.zm_pbx_history_delete_dialog_recover_call_history_742738)
        val positive: String = context.getString(R.string.zm_pbx_trash_btn_recover_232709)
        val negative: String = context.getString(R.string.zm_btn_cancel)
        ConfirmAlertDialog.show(
            context,
            null,
            message,
            positive,
            negative,
            object : ConfirmDialogListener() {
                override fun onPositiveClick() {
                    val model: PhonePBXHistoryNewViewModel = viewModel
                    val callLogId: String = bean.callLogId() ?: return
                    model.recoverCallLog(callLogId)
                }
            },
        )
    }

    /**
     * Asks before deleting one call log permanently; an item without a call log id does nothing on
     * confirm.
     */
    private fun confirmDeletePermanently(bean: CallHistoryBean) {
        val context: Context = getContext() ?: return
        val message: String = context.getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738)
        val positive: String = context.getString(R.string.zm_btn_delete)
        val negative: String = context.getString(R.string.zm_btn_cancel)
        ConfirmAlertDialog.show(
            context,
            null,
            message,
            positive,
            negative,
            object : ConfirmDialogListener() {
                override fun onPositiveClick() {
                    val model: PhonePBXHistoryNewViewModel = viewModel
                    val callLogId: String = bean.callLogId() ?: return
                    model.deleteCallLog(callLogId)
                }
            },
        )
    }

    /**
     * Only runs for a non-blank recording id with transcript status 1. Each transcript line's text
     * is followed by the system line separator, and the toast and copy happen only if the joined
     * text is not blank.
     */
    private fun copyTranscript(bean: CallHistoryBean) {
        val recordingId: String? = bean.recordingId()
        if (recordingId != null && !recordingId.isBlank() && bean.recordingItem().getTranscriptStatus() == 1) {
            val transcriptBean: CmmRecordingTranscriptBean? = bean.recordingItem().getTranscriptBean()
            val builder = StringBuilder()
            if (transcriptBean != null) {
                val lines: List<CmmRecordingTransTimelineBean>? = transcriptBean.getLines()
                if (lines != null) {
                    for (line in lines) {
                        builder.append(line.getTransText())
                        builder.append(System.lineSeparator())
                    }
                    if (!builder.isBlank()) {
                        ToastUtils.show(getString(R.string.zm_sip_copy_transcript_toast_971403), 0)
                        ZmMimeTypeUtils.copyText(getContext(), builder.toString())
                    }
                }
            }
        }
    }

    /**
     * Failure text uses the display number from the params, not the raw number.
     */
    private fun unblockNumber(bean: CallHistoryBean) {
        if (getContext() != null) {
            val params = BlockNumberParams(bean.phoneNumber(), bean.displayNumber(), 3)
            if (!PbxCallHistoryManager.instance.unblockPhoneNumber(params)) {
                val message: String = getString(R.string.zm_sip_unblock_number_fail_183009, params.displayNumber)
                CmmSIPCallManager.getInstance().showErrorMessage(null, message)
            }
        }
    }

    private fun unmarkSpam(bean: CallHistoryBean) {
        if (getContext() != null) {
            val params = BlockNumberParams(bean.phoneNumber(), bean.displayNumber(), 3)
            if (!PbxCallHistoryManager.instance.markPhoneNumberNotSpam(params)) {
                val message: String = getString(R.string.zm_sip_unmark_spam_number_fail_183009, params.displayNumber)
                CmmSIPCallManager.getInstance().showErrorMessage(null, message)
            }
        }
    }

    /**
     * Blocking goes through the shared view model with tab index 0, rather than being done here.
     */
    private fun blockNumber(bean: CallHistoryBean) {
        secondaryViewModel.blockNumber(0, BlockNumberParams(bean.phoneNumber(), bean.displayNumber(), 3))
    }

    /**
     * The name comes from the peer entity, then the bean's peer name, then the cached search name
     * for the number. The peer number falls back to the display number when a name was found, and
     * to the raw number otherwise. For example, with no peer info, an empty peer name and a cached
     * name, the display number is stored. The duration is stored scaled by 1000.
     */
    private fun editBillingDetails(bean: CallHistoryBean) {
        if (getContext() != null) {
            dismissContextMenu()
            val callId: String? = bean.callId()
            val displayNumber: String? = bean.displayNumber()
            val number: String? = bean.phoneNumber()
            val createTime: Long = bean.createTime()
            val duration: Long = bean.duration()
            val peerInfo: CmmCallLogEntity? = bean.peerInfo()
            val isPeerInfoMissing: Boolean = peerInfo == null
            var name: String? = peerInfo?.getName()
            if (name == null || name.length == 0) {
                name = bean.peerName()
            }
            if (name == null || name.length == 0) {
                name = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(number, false)
            }
            var peerNumber: String? = peerInfo?.getNumber()
            if (peerNumber == null || peerNumber.length == 0) {
                peerNumber = if (name != null && name.length != 0) displayNumber else number
            }
            BillingInfoHolder.setCallInfo(
                callId,
                peerInfo,
                isPeerInfoMissing,
                name,
                peerNumber,
                createTime,
                1000 * duration,
                bean.callLogId(),
            )
            val activity: Activity? = getActivity()
            if (activity is ZMActivity) {
                BillingDetailsEditFragment.show(activity, callId)
            }
        }
    }

    private fun showTranslateLanguageMenu(bean: CallHistoryBean) {
        val context: Context? = getContext()
        if (context != null) {
            dismissContextMenu()
            // The context must be a ZMActivity; the cast throws for any other context.
            val supportFragmentManager: FragmentManager = (context as ZMActivity).getSupportFragmentManager()
            val recordingId: String? = bean.recordingId()
            val callSummaryId: String? = bean.callSummaryId()
            // When both the recording id and the summary id are non-empty, no language is passed.
            // Otherwise the recording's language is used if there is a recording, else the stored
            // summary's language. For example, recording "r1" with an empty summary id uses the
            // recording language.
            val transLang: String? =
                if (recordingId == null || recordingId.length <= 0 || callSummaryId == null || callSummaryId.length <= 0) {
                    val currentRecordingId: String? = bean.recordingId()
                    if (currentRecordingId != null && currentRecordingId.length > 0) {
                        bean.recordingItem().getTransLang()
                    } else {
                        val summary: CallSummaryBean? =
                            CallSummaryRepository.getInstance().getCallSummary(bean.callSummaryId())
                        summary?.language()
                    }
                } else {
                    null
                }
            // Choosing a language stores it on the bean, turns its translation on, and redraws
            // that row.
            val dialog: BaseContextMenuDialog? = DialogFactory(context).buildTranslateMenu(
                this,
                5,
                bean.callLogId(),
                transLang,
                bean.translationState(),
                onLanguageSelected = { lang ->
                    bean.setTranslationLanguage(lang)
                    bean.setShowTranslation(true)
                    adapter.notifyItemChanged(viewModel.indexOf(bean))
                },
            )
            if (dialog != null) {
                dialog.showDialog(supportFragmentManager)
                popupReference = WeakReference(dialog)
            }
        }
    }

    /**
     * The parent's cover is updated only when it shows this same call log.
     */
    private fun updateCoverIfShowing(bean: CallHistoryBean) {
        val parentFragment: Fragment? = getParentFragment()
        if (parentFragment is PhonePBXTabFragment) {
            if (StringUtils.isSameString(parentFragment.getSelectedItemId(), bean.callLogId())) {
                parentFragment.onPhoneListUpdate(PBXCallHistory(bean))
            }
        }
    }

    /**
     * Redraws visible rows whose buddy jid is in the list and updates the cover if it shows one of
     * them. Negative visible positions are clamped to 0, so with no visible rows only row 0 is
     * checked.
     */
    private fun onBuddyPresenceChanged(jidList: List<String>?) {
        if (jidList != null && !jidList.isEmpty()) {
            var first: Int = firstVisiblePosition
            if (first < 0) {
                first = 0
            }
            val lastVisible: Int = lastVisiblePosition
            val last: Int = if (lastVisible >= 0) lastVisible else 0
            for (i in first..last) {
                val bean: CallHistoryBean = viewModel.getItem(i) ?: continue
                val info: ZmBuddyMetaInfo? = bean.buddyMetaInfo()
                if (jidList.contains(info?.getJid())) {
                    if (viewModel.isValidPosition(i)) {
                        adapter.notifyItemChanged(i)
                    }
                    updateCoverIfShowing(bean)
                }
            }
        }
    }

    /**
     * On tablets, the forward screen opens as a dialog in the tablet phone tab's fragment manager
     * of type 2. On phones it opens in the current ZMActivity.
     */
    private fun forwardCall(bean: CallHistoryBean) {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            val service: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
            val tabletPhoneTabFragment: Fragment? = service?.getTabletPhoneTabFragment()
            if (tabletPhoneTabFragment is PhoneTabFragment) {
                val fragmentManagerByType: FragmentManager? = tabletPhoneTabFragment.getFragmentManagerByType(2)
                PBXShareCallForwardFragment.showInDialog(
                    fragmentManagerByType,
                    CallForwardInfoConverter.convert(bean),
                    bean.buddyMetaInfo(),
                )
                return
            }
        } else {
            val activity: Activity? = getActivity()
            if (activity is ZMActivity) {
                PBXShareCallForwardFragment.showInActivity(activity, CallForwardInfoConverter.convert(bean), bean.buddyMetaInfo())
            }
        }
    }

    private fun translate(bean: CallHistoryBean) {
        // Returns without any change when no value is available.
        val targetLanguage: String = TranslationManager.instance.getCurrentCallId() ?: return
        bean.setTranslationLanguage(targetLanguage)
        bean.setShowTranslation(true)
        // The row switches to translated mode and redraws before the task starts. The result
        // arrives later through translationListener.
        adapter.notifyItemChanged(viewModel.indexOf(bean))
        val recordingId: String? = bean.recordingId()
        // Only non-empty recording and summary ids are sent; empty ones become null.
        val transcriptId: String? = if (recordingId != null && recordingId.length != 0) bean.recordingId() else null
        val callSummaryId: String? = bean.callSummaryId()
        val summaryId: String? = if (callSummaryId != null && callSummaryId.length != 0) bean.callSummaryId() else null
        TranslationManager.instance.createCallTranslationTask(bean.callLogId(), transcriptId, summaryId, targetLanguage)
    }

    /**
     * Needs a stored summary and a context. The presenter is initialized with the summary id and
     * then given the document info together with the display number and time.
     */
    private fun showSummary(bean: CallHistoryBean) {
        val summary: CallSummaryBean? = CallSummaryRepository.getInstance().getCallSummary(bean.callSummaryId())
        if (summary != null) {
            val context: Context? = getContext()
            if (context != null) {
                summaryController.initialize(context, bean.callSummaryId())
                summaryController.handleDocInfo(bean.displayNumber(), bean.createTime(), summary.docInfo)
            }
        }
    }

    /**
     * Looks up the current file record by the recording's media file id. A file not yet on disk
     * only shows the downloading toast; a stored local path is opened directly.
     */
    private fun openRecordingFile(bean: CallHistoryBean) {
        val mediaFile: CmmSIPMediaFileItemBean? = bean.recordingItem().getMediaFile()
        var fileItem: CmmSIPMediaFileItemBean? = null
        val mediaFileId: String? = mediaFile?.getId()
        val proto: PhoneProtos.CmmSIPMediaFileItemProto? = PbxCallHistoryManager.instance.getRecordingFile(mediaFileId)
        if (proto != null) {
            fileItem = CmmSIPMediaFileItemBean.protoToMediaFileItemBean(proto)
        }
        if (fileItem != null) {
            if (!fileItem.isFileExist()) {
                ToastUtils.showRes(R.string.zm_sip_audio_downloading_warn_61381, 0)
                return
            }
            val localFileName: String? = fileItem.getLocalFileName()
            if (localFileName != null) {
                val file = File(localFileName)
                ZmMimeTypeUtils.openFile(getContext(), file, true)
            }
        }
    }

    /**
     * Opens the language menu only when the recording item's id equals the bean's recording id,
     * and keeps the dialog in popupReference.
     */
    private fun showTranscriptLanguageMenu(bean: CallHistoryBean) {
        val context: Context? = getContext()
        if (context != null) {
            dismissContextMenu()
            val supportFragmentManager: FragmentManager = (context as ZMActivity).getSupportFragmentManager()
            val recordingId: String? = bean.recordingId()
            val recording: CmmSIPRecordingItemBean = bean.recordingItem()
            if (recording.getId() == recordingId) {
                val dialog: BaseContextMenuDialog? =
                    DialogFactory(context).buildLanguageMenu(1, recordingId, recording.getTransLang())
                if (dialog != null) {
                    dialog.showDialog(supportFragmentManager)
                    popupReference = WeakReference(dialog)
                }
            }
        }
    }

    /**
     * Moves accessibility focus back to the last tapped row. It needs no cover view showing, a
     * pending id, and touch exploration turned on. A missing list or row clears the pending id;
     * the delayed focus runs only if the fragment is still resumed and visible by then.
     */
    private fun focusPendingItem(duration: Long) {
        if (isTabVisible() || TextUtils.isEmpty(pendingCallLogId) ||
            !AccessibilityUtils.isTouchExplorationEnabled(getContext())
        ) {
            return
        }
        if (recyclerView == null) {
            pendingCallLogId = null
            return
        }
        val position: Int = adapter.indexOfItemById(pendingCallLogId)
        val itemView: View? = layoutManager?.findViewByPosition(position)
        if (itemView == null) {
            pendingCallLogId = null
            return
        }
        itemView.postDelayed({
            if (!isResumed || !isUserVisible()) {
                return@postDelayed
            }
            recyclerView?.requestFocus()
            AccessibilityUtils.sendFocusEvent(itemView)
        }, duration)
    }

    /**
     * Every visible row with the given call log id is updated, not just the first.
     */
    private fun updateTranslationVisibility(callLogId: String?, showTranslation: Boolean) {
        val first: Int = firstVisiblePosition
        val last: Int = lastVisiblePosition
        for (i in first..last) {
            val bean: CallHistoryBean? = viewModel.getItem(i)
            if (bean != null && bean.callLogId() == callLogId) {
                bean.setShowTranslation(showTranslation)
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * Stores the call's ids and creation time for diagnostics, then opens the problem selection
     * screen.
     */
    private fun reportProblem(bean: CallHistoryBean) {
        val traceId: String? = bean.traceId()
        val callId: String? = bean.callId()
        val createTime: Long = bean.createTime()
        DiagnosticsCallInfo.setCallInfo(CallBeanFrom.CALL_LOGS, callId, traceId, createTime)
        PhoneProblemSelectionFragment.start(this)
    }

    private fun clearDisplaySearchNameOnBuddyInfoUpdate(presenceChangeJids: List<String>?, infoChangeJids: List<String>?) {
        Logger2.info(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate]")
        // The view model says whether it cleared anything, and only then is a reload of visible
        // rows scheduled.
        if (viewModel.clearDisplaySearchNameOnBuddyInfoUpdate(presenceChangeJids, infoChangeJids)) {
            scheduleRefreshVisibleItems(BUDDY_UPDATE_REFRESH_DELAY)
        }
    }

    private fun clearDisplaySearchNameOnBuddyListUpdated() {
        Logger2.info(TAG, "[clearDisplaySearchNameOnBuddyListUpdated]")
        if (viewModel.clearDisplaySearchNames()) {
            scheduleRefreshVisibleItems(BUDDY_UPDATE_REFRESH_DELAY)
        }
    }

    private fun clearDisplaySearchName(numbers: Set<String>) {
        Logger2.info(TAG, "[clearDisplaySearchName]")
        if (viewModel.clearDisplaySearchName(numbers)) {
            scheduleRefreshVisibleItems(BUDDY_UPDATE_REFRESH_DELAY)
        }
    }

    /**
     * The row is redrawn in every case. The cover is refreshed only when the result asks for it
     * and the parent's cover view is showing, and errors show a toast.
     */
    private fun handleTranslationResult(result: PhonePBXHistoryNewViewModel.TranslationResult) {
        adapter.notifyItemChanged(result.position())
        if (result.shouldUpdateCover() && isTabVisible()) {
            val bean: CallHistoryBean? = viewModel.getItem(result.position())
            if (bean != null) {
                updateCoverIfShowing(bean)
            }
        }
        if (result.hasError()) {
            val context: Context? = getContext()
            if (context != null) {
                val message: String = context.getString(R.string.zm_pbx_translation_result_error_1028837)
                ZMPrismToast.make(context, message).setTypeIcon(3).show()
            }
        }
    }

    /**
     * Flips the starred state for the contact's jid. Azure AD contacts also pass the parameters
     * for adding them to the database.
     */
    private fun toggleStarSession(contact: ZmBuddyMetaInfo) {
        val zoomMessenger: ZoomMessenger? = ZoomMessengerHolder.getInstance().getZoomMessenger()
        if (zoomMessenger != null) {
            val aadContact: Boolean = contact.isAADContact()
            var bundle: Bundle? = null
            if (aadContact) {
                val buddyExtendInfo: IBuddyExtendInfo? = contact.getBuddyExtendInfo()
                if (buddyExtendInfo != null) {
                    bundle = buddyExtendInfo.getAddAADContactToDBParams()
                }
            }
            zoomMessenger.starSessionSetStarV2(contact.getJid(), !zoomMessenger.isStarSession(contact.getJid()), bundle)
        }
    }

    /**
     * Adding lists the groups the contact can join; removing lists the groups it is in. Each entry
     * is labelled with the group's display name. A tap's index is mapped back to the same groups
     * list, and with no groups no dialog is shown.
     */
    private fun updateVipGroup(buddy: ZmBuddyMetaInfo?, add: Boolean) {
        dismissContextMenu()
        val manager: CmmSIPCallManager = CmmSIPCallManager.getInstance()
        val groups: List<ZoomBuddyGroup>? = if (add) manager.getVipBuddyGroups(buddy) else manager.getJoinedVipBuddyGroups(buddy)
        if (groups != null && !groups.isEmpty()) {
            val context: Context? = getContext()
            val menuAdapter = PBXContextMenuAdapter<ContextMenuItem>(context)
            for (group in groups) {
                val helper: ZMPhoneSearchHelper = ZMPhoneSearchHelper.getInstance()
                val name: String? = group.getName()
                var label = ""
                val displayName: String? = helper.getDisplayName(name, "")
                if (displayName != null) {
                    label = displayName
                }
                val text: String = getString(R.string.zm_mi_operate_someones_vip_contact_362284, label)
                menuAdapter.add(ContextMenuItem(text, 29))
            }
            val dialog: BaseContextMenuDialog = SimpleContextMenuDialog.builder(requireContext())
                .setAdapter(menuAdapter) { _, position -> updateVipGroupMembers(buddy, add, groups, position) }
                .build()
            val parentFragment: Fragment? = getParentFragment()
            dialog.showDialog(parentFragment?.getChildFragmentManager())
            popupReference = WeakReference(dialog)
        }
    }

    /**
     * A phone contact being added is sent with its labelled numbers and type 34. A cloud contact
     * being added also sends its jid, with type 33. Every other case, removals included, sends
     * only jid and name. Adds go out as one group; removals are wrapped in a group list.
     */
    private fun updateVipGroupMembers(info: ZmBuddyMetaInfo?, add: Boolean, groups: List<ZoomBuddyGroup>, position: Int) {
        val zoomMessenger: ZoomMessenger? = ZoomMessengerHolder.getInstance().getZoomMessenger()
        if (zoomMessenger == null || info == null) {
            return
        }
        val itemBuilder: IMProtos.VipGroupItem.Builder
        if (info.isFromPhoneContacts() && add) {
            val labelledPhoneNumbers: Map<String, String> =
                info.getBuddyExtendInfo()?.getLabelledPhoneNumbersForInterface() ?: HashMap()
            itemBuilder = IMProtos.VipGroupItem.newBuilder()
                .setFirstName(info.getScreenName())
                .putAllLabelPhones(labelledPhoneNumbers)
                .setType(34)
        } else if (info.isCloudContact() && add) {
            val labelledPhoneNumbers: Map<String, String> =
                info.getBuddyExtendInfo()?.getLabelledPhoneNumbersForInterface() ?: HashMap()
            itemBuilder = IMProtos.VipGroupItem.newBuilder()
                .setFirstName(info.getScreenName())
                .setJid(info.getJid())
                .putAllLabelPhones(labelledPhoneNumbers)
                .setType(33)
        } else {
            itemBuilder = IMProtos.VipGroupItem.newBuilder().setJid(info.getJid()).setFirstName(info.getScreenName())
        }
        val groupBuilder: IMProtos.VipGroup.Builder = IMProtos.VipGroup.newBuilder()
            .setGroupId(ArrayList(groups).get(position).getXmppGroupID())
            .addItems(itemBuilder.build())
        if (add) {
            zoomMessenger.requestVipGroupAddItems(groupBuilder.build())
            return
        }
        zoomMessenger.requestVipGroupRemoveItems(
            IMProtos.VipGroupList.newBuilder().addVipGroupList(groupBuilder.build()).build(),
        )
    }

    /**
     * Needs a context, a network connection and a non-empty number. Details open only for rows
     * that are not deleted when the detail view is allowed. The row is remembered for focus, and
     * opening a missed call clears all missed calls.
     */
    private fun showPlayerOrDetail(item: PBXCallHistory) {
        val context: Context? = getContext()
        if (context != null && CmmSIPCallManager.getInstance().checkNetworkAvailable(context) && !StringUtils.isEmpty(item.number)) {
            if (!item.isDeleted && !ContactActions.isPhoneDetailDisabled()) {
                secondaryViewModel.showCallDetail(0, item.number, item.displayName, item.contactInfo)
            }
            pendingCallLogId = item.callLogId
            if (item.isMissedCall) {
                PbxCallHistoryManager.instance.removeAllMissedCalls()
            }
        }
    }

    /**
     * Any open menu is closed first. The row position is captured when the menu is built and
     * passed to onContextMenuItemClick on tap. The header serves as the anchor only for rows that
     * are not deleted.
     */
    private fun showContextMenu(dialogBean: CallLogMenuBean) {
        dismissContextMenu()
        if (dialogBean.position() >= 0 && dialogBean.callLog() != null) {
            val context: Context? = getContext()
            val callId: String? = dialogBean.callLog().callId()
            val menuAdapter = PBXContextMenuAdapter<ContextMenuItem>(context, callId)
            menuAdapter.addAll(dialogBean.menuItems())
            pendingCallLogId = dialogBean.callLog().callLogId()
            val headerView: View? =
                ContextMenuHeaderViewFactory.create(getContext(), dialogBean.headerTitle(), dialogBean.headerSubtitle())
            if (headerView != null && dialogBean.callLog().isExternal()) {
                NameViewDecorator.decorate(
                    getContext(),
                    headerView.findViewById<TextView>(R.id.txtName),
                    R.dimen.zm_padding_normal,
                )
            }
            val dialog: BaseContextMenuDialog = SimpleContextMenuDialog.builder(requireContext())
                .setAdapter(menuAdapter) { _, position ->
                    val item: ContextMenuItem? = menuAdapter.getItem(position) as ContextMenuItem?
                    if (item != null) {
                        onContextMenuItemClick(item, dialogBean.position())
                    }
                }
                .setAnchorView(if (dialogBean.callLog().isDeleted()) null else headerView)
                .build()
            dialog.showDialog(getChildFragmentManager())
            popupReference = WeakReference(dialog)
        }
    }

    /**
     * Disabled items are ignored, and the row is looked up again at the stored position. A buddy
     * is resolved from the peer jid and number, and the action code picks the handler. Codes
     * without a branch do nothing.
     */
    private fun onContextMenuItemClick(item: ContextMenuItem, position: Int) {
        if (item.isDisabled()) {
            return
        }
        val bean: CallHistoryBean = viewModel.getItem(position) ?: return
        val number: String? = bean.phoneNumber()
        val info: ZmBuddyMetaInfo? = ZMPhoneSearchHelper.getInstance().getBuddyByNumberAndJid(bean.peerInfo()?.getJid(), number)
        when (item.getAction()) {
            0 -> if (!bean.isDeleted()) {
                showPlayerOrDetail(PBXCallHistory(bean))
            }
            1 -> {
                val callLogId: String? = bean.callLogId()
                if (callLogId != null) {
                    confirmDeleteCallLog(callLogId)
                }
            }
            3 -> blockNumber(bean)
            4 -> unblockNumber(bean)
            5 -> {
                ToastUtils.show(getString(R.string.zm_sip_copy_number_toast_85339), 0)
                ZmMimeTypeUtils.copyText(getContext(), number)
            }
            6 -> if (info != null) {
                val service: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
                service?.showAddrBookItemDetail(this, info)
            }
            7 -> showTranscriptionForPosition(position, true)
            8 -> showAddContactOptions(number)
            9 -> showCreateContactOptions(number)
            10 -> MMAddBuddySearchFragment.show(this)
            11 -> sendSms(number, info)
            14 -> unmarkSpam(bean)
            15 -> confirmRecoverCallLog(bean)
            16 -> confirmDeletePermanently(bean)
            // Codes 17 and 18 start a meeting with the buddy's jid, using flag 1 or 0, and record
            // scenario 23 or 24.
            17 -> {
                PhoneNumberFormatter.startMeeting(getActivity(), info?.getJid(), 1)
                val service: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
                service?.setJoinMeetingScenarioLocation(23)
            }
            18 -> {
                PhoneNumberFormatter.startMeeting(getActivity(), info?.getJid(), 0)
                val service: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
                service?.setJoinMeetingScenarioLocation(24)
            }
            19 -> ContactActions.openChat(getActivity(), info)
            21 -> {
                ContactActions.startMeeting(getContext(), info?.getJid())
                val service: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
                service?.setJoinMeetingScenarioLocation(3)
            }
            // Both codes toggle the star, so the stored state decides whether it is set or
            // cleared.
            22, 23 -> if (info != null) {
                toggleStarSession(info)
            }
            24 -> forwardCall(bean)
            29 -> updateVipGroup(info, true)
            30 -> updateVipGroup(info, false)
            31 -> addToPhoneContacts(number)
            32 -> showTranscriptLanguageMenu(bean)
            33 -> showSummaryForPosition(position, true)
            34 -> openRecordingFile(bean)
            41 -> editBillingDetails(bean)
            42 -> copyTranscript(bean)
            43 -> showSummary(bean)
            52 -> {
                val callLogId: String? = bean.callLogId()
                if (callLogId != null) {
                    getCallLogService()?.requestCallLog(callLogId)
                }
            }
            53 -> translate(bean)
            54 -> showTranslateLanguageMenu(bean)
            55 -> {
                bean.setShowTranslation(false)
                adapter.notifyItemChanged(viewModel.indexOf(bean))
            }
            56 -> reportProblem(bean)
        }
    }

    /**
     * Works only with SMS enabled in a ZMActivity. With no buddy, the raw number is used.
     * Otherwise the buddy's external cloud numbers and contact numbers are gathered. Exactly one
     * number opens SMS directly, more than one opens the label picker, and none does nothing.
     */
    private fun sendSms(phoneNumber: String?, peerItem: ZmBuddyMetaInfo?) {
        if (FeatureToggle.isSmsEnabled()) {
            val activity: Activity? = getActivity()
            if (activity is ZMActivity) {
                if (peerItem == null) {
                    PBXSMSActivity.showAsToNumbers(activity, arrayListOf(phoneNumber))
                    return
                }
                val list = ArrayList<String>()
                val buddyExtendInfo: IBuddyExtendInfo? = peerItem.getBuddyExtendInfo()
                val externalCloudNumbers: Collection<String>? = buddyExtendInfo?.getExternalCloudNumbers()
                if (externalCloudNumbers != null && !externalCloudNumbers.isEmpty()) {
                    list.addAll(externalCloudNumbers)
                }
                val contact: ZmContact? = peerItem.getContact()
                val phoneNumbers: Collection<String>? = contact?.phoneNumbers
                if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
                    list.addAll(phoneNumbers)
                }
                if (!list.isEmpty()) {
                    if (list.size == 1) {
                        PBXSMSActivity.showAsToNumbers(activity, list)
                        return
                    }
                    val service: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
                    service?.showPhoneLabelActionSheetFragment(getChildFragmentManager(), peerItem, true)
                }
            }
        }
    }

    /**
     * Only the first visible row with the event's call log id is updated; off-screen rows are left
     * alone.
     */
    private fun updateCallLogItem(event: CallLogItemUpdateEvent) {
        val first: Int = firstVisiblePosition
        val last: Int = lastVisiblePosition
        for (i in first..last) {
            val bean: CallHistoryBean? = viewModel.getItem(i)
            if (bean != null && bean.callLogId() == event.callLogId()) {
                viewModel.updateItem(i, bean, event.data())
                return
            }
        }
    }

    /**
     * Null when the PBX module or its call log service is not available.
     */
    private fun getCallLogService(): CmmCallLogService? {
        val module: IPBXModule? = AppModuleHolder.instance.pbxModule
        return module?.getSIPCallLogService()
    }

    /**
     * With recently deleted available, the message is the trash plural. The value of
     * SipApi.getUserLongId(), converted with toInt(), picks the plural form and fills it in.
     * Otherwise the permanent-delete text is shown. The view model clears everything only on
     * confirm.
     */
    private fun confirmClearAll() {
        if (isAdded) {
            val activity: Activity? = getActivity()
            if (activity != null) {
                val retentionDays: Int = SipApi.getUserLongId().toInt()
                val message: String = if (CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()) {
                    resources.getQuantityString(
                        R.plurals.zm_pbx_history_delete_dialog_delete_to_trash_742738,
                        retentionDays,
                        retentionDays,
                    )
                } else {
                    getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738)
                }
                ConfirmAlertDialog.show(
                    activity,
                    null,
                    message,
                    getString(R.string.zm_btn_delete),
                    getString(R.string.zm_btn_cancel),
                    object : ConfirmDialogListener() {
                        override fun onPositiveClick() {
                            Logger2.info(TAG, "clearAllInSelectModeEvent")
                            viewModel.clearAll()
                        }
                    },
                )
            }
        }
    }

    /**
     * Same message choice as confirmClearAll; confirming deletes only the selection.
     */
    private fun confirmDeleteSelected() {
        if (isAdded) {
            val activity: Activity? = getActivity()
            if (activity != null) {
                val retentionDays: Int = SipApi.getUserLongId().toInt()
                val message: String = if (CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()) {
                    resources.getQuantityString(
                        R.plurals.zm_pbx_history_delete_dialog_delete_to_trash_742738,
                        retentionDays,
                        retentionDays,
                    )
                } else {
                    getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738)
                }
                ConfirmAlertDialog.show(
                    activity,
                    null,
                    message,
                    getString(R.string.zm_btn_delete),
                    getString(R.string.zm_btn_cancel),
                    object : ConfirmDialogListener() {
                        override fun onPositiveClick() {
                            Logger2.info(TAG, "deleteInSelectModeEvent")
                            viewModel.deleteSelected()
                        }
                    },
                )
            }
        }
    }

    /**
     * The selected count is read when the dialog is built and passed on confirm. A count of 0
     * shows the recover-all text.
     */
    private fun confirmRecover() {
        if (isAdded) {
            val activity: Activity? = getActivity()
            if (activity != null) {
                val selectedCount: Int = viewModel.selectedCount()
                val message: String = if (selectedCount > 0) {
                    getString(R.string.zm_pbx_history_delete_dialog_recover_selected_call_history_742738)
                } else {
                    getString(R.string.zm_pbx_history_delete_dialog_recover_all_call_history_742738)
                }
                ConfirmAlertDialog.show(
                    activity,
                    null,
                    message,
                    getString(R.string.zm_pbx_trash_btn_recover_232709),
                    getString(R.string.zm_btn_cancel),
                    object : ConfirmDialogListener() {
                        override fun onPositiveClick() {
                            viewModel.recoverInSelectMode(selectedCount)
                        }
                    },
                )
            }
        }
    }

    /**
     * Uses the count read when the dialog was built, not the count at the time of confirming.
     */
    private fun confirmDeletePermanentlyInSelectMode() {
        if (isAdded) {
            val activity: Activity? = getActivity()
            if (activity != null) {
                val selectedCount: Int = viewModel.selectedCount()
                val positive: String = getString(R.string.zm_btn_delete)
                val message: String = getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738)
                val negative: String = getString(R.string.zm_btn_cancel)
                ConfirmAlertDialog.show(
                    activity,
                    null,
                    message,
                    positive,
                    negative,
                    object : ConfirmDialogListener() {
                        override fun onPositiveClick() {
                            viewModel.deletePermanentlyInSelectMode(selectedCount)
                        }
                    },
                )
            }
        }
    }

    /**
     * No dialog appears unless the network check passes. The message follows the same
     * trash-or-permanent choice as the bulk deletes.
     */
    private fun confirmDeleteCallLog(callLogId: String) {
        if (CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            val retentionDays: Int = SipApi.getUserLongId().toInt()
            val message: String = if (CmmSIPCallManager.getInstance().isRecentlyDeletedAvailable()) {
                resources.getQuantityString(
                    R.plurals.zm_pbx_history_delete_dialog_delete_to_trash_742738,
                    retentionDays,
                    retentionDays,
                )
            } else {
                getString(R.string.zm_pbx_history_delete_dialog_delete_permanently_742738)
            }
            val context: Context? = getContext()
            if (context != null) {
                ConfirmAlertDialog.show(
                    context,
                    null,
                    message,
                    context.getString(R.string.zm_btn_delete),
                    context.getString(R.string.zm_btn_cancel),
                    object : ConfirmDialogListener() {
                        override fun onPositiveClick() {
                            viewModel.deleteCallLog(callLogId)
                        }
                    },
                )
            }
        }
    }

    /**
     * The number is stored before any permission request, so the permission callback can use it
     * later. On API 23 and above, missing either contacts permission (a result other than
     * PERMISSION_GRANTED, which is 0) triggers a request with code 12 and stops here.
     */
    private fun addToPhoneContacts(phoneNumber: String?) {
        viewModel.setPendingContactNumber(phoneNumber)
        if (ZmOsUtils.isAtLeastM() &&
            (
                checkSelfPermission("android.permission.WRITE_CONTACTS") != 0 ||
                    checkSelfPermission("android.permission.READ_CONTACTS") != 0
                )
        ) {
            zm_requestPermissions(
                arrayOf("android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"),
                12,
            )
            return
        }
        ContactActions.addToPhoneContacts(getActivity(), phoneNumber, false)
    }

    /**
     * Option codes are added in the order 1001, 1000, 1002, each only when its condition holds.
     * 1002 needs a number that has no matching personal address book contact.
     */
    private fun showCreateContactOptions(number: String?) {
        val list = ArrayList<Int>()
        val zoomMessenger: ZoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() &&
            !PhoneNumberChecker.isExtensionNumber(number)
        ) {
            list.add(1001)
        }
        val service: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
        if (service != null && service.enableCloudContact()) {
            list.add(1000)
        }
        if (number != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(number) == null) {
            list.add(1002)
        }
        ContactActions.showCreateContact(getContext(), list, number)
    }

    /**
     * Builds the same option list as showCreateContactOptions but opens the add-to-contact flow.
     */
    private fun showAddContactOptions(number: String?) {
        val list = ArrayList<Int>()
        val zoomMessenger: ZoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() &&
            !PhoneNumberChecker.isExtensionNumber(number)
        ) {
            list.add(1001)
        }
        val service: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
        if (service != null && service.enableCloudContact()) {
            list.add(1000)
        }
        if (number != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(number) == null) {
            list.add(1002)
        }
        ContactActions.showAddToContact(getContext(), list, number)
    }

    /**
     * Keeps the fragment's scrollState current. When scrolling stops, it cancels any queued reload
     * and reloads the visible rows at once.
     */
    private class HistoryScrollListener(private val fragment: PhonePBXHistoryNewFragment) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            fragment.scrollState = newState
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.uiHandler.removeMessages(MSG_REFRESH_VISIBLE_ITEMS)
                fragment.refreshVisibleItems(fragment.firstVisiblePosition, fragment.lastVisiblePosition)
            }
        }
    }
}
