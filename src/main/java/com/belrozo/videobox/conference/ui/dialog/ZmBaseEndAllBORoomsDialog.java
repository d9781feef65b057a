/*
 * Shows a non-cancelable confirmation for ending all rooms, and closes itself when conference
 * commands show the end-all panel can no longer be offered. Observers go into the shared registry
 * on attach and are removed on detach. The message includes the remaining minutes when there are
 * any. The positive button goes to the subclass's onEndAllBO, and cancel has no listener of its
 * own.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseEndAllBORoomsDialog extends ZMDialogFragment {

    /**
     * Holds the observers added in registerObservers; onDetach clears it so commands arriving
     * after detach do not reach this fragment.
     */
    @NonNull
    protected ConfLiveDataRegistry observerRegistry = new ConfLiveDataRegistry();

    public abstract void onEndAllBO();

    /**
     * Re-queries the helper on every command, so the dialog stays open while the panel is still
     * allowed.
     */
    private void dismissIfCannotShowPanel() {
        if (!ZmMoreActionMultiInstHelper.getInstance().isCanShowEndAllBOPanel()) {
            dismiss();
        }
    }

    private void registerObservers() {
        SparseArray<Observer> observers = new SparseArray<>();
        FragmentActivity activity = getActivity();
        // Non-ZMActivity hosts get no observers, so the dialog then never auto-dismisses on these
        // commands.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // Command types 1 and 54 are handled identically and both trigger the same re-check.
        observers.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@NonNull ConfCmdEvent cmdEvent) {
                dismissIfCannotShowPanel();
            }
        });
        observers.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@NonNull ConfCmdEvent cmdEvent) {
                dismissIfCannotShowPanel();
            }
        });
        // Binds both observers to the host activity through the registry, which owns them until
        // removeObservers.
        observerRegistry.addUserCmdObservers(activity, activity, observers);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        registerObservers();
    }

    @Override
    public void onDetach() {
        observerRegistry.removeObservers();
        super.onDetach();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // With 0 or fewer minutes the plain message is used; with 5 the timed message is formatted
        // with 5.
        int remainTime = MeetingRoleHelper.getRemainingMinutes();
        String description;
        if (remainTime <= 0) {
            description = getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_331718);
        } else {
            description = getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718, remainTime);
        }
        // Not cancelable and not dismissed on outside touch, so the dialog closes only through a
        // button or an observer-driven dismiss.
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(getResources().getString(R.string.zm_bo_close_dialog_title_331718))
                .setMessage(description)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_bo_btn_end_all_bo_331718, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onEndClicked(dialog, which);
                    }
                });
        return builder.create();
    }

    private void onEndClicked(DialogInterface dialog, int which) {
        onEndAllBO();
    }
}
