/*
 * Offers the user the chance to take back the host role, naming the current host and labelling the
 * stay button by the user's role. In onCreate it registers observers for a host-change command and
 * for silent-mode changes on a registry, and onDestroy removes them. The dialog dismisses itself
 * when the user has become host, or when the meeting is in silent or view-only mode. Reclaim asks
 * the meeting to return host to this user and then records tracking and telemetry events.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmConfReclaimHostDialog extends ZMDialogFragment {

    /**
     * Owns every observer this dialog adds, so a single removeObservers in onDestroy releases them
     * all.
     */
    private final ConfLiveDataRegistry liveDataObserver = new ConfLiveDataRegistry();

    private void observeHostChanged() {
        SparseArray<Observer> cmdUICallBack = new SparseArray<>();
        // Observers are keyed by command id; this one handles command 1.
        cmdUICallBack.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent event) {
                // A null event is reported and leaves the dialog open.
                if (event == null) {
                    ErrorReporter.report("CMD_HOST_CHANGED");
                    return;
                }

                if (BOConfigHelper.isMyselfHost()) {
                    dismiss();
                }

            }
        });
        // Bound to the lifecycle owner DisplayUtils returns for this fragment.
        liveDataObserver.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), cmdUICallBack);
    }

    private void observeSilentModeChanged() {
        HashMap<ZmConfLiveDataType, Observer> liveDataCallBack = new HashMap<>();
        liveDataCallBack.put(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean silentMode) {
                // The Boolean value is not read; the check re-reads the current flags instead.
                dismissIfNoLongerHost();
            }
        });
        liveDataObserver.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), liveDataCallBack);
    }

    private void dismissIfNoLongerHost() {
        // Either silent mode or a view-only meeting is enough to close the dialog.
        if (FlagProvider.INSTANCE.isInSilentMode()
                || FlagProvider.INSTANCE.isViewOnlyMeeting()) {
            dismiss();
        }
    }

    public ZmConfReclaimHostDialog() {
    }

    public static void showDialog(@Nullable final FragmentManager fm) {
        // A null manager makes the call a no-op.
        if (fm == null) {
            return;
        }

        ZmConfReclaimHostDialog dialog = new ZmConfReclaimHostDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        // Tagged with the class name, so other code can look it up by that name.
        dialog.showNow(fm, ZmConfReclaimHostDialog.class.getName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the dialog is built, so changes that arrive while it is
        // on screen can close it.
        observeHostChanged();
        observeSilentModeChanged();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        if (context == null) {
            return createEmptyDialog();
        }

        String message = context.getString(R.string.zm_alert_reclaim_host_294520, ConfMeetingUtil.getHostName());
        String stayButton = null;
        // Co-host is checked before panelist, so a user who is both gets the co-host label; anyone
        // else gets the participant label.
        if (MeetingRoleHelper.isCoHost()) {
            stayButton = context.getString(R.string.zm_btn_stay_cohost_294520);
        } else if (BOConfigHelper.isMyselfPanelist()) {
            stayButton = context.getString(R.string.zm_btn_stay_panelist_294520);
        } else {
            stayButton = context.getString(R.string.zm_btn_stay_participant_294520);
        }

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.zm_btn_reclaim_host_294520, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reclaim request is sent before the tracking calls, which only record the
                // action.
                ConfMeetingUtil.reclaimHost();
                ZmEventTracker.trackEvent(244, 92);
                TelemetryHelper.getInstance().sendMeetingInteractEvent(244, 23, 120, 254, 2);
            }
        });
        // No listener, so Stay only closes the dialog.
        builder.setNegativeButton(stayButton, null);
        builder.setButtonsVertical(true);
        return builder.create();
    }

    @Override
    public void onDestroy() {
        // Observers are removed before super.onDestroy, while the fragment still exists.
        liveDataObserver.removeObservers();
        super.onDestroy();
    }
}
