package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The in-meeting Kubi dialog: the choices for the Kubi stand; Settings opens the stand's settings
 * through {@link #openKubiSettings()}.
 */
public abstract class ZmBaseKubiChoiceFragment extends ZMDialogFragment {

    public ZmBaseKubiChoiceFragment() {
        setCancelable(true);
    }

    /** Opens the Kubi stand's settings. */
    public abstract void openKubiSettings();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] choices = new CharSequence[] {getString(R.string.zm_btn_settings)};
        return new ZmAlertDialog.Builder(requireActivity())
                .setItems(choices, (dialog, which) -> openKubiSettings())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
