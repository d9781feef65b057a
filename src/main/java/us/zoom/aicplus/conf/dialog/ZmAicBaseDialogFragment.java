/*
 * Base class for meeting dialogs. Each subclass supplies a registry type and may build its own
 * Dialog. onCreateDialog falls back to the superclass dialog and registers this fragment in
 * DialogRegistry under that type, and onDestroy removes the entry. From onCreate onward, the
 * fragment watches the meeting UI-mode LiveData and closes itself on a DISMISS action.
 */
package us.zoom.aicplus.conf.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.viewmodel.AicPlusMeetingUiLayerViewModel;
import us.zoom.proguard.AicPlusEventType;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public abstract class ZmAicBaseDialogFragment extends ZMDialogFragment {
    @Nullable
    protected ConfInstInfo confInfo;

    /**
     * Only DISMISS acts. The isAdded check skips fragments that are not attached, and
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after state has been
     * saved.
     */
    private void dismissOnEvent(AicPlusEventType eventType) {
        if ((eventType == AicPlusEventType.Action.DISMISS) && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    public abstract AicDialogFragmentType getDialogType();

    /**
     * Returning null is allowed: onCreateDialog then uses the default dialog from
     * ZMDialogFragment.
     */
    @Nullable
    public abstract Dialog createDialog(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AicPlusMeetingUiLayerViewModel uiViewModel = ViewModelHelper.getInstance().get(this, AicPlusMeetingUiLayerViewModel.class);
        uiViewModel.getMeetingUiModeLiveData().observe(this, this::dismissOnEvent);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Declaring this method final means registration cannot be skipped by a subclass,
        // whichever dialog is used.
        Dialog dialog = createDialog(savedInstanceState);
        if (dialog == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        DialogRegistry.getInstance().register(getDialogType(), this);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreateDialog. Both are keyed by dialog type, so the
        // entry is removed only while this instance is still the one registered for that type.
        DialogRegistry.getInstance().unregister(getDialogType(), this);
    }
}
