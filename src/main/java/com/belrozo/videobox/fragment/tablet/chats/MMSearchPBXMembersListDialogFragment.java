/*
 * Opens the PBX members search list as a tablet dialog from another fragment. showMembersList
 * builds arguments for the group, calling mode, preselected buddy and a result target. It reuses
 * the caller's container when the caller is a ZMDialogFragment and shows on the caller's parent
 * manager. Results pass through the base handler first and then go to FragmentResultHelper.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.fragment.MMSearchPBXMembersListFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MMSearchPBXMembersListDialogFragment extends MMSearchPBXMembersListFragment {

    public static void showMembersList(@NonNull Fragment fragment, @NonNull String groupId, int callingMode, @Nullable String selectBuddyJid, int requestCode, String requestKey) {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // The tag is "MMSessionMembersListFragment", not this class's name, for both the
        // shouldShow check and showNow.
        if (shouldShow(fragmentManager, "MMSessionMembersListFragment", null)) {
            MMSearchPBXMembersListDialogFragment sessionMembersList = new MMSearchPBXMembersListDialogFragment();
            // BundleBuilder starts the arguments from callingMode, the group id under "groupJid"
            // and the "uiMode" key. The selected buddy jid is added after and may be null.
            Bundle args = BundleBuilder.createBundle(callingMode,
                    "groupJid", groupId,
                    "uiMode");
            args.putString("selectedBuddyJid", selectBuddyJid);
            FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
            sessionMembersList.setArguments(args);
            // A caller that is not a ZMDialogFragment leaves the container unset.
            if (fragment instanceof ZMDialogFragment) {
                // The new dialog uses the caller's container fragment.
                sessionMembersList.setContainer(((ZMDialogFragment) fragment).getContainerFragment());
            }
            sessionMembersList.showNow(fragmentManager, "MMSessionMembersListFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        VideoBoxApplication videoBoxApplication = VideoBoxApplication.getNonNullInstance();
        final Resources resources = videoBoxApplication.getResources();
        final int paddingBottom = resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size);
        // Only bottom padding is applied. The other sides are set to 0.
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // The view is embedded only when shown as an AlertDialog, and it is resized on every
        // layout change.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // The base handler runs even for a null bundle. Only non-null results are then forwarded
        // through FragmentResultHelper, so a non-null result reaches both.
        super.setTabletFragmentResult(bundle);
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, bundle);
    }

}
