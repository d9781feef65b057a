/*
 * Asks, in a cancelable alert, whether to join a given BO room, with a message built from the
 * master name and the room name that show puts into the arguments. onCreateDialog reads the
 * arguments and chooses the message and the positive button text by whether a share of the type
 * from BundleUtils.getShareType(1) is active. The positive button calls BOController.joinBO. While
 * resumed, the dialog observes room attribute updates from the activity-scoped NewBOViewModel and
 * rewrites only the message when an update is for its own room.
 */
package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.feature.newbo.NewBOViewModel;
import us.zoom.proguard.BORoom;
import us.zoom.proguard.BOController;
import us.zoom.proguard.BOUtils;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmNewBOStartRequestDialog extends ZMDialogFragment {
    private static final String TAG = "ZmNewBOStartRequestDialog";
    protected static final String BO_MASTER_NAME_KEY = "bo_master_name";
    protected static final String ROOM_ID_KEY = "room_id";
    /**
     * Stays -1 until onCreateDialog reads the argument; updateRoomMessage and isRoomId compare
     * against this field.
     */
    private long roomId = -1;

    /**
     * No check for an existing instance is made here; each call adds a new dialog tagged with the
     * class name.
     */
    public static void show(FragmentManager fragmentManager, long roomId, @Nullable String masterName) {
        Logger2.i(TAG, " showDialog: ");
        ZmNewBOStartRequestDialog dialog = new ZmNewBOStartRequestDialog();
        Bundle args = new Bundle();
        // Values are stored as fragment arguments, so they survive recreation and onCreateDialog
        // can rebuild the dialog from them.
        args.putLong(ROOM_ID_KEY, roomId);
        args.putString(BO_MASTER_NAME_KEY, masterName);
        dialog.setArguments(args);
        dialog.show(fragmentManager, ZmNewBOStartRequestDialog.class.getName());
    }

    public void updateRoomMessage(@NonNull BORoom room) {
        // Updates for other rooms are ignored.
        if (room.getId() == roomId) {
            Logger2.i(TAG, "checkIfNeedUpdate room.getId()" + room.getId() + " roomId==" + roomId);
            // 只更新对话框内容，不关闭对话框
            Dialog dialog = getDialog();
            // Only a showing ZmAlertDialog is updated; any other dialog type is left as it is.
            if (dialog instanceof ZmAlertDialog) {
                ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
                if (alertDialog.isShowing()) {
                    alertDialog.setMessage(getRequestMessage());
                }
            }
        }
    }

    @NonNull
    private String getRequestMessage() {
        Bundle args = getArguments();
        if (args == null) {
            return "";
        }
        String masterName = args.getString(BO_MASTER_NAME_KEY);
        // The name is looked up again on each call, so the message shows the room's current name
        // from BOUtils.
        String roomName = BOUtils.getRoomName(roomId);
        // Uses the same sharing test as onCreateDialog, but only the message is rebuilt; the
        // positive button keeps the title chosen at creation.
        return ZmMeetingSDKMgr.INSTANCE.getMeetingSdk()
                .getShareModule()
                .getShareController()
                .isSharing(BundleUtils.getShareType(1))
                ? getString(AppResources.string.zm_bo_msg_start_request_with_stop_share_222609, masterName, roomName)
                : getString(AppResources.string.zm_bo_msg_start_request_183819, masterName, roomName);
    }

    private void observeRoomAttrs() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        NewBOViewModel viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(NewBOViewModel.class);
        // Removing first leaves one observer for this dialog, however often it resumes.
        viewModel.getmOnBORoomAttrUpdate().removeObservers(this);
        viewModel.getmOnBORoomAttrUpdate().observe(this, data -> {
            Logger2.i(TAG, "OnBORoomAttrUpdate onChanged: ");
            if (data == null) {
                ErrorReporter.report("OnBORoomAttrUpdate");
                return;
            }
            updateRoomMessage(data);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Lets callers tell whether this dialog belongs to a given room id.
     */
    public boolean isRoomId(long roomId) {
        return roomId == this.roomId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        // getLong yields 0 when the key is missing.
        roomId = args.getLong(ROOM_ID_KEY);
        String masterName = args.getString(BO_MASTER_NAME_KEY);
        String roomName = BOUtils.getRoomName(roomId);
        int btnTitle = AppResources.string.zm_bo_btn_join_bo;
        String msg;
        if (ZmMeetingSDKMgr.INSTANCE.getMeetingSdk()
                .getShareModule()
                .getShareController()
                .isSharing(BundleUtils.getShareType(1))) {
            msg = getString(AppResources.string.zm_bo_msg_start_request_with_stop_share_222609, masterName, roomName);
            btnTitle = AppResources.string.zm_btn_stop_and_join_222609;
        } else {
            msg = getString(AppResources.string.zm_bo_msg_start_request_183819, masterName, roomName);
        }
        return new ZmAlertDialog.AlertDialogBuilder(getActivity())
                .setCancelable(true)
                .setTitle(AppResources.string.zm_bo_btn_breakout)
                .setMessage(msg)
                .setNegativeButton(AppResources.string.zm_btn_not_now_87408, (dialog, which) -> ZmEventTracker.trackEvent(42, 73))
                .setPositiveButton(btnTitle, (dialog, which) -> {
                    // The boolean from joinBO is not checked; the tracker event is recorded either
                    // way.
                    BOController.getInstance().joinBO(roomId);
                    ZmEventTracker.trackEvent(72, 73);
                })
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer is re-attached on every resume, after the dialog has been created and
        // roomId set.
        observeRoomAttrs();
    }
}
