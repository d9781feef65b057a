/*
 * Asks the user to leave or end the meeting in progress before a phone call is turned into a
 * meeting or joins one, then runs that pending action once the meeting has closed. The same
 * fragment class plays two roles, chosen by the waiting flag in its arguments. The prompt instance
 * shows a host or a participant dialog. Its leave or end buttons broadcast a leave action, open a
 * waiting instance through showWaiting with the same call id and action type, and notify the
 * optional callback. The waiting instance reacts to conference-process and meeting-join events. A
 * process stop runs doMeetingAction once, a process start finishes or dismisses, and a failed join
 * dismisses. Listeners are added in onCreateDialog and removed in onDestroyView.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.AppHelper;

import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.ConfProcessListener;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingActionParams;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI;

public class EndMeetingInPBXDialog extends ZMDialogFragment {
    private static final String TAG = "EndMeetingInPBXDialog";
    /**
     * Argument bundle keys; WAITING_KEY is set only by showWaiting and marks the second, waiting
     * instance.
     */
    private static final String CALL_ID_KEY = "callId";
    private static final String ACTION_TYPE_KEY = "actionType";
    private static final String WAITING_KEY = "waiting";

    /**
     * Passed to zm_requestPermissions and matched in handlePermissionResult to retry the join once
     * permissions are granted.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1001;

    @Nullable
    private String callId;

    /**
     * One of {@link ActionType}
     */
    private int actionType;

    /**
     * True only in instances created by showWaiting. It picks the waiting dialog and gates every
     * listener reaction, because the prompt instance registers the same listeners.
     */
    private boolean waiting;

    /**
     * Makes doMeetingAction run at most once per instance, even when both onActivityCreated and
     * onConfProcessStopped trigger it.
     */
    private boolean actionStarted;

    /**
     * Set only through setCallback and never written to the arguments. The waiting instance and
     * any fragment rebuilt from its arguments have no callback.
     */
    @Nullable
    private EndMeetingCallback callback;

    /**
     * Main-thread handler used to post the pending meeting action one second later.
     */
    @NonNull
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Conference-process events; both reactions have an effect only in the waiting instance.
     */
    @NonNull
    private ConfProcessListener confProcessListener = new ConfProcessListener() {
        @Override
        public void onConfProcessStarted() {
            Logger2.e("EndMeetingInPBXDialog", "onConfProcessStarted");
            finishOrDismiss();
        }

        @Override
        public void onConfProcessStopped() {
            Logger2.e("EndMeetingInPBXDialog", "onConfProcessStopped, waiting:%b", waiting);
            // The prompt instance also receives this event and must not start the action.
            if (waiting) {
                doMeetingAction();
            }
        }
    };

    /**
     * A failed join while waiting closes the waiting dialog; successful joins are left to the
     * conference-process listener.
     */
    private IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListenerAdapter meetingIntegrationListener = new IMeetingIntegrationServiceListenerUI.IMeetingIntegrationServiceListenerAdapter() {
        @Override
        public void onMeetingJoined(@Nullable String callId, boolean success) {
            if (!success && waiting) {
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Same as showWithCallback with no callback, so button clicks notify nobody.
     */
    public static void show(Context context, String callId, int actionType) {
        showWithCallback(context, callId, actionType, null);
    }

    /**
     * Needs a ZMActivity context. Any other context returns without showing anything. The fragment
     * tag is the class name, which differs from the waiting instance's tag.
     */
    public static void showWithCallback(Context context, String callId, int actionType, EndMeetingCallback callback) {
        Logger2.e(TAG, "[show]callId:%s,action:%d", callId, actionType);

        FragmentManager fragmentManager;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        } else {
            fragmentManager = null;
        }
        if (fragmentManager == null) {
            return;
        }

        EndMeetingInPBXDialog dialog = new EndMeetingInPBXDialog();
        Bundle bundle = new Bundle();
        bundle.putString(CALL_ID_KEY, callId);
        bundle.putInt(ACTION_TYPE_KEY, actionType);
        dialog.setArguments(bundle);
        dialog.setCallback(callback);
        dialog.show(fragmentManager, EndMeetingInPBXDialog.class.getName());
    }

    public void setCallback(EndMeetingCallback callback) {
        this.callback = callback;
    }

    /**
     * Stops at the first permission that was not granted and indexes grantResults by the position
     * in permissions, so both arrays must have the same length. If the activity is gone or a
     * rationale should be shown, it returns silently. Otherwise it shows
     * PermissionUnableAccessDialog for that permission. Only when every result is granted does it
     * retry the join.
     */
    public void handlePermissionResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        if (permissions == null || grantResults == null) return;

        for (int i = 0; i < permissions.length; i++) {
            final int result = grantResults[i];
            if (result != PackageManager.PERMISSION_GRANTED) {
                FragmentActivity activity = getActivity();
                if (activity == null || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    return;
                }
                PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                return;
            }
        }

        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                confirmJoinMeeting();
                break;
        }
    }

    /**
     * Opens the waiting instance in this fragment's activity; requireActivity throws if the
     * fragment is already detached.
     */
    private void waitForLeave(String callId, int actionType) {
        showWaiting(requireActivity(), callId, actionType);
    }

    /**
     * Does nothing outside the waiting instance. Inside it, the whole activity is finished when
     * the meeting service reports it as the meeting calling activity.
     */
    private void finishOrDismiss() {
        if (!waiting) return;
        // Finish the hosting activity when it is the meeting calling activity, otherwise just dismiss
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isMeetingCallingActivity(requireActivity())) {
            requireActivity().finish();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * With missing permissions it only requests them; the join is retried from
     * handlePermissionResult after the user grants them. Otherwise it confirms the join for the
     * call id from the arguments.
     */
    private void confirmJoinMeeting() {
        Logger2.e(TAG, "[confirmJoinMeeting]callId:%s", callId);
        String[] permissions = ZmPermissionUIUtils.getMissingPermissions(this);
        if (permissions.length > 0) {
            zm_requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
        } else {
            CmmSIPCallManager.getInstance().confirmJoinCall(callId);
        }
    }

    /**
     * The flag is set before the type check, so an action type other than the two known values
     * marks the action as started and does nothing.
     */
    private void doMeetingAction() {
        Logger2.e(TAG, "[doMeetingAction],%b", actionStarted);
        if (actionStarted) return;
        actionStarted = true;
        // Both actions run 1000 ms after the trigger on the main thread.
        if (actionType == ActionType.ACTION_START_MEETING) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMeeting();
                }
            }, 1000);
        } else if (actionType == ActionType.ACTION_CONFIRM_JOIN) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    confirmJoinMeeting();
                }
            }, 1000);
        }
    }

    /**
     * Host prompt with three buttons. Leave broadcasts the leave action with false and calls
     * onPositiveClick, end broadcasts it with true and calls onEndMeeting, and cancel calls
     * onNegativeClick. It returns null without an activity, and onCreateDialog then falls back to
     * the default dialog.
     */
    @Nullable
    private ZmAlertDialog createHostDialog() {
        if (getActivity() == null) return null;

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return DialogFactory.createDialog(getActivity(),
                getString(AppResources.string.zm_sip_callpeer_inmeeting_title_108086),
                getString(AppResources.string.zm_sip_meet_inmeeting_dialog_msg_108086),
                getString(AppResources.string.zm_sip_meet_inmeeting_dialog_leave_108086),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger2.e(TAG, "Host, leave meeting");
                        if (mainService != null) {
                            mainService.broadcastActionToMeeting(IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(), MeetingActionParams.of(false));
                        }
                        // The waiting instance is opened before this one is dismissed, while
                        // requireActivity can still reach the hosting activity.
                        waitForLeave(callId, actionType);
                        if (callback != null) {
                            callback.onPositiveClick();
                        }
                        dismiss();
                    }
                },
                getString(AppResources.string.zm_sip_meet_inmeeting_dialog_end_108086),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger2.e(TAG, "Host, end meeting");
                        if (mainService != null) {
                            mainService.broadcastActionToMeeting(IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(), MeetingActionParams.of(true));
                        }
                        waitForLeave(callId, actionType);
                        if (callback != null) {
                            callback.onEndMeeting();
                        }
                        dismiss();
                    }
                },
                getString(AppResources.string.zm_btn_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onNegativeClick();
                        }
                        dismiss();
                    }
                });
    }

    @NonNull
    private ZmAlertDialog createParticipantDialog() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setTitle(AppResources.string.zm_sip_callpeer_inmeeting_title_108086)
                .setMessage(AppResources.string.zm_sip_meet_inmeeting_participant_dialog_msg_108086)
                .setCancelable(false)
                .setPositiveButton(AppResources.string.zm_btn_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger2.e(TAG, "Participant, leave meeting");
                        if (mainService != null) {
                            mainService.broadcastActionToMeeting(IZmMeetingAwareMessage.ACTION_LEAVE_CURRENT_MEETING.ordinal(), MeetingActionParams.of(false));
                        }
                        waitForLeave(callId, actionType);
                        if (callback != null) {
                            callback.onPositiveClick();
                        }
                    }
                })
                .setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onNegativeClick();
                        }
                    }
                })
                .setCancelable(false)
                .create();
    }

    @NonNull
    private Dialog createWaitingDialog() {
        return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                .setMessage(AppResources.string.zm_sip_upgrade_to_meeting_callout_progress_108086)
                .setNegativeButton(AppResources.string.zm_msg_waiting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .create();
    }

    /**
     * A missing service or any exception counts as not host, which selects the participant dialog.
     */
    private boolean isCurrentMeetingHost() {
        boolean isHost = false;
        try {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                isHost = mainService.isCurrentMeetingHost();
            }
        } catch (Exception e) {
        }
        return isHost;
    }

    /**
     * Upgrades the call manager's current call, not the stored callId; a false result only shows a
     * toast.
     */
    private void startMeeting() {
        Logger2.e(TAG, "startMeeting");
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        boolean success = callManager.upgradeToMeeting(callManager.getCurrentCallId());
        if (!success) {
            ToastUtils.show(AppResources.string.zm_sip_upgrade_to_meeting_failed_53992, 1);
        }
    }

    /**
     * Builds the waiting instance like showWithCallback but sets WAITING_KEY and passes no
     * callback. The ".waiting" tag suffix keeps it apart from the prompt instance's tag.
     */
    private static void showWaiting(Context context, String callId, int actionType) {
        Logger2.e(TAG, "[showWaiting]callId:%s,action:%d", callId, actionType);

        FragmentManager fragmentManager;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        } else {
            fragmentManager = null;
        }
        if (fragmentManager == null) {
            return;
        }

        EndMeetingInPBXDialog dialog = new EndMeetingInPBXDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(WAITING_KEY, true);
        bundle.putString(CALL_ID_KEY, callId);
        bundle.putInt(ACTION_TYPE_KEY, actionType);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, EndMeetingInPBXDialog.class.getName() + ".waiting");
    }

    /**
     * If the meeting is already gone when the waiting instance attaches, the stop event may have
     * come before its listener was added, so the action starts here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.e(TAG, "[onActivityCreated], callId:%s, actionType:%d, isWaiting:%b", callId, actionType, waiting);
        if (waiting && !CmmSIPCallManager.getInstance().isMeetingRunning()) {
            doMeetingAction();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.e(TAG, "[onCreate]");
        Bundle args = getArguments();
        if (args != null) {
            callId = args.getString(CALL_ID_KEY);
            actionType = args.getInt(ACTION_TYPE_KEY);
            waiting = args.getBoolean(WAITING_KEY, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addConfProcessListener(confProcessListener);
        }
        IMeetingIntegrationServiceListenerUI listener = IMeetingIntegrationServiceListenerUI.getInstance();
        listener.addListener(meetingIntegrationListener);
        Dialog dialog;
        if (waiting) {
            dialog = createWaitingDialog();
        } else {
            if (isCurrentMeetingHost()) {
                dialog = createHostDialog();
            } else {
                dialog = createParticipantDialog();
            }
        }
        return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMainService mainService = (IMainService) AppHelper.logAndGetService(TAG, "onDestroyView", new Object[0], IMainService.class);
        if (mainService != null) {
            mainService.removeConfProcessListener(confProcessListener);
        }
        IMeetingIntegrationServiceListenerUI listener = IMeetingIntegrationServiceListenerUI.getInstance();
        listener.removeListener(meetingIntegrationListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final EventTaskManager eventTaskManager = getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post("EndMeetingInPBXDialogPermissionResult", new EventTask("EndMeetingInPBXDialogPermissionResult") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof EndMeetingInPBXDialog) {
                        EndMeetingInPBXDialog dialog = ((EndMeetingInPBXDialog) target);
                        if (dialog.isAdded()) {
                            dialog.handlePermissionResult(requestCode, permissions, grantResults);
                        }
                    }
                }
            });
        }
    }

    public interface ActionType {
        // Start a meeting for the current call
        int ACTION_START_MEETING = 1;
        // Confirm joining the meeting for the call
        int ACTION_CONFIRM_JOIN = 2;
    }

    /**
     * onEndMeeting comes only from the host's end button. onPositiveClick comes from leave or
     * continue, and onNegativeClick from cancel.
     */
    public interface EndMeetingCallback {
        void onPositiveClick();

        void onEndMeeting();

        void onNegativeClick();
    }
}
