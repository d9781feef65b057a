/*
 * Shows a cancelable live-stream dialog and keeps its stream state current by calling
 * refreshStreamState on three user commands keyed 54, 55 and 1. show creates the dialog only for
 * an active activity when shouldShow allows it and the new instance reports a non-empty
 * live-stream list; it returns the dialog, or null when nothing was shown. Observers are bound in
 * onCreateDialog and removed in onDestroyView through a registry created together with the
 * instance.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewLiveStreamDialog extends ZmBaseLiveStreamDialog {
    @NonNull
    protected ConfLiveDataRegistry observerRegistry = new ConfLiveDataRegistry();

    public ZmNewLiveStreamDialog() {
        setCancelable(true);
    }

    private void bindObservers() {
        SparseArray<Observer> newObservers = new SparseArray();

        // The three observers differ only in their key and in the string reported for a null
        // event; every non-null event refreshes the stream state.
        newObservers.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent event) {
                if (event == null) {
                    ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
                } else {
                    refreshStreamState();
                }
            }
        });

        newObservers.put(55, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent event) {
                if (event == null) {
                    ErrorReporter.report("CMD_USER_REVOKECOHOST");
                } else {
                    refreshStreamState();
                }
            }
        });

        newObservers.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent event) {
                if (event == null) {
                    ErrorReporter.report("CMD_HOST_CHANGED");
                } else {
                    refreshStreamState();
                }
            }
        });

        // These go through addUserCmdObservers, unlike the conference-command registration used by
        // other dialogs.
        observerRegistry.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), newObservers);
    }

    @Nullable
    public static ZmNewLiveStreamDialog show(@Nullable ZMActivity activity) {
        if (activity != null && activity.isActive() && ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(),
                ZmNewLiveStreamDialog.class.getName(), null)) {
            ZmNewLiveStreamDialog dialog = new ZmNewLiveStreamDialog();
            // The list is read from the new instance before it is attached. Example: with zero
            // streams nothing is shown and null is returned even though shouldShow passed.
            if (CollectionUtils.isEmpty(dialog.getLiveStreams())) {
                return null;
            }
            dialog.show(activity.getSupportFragmentManager(), ZmNewLiveStreamDialog.class.getName());
            return dialog;
        }
        return null;
    }

    @NonNull
    @Override
    public String getDialogName() {
        return "ZmNewLiveStreamDialog";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Observers are bound before the base builds the dialog, once per dialog creation.
        bindObservers();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removal happens before the base tears down the view, the reverse of the order in the GR
        // move dialog.
        this.observerRegistry.removeObservers();
        super.onDestroyView();
    }

}
