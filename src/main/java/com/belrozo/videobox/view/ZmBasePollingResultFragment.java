/*
 * A dialog fragment that shows the results of the current polling document and lets a user who can
 * manage polls step it through its lifecycle: running, ended, sharing results and back.
 * onCreateView builds the view, maps the document's state into the page status, fills the result
 * list and then registers with PollingManager and the conference UI command bus. Manager callbacks
 * and UI commands are not handled in place; each is queued as a named task on the fragment's event
 * task manager, and the task re-reads PollingManager before updating views. A java.util.Timer
 * drives a one-second elapsed-time label through a Handler while a managed poll is running, and it
 * is stopped whenever the poll leaves that status or the fragment is destroyed.
 */
package com.belrozo.videobox.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ZmPollingActivity;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.prism.coachmark.ZMPrismCoachMark;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.PollingInfo;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.PollingEventListener;
import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.PollingResultItemBuilder;
import us.zoom.proguard.ClickDebouncer;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.PollingManager;
import us.zoom.proguard.PollingActionItem;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.PollingResultAdapter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.PollingActionListener;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public abstract class ZmBasePollingResultFragment extends ZMDialogFragment implements View.OnClickListener, PollingActionListener, PollingEventListener {
    private static final String TAG = "ZmBasePollingResultFragment";
    /**
     * Tick period of the elapsed timer; each tick adds exactly one second to elapsedSeconds, so
     * the two must stay in step for the label to show real time.
     */
    public static final int REFRESH_INTERVAL_MS = 1000;
    /**
     * Bundle key read in onCreateView; when true, closing the dialog finishes the hosting activity
     * instead of only dismissing the fragment.
     */
    protected static final String ARG_FINISH_ACTIVITY = "IS_FINISH_ACTIVITY";
    /**
     * Command types passed to InnerMsgRegistrar; the same set object is used for register and
     * unregister so both calls cover the same types.
     */
    private static final HashSet<ZmConfUICmdType> uiCmdTypes  = new HashSet<>();

    // Page status derived from the polling document state
    private static final int POLLING_STATUS_RUNNING = -1;
    private static final int POLLING_STATUS_ENDED = -2;
    private static final int POLLING_STATUS_SHARE_RESULT = -3;

    /**
     * Document states as reported by PollingInfo.getPollingState and onPollingStatusChanged; they
     * are kept apart from the negative page-status values so the two kinds of integer are never
     * mixed up.
     */
    private static final int POLLING_STATE_STARTED = 1;
    private static final int POLLING_STATE_ENDED = 2;
    private static final int POLLING_STATE_SHARE_RESULT = 3;

    /**
     * Value of PollingInfo.getPollingType that switches headers, banners, button labels and the
     * correct-answer group to their quiz variants.
     */
    private static final int POLLING_TYPE_QUIZ = 3;

    /**
     * Action types carried by the items built in buildActionItems and matched again in
     * onActionItemClick; both places must use the same values.
     */
    private static final int POLLING_ACTION_RE_LAUNCH = 1;
    private static final int POLLING_ACTION_DOWNLOAD_RESULTS = 2;
    private static final int POLLING_ACTION_VIEW_RESULTS = 3;

    /**
     * Seconds shown by the elapsed label; seeded from PollingManager in startElapsedTimer and
     * incremented once per tick on the handler's thread.
     */
    private long elapsedSeconds = 0L;
    /**
     * Current page status, one of the negative POLLING_STATUS constants; set in onCreateView,
     * changed locally by advancePollingState and overwritten by applyPollingStatus when the
     * manager reports a state.
     */
    private int pollingStatus;
    /**
     * When true, the close button and the back key finish the activity; no shown code sets it back
     * to false once set.
     */
    private boolean isEnded = false;
    /**
     * Copied from ARG_FINISH_ACTIVITY in onCreateView.
     */
    private boolean finishActivityOnClose = false;

    @Nullable
    private TextView titleText;
    @Nullable
    private TextView bannerText;
    @Nullable
    private ConstraintLayout topStateLayout;
    @Nullable
    protected RecyclerView pollRecyclerView;
    @Nullable
    private CheckBox actionChecker;
    @Nullable
    private ImageView launchMoreIcon;
    @Nullable
    private Button endButton;
    @Nullable
    private TextView stateText;
    @Nullable
    private TextView headerTitleText;
    @Nullable
    private Group shareResultGroup;
    @Nullable
    private TextView participatedPercentText;
    @Nullable
    private TextView questionCountText;
    @Nullable
    private Group questionCountGroup;
    @Nullable
    private ZMPrismTextView scheduleTipView;
    @Nullable
    private ZMPrismCoachMark coachMark;
    @Nullable
    private Group scheduledGroup;
    @Nullable
    private ImageView timeLabelIcon;
    /**
     * Created in onCreateView with an empty list and then fed whole new lists through setNewData
     * on every refresh.
     */
    @Nullable
    private PollingResultAdapter resultAdapter;

    /**
     * Created lazily by startElapsedTimer; the no-argument Handler binds to the Looper of the
     * thread that first starts the timer, and that is where elapsedTimeUpdater runs.
     */
    @Nullable
    private Handler handler;
    /**
     * Non-null only while the elapsed timer runs; startElapsedTimer and stopElapsedTimer both
     * cancel and clear it so at most one Timer thread exists at a time.
     */
    @Nullable
    private Timer refreshTimer;
    /**
     * Kept across view recreation; registerUiCmdListener reuses it by resetting its target instead
     * of building a new one.
     */
    @Nullable
    private PollingUiCmdListener uiCmdListener;
    @Nullable
    private Group correctAnswerGroup;

    /**
     * Subclasses supply the layout; it must contain every view id looked up in onCreateView,
     * otherwise the lookups return null and later updates are skipped.
     */
    @LayoutRes
    public abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated before the arguments are checked; if arguments are missing the
        // inflated view is discarded and the fragment shows no content.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }

        // Asks for the elapsed time early; the answer arrives later through
        // onGetPollingDocElapsedTime, which is what starts the timer with the right offset.
        PollingManager.getInstance().requestElapsedTime();
        finishActivityOnClose = arguments.getBoolean(ARG_FINISH_ACTIVITY, false);

        rootView.findViewById(AppResources.ViewIds.btnClose).setOnClickListener(this);
        rootView.findViewById(AppResources.ViewIds.endBtn).setOnClickListener(this);
        titleText = rootView.findViewById(AppResources.ViewIds.pollingTitle);
        participatedPercentText = rootView.findViewById(AppResources.ViewIds.participatedPercent);
        pollRecyclerView = rootView.findViewById(AppResources.ViewIds.pollRecyclerView);

        shareResultGroup = rootView.findViewById(AppResources.ViewIds.shareResultInfoGroup);
        questionCountGroup = rootView.findViewById(AppResources.ViewIds.pollQuestionCountGroup);
        scheduledGroup = rootView.findViewById(AppResources.ViewIds.pollScheduledGroup);
        bannerText = rootView.findViewById(AppResources.ViewIds.banner);
        topStateLayout = rootView.findViewById(AppResources.ViewIds.pollTopState_ll);
        endButton = rootView.findViewById(AppResources.ViewIds.endBtn);
        timeLabelIcon = rootView.findViewById(AppResources.ViewIds.timeLabel);
        stateText = rootView.findViewById(AppResources.ViewIds.pollStateText);
        scheduleTipView = rootView.findViewById(AppResources.ViewIds.scheduled);
        questionCountText = rootView.findViewById(AppResources.ViewIds.pollCountText);
        launchMoreIcon = rootView.findViewById(AppResources.ViewIds.launchMore);
        headerTitleText = rootView.findViewById(AppResources.ViewIds.txtTitle);
        correctAnswerGroup = rootView.findViewById(AppResources.ViewIds.showCorrectAnswerGroup);
        actionChecker = rootView.findViewById(AppResources.ViewIds.actionChecker);

        // The checkbox starts from the shared config value, and the same flag decides whether the
        // host list is built with correct answers marked.
        final boolean showCorrectAnswers = BOConfigHelper.isCorrectAnswerShown();
        actionChecker.setChecked(showCorrectAnswers);
        actionChecker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling sends one of two conference commands depending on the new checked
                // state; the list is not rebuilt here, only when updateActionChecker or a result
                // change runs.
                ConfContext2.getInstance().getCurrentConfInst().handleConfCmd(
                        actionChecker.isChecked() ? 225
                                : 228);
            }
        });

        Context context = getContext();
        // These views are needed below without further null checks, so a layout lacking any of
        // them yields no view and no listener registration.
        if (pollRecyclerView == null
                || context == null
                || launchMoreIcon == null
                || endButton == null
                || titleText == null) {
            return null;
        }
        if (scheduleTipView != null) {
            scheduleTipView.setOnClickListener(this);
        }

        launchMoreIcon.setOnClickListener(this);
        endButton.setOnClickListener(this);
        // Without a current document there is nothing to show; the manager listener and UI command
        // listener are then never registered, so onDestroyView has nothing of its own to undo.
        PollingInfo pollingDoc = PollingManager.getInstance().getCurrentPollingDoc();
        if (pollingDoc == null) {
            return null;
        }

        // Any state other than ended or share-result, including unknown values, is treated as
        // running; for example state 1 maps to POLLING_STATUS_RUNNING and state 3 to
        // POLLING_STATUS_SHARE_RESULT.
        int state = pollingDoc.getPollingState();
        String docName = pollingDoc.getPollingName();
        Logger2.info(TAG, "Polling <%s> state is %d", docName, state);
        // Map the document state onto the page status.
        if (state == POLLING_STATE_SHARE_RESULT) {
            pollingStatus = POLLING_STATUS_SHARE_RESULT;
        } else if (state == POLLING_STATE_ENDED) {
            pollingStatus = POLLING_STATUS_ENDED;
        } else {
            pollingStatus = POLLING_STATUS_RUNNING;
        }

        titleText.setText(StringUtils.safeString(docName));
        // With touch exploration on, item animations are turned off and stable ids are requested
        // so screen readers keep focus on the same row when the list is replaced.
        boolean withTalkback = AccessibilityUtils.isTouchExplorationEnabled(getContext());
        pollRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultAdapter = new PollingResultAdapter(Collections.EMPTY_LIST, withTalkback);
        if (withTalkback) {
            pollRecyclerView.setItemAnimator(null);
            resultAdapter.setHasStableIds(true);
        }
        pollRecyclerView.setAdapter(resultAdapter);

        // Hosts get result rows with the correct-answer flag; other users get the attendee rows.
        if (PollingManager.getInstance().canManagePolls()) {
            resultAdapter.setNewData(PollingResultItemBuilder.buildHostResultItemsWithAnswers(context, pollingDoc, showCorrectAnswers));
        } else {
            resultAdapter.setNewData(PollingResultItemBuilder.buildAttendeeResultItems(context, pollingDoc));
        }

        // Must run after pollingStatus is set, because for hosts it lays out the views according
        // to that status and may start the elapsed timer.
        updateBannerState(pollingDoc);

        // Registration comes last, after the adapter exists, so callbacks that refresh the list
        // always find it; both registrations are undone in onDestroyView.
        PollingManager.getInstance().addListener(this);

        registerUiCmdListener();

        return rootView;
    }

    /**
     * Chooses between the host layout and the attendee banner layout; every listed view is
     * required, so a layout missing any one of them leaves the initial layout untouched.
     */
    private void updateBannerState(@NonNull PollingInfo pollingDoc) {
        if (shareResultGroup == null
                || bannerText == null
                || topStateLayout == null
                || launchMoreIcon == null
                || questionCountGroup == null
                || timeLabelIcon == null
                || scheduledGroup == null
                || endButton == null) {
            return;
        }
        // Hosts get the full state bar from updateViewsForPolling; attendees only see a banner
        // with the state bar, end button and more menu hidden.
        if (PollingManager.getInstance().canManagePolls()) {
            updateViewsForPolling();
        } else {
            bannerText.setVisibility(View.VISIBLE);
            topStateLayout.setVisibility(View.GONE);
            endButton.setVisibility(View.GONE);
            launchMoreIcon.setVisibility(View.GONE);
            // An attendee cannot advance the poll, so closing the dialog from this screen finishes
            // the activity.
            isEnded = true;
        }

        // The banner text is set for both roles; for hosts updateViewsForPolling has already
        // hidden it.
        if (pollingDoc.getPollingType() == POLLING_TYPE_QUIZ) {
            bannerText.setText(AppResources.string.zm_msg_quiz_participants_view_result_banner_233656);
        } else {
            bannerText.setText(AppResources.string.zm_msg_polling_participants_view_result_banner_233656);
        }
    }

    /**
     * Invoked by an item from buildActionItems chosen in the more sheet; the sheet is dismissed
     * first so it does not stay open over the browser or waiting dialog.
     */
    @Override
    public void onActionItemClick(@NonNull PollingActionItem item) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ZmPollingActionMoreSheet.dismiss(activity.getSupportFragmentManager());
        }
        // Every action works on the current poll id, so an empty id ends the handling after the
        // sheet is closed.
        String pollingId = PollingManager.getInstance().getCurrentPollingId();
        if (StringUtils.isEmpty(pollingId)) {
            return;
        }

        // Relaunch is sent to the manager and a waiting dialog is shown; applyPollingStatus
        // dismisses it when the new state is reported.
        if (item.getActionType() == POLLING_ACTION_RE_LAUNCH) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_RELAUNCH);
            PollingManager.getInstance().relaunchPolling(pollingId);
            if (activity instanceof ZmPollingActivity) {
                ((ZmPollingActivity) activity).showWaitingDialog();
            }
        } else if (item.getActionType() == POLLING_ACTION_DOWNLOAD_RESULTS) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_DOWNLOAD_RESULT);
            // The link is fetched again rather than reused from when the sheet was built, and the
            // browser is opened only when both the link and the activity exist.
            String downloadUrl = PollingManager.getInstance().getReportDownloadLink();
            if (activity != null && !StringUtils.isEmpty(downloadUrl)) {
                Logger2.info(TAG, "getReportDownloadLink ", downloadUrl);
                AppSettingsOpener.openUrl(getActivity(), downloadUrl);
                return;
            }
            Logger2.info(TAG, "can edit poll because of empty url or activity is null");
        } else if (item.getActionType() == POLLING_ACTION_VIEW_RESULTS) {
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_VIEW_RESULT);
            String viewDetailUrl = PollingManager.getInstance().getViewDetailsUrl();
            if (activity != null && !StringUtils.isEmpty(viewDetailUrl)) {
                Logger2.info(TAG, "getViewDetailsURL ", viewDetailUrl);
                AppSettingsOpener.openUrl(getActivity(), viewDetailUrl);
                return;
            }
            Logger2.info(TAG, "can edit poll because of empty url or activity is null");
        }
    }

    /**
     * Routes clicks from the close button, end button, more icon and schedule icon; the checkbox
     * has its own listener and does not come here.
     */
    @Override
    public void onClick(@Nullable View v) {
        // ClickDebouncer drops repeated taps on the same view, so an action such as end or share
        // is not sent twice.
        if (v == null
                || ClickDebouncer.isFastClick(v)) {
            return;
        }

        // The end button is a single control whose meaning follows pollingStatus: end, share
        // results or stop sharing.
        if (v.getId() == AppResources.ViewIds.endBtn) {
            advancePollingState();
        } else if (v.getId() == AppResources.ViewIds.launchMore) {
            // The more sheet is built from the current document name and the action items
            // available right now.
            PollingInfo pollingDoc = PollingManager.getInstance().getCurrentPollingDoc();
            if (pollingDoc != null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ZmPollingActionMoreSheet.showSheet(activity.getSupportFragmentManager(),
                            pollingDoc.getPollingName(), buildActionItems());
                }
            }
        } else if (v.getId() == AppResources.ViewIds.scheduled) {
            showScheduleTip();
        } else {
            // Any other view reaching this listener, which in practice is the close button, is
            // treated as close and tracked as such.
            PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
            if (isEnded || finishActivityOnClose) {
                finishActivity();
            } else {
                dismiss();
            }
        }
    }

    /**
     * Moves the page status one step: running to ended, ended to share-result, share-result back
     * to ended. The local status changes at once so a second tap acts on the new status, and
     * applyPollingStatus later sets it from the state the manager reports.
     */
    private void advancePollingState() {
        switch (pollingStatus) {
            // Ending also stops the elapsed timer here, so the clock halts on the tap instead of
            // waiting for the status callback.
            case POLLING_STATUS_RUNNING:
                PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_END_POLL);
                PollingManager.getInstance().endPolling();
                stopElapsedTimer();
                pollingStatus = POLLING_STATUS_ENDED;
                break;

            case POLLING_STATUS_ENDED:
                PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_SHARE_RESULT);
                PollingManager.getInstance().shareResult();
                pollingStatus = POLLING_STATUS_SHARE_RESULT;
                break;
            // Stopping a share returns to ended, so the next tap shares again.
            case POLLING_STATUS_SHARE_RESULT:
                PollingManager.getInstance().stopShareResult();
                pollingStatus = POLLING_STATUS_ENDED;
                break;
            default:
                break;
        }

        // A waiting dialog covers the screen until applyPollingStatus dismisses it on the next
        // status callback.
        FragmentActivity activity = getActivity();
        if (activity instanceof ZmPollingActivity) {
            ((ZmPollingActivity) activity).showWaitingDialog();
        }
    }

    /**
     * Does nothing when the fragment is detached and getActivity returns null.
     */
    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Back is always consumed, so the dialog never closes itself on back; the activity is finished
     * only when isEnded or finishActivityOnClose is set, otherwise the dialog stays open.
     */
    public void setBackKeyListener(@NonNull Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger2.info(TAG, "onKey: ");
                    PollingManager.getInstance().trackEvent(ZmPollingEventType.POLLING_EVENT_CLOSE);
                    if (isEnded || finishActivityOnClose) {
                        finishActivity();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Re-runs the subclass layout so it matches the new orientation or size.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged: ");
        refreshViewsLayout();
    }

    /**
     * The new state is handled in a queued task rather than here; with no task manager available
     * the change is dropped.
     */
    @Override
    public void onPollingStatusChanged(@Nullable String pollingId, int state) {
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager == null) {
            return;
        }
        // applyPollingStatus reads the captured state when the task runs, not the state current at
        // that moment.
        taskManager.pushTask("handlePollingStatusChanged", new EventTask(){
            @Override
            public void run(@NonNull EventTarget target) {
                applyPollingStatus(state);
            }
        });
    }

    /**
     * Stopping here ends the Timer thread and removes pending posts, so no tick touches the
     * fragment after destruction.
     */
    @Override
    public void onDestroy() {
        stopElapsedTimer();

        super.onDestroy();
    }

    /**
     * Undoes the two registrations made at the end of onCreateView, so callbacks stop once the
     * views they update are gone.
     */
    @Override
    public void onDestroyView() {
        unregisterUiCmdListener();

        super.onDestroyView();
        PollingManager.getInstance().removeListener(this);
    }

    /**
     * Layout is refreshed on each start as well as on configuration change, so it is correct after
     * returning from the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshViewsLayout();
    }

    /**
     * Subclasses adjust the layout for the current configuration; called from onStart and
     * onConfigurationChanged.
     */
    public abstract void refreshViewsLayout();

    /**
     * Reply to the request made in onCreateView; the elapsed value itself is not used here,
     * because startElapsedTimer reads it from PollingManager.
     */
    @Override
    public void onGetPollingDocElapsedTime(@Nullable String pid, long elapsedTime) {
        Logger2.info(TAG, "onGetPollingDocElapsedTime() called with: pid = [" + pid + "], elapsedTime = [" + elapsedTime + "]");
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager == null) {
            return;
        }
        taskManager.pushTask("SINK_GET_POLLING_DOC_ELAPSEDTIME", new EventTask() {

            @Override
            public void run(@NonNull EventTarget target) {
                // Only a host with a running poll gets the clock; stopping before starting resets
                // elapsedSeconds from the fresh value and avoids two timers.
                if (PollingManager.getInstance().canManagePolls() && pollingStatus == POLLING_STATUS_RUNNING) {
                    stopElapsedTimer();
                    startElapsedTimer();
                }
            }

        });
    }

    /**
     * Result updates for any poll id arrive here; the id is passed on so refreshPollingResult
     * loads that document rather than the current one.
     */
    @Override
    public void onPollingResultChanged(@Nullable String resultId) {
        if (StringUtils.isEmpty(resultId)) {
            return;
        }
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager == null) {
            return;
        }
        taskManager.pushTask("handlePollingResultUpdate", new EventTask() {

            @Override
            public void run(@NonNull EventTarget target) {
                refreshPollingResult(resultId);
            }
        });
    }

    /**
     * No-op; submit results have no effect on this screen.
     */
    @Override
    public void onPollingSubmitResult(int action) {

    }

    /**
     * No-op; receipt of a document does not change this screen.
     */
    @Override
    public void onPollingDocReceived() {

    }

    /**
     * No-op; image downloads do not change this screen.
     */
    @Override
    public void onPollingImageDownloaded(@Nullable String resId, String pollingID, String imgID) {

    }

    /**
     * Resyncs the checkbox with the shared config and, for hosts, rebuilds the list with or
     * without correct answers; attendees only get the checkbox update.
     */
    public void updateActionChecker() {
        Context context = getContext();
        PollingInfo pollingDoc = PollingManager.getInstance().getCurrentPollingDoc();
        if (actionChecker == null
                || resultAdapter == null
                || context == null
                || pollingDoc == null) {
            return;
        }
        boolean showCorrectAnswers = BOConfigHelper.isCorrectAnswerShown();
        actionChecker.setChecked(showCorrectAnswers);

        if (PollingManager.getInstance().canManagePolls()) {
            resultAdapter.setNewData(PollingResultItemBuilder.buildHostResultItemsWithAnswers(context, pollingDoc, showCorrectAnswers));
        }
    }

    static {
        // Filled once when the class loads; the listener reacts to status and event commands and
        // accepts chat messages.
        uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
    }

    /**
     * Holds the fragment through the base class's reference mRef, so a command arriving after the
     * fragment is collected or detached is ignored and returns false.
     */
    public static class PollingUiCmdListener extends UICmdListenerBase<ZmBasePollingResultFragment> {

        /**
         * Generic commands are not handled here; only the typed callbacks below do work.
         */
        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> cmd) {
            return false;
        }

        public PollingUiCmdListener(@NonNull ZmBasePollingResultFragment target) {
            super(target);
        }

        @Override
        public boolean onUserStatusChanged(int confStatus, int cmd, long itemSrc, int action) {
            Logger2.info(TAG, "[onUserStatusChanged] cmd=%d userId=%d userAction=%d", cmd, itemSrc, action);
            // mRef can be null and get() can return null; either case, or a fragment not added,
            // means the command is not consumed.
            Reference listener = mRef;
            if (listener == null) {
                return false;
            }
            ZmBasePollingResultFragment f = (ZmBasePollingResultFragment) listener.get();
            if (f != null && f.isAdded()) {
                // Only the three listed command codes queue a permission check; other codes return
                // false so other listeners can still handle them.
                switch (cmd) {
                    case 1:
                    case 54:
                    case 55:
                        f.addUserStatusSink();
                        return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public boolean onUserEvents(int confStatus, boolean isDone, int event, @NonNull List<ChatMessageItem2> userEvents) {
            Logger2.info(TAG, "onUserEvents");
            Reference listener = mRef;
            if (listener == null) {
                return false;
            }

            ZmBasePollingResultFragment fragment = (ZmBasePollingResultFragment) listener.get();
            if (fragment != null && fragment.isAdded()) {
                // Only events 0 and 1 queue a participation refresh; any other event is left
                // unhandled.
                switch (event) {
                    case 0:
                    case 1:
                        fragment.addUserEventsSink();
                        return true;
                }
                return false;
            }
            return false;
        }

        /**
         * Chat messages are always reported as consumed without any work.
         */
        @Override
        public boolean onChatMessagesReceived(int confStatus, boolean isDone, @NonNull List<ChatMessageInfo> messages) {
            return true;
        }

    }

    /**
     * Queues a check that finishes the activity once polling permission is lost; the check runs
     * when the task runs, not when the command arrived.
     */
    private void addUserStatusSink() {
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager == null) {
            return;
        }
        taskManager.pushTask("SINK_ON_USER_STATUS_CHANGED", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                if (!BOConfigHelper.hasPollingPermission()) {
                    finishActivity();
                }
            }
        });
    }

    /**
     * Queues a participation update so the counts follow users joining or leaving; nothing happens
     * when no current document exists at run time.
     */
    private void addUserEventsSink() {
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager == null) {
            return;
        }
        taskManager.pushTask("SINK_ON_USER_EVENTS", new EventTask() {
            @Override
            public void run(@NonNull EventTarget target) {
                PollingInfo pollingDoc = PollingManager.getInstance().getCurrentPollingDoc();
                if (pollingDoc == null) {
                    return;
                }
                updateParticipation(pollingDoc);
            }
        });
    }

    /**
     * Restarts the elapsed clock: any existing Timer is cancelled first so two Timer threads never
     * post ticks into the same counter.
     */
    private void startElapsedTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (null == handler) {
            handler = new Handler();
        }

        refreshTimer = new Timer();
        // Milliseconds are truncated to whole seconds, for example 65500 ms gives 65.
        long milliElapsedTime = PollingManager.getInstance().getElapsedTimeMillis();
        if (milliElapsedTime == 0L) {
            elapsedSeconds = 0L;
        } else {
            elapsedSeconds =  milliElapsedTime / 1000L;
        }

        // The Timer thread only posts the updater; the views are changed on the handler's thread.
        // With delay 0 the first tick runs at once, so 65 seconds is shown as 01:06.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(elapsedTimeUpdater);
            }
        }, 0, REFRESH_INTERVAL_MS);
    }

    /**
     * Shared between posting and removeCallbacks; the same instance must be used in both, or
     * stopElapsedTimer cannot remove pending ticks.
     */
    @NonNull
    private Runnable elapsedTimeUpdater = new Runnable() {

        @Override
        public void run() {
            // The counter advances even when the label is missing, so the time stays right if the
            // view appears later.
            ++elapsedSeconds;
            if (stateText == null) {
                return;
            }
            // Minutes are the full count and hours are derived from them; for 3725 seconds this
            // gives minutes 62, seconds 5, hours 1, shown as 01:02:05, while 125 seconds shows
            // 02:05.
            long minutes = elapsedSeconds / 60L;
            long seconds = elapsedSeconds % 60L;
            long hours = minutes / 60L;
            if (hours > 0L) {
                stateText.setText(String.format("%02d:%02d:%02d", hours, minutes % 60L, seconds));
            } else {
                stateText.setText(String.format("%02d:%02d", minutes, seconds));
            }
        }
    };

    /**
     * Safe to call when nothing runs: both parts check for null, and it is called from several
     * status changes and onDestroy.
     */
    private void stopElapsedTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (handler != null) {
            // Removing pending posts matters because a tick already posted by the Timer thread
            // would otherwise still run once after the cancel.
            handler.removeCallbacks(elapsedTimeUpdater);
        }
    }

    /**
     * Unregisters with the same session type and command set used in registerUiCmdListener;
     * nothing is done if registration never happened.
     */
    private void unregisterUiCmdListener() {
        PollingUiCmdListener listener = uiCmdListener;
        if (listener != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog,
                    listener, uiCmdTypes);
        }
    }

    /**
     * Lays out the host view for the current pollingStatus and starts or stops the elapsed timer
     * to match; every listed view and the current document are required, or nothing changes.
     */
    private void updateViewsForPolling() {
        PollingInfo pollingDoc = PollingManager.getInstance().getCurrentPollingDoc();
        if (pollingDoc == null
                || topStateLayout == null
                || launchMoreIcon == null
                || questionCountGroup == null
                || timeLabelIcon == null
                || bannerText == null
                || questionCountText == null
                || headerTitleText == null
                || endButton == null
                || shareResultGroup == null
                || stateText == null
                || scheduledGroup == null
                || titleText == null) {
            return;
        }

        int pollingType = pollingDoc.getPollingType();
        String docName = pollingDoc.getPollingName();

        // Hosts see the state bar and result-sharing info instead of the attendee banner.
        bannerText.setVisibility(View.GONE);
        topStateLayout.setVisibility(View.VISIBLE);

        shareResultGroup.setVisibility(View.VISIBLE);
        endButton.setVisibility(View.VISIBLE);

        // The scheduled icon is only made visible here and never hidden by this method.
        if (pollingDoc.isShowScheduleTime()) {
            scheduledGroup.setVisibility(View.VISIBLE);
        }

        if (pollingType == POLLING_TYPE_QUIZ) {
            headerTitleText.setText(AppResources.string.zm_msg_polling_quiz_result_233656);
        } else {
            headerTitleText.setText(AppResources.string.zm_msg_polling_result_233656);
        }

        // The count is passed both to pick the plural form and as the format argument.
        questionCountText.setText(
                getResources().getQuantityString(
                        AppResources.plurals.zm_question_count_271813,
                        pollingDoc.getQuestionCount(),
                        pollingDoc.getQuestionCount()));
        titleText.setText(StringUtils.safeString(docName));

        updateParticipation(pollingDoc);

        // Each case sets the visible controls, the end button label and background, and whether
        // the timer runs; the end button text tells the next step advancePollingState will take.
        switch (pollingStatus) {
            // While sharing, the question count and more menu are hidden and the button offers to
            // stop sharing; the correct-answer toggle appears for quizzes only.
            case POLLING_STATUS_SHARE_RESULT:
                isEnded = true;
                timeLabelIcon.setVisibility(View.VISIBLE);

                questionCountGroup.setVisibility(View.GONE);
                launchMoreIcon.setVisibility(View.GONE);

                stateText.setText(AppResources.string.zm_msg_polling_host_share_result_status_banner_233656);
                endButton.setText(AppResources.string.zm_polling_btn_stop_share_271813);
                endButton.setBackgroundResource(AppResources.drawable.zm_end_poll_button_bg);
                if (correctAnswerGroup != null) {
                    if (pollingType == POLLING_TYPE_QUIZ) {
                        correctAnswerGroup.setVisibility(View.VISIBLE);
                    } else {
                        correctAnswerGroup.setVisibility(View.GONE);
                    }
                }
                break;
            // After the end the clock is stopped, the more menu with relaunch and links becomes
            // available and the button offers to share results.
            case POLLING_STATUS_ENDED:
                timeLabelIcon.setVisibility(View.GONE);

                questionCountGroup.setVisibility(View.VISIBLE);
                launchMoreIcon.setVisibility(View.VISIBLE);

                // Stopping here covers an end reported by the manager, not only one started by the
                // local button.
                stopElapsedTimer();

                if (pollingType == POLLING_TYPE_QUIZ) {
                    stateText.setText(AppResources.string.zm_polling_msg_quiz_end_271813);
                } else {
                    stateText.setText(AppResources.string.zm_polling_msg_poll_end_271813);
                }

                endButton.setText(AppResources.string.zm_polling_btn_share_result_271813);
                endButton.setBackgroundResource(AppResources.drawable.zm_v2_bg_large_primary_btn);
                if (correctAnswerGroup != null) {
                    correctAnswerGroup.setVisibility(View.GONE);
                }
                break;
            // The running case: the clock starts from the manager's elapsed time and the button
            // ends the poll or quiz.
            default:
                isEnded = true;
                timeLabelIcon.setVisibility(View.VISIBLE);

                questionCountGroup.setVisibility(View.VISIBLE);
                launchMoreIcon.setVisibility(View.GONE);

                // startElapsedTimer replaces any existing timer, so calling this method again
                // while running does not create a second one.
                startElapsedTimer();

                if (pollingDoc.getPollingType() == POLLING_TYPE_QUIZ) {
                    endButton.setText(AppResources.string.zm_polling_btn_end_quiz_271813);
                } else {
                    endButton.setText(AppResources.string.zm_polling_btn_end_poll_271813);
                }
                endButton.setBackgroundResource(AppResources.drawable.zm_end_poll_button_bg);
        }
    }

    /**
     * Applies a state reported by the manager: dismisses the waiting dialog shown by
     * advancePollingState or relaunch, maps the state onto pollingStatus and re-lays out the host
     * view. A state outside 1 to 3 leaves pollingStatus unchanged.
     */
    private void applyPollingStatus(int status) {
        // The dialog is dismissed for every reported state, so a tap always ends its wait when the
        // next status arrives.
        FragmentActivity activity = getActivity();
        if (activity instanceof ZmPollingActivity) {
            ((ZmPollingActivity) activity).dismissWaitingDialog();
        }
        if (status == POLLING_STATE_ENDED) {
            pollingStatus = POLLING_STATUS_ENDED;
        } else if (status == POLLING_STATE_SHARE_RESULT) {
            pollingStatus = POLLING_STATUS_SHARE_RESULT;

            // When results are shared and the user cannot manage polls, the list is rebuilt from
            // the current document.
            PollingInfo pollingDoc = PollingManager.getInstance().getCurrentPollingDoc();
            if (pollingDoc != null && !PollingManager.getInstance().canManagePolls()
                    && resultAdapter != null && activity != null) {
                if (PollingManager.getInstance().canManagePolls()) {
                    resultAdapter.setNewData(PollingResultItemBuilder.buildHostResultItems(activity, pollingDoc));
                } else {
                    resultAdapter.setNewData(PollingResultItemBuilder.buildAttendeeResultItems(activity, pollingDoc));
                }
            }
        } else if (status == POLLING_STATE_STARTED) {
            pollingStatus = POLLING_STATUS_RUNNING;
        }

        // Only hosts have the state bar; attendees keep the banner layout.
        if (PollingManager.getInstance().canManagePolls()) {
            updateViewsForPolling();
        }
    }

    /**
     * Relaunch is always offered; download and browser view are added only when the manager has a
     * non-empty link, so the sheet holds one to three items.
     */
    @NonNull
    private List<PollingActionItem> buildActionItems() {
        ArrayList<PollingActionItem> items = new ArrayList<>();
        items.add(new PollingActionItem(getResources().getString(
                AppResources.string.zm_msg_poll_action_re_launch_271813),
                POLLING_ACTION_RE_LAUNCH,
                this));

        // Links are read at build time; onActionItemClick reads them again before opening.
        String downloadUrl = PollingManager.getInstance().getReportDownloadLink();
        if (!StringUtils.isEmpty(downloadUrl)) {
            items.add(new PollingActionItem(getResources().getString(
                    AppResources.string.zm_msg_poll_action_download_results_271813),
                    POLLING_ACTION_DOWNLOAD_RESULTS,
                    this));
        }

        String viewDetailUrl = PollingManager.getInstance().getViewDetailsUrl();
        if (!StringUtils.isEmpty(viewDetailUrl)) {
            items.add(new PollingActionItem(getResources().getString(
                    AppResources.string.zm_msg_poll_action_view_results_form_browser_271813),
                    POLLING_ACTION_VIEW_RESULTS,
                    this));
        }

        return items;
    }

    /**
     * Writes the voted count, the participant count and a whole percentage into the participation
     * text.
     */
    private void updateParticipation(@NonNull PollingInfo pollingDoc) {
        if (participatedPercentText == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        int totalVotedUserCount = pollingDoc.getTotalVotedUserCount();
        int usersCount = PollingManager.getInstance().getParticipantCount();
        // maybe totalVotedUserCount >= usersCount
        int paticipantionCount = usersCount >= totalVotedUserCount ? usersCount : totalVotedUserCount;

        // Integer division rounds down: 3 of 8 gives 300 / 8 = 37, shown as 37%; with no
        // participants and no votes the denominator is 0 and the percentage stays 0.
        int percentage = 0;
        if (totalVotedUserCount >= 0
                && paticipantionCount > 0) {
            // Because the denominator is the larger of the two counts, the value never exceeds
            // 100; 7 votes with 5 participants uses 7 and gives 100%.
            percentage = totalVotedUserCount * 100 / paticipantionCount;
        }
        participatedPercentText.setText(context.getResources().getString(
                AppResources.string.zm_msg_polling_host_share_result_paticipans_banner_233656,
                totalVotedUserCount,
                paticipantionCount,
                String.format("%d%%", percentage)));
    }

    /**
     * Rebuilds the list and participation for the document with the given id, using the role check
     * and correct-answer flag as they are when the task runs.
     */
    private void refreshPollingResult(@NonNull String resultId) {
        if (StringUtils.isEmpty(resultId)) {
            return;
        }

        if (resultAdapter == null) {
            return;
        }

        // The document is looked up by the reported id rather than taken as the current one; an
        // unknown id leaves the list as it is.
        PollingInfo pollingDoc = PollingManager.getInstance().getPollingDoc(resultId);
        Context context = getContext();
        if (pollingDoc == null || context == null) {
            return;
        }

        if (PollingManager.getInstance().canManagePolls()) {
            resultAdapter.setNewData(PollingResultItemBuilder.buildHostResultItemsWithAnswers(context, pollingDoc, BOConfigHelper.isCorrectAnswerShown()));
        } else {
            resultAdapter.setNewData(PollingResultItemBuilder.buildAttendeeResultItems(context, pollingDoc));
        }

        updateParticipation(pollingDoc);
    }

    /**
     * Reuses the existing listener by pointing it at this fragment, then registers it for the
     * dialog session with the shared command set.
     */
    private void registerUiCmdListener() {
        if (uiCmdListener == null) {
            uiCmdListener = new PollingUiCmdListener(this);
        } else {
            uiCmdListener.setTarget(this);
        }
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog,
                uiCmdListener, uiCmdTypes);
    }

    /**
     * Shows a coach mark on the scheduled icon listing the automatic launch and result-sharing
     * windows; nothing is shown unless the document has schedule times.
     */
    private void showScheduleTip() {
        PollingInfo pollingDoc = PollingManager.getInstance().getCurrentPollingDoc();
        if (scheduleTipView == null || pollingDoc == null ||
                !pollingDoc.isShowScheduleTime()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        // A zero time means that part of the schedule is not set.
        long startTime = pollingDoc.getAutoLaunchTime();
        long endTime = pollingDoc.getAutoEndTime();
        long shareStartTime = pollingDoc.getAutoShareTime();
        long stopShareTiem = pollingDoc.getAutoStopShareTime();
        StringBuffer content = new StringBuffer();
        // The launch window is written only when both its start and end are non-zero.
        if (startTime != 0 && endTime != 0) {
            content.append(getString(AppResources.string.zm_poll_scheduled_tip_msg_launch_1012743));
            content.append(TimeFormatUtil.formatDateTime(startTime));
            content.append("-");
            content.append(TimeFormatUtil.formatDateTime(endTime));
        }
        // The result window follows on a new line, again only when both of its times are non-zero.
        if (shareStartTime != 0 && stopShareTiem != 0) {
            content.append("\n");
            content.append(getString(AppResources.string.zm_poll_scheduled_tip_msg_result_1012743));
            content.append(TimeFormatUtil.formatDateTime(shareStartTime));
            content.append("-");
            content.append(TimeFormatUtil.formatDateTime(stopShareTiem));
        }

        // The coach mark is created once and then reused, with only its message replaced, so
        // repeated taps do not stack new marks.
        if(coachMark == null) {
            coachMark = ZMPrismCoachMark
                    .create(context, 1, 0)
                    .setBadgeVisible(false)
                    .setTitle(getResources().getString(AppResources.string.zm_poll_scheduled_tip_title_1012743))
                    .setMessage(content.toString());
        } else {
            coachMark.setMessage(content.toString());
        }
        coachMark.show(scheduleTipView);
    }
}
