package us.zoom.proguard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Helpers for the chat's avatars and labels. */
public final class AvatarUtils {

    /**
     * Label colors of a chat's information classification, by the color id the classification carries
     * (IMProtos.ChatClassificationInfo.color). Ids outside the palette (and -1, no classification) get
     * the neutral color.
     */
    private static final int[] CLASSIFICATION_COLORS = {
            R.color.fill_fill_subtler_neutral,
            R.color.fill_fill_subtler_primary,
            R.color.fill_fill_subtler_success,
            R.color.fill_fill_subtler_warning,
            R.color.fill_fill_subtler_error,
            R.color.fill_fill_subtler_complementary,
            R.color.fill_fill_subtler_supplementary1,
            R.color.fill_fill_subtler_supplementary2,
    };

    /** The same hues, stronger: the label in a chat's title bar stands on the bar's own background. */
    private static final int[] CLASSIFICATION_TITLE_BAR_COLORS = {
            R.color.text_text_strong_neutral,
            R.color.text_text_strong_primary,
            R.color.text_text_strong_success,
            R.color.text_text_strong_warning,
            R.color.text_text_strong_error,
            R.color.text_text_strong_complementary,
            R.color.text_text_strong_supplementary1,
            R.color.text_text_strong_supplementary2,
    };

    private AvatarUtils() {
    }

    /** The background color (a color resource) of a classification label with the given color id. */
    @ColorRes
    public static int getClassificationColor(int colorId, boolean isTitleBar) {
        int[] palette = isTitleBar ? CLASSIFICATION_TITLE_BAR_COLORS : CLASSIFICATION_COLORS;
        if (colorId < 0 || colorId >= palette.length) {
            return palette[0];
        }
        return palette[colorId];
    }

    /** A group avatar shows this many members' pictures. */
    private static final int MUC_AVATAR_MEMBER_COUNT = 3;

    /** The members whose pictures make up a group chat's avatar: its first members, as the core lists them. */
    @NonNull
    public static List<ZmBuddyMetaInfo> getMUCAvatarMembers(@Nullable String groupId, @Nullable MessengerInstance messengerInst) {
        List<ZmBuddyMetaInfo> members = new ArrayList<>();
        if (groupId == null || groupId.isEmpty()) {
            return members;
        }
        GroupChatQuery query = ZmMessageSDKMgr.INSTANCE.getChatDataSource().getGroupChatQuery();
        int count = query.getBuddyCount(groupId);
        for (int i = 0; i < count && members.size() < MUC_AVATAR_MEMBER_COUNT; i++) {
            long handle = query.getBuddyAt(groupId, i);
            if (handle != 0) {
                ZmBuddyMetaInfo member = ZmBuddyMetaInfo.fromZoomBuddy(new ZoomBuddy(handle), messengerInst);
                if (member != null) {
                    members.add(member);
                }
            }
        }
        return members;
    }

    /**
     * Asks before adding an availability alert for a buddy that is available right now ("X is
     * available"): OK adds it, for the next time the buddy becomes available.
     */
    public static void showAddBuddyAlert(@NonNull ZMActivity activity, @Nullable String jid, @NonNull MessengerInstance messengerInst) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        ZoomBuddy buddy = messenger == null || jid == null ? null : messenger.getBuddyWithJID(jid);
        if (buddy == null) {
            return;
        }
        new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(activity.getString(R.string.zm_mm_lbl_alert_when_available_notification_65420, buddy.getScreenName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> AvailableAlertManager.getInstance().addAlertBuddy(jid))
                .create().show();
    }

    /** Group errors the screens tell apart: disconnected, too many members, over the invite limit, not allowed to add, classification gone, cannot create. */
    private static final int[] GROUP_ERROR_CODES = {10, 40, 46, 50, 54, 55, 56, 57};

    /** The screens' error code for a failed make-group request: the core's code when the screens know it, else 1 (failed). */
    public static int toMakeGroupErrorCode(int error) {
        return toGroupErrorCode(error);
    }

    /** As {@link #toMakeGroupErrorCode}, for a failed request to add people to a group. */
    public static int toAddBuddyErrorCode(int error) {
        return toGroupErrorCode(error);
    }

    private static int toGroupErrorCode(int error) {
        for (int code : GROUP_ERROR_CODES) {
            if (code == error) {
                return code;
            }
        }
        return 1;
    }

    /** The description line of a group row (zm_contacts_group_item), put in place of its stub. */
    @Nullable
    public static TextView getDescriptionView(@NonNull View convertView, @NonNull ChatViewFactory factory) {
        if (!(convertView instanceof ViewGroup)) {
            return null;
        }
        return factory.createView((ViewGroup) convertView, R.id.subGroupdes, R.id.inflatedGroupdes);
    }

    /** The name a contact row shows: its screen name, else (someone known by e-mail only) its e-mail; "" for none. */
    @NonNull
    public static String getDisplayName(@Nullable IZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return "";
        }
        String name = buddy.getScreenName();
        if (!StringUtils.isEmpty(name)) {
            return name;
        }
        String email = buddy.getAccountEmail();
        return email == null ? "" : email;
    }

    /** The contact's job title as the messenger holds it; empty without a messenger contact. */
    @NonNull
    public static String getDisplayTitle(@Nullable ZmBuddyMetaInfo buddy) {
        ZoomBuddy zoomBuddy = buddy == null ? null : buddy.getBuddy();
        return zoomBuddy == null ? "" : zoomBuddy.getJobTitle();
    }

    /** The avatar of a contact invited by e-mail who has not joined yet: the e-mail contact icon. */
    @NonNull
    public static AvatarController.ParamsBuilder buildPendingAvatarParams(@NonNull ZmBuddyMetaInfo buddy) {
        return new AvatarController.ParamsBuilder(buddy.getAccountStatus()).setDefaultIcon(R.drawable.zm_extend_email_icon, null);
    }

    /** The text of a context-menu row (a menu item's label); "" for none. */
    @NonNull
    public static String getMenuText(@Nullable MessengerInstance inst, @Nullable Object item) {
        return item == null ? "" : item.toString();
    }

    /** The picture of a chat-app shortcut row: the local image its menu item carries; "" for none. */
    @NonNull
    public static String getChatAppShortCutPicture(@Nullable MessengerInstance inst, @Nullable Object item) {
        String path = item instanceof BaseMenuItem ? ((BaseMenuItem) item).getIconPath() : null;
        return path == null ? "" : path;
    }

    /** A round avatar of the contact: its picture when one is stored, else its name's initials. */
    @NonNull
    public static AvatarView.AvatarParams getAvatarParams(@NonNull ZmBuddyMetaInfo buddy) {
        AvatarView.AvatarParams params = new AvatarView.AvatarParams(0, true);
        params.setNameAndPath(buddy.getScreenName(), buddy.getAvatarLocalPath());
        return params;
    }
}
