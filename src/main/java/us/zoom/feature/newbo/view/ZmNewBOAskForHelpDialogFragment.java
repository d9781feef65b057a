/*
 * Shows breakout help dialogs in three forms. With no join index, it is the participant's prompt
 * to ask for help, and the positive button calls dismissHelp. Arguments from
 * showAskForHelpWithArgs with a nonzero join index turn it into the host's view of an incoming
 * request, naming the requester and the room; its buttons call respondToHelp with 1 for later and
 * 0 for accept. The tag "bo_recv_ask_for_help_reply_tag" selects a plain OK message. The first two
 * forms register with the BO event stream when the dialog is built and unregister in
 * onDestroyView.
 */
package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.BOJoinInfo;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmNewBOAskForHelpDialogFragment extends ZMDialogFragment implements BOControlObserver {

    private static final String TAG = "ZmNewBOAskForHelpDialogFragment";
    private static final String JOIN_INDEX_ARG = "JOIN_INDEX_TAG";
    private static final String JOIN_ROOM_ARG = "JOIN_ROOM_TAG";
    private static final String JOIN_NAME_ARG = "JOIN_NAME_TAG";

    /**
     * Filled by onCreateDialog from the arguments and replaced by onRecvHelpRequest; a join index
     * of 0 counts as absent, so hasJoinIndex is false.
     */
    private boolean hasJoinIndex = false;
    private long joinIndex = 0L;
    private long roomId = 0;
    @Nullable
    private String hostName;

    /**
     * Negative button: answers the current request with 1 in request mode, and does nothing in ask
     * mode.
     */
    private final DialogInterface.OnClickListener replyLaterListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (hasJoinIndex) {
                ZmMeetingSDKMgr.INSTANCE.getConfig().getBOModule().getController().respondToHelp(joinIndex, 1);
            }
        }
    };

    /**
     * Positive button: answers the current request with 0 in request mode, or calls dismissHelp in
     * ask mode.
     */
    private final DialogInterface.OnClickListener replyAcceptListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (hasJoinIndex) {
                ZmMeetingSDKMgr.INSTANCE.getConfig().getBOModule().getController().respondToHelp(joinIndex, 0);
            } else {
                ZmMeetingSDKMgr.INSTANCE.getConfig().getBOModule().getController().dismissHelp();
            }
        }
    };

    private void observeState() {
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().boEvents().observe(this);
    }

    @NonNull
    private String buildAskMessage() {
        String bo;
        String str;
        if (hasJoinIndex) {
            bo = MeetingRoleHelper.getRoomName(roomId);
            // An empty room name lookup falls back to a template built from the numeric id; for
            // example, roomId 3 with no name formats the template with 3.
            str = StringUtils.isEmpty(bo) ? getString(AppResources.string.zm_txt_template_room_name_528638, roomId) : bo;
            return getString(AppResources.string.zm_bo_msg_recv_ask_for_help_828178, hostName, str);
        }
        return getString(AppResources.string.zm_bo_msg_ask_for_help);
    }

    @NonNull
    private String getNegativeText() {
        return hasJoinIndex ? getString(AppResources.string.zm_btn_later) : getString(AppResources.string.zm_btn_cancel);
    }

    @NonNull
    private String getPositiveText() {
        return hasJoinIndex ? getString(AppResources.string.zm_bo_btn_breakout) : getString(AppResources.string.zm_bo_btn_ask_for_help);
    }

    @Override
    public void onRecvHelpRequest(long bid, long roomId, @NonNull String inviter) {
        // Only request mode reacts; joinIndex is replaced, so later button presses answer the
        // newest request.
        if (hasJoinIndex) {
            this.roomId = roomId;
            this.hostName = inviter;
            this.joinIndex = bid;
            Dialog dialog = this.getDialog();
            if (dialog != null && dialog.isShowing() && dialog instanceof ZmAlertDialog) {
                String message = buildAskMessage();
                ((ZmAlertDialog) dialog).updateMessage(message);
            }
        }

    }

    @Override
    public void onBOStateChanged(boolean isStart, boolean isJoin, boolean isClosing) {
        // Closes a request-mode dialog once breakouts are no longer available; an ask-mode dialog
        // stays open.
        if (hasJoinIndex && !BOConfigHelper.isBOAvailable()) {
            this.dismiss();
        }
    }

    /**
     * No arguments are set, so the dialog opens in ask mode unless the tag is the reply tag.
     */
    public static void showAskForHelp(@NonNull FragmentManager fragmentManager, String tag) {
        ZmNewBOAskForHelpDialogFragment dialog = new ZmNewBOAskForHelpDialogFragment();
        dialog.show(fragmentManager, tag);
    }

    public static void showAskForHelpWithArgs(@NonNull FragmentManager fragmentManager, @NonNull BOJoinInfo info, String tag) {
        ZmNewBOAskForHelpDialogFragment dialog = new ZmNewBOAskForHelpDialogFragment();
        Bundle bundle = new Bundle();
        long value = info.getJoinIndex();
        // These literal keys equal the JOIN_*_ARG constants that onCreateDialog reads.
        bundle.putLong("JOIN_INDEX_TAG", value);
        value = info.getRoomId();
        bundle.putLong("JOIN_ROOM_TAG", value);
        String name = info.getName();
        bundle.putString("JOIN_NAME_TAG", name);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, tag);
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity context = this.getActivity();
        if (context == null) {
            return createEmptyDialog();
        } else {
            ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(context);
            // The reply form stays cancelable, shows only OK and registers no event observer.
            if (StringUtils.safeString(getTag()).equals("bo_recv_ask_for_help_reply_tag")) {
                builder.setCancelable(true).setMessage(AppResources.string.zm_bo_msg_host_cannot_help).setPositiveButton(AppResources.string.zm_btn_ok, null);
            } else {

                Bundle args = getArguments();
                if (args != null) {
                    // Read before buildAskMessage and the button texts, because all of them depend
                    // on hasJoinIndex.
                    joinIndex = args.getLong(JOIN_INDEX_ARG, 0L);
                    hasJoinIndex = joinIndex != 0L;
                    hostName = args.getString(JOIN_NAME_ARG, "");
                    roomId = args.getLong(JOIN_ROOM_ARG, 0L);
                }
                builder.setCancelable(false).
                        setTitle(AppResources.string.zm_bo_btn_ask_for_help).
                        setMessage(buildAskMessage());
                builder.setNegativeButton(getNegativeText(), replyLaterListener).
                        setPositiveButton(getPositiveText(), replyAcceptListener);
                // Registered each time the dialog is created, and paired with the unobserve call
                // in onDestroyView.
                observeState();
            }

            return builder.create();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZmMeetingSDKMgr.INSTANCE.getMeetingServices().boEvents().unobserve(this);
    }
}
