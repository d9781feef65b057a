/*
 * Shows a member-list fragment as a dialog over a parent fragment and sends the chosen result back
 * to a requester. showMembersList puts the session id, UI mode, preselected buddy id and a result
 * target (tag plus request code) into the arguments. It then shows the dialog at once under a
 * fixed tag, unless ZMDialogFragment.shouldShow rejects that tag. After the view is created it is
 * placed into the AlertDialog and the dialog is resized on every later layout pass. A non-null
 * result given to setTabletFragmentResult is forwarded through FragmentResultHelper to the target
 * kept in the arguments.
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

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class MMSearchMembersListDialogFragment extends MMSearchMembersListFragment {
    public static void showMembersList(@NonNull Fragment parent, @NonNull String sessionId, int uiMode,
                                       @Nullable String selectedBuddyJid, int requestCode, String tag) {
        FragmentManager fragmentManager = parent.getParentFragmentManager();
        // The tag checked here is the one passed to showNow below, so the two must stay the same;
        // on refusal no fragment is created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, "MMSessionMembersListFragment", null)) return;

        MMSearchMembersListDialogFragment dialog = new MMSearchMembersListDialogFragment();
        Bundle args = BundleBuilder.createBundle(uiMode, "groupJid", sessionId, "uiMode");
        args.putString("selectedBuddyJid", selectedBuddyJid);
        // Stores tag and requestCode in the arguments so FragmentResultHelper.sendResult in
        // setTabletFragmentResult can address the result later.
        FragmentResultHelper.putResultTarget(args, tag, requestCode);
        dialog.setArguments(args);
        // A ZMDialogFragment parent hands its container fragment on to the new dialog; other
        // parents leave the container unset.
        if (parent instanceof ZMDialogFragment) {
            ZMDialogFragment zmDialogFragment = (ZMDialogFragment) parent;
            dialog.setContainer(zmDialogFragment.getContainerFragment());
        }
        // showNow commits synchronously, so the fragment is already in the manager when this
        // method returns.
        dialog.showNow(fragmentManager, "MMSessionMembersListFragment");
    }

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true) rather than the default DialogFragment
        // dismiss.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        v.setPadding(0, 0, 0, getResources().getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // The view is moved into the dialog only when an AlertDialog exists and the fragment is
        // shown as a dialog; otherwise it stays in the normal layout.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog)dialog).setView(v);
            v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View charSequence, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    // Every layout change calls adjustDialogSize again, so the dialog follows the
                    // content as it grows or shrinks.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle result) {
        super.setTabletFragmentResult(result);
        // The parent handling above runs even for null, but only a non-null bundle is forwarded to
        // the requester.
        if (result == null) return;

        FragmentResultHelper.sendResult(this, result);
    }
}
