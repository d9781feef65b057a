/*
 * Shows the file-type filter screen as a dialog on the caller's parent fragment manager. Its
 * arguments carry the current file type and the target for the result. When the caller is itself a
 * ZMDialogFragment, the new dialog reuses its container. Results set through
 * setTabletFragmentResult are also forwarded through FragmentResultHelper after the superclass
 * handles them.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class MMSearchFilterFileTypeDialogFragment extends MMSearchFilterFileTypeFragment {
    /**
     * Used both as the duplicate-check key and as the showNow tag, so the two always match.
     */
    private static final String TAG = "MMSearchFilterFileTypeDialogFragment";

    public static void showFileTypeDialog(@NonNull Fragment fragment, int fileType, int requestCode, String resultKey) {
        // The parent manager makes the dialog a sibling of the calling fragment rather than its
        // child.
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        if (ZMDialogFragment.shouldShow(parentFragmentManager, TAG, null)) {
            MMSearchFilterFileTypeDialogFragment fileTypeFragment = new MMSearchFilterFileTypeDialogFragment();
            Bundle args = new Bundle();
            args.putInt("fileType", fileType);
            // Stores the result key and request code in the arguments so the later sendResult call
            // has a target.
            FragmentResultHelper.putResultTarget(args, resultKey, requestCode);
            // Sharing the caller's container keeps both dialogs in the same container.
            if (fragment instanceof ZMDialogFragment) {
                fileTypeFragment.setContainer(((ZMDialogFragment)fragment).getContainerFragment());
            }

            fileTypeFragment.setArguments(args);
            fileTypeFragment.showNow(parentFragmentManager, TAG);
        }
    }

    @Override
    public void dismiss() {
        this.finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(this.requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        // Adds bottom padding before the view is moved into the dialog.
        view.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Re-fit the dialog whenever its content is laid out again.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    MMSearchFilterFileTypeDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle resultArgs) {
        super.setTabletFragmentResult(resultArgs);
        // A null result reaches only the superclass and is not forwarded.
        if (resultArgs != null) {
            FragmentResultHelper.sendResult(this, resultArgs);
        }
    }
}
