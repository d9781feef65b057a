/*
 * Shows the session files list inside a dialog. showSessionFiles packs the arguments (session id,
 * file mode, optional folder and result request code) and shows the fragment at once, unless
 * shouldShow rejects it. Once the view exists it becomes the AlertDialog's content, and the dialog
 * is resized on each layout change. dismiss is routed through finishFragment.
 */
package us.zoom.zimmsg.filecontent;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmFolder;

public class MMSessionFilesDialogFragment extends MMSessionFilesFragment {
    /**
     * The tag uses the parent class name, so shouldShow checks for a fragment under
     * MMSessionFilesFragment's name and not this subclass's.
     */
    private static final String FRAGMENT_TAG = MMSessionFilesFragment.class.getName();

    public static void showSessionFiles(@Nullable FragmentManager fragmentManager, String sessionId, int fileMode, ZmFolder zmFolder, int requestCode) {
        String tag = FRAGMENT_TAG;
        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            MMSessionFilesDialogFragment fragment = new MMSessionFilesDialogFragment();
            Bundle bundle = BundleBuilder.createBundle(fileMode, "sessionId", sessionId, "fileMode");
            // The folder key is written only when a folder is given, so code reading
            // fileStorageInfo must allow for it being absent.
            if (zmFolder != null) {
                bundle.putSerializable("fileStorageInfo", zmFolder);
            }
            bundle.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(bundle);
            // showNow commits the transaction synchronously, so the fragment is already added when
            // this call returns.
            fragment.showNow(fragmentManager, tag);
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only the bottom edge gets padding, and left, top and right are set to 0, which replaces
        // any padding the layout set.
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // When the dialog is not an AlertDialog, or the fragment is not being shown as a dialog,
        // the view is not attached to it and no resize listener is registered.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Resize the dialog whenever the content layout changes
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    MMSessionFilesDialogFragment fragment = MMSessionFilesDialogFragment.this;
                    // The dialog is captured when onViewCreated runs, so each resize targets that
                    // dialog instance.
                    fragment.adjustDialogSize(dialog);
                }
            });
        }
    }
}
