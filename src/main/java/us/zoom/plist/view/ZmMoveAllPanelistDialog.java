/*
 * Alert dialog that confirms moving all panelists into or out of GR. showMoveAll stores the
 * direction in the fragment arguments and shows the dialog. onCreateDialog reads it back into
 * moveToGr, sets the title to match and builds three buttons. The positive button moves everyone
 * but not the current user, and the neutral button moves the current user too. Both go through
 * moveAll, which calls moveAllEnterGR or moveAllLeaveGR depending on moveToGr.
 */
package us.zoom.plist.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.gr.GRMgr;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmMoveAllPanelistDialog extends ZMDialogFragment {
    /**
     * Key under which showMoveAll stores the direction; onCreateDialog reads it back.
     */
    protected static final String ARG_MOVE_TO_GR = "is_move_to_gr";

    /**
     * Set only in onCreateDialog from the arguments, so it is reloaded each time the dialog is
     * rebuilt and moveAll relies on that having run.
     */
    protected boolean moveToGr;

    /**
     * moveMyself goes straight to GRMgr; true also moves the user who confirms.
     */
    private void moveAll(boolean moveMyself) {
        if (moveToGr) {
            GRMgr.getInstance().moveAllEnterGR(moveMyself);
        } else {
            GRMgr.getInstance().moveAllLeaveGR(moveMyself);
        }
    }

    public static void showMoveAll(@NonNull ZMActivity activity, boolean moveToGr) {
        ZmMoveAllPanelistDialog dialog = new ZmMoveAllPanelistDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_MOVE_TO_GR, moveToGr);
        dialog.setArguments(args);
        // The class name serves as the fragment tag.
        dialog.show(activity.getSupportFragmentManager(), ZmMoveAllPanelistDialog.class.getName());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments or an activity a placeholder from createEmptyDialog is returned, since
        // this method is declared never to return null.
        if (args == null) {
            return createEmptyDialog();
        }
        moveToGr = args.getBoolean(ARG_MOVE_TO_GR);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
        // The condition is negated: moveToGr false picks the move-to-webinar title and true picks
        // move-to-backstage.
        builder.setTitle(!moveToGr ? (CharSequence) getString(AppResources.string.zm_gr_plist_title_move_all_to_webinar_267913)
                : (CharSequence) getString(AppResources.string.zm_gr_plist_title_move_all_to_backstage_267913));

        builder.setPositiveButton(AppResources.string.zm_gr_plist_button_move_all_267913, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                moveAll(false);
            }
        });
        builder.setNeutralButton(AppResources.string.zm_gr_plist_btn_move_all_include_myself_267913, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                moveAll(true);
            }
        });

        builder.setNegativeButton((int) AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        // Back press also cancels, closing the dialog without moving anyone.
        builder.setCancelable(true);

        return builder.create();
    }
}
