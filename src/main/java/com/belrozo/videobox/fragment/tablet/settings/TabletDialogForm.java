package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The tablet form of a settings page: a dialog 70% of the screen wide whose content is the page's own
 * view, resized whenever that view lays out again.
 */
public final class TabletDialogForm {
    private TabletDialogForm() {
    }

    @NonNull
    public static Dialog create(@NonNull ZMDialogFragment page) {
        return DialogFactory.createDialog(page.requireContext(), 0.7F);
    }

    /** Called from the page's onViewCreated: puts the view into the dialog (only when shown as one). */
    public static void attach(@NonNull ZMDialogFragment page, @NonNull View view) {
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources()
                .getDimensionPixelSize(AppResources.dimen.zm_padding_small_size));
        Dialog dialog = page.getDialog();
        if (dialog instanceof AlertDialog && page.getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> page.adjustDialogSize(dialog));
        }
    }
}
