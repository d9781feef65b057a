/*
 * Shows a market notice as a centered dialog, with content from a MarketNoticeDelegate created in
 * onCreate and destroyed in onDestroy. onCreateDialog builds an inset-free Material alert dialog
 * with a rounded background, sized by DIALOG_WIDTH_RATIO. onViewCreated places the delegate's view
 * from onCreateView into that dialog when the fragment is shown as a dialog. dismiss goes through
 * finishFragment(true) rather than the base dismissal.
 */
package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.MarketNoticeDelegate;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MarketNoticeDialogFragment extends ZMDialogFragment {

    /**
     * Used twice: first for the width as a share of the display width, then for the height as a
     * share of that width.
     */
    private static final float DIALOG_WIDTH_RATIO = 0.9f;

    @NonNull
    private final MarketNoticeDelegate mDelegate = new MarketNoticeDelegate(this);

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, AppResources.style.ZMDialog_NoTitle);
        mDelegate.create(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        // Clear the builder's top and bottom background insets
        builder.setBackgroundInsetTop(0);
        builder.setBackgroundInsetBottom(0);
        Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.gravity = Gravity.CENTER;

            lp.width = DisplayUtils.getDisplayWidthByRatio(requireContext(), DIALOG_WIDTH_RATIO);
            // The height follows the computed width, not the display height; a width of 972 gives
            // (int) (972 * 0.9f) = 874.
            lp.height = (int) (lp.width * DIALOG_WIDTH_RATIO);
            window.setBackgroundDrawableResource(AppResources.drawable.zm_corner_bg_white_16);
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return mDelegate.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.destroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            // Padding is cleared so the delegate's content reaches the edges of the rounded
            // background.
            view.setPadding(0, 0, 0, 0);
            AlertDialog cd = (AlertDialog) dialog;
            cd.setView(view);
        }
    }
}
