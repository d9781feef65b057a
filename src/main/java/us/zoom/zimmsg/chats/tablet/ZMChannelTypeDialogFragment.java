/*
 * Shows the channel-type screen from ZMChannelTypeFragment as a dialog. The launcher does nothing
 * for an empty group id. Otherwise it stores the id and a public flag as arguments and shows the
 * fragment under a fixed tag once shouldShow allows it. onViewCreated pads the inherited view,
 * sets it as the content of the AlertDialog from DialogUtils, and re-runs adjustDialogSize on
 * bounds changes. Dismissal goes through finishFragment(true).
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.ZMChannelTypeFragment;

public class ZMChannelTypeDialogFragment extends ZMChannelTypeFragment {
    private static final String TAG = "ZMChannelTypeDialogFragment";

    public static void showChannelTypeDialog(@Nullable FragmentManager fragmentManager, @Nullable String groupId, boolean isPublicChannel) {
        // If StringUtils.isEmpty reports the group id empty, nothing is created or shown.
        if (!StringUtils.isEmpty(groupId)) {
            if (ZMDialogFragment.shouldShow(fragmentManager, "ZMChannelTypeDialogFragment", null)) {
                ZMChannelTypeDialogFragment fragment = new ZMChannelTypeDialogFragment();
                Bundle args = new Bundle();
                // The group id goes under group_id and the flag under public_channel; no request
                // code is stored.
                args.putString("group_id", groupId);
                args.putBoolean("public_channel", isPublicChannel);
                fragment.setArguments(args);
                // showNow commits at once, using the same tag as the shouldShow check.
                fragment.showNow(fragmentManager, "ZMChannelTypeDialogFragment");
            }

        }
    }

    @Override
    public void dismiss() {
        this.finishFragment(true);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The 0.7F factor is passed to DialogUtils unchanged.
        return DialogUtils.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx != null) {
            // setPadding replaces all four sides: 0 on the left, top and right, and the small
            // padding dimension at the bottom.
            v.setPadding(0, 0, 0, ctx.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
            final Dialog dialog = this.getDialog();
            // Nothing is attached unless the dialog is an AlertDialog and the fragment is shown as
            // a dialog.
            if (dialog instanceof AlertDialog && this.getShowsDialog()) {
                ((AlertDialog)dialog).setView(v);
                // The listener calls adjustDialogSize with the captured dialog on each bounds
                // change of the view.
                v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ZMChannelTypeDialogFragment.this.adjustDialogSize(dialog);
                    }
                });
            }
        }

    }
}
