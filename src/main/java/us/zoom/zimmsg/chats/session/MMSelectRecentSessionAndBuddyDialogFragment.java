/*
 * Runs the recent-session picker as a dialog. show adds it only when shouldShow allows for TAG,
 * and showNow commits it at once. dismiss goes through finishFragment(true) rather than the plain
 * dialog dismiss. After the superclass handles a tablet result, any non-null result is passed to
 * the target through FragmentResultHelper.
 */
package us.zoom.zimmsg.chats.session;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The recent-session picker as a dialog (tablets): its pick goes to the fragment registered under the result target
 * id in its arguments.
 */
public class MMSelectRecentSessionAndBuddyDialogFragment extends MMSelectRecentSessionAndBuddyFragment {

    static void show(@NonNull Fragment from, @NonNull Bundle args) {
        FragmentManager fm = from.getParentFragmentManager();
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            MMSelectRecentSessionAndBuddyDialogFragment instance = new MMSelectRecentSessionAndBuddyDialogFragment();
            instance.setArguments(args);
            instance.showNow(fm, TAG);
        }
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
    public void setTabletFragmentResult(@Nullable Bundle result) {
        super.setTabletFragmentResult(result);
        // A null result goes only to the superclass and is sent to no one.
        if (result != null) {
            FragmentResultHelper.sendResult(this, result);
        }
    }
}
