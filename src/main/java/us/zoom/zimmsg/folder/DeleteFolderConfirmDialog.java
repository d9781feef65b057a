/*
 * Asks the user to confirm deleting a personal chat folder and, on confirmation, deletes it
 * through the messenger's personal folder manager. newInstance packs the folder id and name into
 * the arguments, and onCreateDialog reads them back to build the message and to capture the id for
 * the positive button. Deletion is attempted only when the messenger exists and reports a good
 * connection; otherwise a network-failure message is shown and nothing is deleted. Confirm and
 * cancel both log tracking events with code 86.
 */
package us.zoom.zimmsg.folder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SimpleMessageDialog;

import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmTrackingHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class DeleteFolderConfirmDialog extends ZMDialogFragment {
    private static final String folderIdKey = "folder_id";
    private static final String folderNameKey = "folder_name";

    @NonNull
    public static DeleteFolderConfirmDialog newInstance(@Nullable String folderId, @Nullable String folderName) {
        DeleteFolderConfirmDialog deleteFolderConfirmDialog = new DeleteFolderConfirmDialog();
        deleteFolderConfirmDialog.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putString("folder_id", folderId);
        bundle.putString("folder_name", folderName);
        deleteFolderConfirmDialog.setArguments(bundle);
        return deleteFolderConfirmDialog;
    }

    private void deleteFolder(@Nullable String folderId) {
        ZoomPersonalFolderMgr zoomPersonalFolderMgr;
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Each guard matters: a missing messenger, a missing folder manager, or a null or empty id
        // skips both the tracking log and the delete, so confirming with an empty id does nothing
        // visible.
        if (zoomMessenger != null && (zoomPersonalFolderMgr = zoomMessenger.getZoomPersonalFolderMgr()) != null && !StringUtils.isEmpty(folderId)) {
            ZmTrackingHelper.logConfirm(ZoomMessengerHolder.getInstance(), 86);
            zoomPersonalFolderMgr.deleteFolder(folderId);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        // Without arguments or a host activity there is nothing to build, so an empty placeholder
        // dialog is returned instead of the confirmation.
        if (arguments == null || getActivity() == null) {
            return createEmptyDialog();
        }
        final String folderId = arguments.getString("folder_id");
        String folderName = arguments.getString("folder_name");
        int deleteTextRes = AppResources.string.zm_mm_delete_folder_357393;
        return new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setMessage(getString(AppResources.string.zm_mm_delete_folder_dialog_message_357393, folderName))
                .setTitle(deleteTextRes)
                .setPositiveButton(deleteTextRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The messenger is looked up again at click time, so the checks reflect
                        // its state at that moment; if it is null the click is ignored.
                        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                        if (zoomMessenger == null) {
                            return;
                        }
                        // With a poor connection no deletion is attempted; the user sees a message
                        // dialog tagged deleteFolderNetwork, but only while the fragment still has
                        // an activity.
                        if (zoomMessenger.isConnectionGood()) {
                            deleteFolder(folderId);
                            return;
                        }
                        if (getActivity() != null) {
                            SimpleMessageDialog.newInstance(AppResources.string.zm_mm_folder_network_failed_357393)
                                    .show(getActivity().getSupportFragmentManager(), "deleteFolderNetwork");
                        }
                    }
                })
                .setNegativeButton(AppResources.string.zm_btn_cancel_160917, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ZmTrackingHelper.logCancel(ZoomMessengerHolder.getInstance(), 86);
                    }
                })
                .create();
    }
}
