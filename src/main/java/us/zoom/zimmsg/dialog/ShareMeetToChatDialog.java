/*
 * Asks the user to confirm posting a meeting card to a chosen chat, then sends the post request to
 * the messenger. showShareMeetDialog packs the message id, target jid, session name, group flag
 * and request code into the arguments. onCreateDialog copies the first four into fields and shows
 * the session name as the message. On OK, postMeetCard builds a MeetCardPostRequestInfo protobuf,
 * hands its bytes to the messenger, and sends a copy of the arguments as a fragment result. The
 * fields are filled only in onCreateDialog, so posting before it runs does nothing.
 */
package us.zoom.zimmsg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_common.a;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ShareMeetToChatDialog extends ZMDialogFragment {

    private static final String MESSAGE_ID_KEY = "message_id";

    private static final String SELECTED_JID_KEY = "selected_jid";
    private static final String SELECTED_SESSION_NAME_KEY = "selected_session_name";
    private static final String IS_GROUP_KEY = "is_group";
    /**
     * Not read back in this class. It travels inside the arguments copy that postMeetCard sends as
     * the fragment result.
     */
    public static final String REQUEST_CODE_KEY = "request_code";
    @Nullable
    private String messageId;
    @Nullable
    private String selectedJid;
    @Nullable
    private String selectedSessionName;
    private boolean isGroup;


    /**
     * Set in the constructor so every instance allows cancelling, including instances the
     * framework recreates through this no-argument constructor.
     */
    public ShareMeetToChatDialog() {
        setCancelable(true);
    }

    private void postMeetCard() {
        // An empty message id means there is no card to post. This is also the state before
        // onCreateDialog has filled the fields.
        if (StringUtils.isEmpty(this.messageId)) {
            return;
        } else {
            ZoomMessenger zoomMessenger;
            zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            } else {
                PTAppProtos.MeetCardPostRequestInfo.Builder builder = PTAppProtos.MeetCardPostRequestInfo.newBuilder();
                // The jid "share_meeting_to_chat_jid" selects the new-chat path: post type 1, with
                // selectedSessionName as the new MUC name. Without a name, nothing is posted and
                // no result is sent.
                if (StringUtils.isSameString(this.selectedJid, "share_meeting_to_chat_jid")) {
                    if (!StringUtils.isEmpty(this.selectedSessionName)) {
                        builder.setPostType(1)
                                .setNewMucName(this.selectedSessionName);
                    } else {
                        return;
                    }
                } else {
                    // Any other jid is treated as post type 2. isGroup decides whether the jid is
                    // set as a group jid or a peer jid.
                    builder.setPostType(2);
                    if (this.isGroup) {
                        builder.setSelectGroupJid(this.selectedJid);
                    } else {
                        builder.setSelectPeerJid(this.selectedJid);
                    }
                }
                builder.setMeetCardMsgId(this.messageId);
                // The request is passed to the messenger as serialized protobuf bytes, not as the
                // builder object.
                zoomMessenger.meetingCardPostChannel(builder.build().toByteArray());
                // The result is sent only after the post call, and only if a fragment manager of
                // type 1 is found. The bundle is a copy of the full arguments, request code
                // included.
                FragmentManager targetFM = ShareMeetToChatDialog.this.getFragmentManagerByType(1);
                if (targetFM != null) {
                    targetFM.setFragmentResult("tablet_select_session_fragment_route", new Bundle(ShareMeetToChatDialog.this.getArguments()));
                }
            }
        }

    }

    public static void showShareMeetDialog(@Nullable FragmentManager fragmentManager, int requestCode, @Nullable String messageId, @Nullable String selectedJid, @Nullable String selectedSessionName, boolean isGroup) {
        if (fragmentManager == null) {
            return;
        } else {
            ShareMeetToChatDialog shareMeetToChatDialog = new ShareMeetToChatDialog();
            // These keys are the same strings as the constants read back in onCreateDialog.
            // Renaming only one side would lose the value.
            Bundle args = a.e("message_id", messageId, "selected_jid", selectedJid);
            args.putString("selected_session_name", selectedSessionName);
            args.putBoolean("is_group", isGroup);
            args.putInt(REQUEST_CODE_KEY, requestCode);
            shareMeetToChatDialog.setArguments(args);
            shareMeetToChatDialog.show(fragmentManager, ShareMeetToChatDialog.class.getName());
        }

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }

        // The fields are reloaded from the arguments each time the dialog is created, which also
        // restores them after the fragment is recreated.
        this.messageId = bundle.getString(MESSAGE_ID_KEY);
        this.selectedJid = bundle.getString(SELECTED_JID_KEY);
        this.selectedSessionName = bundle.getString(SELECTED_SESSION_NAME_KEY);
        this.isGroup = bundle.getBoolean(IS_GROUP_KEY);
        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(this.getActivity())
                .setTitle((CharSequence) this.getResources().getString(AppResources.string.zm_lbl_meeting2chat_dialog_title_post_to_283901))
                .setMessage(this.selectedSessionName)
                .setPositiveButton(AppResources.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                postMeetCard();
                            }
                        }
                )
                .setNegativeButton(AppResources.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            // The listener is empty, so pressing cancel only closes the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }
                )
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Runs the same post path as the OK button, so it has an effect only after onCreateDialog has
     * filled the fields.
     */
    public static void confirmPost(ShareMeetToChatDialog dialog){
        dialog.postMeetCard();
    }
}
