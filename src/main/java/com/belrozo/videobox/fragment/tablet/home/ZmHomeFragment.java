/*
 * Shows the home screen: a meeting toolbar and an upcoming-meeting list placed in one
 * ConstraintLayout, whose constraints are rewritten whenever the orientation changes. onCreateView
 * finds the three views and reads the current orientation. It then registers an activity-scoped
 * HomeLifecycleObserver and a meeting listener and lays out the views; onDestroyView undoes those
 * registrations. Meeting events and schedule-success tab actions are not handled inline but posted
 * as EventTasks through the fragment's event task manager. Their run callbacks receive the
 * fragment as the target and open a timeout dialog, calendar event details or the meeting info
 * dialog.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmTabletMeetingToolbar;

import us.zoom.business.tab.ZMTabAction;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.HomeLifecycleObserver;
import us.zoom.proguard.IMSessionParams;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZmConfStatusManager;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Home fragment in tablet mode, including the meeting toolbar and the upcoming meeting list.
 */
public class ZmHomeFragment extends ZMLazyLoadDialogFragment implements PTUI.IPTMeetingListener, FileViewerReopenListener {

    private static final String TAG = "ZmHomeFragment";

    /**
     * All three views are set in onCreateView from the inflated layout and can stay null if an id
     * is missing, so every use checks for null first.
     */
    @Nullable
    private ZmHomeUpcomingMeetingView upcomingMeetingView;
    @Nullable
    private ZmTabletMeetingToolbar meetingToolbar;
    @Nullable
    private ConstraintLayout constraintLayout;
    /**
     * Last known orientation, seeded from the display in onCreateView and updated in
     * onConfigurationChanged; its only use is as the argument to updateMeetingLayout.
     */
    private boolean isLandscape = false;
    /**
     * Obtained through ViewModelProvider on the activity, so it is scoped to the activity rather
     * than this fragment; onDestroyView releases it, unregisters it and sets it to null.
     */
    @Nullable
    private HomeLifecycleObserver lifecycleObserver;

    /**
     * The toolbar always refreshes. The upcoming list refreshes only while it is VISIBLE, so on a
     * tablet in portrait, where it is GONE, its refresh is skipped.
     */
    private void refreshViews() {
        if (meetingToolbar != null) {
            meetingToolbar.refresh();
        }
        if (upcomingMeetingView != null && upcomingMeetingView.getVisibility() == View.VISIBLE) {
            upcomingMeetingView.refresh();
        }
    }

    /**
     * Empty, so the lazy-load hook does nothing here; the views are refreshed by
     * updateMeetingLayout instead.
     */
    @Override
    public void lazyLoadData() {

    }

    /**
     * Does nothing while detached or when there is no fragment manager of type 2; otherwise it
     * closes the dialog tagged join_onzoom_waiting_dialog and shows the timeout message
     * synchronously with showNow.
     */
    private void showTransferTimeoutDialog() {
        Logger2.log(TAG, "transferTimeOut==");
        if (isAdded()) {
            final FragmentManager fragmentManagerByType = getFragmentManagerByType(2);
            if (fragmentManagerByType == null) {
                return;
            }
            DialogUtils.dismissDialog(fragmentManagerByType, "join_onzoom_waiting_dialog");
            SimpleMessageDialog.newInstance(
                    VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_transfer_meeting_timeout_msg_273688),
                    VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_transfer_meeting_timeout_title_273688)).showNow(fragmentManagerByType, SimpleMessageDialog.class.getName());
        }
    }

    /**
     * Static entry used by posted EventTasks, which get the fragment only as an EventTarget and
     * must cast it before calling here.
     */
    public static void handleTransferTimeout(@NonNull ZmHomeFragment fragment) {
        fragment.showTransferTimeoutDialog();
    }

    // In landscape the upcoming list sits beside the toolbar; otherwise the toolbar takes the full width,
    // and on a phone the upcoming list (the way to the meeting list) sits below it.
    private void updateMeetingLayout(boolean in) {
        // Both views must exist; the ConstraintSet is cloned from the live layout, so constraints
        // not touched below keep their current values.
        if (upcomingMeetingView != null && constraintLayout != null) {
            // Example: a phone in portrait gives in=false and below=true, so the list stays
            // VISIBLE under the toolbar; a tablet in portrait gives below=false, so the list is
            // GONE and keeps its old constraints.
            boolean below = !in && ZmDeviceUtils.isPhone(getContext());
            upcomingMeetingView.setVisibility(in || below ? View.VISIBLE : View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            if (in) {
                // Landscape split: the toolbar ends at the middle guideline at half the width, and
                // the list starts after the guideline, pinned to the parent top.
                constraintSet.connect(AppResources.ViewIds.meetingTools, ConstraintSet.END, AppResources.ViewIds.guidlineMiddle, ConstraintSet.START);
                constraintSet.constrainPercentWidth(AppResources.ViewIds.meetingTools, 0.5f);
                constraintSet.connect(AppResources.ViewIds.upCommingMeetings, ConstraintSet.START, AppResources.ViewIds.guidlineMiddle, ConstraintSet.END);
                constraintSet.connect(AppResources.ViewIds.upCommingMeetings, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            } else {
                // The toolbar reaches the layout end with a 20 px margin at full width; the list
                // is only re-anchored when it is shown below the toolbar.
                constraintSet.connect(AppResources.ViewIds.meetingTools, ConstraintSet.END, AppResources.ViewIds.constraintLayout, ConstraintSet.END, 20);
                constraintSet.constrainPercentWidth(AppResources.ViewIds.meetingTools, 1f);
                if (below) {
                    constraintSet.connect(AppResources.ViewIds.upCommingMeetings, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    constraintSet.connect(AppResources.ViewIds.upCommingMeetings, ConstraintSet.TOP, AppResources.ViewIds.meetingTools, ConstraintSet.BOTTOM);
                }
            }
            constraintSet.applyTo(constraintLayout);
            // Runs after the new visibility and constraints are in place, so a list that is GONE
            // is skipped and a list shown again is refreshed.
            refreshViews();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, is treated as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        updateMeetingLayout(isLandscape);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the fragment part of the activity's view hierarchy instead of opening its own
        // dialog window.
        setShowsDialog(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = ZmConfStatusManager.Companion.getInstance().inflate(inflater, container, AppResources.layout.zm_fragment_home);
        constraintLayout = view.findViewById(AppResources.ViewIds.constraintLayout);
        meetingToolbar = view.findViewById(AppResources.ViewIds.meetingTools);
        upcomingMeetingView = view.findViewById(AppResources.ViewIds.upCommingMeetings);
        Context context = getContext();
        if (context != null) {
            // Without a context the field keeps its previous value, which is false on first
            // creation.
            isLandscape = DisplayUtils.isLandscape(context);
        }
        FragmentActivity tmpActivity = getActivity();
        if (tmpActivity != null) {
            lifecycleObserver = new ViewModelProvider(tmpActivity).get(HomeLifecycleObserver.class);
            tmpActivity.getLifecycle().addObserver(lifecycleObserver);
        }
        // Registered on every view creation and removed in onDestroyView, so the two must stay
        // paired or callbacks would be delivered twice.
        PTUI.getInstance().addPTMeetingListener(this);
        if (upcomingMeetingView != null) {
            upcomingMeetingView.setParentFragment(this);
        }
        // Runs after the views are bound and the list has its parent fragment, since it ends in
        // refreshViews.
        updateMeetingLayout(isLandscape);
        if (meetingToolbar != null) {
            meetingToolbar.setHomeFragment(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onCreateView: the listener, the observer and the toolbar back-reference
        // are cleared before the superclass drops the view.
        PTUI.getInstance().removePTMeetingListener(this);
        ComponentActivity tmpActivity = getActivity();
        if (tmpActivity != null && lifecycleObserver != null) {
            lifecycleObserver.release(tmpActivity);
            tmpActivity.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (meetingToolbar != null) {
            meetingToolbar.setHomeFragment(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onPTMeetingEvent(int event, long meetingNumber) {
        // Events 38 and 53 each post a named EventTask that, once run against this fragment, shows
        // the transfer timeout dialog; other codes are ignored, and events that arrive while
        // detached are dropped.
        if (event == 38) {
            if (!isAdded()) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().postTask(new EventTask("sinkTrandferMeeting") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmHomeFragment) {
                        handleTransferTimeout((ZmHomeFragment) target);
                    }
                }
            });
        } else if (event == 53) {
            if (!isAdded()) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().postTask(new EventTask("sinkAvSettings") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmHomeFragment) {
                        handleTransferTimeout((ZmHomeFragment) target);
                    }
                }
            });
        }
    }

    /**
     * Ignored while detached. The posted task opens calendar event details when
     * CalendarSupport.shouldGoEventDetails() is true, and otherwise the meeting info dialog in
     * editing mode on the parent fragment manager.
     */
    public void onScheduleSuccess(@NonNull final ScheduledMeetingItem item) {
        if (!isAdded()) {
            return;
        }
        getNonNullEventTaskManagerOrThrowException().postTask(new EventTask("onScheduleSuccess") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmHomeFragment) {
                    final ZmHomeFragment zmHomeFragment = (ZmHomeFragment) target;
                    if (CalendarSupport.shouldGoEventDetails()) {
                        Logger2.log(TAG, ",goEventDetails YES");
                        CalendarFeatureUtil.openEventDetails(zmHomeFragment.getContext(), item);
                        return;
                    }
                    ZmMeetingInfoDialogFragment.showMeetingInfo(zmHomeFragment.getParentFragmentManager(), item, true);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 2;
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction tabAction, @Nullable IMSessionParams params) {
        // Tab actions are dropped when there is no view. Only TAB_ACTION_ON_SCHEDULE_SUCCESS with
        // a ScheduledMeetingItem is acted on, and the result is false in every case.
        if (getView() == null) {
            return false;
        }
        if (tabAction == ZMTabAction.TAB_ACTION_ON_SCHEDULE_SUCCESS && params instanceof ScheduledMeetingItem) {
            onScheduleSuccess((ScheduledMeetingItem) params);
        }
        return false;
    }
}
