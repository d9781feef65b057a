/*
 * Asks how to promote a participant when backstage is in use, offering a webinar button, a
 * backstage button and Cancel. showPromote requires a FragmentActivity context and hands the item
 * and callback to the new dialog through fields rather than arguments. The positive button calls
 * promote(false) and the neutral button calls promote(true); promote writes that flag into the
 * item with setIsPromoteToGR and passes the same item to the callback. The fragment is made
 * non-cancelable in its constructor.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 *  Backstage enable prompt, when participant want to promote.
 */
public class PromoteBackstageDialog extends ZMDialogFragment {

    private static final String TAG = "PromoteBackstageDialog";

    /**
     * Both fields stay null unless showPromote sets them, and promote does nothing while either
     * one is null.
     */
    private @Nullable PromoteOrDowngradeItem promoteItem = null;
    private @Nullable PromoteCallback callback = null;

    public PromoteBackstageDialog() {
        // DialogFragment.setCancelable(false) keeps the back key and outside touches from
        // cancelling the dialog.
        setCancelable(false);
    }

    public static void showPromote(@NonNull Context context,
                                      @Nullable PromoteOrDowngradeItem item,
                                      PromoteCallback callback) {
        FragmentActivity activity = null;
        // Any context that is not a FragmentActivity, such as an application context, leaves
        // activity null, and the method then returns without showing anything.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity)context;
        }

        FragmentManager fragmentManager =
                activity == null ? null : activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        PromoteBackstageDialog dialog = new PromoteBackstageDialog();
        dialog.promoteItem = item;
        dialog.callback = callback;
        // showNow adds the fragment synchronously under the literal "PromoteBackstageDialog",
        // which has the same value as TAG.
        dialog.showNow(fragmentManager, "PromoteBackstageDialog");
    }

    public interface PromoteCallback {
        void onPromote(@NonNull PromoteOrDowngradeItem item);
    }

    public void promote(boolean promoteToGR) {
        if (promoteItem == null || callback == null) {
            return;
        }
        // The flag is written into the caller's own item object before the callback receives it,
        // so the callback sees the chosen mode on that same object.
        promoteItem.setIsPromoteToGR(promoteToGR);
        callback.onPromote(promoteItem);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String itemName = "";
        // A missing item or a null name formats the title with "".
        if (promoteItem != null && promoteItem.getmName() != null) {
            itemName = promoteItem.getmName();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity)
            .setCancelable(false)
            .setTitle(getString(R.string.zm_gr_start_in_backstage_promote_title_783606, itemName))
            .setTheme(R.style.ZMDialog_Material_RoundRect)
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_gr_start_in_webinar_promote_267913,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        promote(false);
                    }
                })
            .setNeutralButton(R.string.zm_gr_start_in_backstage_promote_267913,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        promote(true);
                    }
                });
        // The builder's setting is overridden by the created dialog's own call two lines below,
        // which runs last, so a touch outside does not cancel the dialog.
        builder.setCanceledOnTouchOutside(true);
        Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }
}
