/*
 * Shows the pinned-message history from IMPinHistoryFragment as a dialog. Jumping to a message
 * runs the inherited jump, closes this dialog, then dismisses the first MMChatInfoDialogFragment
 * in the manager returned by getFragmentManagerByType(1). An EventBus subscriber also closes the
 * dialog when an event asks for it, but only on devices where isTabletNew is true. onViewCreated
 * pads the view, sets it as the AlertDialog's content and re-runs adjustDialogSize on each bounds
 * change.
 */
package us.zoom.zimmsg.chats.tablet;

import org.greenrobot.eventbus.Subscribe;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.MessageEvent2;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.fragment.IMPinHistoryFragment;

public class PinHistoryDialogFragment extends IMPinHistoryFragment {
    // Dismisses the first chat info dialog found in the fragment manager.
    private void dismissChatInfoDialogs() {
        // The argument 1 is passed to getFragmentManagerByType as given. If that returns null,
        // nothing is dismissed.
        FragmentManager fragmentManager = this.getFragmentManagerByType(1);
        if (fragmentManager != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList != null) {
                // The loop stops after the first match, so any later chat info dialogs stay open.
                for(int i = 0; i < fragmentList.size(); ++i) {
                    Fragment fragment = (Fragment)fragmentList.get(i);
                    if (fragment instanceof MMChatInfoDialogFragment) {
                        MMChatInfoDialogFragment dialogFragment = (MMChatInfoDialogFragment)fragment;
                        dialogFragment.dismiss();
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void closeFragment() {
        // closeFragment and dismiss both end in finishFragment(true).
        this.dismiss();
    }

    @Override
    public void dismiss() {
        this.finishFragment(true);
    }

    @Override
    public void jumpToMessage(@NonNull ChatMessageItem chatMessageItem) {
        // The inherited jump runs first. Only then is this dialog closed and the chat info dialog
        // dismissed, so the jump is started while both fragments are still present.
        super.jumpToMessage(chatMessageItem);
        this.closeFragment();
        this.dismissChatInfoDialogs();
    }

    @Override
    @NonNull
    public String getLogTag() {
        // A fixed log tag is returned, whatever the class name.
        return "PinHistoryDialogFragment";
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    /**
     * This is a greenrobot EventBus handler. It does nothing unless the fragment is registered
     * with a bus.
     */
    @Subscribe
    public void onMessageEvent(@NonNull MessageEvent2 event) {
        Context ctx = ZmBaseApplication.getAppContext();
        // The device check uses the application context, so the event is ignored on devices that
        // isTabletNew does not report as tablets.
        if (ZmDeviceUtils.isTabletNew(ctx)) {
            boolean isSelect = event.shouldClose();
            if (isSelect) {
                this.dismiss();
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx != null) {
            // Only the bottom padding is kept; the other three sides are set to 0.
            v.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(v);
                // Each bounds change of the view calls adjustDialogSize with the captured dialog.
                v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        PinHistoryDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }
        }

    }
}
