package us.zoom.proguard;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.plist.action.PListMoreActionSheet;
import us.zoom.uicommon.activity.ZMActivity;

/** The participant list's bar: whether it offers invite, its More sheet, and the dialogs shown over the list. */
public final class PListActionHelper {
    private PListActionHelper() {
    }

    /** Invite is hidden where the host app hides the meeting's invite link. */
    public static boolean shouldHideInvite() {
        return MeetingConfigHelper.getInstance().isInviteLinkHidden();
    }

    /** The More sheet (fromLabel: PListMoreActionSheet.FROM_LABEL_*). */
    public static void showMoreActions(@NonNull ZMActivity activity, int fromLabel) {
        PListMoreActionSheet.showSheet(activity.getSupportFragmentManager(), fromLabel);
    }

    /** Shows or hides the dialogs open over the list (without closing them). */
    public static void updateDialogVisibility(@NonNull FragmentManager fragmentManager, boolean isShowing) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (!(fragment instanceof DialogFragment)) {
                continue;
            }
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog == null) {
                continue;
            }
            if (isShowing) {
                dialog.show();
            } else {
                dialog.hide();
            }
        }
    }
}
