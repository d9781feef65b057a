/*
 * Hosts the inherited scheduled-members list inside a dialog and closes it when an event-bus
 * message asks. The fragment is subscribed to the default ZmEventBus from onCreateView until
 * onDestroyView. Any MessageEvent2 whose shouldClose is true dismisses the fragment through
 * finishFragment. Once the view exists, it gets bottom padding, becomes the content of an
 * AlertDialog and keeps the dialog size in step with its layout.
 */
package us.zoom.zmsg.fragment.tablet.chats;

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

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.MessageEvent2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.DialogUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;

public abstract class MMScheduleMemberListDialogFragment extends MMScheduleMemberListFragment {
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dlg = DialogUtils.createDialog(requireContext(), 0.7f);
        return dlg;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens before the superclass builds the view and is undone in
        // onDestroyView, which ties it to the view's lifetime; a recreated view registers again
        // after the earlier view has unregistered.
        ZmEventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the superclass teardown stops further events from reaching
        // onMessageEvent while the view is destroyed.
        ZmEventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onMessageEvent(@NonNull MessageEvent2 event) {
        // isAdded keeps an event from dismissing a fragment that is no longer attached; events
        // whose shouldClose is false are ignored.
        if (isAdded() && event.shouldClose()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        // setPadding sets all four sides, so left, top and right become zero and overwrite any
        // padding from the layout.
        view.setPadding(0, 0, 0, context.getResources()
                .getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Resizing runs on every layout pass, so list content that grows or shrinks is
                    // reflected in the dialog.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
