/*
 * Shows the folder-creation screen as an in-place dialog fragment and reports its outcome through
 * FragmentResultHelper. showWithBundle fills the arguments that the base class reads (session_id,
 * max_index), adds the result target, and commits synchronously with showNow. After a successful
 * creation in tablet mode, the base class calls setTabletFragmentResult, and this override renames
 * the keys before sending.
 */
package us.zoom.zimmsg.folder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MMFolderCreateDialogFragment extends MMFolderCreateFragment {
    private static final String fragmentTag2 = "MMFolderCreateDialogFragment";

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String resultTargetId, int maxFolderIndex, @Nullable String chatSessionId, int requestCode) {
        showWithBundle(fragmentManager, resultTargetId, maxFolderIndex, chatSessionId, requestCode, new Bundle());
    }

    public static void showWithBundle(@Nullable FragmentManager fragmentManager, @Nullable String resultTargetId, int maxFolderIndex, @Nullable String chatSessionId, int requestCode, @Nullable Bundle bundle) {
        // shouldShow is checked with the same tag later passed to showNow, so a second call while
        // an instance is attached does nothing; a null bundle also aborts.
        if (bundle != null && ZMDialogFragment.shouldShow(fragmentManager, "MMFolderCreateDialogFragment", null)) {
            MMFolderCreateDialogFragment mMFolderCreateDialogFragment = new MMFolderCreateDialogFragment();
            if (!StringUtils.isEmpty(chatSessionId)) {
                bundle.putString("session_id", chatSessionId);
            }
            bundle.putInt("max_index", maxFolderIndex);
            FragmentResultHelper.putResultTarget(bundle, resultTargetId, requestCode);
            mMFolderCreateDialogFragment.setArguments(bundle);
            mMFolderCreateDialogFragment.showNow(fragmentManager, fragmentTag2);
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true), the same path the base class's Cancel
        // button uses.
        finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            // Padding and the view swap below run only when the application context is available.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            Dialog dialog = getDialog();
            // The inflated view is placed into the dialog only when the dialog is an AlertDialog
            // and the fragment is actually showing as a dialog.
            if ((dialog instanceof AlertDialog) && getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Copies folderId and folderName into folder_id and folder_name, defaulting to empty
            // strings when absent; the original camelCase keys also stay in the bundle that is
            // sent.
            bundle.putString("folder_id", bundle.getString("folderId", ""));
            bundle.putString("folder_name", bundle.getString("folderName", ""));
            FragmentResultHelper.sendResult(this, bundle);
        }
    }
}
