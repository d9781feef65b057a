/*
 * Lists the user's meetings that have no fixed time, read from CalendarDataManager, in a recycler
 * view, and shows an empty state when there are none. onCreateView registers the meeting-manager
 * and status listeners, shows the cached list, then asks ZMPTIMeetingMgr to pull these meetings
 * from the calendar. Result callbacks for that pull, for merged calendar data and for deletes
 * re-read the list. Clicking an item opens its meeting info. An item action asks for meeting
 * permissions and keeps the item in pendingItem for the permission result. Listeners are added in
 * onCreateView and onAttach and removed in onDetach.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.MeetingListBaseAdapter;
import com.belrozo.videobox.view.newmeetinglist.ZmMeetingListPlusRecyclerAdapter;

import java.util.HashMap;
import java.util.List;

import us.zoom.prism.emptystate.ZMPrismEmptyStateView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.PTUIStatusListener;
import us.zoom.proguard.CalendarDataManager;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.MeetingPermissionHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public class MyNoFixedMeetingFragment extends ZMDialogFragment implements MeetingListBaseAdapter.OnItemViewClickListener,
        PTUI.IMeetingMgrListener, PTUIStatusListener {

    /**
     * Request code passed to MeetingPermissionHelper; permission results with any other code are
     * ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 3003;
    /**
     * Item from the latest onItemAction, used again when the permission result arrives.
     */
    private ScheduledMeetingItem pendingItem;
    private MeetingListBaseAdapter adapter;
    private ZMRecyclerView meetingListView;
    private ZMPrismEmptyStateView emptyStateView;
    @Nullable
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Opens the screen through SimpleActivity with an empty argument bundle.
     */
    public static void showAsActivity(@NonNull ZMActivity fromActivity) {
        Bundle args = new Bundle();
        SimpleActivity.show(fromActivity, MyNoFixedMeetingFragment.class.getName(),
                args, 0, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_my_nofixed_meetings, container, false);
        meetingListView = view.findViewById(R.id.meetingListRecyclerView);

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ZMTopBarActionListener() {
                @Override
                public void onBack() {
                    // Back always finishes the host activity rather than dismissing a dialog.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }

        Context context = getContext();
        // Whether touch exploration is on is passed to the adapter when it is created.
        boolean isTalkBackEnabled = AccessibilityUtils.isTouchExplorationEnabled(context);
        adapter = new ZmMeetingListPlusRecyclerAdapter(isTalkBackEnabled,
                getContext(), meetingListView);
        if (meetingListView != null) {
            meetingListView.setLayoutManager(new LinearLayoutManager(getContext()));
            meetingListView.setItemViewCacheSize(-1);
            meetingListView.setAdapter(adapter);
            // The click listener is attached only when the recycler view exists; onAttach sets it
            // again if the adapter already exists.
            adapter.setOnItemViewClickListener(this);
        }

        emptyStateView = view.findViewById(R.id.empty_container);

        // Listeners are registered before the pull, so the result callback that refreshes the list
        // reaches this fragment.
        registerListeners();
        // Shows whatever data is already cached before the pull finishes.
        refreshMeetingList();
        ZMPTIMeetingMgr.getInstance().pullNoFixTimeMeetingsFromCalendar();

        return view;
    }

    private void refreshMeetingList() {
        if (adapter == null) {
            return;
        }

        CalendarDataManager calendarDataManager = CalendarDataManager.getInstance();
        List<ScheduledMeetingItem> noFixTimeMeetings = calendarDataManager.getNoFixTimeMeetings();
        // A null or empty list switches to the empty state with its title and image; the adapter
        // still receives that list either way.
        if (noFixTimeMeetings != null && !noFixTimeMeetings.isEmpty()) {
            if (emptyStateView != null) {
                emptyStateView.setVisibility(View.GONE);
            }
            if (meetingListView != null) {
                meetingListView.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (emptyStateView != null) {
                emptyStateView.setVisibility(View.VISIBLE);
                emptyStateView.setTitle(getString(R.string.zm_msg_no_meetings_981625));
                emptyStateView.setImageResource(R.drawable.zm_ic_no_transfer);
            }
            if (meetingListView != null) {
                meetingListView.setVisibility(View.GONE);
            }
        }
        adapter.setItems(noFixTimeMeetings);
    }

    /**
     * Static bridge that lets the queued EventTask call the instance method on the fragment it is
     * given.
     */
    private static void handlePermissionResult(MyNoFixedMeetingFragment fragment, final int requestCode, final String[] permissions, final int[] grantResults) {
        fragment.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is queued as an EventTask rather than handled at once; it runs only on a
        // target that is a MyNoFixedMeetingFragment. If no task manager is available,
        // getNonNullEventTaskManagerOrThrowException throws.
        getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof MyNoFixedMeetingFragment) {
                    handlePermissionResult((MyNoFixedMeetingFragment) target, requestCode, permissions, grantResults);
                }
            }
        });
    }

    private void handlePermissionResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        // Acts only on this screen's request code with a non-null permissions array; for each
        // RECORD_AUDIO entry, it requests permission again for pendingItem, passing false where
        // onItemAction passes true. grantResults is not read.
        if (requestCode == PERMISSION_REQUEST_CODE && permissions != null) {
            for (String permission : permissions) {
                if ("android.permission.RECORD_AUDIO".equals(permission)) {
                    MeetingPermissionHelper.requestPermission(this,
                            pendingItem, false, PERMISSION_REQUEST_CODE);
                }
            }
        }
    }

    @Override
    public void onItemClick(ScheduledMeetingItem item) {
        // Ignores null items, and does nothing when the calendar is not supported.
        if (item == null || !CalendarSupport.isCalendarSupported()) {
            return;
        }

        CalendarFeatureUtil.openMeetingInfo(getContext(), item);
    }

    @Override
    public void onItemAction(ScheduledMeetingItem item) {
        // Stores the item first so the permission result can find it.
        pendingItem = item;
        MeetingPermissionHelper.requestPermission(this,
                item, true, PERMISSION_REQUEST_CODE);
    }

    @Override
    public boolean canDeleteMeeting(long meetingNumber) {
        // Returns false for every meeting number.
        return false;
    }

    private void registerListeners() {
        PTUI.getInstance().addMeetingMgrListener(this);
        ZMPTIMeetingMgr.getInstance().addIPTUIStatusListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers the listeners again on reattach and restores the adapter's click listener if
        // the adapter already exists.
        registerListeners();
        if (adapter != null) {
            adapter.setOnItemViewClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's reference to this fragment as it is destroyed.
        if (adapter != null) {
            adapter.setOnItemViewClickListener(null);
        }
    }

    private void unregisterListeners() {
        PTUI.getInstance().removeMeetingMgrListener(this);
        ZMPTIMeetingMgr.getInstance().removeIPTUIStatusListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Mirrors registerListeners, so no callbacks arrive once the fragment is detached.
        unregisterListeners();
        if (adapter != null) {
            adapter.setOnItemViewClickListener(null);
        }
    }

    @Override
    public boolean onMeetingStateChanged(long meetingNumber, boolean meetingRunningState) {
        return false;
    }

    @Override
    public void onStartFailBeforeLaunch(int cause) {
    }

    @Override
    public void onCallStatusChanged(long status) {
        // Redraws the existing rows without re-reading the meeting list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteMeetingResult(int result) {
        refreshMeetingList();
    }

    @Override
    public void notifyInMeetingUserUpdated(@NonNull String meetingNo) {

    }

    @Override
    public void onGetMeetingDetailResult(String meetingId, int result) {

    }

    @Override
    public void onScheduleMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId) {

    }

    @Override
    public void onUpdateMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId) {

    }

    @Override
    public void onListMeetingResult(int result) {

    }

    @Override
    public void onPMIEvent(int event, int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId) {

    }

    @Override
    public void notifyRequestDataFailedFromCalendar(@NonNull String serialNumber, int requestType, @NonNull String meetingId) {

    }

    @Override
    public void notifyMergedCalendarDataUpdated(int result) {
    }

    @Override
    public void onRequestMeetingInfoFromCalendar(@NonNull String meetingId, int result, @Nullable MeetingInfoProtos.MeetingInfoProto meetingInfo) {

    }

    @Override
    public void onListCalendarEventsResult(int result) {
    }

    @Override
    public void notifyMeetingLifeCycleUpdated(int meetingUpdatedType, @NonNull String meetingIds) {

    }

    @Override
    public void onRequestNoFixTimeMeetingsResult(@NonNull String requestId, int result, @Nullable byte[] noFixMeetingsBytes) {
        // The returned bytes are not used; the list is re-read from CalendarDataManager instead.
        refreshMeetingList();
    }

    @Override
    public void onRequestMergedCalendarDataResult(@Nullable HashMap<String, HashMap<String, byte[]>> calendarEvents) {
        refreshMeetingList();
    }

    @Override
    public void notifyHistoryMeetingUpdated(@NonNull String requestId) {

    }
}
