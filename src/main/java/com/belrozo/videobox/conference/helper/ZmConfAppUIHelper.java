/*
 * Builds display data for the conference apps list. Each ConfAppItem from the conference app
 * manager is wrapped in an AppItemHelper, which records its access scopes, its icon and an
 * approved-by line, and lazily builds UserInfo rows for the app's users. hasConfAppItems refreshes
 * the static webinar and avatar flags, then fills or reuses the static helper list. UserInfo
 * constructors read the static user list and flags, so getUserInfos sets them before building
 * rows. Permission checks, permission requests and the meeting topic lookup are separate static
 * utilities.
 */
package com.belrozo.videobox.conference.helper;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos.ConfAppItem;
import com.belrozo.videobox.confapp.ConfAppProtos.ConfAppUserItem;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.CallingModel;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ConfViewModelContext;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingItem;
import us.zoom.proguard.PermissionUtil;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmConfAppUIHelper {
    private static final String TAG = "ZmConfAppUIHelper";

    /**
     * Wraps one ConfAppItem; its scope flags and avatar params are derived in the constructor, and
     * its user rows are cached after the first successful build.
     */
    public static class AppItemHelper {
        /**
         * Scope flags, set by the constructor from the item's access scope strings and compared
         * case-insensitively.
         */
        boolean hasAudioScope = false;
        boolean hasVideoScope = false;
        boolean hasZmsgScope = false;
        boolean hasFilesScope = false;
        /**
         * Set by getUsedByInfo: 0 for no users, 1 for a single user, otherwise the used-by count.
         * It stays 0 until that method has run.
         */
        int userCount = 0;
        @NonNull
        private final ConfAppItem item;
        private CharSequence usedByInfo = null;
        @Nullable
        private List<UserInfo> userInfos = null;
        @Nullable
        private String iconLocalPath;
        private boolean selectedFlag;
        @Nullable
        private AvatarView.Params avatarInfo;

        /**
         * Builds fresh avatar params on every call: a non-empty path is used as the image, and an
         * empty path falls back to the default app icon drawable.
         */
        public void setIconLocalPath(@NonNull String iconLocalPath) {
            this.iconLocalPath = iconLocalPath;
            avatarInfo = new AvatarView.Params(0, true);

            if (!StringUtils.isEmpty(this.iconLocalPath)) {
                avatarInfo.setPath(this.iconLocalPath);
            } else {
                avatarInfo.setResource(us.zoom.videomeetings.R.drawable.zm_ic_app_icon, null);
            }
        }

        @NonNull
        public AvatarView.Params getAvatarInfo() {
            // The constructor already sets avatarInfo; this guard rebuilds it from the item's icon
            // path only if it is still null.
            if (avatarInfo == null) {
                setIconLocalPath(item.getIconLocalPath());
            }
            return avatarInfo;
        }

        public void setSelected(boolean selected) {
            this.selectedFlag = selected;
        }

        public AppItemHelper(@NonNull ConfAppItem item) {
            this.item = item;
            // Scopes are read in order, and the first empty entry ends the scan: ["audio", "",
            // "video"] sets only the audio flag. Unknown names are ignored.
            for (int i = 0; i < item.getAppAccessScopsCount(); i++) {
                String scope = item.getAppAccessScops(i);
                if (StringUtils.isEmpty(scope)) {
                    break;
                } else if (scope.equalsIgnoreCase("audio")) {
                    hasAudioScope = true;
                } else if (scope.equalsIgnoreCase("video")) {
                    hasVideoScope = true;
                } else if (scope.equalsIgnoreCase("zmsg")) {
                    hasZmsgScope = true;
                } else if (scope.equalsIgnoreCase("files")) {
                    hasFilesScope = true;
                }
            }
            setIconLocalPath(item.getIconLocalPath());
        }

        @NonNull
        public ConfAppItem getItem() {
            return item;
        }

        @NonNull
        public CharSequence getUsedByInfo() {
            Logger2.e(TAG, "getUsedByInfo, start");
            if (usedByInfo != null) {
                Logger2.e(TAG, "getUsedByInfo, cache end");
                return usedByInfo;
            }
            userCount = 0;
            StringBuilder userDisplayTxt = new StringBuilder();
            int count = item.getUsedUserGuidsCount();

            Context context = ZmBaseApplication.getAppContext();
            // Without an app context the result is an empty string, and userCount has already been
            // reset to 0.
            if (context == null) {
                return "";
            }

            // Zero used-by guids gives the host-account label. One gives the first user entry's
            // name with role, which needs getUsers to hold at least one entry. Two or more give
            // the people-count label, such as the count string for 3, and userCount becomes 3.
            if (count == 0) {
                userDisplayTxt.append(context.getString(us.zoom.videomeetings.R.string.zm_third_app_notice_list_host_account_285462));
            } else if (count == 1) {
                userDisplayTxt.append(ZmConfAppUIHelper.getUserDisplayName(item.getUsers(0)));
                userCount++;
            } else {
                userDisplayTxt.append(context.getString(us.zoom.videomeetings.R.string.zm_third_app_notice_list_people_133459, count));
                userCount = count;
            }

            String returnInfo = context.getString(us.zoom.videomeetings.R.string.zm_third_app_notice_list_approved_by_start_285462, userDisplayTxt.toString());
            // For two or more users, the inserted user text is located in the formatted template
            // with indexOf and underlined; a single user or none returns plain text.
            if (hasMultipleUsers()) {
                int pos = returnInfo.indexOf(userDisplayTxt.toString());
                SpannableStringBuilder style = new SpannableStringBuilder(returnInfo);
                style.setSpan(new UnderlineSpan(), pos, pos + userDisplayTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Logger2.e(TAG, "getUsedByInfo, end");
                return style;
            }
            Logger2.e(TAG, "getUsedByInfo, end");
            return returnInfo;
        }

        @NonNull
        public List<UserInfo> getUserInfos() {
            Logger2.e(TAG, "getUserInfos, start");
            if (userInfos != null) {
                Logger2.e(TAG, "getUserInfos, get cache end");
                return userInfos;
            }
            List<UserInfo> infoList = new ArrayList<>();
            // Uses conference instance 1's user list. Storing it and the avatar flag in the static
            // fields must happen before the rows are built, because each UserInfo constructor
            // reads them.
            CmmUserList userlist = ConfContext2.getInstance().getConfInst(1).getUserList();
            setUserList(userlist);
            // A null user list returns an empty list without caching it, so the next call tries
            // again.
            if (userlist == null) {
                return infoList;
            }
            setFeatureEnabled(ShareUtils.isAvatarAllowed());
            // One USER_ITEM_TYPE row per app user, in the item's order.
            for (ConfAppUserItem user : item.getUsersList()) {
                infoList.add(new UserInfo(UserInfo.USER_ITEM_TYPE, user));
            }
            userInfos = infoList;
            Logger2.e(TAG, "getUserInfos, end");
            return userInfos;
        }

        public boolean isSelected() {
            return selectedFlag;
        }

        public boolean hasAudioScope() {
            return hasAudioScope;
        }

        public boolean hasZmsgScope() {
            return hasZmsgScope;
        }

        public boolean hasFilesScope() {
            return hasFilesScope;
        }

        public boolean hasVideoScope() {
            return hasVideoScope;
        }

        /**
         * True only after getUsedByInfo has counted two or more users.
         */
        public boolean hasMultipleUsers() {
            return userCount >= 2;
        }
    }

    /**
     * One row for an app user: a display name, a role label and avatar params resolved against the
     * static user list.
     */
    public static class UserInfo {
        public static final int USER_ITEM_TYPE = 3;

        private final String name;
        @NonNull
        private final String roleLabel;
        @NonNull
        private final AvatarView.Params avatarInfo = new AvatarView.Params(0, true);

        @NonNull
        public AvatarView.Params getAvatarInfo() {
            return avatarInfo;
        }

        /**
         * The avatar name always comes from the screen name. The picture is chosen in this order:
         * avatar feature off gives an empty path, a phone-only call-in user the phone drawable, an
         * H.323 user the H.323 drawable, and anyone else their small picture path.
         */
        private void updateAvatar(boolean featureEnabled, @NonNull CmmUser user) {
            avatarInfo.setName(user.getScreenName(), user.getScreenName());

            if (!featureEnabled) {
                avatarInfo.setPath("");
            } else if (user.isPureCallInUser()) {
                avatarInfo.setResource(us.zoom.videomeetings.R.drawable.avatar_phone_green, null);
            } else if (user.isH323User()) {
                avatarInfo.setResource(us.zoom.videomeetings.R.drawable.zm_h323_avatar, null);
            } else {
                avatarInfo.setPath(user.getSmallPicPath());
            }
        }

        /**
         * A null item gives an empty name and role. Otherwise the in-meeting user is looked up by
         * GUID. If that user is missing in a webinar, the Q&A buddy supplies the avatar name; if
         * neither is found, the avatar keeps its defaults.
         */
        public UserInfo(int type, @Nullable ConfAppUserItem item) {
            if (item != null) {
                this.name = item.getName();
                this.roleLabel = getUserRoleLabel(item.getIsYou(), item.getIsHost());

                // Static state written by getUserInfos or setUserList; a null list skips the user
                // lookup.
                CmmUserList userList = ZmConfAppUIHelper.getUserList2();
                CmmUser user = userList != null ? userList.getUserByGuid(item.getGuid()) : null;
                if (user != null) {
                    updateAvatar(ZmConfAppUIHelper.isFeatureEnabled(), user);
                } else if (ZmConfAppUIHelper.isWebinar()) {
                    ZoomQABuddy qaBuddy = ConfStateHelper.getQABuddyByGuid(item.getGuid());
                    if (qaBuddy != null) {
                        avatarInfo.setName(qaBuddy.getName(), qaBuddy.getName());
                    }
                }
            } else {
                this.name = "";
                this.roleLabel = "";
            }
        }

        @Nullable
        public String getDisplayName() {
            return ZmConfAppUIHelper.getNameWithRole(name, roleLabel);
        }

    }

    /**
     * Static flags shared by all rows; hasConfAppItems sets both, and getUserInfos also sets the
     * avatar flag.
     */
    private static boolean isFeatureEnabled = false;

    private static boolean isWebinar = false;

    @Nullable
    private static CmmUserList userList = null;

    /**
     * Static helper list filled and reused by getConfAppItemHelpers.
     */
    @Nullable
    private static List<AppItemHelper> appItemHelpers = null;

    @Nullable
    public static ConfRequestResource requestResource = ConfRequestResource.NONE;

    public static enum ConfRequestResource {
        NONE,
        AAN,
        ConfApp,
    }

    @NonNull
    public static List<AppItemHelper> getConfAppItemHelpers(@NonNull CmmConfAppMgr confAppMgr, boolean needUpdateCache) {
        Logger2.e(TAG, "getConfAppItemHelpers, start");
        // The stored list is returned only when needUpdateCache is true and the list is non-empty.
        // If the flag is false or the list is empty, the list is rebuilt from the manager's
        // current items. For example, true with 3 stored helpers returns those 3, while false
        // always builds new helpers.
        if (needUpdateCache && appItemHelpers != null && appItemHelpers.size() > 0) {
            Logger2.e(TAG, "getConfAppItemHelpers, cache end, mConfAppItemHelpers.size() = " + appItemHelpers.size());
            return appItemHelpers;
        }
        appItemHelpers = new ArrayList<>();
        for (ConfAppItem item : confAppMgr.getConfAppItems()) {
            appItemHelpers.add(new AppItemHelper(item));
        }
        Logger2.e(TAG, "getConfAppItemHelpers, end, mConfAppItemHelpers.size() = " + appItemHelpers.size());
        return appItemHelpers;
    }


    public static CmmUserList getUserList2() {
        return userList;
    }

    public static boolean isFeatureEnabled() {
        return isFeatureEnabled;
    }

    public static boolean isWebinar() {
        return isWebinar;
    }

    /**
     * Host and you gives the host label, the comma string and the you label joined; host only
     * gives the host label, you only the you label, and neither an empty string. With no app
     * context it also returns an empty string.
     */
    @NonNull
    public static String getUserRoleLabel(boolean isYou, boolean isHost) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return "";
        }
        StringBuilder userDisplayTxt = new StringBuilder();
        if (isHost && isYou) {
            userDisplayTxt.append(context.getString(us.zoom.videomeetings.R.string.zm_lbl_waiting_room_chat_title_host));
            userDisplayTxt.append(context.getString(us.zoom.videomeetings.R.string.zm_mm_group_action_comma_213614));
            userDisplayTxt.append(context.getString(us.zoom.videomeetings.R.string.zm_qa_you));
        } else if (isHost) {
            userDisplayTxt.append(context.getString(us.zoom.videomeetings.R.string.zm_lbl_waiting_room_chat_title_host));
        } else if (isYou) {
            userDisplayTxt.append(context.getString(us.zoom.videomeetings.R.string.zm_qa_you));
        }
        return userDisplayTxt.toString();
    }

    @NonNull
    public static String getNameWithRole(@Nullable String name, @Nullable String roleLabel) {
        if (StringUtils.isEmpty(roleLabel)) {
            return StringUtils.safeString(name);
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return "";
        }
        return context.getString(us.zoom.videomeetings.R.string.zm_name_with_role_224697, name, roleLabel);
    }

    @NonNull
    public static String getUserDisplayName(@NonNull ConfAppUserItem item) {
        String roleLabel = getUserRoleLabel(item.getIsYou(), item.getIsHost());
        return getNameWithRole(item.getName(), roleLabel);
    }

    public static void setUserList(CmmUserList userList) {
        ZmConfAppUIHelper.userList = userList;
    }

    public static void setFeatureEnabled(boolean isFeatureEnabled) {
        ZmConfAppUIHelper.isFeatureEnabled = isFeatureEnabled;
    }

    /**
     * True only for a FragmentActivity that holds RECORD_AUDIO; null and any other activity type
     * give false.
     */
    public static boolean hasAudioPermission(@Nullable Activity activity) {
        ZmUtils.traceLog("ZmConfAppUIHelper hasAudioPermission");
        Logger2.e(TAG, "hasAudioPermission");
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        if (!PermissionUtil.isPermissionGranted((FragmentActivity) activity, "android.permission.RECORD_AUDIO")) {
            return false;
        }

        return true;
    }

    /**
     * True only for a FragmentActivity that holds CAMERA; null and any other activity type give
     * false.
     */
    public static boolean hasCameraPermission(@Nullable Activity activity) {
        ZmUtils.traceLog("ZmConfAppUIHelper hasCameraPermission");
        Logger2.e(TAG, "hasCameraPermission");
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        if (!PermissionUtil.isPermissionGranted((FragmentActivity) activity, "android.permission.CAMERA")) {
            return false;
        }

        return true;
    }

    /**
     * Only a ZMActivity can request; request code 1016 marks this request in the permission result
     * callback.
     */
    public static void requestAudioPermission(@Nullable Activity activity) {
        ZmUtils.traceLog("ZmConfAppUIHelper requestAudioPermission");
        Logger2.e(TAG, "requestAudioPermission");
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        String[] permissions = {"android.permission.RECORD_AUDIO"};
        ((ZMActivity) activity).zm_requestPermissions(permissions, 1016);
    }

    public static void requestCameraPermission(@Nullable Activity activity) {
        ZmUtils.traceLog("ZmConfAppUIHelper requestCameraPermission");
        Logger2.e(TAG, "requestCameraPermission");
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        // No request is made when the device reports no cameras.
        int cameraCount = ZMCameraMgr.getNumberOfCameras();
        if (cameraCount <= 0) {
            return;
        }

        String[] permissions = {"android.permission.CAMERA"};
        ((ZMActivity) activity).zm_requestPermissions(permissions, 2001);
    }

    /**
     * Returns false when there is no default context, when there is no meeting item, or when there
     * is no app manager. The webinar flag is updated before the meeting item check, but the avatar
     * flag only after it. Otherwise returns true when the helper list is non-empty.
     */
    public static boolean hasConfAppItems(boolean needUpdateCache) {
        IDefaultConfContext instAPI = ConfContext2.getInstance().getDefaultConfContext();
        if (null == instAPI) {
            return false;
        }

        isWebinar = instAPI.isWebinar();

        if (instAPI.getMeetingItem() == null) {
            return false;
        }

        isFeatureEnabled = ShareUtils.isAvatarAllowed();

        CmmConfAppMgr confAppMgr = ConfContext2.getInstance().getDefaultConfInst().getConfAppMgr();
        if (confAppMgr == null) {
            return false;
        }
        return !getConfAppItemHelpers(confAppMgr, needUpdateCache).isEmpty();
    }

    @Nullable
    public static CallingModel getCallingModel(@NonNull ZMActivity activity) {
        ConfViewModelContext confMainViewModel = ServiceLocator3.getInstance().getViewModelContext(activity);
        if (confMainViewModel == null) {
            ErrorReporter.report("getCallingModel confMainViewModel is null");
            return null;
        }
        return (CallingModel) confMainViewModel.getModel(CallingModel.class.getName());
    }

    @NonNull
    public static String getCurrentMeetingTopic() {
        ZMActivity activity = ZMActivity.getActivity(ZmConfActivity.class.getName());
        if (activity == null) {
            return "";
        }
        CallingModel callingModel = getCallingModel(activity);
        if (callingModel == null) {
            return "";
        }
        MeetingItem item = callingModel.getMeetingItem();
        if (item == null) {
            return "";
        }

        return StringUtils.safeString(item.getTopic());
    }
}
