/*
 * Shows the polling question screen as a full-screen dialog that neither Back nor a touch outside
 * can cancel. showDialog passes the question index as an argument and registers the fragment under
 * the class name, the same tag dismissDialog looks up. refreshViews resizes the window and shows
 * or hides the title to suit the device form.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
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

public class ZmMobilePollingFragment extends ZmBasePollingFragment {

    private static final String logTag;

    static {
        logTag = ZmMobilePollingFragment.class.getCanonicalName();
    }

    public ZmMobilePollingFragment() {
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager,
            @NonNull PollingIndex pollingIndex) {
        // shouldShow decides whether a new instance may be shown under this tag; when it returns
        // false, nothing is created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, logTag, null)) {
            return;
        }

        ZmMobilePollingFragment fragment = new ZmMobilePollingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_POLLING_QUESTION_INDEX", pollingIndex.index);
        fragment.setArguments(bundle);

        // showNow commits the transaction synchronously, so the fragment can be found by its tag
        // as soon as this returns.
        fragment.showNow(fragmentManager, logTag);
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(logTag);
        // The instanceof check also covers a missing fragment, since findFragmentByTag returns
        // null in that case.
        if (fragment instanceof ZmMobilePollingFragment) {
            ((ZmMobilePollingFragment) fragment).dismiss();
        }
    }


    @Override
    public void refreshViews() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // The title is hidden on tablets or in landscape and shown otherwise; in both cases the
        // window then fills its parent.
        if (pollingTitle != null) {
            if (DisplayUtils.isTabletOrLandscape(context)) {
                pollingTitle.setVisibility(View.GONE);
            } else {
                pollingTitle.setVisibility(View.VISIBLE);
            }
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.log(logTag, "onCreateDialog: ");
        // The style must be set before super.onCreateDialog, which builds the dialog with the
        // theme chosen here.
        setStyle(STYLE_NORMAL, AppResources.style.ZMDialog_NoTitle);
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        attachKeyListener(dialog);
        return dialog;
    }
}
