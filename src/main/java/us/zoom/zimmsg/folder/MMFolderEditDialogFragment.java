/*
 * Shows the folder-editing screen from MMFolderEditFragment as a dialog fragment and returns its
 * result through FragmentResultHelper. showWithBundle stores the folder's id, name, member list
 * and max index under snake_case keys, adds the result target, and commits with showNow under a
 * fixed tag. The class overrides dismiss, the dialog window and setTabletFragmentResult so the
 * edit screen is hosted in a dialog.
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

import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MMFolderEditDialogFragment extends MMFolderEditFragment {
    private static final String editFragmentTag = "MMFolderEditDialogFragment";

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String resultTargetId, @Nullable String folderId, @Nullable String folderName, ArrayList<String> folderMembers, int maxFolderIndex, int requestCode) {
        showWithBundle(fragmentManager, resultTargetId, folderId, folderName, folderMembers, maxFolderIndex, requestCode, new Bundle());
    }

    public static void showWithBundle(@Nullable FragmentManager fragmentManager, @Nullable String resultTargetId, @Nullable String folderId, @Nullable String folderName, @Nullable ArrayList<String> folderMembers, int maxFolderIndex, int requestCode, @Nullable Bundle bundle) {
        // shouldShow uses the same tag later given to showNow, so a repeat call while an instance
        // is attached does nothing, and a null bundle also aborts. A null id, name or member list
        // is stored as-is.
        if (bundle != null && ZMDialogFragment.shouldShow(fragmentManager, "MMFolderEditDialogFragment", null)) {
            MMFolderEditDialogFragment mMFolderEditDialogFragment = new MMFolderEditDialogFragment();
            bundle.putString("folder_name", folderName);
            bundle.putString("folder_id", folderId);
            bundle.putStringArrayList("folder_members", folderMembers);
            bundle.putInt("folder_maxIndex", maxFolderIndex);
            FragmentResultHelper.putResultTarget(bundle, resultTargetId, requestCode);
            mMFolderEditDialogFragment.setArguments(bundle);
            mMFolderEditDialogFragment.showNow(fragmentManager, "MMFolderEditDialogFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing routes through finishFragment(true) rather than the default dialog dismissal.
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
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            Dialog dialog = getDialog();
            // The inflated view is placed into the dialog only when it is an AlertDialog and the
            // fragment shows as a dialog; both this and the padding require the application
            // context.
            if ((dialog instanceof AlertDialog) && getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // Unlike the create dialog, the bundle is forwarded unchanged with no key renaming; a null
        // bundle sends nothing.
        if (bundle != null) {
            FragmentResultHelper.sendResult(this, bundle);
        }
    }
}
