/*
 * Tablet variant of the search-type picker. It shows the MMSearchFilterSearchTypeFragment UI in a
 * dialog and delivers the selection through FragmentResultHelper instead of an activity result.
 * showSearchTypeFilter stores the current type, the result key and the request code in the
 * arguments. The parent's applyAndClose copies those arguments into the bundle it hands to
 * setTabletFragmentResult.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MMSearchFilterSearchTypeDialogFragment extends MMSearchFilterSearchTypeFragment {
    private static final String TAG = "MMSearchFilterSearchTypeDialogFragment";

    /**
     * Shows nothing when ZMDialogFragment.shouldShow rejects this manager and TAG. showNow adds
     * the dialog synchronously under that same TAG.
     */
    public static void showSearchTypeFilter(@Nullable FragmentManager fragmentManager, int chosenSearchType, int requestCode, String resultKey) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        MMSearchFilterSearchTypeDialogFragment searchFilterSearchTypeDialogFragment = new MMSearchFilterSearchTypeDialogFragment();

        Bundle args = new Bundle();
        args.putInt(SEARCH_TYPE_KEY, chosenSearchType);
        FragmentResultHelper.putResultTarget(args, resultKey, requestCode);

        searchFilterSearchTypeDialogFragment.setArguments(args);
        searchFilterSearchTypeDialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public void dismiss() {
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
        // The inflated view is attached only when the dialog is an AlertDialog and the fragment is
        // in dialog mode. The layout listener then calls adjustDialogSize on every layout pass, so
        // the dialog follows content size changes.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle resultArgs) {
        super.setTabletFragmentResult(resultArgs);
        // Sends nothing for a null bundle. Otherwise FragmentResultHelper receives the bundle,
        // which still holds the target stored by putResultTarget in showSearchTypeFilter.
        if (resultArgs == null) {
            return;
        }
        FragmentResultHelper.sendResult(this,resultArgs);
    }
}
