package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * Shown when no room system answered the hand-off's detection: the room could only be reached by its sharing key.
 * Placeholder: nothing in the tree takes a sharing key for a hand-off, so it tells the hand-off failed.
 */
public class PbxShareKeyDialog extends DialogFragment {
    private static final String TAG = "PbxShareKeyDialog";

    public static void show(@Nullable FragmentManager fm) {
        if (fm != null && !fm.isStateSaved() && fm.findFragmentByTag(TAG) == null) {
            new PbxShareKeyDialog().show(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_pbx_title_hand_off_failed_148025)
                .setMessage(R.string.zm_pair_error_message_invaild_sharing_key_179549)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
