/*
 * Alert shown to participants who are not in the host role, offering to start screen sharing while
 * proctoring mode is on. showProctoringDialog stores the FragmentManager in a static field and
 * shows the dialog. The static dismissMyself finds the instance by TAG through that field and
 * queues its dismissal as an EventTask. onCreateDialog reads the fromRequest flag, registers
 * observers for view mode, proctoring status and host changes, and builds the alert from the
 * current share permission. Those observers close the dialog when proctoring is turned off, the
 * view switches to silent view, or BOConfigHelper.isHostRole becomes true, and refresh the text
 * when the permission changes; onDestroyView removes them and onDestroy clears the static manager.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmProctoringModeDialog extends ZMDialogFragment {

    private static final String TAG = ZmProctoringModeDialog.class.getName();

    /**
     * Collects every observer registered in onCreateDialog, so onDestroyView can remove them
     * together.
     */
    @NonNull
    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();

    private static final String KEY_FROM_REQUEST = "key_from_request";

    /**
     * Shared by all instances so the static dismissMyself can reach the dialog that is showing. It
     * is set in showProctoringDialog, refreshed in onResume and cleared in onDestroy.
     */
    private static @Nullable FragmentManager fragmentManager;

    /**
     * True when shown from a request. It picks the negative button label and the request variants
     * of the title and message, and is restored from the arguments in onCreateDialog.
     */
    private boolean fromRequest = false;

    /**
     * showProctoringDialog
     */
    public static void showProctoringDialog(@Nullable FragmentManager fmgr, boolean fromRequest) {
        // Callers in the host role never get this dialog.
        if (BOConfigHelper.isHostRole()) {
            return;
        }
        // The manager is stored before the shouldShow check, so it is kept even when no dialog is
        // shown.
        fragmentManager = fmgr;
        ZmProctoringModeDialog dialog = new ZmProctoringModeDialog();
        if (ZMDialogFragment.shouldShow(fmgr, TAG, null)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_FROM_REQUEST, fromRequest);
            dialog.setArguments(bundle);
            dialog.showNow(fmgr, TAG);
        }
    }

    /**
     * dismissMyself
     */
    public static void dismissMyself() {
        Logger2.debug(TAG, "dismissMyself: ");
        // Does nothing before a manager is stored or after onDestroy has cleared it.
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            if (fragment instanceof ZmProctoringModeDialog) {
                ((ZmProctoringModeDialog) fragment).dismissViaEventTask();
            }
        }
    }

    public static String getClassTag() {
        return TAG;
    }

    private void dismissViaEventTask() {
        // Without an event task manager the dialog stays open.
        if (getEventTaskManager() == null) {
            return;
        }
        // The dismissal is queued as a task aimed at this fragment, rather than run at once on the
        // caller's stack.
        EventTask eventTask = new EventTask("sinkProtoringModeChange") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmProctoringModeDialog) {
                    ((ZmProctoringModeDialog) target).dismiss();
                }
            }
        };

        getEventTaskManager().push(eventTask);
    }

    private void onProctoringModeChanged(@NonNull ConfAppProtos.CmmProctoringModeContext res) {
        // Turning proctoring off closes the dialog; while it stays on, the text follows the new
        // share permission.
        if (!res.getEnabled()) {
            dismissMyself();
        } else {
            updateAlertText(res.getSharePermission());
        }
    }

    private void onAssignCoHost(ConfCmdEvent res) {
        if (res == null) {
            ErrorReporter.reportNull("CMD_USER_ASSIGNCOHOST");
            return;
        }
        processHostChange(res);
    }

    private void processHostChange(ConfCmdEvent userInstTypeInfo) {
        Logger2.debug(StringUtils.safeString(getTag()),
                "processOnHostOrCoHostChanged() called with: ZmUserInstTypeInfo =" + userInstTypeInfo);
        AppUtils2.checkMainThread("processOnHostOrCoHostChanged");
        // Any host or co-host change that leaves this user in the host role closes the dialog, in
        // line with the rule that hosts are never shown it.
        if (BOConfigHelper.isHostRole()) {
            dismissMyself();
        }
    }

    private void observeViewMode() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();

        observerMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(@Nullable ZmConfViewMode newMode) {
                if (newMode == null) {
                    ErrorReporter.reportNull(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED.name());
                    return;
                }

                // Only silent view closes the dialog; other view modes leave it open.
                if (newMode == ZmConfViewMode.SILENT_VIEW) {
                    dismissMyself();
                }
            }
        });

        // Registered with the activity and a lifecycle owner derived from this fragment, and
        // removed explicitly in onDestroyView.
        liveDataHelper.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerMap);

    }

    private void observeProctoringStatus() {

        HashMap<ZmConfUICmdType, Observer> observerHashMap = new HashMap<>();

        observerHashMap.put(ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED, new Observer<ConfAppProtos.CmmProctoringModeContext>() {
            @Override
            public void onChanged(@Nullable ConfAppProtos.CmmProctoringModeContext newMode) {
                if (newMode == null) {
                    ErrorReporter.reportNull(ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED.name());
                    return;
                }
                Logger2.info(getClassTag(), "newMode=" + newMode);
                onProctoringModeChanged(newMode);
            }
        });

        liveDataHelper.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerHashMap);

    }

    private void observeHostChanges() {

        // All four keys lead to processHostChange; key 54 goes through onAssignCoHost, which makes
        // the null check itself.
        SparseArray<Observer> sparseArr = new SparseArray<>();
        // 分配联席主持人
        sparseArr.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                onAssignCoHost(confCmdEvent);
            }
        });

        // 解除联席主持人
        sparseArr.put(55, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_USER_REVOKECOHOST");
                    return;
                }
                processHostChange(confCmdEvent);
            }
        });

        // 房主变更
        sparseArr.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_HOST_CHANGED");
                    return;
                }
                processHostChange(confCmdEvent);
            }
        });


        sparseArr.put(96, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_USER_PROMPT_RECLAIM_HOST");
                    return;
                }
                processHostChange(confCmdEvent);
            }
        });


        liveDataHelper.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), sparseArr);

    }

    /**
     * When screen sharing is unsupported, only an OK alert is shown and sharing is never prepared.
     */
    private void startShare() {
        RenderApiHolder renderApiHolder = RenderApiHolder.INSTANCE;
        if (!renderApiHolder.getDi().getShareApi().isScreenShareSupported()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            Logger2.info(TAG, "startShare: screen can not share");
            // not support
            DialogUtils.showAlert(activity, R.string.zm_hint_share_screen_unsupport_601466, R.string.zm_btn_ok);
            return;
        }
        renderApiHolder.getDi().getShareController().prepareShare();

        // The permission is read again here instead of being taken from the dialog text. Example:
        // permission 1 passes true to startShare, while 2 or any other value passes false.
        int sharePermission = ZmConfMultiInstHelper.getInstance().getProctoringModeSharePermission();
        boolean succeed = false;
        if (sharePermission == 1) {
            succeed = true;
        }

        ZmMeetingSDKMgr.INSTANCE.getConfig().getShareModule().getShareController()
                .startShare(BundleUtils.toConfInstType(FlagProvider.INSTANCE), succeed);
    }

    @NonNull
    private String getAlertMessage(int sharePermission) {
        // The message depends on fromRequest and the permission: 1 and 2 each have a start-share
        // variant and a request variant, and any other value yields an empty string. Example:
        // fromRequest false with permission 2 gives the public start-share message.
        String message = "";
        if (!fromRequest) {
            if (sharePermission == 1) {
                message = getResources().getString(R.string.zm_proctoring_mode_alert_start_share_msg_private_660138);
            } else if (sharePermission == 2) {
                message = getResources().getString(R.string.zm_proctoring_mode_alert_start_share_msg_public_660138);
            }
        } else {
            if (sharePermission == 1) {
                message = getResources().getString(R.string.zm_proctoring_mode_alert_request_msg_private_660138);
            } else if (sharePermission == 2) {
                message = getResources().getString(R.string.zm_proctoring_mode_alert_request_msg_660138);
            }
        }


        return message;
    }

    @NonNull
    private String getAlertTitle(int sharePermission) {
        // Without a request the title is the same for every permission. With a request, 1 and 2
        // select the private or the plain request title, and other values leave it empty.
        String title = "";
        if (!fromRequest) {
            title = getResources().getString(R.string.zm_proctoring_mode_alert_start_share_title_660138);
        } else {
            if (sharePermission == 1) {
                title = getResources().getString(R.string.zm_proctoring_mode_alert_request_title_private_458775);
            } else if (sharePermission == 2) {
                title = getResources().getString(R.string.zm_proctoring_mode_alert_request_title_458775);
            }
        }

        return title;
    }

    private void updateAlertText(int sharePermission) {
        Dialog dialog = getDialog();
        // Only a ZmAlertDialog that is showing gets updated, so a change that arrives while it is
        // not showing leaves the text as it was.
        if (dialog != null && dialog.isShowing() && dialog instanceof ZmAlertDialog) {
            ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
            alertDialog.setAlertTitle(getAlertTitle(sharePermission));
            alertDialog.setAlertMessage(getAlertMessage(sharePermission));
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // fromRequest must be restored before the title, message and button label below are built,
        // since all of them read it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromRequest = arguments.getBoolean(KEY_FROM_REQUEST);
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // With no activity an empty dialog is returned and no observers are registered.
            return createEmptyDialog();
        }

        // Observers are registered here, so they exist only for instances that built a real
        // dialog.
        observeViewMode();
        observeProctoringStatus();
        observeHostChanges();

        int sharePermission = ZmConfMultiInstHelper.getInstance().getProctoringModeSharePermission();

        // The negative button uses the decline label for a request and the cancel label otherwise,
        // and has an empty click handler; only the positive button starts sharing.
        ZmAlertDialog ret = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle((CharSequence) getAlertTitle(sharePermission))
                .setMessage(getAlertMessage(sharePermission))
                .setCancelable(false)
                .setButtonsVertical(true)
                .setNegativeButton(fromRequest ? R.string.zm_btn_decline : R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.zm_btn_start_sharing_458775, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        startShare();
                    }
                })
                .create();

        // Together with setCancelable(false) on the builder, this keeps an outside touch from
        // closing the dialog.
        ret.setCanceledOnTouchOutside(false);
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static manager stops dismissMyself from searching a manager left over from
        // this instance.
        fragmentManager = null;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the view is torn down, so their callbacks no longer reach
        // this dialog.
        liveDataHelper.removeObservers();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Re-stores the manager of the activity now hosting the dialog, so dismissMyself
            // searches the right one.
            fragmentManager = getActivity().getSupportFragmentManager();
        }
    }
}
