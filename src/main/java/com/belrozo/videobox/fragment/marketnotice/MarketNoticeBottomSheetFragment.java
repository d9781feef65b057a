/*
 * Shows a market notice in a dialog pinned to the bottom of the screen, with its content made and
 * released by a MarketNoticeDelegate bound to this fragment. show tags the fragment with the
 * "location" argument and shows it only when shouldShow allows. onCreate sets the no-title style
 * before calling the delegate's create. onCreateDialog then builds an inset-free Material alert
 * dialog sized from the shorter display side, and onViewCreated puts the delegate's view from
 * onCreateView into that dialog. onDestroy calls the delegate's destroy after the superclass.
 */
package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.content.Context;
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
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.MarketNoticeDelegate;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MarketNoticeBottomSheetFragment extends ZMDialogFragment {

    @NonNull
    private final MarketNoticeDelegate mDelegate = new MarketNoticeDelegate(this);

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull Bundle args) {
        // Bundle.getString gives null when "location" is missing, and that null is then used as
        // the tag.
        String tag = args.getString("location");
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        MarketNoticeBottomSheetFragment fragment = new MarketNoticeBottomSheetFragment();
        // Arguments are attached before showNow so they are present when onCreate and the delegate
        // run.
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, tag);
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
        Context context = getContext();
        if (context == null) {
            // With no context the default dialog is returned, without bottom placement or sizing.
            return super.onCreateDialog(savedInstanceState);
        }
        // The shorter side drives both width and height; a 1080 by 2340 display gives 1080.
        int displaySize = Math.min(DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context));
        int width = displaySize;
        if (DisplayUtils.isFullWidthMode(context)) {
            // -1 is MATCH_PARENT, so full-width mode fills the window width while the height still
            // follows displaySize.
            width = -1;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        // Clear the builder's top and bottom background insets
        builder.setBackgroundInsetTop(0);
        builder.setBackgroundInsetBottom(0);
        Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = width;
            // Height is 90% of the shorter display side. For example, a side of 1080 gives a height of 972.
            lp.height = (int) (displaySize * 0.9f);
            window.setBackgroundDrawableResource(AppResources.drawable.zm_corner_bg_white_16);
            // The edited attributes take effect only once they are written back with
            // setAttributes.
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
        // Only a dialog that is actually shown gets the view; padding is cleared so the delegate's
        // content reaches the dialog's edges.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, 0);
            AlertDialog cd = (AlertDialog) dialog;
            cd.setView(view);
        }
    }
}
