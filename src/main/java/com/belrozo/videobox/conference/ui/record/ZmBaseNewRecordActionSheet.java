/*
 * Builds a recording action sheet and handles taps on it. The sheet fills a RecordActionAdapter
 * with record rows chosen from the local user's role, the meeting status and the record manager's
 * state, and maps taps on those rows to request, start, pause, resume or stop. initViews creates
 * the adapter and calls prepareContent. prepareContent clears the list and, only when the meeting
 * is connected and the user, status and audio object exist, calls setZmIncomingMenuItems, which
 * places each row by its action number through updateAction. refreshRecordItems reruns that
 * selection while the sheet is open, and shouldDismissOnItemClick reads the same action numbers
 * back.
 */
package com.belrozo.videobox.conference.ui.record;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.dialog.ConfirmStopRecordDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.StopRecordHelper;
import us.zoom.proguard.RecordStopNotifier;
import us.zoom.proguard.RecordHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SmartRecordRequestStatus;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.RecordActionAdapter;
import us.zoom.proguard.ConfFeatureUtils;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.proguard.RecordingEventTracker;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.RecordingManager;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R_2;

/**
 * Abstract. initViews assigns one RecordActionAdapter to both the inherited mMenuAdapter and this
 * class's adapter, so the rows added here are the ones the base sheet shows.
 */
public abstract class ZmBaseNewRecordActionSheet extends ZmBaseRecordClientActionSheet {

    @Nullable
    private List<LiveStreamChannelItem> liveStreamChannelItems;

    /**
     * Stays null until initViews runs with a non-null context. Every method that touches it checks
     * for null first, so calls before then do nothing.
     */
    @Nullable
    protected RecordActionAdapter<Object> adapter;

    /**
     * Returns whether the sheet should close after a tap. Every path returns true except actions
     * 50 and 51: 51 returns false directly, and 50 returns false from
     * launchVideoEffectsIfPermitted, which dismisses the sheet itself. With no activity or no
     * adapter, the method returns true and takes no action.
     */
    @Override
    public boolean shouldDismissOnItemClick(@NonNull Object item) {
        FragmentActivity activity = getActivity();
        if (activity != null && this.adapter != null) {
            if (item instanceof ZmIncomingMenuItem) {
                ZmIncomingMenuItem tmp = (ZmIncomingMenuItem) item;
                Logger2.log("more action sheet", "onClick: item : " + tmp.getAction());
                int action = tmp.getAction();
                // For example, tapping the row built with 161 reaches startRecordIfAllowed, which
                // checks the permission again before it starts.
                if (action == 50) {
                    return launchVideoEffectsIfPermitted();
                } else if (action == 51) {
                    return false;
                } else if (action == 138) {
                    requestSmartRecording(activity);
                } else if (action == 161) {
                    startRecordIfAllowed(activity);
                } else if (action == 1125) {
                    // 1125 is the single start, pause and resume row. startRecording picks which
                    // of these to do from the record manager's state at tap time, not from the
                    // row's label.
                    startRecording(activity);
                } else if (action == 104) {
                    // With a ZMActivity, the stop goes through the confirm dialog and the stop
                    // helper. Otherwise it calls the record manager's stopRecord(false) directly
                    // and then notifies stop listeners.
                    if (getActivity() instanceof ZMActivity) {
                        ConfirmStopRecordDialog.show((ZMActivity) getActivity());
                        StopRecordHelper.handleStopRecord((ZMActivity) getActivity());
                    } else {
                        ConfContext2.getInstance().getRecordMgr().stopRecord(false);
                        RecordStopNotifier.INSTANCE.notifyStopRecord();
                    }
                    // Runs for a stop tap on either path.
                    ZmEventTracker.trackEvent(333, 144, 27);
                }
            }

            return true;
        } else {
            return true;
        }
    }

    @Override
    public int getExtraHeight() {
        return 0;
    }

    /**
     * The request is sent only from a ZMActivity. From any other activity this method only logs.
     */
    private void requestSmartRecording(@NonNull Activity activity) {
        Logger2.log("Smart recording", "onClickRequestSmartRecording");
        if (activity instanceof ZMActivity) {
            RecordHelper.requestSmartRecording((ZMActivity) activity);
        }

    }

    /**
     * Reads the conference context at tap time, so a start permission that was turned off after
     * the sheet was built blocks the start. A null context does nothing.
     */
    private void startRecordIfAllowed(@NonNull Activity activity) {
        IDefaultConfContext confContext = ZmChatMultiInstHelper.getInstance().getConfInst().getConfContext();
        if (confContext != null) {
            if (confContext.isAllowParticipantStartCMR()) {
                startRecording(activity);
            }
        }
    }

    @Override
    public void prepareContent(@NonNull Context context) {

        // setData(null) empties the list first, so every early return below leaves the sheet with
        // no rows rather than rows from an earlier state.
        if (this.adapter != null) {
            this.adapter.setData(null);
            if (!ConfContext2.getInstance().getDefaultConfInst().isConfConnected()) {
                return;
            }

            CmmUser user = ConfContext2.getInstance().getUserList().getMyself();
            if (user == null) {
                return;
            }

            if (ConfContext2.getInstance().getDefaultConfContext() != null) {

                IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
                if (status == null) {
                    return;
                }

                if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() == null) {
                    return;
                }
                // datas is still empty when addAll runs. The visible rows come from the
                // updateAction calls inside setZmIncomingMenuItems.
                ArrayList<Object> datas = new ArrayList();
                setZmIncomingMenuItems(user, status);
                this.adapter.addAll(datas);
            }
        }
    }

    /**
     * Adds nothing while isInGR is true, or when the context, adapter, record manager or
     * conference context is missing. Otherwise it takes one of two branches: plain participants,
     * or hosts, co-hosts and BO moderators.
     */
    private void setZmIncomingMenuItems(@NonNull CmmUser user, @NonNull IDefaultConfStatus status) {
        Logger2.log("Smart Recording", "setRecordItem");
        Context context = getContext();
        if (context != null) {
            if (this.adapter != null) {
                if (!GRMgr.getInstance().isInGR()) {
                    boolean isHostCoHost = user.isHostCoHost();
                    boolean isBOModerator = user.isBOModerator();

                    int txtColor = context.getResources().getColor(R_2.color.zm_v2_txt_primary);
                    RecordMgr mgr = ConfContext2.getInstance().getRecordMgr();
                    if (mgr != null) {
                        IDefaultConfContext confContext = ZmChatMultiInstHelper.getInstance().getConfInst().getConfContext();
                        if (confContext != null) {

                            // Plain participants with a host present, or with participant cloud
                            // recording blocked, can get at most request row 138. With no host and
                            // no block, they can get start row 161 or the pause/resume and stop
                            // rows.
                            if (!isHostCoHost && !isBOModerator) {
                                if (status.hasHostinMeeting() || ConfFeatureUtils.isParticipantCmrBlocked()) {
                                    // The request row also needs a host in the meeting. For
                                    // example, when participant recording is blocked and no host
                                    // is present, this check fails and no row is added.
                                    if (status.hasHostinMeeting() && RecordingManager.INSTANCE.canRequestHostToRecord()) {
                                        int smartRecordingStatus = RecordingManager.INSTANCE.getRequestRecordUnavailableReason();
                                        // STATUS_HIDDEN leaves the row out. Any other status shows
                                        // the row, in primary text colour only for STATUS_ENABLED.
                                        if (smartRecordingStatus != SmartRecordRequestStatus.STATUS_HIDDEN) {
                                            // the request item is greyed out unless a request is possible right now
                                            int smartRequestColor;
                                            if (smartRecordingStatus == SmartRecordRequestStatus.STATUS_ENABLED) {
                                                smartRequestColor = txtColor;
                                            } else {
                                                smartRequestColor = context.getResources().getColor(R_2.color.zm_text_disable);
                                            }

                                            this.adapter.updateAction(138, new ZmIncomingMenuItem(context.getString(R_2.string.zm_menu_request_host_record_608902), 138, false, null, smartRequestColor));
                                        }
                                    }
                                } else {
                                    Logger2.log("Smart Recording", "no host");
                                    if (confContext.isAllowParticipantStartCMR()) {
                                        // The start row appears only when a start is possible and
                                        // nothing is recording. Otherwise a user who can control
                                        // recording gets pause/resume and stop, with the label
                                        // taken from isCMRPaused.
                                        if (mgr.canStartCMR() && !mgr.isRecordingInProgress()) {
                                            this.adapter.updateAction(161, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg__record_to_host_account_769647), 161, false, null, txtColor));
                                        } else if (mgr.canControlCMR()) {
                                            boolean isPaused = mgr.isCMRPaused();
                                            updatePauseResumeActions(isPaused, context);
                                        }
                                    }

                                }
                            } else {
                                // Although this branch admits BO moderators, the next check drops
                                // them and any view-only meeting, so those users get no record
                                // rows.
                                Logger2.log("Smart Recording", "host bo case");
                                boolean isViewOnly = FlagProvider.INSTANCE.isViewOnlyMeeting();
                                if (!isViewOnly && !user.isBOModerator()) {
                                    if (mgr.canStartCMR()) {
                                        boolean isRecording = mgr.isRecordingInProgress();
                                        boolean isPaused = mgr.isCMRPaused();
                                        if (!isRecording) {

                                            // The variant with the smart-recording description
                                            // needs both status flags. If either is off, the plain
                                            // start row is used.
                                            if (status.isSmartRecordingEnabled() && status.isSmartRecordingEntranceEnabled()) {
                                                this.adapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg_start_recording_378194), context.getString(R_2.string.zm_msg_smart_recording_desc_588772), 1125, true, R_2.drawable.zm_icon_toolbar_pop_start_record));
                                            } else {

                                                this.adapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg_start_recording_378194), 1125, true, R_2.drawable.zm_icon_toolbar_pop_start_record));
                                            }

                                        } else if (mgr.isMyRecordIndicatorAvailable()) {
                                            updatePauseResumeActions(isPaused, context);
                                        }

                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * On every branch, row 104 becomes stop. Row 1125 reads resume when isPaused is true and pause
     * otherwise.
     */
    private void updatePauseResumeActions(boolean isPaused, Context context) {
        if (this.adapter != null) {
            if (isPaused) {
                this.adapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg_resume_recording_378194), 1125, true, R_2.drawable.zm_icon_toolbar_pop_resume_record));
                this.adapter.updateAction(104, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg_stop_recording_378194), 104, true, R_2.drawable.zm_icon_toolbar_pop_stop_record));
            } else if (this.adapter.getActionPosition(1125) != -1) {
                this.adapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg_pause_recording_378194), 1125, true, R_2.drawable.zm_icon_toolbar_pop_pause_record));
                this.adapter.updateAction(104, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg_stop_recording_378194), 104, true, R_2.drawable.zm_icon_toolbar_pop_stop_record));
            } else {
                this.adapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg_pause_recording_378194), 1125, true, R_2.drawable.zm_icon_toolbar_pop_pause_record));
                this.adapter.updateAction(104, new ZmIncomingMenuItem(context.getString(R_2.string.zm_msg_stop_recording_378194), 104, true, R_2.drawable.zm_icon_toolbar_pop_stop_record));
            }

        }


    }

    /**
     * Acts as a toggle that depends on state: not recording starts a recording, recording and
     * paused resumes it, and recording and running pauses it. Nothing happens for a null user, a
     * BO moderator, a null manager, or when canStartCMR is false.
     */
    private void startRecording(@NonNull Activity activity) {

        RecordMgr mgr = ConfContext2.getInstance().getRecordMgr();

        CmmUser user = ConfContext2.getInstance().getUserList().getMyself();
        if (user != null) {
            if (!user.isBOModerator()) {
                if (mgr != null) {
                    if (mgr.canStartCMR()) {
                        boolean isRecording = mgr.isRecordingInProgress();
                        boolean isPaused = mgr.isCMRPaused();
                        if (!isRecording) {

                            // When an information barrier blocks recording, this shows a message
                            // dialog and returns before the start call and its tracking.
                            if (RecordingManager.INSTANCE.isRecordDisabledByInfoBarrier()) {
                                ZMDialogFragment dialog = SimpleMessageDialog.newInstance(R_2.string.zm_msg_record_disabled_by_infobarrier_240274, R_2.string.zm_title_record_disabled_by_infobarrier_240274);
                                dialog.show(getFragmentManager(), dialog.getClass().getName());
                                return;
                            }
                            RecordingManager.INSTANCE.startRecording();
                            // Only the start path is tracked here. Pause and resume send no
                            // tracking event.
                            RecordingEventTracker.INSTANCE.trackStartRecording();
                        } else if (isPaused) {
                            RecordingManager.INSTANCE.resumeRecording();
                        } else {
                            RecordingManager.INSTANCE.pauseRecording();
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns false, so the tap handler leaves closing to this method, which calls dismiss
     * only once the camera permission check passes. If the permission still has to be granted, the
     * request goes out with code 2000 and the sheet stays open.
     */
    private boolean launchVideoEffectsIfPermitted() {

        FragmentActivity activity = getActivity();
        // Calls resetRequestPermissionTime on the permission activity before the check below runs.
        if (activity instanceof ZmBaseConfPermissionActivity) {
            ((ZmBaseConfPermissionActivity) activity).resetRequestPermissionTime();
        }

        if (ZmPermissionUIUtils.checkAndRequestPermission(this, "android.permission.CAMERA", 2000)) {
            VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
            dismiss();
        }
        return false;
    }

    @Override
    public void initViews() {

        Context context = getContext();
        if (context == null) {
            return;
        }

        // The adapter is created anew on each initViews call, so rows from an earlier view are
        // dropped.
        this.mMenuAdapter = this.adapter = new RecordActionAdapter<>(context);
        // Fills the rows at once so the sheet opens with its current record state.
        prepareContent(context);
    }

    @Override
    public int getLayoutResId() {
        return R_2.layout.zm_scroll_more_action_sheet;
    }

    /**
     * Rebuilds the record rows in place while the sheet is open. Unlike prepareContent, it neither
     * clears the adapter nor checks the connection or the audio object. Instead it closes the
     * sheet once the meeting ended or the user or status is missing.
     */
    public void refreshRecordItems() {
        if (!ZmConfMgr.getInstance().isInMeeting()) {
            dismiss();
        } else {
            CmmUser user = ConfContext2.getInstance().getUserList().getMyself();
            if (user == null) {
                dismiss();
            } else {
                IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
                if (status == null) {
                    dismiss();
                } else {
                    setZmIncomingMenuItems(user, status);
                }
            }
        }
    }

    /**
     * This override and the two lifecycle overrides below only call the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
