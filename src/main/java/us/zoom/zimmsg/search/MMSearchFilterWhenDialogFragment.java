/*
 * Tablet variant of the "when" filter. It shows the MMSearchFilterWhenFragment UI inside a dialog
 * and forwards its result bundle through FragmentResultHelper. showWhenFilter puts the current
 * when type and the start and end times in the arguments, together with the result target built
 * from resultKey and requestCode. It links the caller's container fragment when there is one and
 * then shows the dialog synchronously. Sizing matches the search-type dialog: the view is set on
 * the AlertDialog and resized on each layout change.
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
import us.zoom.videomeetings.AppResources;

public class MMSearchFilterWhenDialogFragment extends MMSearchFilterWhenFragment {

    public static void showWhenFilter(@NonNull Fragment fragment, int chosenWhenType,
                                      long chosenStartTime, long chosenEndTime,
                                      int requestCode, String resultKey) {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();

        // The same tag goes to both shouldShow and showNow, so the check and the added fragment
        // use one name.
        String tag = "MMSearchFilterWhenFragment";
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }

        MMSearchFilterWhenDialogFragment searchFilterWhenDialogFragment = new MMSearchFilterWhenDialogFragment();

        Bundle args = new Bundle();
        args.putInt("whenType", chosenWhenType);
        args.putLong("whenStartTime", chosenStartTime);
        args.putLong("whenEndTime", chosenEndTime);
        FragmentResultHelper.putResultTarget(args, resultKey, requestCode);

        searchFilterWhenDialogFragment.setArguments(args);
        // When the caller is itself a ZMDialogFragment, the new dialog receives that caller's
        // container fragment through setContainer; for any other caller, none is set.
        if (fragment instanceof ZMDialogFragment) {
            searchFilterWhenDialogFragment.setContainer(((ZMDialogFragment)fragment).getContainerFragment());
        }
        searchFilterWhenDialogFragment.showNow(fragmentManager, tag);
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
        // The view is attached only for an AlertDialog in dialog mode. adjustDialogSize then runs
        // on every layout change, so the dialog tracks the content height.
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
        // Sends nothing for a null bundle. Otherwise the bundle, which still carries the
        // putResultTarget entries copied from the arguments, goes to
        // FragmentResultHelper.sendResult.
        if (resultArgs == null) {
            return;
        }
        FragmentResultHelper.sendResult(this,resultArgs);
    }
}
