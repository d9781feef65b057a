/*
 * Shows a member list built from a given list of jids in a floating dialog, with an optional
 * title. showSessionMembersWithJids copies the jids, the request code and the title text into
 * fresh arguments and shows the dialog at once. While the view exists, the fragment is subscribed
 * to ZmEventBus: it registers in onCreateView, unregisters in onDestroyView, and a MessageEvent2
 * whose shouldClose is true dismisses it. The inherited view is moved into the dialog window and
 * resized after each layout change.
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

import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.MessageEvent2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMSessionMembersListWithJidsFragment;

public class MMSessionMembersWithJidsDialogFragment extends MMSessionMembersListWithJidsFragment {

    public static void showSessionMembersWithJids(@Nullable FragmentManager fragmentManager, @Nullable Bundle title, @Nullable ArrayList<String> jidList, int requestCode) {
        // This tag is the same one MMSessionMembersListDialogFragment uses, so both member dialogs
        // are registered under one name.
        String DIALOG_TAG = "MMSessionMembersListFragment";
        if (ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            // The variable is typed as the parent class, but the object is this dialog subclass,
            // so its overrides still apply.
            MMSessionMembersListWithJidsFragment fragment = new MMSessionMembersWithJidsDialogFragment();
            Bundle args = new Bundle();
            // jidList may be null and is stored as is.
            args.putStringArrayList("jids", jidList);
            args.putInt("fragment_result_request_code", requestCode);
            // Only the "title" entry of the caller's Bundle is read. A Bundle without that entry
            // yields "", and a null Bundle leaves the "title" key out entirely.
            if (title != null)
                args.putString("title", title.getString("title", ""));
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, DIALOG_TAG);
        }

    }

    @Override
    public void dismiss() {
        // Every dismissal goes through finishFragment(true).
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView keeps the subscription to exactly
        // the span during which the view exists.
        ZmEventBus.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super tears down the view means no close event is handled after the
        // view is destroyed.
        ZmEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(@NonNull MessageEvent2 event) {
        // The event is ignored when the fragment is not added or when the event does not ask to
        // close.
        if (this.isAdded() && event.shouldClose()) {
            this.dismiss();
        }

    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            // Only the bottom edge is padded. A null application context skips the padding and the
            // window setup.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            // The view goes into the window only when this instance shows as a dialog and the
            // window is an AlertDialog.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // This runs on each layout change, so the window size tracks the list
                        // content.
                        MMSessionMembersWithJidsDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }

        }
    }
}
