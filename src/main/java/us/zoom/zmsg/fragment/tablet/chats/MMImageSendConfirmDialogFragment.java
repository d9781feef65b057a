/*
 * Shows the inherited image-send confirmation screen inside a dialog and returns its result to a
 * recorded requester. buildArguments packs the image location, transfer path, delete flag and
 * result target into the fragment's arguments. The lifecycle overrides then build the dialog
 * window, place the fragment's view inside it and resize the dialog as that view's layout changes.
 * Closing goes through finishFragment, and a result is forwarded through FragmentResultHelper only
 * when a non-null bundle is given.
 */
package us.zoom.zmsg.fragment.tablet.chats;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.mlkit_common.a;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.fragment.MMImageSendConfirmFragment;

public abstract class MMImageSendConfirmDialogFragment extends MMImageSendConfirmFragment {

    /**
     * The requester and request code are recorded through FragmentResultHelper, so that
     * setTabletFragmentResult can later deliver its bundle to that target.
     */
    @NonNull
    public static Bundle buildArguments(@Nullable String imageUri, @Nullable String transPath,
                              boolean deleteOriginFile, @Nullable String requester,
                              int requestCode) {
        Bundle arguments = a.e("imageUri", imageUri, "transPath", transPath);
        arguments.putBoolean("deleteOriginFile", deleteOriginFile);
        FragmentResultHelper.putResultTarget(arguments, requester, requestCode);
        return arguments;
    }

    @Override
    public void dismiss() {
        // Dismissal is routed through finishFragment instead of the default DialogFragment
        // dismissal.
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
        // Without an application context, both the padding and the dialog wiring below are
        // skipped, and the view stays as the superclass built it.
        if (context == null) {
            return;
        }
        view.setPadding(0, 0, 0, context.getResources()
                .getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is embedded only in an AlertDialog that the fragment actually shows as a
        // dialog; when the fragment sits in a layout, the view is left in its container.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // Every layout change of the view calls adjustDialogSize again, so the dialog follows
            // the content's size.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle data) {
        // A null bundle is dropped, so nothing reaches the target that buildArguments recorded.
        if (data == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, data);
    }
}
