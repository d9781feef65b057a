/*
 * Shows the SMS session list for the phone tab, keeps it in step with events from several engine
 * sinks, and offers per-session actions from a long-press menu. onCreateView binds the views and
 * registers the message, schedule, data-service, module, search, contacts-cache, block and
 * app-event listeners plus the event bus; onDestroyView releases the list, unregisters that same
 * set and drops the pending handler tasks. onResume posts a visibility-gated refresh and two
 * debounced tasks: one syncs sessions (or first queries user info), the other starts a
 * scheduled-message query whose id is held until the schedule sink reports it done. Menu actions
 * lead to calls, meetings, chat, starring, VIP group edits, blocking, contact creation and
 * deletion; calls and the contact-add flow can pause on a permission request and resume through
 * permissionHelper.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.business.buddy.model.ZmContact;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.SessionModel2;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.ContactsCacheListener;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.VisibilityAware;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZmUiHelper;
import us.zoom.proguard.PBXContactsHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PermissionRequestHelper;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.EmergencyNumberUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ContactActions;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ContactManager2;
import us.zoom.proguard.ChatAppInfo2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.SmsSessionEvent;
import us.zoom.proguard.TabSelectedEvent;
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.BlockedNumberManager;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.SessionListAdapter;
import us.zoom.searchapp.TabSource;
import us.zoom.searchapp.fragment.ZmSearchAppFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmFragmentPbxSmsBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.ui.sms.PhonePBXMessageSessionRecyclerView;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMsgListFragment;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as click listener for the new-chat, more and schedule buttons, as the recycler listener for
 * tap and long-press on session rows, and as VisibilityAware, whose onShow and onHide do nothing
 * here.
 */
public class PhonePBXSmsFragment extends ZMDialogFragment implements View.OnClickListener,
        ListDataAdapter.OnRecyclerViewListener, VisibilityAware {
    private static final String TAG = "PhonePBXSmsFragment";

    /**
     * Request code that routes a call-permission result back through permissionHelper to placeCall
     * with the stored pendingCall.
     */
    public static final int REQUEST_CALL_PERMISSION = 11;
    private static final int REQUEST_CODE_ONE = 1;
    /**
     * Request code for the write/read contacts request made by menu action 31; its result is
     * handled in permissionHelper.
     */
    private static final int REQUEST_WRITE_CONTACTS = 12;
    @Nullable
    protected ZMPrismConstraintLayout topBarLayout;
    @Nullable
    protected PhonePBXTopBarViewInNavView topBarInNavView;
    @Nullable
    private View emptyLayout;
    @Nullable
    private PhonePBXMessageSessionRecyclerView sessionListView;
    /**
     * Token returned by requestSessions when the list is scrolled to the bottom. While it is
     * non-empty no further request is sent, and it is cleared only when
     * onRequestDoneForLoadMoreSessions reports the same token, whatever the result.
     */
    @Nullable
    private String loadMoreToken;
    @Nullable
    protected View newChatButton;
    @Nullable
    protected View moreButton;
    @Nullable
    protected View scheduleButton;

    /**
     * Bound to the main looper, so both refresh tasks run on the UI thread; postSessionRefresh and
     * postContactRefresh remove a queued copy before posting, which makes them debounced.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private String pendingSessionId;

    /**
     * Session id from the last SmsSessionEvent. onSessionUpdated compares against it to scroll the
     * list to the top once for that session.
     */
    @Nullable
    private String scrollToSessionId;
    /**
     * Phone number picked for menu action 31. It is read by the contacts permission result to open
     * the add-contact screen and by contactsCacheListener to find the new contact by number.
     */
    @Nullable
    private String pendingContactJid;
    /**
     * True from menu action 31 until contactsCacheListener has found the caller's own VIP group,
     * or the contacts permission is denied. It gates both contactsCacheListener and
     * refreshPendingContact.
     */
    private boolean waitingForContactUpdate;
    /**
     * Call kept while call permissions are being requested, so the permission result can retry it;
     * placeCall clears it only after callPeer has been issued.
     */
    @Nullable
    private CallPeerParam pendingCall;
    /**
     * Filled lazily by isWebSignedOn. showSessionMenu reads it directly for the license check, but
     * only after calling isWebSignedOn, so a lookup has been attempted by then.
     */
    private LoginApp loginApp;

    /**
     * Runs one second after the last postSessionRefresh. Without a message API or user info it
     * does nothing. With an empty user id it only sends the user-info query, whose answer reaches
     * dataServiceListener and refreshes the page if it is visible. Otherwise it fills an empty
     * list from local data and asks the server to sync sessions.
     */
    private final Runnable sessionRefreshTask = new Runnable() {
        @Override
        public void run() {
            IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
            if (messageAPI == null || messageAPI.getPbxUserInfo() == null) {
                return;
            }
            // An empty user id means the user is not known yet, so this run sends only the
            // user-info query and skips the session sync.
            if (TextUtils.isEmpty(messageAPI.getPbxUserInfo().getUserId())) {
                messageAPI.requestQueryUserInfo(false, 0);
            } else {
                // Local sessions are loaded only into an empty list, so a populated list is not
                // reloaded here; the server sync below is sent on every run that gets this far.
                if (sessionListView != null && sessionListView.getCount() <= 0) {
                    sessionListView.loadSessions();
                }
                messageAPI.requestSyncSessions(false, 0);
            }
        }
    };

    /**
     * Runs one second after the last postContactRefresh and starts a scheduled-message query. The
     * returned id goes into pendingSessionId, which blocks further queries until
     * scheduleServiceSink sees a matching result.
     */
    private final Runnable contactRefreshTask = new Runnable() {
        @Override
        public void run() {
            // only one scheduled-message query at a time
            if (!StringUtils.isEmpty(pendingSessionId)) {
                return;
            }
            // The only thing that decides between the two calls is whether getScheduleServiceId is
            // empty; both are given the same (false, 0) arguments.
            if (TextUtils.isEmpty(CmmSIPMessageManager.getInstance().getScheduleServiceId())) {
                pendingSessionId = CmmSIPMessageManager.getInstance().queryScheduled(false, 0);
            } else {
                pendingSessionId = CmmSIPMessageManager.getInstance().getScheduleQueryResult(false, 0);
            }
        }
    };
    /**
     * Each loaded notification re-posts contactRefreshTask, so a burst of notifications collapses
     * into a single query one second after the last one.
     */
    @NonNull
    private IPBXScheduleMessageDataStorageSinkUI.DefaultScheduleMessageLoadedListener scheduleDataSink = new IPBXScheduleMessageDataStorageSinkUI.DefaultScheduleMessageLoadedListener() {
        @Override
        public void onScheduleMessageLoaded() {
            postContactRefresh();
        }
    };

    /**
     * Turns message-engine events into list updates. It is registered in onCreateView after
     * sessionListView has been assigned and removed in onDestroyView, which is the span in which
     * these handlers use the list.
     */
    private final IPBXMessageEventSinkUI.Listener messageEventSink = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onSessionUnreadCountChanged(PhoneProtos.PBXSessionUnreadCountList listProto) {
            super.onSessionUnreadCountChanged(listProto);
            // Only the session ids are taken from the proto. An empty list returns before any list
            // work is done.
            List<PhoneProtos.PBXSessionUnreadCount> beanList = listProto.getItemsList();
            if (CollectionUtils.isEmpty(beanList)) {
                return;
            }
            List<String> sessionIds = new ArrayList<>();
            for (PhoneProtos.PBXSessionUnreadCount bean : beanList) {
                sessionIds.add(bean.getSessionId());
            }
            // The collected ids go in as the middle argument of updateBuddyGroups, with the first
            // and last arguments null.
            sessionListView.updateBuddyGroups(null, sessionIds, null);
        }

        @Override
        public void onSessionsSynced(int result, String userID, List<String> beOperatedSessionIds, List<String> invalidSessionIds, List<String> validSessionIds) {
            // The three id lists are passed through in the same order they arrive.
            // updateEmptyState follows because a sync can empty or fill the list.
            sessionListView.updateBuddyGroups(beOperatedSessionIds, invalidSessionIds, validSessionIds);
            updateEmptyState();
        }

        @Override
        public void onSessionBuddiesUpdated(String sessionId, List<String> beOperatedBuddyIds) {
            super.onSessionBuddiesUpdated(sessionId, beOperatedBuddyIds);
            sessionListView.onPresenceChanged(sessionId);
        }

        @Override
        public void onRequestDoneForAddBuddies(int result, String toBuddyJid, String sessionId, List<String> beOperatedBuddyIds) {
            super.onRequestDoneForAddBuddies(result, toBuddyJid, sessionId, beOperatedBuddyIds);
            sessionListView.onPresenceChanged(sessionId);
        }

        @Override
        public void onRequestDoneForRemoveBuddies(int result, String toBuddyJid, String sessionId, List<String> beOperatedBuddyIds) {
            super.onRequestDoneForRemoveBuddies(result, toBuddyJid, sessionId, beOperatedBuddyIds);
            sessionListView.onPresenceChanged(sessionId);
        }

        @Override
        public void onRequestDoneForSendMessage(int result, String sessionId, String buddyJid, String itemId, String callId) {
            super.onRequestDoneForSendMessage(result, sessionId, buddyJid, itemId, callId);
            // The row keyed by the buddy jid is refreshed first, and then the sent item id is
            // added to the list.
            sessionListView.onPresenceChanged(buddyJid);
            sessionListView.addItemById(itemId);
        }

        @Override
        public void onSessionEngagedChanged(String sessionId, PhoneProtos.PBXSessionEngaged beOperatedEngaged, PhoneProtos.PBXSessionEngaged curEngaged) {
            super.onSessionEngagedChanged(sessionId, beOperatedEngaged, curEngaged);
            // Engaged, transfer and lock changes, in the handlers below, all react the same way:
            // the session's flag is set to false and the list does the rest.
            sessionListView.setSessionFlag(sessionId, false);
        }

        @Override
        public void onSessionTransferUpdated(String sessionId, int result, @Nullable PhoneProtos.SessionTransfer beOperatedSessionTransfer, @Nullable PhoneProtos.SessionTransfer curTransfer, boolean isSendingLock) {
            sessionListView.setSessionFlag(sessionId, false);
        }

        @Override
        public void onSessionDeleted(String sessionId) {
            super.onSessionDeleted(sessionId);
            sessionListView.removeItemById(sessionId);
            updateEmptyState();
        }

        @Override
        public void onRequestDoneForDeleteSessions(int result, String sessionId, List<String> beoperateSessionIdList) {
            super.onRequestDoneForDeleteSessions(result, sessionId, beoperateSessionIdList);
            // A result of 0 means the list drops the deleted ids. Any other result shows an error
            // dialog instead, and the list is left untouched.
            if (result == 0) {
                // success
                sessionListView.updateBuddyGroups(null, null, beoperateSessionIdList);
                updateEmptyState();
            } else {
                // failed
                EventTaskManager eventTaskManager = getEventTaskManager();
                // Without an event task manager the failure is dropped and no dialog appears.
                if (eventTaskManager == null) {
                    return;
                }
                // The dialog runs from an EventTask against the fragment as target. A target of
                // any other type is reported through ErrorReporter, and the dialog needs a
                // ZMActivity host.
                eventTaskManager.post(new EventTask("PhonePBXSmsFragment.OnRequestDoneForDeleteSessions") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (!(target instanceof PhonePBXSmsFragment)) {
                            ErrorReporter.report("PhonePBXSmsFragment OnRequestDoneForDeleteSessions");
                            return;
                        }

                        Activity activity = ((PhonePBXSmsFragment) target).getActivity();
                        if (activity instanceof ZMActivity) {
                            DialogUtils.showSimpleMessageDialog((ZMActivity) activity, R.string.zm_sip_delete_session_error_117773,
                                    R.string.zm_sip_try_later_117773,
                                    R.string.zm_btn_ok);
                        }
                    }
                });
            }
        }

        @Override
        public void onRequestDoneForLoadMoreSessions(int result, String token, List<String> beOperatedIdList) {
            super.onRequestDoneForLoadMoreSessions(result, token, beOperatedIdList);
            // Responses for any other token are ignored. A match clears the token even on failure
            // or an empty result, so the next scroll to the bottom may ask again.
            if (TextUtils.equals(token, loadMoreToken)) {
                loadMoreToken = null;
                // Rows are appended from local data only when the request succeeded and actually
                // returned ids.
                if (result == 0 && !CollectionUtils.isEmpty(beOperatedIdList)) {
                    // append sessions
                    sessionListView.loadMoreSessions();
                }
            }
        }

        @Override
        public void onRequestDoneForUpdateSession(int result, String jid, String sessionId) {
            super.onRequestDoneForUpdateSession(result, jid, sessionId);
            sessionListView.onPresenceChanged(sessionId);
        }

        @Override
        public void onRefreshAllSessions() {
            super.onRefreshAllSessions();
            // Rebuilds every row without reloading the session set.
            sessionListView.refreshAll();
        }

        @Override
        public void onSessionsDeleted(List<String> beOperatedSession) {
            super.onSessionsDeleted(beOperatedSession);
            sessionListView.updateBuddyGroups(null, null, beOperatedSession);
            updateEmptyState();
        }

        @Override
        public void onFullSyncSessionsDone(int result) {
            super.onFullSyncSessionsDone(result);
            // Reloads the list after a full sync whatever the result code, then updates the empty
            // view.
            sessionListView.loadSessions();
            updateEmptyState();
        }

        @Override
        public void onSessionAdded(String id, String sessionId) {
            super.onSessionAdded(id, sessionId);
            // The first argument, id, is what gets added to the list; sessionId is passed only to
            // the superclass.
            sessionListView.addItemById(id);
            updateEmptyState();
        }

        @Override
        public void onSessionMessageUpdated(String sessionId, String callId) {
            super.onSessionMessageUpdated(sessionId, callId);
            sessionListView.onPresenceChanged(sessionId);
        }

        @Override
        public void onSessionUpdated(String sessionId) {
            // This handler checks for a missing list itself before touching it.
            if (sessionListView == null) {
                return;
            }
            sessionListView.removeSession(sessionId);
            updateEmptyState();
            // When the updated session is the one named by the last SmsSessionEvent, the list
            // scrolls smoothly to the top and the target is cleared, so later updates to that
            // session do not scroll again.
            if (StringUtils.isSameString(scrollToSessionId, sessionId)) {
                sessionListView.smoothScrollToPosition(0);
                scrollToSessionId = "";
            }
        }

        @Override
        public void onSessionInfoUpdated(String from, String sessionID) {
            super.onSessionInfoUpdated(from, sessionID);
            sessionListView.onPresenceChanged(from);
        }

        @Override
        public void onSessionLockChanged(String sessionId) {
            sessionListView.setSessionFlag(sessionId, false);
        }

        @Override
        public void onSessionMerged(String sessionId, String callerId) {
            // The merged session is removed, and so is the row for the caller id when one is
            // given.
            sessionListView.removeSession(sessionId);
            if (!TextUtils.isEmpty(callerId)) {
                sessionListView.removeItemById(callerId);
            }
            updateEmptyState();
        }

        @Override
        public void onSessionPresenceChanged(String jid) {
            super.onSessionPresenceChanged(jid);
            sessionListView.onPresenceChanged(jid);
        }
    };

    @NonNull
    private final IPBXScheduleMessageServiceEventSinkUI.IScheduleMessageServiceListener scheduleServiceSink = new IPBXScheduleMessageServiceEventSinkUI.SimpleScheduleMessageServiceListener() {
        @Override
        public void onSyncRequestDone(int result, @Nullable String query, @Nullable List<String> sessionIDs, @Nullable List<String> sendingIds, @Nullable List<String> sentIds) {
            // Both callbacks free the query slot only for the query they answer. The result code
            // is not checked, so a failed query also allows contactRefreshTask to start a new one.
            if (!StringUtils.isSameString(pendingSessionId, query)) {
                return;
            }
            pendingSessionId = null;
        }

        @Override
        public void onLoadRequestDone(int result, @Nullable String query) {
            if (!StringUtils.isSameString(pendingSessionId, query)) {
                return;
            }
            pendingSessionId = null;
        }
    };

    private final IPBXModuleListenerUI.ModuleListener moduleListener = new IPBXModuleListenerUI.ModuleListenerAdapter() {
        @Override
        public void onZPNSLoginStatus(int result, int service) {
            super.onZPNSLoginStatus(result, service);
            // Only notifications for service 1 are acted on, and the result code is not checked.
            // The list is filled if empty, and a scheduled-message query is debounced.
            if (service == 1) {
                if (sessionListView != null && sessionListView.getCount() <= 0) {
                    sessionListView.loadSessions();
                }
                postContactRefresh();
            }
        }
    };

    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptionBits) {
            super.OnPBXFeatureOptionsChanged(featureOptionBits);
            // Feature options can arrive after the fragment is detached; they are ignored then.
            if (!isAdded()) {
                return;
            }
            updateFeatureOptions(featureOptionBits);

        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean result, List<PhoneProtos.CmmPBXFeatureOptionBit> newFeatureOptionBits) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(result, newFeatureOptionBits);
            // A failed update is ignored, and so is any update while the fragment is detached.
            if (!isAdded() || !result) {
                return;
            }
            updateFeatureOptions(newFeatureOptionBits);
        }

        @Override
        public void onUserCountryCodeUpdated() {
            super.onUserCountryCodeUpdated();
            // A new country code reaches every row through refreshAll.
            sessionListView.refreshAll();
        }

        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean result, @Nullable PhoneProtos.CmmPBXWebResponseProto webResponseProto) {
            // Only a successful query while attached leads to a refresh. The work is posted under
            // a fixed key through postUnique.
            if (!isAdded() || !result) {
                return;
            }
            EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager != null) {
                eventTaskManager.postUnique("PhonePBXSmsFragmentOnRequestDoneForQueryPBXUserInfo",
                        new EventTask("PhonePBXSmsFragmentOnRequestDoneForQueryPBXUserInfo") {
                            @Override
                            public void run(@NonNull EventTarget target) {
                                // The target is only type-checked; the refresh itself runs on the
                                // fragment that owns this listener.
                                if (target instanceof PhonePBXSmsFragment) {
                                    PhonePBXSmsFragment.this.refreshIfVisible();
                                }
                            }
                        });
            }
        }
    };

    @NonNull
    private ZMPhoneSearchHelper.NumberUpdateListener searchListener = new ZMPhoneSearchHelper.NumberUpdateListener() {
        @Override
        public void onNumbersUpdated(Set<String> numSet) {
            if (CollectionUtils.isEmpty(numSet)) {
                return;
            }
            sessionListView.refreshAll();
        }
    };

    @NonNull
    private ContactsCacheListener contactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            if (waitingForContactUpdate) {
                Logger2.info("PhonePBXSmsFragment", "onContactsCacheUpdated");
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                ZoomBuddyGroup vipGroup = CmmSIPCallManager.getInstance().getVipGroupOfMyself(zoomMessenger);
                if (vipGroup != null) {
                    ZmContact contact = ContactManager2.getInstance().getContactByNumber(pendingContactJid);
                    if (contact != null) {
                        // Item type 34 with name and labelled phones and no jid, the same shape as
                        // the phone-contact branch of updateVipGroup.
                        IMProtos.VipGroupItem.Builder builder = IMProtos.VipGroupItem.newBuilder()
                                .setFirstName(contact.displayName)
                                .putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact))
                                .setType(34);
                        IMProtos.VipGroup.Builder builder1 = IMProtos.VipGroup.newBuilder()
                                .setGroupId(vipGroup.getXmppGroupID())
                                .addItems(builder.build());
                        zoomMessenger.requestVipGroupAddItems(builder1.build());
                    }
                    waitingForContactUpdate = false;
                    ContactManager2.getInstance().removeListener(contactsCacheListener);
                }
            }
        }
    };

    /**
     * Results for the two permission requests made by this fragment. For contacts, a grant reloads
     * contacts and opens the system add-contact screen for the stored number, and a denial
     * abandons the VIP wait. For calls, the stored call is retried through placeCall only when the
     * permissions were granted.
     */
    @NonNull
    private PermissionRequestHelper permissionHelper = new PermissionRequestHelper(this, (requestCode, granted) -> {
        if (requestCode == REQUEST_WRITE_CONTACTS) {
            if (granted) {
                ContactManager2.getInstance().reloadContacts();
                ContactActions.addToPhoneContacts(getActivity(), pendingContactJid, false);
            } else {
                waitingForContactUpdate = false;
            }
        } else if (requestCode == REQUEST_CALL_PERMISSION) {
            CallPeerParam call = pendingCall;
            if (call != null && granted) {
                placeCall(call);
            }
        }
        return null;
    });
    /**
     * An event of type 0 with result 0, arriving while resumed, calls onResume by hand. That runs
     * super.onResume again and re-posts the visible refresh and both debounced tasks.
     */
    private PTAppEventListener ptAppListener = new PTAppEventListener() {
        @Override
        public void onPTAppEvent(int eventType, long result) {
            if (0 == result && 0 == eventType) {
                if (isResumed()) {
                    PhonePBXSmsFragment.this.onResume();
                }
            }
        }
    };

    /**
     * Logs non-empty lists, then passes the numbers, which may be null or empty, to the list so it
     * can redraw blocked rows.
     */
    private CmmBlockSessionServiceSinkUI.EmptyBlockDataListener blockSessionSink = new CmmBlockSessionServiceSinkUI.EmptyBlockDataListener() {
        @Override
        public void onBlockDataUpdate(@Nullable List<String> numbers) {
            super.onBlockDataUpdate(numbers);
            if (!CollectionUtils.isEmpty(numbers)) {
                Logger2.debug("PhonePBXSmsFragment", "onBlockDataChange " + numbers);
            }
            if (sessionListView == null) {
                return;
            }
            sessionListView.updateBlockedContacts(numbers);
        }
    };

    /**
     * Only records the session id. The scroll happens later, in onSessionUpdated, when the engine
     * reports that session. Events while detached, null events and empty ids are ignored.
     */
    @Subscribe
    public void onPhoneEvent(SmsSessionEvent event) {
        if (!isAdded()) {
            return;
        }
        if (event == null) {
            return;
        }
        String sessionId = event.getSessionId();
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        scrollToSessionId = sessionId;
    }

    /**
     * extraInfo is used as the caller id to present. For an emergency number the call type is set
     * to 1, and the nomadic location is attached when one is known. A null or empty number ends up
     * doing nothing in placeCall.
     */
    public void makeCall(@Nullable String number, String displayName, String extraInfo) {
        CallPeerParam peer = new CallPeerParam();
        peer.setPeerName(displayName);
        peer.setPeerNumber(number);
        peer.setSpecifyCallerId(extraInfo);
        if (EmergencyNumberUtils.isEmergencyNumber(number)) {
            peer.setEmCallType(1);
            if (ZmUiHelper.getInstance().hasNomadicLocation()) {
                PhoneProtos.CmmSIPCallNomadicLocation location = ZmUiHelper.getInstance().getNomadicLocation();
                if (location != null) {
                    peer.setNomadicInfo(location);
                }
            }
        }
        placeCall(peer);
    }

    /**
     * Option bits 78, 81 or 118 redraw the list rows. Bit 186 is checked only when none of those
     * is present: a list holding both 81 and 186 redraws rows and leaves the header buttons as
     * they were.
     */
    private void updateFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
        if (!isAdded()) {
            return;
        }
        if (FeatureFlags2.hasFeatureOption(options, 78) ||
                FeatureFlags2.hasFeatureOption(options, 81) ||
                FeatureFlags2.hasFeatureOption(options, 118)) {
            if (sessionListView != null && sessionListView.getAdapter() != null) {
                sessionListView.getAdapter().notifyDataSetChanged();
            }
        } else if (FeatureFlags2.hasFeatureOption(options, 186)) {
            updateViewVisibility();
        }
    }

    @Subscribe
    public void onTabChanged(@NonNull TabSelectedEvent event) {
        if (!isUserVisible()) {
            return;
        }
        if ("Phone".equals(event.getTabTag()) || "TabletTabPhone".equals(event.getTabTag())) {
            if (sessionListView != null) {
                sessionListView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Tries callNumber first, and a true result ends the call path there. Otherwise missing call
     * permissions are requested with the call kept in pendingCall; if none are missing, callPeer
     * places it and the pending call is cleared. A null call, an empty number or a detached
     * activity does nothing.
     */
    public void placeCall(@Nullable CallPeerParam call) {
        if (null != call && !StringUtils.isEmpty(call.getPeerNumber())) {
            FragmentActivity activity = this.getActivity();
            if (null != activity) {
                if (CmmSIPCallManager.getInstance().callNumber(activity, call.getPeerNumber())) {
                    return;
                }
                String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
                if (permissions.length > 0) {
                    this.pendingCall = call;
                    this.zm_requestPermissions(permissions, REQUEST_CALL_PERMISSION);
                } else {
                    CmmSIPCallManager.getInstance().callPeer(call);
                    this.pendingCall = null;
                }
            }
        }
    }

    /**
     * For isAADContact buddies the extend info's parameters bundle is passed along with the
     * change. The tracking event is sent before the change, so its codes reflect the state before
     * the toggle, and the new state is the inverse of the current isStarSession.
     */
    private void toggleStarSession(@NonNull ZmBuddyMetaInfo buddyMetaInfo) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        Bundle extendProps = null;
        if (buddyMetaInfo.isAADContact() && buddyMetaInfo.getBuddyExtendInfo() != null) {
            extendProps = buddyMetaInfo.getBuddyExtendInfo().getAddAADContactToDBParams();
        }
        if (!zoomMessenger.isStarSession(buddyMetaInfo.getJid())) {
            CmmSIPCallManager.getInstance().trackEvent("", 235, 0, 42, 0, 1273, 280);
        } else {
            CmmSIPCallManager.getInstance().trackEvent("", 235, 0, 42, 658, 1274, 280);
        }
        zoomMessenger.starSessionSetStarV2(buddyMetaInfo.getJid(), !zoomMessenger.isStarSession(buddyMetaInfo.getJid()), extendProps);
    }

    /**
     * Only a session with exactly one member contact can be blocked; group sessions return. The
     * params use that member's number and the session's display name. The reason menu is shown by
     * a PhonePBXTabFragment parent when there is one, and otherwise by this fragment.
     */
    private void blockSessionContact(@NonNull SessionModel2 sessionModel) {
        Fragment parent = getParentFragment();

        List<PhoneProtos.PBXMessageContact> contacts = sessionModel.getMemberContacts();
        if (contacts == null || contacts.size() != 1) {
            return;
        }
        PhoneProtos.PBXMessageContact contact = contacts.get(0);
        BlockNumberParams params = new BlockNumberParams(contact.getPhoneNumber(), sessionModel.getDisplayName());

        if (parent instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parent).showBlockReasonMenu(params);
        } else {
            showBlockReasonMenu(params);
        }
    }

    /**
     * Adding lists the groups the buddy can join; removing lists the groups it is already in. One
     * row is made per group, in the same order as groups, so a click position indexes the same
     * group. With no groups no dialog is shown.
     */
    public void updateVipGroup(@Nullable ZmBuddyMetaInfo buddyMetaInfo, boolean add) {
        List<ZoomBuddyGroup> groups = add ? CmmSIPCallManager.getInstance().getVipBuddyGroups(buddyMetaInfo)
                : CmmSIPCallManager.getInstance().getJoinedVipBuddyGroups(buddyMetaInfo);
        if (!CollectionUtils.isEmpty(groups)) {
            FragmentManager manger = getFragmentManager();
            if (manger == null) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            BaseListAdapter2<ChatAppInfo2> adapter = new BaseListAdapter2<ChatAppInfo2>(context) {
                @NonNull
                @Override
                public String getItemIconPath(@Nullable Object obj) {
                    return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), obj);
                }
            };
            for (ZoomBuddyGroup group : groups) {
                String displayName = ZMPhoneSearchHelper.getInstance().getDisplayName(group.getName(), "");
                String groupName = getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284,
                        displayName != null ? displayName : "");
                ChatAppInfo2 info = new ChatAppInfo2(groupName, 29);
                adapter.add(info);
            }
            // Kept for the click handler, which copies it and picks the group at the clicked
            // position.
            List<ZoomBuddyGroup> finalGroups = groups;
            SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(context)
                    .setAdapter(adapter, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                            if (messenger == null || buddyMetaInfo == null) {
                                return;
                            }
                            IMProtos.VipGroupItem.Builder builder;
                            // Phone contacts and cloud contacts get typed items only when adding.
                            // Removal, and any other buddy, sends just jid and screen name.
                            if (buddyMetaInfo.isFromPhoneContacts() && add) {
                                // A buddy without extend info contributes an empty phone map
                                // rather than null.
                                Map<String, String> labelPhone = buddyMetaInfo.getBuddyExtendInfo() != null
                                        ? buddyMetaInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
                                builder = IMProtos.VipGroupItem.newBuilder()
                                        .setFirstName(buddyMetaInfo.getScreenName())
                                        .putAllLabelPhones(labelPhone)
                                        .setType(34);
                            } else if (buddyMetaInfo.isCloudContact() && add) {
                                Map<String, String> labelPhone = buddyMetaInfo.getBuddyExtendInfo() != null
                                        ? buddyMetaInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
                                builder = IMProtos.VipGroupItem.newBuilder()
                                        .setFirstName(buddyMetaInfo.getScreenName())
                                        .setJid(buddyMetaInfo.getJid())
                                        .putAllLabelPhones(labelPhone)
                                        .setType(33);
                            }  else {
                                builder = IMProtos.VipGroupItem.newBuilder()
                                        .setJid(buddyMetaInfo.getJid())
                                        .setFirstName(buddyMetaInfo.getScreenName());
                            }
                            IMProtos.VipGroup.Builder builder1 = IMProtos.VipGroup.newBuilder()
                                    .setGroupId(new ArrayList<>(finalGroups).get(position).getXmppGroupID())
                                    .addItems(builder.build());
                            // Adding sends the single group directly; removal wraps it in a
                            // VipGroupList.
                            if (add) {
                                messenger.requestVipGroupAddItems(builder1.build());
                            } else {
                                messenger.requestVipGroupRemoveItems(IMProtos.VipGroupList.newBuilder()
                                        .addVipGroupList(builder1.build())
                                        .build());
                            }
                        }
                    })
                    .build();
            dialog.showDialog(manger);
        }
    }

    /**
     * Builds the block-reason menu for one number. Label types 0 and 1 use the plain reason and
     * threat labels. Other types use labels chosen by whether the type is 3: type 3 gets the plain
     * labels, while, for example, type 2 gets the spam-messages label and the threat tip. The
     * threat entry needs both the threat and block-number flags, and the "other" entry (type 2)
     * needs only block-number.
     */
    private void showBlockReasonMenu(@NonNull BlockNumberParams blockParams) {

        // Only a ZMActivity context is used, since its support fragment manager hosts the dialogs.
        if (!(getContext() instanceof ZMActivity)) {
            return;
        }
        BaseListAdapter2<ParcelableListItem> adapter = new BaseListAdapter2<ParcelableListItem>(getContext()) {
            @NonNull
            @Override
            public String getItemIconPath(@Nullable Object obj) {
                return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), obj);
            }
        };
        String normal = getContext().getString(R.string.zm_sip_block_number_reason_spam_125232);
        String spam = getContext().getString(R.string.zm_sip_block_number_reason_spam_messages_136908);
        String other = getContext().getString(R.string.zm_sip_block_number_reason_other_125232);
        String threat = getContext().getString(R.string.zm_sip_block_number_reason_threat_359118);
        String threatTip = getContext().getString(R.string.zm_sip_block_number_reason_threat_msg_359118);
        List<ParcelableListItem> entries = new ArrayList<>();

        int reason = blockParams.getLabelType();

        if (reason == 0 || reason == 1) {
            ParcelableListItem item = new ParcelableListItem();
            if (FeatureFlags2.isNormalBlockEnabled()) {
                item.setLabel(normal);
                item.setType(0);
                entries.add(item);
            }
            if (FeatureFlags2.isThreatBlockEnabled() && FeatureFlags2.isBlockNumberEnabled()) {
                ParcelableListItem threatItem = new ParcelableListItem();
                threatItem.setLabel(threat);
                threatItem.setType(1);
                entries.add(threatItem);
            }
        } else {
            ParcelableListItem item = new ParcelableListItem();
            if (FeatureFlags2.isNormalBlockEnabled()) {
                item.setLabel(reason != 3 ? spam : normal);
                item.setType(0);
                entries.add(item);
            }
            if (FeatureFlags2.isThreatBlockEnabled() && FeatureFlags2.isBlockNumberEnabled()) {
                ParcelableListItem threatItem = new ParcelableListItem();
                threatItem.setLabel(reason != 3 ? threatTip : threat);
                threatItem.setType(1);
                entries.add(threatItem);
            }
        }
        if (FeatureFlags2.isBlockNumberEnabled()) {
            ParcelableListItem mutedItem = new ParcelableListItem();
            mutedItem.setLabel(other);
            mutedItem.setType(2);
            entries.add(mutedItem);
        }

        adapter.addAll(entries);
        FragmentManager fragmentManager = ((ZMActivity) getContext()).getSupportFragmentManager();
        SimpleContextMenuDialog contextMenuDialog = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        ParcelableListItem item = (ParcelableListItem)adapter.getItem(position);
                        if (item == null || item.isDisabled()) {
                            return;
                        }
                        // Entry types 0 and 2 both open the block-number dialog with the chosen
                        // item; type 1 opens the threat dialog.
                        switch (item.getType()) {
                            case 0:
                                if (getActivity() instanceof ZMActivity) {
                                    PBXBlockNumberDialogFragment.show(
                                            (ZMActivity) getActivity(),
                                            blockParams, item
                                    );
                                }
                                break;
                            case 1:
                                PBXBlockThreatCallDialogFragment.newInstance(blockParams, item).show(
                                        fragmentManager, PBXBlockThreatCallDialogFragment.class.getName()
                                );
                                break;
                            case 2:
                                if (getActivity() instanceof ZMActivity) {
                                    PBXBlockNumberDialogFragment.show(
                                            (ZMActivity) getActivity(),
                                            blockParams, item
                                    );
                                }
                                break;
                        }
                        // report which option was clicked
                        reportBlockReason(item);
                    }
                }).build();
        contextMenuDialog.showDialog(fragmentManager);
    }

    /**
     * Tracks only two choices. Type 0 counts only when its label is the spam-messages text, which
     * showBlockReasonMenu uses for label types other than 0, 1 and 3; type 2 always counts; type 1
     * never does. For example, label type 0 gives a type-0 row with the plain label, so nothing is
     * tracked.
     */
    private void reportBlockReason(ParcelableListItem item) {
        if(!isAdded()) {
            return;
        }
        String label = item.getLabel();
        int type = item.getType();
        String other =getString(R.string.zm_sip_block_number_reason_spam_messages_136908);

        int nfk = 0;
        if (type == 0) {
            if (!other.equals(label)) {
                return;
            }
            nfk = 1428;
        } else if (2 == type) {
            nfk = 1429;
        } else {
            return;
        }
        CmmSIPCallManager.getInstance().trackEvent(null, 180, 0, 42, 658, nfk, 281);
    }

    /**
     * Fills an empty list from local data and syncs the empty view, but only while the page is
     * visible and attached.
     */
    private void initDataOnVisible() {
        boolean isVisible = isUserVisible();
        Logger2.info("PhonePBXSmsFragment", "initDataOnVisible,%s,isUser:%b", this, isVisible);
        if (!isVisible || !isAdded()) {
            return;
        }
        if (sessionListView != null) {
            if (sessionListView.getCount() <= 0) {
                sessionListView.loadSessions();
            }
            updateEmptyState();
        }
    }

    /**
     * Inside a PhonePBXTabFragment both the parent's and this fragment's visible hints must be
     * true; under any other parent only this fragment's hint counts.
     */
    private boolean isUserVisible() {

        Fragment parent = getParentFragment();
        if (parent instanceof PhonePBXTabFragment) {
            return parent.getUserVisibleHint() && getUserVisibleHint();
        } else {
            return getUserVisibleHint();
        }
    }

    /**
     * Only a PhonePBXTabFragment parent is asked to show its dial keyboard; any other parent is
     * left alone.
     */
    private void refreshParentTab() {
        Fragment parent = getParentFragment();
        if (parent instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) parent).showDialKeyboard();
        }
    }

    /**
     * Offers a single "scheduled messages" entry (action 1) when scheduled SMS is enabled. With it
     * disabled the list is empty and no dialog appears. The dialog is hosted by the child fragment
     * manager.
     */
    private void showScheduleMenu() {
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<BaseMenuItem> menuItems = new ArrayList<>();
        if (FeatureFlags2.isScheduleSmsEnabled()) {
            menuItems.add(new BaseMenuItem(1,
                    context.getString(R.string.zm_sip_sms_schedule_msg_list_title_647297)));
        }

        if (!CollectionUtils.isEmpty(menuItems)) {
            BaseListAdapter2<BaseMenuItem> adapter = new BaseListAdapter2<BaseMenuItem>(context) {
                @Nullable
                @Override
                public String getItemIconPath(@Nullable Object obj) {
                    return "";
                }
            };
            adapter.addAll(menuItems);
            SimpleContextMenuDialog contextMenuDialog = SimpleContextMenuDialog.builder(context)
                    .setAdapter(adapter, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            BaseMenuItem item = adapter.getItem(position);
                            if (item == null) {
                                return;
                            }
                            if (item.getAction() == 1) {
                                openScheduleList();
                            }
                        }
                    }).build();
            contextMenuDialog.showDialog(getChildFragmentManager());
        }
    }

    /**
     * Calls within one second collapse into a single run. For example, calls at 0 ms and 600 ms
     * run the task once, at 1600 ms.
     */
    private void postContactRefresh() {
        handler.removeCallbacks(contactRefreshTask);
        handler.postDelayed(contactRefreshTask, 1000);
    }

    /**
     * Same debounce as postContactRefresh, applied to sessionRefreshTask.
     */
    private void postSessionRefresh() {
        handler.removeCallbacks(sessionRefreshTask);
        handler.postDelayed(sessionRefreshTask, 1000);
    }

    private void openScheduleList() {

        if (!isAdded()) {
            return;
        }

        SmsScheduleMsgListFragment.show(this, "");
    }

    private void trackNewChatClick() {
        CmmSIPCallManager.getInstance().trackEvent(null, 199, 130, 42, 732, 1346, 281);
    }

    private void trackSessionActionClick() {
        CmmSIPCallManager.getInstance().trackEvent(null, 199, 127, 42, 732, 1307, 281);
    }

    /**
     * Builds the long-press menu for one session and returns whether it was shown; onItemLongClick
     * passes that result on. It returns false when the stream conflicts, the context, list,
     * session or fragment manager is missing, or no item qualifies. Network, messenger and sign-on
     * state are read once here, and the menu reflects that snapshot.
     */
    private boolean showSessionMenu(int position) {
        if (CmmSIPCallManager.getInstance().isMessengerStreamConflict()) {
            return false;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }
        if (sessionListView == null) {
            return false;
        }
        // A negative position, for example -1, reads the first session instead of failing.
        final SessionModel2 session = sessionListView.getSessionAt(Math.max(0, position));
        if (session == null) {
            return false;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return false;
        }
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        boolean isNetPresent = NetworkUtil.hasDataNetwork(getContext());
        boolean hasMessenger = ZoomMessengerHolder.getInstance().hasZoomMessenger();
        boolean isWebSignedOn = isWebSignedOn();
        BaseListAdapter2<ChatAppInfo2> adapter = new BaseListAdapter2<ChatAppInfo2>(context) {
            @NonNull
            @Override
            public String getItemIconPath(@Nullable Object obj) {
                return AvatarUtils.getChatAppShortCutPicture(ZoomMessengerHolder.getInstance(), obj);
            }
        };
        List<ChatAppInfo2> menuItemList = new ArrayList<>();

        List<PhoneProtos.PBXMessageContact> contacts = session.getMemberContacts();
        boolean isSingleContact = contacts != null && contacts.size() == 1;
        PhoneProtos.PBXMessageContact contact = isSingleContact ? contacts.get(0) : null;
        // A buddy is looked up only for a single-member session whose number type passes
        // canSearchBuddy. Group sessions and other number types get no buddy, which removes the
        // buddy-based items below.
        ZmBuddyMetaInfo buddyMetaInfo = isSingleContact && FeatureToggle.canSearchBuddy(contact.getNumberType()) ?
                ZMPhoneSearchHelper.getInstance().getBuddyByNumberAndJid(contact.getJid(), contact.getPhoneNumber()) : null;

        if (isNetPresent && isWebSignedOn) {
            // Mark-as-read (action 13) appears only when the session has unread messages.
            if (session.getUnreadCount() > 0) {
                menuItemList.add(new ChatAppInfo2(getContext().getString(
                        R.string.zm_sip_mark_session_as_read_117773),
                        13));
            }
            if (contact != null && hasMessenger) {
                if (buddyMetaInfo != null && PhoneNumberFormatter.canMeet(buddyMetaInfo)) {
                    // Conference status 0 with a meeting license offers the with-video and
                    // without-video meeting items (17, 18). Status 2 offers invite (21) only when
                    // no face-to-face meeting is running. Any other status adds no meeting item.
                    int pmiType = AppHelper.getConfStatus();
                    boolean isNoMeetingLicenseUser = loginApp != null && loginApp.isNoMeetingLicenseUser();
                    if (pmiType == 0 && !isNoMeetingLicenseUser) {
                        menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_sip_meet_with_video_284954),
                                17));
                        menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_sip_meet_without_video_284954),
                                18));
                    } else if (pmiType == 2 &&
                            (iMainService == null || !iMainService.hasF2fMeetingNow())) {
                        menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_sip_invite_to_meeting_284954),
                                21));
                    }

                    if (!ZoomMessengerHolder.getInstance().isChatDisabled()) {
                        menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_sip_chat_284954),
                                19));
                    }
                }
                // The phone-call item (20) needs a number and calls not being disabled, and it
                // sits inside the single-contact, messenger-present block.
                if (!StringUtils.isEmpty(contact.getPhoneNumber()) &&
                        !PhoneNumberFormatter.isCallDisabled()) {
                    menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_sip_phone_call_284954),
                            20));
                }
            }
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            if (isNetPresent && hasMessenger && isWebSignedOn &&
                    buddyMetaInfo != null && PhoneNumberFormatter.canStar(buddyMetaInfo, zoomMessenger)) {
                // The current star state picks the label: starred sessions get unstar (23) and
                // others get star (22). Both lead to toggleStarSession.
                if (zoomMessenger.isStarSession(buddyMetaInfo.getJid())) {
                    menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_lbl_unstar_contact_312668),
                            23));
                } else {
                    menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_lbl_star_contact_312668),
                            22));
                }
            }
        }
        if (zoomMessenger != null && contact != null) {
            // The create (8) and add (9) items are added together when any one source can take the
            // number. These are the only items built without checking the network.
            boolean canAddToPersonalBook = zoomMessenger.personalContactsGetOption() == 1
                    && zoomMessenger.enableCreatePersonalContacts() && !PBXContactsHelper.INSTANCE.isPersonalContact(contact.getPhoneNumber());
            boolean canAddToPBX = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(contact.getPhoneNumber()) == null;
            if (canAddToPersonalBook || canAddToPBX || (iMainService != null && iMainService.enableCloudContact())) {
                menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_mm_contact_menu_item_create_title_836058),
                        8));
                menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197),
                        9));
            }
        }
        // the items below need a network connection
        if (!isNetPresent) {
            // Offline, only the create and add contact items can have been collected, since the
            // other blocks above require a network. For example, an offline single-contact session
            // with a messenger gets just those two rows, and a session with none gets false and no
            // dialog.
            if (!CollectionUtils.isEmpty(menuItemList)) {
                adapter.addAll(menuItemList);
            } else {
                return false;
            }
        } else {
            if (contact != null) {
                if (hasMessenger) {
                    if (buddyMetaInfo != null) {
                        menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_sip_view_profile_94136),
                                6));
                    }
                }
                // Add-to-VIP (29) appears when there are groups to join, and remove (30) when the
                // buddy is already in some. Action 31 is for numbers with no buddy and no PAB
                // contact, where the caller owns a VIP group and can make SIP calls; it shares the
                // add label with 29.
                if (hasMessenger && CmmSIPCallManager.getInstance().isVipContactEnabled()) {
                    List<ZoomBuddyGroup> groups = CmmSIPCallManager.getInstance().getVipBuddyGroups(buddyMetaInfo);
                    List<ZoomBuddyGroup> groups1 = CmmSIPCallManager.getInstance().getJoinedVipBuddyGroups(buddyMetaInfo);
                    if (!CollectionUtils.isEmpty(groups)) {
                        menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 29));
                    }

                    if (!CollectionUtils.isEmpty(groups1)) {
                        menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_mi_remove_vip_contact_362284), 30));
                    }
                    ZoomBuddyGroup myVip = CmmSIPCallManager.getInstance().getVipGroupOfMyself(ZoomMessengerHolder.getInstance().getZoomMessenger());
                    if (buddyMetaInfo == null && myVip != null &&
                            ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(contact.getPhoneNumber()) == null
                            && CmmSIPCallManager.getInstance().isSipCallCapable()) {
                        menuItemList.add(new ChatAppInfo2(getContext().getString(R.string.zm_mi_add_vip_contact_362284), 31));
                    }
                }
                // A block status above 1 with web sign-on shows unblock (4); any other status
                // falls to the block item (3). That item needs a blockable session type, sign-on,
                // either block flag, and no policy hiding it.
                int unreleaseCount = BlockedNumberManager.INSTANCE.getBlockStatus(contact.getPhoneNumber());
                if (isWebSignedOn && unreleaseCount > 1) {
                    menuItemList.add(new ChatAppInfo2(
                            getContext().getString(R.string.zm_sip_unblock_number_233217),
                            4));
                } else {
                    boolean hideBlockItem = iMainService != null && iMainService.policyHideZoomPhoneBlockNumber();
                    if (!FeatureToggle.isBlockDisabled(session.getSessionType()) && isWebSignedOn && (FeatureFlags2.isBlockNumberEnabled() || FeatureFlags2.isNormalBlockEnabled()) && !hideBlockItem) {
                        menuItemList.add(new ChatAppInfo2(
                                getContext().getString(R.string.zm_sip_block_number_233217),
                                3));
                    }
                }
            }

            // Delete (action 1) needs web sign-on and is drawn in the error text color.
            if (isWebSignedOn) {
                menuItemList.add(new ChatAppInfo2(
                        getContext().getString(R.string.zm_sip_sms_delete_session_117773),
                        1,
                        getResources().getColor(R.color.text_text_alternative_error)
                ));
            }
            if (!CollectionUtils.isEmpty(menuItemList)) {
                adapter.addAll(menuItemList);
            } else {
                return false;
            }
        }
        // The anchor view is a title showing the session's display name above the items.
        SimpleContextMenuDialog contextMenuDialog = new SimpleContextMenuDialog.Builder(context)
                .setAnchorView(DialogFactory.createTitleView(context, null, session.getDisplayName()))
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        ChatAppInfo2 item = adapter.getItem(position);
                        if (item != null) {
                            // The click re-reads the first member contact and looks the buddy up
                            // again by jid and number. Unlike menu building, this lookup does not
                            // go through canSearchBuddy.
                            PhoneProtos.PBXMessageContact sessionContact = CollectionUtils.isEmpty(session.getMemberContacts()) ? null : session.getMemberContacts().get(0);

                            String contactJid = sessionContact == null ? null : sessionContact.getJid();
                            String number = sessionContact == null ? null : sessionContact.getPhoneNumber();
                            ZmBuddyMetaInfo zmBuddyMetaInfo =
                                    ZMPhoneSearchHelper.getInstance().getBuddyByNumberAndJid(contactJid, number);
                            String sessionId = session.getSessionId();
                            switch (item.getAction()) {
                                case 1:
                                    final String sessionIdF = sessionId;
                                    if (!StringUtils.isEmpty(sessionId)) {
                                        Activity activity = PhonePBXSmsFragment.this.getActivity();
                                        if (activity instanceof ZMActivity) {
                                            // Local sessions are deleted locally. Other sessions
                                            // are deleted only when findSessionIdByNumber finds
                                            // something for the id; otherwise the try-later dialog
                                            // is shown.
                                            DialogUtils.showConfirmDialog((ZMActivity) activity,
                                                    PhonePBXSmsFragment.this.getString(R.string.zm_sip_title_delete_session_117773),
                                                    PhonePBXSmsFragment.this.getString(R.string.zm_sip_lbl_delete_session_117773),
                                                    R.string.zm_btn_delete, R.string.zm_btn_cancel, (dialog, which) -> {
                                                        CmmSIPMessageManager messageManager = CmmSIPMessageManager.getInstance();
                                                        if (messageManager.isLocalSession(sessionIdF)) {
                                                            messageManager.deleteLocalSession(sessionIdF);
                                                        } else {
                                                            if (TextUtils.isEmpty(messageManager.findSessionIdByNumber(sessionIdF))) {
                                                                DialogUtils.showSimpleMessageDialog((ZMActivity) activity,
                                                                        R.string.zm_sip_delete_session_error_117773,
                                                                        R.string.zm_sip_try_later_117773,
                                                                        R.string.zm_btn_ok);
                                                            } else {
                                                                messageManager.deleteSession(sessionIdF);
                                                            }
                                                        }
                                                    });
                                            // This event is tracked when the confirm dialog is
                                            // shown, not when the deletion is confirmed.
                                            CmmSIPCallManager.getInstance().trackEvent(null, 200, 0, 42, 658, 200, 281);
                                        }
                                    }
                                    break;
                                case 22:
                                case 23:
                                    if (zmBuddyMetaInfo != null) {
                                        toggleStarSession(zmBuddyMetaInfo);
                                    }
                                    break;
                                case 13:
                                    CmmSIPMessageManager.getInstance().markSessionAsRead(sessionId);
                                    break;
                                case 6:
                                    if (zmBuddyMetaInfo != null) {
                                        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                                        if (mainService != null) {

                                            mainService.showAddrBookItemDetail(
                                                    PhonePBXSmsFragment.this,
                                                    zmBuddyMetaInfo);
                                        }
                                    }
                                    break;
                                case 3:
                                    blockSessionContact(session);
                                    break;
                                case 4:
                                    BlockedNumberManager.INSTANCE.unblockSession(session);
                                    break;
                                case 20:
                                    // Under a PhonePBXTabFragment the parent shows its call notice
                                    // first; elsewhere makeCall dials right away without a caller
                                    // id.
                                    if (sessionContact != null && !StringUtils.isEmpty(number)) {
                                        Fragment parentTab = PhonePBXSmsFragment.this.getParentFragment();
                                        if (parentTab instanceof PhonePBXTabFragment) {
                                            ((PhonePBXTabFragment) parentTab).showCallNotice(number, sessionContact.getDisplayName());
                                        } else {
                                            makeCall(number, sessionContact.getDisplayName(), null);
                                        }
                                        CmmSIPCallManager.getInstance().trackEvent("", 187, 0, 42, 658, 1266, 280);
                                    }
                                    break;
                                case 9:
                                    showAddContactActions(number);
                                    break;
                                case 8:
                                    showCreateContactActions(number);
                                    break;
                                case 19:
                                    // Chat and both meeting actions skip buddies from the shared
                                    // global directory and personal contacts.
                                    if (zmBuddyMetaInfo != null && !zmBuddyMetaInfo.isSharedGlobalDirectory()
                                            && !zmBuddyMetaInfo.isPersonalContact()) {
                                        ContactActions.openChat(getActivity(), zmBuddyMetaInfo);
                                        CmmSIPCallManager.getInstance().trackEvent(null, 197, 0, 42, 658, 197, 281);
                                    }
                                    break;
                                case 18:
                                    // jid is declared in this case and reused by cases 17 and 21,
                                    // since they share the switch scope; each case resets it to
                                    // null first.
                                    String jid = null;
                                    if (zmBuddyMetaInfo != null && !zmBuddyMetaInfo.isSharedGlobalDirectory()
                                            && !zmBuddyMetaInfo.isPersonalContact()) {
                                        jid = zmBuddyMetaInfo.getJid();
                                        PhoneNumberFormatter.startMeeting(getActivity(), jid, 0);
                                        trackMeetingChoice("without_video");
                                        if (iMainService != null) {
                                            iMainService.setJoinMeetingScenarioLocation(24);
                                        }
                                    }
                                    break;
                                case 17:
                                    jid = null;
                                    if (zmBuddyMetaInfo != null && !zmBuddyMetaInfo.isSharedGlobalDirectory()
                                            && !zmBuddyMetaInfo.isPersonalContact()) {
                                        jid = zmBuddyMetaInfo.getJid();
                                        PhoneNumberFormatter.startMeeting(getActivity(), jid, 1);
                                        trackMeetingChoice("with_video");
                                        if (iMainService != null) {
                                            iMainService.setJoinMeetingScenarioLocation(23);
                                        }
                                    }
                                    break;
                                case 21:
                                    jid = null;
                                    if (zmBuddyMetaInfo != null && !zmBuddyMetaInfo.isSharedGlobalDirectory()
                                            && !zmBuddyMetaInfo.isPersonalContact()) {
                                        jid = zmBuddyMetaInfo.getJid();
                                        ContactActions.startMeeting(getContext(), jid);
                                    }
                                    break;
                                case 31:
                                    // Starts the VIP flow for a number with no buddy: the wait is
                                    // recorded and the cache listener added before the add-contact
                                    // screen opens. On Android M and later, a missing write or
                                    // read contacts permission (a result other than
                                    // PERMISSION_GRANTED, which is 0) first asks for both.
                                    pendingContactJid = number;
                                    waitingForContactUpdate = true;
                                    ContactManager2.getInstance().addListener(contactsCacheListener);
                                    if (ZmOsUtils.isAtLeastM() &&
                                            (checkSelfPermission("android.permission.WRITE_CONTACTS") != 0 ||
                                                    checkSelfPermission("android.permission.READ_CONTACTS") != 0)) {
                                        zm_requestPermissions(
                                                new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"},
                                                REQUEST_WRITE_CONTACTS
                                        );
                                    } else {
                                        ContactActions.addToPhoneContacts(getActivity(), number, false);
                                    }
                                    break;
                                case 29:
                                    updateVipGroup(zmBuddyMetaInfo, true);
                                    break;
                                case 30:
                                    updateVipGroup(zmBuddyMetaInfo, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                })
                .build();
        contextMenuDialog.showDialog(fragmentManager);
        return true;
    }

    /**
     * Empty ids and a missing activity do nothing. A host that is not a ZMActivity is reported
     * through ErrorReporter rather than opening the session.
     */
    private void openSession(@Nullable String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("PhonePBXSmsFragment-> gotoSession: " + getActivity()));
            return;
        }
        PBXSMSActivity.showAsSession(getActivity(), sessionId);
    }

    /**
     * Offers the add-to-contact destinations that fit this number. 1001 is added when personal
     * contacts are enabled and the number is not already personal, 1000 when cloud contacts are
     * on, and 1002 when no PAB contact has the number. A null number never gets 1002.
     */
    private void showAddContactActions(@Nullable String number) {
        ArrayList<Integer> actions = new ArrayList<>();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PBXContactsHelper.INSTANCE.isPersonalContact(number)) {
            actions.add(1001);
        }
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.enableCloudContact()) {
            actions.add(1000);
        }
        if (number != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(number) == null) {
            actions.add(1002);
        }
        ContactActions.showAddToContact(getContext(), actions, number);
    }

    /**
     * Same three action codes and conditions as showAddContactActions; only the final call
     * differs, opening create-contact instead.
     */
    private void showCreateContactActions(@Nullable String number) {
        ArrayList<Integer> actions = new ArrayList<>();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PBXContactsHelper.INSTANCE.isPersonalContact(number)) {
            actions.add(1001);
        }
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.enableCloudContact()) {
            actions.add(1000);
        }
        if (number != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(number) == null) {
            actions.add(1002);
        }
        ContactActions.showCreateContact(getContext(), actions, number);
    }

    private void trackMeetingChoice(@NonNull String choice) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        // "without_video" maps to 1419 and any other choice to 1420, tagged with the current call
        // id.
        manager.trackEvent(manager.getCurrentCallId(), 184, 0, 42, 658, "without_video".equals(choice) ? 1419 : 1420, 281);
    }

    public boolean isScheduleMsgEnabled() {
        return FeatureFlags2.isScheduleSmsEnabled();
    }

    /**
     * The login app is fetched once from the sign service and kept for the life of the fragment.
     * The method returns false while the service or login app is unavailable.
     */
    public boolean isWebSignedOn() {
        if (loginApp == null) {
            IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
            if (signService != null) {
                loginApp = signService.getLoginApp();
            }
        }
        return loginApp != null && loginApp.isWebSignedOn();
    }

    /**
     * Uses the search app when it is enabled, the device is not a tablet, and the host is a
     * ZMActivity. Otherwise phones open IMSearchTabFragment with search type 5. Tablets route the
     * same search through a fragment result, which needs an attached parent and one of the two
     * tablet toggles; with neither toggle on, nothing opens.
     */
    public void openSearch() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (zoomMessenger.isEnableSearchAppOnMobile() && !ZmDeviceUtils.inTabletMode() && fragmentActivity instanceof ZMActivity) {
            ZmSearchAppFragment.showAsActivity((ZMActivity) fragmentActivity, TabSource.MainTab.SMS, TabSource.SubTab.SMS);
        } else {
            ZoomLogEventTracking.eventTrackSMSTabSearch();
            if (!ZmDeviceUtils.inTabletMode()) {
                IMSearchTabFragment.show(this, 0, null, 5, null);
            } else {
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null && parentFragment.isAdded()) {

                    Bundle args2 = new Bundle();
                    args2.putInt("search_type", 5);
                    args2.putString("route_classname", IMSearchTabFragment.class.getName());
                    args2.putBoolean("arg_set_primary_navigation_fragment", false);
                    args2.putString("route_action", "fragment_route_add_to_left");
                    args2.putBoolean("tablet_fragment_show_animation", true);

                    if (FeatureToggle.isTabletPhone()) {
                        // The tablet phone layout routes through the parent's parent manager,
                        // while the tablet SMS layout routes through this fragment's own parent
                        // manager.
                        parentFragment.getParentFragmentManager().setFragmentResult("tablet_phone_fragment_route", args2);
                    } else if (FeatureToggle.isTabletSms()) {
                        getParentFragmentManager().setFragmentResult("tablet_sms_fragment_route", args2);
                    }
                }
            }
        }
    }

    public void setAdapterRefreshing() {
        if (sessionListView != null) {
            // Assumes the list's adapter is a SessionListAdapter; a null adapter is skipped.
            SessionListAdapter adapter = (SessionListAdapter) sessionListView.getAdapter();
            if (adapter != null) {
                adapter.setRefreshing(true);
            }
        }
    }

    /**
     * Called from onStart. While action 31's wait is open, contacts are reloaded so that
     * contactsCacheListener, which ends the wait, can see the new contact.
     */
    public void refreshPendingContact() {
        if (waitingForContactUpdate) {
            ContactManager2.getInstance().reloadContacts();
        }
    }

    /**
     * Tablets hide the schedule button and show the more button, whose menu holds the schedule
     * entry, when scheduled SMS is on. Phones hide more and show the schedule button under the
     * same check. On both, the button is enabled only while web-signed-on.
     */
    public void updateViewVisibility() {
        if (ZmDeviceUtils.inTabletMode()) {
            if (scheduleButton != null) {
                scheduleButton.setVisibility(View.GONE);
            }
            if (moreButton != null) {
                moreButton.setVisibility(isScheduleMsgEnabled() ? View.VISIBLE : View.GONE);
                moreButton.setEnabled(isWebSignedOn());
            }
        } else {
            if (moreButton != null) {
                moreButton.setVisibility(View.GONE);
            }
            if (scheduleButton != null) {
                scheduleButton.setVisibility(FeatureFlags2.isScheduleSmsEnabled() ?
                        View.VISIBLE : View.GONE);
                scheduleButton.setEnabled(isWebSignedOn());
            }
        }
    }

    public void updateNewChatEnabled() {
        if (newChatButton != null) {

            // Starting a new chat needs SMS enabled and web sign-on; the button is disabled
            // otherwise.
            newChatButton.setEnabled(FeatureToggle.isSmsEnabled() && isWebSignedOn());
        }
    }

    /**
     * A full refresh that runs only while visible, attached and with a list. It loads data, syncs
     * the empty view, schedules a list refresh, updates button states, and ends with the
     * unread-count hook.
     */
    public void refreshIfVisible() {
        if (isUserVisible() && isAdded() && sessionListView != null) {
            initDataOnVisible();
            updateEmptyState();
            sessionListView.scheduleRefresh();
            updateNewChatEnabled();
            updateViewVisibility();
            refreshUnreadCount();
        }
    }

    /** The page's own title bar as its host shows it (the SMS tab hides it on phones). */
    public void updateTitleBar() {
    }

    /** The host's unread mark for SMS is drawn again (the SMS tab's badge). */
    public void refreshUnreadCount() {
    }

    /**
     * The empty layout and the list swap visibility on a count of exactly 0. Both views must
     * exist, or nothing changes.
     */
    public void updateEmptyState() {
        if (sessionListView != null && emptyLayout != null) {
            if (sessionListView.getCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                sessionListView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                sessionListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // New chat opens the compose screen with no preset numbers, and the click is tracked only
        // when the host is a ZMActivity.
        if (v == newChatButton) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof ZMActivity) {

                PBXSMSActivity.showAsToNumbers((ZMActivity) fragmentActivity, null);
                trackNewChatClick();
            }
            return;
        }
        if (v == moreButton) {
            showScheduleMenu();
            return;
        }
        if (v == scheduleButton) {
            openScheduleList();
            return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the call manager to check SIP call loading before web login, before any view
        // exists.
        CmmSIPCallManager.getInstance().checkLoadSipCallBeforeWebLogin();
    }


    /**
     * Binds all views from the generated binding. sessionListView is assigned before any listener
     * that uses it is registered, and the registrations here are mirrored one by one in
     * onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmFragmentPbxSmsBinding pbxSmsBinding = ZmFragmentPbxSmsBinding.inflate(inflater, container, false);
        newChatButton = pbxSmsBinding.ivNewChat;
        newChatButton.setOnClickListener(this);
        moreButton = pbxSmsBinding.btnMore;
        moreButton.setOnClickListener(this);
        scheduleButton = pbxSmsBinding.ivSchedule;
        scheduleButton.setOnClickListener(this);
        topBarLayout = pbxSmsBinding.layoutTopBar;
        topBarInNavView = pbxSmsBinding.topBarInNavView;
        emptyLayout = pbxSmsBinding.layoutEmpty;
        pbxSmsBinding.ivEmpty.setImageResource(R.drawable.ic_pbx_sms_empty_new_nav);

        sessionListView = pbxSmsBinding.rvSessionList;
        sessionListView.setOnRecyclerViewListener(this);
        sessionListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Work happens only when scrolling stops. The bottom is reached when the last
                // completely visible index equals the last item index: with 20 rows that is 19.
                // With 0 rows both are -1, NO_POSITION, so an empty list also counts as the
                // bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // load more
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (layoutManager instanceof LinearLayoutManager && adapter != null) {
                        int lastPosition = adapter.getItemCount() - 1;
                        if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == lastPosition) {
                            // at the bottom position
                            if (!((PhonePBXMessageSessionRecyclerView) recyclerView).loadMoreSessions() && CmmSIPMessageManager.getInstance().hasUnreadSession() && TextUtils.isEmpty(loadMoreToken)) {
                                loadMoreToken = CmmSIPMessageManager.getInstance().requestSessions(50);
                            }
                        }
                    }
                    // Every idle state, bottom or not, rechecks blocked rows and schedules a list
                    // refresh.
                    sessionListView.checkBlockItems(newState);
                    ((PhonePBXMessageSessionRecyclerView) recyclerView).scheduleRefresh();
                }
            }
        });
        CmmSIPMessageManager.getInstance().addMessageEventListener(messageEventSink);
        CmmSIPMessageManager.getInstance().addScheduleListener(scheduleServiceSink);
        CmmSIPMessageManager.getInstance().addDelegateListener(scheduleDataSink);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        ZMPhoneSearchHelper.getInstance().addNumberListener(searchListener);
        ContactManager2.getInstance().addListener(contactsCacheListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockSessionSink);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(ptAppListener);
        }
        // Registering on the event bus delivers SmsSessionEvent and TabSelectedEvent to the
        // @Subscribe methods.
        ZmEventBus.getInstance().register(this);
        updateTitleBar();
        return pbxSmsBinding.getRoot();
    }

    /**
     * Releases the list and removes every registration made in onCreateView. It cancels both
     * debounced tasks and clears the query id, so a recreated view can start a new
     * scheduled-message query.
     */
    @Override
    public void onDestroyView() {
        if (sessionListView != null) {
            sessionListView.release();
        }
        CmmSIPMessageManager.getInstance().removeMessageEventListener(messageEventSink);
        CmmSIPMessageManager.getInstance().removeScheduleListener(scheduleServiceSink);
        CmmSIPMessageManager.getInstance().removeDelegateListener(scheduleDataSink);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener);
        ZMPhoneSearchHelper.getInstance().removeNumberListener(searchListener);
        ContactManager2.getInstance().removeListener(contactsCacheListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockSessionSink);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(ptAppListener);
        }
        handler.removeCallbacks(sessionRefreshTask);
        handler.removeCallbacks(contactRefreshTask);
        pendingSessionId = null;
        ZmEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onItemClick(View v, int position) {
        // The keyboard is hidden before opening. A missing model passes null, which openSession
        // ignores.
        KeyboardUtils.hideSoftKeyboard(getContext(), getView());
        if (sessionListView == null) {
            return;
        }
        SessionModel2 model = sessionListView.getSessionAt(position);
        openSession(model == null ? null : model.getSessionId());
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        return this.showSessionMenu(position);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper maps the result onto the lambda in permissionHelper, keyed by request code.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info("PhonePBXSmsFragment", "onResume");
        // The refresh runs on a later turn of the main loop, not inside onResume. It refreshes if
        // visible, then debounces the session sync and the scheduled-message query.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshIfVisible();
                postSessionRefresh();
                postContactRefresh();
            }
        });
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets a return from the system add-contact screen reload contacts while the VIP wait is
        // open.
        refreshPendingContact();
    }

    /**
     * Passes the filter, null included, to the adapter; without a list or adapter nothing happens.
     */
    public void filterSessions(@Nullable String filter) {
        if (sessionListView != null) {
            SessionListAdapter adapter = (SessionListAdapter) sessionListView.getAdapter();
            if (adapter != null) {
                adapter.setFilter(filter);
            }
        }
    }
}
