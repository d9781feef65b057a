/*
 * Shows the call control settings screen as a dialog on tablets. showInManager builds the fragment
 * and shows it at once under a fixed tag, and onCreateDialog gets the dialog from DialogFactory.
 * onViewCreated pads the view, puts it into that dialog and resizes the dialog whenever the view's
 * layout changes.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.DisplayUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.fragment.PhoneSettingCallControlFragment;

public class PhoneSettingCallControlDialogFragment extends PhoneSettingCallControlFragment {
    public static final String TAG = "PhoneSettingCallControlDialogFragment";

    public static void showInManager(@Nullable FragmentManager fm) {
        // When shouldShow returns false, nothing is created.
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            PhoneSettingCallControlDialogFragment fragment = new PhoneSettingCallControlDialogFragment();
            fragment.showNow(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogFactory.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom padding comes from a dimension resource when the application instance exists,
        // and otherwise from 10 dp converted to pixels.
        view.setPadding(0, 0, 0, ZmBaseApplication.getInstance() != null ? ZmBaseApplication.getInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size) : DisplayUtils.dip2px(10.0F));
        Dialog dialog = getDialog();
        // When the fragment is not shown as a dialog, or the dialog is not an AlertDialog, only
        // the padding is applied.
        if (!(dialog instanceof androidx.appcompat.app.AlertDialog) || !getShowsDialog()) {
            return;
        }
        ((AlertDialog)dialog).setView(view);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // adjustDialogSize is inherited and runs on every layout change of the view, so
                // the dialog follows changes in content size.
                adjustDialogSize(dialog);
            }
        });
    }
}
