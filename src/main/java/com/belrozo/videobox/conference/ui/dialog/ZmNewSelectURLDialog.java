/*
 * Cancelable dialog for choosing a URL, shown and dismissed under its class name as tag, that
 * hands the user's confirmed URL or cancellation to the URL controller obtained from
 * RenderApiHolder.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.RenderApiHolder;

public class ZmNewSelectURLDialog extends ZmBaseSelectURLDialog {
    static final String CLASS_NAME = ZmNewSelectURLDialog.class.getName();

    public ZmNewSelectURLDialog() {
        setCancelable(true);
    }

    public static boolean dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            // Without a manager there is nothing to search, so false is returned; otherwise the
            // base dismiss result is passed through unchanged.
            return false;
        }
        return dismiss(fragmentManager, CLASS_NAME);
    }

    public static void showIfNeeded(FragmentManager fragmentManager) {
        // A new dialog is created and shown only when the base shouldShow check passes for this
        // tag.
        if (shouldShow(fragmentManager, CLASS_NAME, null)) {
            new ZmNewSelectURLDialog().show(fragmentManager, CLASS_NAME);
        }
    }

    @Override
    public void onDialogCancelled() {
        RenderApiHolder.INSTANCE.getDi().getUrlController().cancel();
    }

    @Override
    public void onUrlConfirmed(@NonNull String url) {
        RenderApiHolder.INSTANCE.getDi().getUrlController().confirm(url);
    }
}
