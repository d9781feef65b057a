/*
 * Shows the user's phone call history, newest first, in a RecyclerView, and lets the user dial,
 * chat, view a profile, start or join meetings, or delete entries through a per-row context menu.
 * Data comes from CmmPSIServiceHelper.loadCallHistory. Reloads go through two debounced runnables
 * on a main-thread handler: a full reload after 1000 ms (history-ready callback, call termination,
 * swipe, resume with an empty list, becoming visible) and a redraw of visible rows' names after
 * 500 ms (scroll idle, buddy updates). A select mode adds a bottom bar straight to the activity's
 * window for select-all, delete and clear-all, and the inSelectMode flag gates most refreshes.
 * Service listeners and the event bus are registered in onCreateView and released in
 * onDestroyView; the buddy-sync listener is added in onResume and removed in onPause.
 */
package us.zoom.zphone.zpsi.ui;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.SelectModeEvent;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TabletLayoutHelper;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.SelectModeHost;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ConfirmDialogListener;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmSipCallHistoryBinding;
import us.zoom.videomeetings.databinding.ZmSipSelectAllBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.dialog.InviteFailedDialog;
import us.zoom.zmsg.dialog.InviteNotSupportDialog;
import us.zoom.zmsg.dialog.StartHangoutFailedDialog;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.SIPCallEventListenerUI;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.CallHistoryUICallBack;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;

/**
 * Hosts the list, receives buddy sync updates through ZMBuddyListListener, and exposes select mode
 * to its host through SelectModeHost.
 */
public class PSICallHistoryFragment extends ZMDialogFragment implements View.OnClickListener, ZMBuddySyncInstance.ZMBuddyListListener, SelectModeHost {
    private static final String TAG = "PhoneCallHistoryFragment";
    /**
     * Argument key written by newInstance and read in onCreateView into isMissedCallHistory, which
     * is passed to loadCallHistory.
     */
    protected static final String ARG_IS_MISSED_CALL_HISTORY = "ARG_IS_MISSED_CALL_HISTORY";
    @Nullable
    protected ZmSipCallHistoryBinding callHistoryBinding;
    @Nullable
    private ZmSipSelectAllBinding selectAllBinding;
    @Nullable
    private CallHistoryAdapter adapter;
    @Nullable
    private LoginApp loginApp;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread. onDestroyView
     * clears all of its pending callbacks.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Debounce for loadRunnable; the full reload in scheduleRefresh uses a fixed 1000 ms instead.
     */
    private static final long LOAD_DELAY_MS = 500;
    /**
     * Saved under "mIsInSelectMode" in onSaveInstanceState and read back in onCreateView. It is
     * cleared by handleNestedBackPress and also by updateEmptyState when the list becomes empty.
     */
    private boolean inSelectMode;
    private boolean isMissedCallHistory = false;
    /**
     * Action 0 runs reloadHistory and action 1 runs refreshVisibleItems. Each runnable is a single
     * instance so removeCallbacks can cancel a pending post before a new one is scheduled.
     */
    private final Runnable refreshRunnable = new FragmentActionRunnable(this, 0);
    private final Runnable loadRunnable = new FragmentActionRunnable(this, 1);
    @Nullable
    private SimpleContextMenuDialog contextMenuDialog;
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerAdapter();
    @NonNull
    private final CallListener callManagerListener = new CallListener();
    /**
     * Fires when the history store has new data; only schedules a debounced full reload, so bursts
     * of callbacks cause one reload.
     */
    private final CallHistoryUICallBack.ICallHistoryUICallBack callHistoryCallback = new CallHistoryUICallBack.ICallHistoryUICallBack() {
        @Override
        public void onCallHistoryDataReady() {
            scheduleRefresh();
        }
    };
    /**
     * When SIP info changes, the Edit menu may become available or unavailable, so the more
     * button's visibility is recomputed.
     */
    private final IPSICallServiceListenerUI.IPSICallServiceListener psiCallServiceListener = new IPSICallServiceListenerUI.IPSICallServiceListener() {
        @Override
        public void onSipInfoUpdated() {
            updateMoreButtonVisibility();
        }
    };


    /**
     * Returns true only when a row now on screen has a buddy JID found in either list. Example:
     * rows 3 to 7 are visible and row 5's JID is "a"; with changed = ["a"] the result is true, and
     * with changed = ["b"] it is false. Both lists empty, no view, or no linear layout all give
     * false.
     */
    private boolean isVisibleBuddyChanged(List<String> changedBuddies, List<String> removedBuddies) {
        if (CollectionUtils.isEmpty(removedBuddies) && CollectionUtils.isEmpty(changedBuddies)) {
            return false;
        }

        if (callHistoryBinding == null || adapter == null) {
            return false;
        }

        Pair<Integer, Integer> range = getVisibleRange();
        if (range == null) {
            return false;
        }

        int firstVisible = range.first;
        int lastVisible = range.second;
        // LinearLayoutManager reports -1 for either end when no item is laid out, and the loop
        // would then read invalid positions.
        if (firstVisible == -1 || lastVisible == -1) {
            return false;
        }

        // Inclusive of lastVisible, so a single visible row (first == last) is still checked.
        for (int i = firstVisible; i <= lastVisible; i++) {
            CallHistory item = adapter.getItem(i);
            if (item == null) {
                continue;
            }

            String buddyJid = item.getBuddyJid();
            // Entries without a buddy JID are skipped, so unmatched phone numbers never trigger a
            // reload.
            if (!StringUtils.isEmpty(buddyJid)
                && ((removedBuddies != null && removedBuddies.contains(buddyJid))
                || (changedBuddies != null && changedBuddies.contains(buddyJid)))) {
                return true;
            }
        }

        return false;
    }


    /**
     * Routes adapter row events into the fragment. Selection changes recompute the select bar, the
     * delete control removes the entry, a tap dials the number, and the more control opens the
     * context menu for that position.
     */
    private class CallHistoryListener implements CallHistoryAdapter.CallHistoryListener {
        @Override
        public void onSelectionAdded(String id, int adapterPosition) {
            dispatchSelectModeEvent();
        }

        @Override
        public void onSelectionRemoved(String id) {
            dispatchSelectModeEvent();
        }

        @Override
        public void onDeleteClick(View view, int position, CallHistory callHistory) {
            removeCallHistory(callHistory);
        }

        @Override
        public void onItemClick(CallHistory item) {
            dialHistory(item);
        }

        @Override
        public void onMoreClick(String id, int position) {
            showContextMenu(position);
        }
    }

    /**
     * List adapter for the context menu; the row text of each CallHistoryMenuItem is resolved
     * through AvatarUtils.getMenuText.
     */
    private class HistoryMenuAdapter extends BaseListAdapter2<CallHistoryMenuItem> {

        HistoryMenuAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public String getItemText(@Nullable Object item) {
            return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), item);
        }
    }

    /**
     * Schedules a full reload when a call ends, but not in select mode, so the list being selected
     * from stays as it is.
     */
    private class ICallServiceListenerAdapter
            extends ICallServiceListenerUI.ICallServiceListenerAdapter {

        @Override
        public void OnCallTerminate(@NonNull String callId, int result) {
            super.OnCallTerminate(callId, result);
            if (!isInSelectMode()) {
                scheduleRefresh();
            }
        }
    }

    /**
     * Reacts to call-manager changes. A change in the call list closes any open context menu and
     * leaves select mode before the header and empty state are redrawn.
     */
    private class CallListener extends SIPCallEventListenerUI.SimpleListener {
        @Override
        public void onCallStateChanged() {
            super.onCallStateChanged();
            refreshSelectionState();
        }

        @Override
        public void onCallListChanged() {
            super.onCallListChanged();
            dismissContextMenu();
            handleNestedBackPress();
            refreshSelectionState();
        }
    }

    /**
     * Small command object: 0 reloads the history, 1 redraws visible rows, 2 stops the swipe
     * spinner; any other code does nothing. The constructor's fragment argument is not stored, so
     * run() always acts on the enclosing instance.
     */
    private class FragmentActionRunnable implements Runnable {

        private final int action;

        FragmentActionRunnable(PSICallHistoryFragment fragment, int action) {
            this.action = action;
        }

        @Override
        public void run() {
            switch (action) {
                case 0:
                    reloadHistory();
                    break;
                case 1:
                    refreshVisibleItems();
                    break;
                case 2:
                    stopRefreshing();
                    break;
                default:
                    break;
            }
        }
    }

    @Nullable
    private Pair<Integer, Integer> getVisibleRange() {
        if (callHistoryBinding == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = callHistoryBinding.recyclerViewCallHistory.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager linearLayoutManager) {
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            return new Pair<>(firstVisible, lastVisible);
        }
        return null;
    }

    /**
     * Drops the row from the adapter only. updateEmptyState follows so that removing the last row
     * shows the empty view and clears select mode.
     */
    public void removeHistoryItemById(String callId) {
        if (adapter == null) {
            return;
        }
        adapter.removeItemById(callId);
        updateEmptyState();
    }

    /**
     * Builds the confirm text from the selection count. A count of 1 uses the singular string
     * filled with the call-history label; any other count uses the plural string filled with the
     * number, so 3 selected gives "3". Confirming deletes the selection and then leaves select
     * mode.
     */
    public void showDeleteConfirm() {
        Context context = requireActivity();
        int count = getSelectedCount();
        String title;
        if (count == 1) {
            title = getResources().getString(
                    AppResources.string.zm_sip_delete_x_items_one_169819,
                    context.getString(AppResources.string.zm_sip_call_history_61381)
            );
        } else {
            title = getResources().getString(
                    AppResources.string.zm_sip_delete_x_items_other_169819,
                    String.valueOf(count)
            );
        }
        String message = getResources().getString(
                AppResources.string.zm_sip_msg_delete_history_other_169819
        );
        // A missing title shows no dialog, and nothing is deleted.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        ConfirmAlertDialog.show(
                context,
                title,
                message,
                getString(AppResources.string.zm_btn_delete),
                getString(AppResources.string.zm_btn_cancel),
                new ConfirmDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        deleteSelectedHistories();
                        handleNestedBackPress();
                    }
                }
        );
    }

    /**
     * Menu entry carrying an action code and only the payload that action needs: number for call
     * and profile, JID for chat, meetings and invite, and id plus the history object for delete.
     * Fields are reached only through the static accessors.
     */
    public static class CallHistoryMenuItem extends BaseMenuItem {
        /**
         * Codes read by handleContextMenuAction; showContextMenu decides which ones appear in a
         * given menu.
         */
        public static final int ACTION_CALL = 0;
        public static final int ACTION_CHAT = 1;
        public static final int ACTION_AUDIO_MEET = 2;
        public static final int ACTION_VIDEO_CALL = 3;
        public static final int ACTION_INVITE_TO_CONF = 4;
        public static final int ACTION_VIEW_PROFILE = 5;
        public static final int ACTION_DELETE = 6;

        @Nullable
        private String number;

        @Nullable
        private String jid;
        @Nullable
        private String displayName;

        private String id;

        private CallHistory history;

        public CallHistoryMenuItem(String label, int action) {
            super(action, label);
        }

        public static void setNumber(CallHistoryMenuItem item, String number) {
            item.number = number;
        }

        public static void setJid(CallHistoryMenuItem item, String jid) {
            item.jid = jid;
        }

        public static void setId(CallHistoryMenuItem item, String id) {
            item.id = id;

        }

        public static void setDisplayName(CallHistoryMenuItem item, String displayName) {
            item.displayName = displayName;
        }

        public static void setHistory(CallHistoryMenuItem item, CallHistory history) {
            item.history = history;
        }

        public static String getNumber(CallHistoryMenuItem item) {
            return item.number;
        }

        public static String getDisplayName(CallHistoryMenuItem item) {
            return item.displayName;
        }

        public static String getJid(CallHistoryMenuItem item) {
            return item.jid;
        }

        public static CallHistory getHistory(CallHistoryMenuItem item) {
            return item.history;
        }


    }

    @NonNull
    public static PSICallHistoryFragment newInstance(boolean isMissedCallHistory) {
        PSICallHistoryFragment fragment = new PSICallHistoryFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MISSED_CALL_HISTORY, isMissedCallHistory);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void enterSelectMode() {
        if (adapter == null) {
            return;
        }
        inSelectMode = true;
        showSelectView();
        refreshSelectionState();
        adapter.clearSelection();
        adapter.setSelectMode(true);
        adapter.notifyDataSetChanged();
        if (callHistoryBinding != null) {
            callHistoryBinding.swipeRefreshLayout.setEnabled(false);
        }

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.imActivityEnterSelectMode(getActivity());
        }
    }

    /**
     * Dialing, including the permission check, is delegated to the parent
     * PSIPhoneCallBaseFragment; with any other parent the call is ignored.
     */
    public void dialWithPermissionCheck(@Nullable String number, String displayName) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof PSIPhoneCallBaseFragment) {
            ((PSIPhoneCallBaseFragment) fragment).dialWithPermissionCheck(number, displayName);
        }
    }

    /**
     * The overlay was added straight to the window manager, so it must be removed here explicitly;
     * it is not part of the fragment's view tree. A non-ZMActivity host is reported to
     * ErrorReporter and nothing is removed.
     */
    private void hideSelectView() {
        if (getActivity() == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity instanceof ZMActivity) {
            WindowManager wm = ((ZMActivity) activity).getWindowManager();
            if (selectAllBinding != null) {
                wm.removeView(selectAllBinding.getRoot());
            }
            selectAllBinding = null;
        } else {
            ErrorReporter.report(new ClassCastException("PhoneCallHistoryFragment-> hideInSelectView: " + getActivity()));
        }
    }

    /**
     * Only the EDIT entry has an effect: it enters or leaves select mode.
     */
    private void handleMenuItem(PrismMenuItem item) {
        if (MoreMenuAction.EDIT == item.getData()) {
            toggleSelectMode();
        }
    }

    /**
     * Creates the adapter and wires row events. The scroll listener schedules a visible-row redraw
     * once scrolling settles. The decoration adds 80 dp under the last row only, so it is not
     * hidden under the select bar or other bottom UI.
     */
    private void setupRecyclerView() {
        if (callHistoryBinding == null || getContext() == null) {
            return;
        }
        CallHistoryAdapter.CallHistoryListener listener = new CallHistoryListener();
        adapter = new CallHistoryAdapter(getContext(), listener);
        callHistoryBinding.recyclerViewCallHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        callHistoryBinding.recyclerViewCallHistory.setAdapter(adapter);
        // Item animations are turned off, so notifyItemChanged and notifyDataSetChanged redraw
        // rows in place.
        callHistoryBinding.recyclerViewCallHistory.setItemAnimator(null);
        callHistoryBinding.recyclerViewCallHistory.addOnScrollListener(
                new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                     int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scheduleLoad();
                        }
                    }

                }
        );
        callHistoryBinding.recyclerViewCallHistory.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                               @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Only the last position gets the extra bottom offset, compared against
                        // the state's item count.
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.bottom = DisplayUtils.dip2px(80.0f);
                        }
                    }
                }
        );

    }

    /**
     * Entries without a number cannot be dialed and are ignored; the dialed name is the entry's
     * resolved display name.
     */
    private void dialHistory(@NonNull CallHistory item) {
        String number = item.getNumber();
        if (!StringUtils.isEmpty(number)) {
            dialWithPermissionCheck(number, item.getZOOMDisplayName());
        }
    }

    /**
     * Shows either the list or the empty view based on the adapter count. An empty list forces the
     * select-mode flag off, and header buttons are redrawn in both cases.
     */
    private void updateEmptyState() {
        if (callHistoryBinding == null || adapter == null) {
            return;
        }
        boolean isEmpty = adapter.getItemCount() == 0;
        callHistoryBinding.recyclerViewCallHistory.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        callHistoryBinding.layoutEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            inSelectMode = false;
        }
        updateSelectModeViews();
    }

    private boolean hasItems() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    /**
     * Builds the overflow menu. Edit is added only when rows exist, the messenger stream is not in
     * conflict and the call log is enabled. With no entries the menu is not shown at all.
     */
    private void showMoreMenu() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null || callHistoryBinding == null) {
            return;
        }
        ActionMenu actionMenu = ActionMenu.create(fragmentActivity);
        actionMenu.setGravity(Gravity.END);
        actionMenu.setWidth(DisplayUtils.dip2px(190.0f));
        ArrayList<PrismMenuItem> items = new ArrayList<>();

        if (hasItems() && !CmmSIPCallManager.getInstance().isMessengerStreamConflict() && CmmPSIServiceHelper.getInstance().isCallLogEnabled()) {
            PrismMenuItem addPhotos = new PrismMenuItem(getString(AppResources.string.zm_btn_edit));
            addPhotos.setData(MoreMenuAction.EDIT);
            items.add(addPhotos);
        }
        actionMenu.setOnMenuItemClickListener((view, item) -> handleMenuItem(item));
        if (!items.isEmpty()) {
            actionMenu.setItems(items);
            actionMenu.show(callHistoryBinding.btnMore);
        }
    }

    private void showContextMenu(int position) {
        // Blocked in select mode and when the position no longer maps to an entry. A host that is
        // not a ZMActivity is reported, and no menu is shown.
        if (adapter == null || getContext() == null || isInSelectMode()) {
            return;
        }
        CallHistory item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("PhoneCallHistoryFragment-> showContextMenuDialog: " + getContext()));
            return;
        }
        if (CmmSIPCallManager.getInstance().isMessengerStreamConflict()) {
            return;
        }
        // Any earlier menu is closed first, so only one context menu is open at a time.
        dismissContextMenu();

        String number = item.getNumber();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        String jid = null;
        boolean isRoom = false;
        if (zoomMessenger != null) {
            long buddyHandle = zoomMessenger.getBuddyWithSipPhone(number);
            // A buddy handle of 0 means no buddy matches this SIP number, so jid stays null and
            // only call, profile and delete can appear.
            ZoomBuddy buddy = buddyHandle == 0 ? null : new ZoomBuddy(buddyHandle);
            if (buddy != null) {
                jid = buddy.getJid();
                isRoom = buddy.isZoomRoom();
            }
        }

        Context mCtx = context;
        HistoryMenuAdapter menuAdapter = new HistoryMenuAdapter(mCtx);
        ArrayList<CallHistoryMenuItem> items = new ArrayList<>();
        // Dialing is offered only when calls are neither disabled by the formatter nor blocked by
        // the SIP manager.
        boolean canCall = !PhoneNumberFormatter.isCallDisabled() && !CmmSIPCallManager.getInstance().isSipCallBlocked();

        // The Call entry also needs a number and a data network; dialIfAllowed repeats the block
        // checks when the entry is picked.
        if (!StringUtils.isEmpty(number) && NetworkUtil.hasDataNetwork(getContext()) && canCall) {
            CallHistoryMenuItem callItem = new CallHistoryMenuItem(mCtx.getString(AppResources.string.zm_msg_call_phonenum, number), CallHistoryMenuItem.ACTION_CALL);
            CallHistoryMenuItem.setNumber(callItem, number);
            CallHistoryMenuItem.setDisplayName(callItem, item.getZOOMDisplayName());
            items.add(callItem);
        }
        // Profile is offered only when the number resolves to a buddy in the phone search helper.
        if (ZoomMessengerHolder.getInstance().hasZoomMessenger() && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(number) != null) {
            CallHistoryMenuItem viewProfileItem = new CallHistoryMenuItem(mCtx.getString(AppResources.string.zm_sip_view_profile_94136), CallHistoryMenuItem.ACTION_VIEW_PROFILE);
            CallHistoryMenuItem.setNumber(viewProfileItem, number);
            items.add(viewProfileItem);
        }
        // Chat and meeting entries need both a buddy JID and a logged-in user.
        boolean hasValidJid = !StringUtils.isEmpty(jid) && (loginApp != null && loginApp.isLoggedIn());
        if (hasValidJid) {
            // A non-empty jid is only set when zoomMessenger was non-null, so the isChatDisabled
            // call here has a messenger. Rooms get no chat entry.
            if (!isRoom && !ZoomMessengerHolder.getInstance().isIMDisabled() && !zoomMessenger.isChatDisabled()) {
                CallHistoryMenuItem chatItem = new CallHistoryMenuItem(mCtx.getString(AppResources.string.zm_btn_mm_chat), CallHistoryMenuItem.ACTION_CHAT);
                CallHistoryMenuItem.setJid(chatItem, jid);
                items.add(chatItem);
            }
            // Status 1 adds nothing, 2 adds only Invite, and any other value adds Video Call and
            // Audio Meet.
            int callMode = AppHelper.getConfStatus();
            switch (callMode) {
                case 1:
                    break;
                case 2:
                    CallHistoryMenuItem inviteItem = new CallHistoryMenuItem(mCtx.getString(AppResources.string.zm_btn_invite_to_conf), CallHistoryMenuItem.ACTION_INVITE_TO_CONF);
                    CallHistoryMenuItem.setJid(inviteItem, jid);
                    items.add(inviteItem);
                    break;
                default:
                    CallHistoryMenuItem videoCallItem = new CallHistoryMenuItem(mCtx.getString(AppResources.string.zm_btn_video_call), CallHistoryMenuItem.ACTION_VIDEO_CALL);
                    CallHistoryMenuItem.setJid(videoCallItem, jid);
                    items.add(videoCallItem);
                    CallHistoryMenuItem audioMeetItem = new CallHistoryMenuItem(mCtx.getString(AppResources.string.zm_btn_audio_meet_272402), CallHistoryMenuItem.ACTION_AUDIO_MEET);
                    CallHistoryMenuItem.setJid(audioMeetItem, jid);
                    items.add(audioMeetItem);
                    break;

            }
        }
        // Delete is always appended last, so the menu always has at least one entry.
        CallHistoryMenuItem deleteItem = new CallHistoryMenuItem(mCtx.getString(AppResources.string.zm_sip_delete_item_61381), CallHistoryMenuItem.ACTION_DELETE);
        CallHistoryMenuItem.setId(deleteItem, item.getId());
        CallHistoryMenuItem.setHistory(deleteItem, item);
        items.add(deleteItem);

        menuAdapter.addAll(items);
        // The click index maps back through the menu adapter to the chosen CallHistoryMenuItem.
        contextMenuDialog = SimpleContextMenuDialog.builder(mCtx)
                .setAdapter(menuAdapter, (view, which) -> handleContextMenuAction((CallHistoryMenuItem) menuAdapter.getItem(which)))
                .show(getChildFragmentManager());
    }

    /**
     * Carries out the chosen context action. Each branch re-checks its payload, since an entry
     * stores only the fields its action needs.
     */
    private void handleContextMenuAction(@Nullable CallHistoryMenuItem action) {
        if (action == null || getContext() == null) {
            return;
        }
        switch (action.getAction()) {
            case CallHistoryMenuItem.ACTION_CALL:
                if (!StringUtils.isEmpty(CallHistoryMenuItem.getNumber(action))) {
                    dialIfAllowed(CallHistoryMenuItem.getNumber(action), CallHistoryMenuItem.getDisplayName(action));
                }
                break;
            case CallHistoryMenuItem.ACTION_VIEW_PROFILE:
                // The profile is looked up again by number at click time; if the buddy is gone by
                // now, nothing opens.
                IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
                if (service != null) {
                    ZmBuddyMetaInfo info = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(CallHistoryMenuItem.getNumber(action));
                    if (info != null) {
                        service.showAddrBookItemDetail(this, info);
                    }

                }
                break;
            // Opens a chat with the buddy found by JID, but only when the context is a ZMActivity
            // and a messenger exists.
            case CallHistoryMenuItem.ACTION_CHAT:
                if (!StringUtils.isEmpty(CallHistoryMenuItem.getJid(action))) {
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(CallHistoryMenuItem.getJid(action));
                        Context context = getContext();
                        if (context instanceof ZMActivity) {
                            String sessionId = CallHistoryMenuItem.getJid(action);
                            ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
                            ChatNavigator.openChat(this,
                                    null, buddy, false);
                        }
                    }
                }
                break;
            // Audio Meet maps to call type 0 and Video Call to type 1; both go ahead only when the
            // conference status is 0.
            case CallHistoryMenuItem.ACTION_AUDIO_MEET:
                if (!StringUtils.isEmpty(CallHistoryMenuItem.getJid(action))) {
                    callContactType0(CallHistoryMenuItem.getJid(action));
                }
                break;
            case CallHistoryMenuItem.ACTION_VIDEO_CALL:
                if (!StringUtils.isEmpty(CallHistoryMenuItem.getJid(action))) {
                    callContactType1(CallHistoryMenuItem.getJid(action));
                }
                break;
            // Invite is passed the stored JID; inviteIfAllowed also checks the conference status.
            case CallHistoryMenuItem.ACTION_INVITE_TO_CONF:
                if (!StringUtils.isEmpty(CallHistoryMenuItem.getJid(action))) {
                    inviteIfAllowed(CallHistoryMenuItem.getJid(action));
                }
                break;
            case CallHistoryMenuItem.ACTION_DELETE:
                // Removes the entry on the service first, and from the list only if that succeeds.
                removeCallHistory(CallHistoryMenuItem.getHistory(action));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onSelectModeEvent(@NonNull SelectModeEvent event) {
        Logger2.info(TAG, "[onEventInSelectMode],event:%s", event.toString());
        if (isAdded() && isInSelectMode()) {
            if (selectAllBinding == null) {
                return;
            }
            if (CmmPSIServiceHelper.getInstance().isServiceEnabled()) {
                selectAllBinding.clearAll.setVisibility(event.getSelectedCount() > 0 ? View.GONE : View.VISIBLE);
                selectAllBinding.selectAll.setVisibility(View.VISIBLE);
            } else {
                selectAllBinding.clearAll.setVisibility(View.GONE);
                selectAllBinding.selectAll.setVisibility(View.GONE);
            }
            selectAllBinding.delete.setVisibility(event.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
            selectAllBinding.delete.setText(getString(AppResources.string.zm_btn_delete_count_169819, event.getSelectedCount()));
            // State 2 is what dispatchSelectModeEvent and toggleSelectAll set when every row is
            // selected, so the button then offers to unselect all.
            if (event.getState() == 2) {
                selectAllBinding.selectAll.setText(getString(AppResources.string.zm_sip_unselect_all_169819));
            } else {
                selectAllBinding.selectAll.setText(getString(AppResources.string.zm_sip_select_all_61381));
            }
        }
    }

    /**
     * Derives the bar state from the adapter: 3 for none selected, 2 for all selected, 0 for a
     * partial selection. With 5 rows, 5 selected gives 2 and 2 selected gives 0. The zero check
     * comes first, so an empty list gives 3, not 2.
     */
    private void dispatchSelectModeEvent() {
        SelectModeEvent event = new SelectModeEvent();

        if (getSelectedCount() == 0) {
            event.setState(3);
        } else if (isAllSelected()) {
            event.setState(2);
        } else {
            event.setState(0);
        }
        event.setSelectedCount(getSelectedCount());
        onSelectModeEvent(event);
    }

    @Override
    public boolean isInSelectMode() {
        return inSelectMode;
    }

    /**
     * The helper's cached entry and the visible row are removed only after deleteCallHistory
     * returns true, so a failed delete leaves the row in place.
     */
    private void removeCallHistory(@Nullable CallHistory item) {
        if (item != null && CmmPSIServiceHelper.getInstance().deleteCallHistory(item.getId())) {
            CmmPSIServiceHelper.getInstance().deleteCallHistoryItem(item);
            removeHistoryItemById(item.getId());
        }
    }

    /**
     * Collects the ids of every selected entry and deletes them in one batch. The list is reloaded
     * whatever the result, so failed items reappear.
     */
    private void deleteSelectedHistories() {
        if (adapter == null) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (CallHistory item : adapter.getSelectedItems()) {
            list.add(item.getId());
        }
        if (CmmPSIServiceHelper.getInstance().deleteCallHistoryList(list)) {
            CmmPSIServiceHelper.getInstance().deleteCallHistories(adapter.getSelectedItems());
        }
        submitHistoryList();
    }

    /**
     * Pull-to-refresh schedules the same debounced reload. The spinner is turned on at creation
     * and turned off by action 2 once the first list is submitted.
     */
    private void setupSwipeRefresh() {
        if (callHistoryBinding == null) {
            return;
        }
        callHistoryBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                scheduleRefresh();
            }
        });
        callHistoryBinding.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Debounced redraw of visible rows: each call cancels the pending one and restarts the 500 ms
     * wait. Ignored when the fragment is not attached.
     */
    private void scheduleLoad() {

        if(!isAdded()){
            return;
        }
        uiHandler.removeCallbacks(loadRunnable);
        uiHandler.postDelayed(loadRunnable, LOAD_DELAY_MS);
    }

    /**
     * Debounced full reload: three triggers within one second cause a single reloadHistory, 1000
     * ms after the last trigger. Works even when detached, but onDestroyView clears any pending
     * post.
     */
    public void scheduleRefresh() {
        uiHandler.removeCallbacks(refreshRunnable);
        uiHandler.postDelayed(refreshRunnable, 1000);
    }

    /**
     * Submits the fresh list, then redraws the header and empty state.
     */
    private void reloadHistory() {
        submitHistoryList();
        refreshSelectionState();
    }

    /**
     * Loads all or only missed calls, reverses them so the last stored entry shows first, and
     * submits. The action-2 runnable given to submitList stops the spinner and updates the empty
     * view after the list is applied.
     */
    private void submitHistoryList() {
        if (adapter == null) {
            return;
        }

        List<CallHistory> list = CmmPSIServiceHelper.getInstance().loadCallHistory(isMissedCallHistory);
        Collections.reverse(list);
        adapter.submitList(list, new FragmentActionRunnable(this, 2));
    }

    /**
     * Stops the spinner and redraws the empty state; skipped when the view is gone.
     */
    private void stopRefreshing() {
        if (callHistoryBinding != null) {
            callHistoryBinding.swipeRefreshLayout.setRefreshing(false);
            updateEmptyState();
        }
    }

    /**
     * Header buttons are matched by id, then overlay buttons by view identity. The two checks are
     * independent, since the overlay lives in a separate window.
     */
    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == AppResources.ViewIds.btnMore) {
            showMoreMenu();
        } else if (id == AppResources.ViewIds.btnExitMode) {
            toggleSelectMode();
        }
        if (selectAllBinding != null) {
            if (v == selectAllBinding.delete) {
                confirmDeleteSelected();
            } else if (v == selectAllBinding.clearAll) {
                confirmClearAll();
            } else if (v == selectAllBinding.selectAll) {
                toggleSelectAll();
            }
        }

    }


    /**
     * Without a network no dialog appears. Confirming clears all history and then leaves select
     * mode.
     */
    private void confirmClearAll() {
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }

        ConfirmAlertDialog.show(requireActivity(), getString(AppResources.string.zm_btn_clear_all_12050),
                getString(AppResources.string.zm_pbx_trash_msg_remove_all_history_232709),
                getString(AppResources.string.zm_btn_clear_all_12050),
                getString(AppResources.string.zm_btn_cancel),
                new ConfirmDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        Logger2.info("PhoneCallHistoryFragment", "clearPBXCallHistory");
                        clearAllCallHistory();
                        handleNestedBackPress();
                    }
                });
    }

    /**
     * Same network gate as Clear All, then the count-aware confirm dialog.
     */
    private void confirmDeleteSelected() {
        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
            return;
        }
        showDeleteConfirm();
    }

    /**
     * Asks the service to delete everything and, on success, calls isCallLogActive. The list is
     * reloaded either way.
     */
    private void clearAllCallHistory() {
        if (CmmPSIServiceHelper.getInstance().deleteAllCallHistory()) {
            CmmPSIServiceHelper.getInstance().isCallLogActive();
        }
        submitHistoryList();
    }

    /**
     * Flips between all and none, based on whether everything was selected before the change. The
     * bar is then updated directly with state 3 after clearing or state 2 after selecting all, not
     * through dispatchSelectModeEvent.
     */
    private void toggleSelectAll() {
        if (adapter == null) {
            return;
        }
        boolean selected = isAllSelected();
        if (selected) {
            adapter.clearSelection();
        } else {
            adapter.selectAll();
        }

        adapter.notifyDataSetChanged();
        refreshSelectionState();

        SelectModeEvent event = new SelectModeEvent();
        event.setSelectedCount(getSelectedCount());
        event.setState(selected ? 3 : 2);
        onSelectModeEvent(event);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!ZmDeviceUtils.isTabletNew(getContext())) {
            return;
        }
        updateSelectModeViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        IZmSignService service = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (service != null) {
            loginApp = service.getLoginApp();
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        callHistoryBinding = ZmSipCallHistoryBinding.inflate(inflater);
        if (savedInstanceState != null) {
            inSelectMode = savedInstanceState.getBoolean("mIsInSelectMode");
        }
        Bundle args = getArguments();
        if (args != null) {
            isMissedCallHistory = args.getBoolean(ARG_IS_MISSED_CALL_HISTORY);
        }
        setupRecyclerView();
        setupSwipeRefresh();

        callHistoryBinding.layoutHeaderNewNav.setVisibility(View.VISIBLE);
        callHistoryBinding.btnMore.setOnClickListener(this);
        callHistoryBinding.btnExitMode.setOnClickListener(this);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        CmmSIPCallManager.getInstance().registerListener(callManagerListener);
        CallHistoryUICallBack.getInstance().addListener(callHistoryCallback);
        IPSICallServiceListenerUI.getInstance().addListener(psiCallServiceListener);

        ZmEventBus.getInstance().register(this);
        return callHistoryBinding.getRoot();
    }


    @Override
    public void onDestroyView() {
        dismissContextMenu();
        if (selectAllBinding != null) {
            hideSelectView();
        }
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        CmmSIPCallManager.getInstance().unregisterListener(callManagerListener);
        CallHistoryUICallBack.getInstance().removeListener(callHistoryCallback);
        ZmEventBus.getInstance().unregister(this);
        IPSICallServiceListenerUI.getInstance().removeListener(psiCallServiceListener);
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onBuddyInfoUpdate(List<String> changed, List<String> removed) {
        if (isVisibleBuddyChanged(changed, removed)) {
            scheduleLoad();
        }
    }

    @Override
    public void onBuddyListUpdate() {
        scheduleLoad();
    }


    @Override
    public void onPause() {
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInSelectMode()) {
            if (hasItems()) {
                scheduleLoad();
            } else {
                scheduleRefresh();
            }
        }
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsInSelectMode", inSelectMode);
    }


    /**
     * Leaves select mode through handleNestedBackPress, or enters it through enterSelectMode.
     */
    private void toggleSelectMode() {
        if (isInSelectMode()) {
            handleNestedBackPress();
        } else {
            enterSelectMode();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isInSelectMode()) {
            toggleSelectMode();
            return true;
        }
        return false;
    }

    /**
     * Leaves select mode first. On tablets the dial keyboard is shown as a dialog, and on phones
     * it is opened from this fragment.
     */
    private void openDialPad() {
        handleNestedBackPress();
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            SipDialKeyboardFragment.showDialog(getFragmentManagerByType(1), true);
        } else {
            SipDialKeyboardFragment.show(this);
        }
    }

    /**
     * Compares the selected count with the total row count, so zero rows with zero selected counts
     * as all selected.
     */
    private boolean isAllSelected() {
        if (adapter == null) {
            return false;
        }
        return getSelectedCount() == adapter.getItemCount();
    }

    private int getSelectedCount() {
        return adapter == null ? 0 : adapter.getSelectedCount();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            if (isInSelectMode()) {
                return;
            }
            scheduleRefresh();
        }
    }

    /**
     * Replaces the matching row in the adapter; the list itself is not reloaded.
     */
    public void replaceHistoryItem(@Nullable CallHistory item) {
        if (item == null || adapter == null) {
            return;
        }
        adapter.replaceItem(item);
    }

    /**
     * Runs only when scrolling is idle. It re-resolves the display name of each visible entry and
     * redraws that row alone, which is lighter than a full reload.
     */
    private void refreshVisibleItems() {
        if (adapter == null) {
            return;
        }
        CallHistoryAdapter adapter = this.adapter;
        if (callHistoryBinding == null ||
                callHistoryBinding.recyclerViewCallHistory.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        Pair<Integer, Integer> range = getVisibleRange();
        if (range == null) {
            return;
        }
        int firstVisible = range.first;
        int lastVisible = range.second;
        if (firstVisible == -1 || lastVisible == -1) {
            return;
        }
        for (int i = firstVisible; i <= lastVisible; ++i) {
            CallHistory item = adapter.getItem(i);
            if (item == null) {
                continue;
            }
            item.updateZOOMDisplayName();
            adapter.notifyItemChanged(i);
        }
    }

    @Override
    public boolean handleNestedBackPress() {
        if (adapter == null) {
            return false;
        }
        boolean handled = false;
        if (inSelectMode) {
            inSelectMode = false;
            refreshSelectionState();
            hideSelectView();
            adapter.clearSelection();
            adapter.setSelectMode(false);
            adapter.notifyDataSetChanged();
            handled = true;
            if (callHistoryBinding != null) {
                callHistoryBinding.swipeRefreshLayout.setEnabled(true);
            }
            IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
            if (service != null) {
                service.imActivityExitSelectMode(getActivity());
            }
        }
        return handled;
    }

    /**
     * Closes the open context menu and drops the reference, so a second call does nothing.
     */
    private void dismissContextMenu() {
        if (contextMenuDialog != null) {
            contextMenuDialog.dismiss();
            contextMenuDialog = null;
        }
    }

    /**
     * Starts a meeting with the contact through the main service. Result 0 means success, and the
     * default 11 makes a missing service count as a failure. Result 18 shows the not-supported
     * dialog and any other non-zero code shows the start-failed dialog with that code.
     */
    private void callAbContact(int abCallType, @NonNull String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        int result = 11;
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            result = service.startConferenceInPSI(activity, phoneNumber, abCallType);
        }
        Logger2.info(TAG, "callABContact: abCallType=%d, ret=%d", abCallType, result);
        if (0 != result) {
            /// call contact failed!
            Logger2.error(TAG, "callABContact: call contact failed!");
            if (result == 18) {
                if (activity instanceof ZMActivity) {
                    new InviteNotSupportDialog().show(((ZMActivity) activity).getSupportFragmentManager(), InviteNotSupportDialog.class.getName());
                }
            } else if (activity instanceof ZMActivity) {
                StartHangoutFailedDialog.show(((ZMActivity) activity).getSupportFragmentManager(), StartHangoutFailedDialog.class.getName(), result);
            }
        }
    }

    /**
     * Invites the contact into the active meeting. It stops quietly when there is no service or no
     * active meeting info. Success returns to the meeting and finishes this activity; 18 shows
     * not-supported, and other failures show the invite-failed dialog.
     */
    private void inviteContact(@NonNull String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        String[] phoneNumbers = {phoneNumber};

        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service == null) {
            return;
        }
        Object obj = service.getActiveMeetingItem();
        if (!(obj instanceof MeetingInfoProtos.MeetingInfoProto)) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto mtgInfo = (MeetingInfoProtos.MeetingInfoProto) obj;
        int result = service.inviteBuddiesToConf(phoneNumbers, null, mtgInfo.getId(), mtgInfo.getMeetingNumber(), activity.getString(AppResources.string.zm_msg_invitation_message_template));
        Logger2.info(TAG, "inviteABContact: ret=%d", result);
        if (0 == result) {
            backToMeetingAndFinish(activity);
        } else {
            if (result == 18) {
                if (activity instanceof ZMActivity) {
                    new InviteNotSupportDialog().show(((ZMActivity) activity).getSupportFragmentManager(), InviteNotSupportDialog.class.getName());
                }
            } else {
                showInviteFailedDialog();
            }
        }
    }

    private void backToMeetingAndFinish(@NonNull Activity activity) {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            service.backToMeeting();
        }
        activity.finish();
    }

    private void showInviteFailedDialog() {
        Activity activity = getActivity();
        if (activity instanceof ZMActivity) {
            new InviteFailedDialog().show(((ZMActivity) activity).getSupportFragmentManager(), InviteFailedDialog.class.getName());
        }
    }

    /**
     * Invite is attempted only when the conference status is 1 or 2.
     */
    private void inviteIfAllowed(@NonNull String jid) {

        int callMode = AppHelper.getConfStatus();
        if (callMode != 1 && callMode != 2) {
            return;
        }
        inviteContact(jid);
    }

    /**
     * Starts a type-0 meeting only when the conference status is 0.
     */
    private void callContactType0(@NonNull String jid) {
        if (AppHelper.getConfStatus() == 0) {
            callAbContact(0, jid);
        }
    }

    /**
     * Same as callContactType0, but with meeting type 1.
     */
    private void callContactType1(@NonNull String jid) {
        if (AppHelper.getConfStatus() == 0) {
            callAbContact(1, jid);
        }
    }

    /**
     * Applies the same call-block check as the context menu, then a network check, before
     * delegating to the parent.
     */
    private void dialIfAllowed(@Nullable String phoneNumber, String displayName) {
        if (!PhoneNumberFormatter.isCallDisabled() && !CmmSIPCallManager.getInstance().isSipCallBlocked()) {
            if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(getContext())) {
                return;
            }
            dialWithPermissionCheck(phoneNumber, displayName);
        }
    }

    public void scrollToTop() {
        if (callHistoryBinding != null) {
            callHistoryBinding.recyclerViewCallHistory.smoothScrollToPosition(0);
        }
    }

    /**
     * Shows the more button only with rows present, no messenger stream conflict and the call log
     * enabled, matching the condition for the Edit entry.
     */
    private void updateMoreButtonVisibility() {
        if (callHistoryBinding == null) {
            return;
        }
        boolean showMore = hasItems()
                && !CmmSIPCallManager.getInstance().isMessengerStreamConflict()
                & CmmPSIServiceHelper.getInstance().isCallLogEnabled();
        callHistoryBinding.btnMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    /**
     * In select mode, hides the more button and its notifier and shows Exit. Otherwise it shows
     * more and then recomputes it, so it may be hidden again.
     */
    public void updateSelectModeViews() {
        if (callHistoryBinding == null) {
            return;
        }
        if (isInSelectMode()) {
            callHistoryBinding.btnMore.setVisibility(View.GONE);
            callHistoryBinding.btnExitMode.setVisibility(View.VISIBLE);
            callHistoryBinding.ivMoreNotifier.setVisibility(View.GONE);
        } else {
            callHistoryBinding.btnMore.setVisibility(View.VISIBLE);
            callHistoryBinding.btnExitMode.setVisibility(View.GONE);
            updateMoreButtonVisibility();
        }
    }

    /**
     * Redraws are skipped while the page is not visible to the user or not attached.
     */
    private void refreshSelectionState() {
        if (!getUserVisibleHint() || !isAdded()) {
            return;
        }
        updateSelectModeViews();
        updateEmptyState();
    }

    /**
     * Tags stored on overflow menu entries; only EDIT is acted on.
     */
    public enum MoreMenuAction {
        NONE,
        EDIT
    }

    /**
     * Adds the select bar as an application panel at the bottom-left of the activity window. With
     * not-focusable and not-touch-modal flags, touches outside it reach the window below. Height
     * is the navigation bar dimension. Tablets size it to the content bounds less 2 dp and offset
     * it to their left edge; phones use full width.
     */
    private void showSelectView() {
        if (getActivity() == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            selectAllBinding = ZmSipSelectAllBinding
                    .inflate(LayoutInflater.from(zmActivity));
            selectAllBinding.selectAll.setOnClickListener(this);
            selectAllBinding.delete.setOnClickListener(this);
            selectAllBinding.clearAll.setOnClickListener(this);
            selectAllBinding.recover.setVisibility(View.GONE);

            WindowManager wm = getActivity().getWindowManager();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.format = PixelFormat.RGBA_8888;
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (ZmDeviceUtils.isTabletNew(zmActivity)) {

                DisplayUtils.Bounds bounds = TabletLayoutHelper.getContentBounds(
                    zmActivity, DisplayUtils.getDisplayWidth(zmActivity));
                params.width = bounds.getWidth() - DisplayUtils.dip2px(2.0f);
                params.x = bounds.getLeft();
            } else {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            params.height = getResources().getDimensionPixelSize(AppResources.dimen.zm_prism_navigation_bar_height);
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            wm.addView(selectAllBinding.getRoot(), params);
            // Sends an initial event so the new bar's buttons get their first visibility.
            SelectModeEvent event = new SelectModeEvent();
            event.setState(0);
            onSelectModeEvent(event);
        } else {
            ErrorReporter.report(new ClassCastException("PhoneCallHistoryFragment-> showInSelectView: " + getActivity()));
        }
    }
}
