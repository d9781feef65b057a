package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.module.data.model.ZmPlistShowInviteActionParams;
import us.zoom.module.data.model.ZmPlistShowInviteActionParams.ZmInviteAction;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Opens the invite picked in the participant list's invite sheet (or asked for by the meeting API).
 * app contacts, rooms and common areas are picked in the chat contact picker (the pick returns under
 * the params' request code; rooms are listed unless the invite is for the user's contacts only); a
 * custom invite runs the SDK host's own action. The tree has no page for the other invites (the phone
 * service picker, the call-out and room-system pages): those are logged and do nothing.
 */
public final class MeetingInviteHelper {
    private static final String TAG = "MeetingInviteHelper";

    /** The SDK host's own invites, listed first in the invite sheet. */
    @NonNull
    private static final List<CustomInviteAction> customInviteActions = new ArrayList<>();

    private MeetingInviteHelper() {
    }

    public static void showInviteAction(@NonNull ZmPlistShowInviteActionParams params) {
        int action = params.getAction();
        if (action == ZmInviteAction.INVITE_BUDDIES.ordinal() || action == ZmInviteAction.INVITE_ZOOM_ROOMS.ordinal()
                || action == ZmInviteAction.INVITE_ZPA.ordinal()) {
            // Rooms and common areas are picked as buddies (their invites reuse the buddies request code).
            showInviteBuddies(params);
        } else if (action == ZmInviteAction.INVITE_TYPE_CUSTOM_ACTION.ordinal()) {
            ZmPlistShowInviteActionParams.CustomActionInfo info = params.getCustomActionInfo();
            if (info != null) {
                info.action.onInvite(params.getActivity(), info);
            }
        } else {
            Logger2.warn(TAG, "showInviteAction: no page for invite action %d", action);
        }
    }

    private static void showInviteBuddies(@NonNull ZmPlistShowInviteActionParams params) {
        Activity activity = params.getActivity();
        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.title = activity.getString(AppResources.string.zm_btn_invite);
        parameter.btnOkText = activity.getString(AppResources.string.zm_btn_invite);
        parameter.includeMe = false;
        parameter.includeRobot = false;
        parameter.isShowOnlyContacts = params.isZoomBuddiesOnly();
        parameter.mFilterZoomRooms = params.isZoomBuddiesOnly();
        Intent intent = new Intent(activity, MMSelectContactsActivity.class);
        intent.putExtra(MMSelectContactsFragment.ARG_PARAMETERS, parameter);
        ActivityLauncher.startActivityForResult(activity, intent, params.getRequestCode());
    }

    @NonNull
    public static List<CustomInviteAction> getCustomInviteActions() {
        return new ArrayList<>(customInviteActions);
    }

    /** Copies the meeting's invite link through the conference screen's toolbar model (it tells the user). */
    public static void copyInviteLink(@NonNull Activity activity) {
        Object model = ServiceLocator3.getInstance().getService(activity, ControlUIConfModel.class.getName());
        if (model instanceof ControlUIConfModel) {
            ((ControlUIConfModel) model).copyInviteLinkAndShowTip(false);
        }
    }

    /** The account's sign-in type; its IM's contacts can be invited (0: Facebook, 2: Google). */
    public static int getBuddyInviteType() {
        return MyAccountInfo.getLoginType();
    }

    /** Whether the meeting lets participants invite others. */
    public static boolean isBuddyInviteEnabled() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        return context != null && context.isMeetingSupportInvite();
    }

    /** Whether the user can invite by phone through the phone system (the user's line is registered). */
    public static boolean isZoomPhoneInviteEnabled() {
        return CmmSIPCallManager.getInstance().isPBXActive();
    }

    /** The SDK host hands its own invites here (an empty list removes them). */
    public static void setCustomInviteActions(@Nullable List<CustomInviteAction> actions) {
        customInviteActions.clear();
        if (actions != null) {
            customInviteActions.addAll(actions);
        }
    }
}
