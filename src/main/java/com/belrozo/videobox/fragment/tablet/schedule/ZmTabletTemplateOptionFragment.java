/*
 * Shows the template option screen from the base fragment as a non-cancelable-on-outside-touch
 * dialog and hands the chosen template back as a fragment result. show() attaches the caller's
 * arguments and shows the fragment under its class-name tag. onCreateDialog builds the window and
 * sends back-key presses to onClickBack. onViewCreated moves the inflated view into the dialog and
 * re-sizes it on each layout change. When a template is picked, returnTemplateItem copies the
 * original arguments, adds the selection, sends the result and then closes the dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseTemplateOptionFragment;
import com.belrozo.videobox.ptapp.TemplateItem;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.DialogFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTabletTemplateOptionFragment extends ZmBaseTemplateOptionFragment {

    public static void show(@Nullable FragmentManager fragmentManager, @NonNull Bundle args) {
        // The fragment is built only when shouldShow returns true for this tag. Otherwise nothing
        // is created or shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, getTagName(), null)) {
            return;
        }

        ZmTabletTemplateOptionFragment fragment = new ZmTabletTemplateOptionFragment();
        fragment.setArguments(args);
        // showNow commits the transaction at once, so the fragment is attached by the time show
        // returns.
        fragment.showNow(fragmentManager, getTagName());
    }

    @Override
    public void returnTemplateItem(@Nullable TemplateItem templateItem) {
        Bundle args = getArguments();
        // Without arguments, or once the fragment is detached, no result is sent and the dialog
        // stays open.
        if (args == null || !isAdded()) {
            return;
        }

        // The copy keeps every key the caller passed in next to the selection. A null templateItem
        // is stored as null under the result key.
        Bundle result = new Bundle(args);
        result.putParcelable("ARG_SELECT_TEMPLATE_ITEM", templateItem);
        FragmentResultHelper.sendResult(this, result);

        // dismiss is called only when the fragment runs as a dialog. When it is not shown as a
        // dialog, it stays in place after the result is sent.
        if (getShowsDialog()) {
            super.dismiss();
        }
    }
    @NonNull
    public static final String getTagName() {
        return ZmTabletTemplateOptionFragment.class.getName();
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Taps outside the window do not close it, so the dialog ends through a selection or the
        // back handling below.
        Dialog dialog = DialogFactory.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);
        // The back key is handled by the fragment instead of closing the dialog directly
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the down and up back events return true, so the dialog never runs its own
                // cancel on back. onClickBack runs only on the up event, which means it runs once
                // per press.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onClickBack();
                    }
                    return true;
                }
                // Any other key is left to the dialog's default handling.
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The padding and view swap apply only when the dialog is an AlertDialog and the fragment
        // is shown as a dialog. Otherwise the view stays as inflated.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            Context context = requireContext();
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);

            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // adjustDialogSize runs on every layout pass of the view, not just the first,
                    // so later content changes reach the dialog too.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
