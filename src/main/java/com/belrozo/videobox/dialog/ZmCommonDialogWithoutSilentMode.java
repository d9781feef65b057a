/*
 * Base class for dialogs that close themselves when a user command with id 124 arrives.
 * onCreateDialog registers the observer before building the dialog, and onDestroyView removes it,
 * so the observer lives only as long as the view.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public abstract class ZmCommonDialogWithoutSilentMode extends ZMDialogFragment {
    private static final String TAG = "ZmCommonDialogWithoutSilentMode";
    @NonNull
    private ConfLiveDataRegistry silentModeHelper = new ConfLiveDataRegistry();

    private void observeSilentModeChanges() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(124, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(ConfCmdEvent confCmdEvent) {
                // A null event is reported instead of dismissing the dialog.
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_USER_SILENT_MODE_CHANGED");
                } else {
                    ZmCommonDialogWithoutSilentMode.this.dismissDialog();
                }
            }
        });
        this.silentModeHelper.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), sparseArray);
    }

    /**
     * Subclasses can override this to react differently to the event.
     */
    public void dismissDialog() {
        dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        observeSilentModeChanges();
        return super.onCreateDialog(bundle);
    }

    @Override
    public void onDestroyView() {
        this.silentModeHelper.removeObservers();
        super.onDestroyView();
    }
}
