/*
 * Shows an informational dialog for a chat session, with the links in its text made tappable.
 * Callers pass arguments built by newArguments. onCreateDialog looks up the session and marks it
 * as a channel, a private one-to-one chat or neither. It picks a message string from that and from
 * the specialText flag, then returns a dialog whose only button closes it. Whenever a lookup fails
 * it returns createEmptyDialog() instead.
 */
package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;

import kotlin.Pair;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class E2EMessageConfirmDialog extends ZMDialogFragment implements ChatContext2 {

    private static final String sessionIdKey = "sessionId";
    private static final String specialTextKey = "specialText";

    @NonNull
    public static Bundle newArguments(@Nullable String sessionId, boolean specialText) {
        // sessionId may be null, and onCreateDialog then shows an empty dialog.
        return BundleKt.bundleOf(new Pair<>(sessionIdKey, sessionId), new Pair<>(specialTextKey, specialText));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Must be a ZMActivity because the link handler below casts it to one for UrlOpener.
        if (!(activity instanceof ZMActivity)) {
            return createEmptyDialog();
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return createEmptyDialog();
        }
        String sessionId = bundle.getString(sessionIdKey);
        if (sessionId == null) {
            return createEmptyDialog();
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return createEmptyDialog();
        }
        ZoomChatSession sessionItem = zoomMessenger.getSessionById(sessionId);
        if (sessionItem == null) {
            return createEmptyDialog();
        }
        // Defaults to false when the key is absent, for example when the arguments were not built
        // by newArguments.
        boolean specialText = bundle.getBoolean(specialTextKey, false);

        boolean isPrivate = false;
        boolean isChannel = false;
        boolean isRoom = false;
        // Used as the format argument of every non-CSE message. It is the messenger instance's
        // display name and is replaced by an empty string when empty.
        String groupName = getMessengerInst().getDisplayName();

        if (sessionItem.isGroup()) {
            ZoomGroup group = sessionItem.getSessionGroup();
            if (group == null) {
                return createEmptyDialog();
            }
            // isChannel holds only for group sessions that are audited and have an external user.
            // One-to-one sessions can instead set isPrivate, when either side is audited and the
            // buddy isReallyNotSameAccountContact.
            isChannel = group.isAudited() && group.hasExternalUserInChannel();
        } else {
            ZoomBuddy my = zoomMessenger.getMyself();
            ZoomBuddy buddyItem = zoomMessenger.getBuddyWithJID(sessionId);
            if (my != null && buddyItem != null && (buddyItem.isAudited() || my.isAudited()) && buddyItem.isReallyNotSameAccountContact()) {
                isPrivate = true;
            }
        }

        String e2eMsg;
        // A session that isCseSession accepts takes precedence over specialText and over the
        // session type. Its text is filled with a setting value passed through
        // StringUtils.safeString.
        if (ChannelSessionUtils.isCseSession(getMessengerInst(), sessionId)) {
            e2eMsg = activity.getString(AppResources.string.zm_im_cse_channel_hint_dialog_msg_987343, StringUtils.safeString(ServiceHub.AccountHelper.getInstance().getSettingService().getSettings().getStringValue(61)));
        } else if (specialText) {
            // isRoom is set only in this branch; the later branches call isRoom() inline. Example:
            // with specialText true, an audited group room that has an external user gets
            // zm_mm_lbl_e2e_channel_hint_dialog_msg_sent_580325. The same group that is not a room
            // gets the muc _sent variant.
            if (sessionItem.isGroup()) {
                ZoomGroup sessionGroup = sessionItem.getSessionGroup();
                if (sessionGroup == null) {
                    return createEmptyDialog();
                }
                isRoom = sessionGroup.isRoom();
            }
            e2eMsg = isChannel ?
                    (activity.getString(isRoom ? AppResources.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_sent_580325 : AppResources.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_sent_580325, StringUtils.isEmpty(groupName) ? "" : groupName)) :
                    (activity.getString(isRoom ? AppResources.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_359935 : AppResources.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_359935, StringUtils.isEmpty(groupName) ? "" : groupName));
        } else if (sessionItem.isGroup()) {
            ZoomGroup sessionGroup = sessionItem.getSessionGroup();
            if (sessionGroup == null) {
                return createEmptyDialog();
            }
            // Without specialText, a group picks the channel or muc text by isRoom, and the 580325
            // or 268517 variant by isChannel.
            if (isChannel) {
                e2eMsg = (sessionGroup.isRoom() ? activity.getString(AppResources.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_580325, StringUtils.isEmpty(groupName) ? "" : groupName) : (activity.getString(AppResources.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_580325, StringUtils.isEmpty(groupName) ? "" : groupName)));
            } else {
                e2eMsg = (sessionGroup.isRoom() ? activity.getString(AppResources.string.zm_mm_lbl_e2e_channel_hint_dialog_msg_268517, StringUtils.isEmpty(groupName) ? "" : groupName) : (activity.getString(AppResources.string.zm_mm_lbl_e2e_muc_hint_dialog_msg_268517, StringUtils.isEmpty(groupName) ? "" : groupName)));
            }
        } else {
            // One-to-one chats use the 580325 text when isPrivate is true, and the 268517 text
            // otherwise.
            e2eMsg = isPrivate ? activity.getString(AppResources.string.zm_mm_lbl_e2e_chat_hint_dialog_msg_580325, StringUtils.isEmpty(groupName) ? "" : groupName) : activity.getString(AppResources.string.zm_mm_lbl_e2e_chat_hint_dialog_msg_268517, StringUtils.isEmpty(groupName) ? "" : groupName);
        }

        // Links in the chosen text are drawn in the action color and open through UrlOpener when
        // tapped.
        CharSequence link = TextLinkUtil.buildLinkText(activity, e2eMsg, new TextLinkUtil.LinkClickListener() {
            @Override
            public void onLinkClick(View view, String link, String net) {
                UrlOpener.openUrl((ZMActivity) activity, link, net);
            }
        }, AppResources.color.zm_v2_txt_action);
        // The OK listener does nothing, so tapping it only closes the dialog.
        return new ZmAlertDialog.AlertDialogBuilder(getActivity()).setMessage(link).setCancelable(true).setPositiveButton(getString(AppResources.string.zm_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
    }
}
