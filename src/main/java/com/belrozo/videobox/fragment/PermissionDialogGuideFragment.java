/*
 * Shows the permission guide as a non-cancelable dialog sized for the device, and finishes the
 * hosting activity when it is dismissed. Callers build an argument bundle holding the permissions,
 * names and an optional window size or scale. showWithArguments creates the fragment only when no
 * dialog with the shared guide tag is already showing. onCreateDialog uses a taller height ratio
 * in portrait. onViewCreated puts the view into the AlertDialog and reruns adjustDialogSize on
 * each layout change: tablets get a fixed or scaled size, phones the full display.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.DialogWindowUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.DialogUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PermissionDialogGuideFragment extends PermissionGuideFragment {
    private final float heightRatio = 1.1481482f;

    /**
     * A null permissions array or empty names are left out of the bundle, so readers see missing
     * keys rather than empty values.
     */
    public static void showWithNames(@Nullable FragmentManager fragmentManager, String[] aPermissions, String aFirstName, String aLastName) {
        Bundle bundle = new Bundle();
        if (aPermissions != null) {
            bundle.putStringArray("permissions", aPermissions);
        }
        if (!TextUtils.isEmpty(aFirstName)) {
            bundle.putString("firstName", aFirstName);
        }
        if (!TextUtils.isEmpty(aLastName)) {
            bundle.putString("lastName", aLastName);
        }
        showWithArguments(fragmentManager, bundle);
    }

    public static void showWithArguments(@Nullable FragmentManager fragmentManager, @Nullable Bundle bundle) {
        // shouldShow with the shared tag stops a second guide from stacking on one already shown;
        // a null bundle shows nothing.
        if (bundle != null && ZMDialogFragment.shouldShow(fragmentManager, PermissionGuideFragment.FRAGMENT_TAG, null)) {
            PermissionDialogGuideFragment permissionDialogGuideFragment = new PermissionDialogGuideFragment();
            permissionDialogGuideFragment.setArguments(bundle);
            permissionDialogGuideFragment.showNow(fragmentManager, PermissionGuideFragment.FRAGMENT_TAG);
        }
    }

    @Override
    public void adjustDialogSize(@Nullable Dialog dialog) {
        int targetHeight;
        int currentHeight;
        if (dialog != null) {
            Context context = getContext();
            if (context != null) {
                Window window = dialog.getWindow();
                // Without a window, both current sizes stay 0, so any nonzero target counts as a
                // change.
                int currentWidth = 0;
                if (window != null) {
                    currentWidth = window.getAttributes().width;
                    currentHeight = window.getAttributes().height;
                } else {
                    currentHeight = 0;
                }
                int targetWidth;
                if (ZmDeviceUtils.isTabletNew(context)) {
                    Bundle arguments = getArguments();
                    // Explicit width and height are used only when both keys are present;
                    // otherwise the size comes from the scale (default 0.7) as a square.
                    if (arguments == null || !arguments.containsKey("arg_window_width") || !arguments.containsKey("arg_window_height")) {
                        targetHeight = DisplayUtils.getScaledSize(context, arguments != null ? arguments.getFloat("arg_window_scale", 0.7f) : 0.7f);
                        targetWidth = targetHeight;
                        // 竖屏时按比例拉高
                        if (getResources().getConfiguration().orientation == 1) {
                            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; for example, a
                            // scaled size of 540 becomes (int)(540 × 1.1481482) = 620 high while
                            // staying 540 wide.
                            targetHeight = (int) (targetHeight * 1.1481482f);
                        }
                    } else {
                        targetWidth = arguments.getInt("arg_window_width");
                        targetHeight = arguments.getInt("arg_window_height");
                    }
                } else {
                    // On phones the dialog takes the whole display width and height.
                    targetWidth = DisplayUtils.getDisplayWidth(context);
                    targetHeight = DisplayUtils.getDisplayHeight(context);
                }
                // The resize is skipped when the window already has the target size, so the layout
                // listener does not resize on every layout pass.
                if (!(currentWidth == targetWidth && currentHeight == targetHeight)) {
                    DialogWindowUtils.resize(window, context, targetWidth, targetHeight);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // The hosting activity is finished as well, so closing the guide also leaves its screen.
        super.dismiss();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        boolean z = getResources().getConfiguration().orientation != 1;
        // Outside portrait the plain 0.7 dialog is used; in portrait the same 1.1481482 height
        // ratio as the tablet path of adjustDialogSize applies.
        if (getContext() == null || z) {
            return DialogUtils.createDialog(requireContext(), 0.7f);
        }
        return DialogUtils.createDialogWithHeightRatio(requireContext(), 0.7f, 1.1481482f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(131080);
            getDialog().getWindow().setSoftInputMode(5);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Context appContext;
        super.onViewCreated(view, bundle);
        if ((appContext = ZmBaseApplication.getAppContext()) != null) {
            view.setPadding(0, 0, 0, appContext.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
            Dialog dialog = getDialog();
            // The view is placed in the dialog and resized on layout changes only for an
            // AlertDialog shown as a dialog; otherwise only the padding changes.
            if ((dialog instanceof AlertDialog) && getShowsDialog()) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                alertDialog.setView(view);
                view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        adjustDialogSize(alertDialog));
            }
        }
        // setCancelable(false) stops back presses and outside touches from dismissing the guide.
        setCancelable(false);
    }
}
