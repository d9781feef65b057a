/*
 * Shows the session picker as a dialog and forwards the chosen result back to the caller.
 * showSessionSelectDialog packs the caller's options and its result target into the arguments,
 * then shows the dialog immediately under a fixed tag. When a result arrives through
 * setTabletFragmentResult, it is sent to the target stored by FragmentResultHelper.
 */
package us.zoom.zimmsg.chats.session;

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
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.search.MMSearchSelectSessionFragment;

/**
 * Dialog form of the session search picker. It reuses the parent fragment's list and selection
 * logic and adds dialog sizing and result delivery.
 */
public class MMSearchSelectSessionDialogFragment extends MMSearchSelectSessionFragment {

    public static void showSessionSelectDialog(@NonNull Fragment fragment, @Nullable Bundle data, boolean containE2E,
                                               boolean containBlock, boolean containMyNotes,
                                               int searchSelectedUiMode, @Nullable String searchSelectedSessionId,
                                               int searchSourceType, int requestCode, String requestKey) {
        FragmentManager fm = fragment.getParentFragmentManager();
        // Nothing is created unless ZMDialogFragment.shouldShow allows a dialog with this tag in
        // the caller's parent fragment manager.
        if (ZMDialogFragment.shouldShow(fm, "MMSelectSessionAndBuddyFragment", null)) {
            MMSearchSelectSessionDialogFragment instance = new MMSearchSelectSessionDialogFragment();

            Bundle args = new Bundle();
            if (data != null) {
                // The caller's extra bundle is stored only when present, so the "resultData" key
                // is absent rather than null when data is null.
                args.putBundle("resultData", data);
            }
            args.putBoolean("containE2E", containE2E);
            args.putBoolean("containBlock", containBlock);
            args.putBoolean("containMyNotes", containMyNotes);
            args.putInt("searchSelectedUiMode", searchSelectedUiMode);
            args.putString("searchSelectedSessionId", searchSelectedSessionId);
            args.putInt("searchSourceType", searchSourceType);

            // Records requestKey and requestCode in the arguments so sendResult can later route
            // the selection to the right receiver.
            FragmentResultHelper.putResultTarget(args, requestKey, requestCode);

            instance.setArguments(args);
            if (fragment instanceof ZMDialogFragment) {
                // Only callers that are themselves ZMDialogFragments pass their container on;
                // other callers leave it unset.
                instance.setContainer(((ZMDialogFragment)fragment).getContainerFragment());
            }
            // showNow runs the transaction immediately, unlike show, so the fragment is attached
            // by the time this method returns.
            instance.showNow(fm, "MMSelectSessionAndBuddyFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) instead of the default dialog dismissal.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The AlertDialog setup runs only when the fragment is actually shown as a dialog and the
        // created dialog is an AlertDialog.
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The dialog is resized on every layout change, so its size follows the
                    // content as the list grows or shrinks.
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle result) {
        super.setTabletFragmentResult(result);

        // A null result still reaches the parent implementation but is not sent back to the
        // caller.
        if (result == null) {
            return;
        }

        FragmentResultHelper.sendResult(this, result);
    }
}
