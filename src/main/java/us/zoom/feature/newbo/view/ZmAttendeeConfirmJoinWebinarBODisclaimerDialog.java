/*
 * Shows a non-cancelable disclaimer that a webinar attendee must accept before entering a breakout
 * room. The disclaimer_type argument selects one of two modes: picking a room, or accepting a host
 * invitation to a specific room. Accepting records agreement in the default conference context,
 * then opens the new rooms fragment in select mode, or otherwise joins roomId through
 * BOController. The dialog also observes room-attribute updates from the activity's NewBOViewModel
 * and rewrites its message when the updated room's id equals roomId, which keeps the host-invite
 * room name current.
 */
package us.zoom.feature.newbo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.feature.newbo.NewBOViewModel;
import us.zoom.proguard.BOController;
import us.zoom.proguard.BORoom;
import us.zoom.proguard.BOUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmAttendeeConfirmJoinWebinarBODisclaimerDialog extends ZMDialogFragment {
    /**
     * Accepted values for DISCLAIMER_TYPE_KEY; any other value produces an empty message and an
     * empty positive label.
     */
    public static final String SELECT_ROOM_TAG = "select_room_disclaimer_tag";
    public static final String HOST_INVITE_TAG = "host_invite_disclaimer_tag";
    public static final String JOIN_ROOM_ID_KEY = "join_room_id";
    public static final String DISCLAIMER_TYPE_KEY = "disclaimer_type";
    private static final String TAG = ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName();

    /**
     * Stays -1 until onCreateDialog reads JOIN_ROOM_ID_KEY in host-invite mode; in select mode
     * only a room whose id is -1 would match an update.
     */
    private long roomId = -1;

    private final Observer<BORoom> roomAttrObserver = this::handleRoomAttr;

    public ZmAttendeeConfirmJoinWebinarBODisclaimerDialog() {
        // Set in the constructor, in addition to setCancelable(false) on the builder, so the
        // fragment itself cannot be cancelled either.
        setCancelable(false);
    }

    /**
     * The bundle becomes the arguments unchanged, so it must hold DISCLAIMER_TYPE_KEY, and also
     * JOIN_ROOM_ID_KEY for the host-invite type.
     */
    public static void showDisclaimer(@Nullable FragmentManager fm, @NonNull Bundle bundle) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        ZmAttendeeConfirmJoinWebinarBODisclaimerDialog fragment = new ZmAttendeeConfirmJoinWebinarBODisclaimerDialog();
        fragment.setArguments(bundle);
        fragment.showNow(fm, TAG);
    }

    public void onRoomUpdated(@NonNull BORoom room) {
        // Only the id of the updated room is compared; the new text is looked up again from roomId
        // by getDisclaimerText.
        boolean needUpdateMessage = room.getId() == roomId;
        if (needUpdateMessage) {
            Logger2.d(TAG, "checkIfNeedUpdate room.getId()" + room.getId() + " roomId==" + roomId);
            Dialog dialog = getDialog();
            if (dialog instanceof ZmAlertDialog && dialog.isShowing()) {
                String msg = getDisclaimerText();
                ((ZmAlertDialog) dialog).setMessage(msg);
            }
        }
    }

    @NonNull
    private String getDisclaimerText() {
        Context context = getActivity();
        if (context == null) {
            return "";
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return "";
        }

        String disclaimerType = bundle.getString(DISCLAIMER_TYPE_KEY);
        String contentText = "";
        // Produces the same host-invite text as onCreateDialog, so a renamed room shows its new
        // name; other types yield an empty string.
        if (StringUtils.isSameString(disclaimerType, HOST_INVITE_TAG)) {
            String desText = BOUtils.getRoomName(roomId);
            contentText = context.getString(AppResources.string.zm_webinarbo_attendee_host_invite_disclaimer_msg_359980, StringUtils.safeString(desText));
        }
        return contentText;
    }

    public static String getLogTag() {
        return TAG;
    }

    private void observeRoomAttr() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Scoped to the activity, so the view model instance is shared with other users of this
        // activity's store.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
        NewBOViewModel boViewModel = viewModelProvider.get(NewBOViewModel.class);
        // The observer is bound to this fragment's lifecycle, so it is registered once and
        // removed when the fragment is destroyed.
        boViewModel.getRoomAttrLiveData().observe(this, roomAttrObserver);
    }

    private void handleRoomAttr(BORoom boRoom) {
        Logger2.d(TAG, "OnBORoomAttrUpdate onChanged: ");
        // Null updates are reported and dropped without touching the dialog.
        if (boRoom == null) {
            ErrorReporter.report("OnBORoomAttrUpdate");
            return;
        }
        onRoomUpdated(boRoom);
    }

    /**
     * Lets callers check whether this dialog targets a given room.
     */
    public boolean isRoomId(long id) {
        return id == roomId;
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        Activity context = getActivity();
        // Both arguments and an activity are needed, because the activity is captured for the
        // button action.
        if (bundle == null || context == null) {
            return createEmptyDialog();
        }

        String contentText = "";
        String positiveText = "";
        String disclaimerType = bundle.getString(DISCLAIMER_TYPE_KEY);
        if (StringUtils.isSameString(disclaimerType, SELECT_ROOM_TAG)) {
            contentText = context.getString(AppResources.string.zm_webinarbo_attendee_selectroom_disclaimer_msg_359980);
            positiveText = context.getString(AppResources.string.zm_webinarbo_attendee_selectroom_confirm_joinbtn_359980);
        } else if (StringUtils.isSameString(disclaimerType, HOST_INVITE_TAG)) {
            // roomId is assigned only here, before the room name lookup and before the join action
            // that uses it.
            roomId = bundle.getLong(JOIN_ROOM_ID_KEY);
            String desText = BOUtils.getRoomName(roomId);
            contentText = context.getString(AppResources.string.zm_webinarbo_attendee_host_invite_disclaimer_msg_359980, StringUtils.safeString(desText));
            positiveText = context.getString(AppResources.string.zm_bo_btn_join_bo);
        }

        return new ZmAlertDialog.AlertDialogBuilder(context).setMessage(contentText).
                setTitle(AppResources.string.zm_bo_btn_breakout).
                setCancelable(false).
                setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreement is recorded before either follow-up action runs.
                        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
                        if (confContext != null) {
                            confContext.agreeWebinarBODisclaimer(true);
                        }

                        // Select mode opens the rooms list only when the host activity is a
                        // ZMActivity, because it needs that activity's support fragment manager.
                        if (StringUtils.isSameString(disclaimerType, SELECT_ROOM_TAG) && context instanceof ZMActivity) {
                            Logger2.e(TAG, "BO_MEETING_SELECT_ROOM_DISCLAIMER_TAG disclaimer");
                            ZmNewBORoomsFragment.show(((ZMActivity) context).getSupportFragmentManager());
                            return;
                        }
                        Logger2.e(TAG, "BO_MEETING_HOST_INVITE_DISCLAIMER_TAG disclaimer");
                        BOController.getInstance().joinRoom(roomId);
                    }
                }).
                setNegativeButton(AppResources.string.zm_btn_confirm_join_not_now_90859, null).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume; LiveData ignores a repeated observe of the same observer with
        // the same owner, so only one registration exists.
        observeRoomAttr();
    }
}
