/*
 * Shows a group's member list in a floating dialog that closes itself when a MessageEvent2 asks
 * for it. showSessionMembersList stores the session id as "groupJid" along with the request code,
 * then shows the dialog synchronously. The fragment listens on ZmEventBus only while its view
 * exists: it registers in onCreateView, unregisters in onDestroyView, and onMessageEvent can
 * dismiss it in between. The inherited view is placed in the dialog window and resized on layout
 * changes.
 */
package us.zoom.zimmsg.chats.tablet;

import org.greenrobot.eventbus.Subscribe;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.MessageEvent2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMSessionMembersListFragment;

public class MMSessionMembersListDialogFragment extends MMSessionMembersListFragment {

    public static void showSessionMembersList(@Nullable FragmentManager fragmentManager, @NonNull String sessionId, int requestCode) {
        String DIALOG_TAG = "MMSessionMembersListFragment";
        if (ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            MMSessionMembersListDialogFragment fragment = new MMSessionMembersListDialogFragment();
            Bundle args = new Bundle();
            // The session id is stored under "groupJid", the same key
            // MMSessionDescriptionDialogFragment uses for its group jid.
            args.putString("groupJid", sessionId);
            // The request code is stored directly, with no receiver target recorded.
            args.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, DIALOG_TAG);
        }

    }

    @Override
    public void dismiss() {
        // Dismissal, including the one triggered by onMessageEvent, goes through
        // finishFragment(true).
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens before the view is built and is undone in onDestroyView, which ties
        // the subscription to the view's lifetime. Moving either call breaks that pairing.
        ZmEventBus.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The fragment unregisters before the parent tears the view down, so close events stop
        // arriving once the view is gone.
        ZmEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(@NonNull MessageEvent2 event) {
        // Events are ignored unless the fragment is added, and only those whose shouldClose is
        // true close the dialog.
        if (this.isAdded() && event.shouldClose()) {
            this.dismiss();
        }

    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            // Only bottom padding is applied. A null application context skips the window setup as
            // well.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // This is called after every layout change, so the window follows the
                        // member list's size.
                        MMSessionMembersListDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }

        }
    }
}
