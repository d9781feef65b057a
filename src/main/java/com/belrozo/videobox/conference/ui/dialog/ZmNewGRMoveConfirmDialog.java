/*
 * Shows a single confirmation dialog and, while its view exists, listens through a registry for
 * one conference command keyed 239, calling the base class's dismissIfStateMatched when it fires.
 * onCreateView binds the observer before the base builds the view, and onDestroyView calls
 * removeObservers on the registry after the base tears the view down. The registry is created on
 * first bind and kept, so later view recreations reuse it.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewGRMoveConfirmDialog extends ZmBaseGRMoveConfirmDialog {
    @Nullable
    protected ConfLiveDataRegistry observerRegistry = null;

    private void bindObservers() {
        if (this.observerRegistry == null) {
            this.observerRegistry = new ConfLiveDataRegistry();
        }

        SparseArray<Observer> newObservers = new SparseArray();

        newObservers.put(239, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean waitingAttendeeBeApproved) {
                // A null value is only reported; any non-null value, true or false alike, leads to
                // the dismiss check.
                if (waitingAttendeeBeApproved == null) {
                    ErrorReporter.report("CMD_CONF_PANELIST_ENTER_GR_FREELY_CHANGED");
                } else {
                    dismissIfStateMatched();
                }
            }
        });

        observerRegistry.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), newObservers);
    }

    public static void show(@Nullable FragmentManager fm) {
        // The same class-name tag goes to shouldShow and to showNow, so the check and the added
        // fragment share one tag; showNow commits the transaction immediately instead of queuing
        // it.
        if (ZMDialogFragment.shouldShow(fm, ZmNewGRMoveConfirmDialog.class.getName(), null)) {
            new ZmNewGRMoveConfirmDialog().showNow(fm, ZmNewGRMoveConfirmDialog.class.getName());
        }
    }

    @NonNull
    @Override
    public String getLogTag() {
        return "ZmNewGRMoveConfirmDialog";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding runs once per view creation and is paired with the removal in onDestroyView.
        bindObservers();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.observerRegistry != null) {
            this.observerRegistry.removeObservers();
        }
    }

}
