/*
 * Shows a bottom sheet with a simulive session's countdown and, depending on whether the session
 * is not started or started and whether it uses a green room, reveals the start button, the
 * enter-webinar link, the tip panel and either the content texts or the standard text.
 * onViewCreated binds the views, paints the first state and starts a one-second handler loop that
 * refreshes the countdown text. onResume registers conference and user observers through the
 * registry, and onPause removes them. Those events funnel into updateViews or dismiss. updateViews
 * dismisses the sheet once the session is in neither state, and countdown events also restart the
 * tick loop.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import us.zoom.proguard.ConfContext2;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.dialog.ZmSimuliveStartReminderDialog;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmSimuliveBottomSheet extends ZMBaseBottomSheetFragment implements
                                                            View.OnClickListener {

    /**
     * Tag under which show adds the sheet and dismiss looks it up; both must use the same value or
     * dismiss finds nothing.
     */
    private static final String TAG = "ZmBaseInMeetingInfoBottomSheet";
    /**
     * Compared with BOConfigHelper.getSimuliveCountdown in its own unit: at 120 or 45 the yellow
     * colour and tip or enter-webinar visibility are applied, at 121 they are skipped.
     */
    private static final int MAX_COUNTDOWN_SECONDS = 120;

    /**
     * Keeps the observers added in onResume so onPause can drop them all in one call.
     */
    @NonNull
    private ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    @Nullable
    private TextView startView;

    @Nullable
    private View tipLayout;

    @Nullable
    private TextView timeView;

    @Nullable
    private TextView standardSimuliveView;

    @Nullable
    private TextView contentTitleView;

    @Nullable
    private TextView contentView;

    @Nullable
    private TextView enterWebinarView;


    protected static final String KEY_COUNTDOWN_TIME = "isCountdownTime";

    /**
     * Returns whatever the base dismiss reports for the fragment found under TAG.
     */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        // When the base check refuses (for example a sheet under TAG already exists), nothing is
        // added; otherwise showNow commits at once, so the sheet is attached before this returns.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZmSimuliveBottomSheet fragment = new ZmSimuliveBottomSheet();
        fragment.showNow(fragmentManager, TAG);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Every view field is nullable and each later use checks it, so a layout without one of
        // these ids only skips that view.
        startView = (TextView) v.findViewById(R.id.txtSimuliveStart);
        timeView = (TextView) v.findViewById(R.id.txtSimuliveTime);
        tipLayout = (View) v.findViewById(R.id.llSimuliveTip);
        standardSimuliveView = (TextView) v.findViewById(R.id.txtStardardSimulive);
        contentTitleView = (TextView) v.findViewById(R.id.txtSimuliveContentTitle);
        contentView = (TextView) v.findViewById(R.id.txtSimuliveContent);
        enterWebinarView = (TextView) v.findViewById(R.id.txtSimuliveEnterWebinar);
        if (enterWebinarView != null) {
            enterWebinarView.setOnClickListener(this);
        }
        if (startView != null) {
            startView.setOnClickListener(this);
        }
        // The first layout pass and text refresh run before the first tick is posted, so the time
        // is not blank for the first second; updateViews may already dismiss here if the session
        // is in neither state.
        updateViews();
        updateTimeText();
        // The handler exists only from here on; tickRunnable first runs one second later and
        // onDestroyView removes it.
        handler = new Handler();
        handler.postDelayed(tickRunnable, 1000);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_new_simulive_bottom_sheet, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observers are keyed by conference command id.
        SparseArray<Observer> confSignalEvents = new SparseArray<>();
        // The delivered value is not used for display: onCountdownTick calls updateViews, which
        // rereads the countdown from BOConfigHelper.
        confSignalEvents.put(315,
                new Observer<Long>() {
                    @Override
                    public void onChanged(Long countDownTime) {
                        onCountdownTick(countDownTime);
                    }
                });
        // Only a false value closes the sheet; true leaves it as it is.
        confSignalEvents.put(314,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean inMeeting) {
                        if (!inMeeting.booleanValue()) {
                            ZmSimuliveBottomSheet.this.dismiss();
                        }
                    }
                });
        // Observers are bound to this fragment's lifecycle owner and, because onPause removes
        // them, a fresh set is registered on every resume without piling up duplicates.
        observerHelper.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), confSignalEvents);

        SparseArray<Observer> userStatusSignalEvents = new SparseArray<>();
        // Each user entry reports a null event to ErrorReporter and ignores it; a non-null event
        // refreshes the layout through updateViews.
        userStatusSignalEvents.put(54,
                new Observer<ConfCmdEvent>() {
                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter
                                    .reportNull("USER_STATUS_CHANGED");
                            return;
                        }
                        onParticipantJoined();
                    }
                });
        // Unlike the other two user entries, this one closes the sheet instead of refreshing it.
        userStatusSignalEvents.put(55,
                new Observer<ConfCmdEvent>() {
                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter
                                    .reportNull("USER_STATUS_CHANGED");
                            return;
                        }
                        onParticipantLeft();
                    }
                });
        userStatusSignalEvents.put(1,
                new Observer<ConfCmdEvent>() {
                    @Override
                    public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                        if (confCmdEvent == null) {
                            ErrorReporter
                                    .reportNull("USER_STATUS_CHANGED");
                            return;
                        }
                        onUserRoleChanged();
                    }
                });
        observerHelper.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), userStatusSignalEvents);

    }

    @Override
    public void onPause() {
        // Removing before the base pause stops events from reaching the sheet while it is paused;
        // onResume adds a new set.
        observerHelper.removeObservers();
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Stops the self-reposting tick so it no longer updates the time view once the view
        // hierarchy is torn down.
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        super.onDestroyView();
    }

    public void onParticipantLeft() {
        // Any event routed here closes the sheet; the event's content is not inspected.
        dismiss();
    }

    public void onParticipantJoined() {
        updateViews();
    }

    public void onUserRoleChanged() {
        updateViews();
    }

    @Override
    public void onClick(View v) {
        // Only when the host is a ZMActivity is the reminder dialog opened and the sheet closed;
        // with any other host the tap does nothing.
        if (v == startView) {
            if (getActivity() instanceof ZMActivity) {
                ZmSimuliveStartReminderDialog.show((ZMActivity) getActivity());
                dismiss();
            }
        } else if (v == enterWebinarView) {
            // Leaves the green room through GRMgr before closing the sheet.
            GRMgr.getInstance().leaveGR();
            dismiss();
        }
    }

    /**
     * Runs in two passes that only ever show views, apart from the content texts hidden when there
     * is no green room, so repeated calls never hide what an earlier call showed. Example: green
     * room, not started, outside the green room, countdown 90: the time turns yellow, the tip
     * shows, enter-webinar stays hidden because canEnterWebinar needs the user in the green room,
     * and the second pass shows start, content title and content.
     */
    private void updateViews() {
        long time = BOConfigHelper.getSimuliveCountdown();
        if (time <= MAX_COUNTDOWN_SECONDS) {
            if (BOConfigHelper.isSimuliveNotStarted()
                    || BOConfigHelper.isSimuliveStarted()) {
                if (getActivity() != null && timeView != null) {
                    timeView.setTextColor(ContextCompat.getColor(getActivity(),
                            R.color.zm_v1_yellow_B700));
                }
                if (BOConfigHelper.isSimuliveWithGreenRoom()) {
                    // Once started, the tip is shown only while the user is outside the green
                    // room.
                    if (tipLayout != null
                            && BOConfigHelper.isSimuliveStarted()) {
                        if (!GRMgr.getInstance().isInGR()) {
                            tipLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (BOConfigHelper.isSimuliveNotStarted()) {
                        if (tipLayout != null) {
                            tipLayout.setVisibility(View.VISIBLE);
                        }

                        // The link appears only if the user is in the green room and allowed to
                        // leave it through the entrance.
                        if (enterWebinarView != null
                                && canEnterWebinar()) {
                            enterWebinarView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // In neither state the sheet closes; the first pass did nothing in that case, since it
        // requires one of the two states.
        if (!BOConfigHelper.isSimuliveNotStarted() && !BOConfigHelper.isSimuliveStarted()) {
            dismiss();
        } else if (!BOConfigHelper.isSimuliveWithGreenRoom()) {
            // Without a green room the standard text replaces the content title and content.
            if (standardSimuliveView != null) {
                standardSimuliveView.setVisibility(View.VISIBLE);
            }
            if (contentTitleView != null) {
                contentTitleView.setVisibility(View.GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        } else {
            // Green room, not started: the content texts always show, and the start button is
            // added only for users outside the green room.
            if (BOConfigHelper.isSimuliveNotStarted()) {
                if (GRMgr.getInstance().isInGR()) {
                    if (contentTitleView != null) {
                        contentTitleView.setVisibility(View.VISIBLE);
                    }
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (startView != null) {
                        startView.setVisibility(View.VISIBLE);
                    }
                    if (contentTitleView != null) {
                        contentTitleView.setVisibility(View.VISIBLE);
                    }
                    if (contentView != null) {
                        contentView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Green room, already started: only the content texts are shown here.
                if (contentTitleView != null) {
                    contentTitleView.setVisibility(View.VISIBLE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Null until onViewCreated; tickRunnable uses it without a check, so it must only be posted
     * after the handler is created.
     */
    @Nullable
    private Handler handler;

    @NonNull
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            updateTimeText();
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000);
        }
    };

    /**
     * Refreshes the layout and restarts the one-second delay. If an event arrives 0.4 s after the
     * last tick, the pending tick is dropped and the next runs 1 s after the event, 1.4 s after
     * the previous one.
     */
    public void onCountdownTick(long leftSeconds) {
        updateViews();
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    /**
     * Returns false when the user list has no entry for the current user. Otherwise it returns
     * true only if the user is in the green room and GRMgr allows leaving through the entrance.
     */
    public boolean canEnterWebinar() {
        boolean inGR = GRMgr.getInstance().isInGR();
        boolean canEnterWebinar = false;
        if (ConfContext2.getInstance().getUserList().getMyself() != null) {
            canEnterWebinar = GRMgr.getInstance().canILeaveViaEntrance();
        }
        return inGR && canEnterWebinar;
    }

    /**
     * Formats the current countdown from BOConfigHelper and writes it only when the time view is
     * bound.
     */
    private void updateTimeText() {
        long time = BOConfigHelper.getSimuliveCountdown();
        String text = TimeFormatUtil.formatCountdown(time);

        if (timeView != null) {
            timeView.setText(text);
        }
    }
}
