/*
 * Shows the subscription settings as a tablet dialog whose window is built here rather than
 * through DialogFactory. onCreateDialog creates it with ZmAlertDialogBuilder, zeroes the top and
 * bottom content padding, and sizes the window from two display ratios. onViewCreated then pads
 * the view and places it in the AlertDialog. Unlike the sibling dialogs, no layout listener is
 * added, so the window keeps the size set at creation.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.billing.SubscriptionSettingFragment;

import dialog.ZmAlertDialogBuilder;

import us.zoom.proguard.DisplayUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SubscriptionSettingDialogFragment extends SubscriptionSettingFragment {
    public static final String TAG = "SubscriptionSettingDialogFragment";
    /**
     * Both ratios go to DisplayUtils.getScaledDisplaySize. Width uses 0.7 and height uses 1.2,
     * computed separately.
     */
    private static final float DIALOG_WIDTH_RATIO = 0.7F;
    private static final float DIALOG_HEIGHT_RATIO = 1.2F;

    /**
     * Must stay public with no parameters so the framework can re-create the fragment.
     */
    public SubscriptionSettingDialogFragment() {
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        // No arguments bundle is attached, so this fragment reads nothing from the caller. Nothing
        // happens when shouldShow declines.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            SubscriptionSettingDialogFragment dialog = new SubscriptionSettingDialogFragment();
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(requireContext());
        builder.configureTop();
        // padding refers to the builder's own Rect, so the writes below change the builder's
        // content padding directly.
        Rect padding = builder.contentPadding;
        // Each edge is zeroed after its configure call, so any value that call left there is
        // overridden. Reversing the order could bring the padding back.
        padding.top = 0;
        builder.configureBottom();
        padding.bottom = 0;
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Without a window, the dialog is returned with its default attributes.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // ORs in one flag bit rather than replacing the field, so flags already set on the
            // window stay set.
            params.flags |= 2;
            params.gravity = 17;
            params.width = DisplayUtils.getScaledDisplaySize(requireContext(), DIALOG_WIDTH_RATIO);
            params.height = DisplayUtils.getScaledDisplaySize(requireContext(), DIALOG_HEIGHT_RATIO);
            // Attributes are applied in a single setAttributes call, after width, height, gravity
            // and flags are all set.
            window.setAttributes(params);
        }

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));

        Dialog dialog = this.getDialog();
        // An embedded fragment, or a dialog that is not an AlertDialog, keeps only the bottom
        // padding.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog)dialog).setView(view);
        }

    }
}
