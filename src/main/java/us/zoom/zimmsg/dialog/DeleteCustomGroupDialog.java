/*
 * Confirms and then deletes a user's custom buddy group through the messenger. newInstance stores
 * only the group's XMPP id in the fragment arguments, and onCreateDialog reads it back. The
 * positive button passes that id to the messenger's delete call; cancelling does nothing.
 */
package us.zoom.zimmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class DeleteCustomGroupDialog extends ZMDialogFragment {

    private static final String GROUP_KEY = "GROUP";

    @Nullable
    public static DeleteCustomGroupDialog newInstance(@Nullable MMZoomBuddyGroup group) {
        // Returns null instead of a dialog when the group is null or has no buddies, so callers
        // must check the result before showing it. Only groups with at least one buddy get this
        // confirmation.
        if (group == null || group.getBuddyCount() == 0) {
            return null;
        }

        DeleteCustomGroupDialog instance = new DeleteCustomGroupDialog();
        instance.setCancelable(true);

        Bundle args = new Bundle();
        args.putString(GROUP_KEY, group.getXmppGroupID());
        instance.setArguments(args);
        return instance;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // If the arguments bundle is missing, groupId stays null, and that null is still passed to
        // the delete call on confirm.
        final String groupId = bundle == null ? null : bundle.getString(GROUP_KEY);


        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setTitle(AppResources.string.zm_msg_custom_group_not_empty_68451)
                .setPositiveButton(AppResources.string.zm_mm_lbl_delete_group_68451, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The messenger is looked up when the button is clicked, not when the
                        // dialog is built. If it is unavailable at that moment, the click silently
                        // does nothing.
                        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                        if (zoomMessenger == null) {
                            return;
                        }

                        zoomMessenger.deletePersonalBuddyGroup(groupId);
                    }
                })
                .setNegativeButton(AppResources.string.zm_btn_cancel, null)
                .create();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
