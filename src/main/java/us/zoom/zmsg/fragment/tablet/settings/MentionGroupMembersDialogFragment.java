/*
 * Shows the inherited mention-group member list inside a dialog. Dialog creation and dismissal are
 * replaced, and dismissal goes through finishFragment. Once the view exists, it gets bottom
 * padding from the app resources and is placed into the dialog when that dialog is an AlertDialog
 * shown as a dialog. This class registers no layout listener of its own.
 */
package us.zoom.zmsg.fragment.tablet.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.fragment.MentionGroupMembersFragment;

public abstract class MentionGroupMembersDialogFragment extends MentionGroupMembersFragment {

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dlg = DialogUtils.createDialog(requireContext(), 0.7f);
        return dlg;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        // With no application context available, neither the padding nor the dialog content is
        // applied.
        if (context == null) {
            return;
        }
        view.setPadding(0, 0, 0, context.getResources()
                .getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // When the fragment is embedded rather than shown as a dialog, getShowsDialog is false and
        // the view stays in its container.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }
}
