/*
 * Joins a public channel from a group id. showForGroup opens this dialog with the id, and
 * onViewCreated asks the messenger for preview info and remembers the request id. The matching
 * preview reply either reports that the channel cannot be accessed or opens
 * ZMChannelPreviewSheetFragment under result key join_from_chat. The sheet's result reaches the
 * listener registered in onCreateView, which asks the public room search data to join the chosen
 * room and shows a waiting dialog. The join outcome arrives through ZoomPublicRoomSearchUI
 * callbacks, which hide the waiting dialog, report failures and close this dialog. Both listeners
 * are added in onCreateView and removed in onDestroyView.
 */
package us.zoom.zimmsg.chats;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.component.features.chat.UI.thread.dialog.InformationBarriesDialog;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMJoinPublicChannelByPreviewFragment extends ZMDialogFragment {
    protected static final String TAG = "MMJoinPublicChannelByPreviewFragment";
    /**
     * Bundle key for the group id written by showForGroup and read in onViewCreated.
     */
    public static final String GROUP_ID_ARG = "groupid";

    /**
     * Id returned by fetchPreviewGroupInfo. Preview replies carrying a different request id are
     * ignored.
     */
    @Nullable
    private String previewRequestId = null;

    @NonNull
    private ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener publicRoomSearchListener = new ZoomPublicRoomSearchUI.IZoomPublicRoomSearchUIListener() {
        // Search results are not used here; only the two join callbacks are forwarded to the
        // fragment.
        @Override
        public void onSearchResponse(int cmdType, int ret, int pageNum) {

        }

        @Override
        public void onForbidJoinRoom(@Nullable String groupId, int errorType) {
            MMJoinPublicChannelByPreviewFragment.this.onForbidJoinRoom(groupId, errorType);
        }

        @Override
        public void onJoinRoom(@Nullable String groupId, int errorCode) {
            MMJoinPublicChannelByPreviewFragment.this.onJoinRoom(groupId, errorCode);
        }
    };

    @NonNull
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void notify_PreviewGroupInfoReceivedImpl(@Nullable IMProtos.PrevewGroupInfo prevewGroupInfo) {
            if (prevewGroupInfo == null) {
                return;
            }
            if (StringUtils.isSameString(prevewGroupInfo.getReqID(), previewRequestId)) {
                // Result 12 shows the unable-to-access toast and closes. Any other result opens
                // the preview sheet on the manager of type 2 with result key join_from_chat, which
                // must match the key registered in onCreateView.
                if (12 == prevewGroupInfo.getResult()) {
                    ToastUtils.showToast(MMJoinPublicChannelByPreviewFragment.this.getResources().getString(AppResources.string.zm_mm_unable_access_channel_311654), 1);
                    dismiss();
                } else {
                    FragmentManager fm = getFragmentManagerByType(2);
                    if (fm != null) {
                        ZMChannelPreviewSheetFragment.show(fm, prevewGroupInfo.getGroupID(), prevewGroupInfo.getGroupName(), "join_from_chat", 28);
                    }
                }
            }
        }
    };

    /**
     * Returns without showing when ZMDialogFragment.shouldShow rejects this manager and tag.
     * showNow commits synchronously, so the fragment is attached when this returns.
     */
    public static void showForGroup(@Nullable FragmentManager fm, @NonNull String sessionId) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        MMJoinPublicChannelByPreviewFragment dlg = new MMJoinPublicChannelByPreviewFragment();
        Bundle args = new Bundle();
        args.putString(GROUP_ID_ARG, sessionId);
        dlg.setArguments(args);
        dlg.showNow(fm, TAG);
    }

    /**
     * Picks the toast text from the error code: 8 uses a fixed too-many-buddies text, and 40 with
     * a positive max from gAction names that max. Any other code is formatted into the generic
     * failure text, so error 1 with null gAction, as the join-result listener passes, gives the
     * generic text with 1.
     */
    private void showCreateGroupError(int error, @Nullable GroupAction gAction) {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (error == 8) {
            // too many buddies in the group
            ToastUtils.showToast(AppResources.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, 1);
            return;
        }
        String message = context.getString(AppResources.string.zm_mm_msg_make_group_failed_59554, error);
        if (error == 40 && gAction != null && gAction.getMaxAllowed() > 0) {
            // need gAction to get max allowed
            message = context.getString(AppResources.string.zm_mm_msg_max_allowed_buddies_50731, gAction.getMaxAllowed());
        }
        ToastUtils.showToast(message, 1);
    }

    /**
     * errorType 1 also shows the information barrier dialog, but every forbid reply closes this
     * dialog whatever the type.
     */
    private void onForbidJoinRoom(@Nullable String roomId, int errorType) {
        dismissWaitingDialog();
        if (errorType == 1) {
            InformationBarriesDialog.show(getActivity(), AppResources.string.zm_mm_information_barries_dialog_join_channel_115072, false);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Looks up the same WaitingDialog tag that showWaitingDialog uses. If that fragment is absent
     * or not a ZMDialogFragment, nothing is dismissed.
     */
    public void dismissWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment waitingFragment = fm.findFragmentByTag("WaitingDialog");
        if (waitingFragment instanceof ZMDialogFragment) {
            ZMDialogFragment fragment = (ZMDialogFragment) waitingFragment;
            fragment.dismissAllowingStateLoss();
        }
    }

    public void showWaitingDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        AppHelper.showWaitingDialog(fm, AppResources.string.zm_msg_waiting, "WaitingDialog", true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.layout.zm_mm_join_public_channel_by_preview, container, false);

        // Listeners are added before the fragment manager check, so they are registered even when
        // no manager of type 2 exists and the result listener is skipped.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUIListener);
        ZoomPublicRoomSearchUI.getInstance().addListener(this.publicRoomSearchListener);
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return root;
        }
        // Passing this as lifecycle owner lets AndroidX drop the result listener when the fragment
        // is destroyed, besides the explicit clear below.
        fm.setFragmentResultListener("join_from_chat", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                if ("join_from_chat".equals(requestKey)) {
                    // An empty result bundle closes this dialog without joining.
                    if (bundle.isEmpty()) {
                        dismiss();
                        return;
                    }
                    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        MMZoomXMPPRoom room = (MMZoomXMPPRoom) bundle.getSerializable("room");
                        ZoomPublicRoomSearchData publicRoomSearchData = zoomMessenger.getPublicRoomSearchData();
                        // When the search data or the room is missing, the handler returns before
                        // clearing the result listener, so a later result with the same key still
                        // arrives here.
                        if (publicRoomSearchData == null || room == null) {
                            return;
                        }
                        // When joinRoom returns true, the waiting dialog stays up until onJoinRoom
                        // or onForbidJoinRoom hides it. False reports error 1 and closes at once.
                        if (publicRoomSearchData.joinRoom(room.getJid())) {
                            showWaitingDialog();
                        } else {
                            showCreateGroupError(1, null);
                            dismiss();
                        }
                    }
                    // Cleared after a handled result so a second result with this key does not
                    // start another join.
                    FragmentManager fragmentManager = getFragmentManagerByType(2);
                    if (fragmentManager != null) {
                        fragmentManager.clearFragmentResultListener("join_from_chat");
                    }
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView, so each registration made in onCreateView has a
        // matching removal.
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUIListener);
        ZoomPublicRoomSearchUI.getInstance().removeListener(this.publicRoomSearchListener);

        super.onDestroyView();
    }

    /**
     * errorCode 0 closes silently. Any other code toasts the formatted failure first; for example,
     * errorCode 5 gives the join-failed text with 5. With no activity attached, the method returns
     * before dismissing.
     */
    public void onJoinRoom(@Nullable String groupId, int errorCode) {
        dismissWaitingDialog();
        if (errorCode != 0) {
            Context context = getActivity();
            if (context == null) {
                return;
            }
            String message = context.getString(AppResources.string.zm_mm_msg_join_group_failed_59554, errorCode);
            ToastUtils.showToast(message, 1);
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String sessionId = arguments.getString(GROUP_ID_ARG, null);
            // A missing or empty id skips the preview request, leaving previewRequestId null and
            // the dialog showing only its layout.
            if (StringUtils.isEmpty(sessionId)) {
                return;
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                this.previewRequestId = zoomMessenger.fetchPreviewGroupInfo(sessionId);
            }
        }
    }

}
