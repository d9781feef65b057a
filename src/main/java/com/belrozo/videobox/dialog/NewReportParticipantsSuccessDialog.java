/*
 * Shows the report-participants success dialog built by the base class and closes it when a
 * conference user command arrives. show adds it with showNow under TAG when shouldShow allows.
 * onCreateDialog registers the command observer before delegating to the base class, and
 * onDestroyView removes every observer through the same registry.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Closes itself when the user's silent mode changes; the observers are removed when the view is
 * destroyed.
 */
public class NewReportParticipantsSuccessDialog extends BaseReportParticipantsSuccessDialog {

    private static final String TAG = "NewReportParticipantsSuccessDialog";
    @NonNull
    private ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    private void registerObservers() {
        // Observers are keyed by command id.
        SparseArray<Observer> observers = new SparseArray<>();
        // CMD_USER_SILENT_MODE_CHANGED
        observers.put(124, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(ConfCmdEvent event) {
                // A null event is reported and the dialog stays open; only a real event closes it.
                if (event == null) {
                    ErrorReporter.reportNull("CMD_USER_SILENT_MODE_CHANGED");
                    return;
                }
                closeDialog();
            }
        });
        // Registered against the fragment's lifecycle owner from DisplayUtils and the current
        // activity.
        observerHelper.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observers);
    }

    public static void show(@NonNull FragmentManager fragmentManager){
        if (shouldShow(fragmentManager, TAG, null)) {
            new NewReportParticipantsSuccessDialog().showNow(fragmentManager, TAG);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Observers are registered before the base dialog is built. onDestroyView removes them
        // through the same helper, so each view lifetime gets one registration and one removal.
        registerObservers();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before super.onDestroyView, so no command callback calls
        // closeDialog on a view that is being torn down.
        observerHelper.removeObservers();
        super.onDestroyView();
    }
}
