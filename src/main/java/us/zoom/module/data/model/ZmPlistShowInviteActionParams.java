package us.zoom.module.data.model;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.proguard.CustomInviteAction;

/**
 * One invite picked in the participant list's invite sheet (or by the meeting API): which invite
 * ({@link ZmInviteAction} ordinal), the activity it starts from and what that invite needs
 * (request code, buddies filter, opening fragment, a host's custom action).
 */
public class ZmPlistShowInviteActionParams {

    /** The invites the sheet offers; the params carry the ordinal. */
    public enum ZmInviteAction {
        INVITE_BUDDIES,
        INVITE_ZOOM_ROOMS,
        INVITE_ZPA,
        INVITE_ZOOM_PHONE,
        INVITE_PHONE_FRAGMENT,
        INVITE_ROOM_SYSTEM_FRAGMENT,
        INVITE_TYPE_CUSTOM_ACTION
    }

    /** A custom invite of the SDK host, with the meeting it invites to. */
    public static class CustomActionInfo {
        @NonNull
        public final CustomInviteAction action;
        @Nullable
        public final String topic;
        @Nullable
        public final String content;
        @Nullable
        public final String meetingUrl;
        public final long meetingId;
        @Nullable
        public final String meetingPassword;
        @Nullable
        public final String meetingRawPassword;

        public CustomActionInfo(@NonNull CustomInviteAction action, @Nullable String topic,
                @Nullable String content, @Nullable String meetingUrl, long meetingId,
                @Nullable String meetingPassword, @Nullable String meetingRawPassword) {
            this.action = action;
            this.topic = topic;
            this.content = content;
            this.meetingUrl = meetingUrl;
            this.meetingId = meetingId;
            this.meetingPassword = meetingPassword;
            this.meetingRawPassword = meetingRawPassword;
        }
    }

    @NonNull
    private final Activity activity;
    private final int action;
    private int requestCode;
    private boolean zoomBuddiesOnly;
    @Nullable
    private Fragment fragment;
    @Nullable
    private CustomActionInfo customActionInfo;

    public ZmPlistShowInviteActionParams(@NonNull Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @NonNull
    public Activity getActivity() {
        return activity;
    }

    public int getAction() {
        return action;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isZoomBuddiesOnly() {
        return zoomBuddiesOnly;
    }

    public void setZoomBuddiesOnly(boolean zoomBuddiesOnly) {
        this.zoomBuddiesOnly = zoomBuddiesOnly;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public CustomActionInfo getCustomActionInfo() {
        return customActionInfo;
    }

    public void setCustomActionInfo(@Nullable CustomActionInfo customActionInfo) {
        this.customActionInfo = customActionInfo;
    }
}
