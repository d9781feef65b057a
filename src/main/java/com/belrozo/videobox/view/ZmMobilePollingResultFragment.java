/*
 * Shows poll results as a dialog that cannot be cancelled, with a transparent window background,
 * sized full screen on phones in portrait and to 60% by 80% of the display on tablets or in
 * landscape. show stores whether the activity should be finished in the IS_FINISH_ACTIVITY
 * argument and registers the fragment under the class-name tag that dismissDialog also uses.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmMobilePollingResultFragment extends ZmBasePollingResultFragment {


    private static final String logTag;

    static {
        logTag = ZmMobilePollingResultFragment.class.getCanonicalName();
    }

    public ZmMobilePollingResultFragment() {
    }

    public static void show(@NonNull FragmentManager fragmentManager, boolean isFinishActivity) {
        // If a result dialog is already registered under this tag, no second one is created and
        // shouldShow is not even asked.
        if (fragmentManager.findFragmentByTag(logTag) == null) {
            if (ZMDialogFragment.shouldShow(fragmentManager, logTag, null)) {
                ZmMobilePollingResultFragment fragment = new ZmMobilePollingResultFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FINISH_ACTIVITY", isFinishActivity);
                fragment.setArguments(bundle);
                fragment.showNow(fragmentManager, logTag);
            }
        }
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(logTag);
        if (fragment instanceof ZmMobilePollingResultFragment) {
            ((ZmMobilePollingResultFragment)fragment).dismiss();
        }
    }

    @Override
    public int getLayoutResId() {
        return AppResources.layout.zm_polling_result_fragment;
    }

    @Override
    public void refreshViewsLayout() {
        Logger2.log(logTag, "updateLayout: ");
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
        // Example: a tablet display of 1600 by 2560 gives a 960 by 2048 window; the int casts
        // truncate the float products.
        if (DisplayUtils.isTabletOrLandscape(context)) {
            Logger2.log(logTag, "updateLayout on Tablet: ");
            int width = (int)(DisplayUtils.getDisplayWidth(context) * 0.6F);
            int height = (int)(DisplayUtils.getDisplayHeight(context) * 0.8F);
            window.setLayout(width, height);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.log(logTag, "onCreateDialog: ");
        // super.onCreateDialog must run first so there is a dialog and window to configure; the
        // window may be null, so its background is set only when one is present.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Window features have to be requested before the dialog receives its content, which
        // happens later in the dialog fragment's lifecycle, so this call belongs here.
        dialog.requestWindowFeature(1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (window != null) {
            window.setBackgroundDrawableResource(AppResources.color.zm_transparent);
        }
        setBackKeyListener(dialog);
        return dialog;
    }
}
