/*
 * Shows the chat-info screen in a floating dialog, for either a group or a one-to-one contact.
 * Each show method records which kind it is under "isGroup", stores the matching ids and a result
 * target, and shows the dialog at once. onCreateDialog adds a key listener: when touch exploration
 * is on, a released back key first closes a visible overlay view. onViewCreated places the
 * inherited view in the window and resizes it on layout changes. A MessageEvent2 that asks to
 * close dismisses the dialog, and results are forwarded through FragmentResultHelper.
 */
package us.zoom.zimmsg.chats.tablet;

import org.greenrobot.eventbus.Subscribe;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.MessageEvent2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.chatinfo.MMChatInfoFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class MMChatInfoDialogFragment extends MMChatInfoFragment {

    public static void showGroupChatInfo(@Nullable FragmentManager fragmentManager, @Nullable String groupId, int resultRequestCode, String receiverClassName) {
        // Both show methods use this same literal tag, so a group dialog and a contact dialog are
        // registered under one name.
        String DIALOG_TAG = "MMChatInfoFragment";
        if (ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            MMChatInfoDialogFragment dialog = new MMChatInfoDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("isGroup", true);
            // groupId is stored as given, even when it is null.
            args.putString("groupId", groupId);
            // The receiver class name and request code go into args before setArguments, so
            // sendResult can later find its target from the fragment's arguments.
            FragmentResultHelper.putResultTarget(args, receiverClassName, resultRequestCode);
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, DIALOG_TAG);
        }

    }

    public static void showBuddyChatInfo(@Nullable FragmentManager fragmentManager, @Nullable ZmBuddyMetaInfo selected, @Nullable String buddyId, int resultRequestCode, String receiverClassName) {
        String DIALOG_TAG = "MMChatInfoFragment";
        if (ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            MMChatInfoDialogFragment dialog = new MMChatInfoDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("isGroup", false);
            args.putString("buddyId", buddyId);
            // The selected contact is stored as a Serializable next to buddyId; either of them may
            // be null.
            args.putSerializable("contact", selected);
            FragmentResultHelper.putResultTarget(args, receiverClassName, resultRequestCode);
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, DIALOG_TAG);
        }

    }

    /**
     * Returning true consumes the key and stops the dialog's own back handling. Returning false
     * lets the dialog handle the key as usual.
     */
    private boolean handleBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back key released while the overlay view is visible: close the overlay instead of the dialog.
        if (keyCode == 4 && event.getAction() == 1) {
            View alertView = this.overlayView;
            // A visibility of 0 is View.VISIBLE. The overlay is closed only when it is showing and
            // touch exploration is enabled; otherwise the back key falls through and the dialog
            // handles it normally.
            if (alertView != null && alertView.getVisibility() == 0 && AccessibilityUtils.isTouchExplorationEnabled(this.requireContext())) {
                this.hideOverlayView();
                return true;
            }
        }

        // Any other key, a key press rather than a release, or a back release without a visible
        // overlay reaches the dialog unchanged.
        return false;
    }

    @Override
    public void dismiss() {
        // Dismissal is routed through finishFragment(true) in place of DialogFragment's default.
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dlg = DialogUtils.createDialog(this.requireContext(), 0.7F);
        MMChatInfoDialogFragment dialogF = this;
        // The listener sits on the dialog itself, so it sees keys before the dialog's default back
        // handling runs.
        dlg.setOnKeyListener((dialogInterface, keyCode, event) -> {
            return dialogF.handleBackKey(dialogInterface, keyCode, event);
        });
        return dlg;
    }

    @Subscribe
    public void onMessageEvent(@NonNull MessageEvent2 event) {
        // The event is ignored when the fragment is not added, so only a dialog that is still
        // attached closes itself.
        if (this.isAdded() && event.shouldClose()) {
            this.dismiss();
        }

    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            // Only the bottom gets padding. With a null application context, the padding and the
            // window setup below are both skipped.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            // The view is moved into the window only when this instance shows as a dialog and the
            // window is an AlertDialog.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // This is called after every layout change, so the window tracks the
                        // content size.
                        MMChatInfoDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }

        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle data) {
        // A null result is dropped, so nothing is sent.
        if (data == null)
            return;

        // The data goes to the target stored in the arguments by whichever show method opened this
        // dialog.
        FragmentResultHelper.sendResult(this, data);
    }
}
