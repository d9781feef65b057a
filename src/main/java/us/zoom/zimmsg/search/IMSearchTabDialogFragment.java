/*
 * Shows the chat search tab screen as a dialog. The static entry point builds the arguments and
 * shows the fragment once under a fixed tag, and onCreateDialog supplies the window. onViewCreated
 * places the view inside that AlertDialog and refits it after each layout. The hidden flag lets
 * focus be scheduled or cancelled only when visibility really changes while the fragment is
 * resumed in a container. An event-bus handler closes the enclosing container, or else the dialog
 * itself, when a close event arrives.
 */
package us.zoom.zimmsg.search;

import org.greenrobot.eventbus.Subscribe;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.MessageEvent2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;

public class IMSearchTabDialogFragment extends IMSearchTabFragment {
    /**
     * Last visibility acted on. It is updated only when resumed with a container, so a change seen
     * at another time is compared again on the next call.
     */
    private boolean hidden = false;

    @Override
    public void dismiss() {
        // Goes through finishFragment rather than the default dialog dismissal; onMessageEvent
        // falls back to this path.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7f);
    }

    public static void showSearchTabDialog(@Nullable FragmentManager fragmentManager, @NonNull String sessionId, int searchType, @Nullable ZmSearchTabType tabType, int requestCode, String keyword) {
        // The tag checked here is the same one passed to showNow below, so a second call while one
        // is showing is skipped.
        if (ZMDialogFragment.shouldShow(fragmentManager, "IMSearchTabFragment", null)) {
            IMSearchTabDialogFragment searchFragment = new IMSearchTabDialogFragment();
            Bundle args = BundleBuilder.createBundle(searchType, "session_id", sessionId, "search_type");
            if (tabType != null) {
                args.putSerializable("tab_type", tabType);
            }

            // Null or empty keywords are left out of the arguments entirely rather than stored as
            // empty.
            if (!StringUtils.isEmpty(keyword)) {
                args.putString("keyword", keyword);
            }

            args.putInt("fragment_result_request_code", requestCode);
            searchFragment.setArguments(args);
            // showNow commits synchronously, so the fragment is attached before this method
            // returns.
            searchFragment.showNow(fragmentManager, "IMSearchTabFragment");
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // For example, a call with true while hidden is already true does nothing, so focus is not
        // cancelled twice.
        if (isHidden != this.hidden) {
            if (this.isResumed() && this.getContainerFragment() != null) {
                this.hidden = isHidden;
                if (this.hidden) {
                    this.cancelPendingFocus();
                } else {
                    this.scheduleFocus();
                }

            }
        }
    }

    @Subscribe
    public void onMessageEvent(@NonNull MessageEvent2 messageEvent2) {
        // The isAdded check keeps a detached fragment from acting on close events it still
        // receives.
        if (isAdded() && messageEvent2.shouldClose()) {
            ZmContainerDialogFragment containerFragment = this.getContainerFragment();
            if (containerFragment != null) {
                containerFragment.closeContainer(true);
            } else {
                this.dismiss();
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        view.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size));
        // The view is only moved into the dialog and refitted when the fragment is actually shown
        // as a dialog; embedded use skips this.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Re-fit the dialog whenever its content is laid out again.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    IMSearchTabDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }

    }
}
