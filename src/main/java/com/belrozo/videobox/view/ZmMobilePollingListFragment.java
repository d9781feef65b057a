/*
 * Shows the list of polls as a dialog that cannot be cancelled, registered in the fragment manager
 * under its class name, which both showDialog and dismissDialog use. onStartPollingList sizes the
 * window: full screen on phones in portrait, and a fixed fraction of the display on tablets or in
 * landscape.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmMobilePollingListFragment extends ZmBasePollingListFragment {


    private static final String logTag;

    static {
        logTag = ZmMobilePollingListFragment.class.getCanonicalName();
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(logTag);
        if (fragment instanceof ZmMobilePollingListFragment) {
            ((ZmMobilePollingListFragment)fragment).dismiss();
        }
    }

    @Override
    public void onStartPollingList() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // -1 is the MATCH_PARENT value, so phones in portrait get a full-screen window. Example: a
        // 2000 by 1200 display in landscape gives a 1200 by 960 window.
        int width = -1;
        int height = -1;
        if (DisplayUtils.isTabletOrLandscape(context)) {
            Logger2.log(logTag, "updateLayout: isTablet or isLandscapeMode");
            width = (int)(DisplayUtils.getDisplayWidth(context) * 0.6F);
            height = (int)(DisplayUtils.getDisplayHeight(context) * 0.8F);
        }
        window.setLayout(width, height);
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        // Unlike the question dialog, this one attaches no arguments; its layout comes from
        // getLayoutId.
        if (ZMDialogFragment.shouldShow(fragmentManager, logTag, null)) {
            ZmMobilePollingListFragment fragment = new ZmMobilePollingListFragment();
            fragment.showNow(fragmentManager, logTag);
        }
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return AppResources.layout.zm_polling_lists;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.log(logTag, "onCreateDialog: ");
        // The style is applied before super.onCreateDialog so the new dialog uses it; Back and
        // outside touches are then disabled before the dialog is passed to setDialogKeyListener.
        setStyle(STYLE_NORMAL, AppResources.style.ZMDialog_NoTitle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        setDialogKeyListener(dialog);
        return dialog;
    }
}
