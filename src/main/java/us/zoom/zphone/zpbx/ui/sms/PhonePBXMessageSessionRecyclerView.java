/*
 * Shows PBX text-message sessions in a pinned-section list backed by a SessionListAdapter.
 * loadSessions fills it from locally cached session IDs plus a first server page, and
 * loadMoreSessions pages in older sessions anchored on the oldest last-message time. A messenger
 * UI listener routes presence, online-buddy, info and connect events to the adapter, and a posted
 * runnable refreshes stale rows in the visible range only. Block state moves both ways: member
 * phone numbers are subscribed to the block service, and lists of blocked numbers update visible
 * rows. Construction registers the messenger listener, which only release() removes.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.SessionListAdapter;
import us.zoom.proguard.SessionModel2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.pinned.PinnedSectionRecyclerView;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionService;
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager;
import us.zoom.zphone.zpbx.server.IPBXModule;

/**
 * initView installs a LinearLayoutManager, and updateBlockedContacts(List) and checkBlockItems
 * cast the layout manager to that type, so it has to stay a LinearLayoutManager.
 */
public class PhonePBXMessageSessionRecyclerView extends PinnedSectionRecyclerView {

    private final String TAG = "PhonePBXMessageSessionRecyclerView";

    private SessionListAdapter adapter;

    /**
     * Page size passed to getSessionList for the first load and to getNextPageSessions for each
     * later page.
     */
    public static final int MAX_SESSION_COUNT = 50;


    /**
     * Posted by scheduleRefresh and removed by release; View.post runs it on the UI thread, where
     * it calls refreshVisibleItems.
     */
    @NonNull
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshVisibleItems();
        }
    };

    /**
     * Registered in initView and unregistered in release; presence and info changes are forwarded
     * to the adapter by jid.
     */
    @NonNull
    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String buddyJid) {
            super.Indicate_BuddyPresenceChanged(buddyJid);
            adapter.onBuddyChanged(buddyJid);
        }

        @Override
        public void Indicate_OnlineBuddies(List<String> onlineBuddyJids) {
            super.Indicate_OnlineBuddies(onlineBuddyJids);
            adapter.onBuddiesOnline(onlineBuddyJids);
        }

        @Override
        public void onConnectReturn(int ret, @NonNull MessengerInstance messenger) {
            super.onConnectReturn(ret, messenger);
            // Any connect result, whatever ret is, triggers a full adapter refresh followed by a
            // scheduled pass over the visible rows.
            refreshAll();
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            super.onIndicateInfoUpdatedWithJID(jid);
            adapter.onBuddyChanged(jid);
        }
    };

    public PhonePBXMessageSessionRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PhonePBXMessageSessionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Passes the distinct phone numbers of all members of the given sessions to the block service
     * in one call. Does nothing for a null or empty list, or when the PBX module or its block service is
     * absent.
     */
    private void blockContactsOf(@Nullable List<SessionModel2> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        IPBXModule pbxMode = AppModuleHolder.getInstance().getPbxModule();
        // The module's SIP block service is only checked for presence here; the subscription goes
        // to the block service obtained from PbxCallHistoryManager, which is checked separately.
        if (pbxMode == null || pbxMode.getSIPBlockService() == null) {
            return;
        }

        ArrayList<String> phoneList = new ArrayList<>();
        for (SessionModel2 item : list) {
            List<PhoneProtos.PBXMessageContact> members = item.getMemberContacts();
            if (members == null) {
                continue;
            }

            for (PhoneProtos.PBXMessageContact phone : members) {
                // Deduplicates while keeping first-seen order, e.g. sessions with members A,B and
                // B,C yield A,B,C.
                if (!phoneList.contains(phone.getPhoneNumber())) {
                    phoneList.add(phone.getPhoneNumber());
                }
            }
        }

        CmmBlockSessionService blockSessionService = PbxCallHistoryManager.getInstance().getBlockSessionService();
        if (blockSessionService != null) {
            blockSessionService.subscribe(phoneList);
        }
    }

    private void initView() {
        // Declares that adapter content changes do not alter the RecyclerView's own size, so it
        // can skip relayout of itself on item changes.
        setHasFixedSize(true);
        // This registration is undone only by release(), so the view holds the listener until
        // release() is called.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        adapter = new SessionListAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));

        RecyclerView.ItemAnimator animator = getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Walks the first through last visible positions, clamped to itemCount - 1, refreshing each
     * model that reports needsRefresh. One range notification follows if anything changed: with
     * start 2, end 6 and 20 items, rows 2 to 6 are checked and notifyItemRangeChanged(2, 5) is
     * sent.
     */
    private void refreshVisibleItems() {
        LayoutManager layoutManager = getLayoutManager();
        int itemCount = getCount();
        boolean isChanged = false;

        if ((layoutManager instanceof LinearLayoutManager) && itemCount > 0) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int start = linearLayoutManager.findFirstVisibleItemPosition();
            int end = linearLayoutManager.findLastVisibleItemPosition();
            // LinearLayoutManager returns -1 (RecyclerView.NO_POSITION) when no item is laid out,
            // so this skips the pass before the first layout.
            if (start != -1 && end != -1 && end >= start) {
                List<SessionModel2> sessionModels = adapter.getData();
                for (int i = start; i <= Math.min(itemCount - 1, end); i++) {
                    SessionModel2 model = sessionModels.get(i);
                    if (model.needsRefresh()) {
                        model.refresh();
                        isChanged = true;
                    }
                }

                if (isChanged) {
                    adapter.notifyItemRangeChanged(start, end - start + 1);
                }
            }
        }
    }

    public int getCount() {
        return adapter.getItemCount();
    }

    /**
     * Stops adapter refreshing, drops any pending refresh run and unregisters the messenger
     * listener; stopUpdates does only the first of these.
     */
    public void release() {
        adapter.setRefreshing(false);
        removeCallbacks(refreshRunnable);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
    }

    public void stopUpdates() {
        adapter.setRefreshing(false);
    }

    public void refreshAll() {
        adapter.refreshAll();
        scheduleRefresh();
    }

    public void scheduleRefresh() {
        // Removing first makes repeated calls before the next UI-thread turn collapse into a
        // single pending run.
        removeCallbacks(refreshRunnable);
        post(refreshRunnable);
    }

    public void setOnRecyclerViewListener(ListDataAdapter.OnRecyclerViewListener listener) {
        adapter.setOnRecyclerViewListener(listener);
    }

    public void updateBuddyGroups(List<String> minusList, List<String> addList, List<String> modifyList) {
        adapter.updateBuddyGroups(minusList, addList, modifyList);
    }

    /**
     * Updates block status by session ID through the adapter, whereas the List overload works on
     * visible rows by phone number.
     */
    public void updateBlockedContacts(@Nullable String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        adapter.updateBlockStatus(sessionId);
    }

    public void onPresenceChanged(@Nullable String jid) {
        if (TextUtils.isEmpty(jid)) {
            return;
        }

        // The jid is passed as the session ID, with the flag set to true.
        setSessionFlag(jid,true);
    }

    public void removeSession(@Nullable String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        adapter.removeSession(sessionId);
    }

    public void addItemById(@Nullable String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        adapter.addSession(sessionId);
    }

    /**
     * Does the same as removeSession.
     */
    public void removeItemById(@Nullable String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        adapter.removeSession(sessionId);
    }

    public void setSessionFlag(@Nullable String sessionId, boolean flag) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        adapter.setSessionFlag(sessionId, flag);
    }

    /**
     * Local cached sessions come first and up to MAX_SESSION_COUNT server sessions are appended
     * after them, with no filtering of server entries against local IDs. The combined list then
     * replaces the adapter data and all member numbers are subscribed for block checks.
     */
    public void loadSessions() {
        CmmSIPMessageManager manager = CmmSIPMessageManager.getInstance();
        ArrayList<SessionModel2> sessions = new ArrayList<>();


        List<String> cachedList = manager.getLocalSessionIds();
        // Cached IDs are only turned into sessions when the message data API is there. IDs that yield no model
        // are skipped.
        if (!CollectionUtils.isEmpty(cachedList) && CmmSIPMessageManager.getInstance().getMessageDataAPI() != null) {
            for (String item : cachedList) {
                SessionModel2 model = SessionModel2.fromLocalSession(item);
                if (model == null) {
                    continue;
                }

                sessions.add(model);
            }
        }


        PhoneProtos.PBXMessageSessionList uData = manager.getSessionList(MAX_SESSION_COUNT);
        if (uData != null && uData.getSessionsCount() > 0) {
            for (PhoneProtos.PBXMessageSession item : uData.getSessionsList()) {
                sessions.add(SessionModel2.fromProto(item));
            }
        }

        // When neither source yields a session, the adapter keeps whatever data it already had
        // instead of being cleared.
        if (!sessions.isEmpty()) {
            adapter.setData(sessions);
            blockContactsOf(sessions);
        }
    }

    /**
     * 加载更多会话记录更多会话根据当前的会话列表中最老的会话
     */
    public boolean loadMoreSessions() {
        // Returns false when the list is empty, when no further sessions exist, when no anchor is
        // found, or when the server page is null or empty.
        if (adapter.getItemCount() <= 0) {
            return false;
        }

        CmmSIPMessageManager manager = CmmSIPMessageManager.getInstance();
        // If the session count is no larger than the number of rows already shown, there is nothing further to
        // page in.
        if (manager.getSessionCount() <= adapter.getItemCount()) {
            return false;
        }

        SessionModel2 theOldestItem = null;
        long iWatermark = Long.MAX_VALUE;
        List<SessionModel2> allData = adapter.getData();
        // Every non-empty ID already shown, local ones included, goes here so that the next page
        // cannot add a row that is already present.
        List<String> skipIds = new ArrayList<>();

        for (SessionModel2 sessionModel : allData) {
            if (sessionModel == null) {
                continue;
            }

            if (!StringUtils.isEmpty(sessionModel.getSessionId())) {
                skipIds.add(sessionModel.getSessionId());
            }

            // Local sessions still go into skipIds, but they can never become the paging
            // anchor.
            if (sessionModel.isLocal()) {
                continue;
            }

            // The session with the oldest newest-message time becomes the paging anchor. Starting from
            // Long.MAX_VALUE means the first eligible session always takes the slot.
            if (sessionModel.getLastMessageTime() < iWatermark) {
                iWatermark = sessionModel.getLastMessageTime();
                theOldestItem = sessionModel;
            }
        }

        // No anchor exists when every shown session is local or null, so paging stops.
        if (theOldestItem == null || StringUtils.isEmpty(theOldestItem.getSessionId())) {
            return false;
        }

        PhoneProtos.PBXMessageSessionList uData = manager.getNextPageSessions(theOldestItem.getSessionId(), MAX_SESSION_COUNT);
        if (uData == null) {
            return false;
        }
        List<PhoneProtos.PBXMessageSession> result = uData.getSessionsList();

        if (CollectionUtils.isEmpty((Collection) result)) {
            return false;
        }

        List<SessionModel2> sessions = new ArrayList<>();

        for (PhoneProtos.PBXMessageSession serverSZ : result) {
            if (serverSZ == null) {
                continue;
            }

            if (!skipIds.contains(serverSZ.getID())) {
                sessions.add(SessionModel2.fromProto(serverSZ));
            }
        }

        // True is returned even when filtering removed every entry, e.g. a page of 50 sessions
        // that are all already shown adds nothing but still reports success.
        adapter.addAll(sessions);

        return true;
    }

    /**
     * Only rows in the visible range are examined. For each row, the first member whose number
     * appears in blockedNumbers sets the row's block status from getBlockType for that number, and
     * the row is notified once before moving on. Rows with no listed number keep their current
     * status.
     */
    public void updateBlockedContacts(List<String> blockedNumbers) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }


        // 获取当前的pbx module
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null || pbxModule.getSIPBlockService() == null) {
            return;
        }

        // Used to clamp the visible range, since the last visible position can run past the
        // adapter's data.
        int itemCount = adapter.getItemCount();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int start = linearLayoutManager.findFirstVisibleItemPosition();
        int end = linearLayoutManager.findLastVisibleItemPosition();
        if (start == -1 || end == -1 || end < start) {
            return;
        }

        List<SessionModel2> sessionModels = adapter.getData();

        for (int i = start; i <= Math.min(itemCount - 1, end); i++) {
            SessionModel2 model = sessionModels.get(i);
            List<PhoneProtos.PBXMessageContact> members = model.getMemberContacts();

            if (members == null) {
                continue;
            }

            for (PhoneProtos.PBXMessageContact phone : members) {
                if (blockedNumbers.contains(phone.getPhoneNumber())) {
                    model.setBlockStatus(pbxModule.getSIPBlockService().getBlockType(phone.getPhoneNumber()));
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    /**
     * 将当前可见会话中的联系人号码提交给屏蔽服务
     */
    public void checkBlockItems(int newState) {
        int itemCount = getCount();
        CmmBlockSessionService blockSessionService = PbxCallHistoryManager.getInstance().getBlockSessionService();
        // Acts only once scrolling has settled at SCROLL_STATE_IDLE, so dragging and flinging do
        // not resubscribe on every state change.
        if (blockSessionService == null || newState != RecyclerView.SCROLL_STATE_IDLE || itemCount <= 0) {
            return;
        }

        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The previous subscription is cleared before the visible-range check, so if no position
        // is visible the service is left with no subscription at all.
        blockSessionService.clearSubscription();
        Logger2.info(TAG, "checkBlockItem: newState == " + newState);
        ArrayList<String> phoneList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int start = linearLayoutManager.findFirstVisibleItemPosition();
        int end = linearLayoutManager.findLastVisibleItemPosition();
        if (start == -1 || end == -1 || end < start) {
            return;
        }

        List<SessionModel2> sessionModels = adapter.getData();
        for (int i = start; i <= Math.min(itemCount - 1, end); i++) {
            List<PhoneProtos.PBXMessageContact> members = sessionModels.get(i).getMemberContacts();
            if (members == null) {
                continue;
            }

            for (PhoneProtos.PBXMessageContact phone : members) {
                // Same first-seen-order deduplication as in blockContactsOf, limited to the
                // visible sessions.
                if (!phoneList.contains(phone.getPhoneNumber())) {
                    phoneList.add(phone.getPhoneNumber());
                }
            }
        }

        blockSessionService.subscribe(phoneList);
    }

    @Nullable
    public SessionModel2 getSessionAt(int position) {
        // Whatever the adapter returns for the position is passed through, and it may be null.
        return adapter.getItem(position);
    }

    /**
     * Unlike the other jid and session-ID entry points, no empty check is made; the value goes
     * straight to onBuddyChanged.
     */
    public void updateOnlineStatus(@Nullable String jid) {
        adapter.onBuddyChanged(jid);
    }
}
