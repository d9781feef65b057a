/*
 * Works out whether each host-tool row is shown, can be changed and is switched on, and applies
 * row toggles to the live conference through the shared ConfContext2 and ZmMeetingSDKMgr
 * singletons. Each query method starts from a hidden, disabled, unchecked PermissionState and
 * returns it at the first failed gate: not connected, wrong role, missing context or status, or an
 * unsupported feature. Only when every gate passes does it build a visible state from the current
 * settings. Most setters take the row's current checked value, push the inverted value to the
 * conference and return it for the caller to store. Chat helpers turn privilege integers into
 * label resources and dialog arguments.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.landavio.RtmsOldMeetingFrameworkMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.ZmRemoveParticipantMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.fragment.ConfMeetingTopicFragment;
import com.belrozo.videobox.view.SuspendActivityBottomSheet;

import java.util.Arrays;

import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.module.api.zoomnotes.IConfZoomNotesService;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.CaptionManager;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfMeetingOptions;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ConfUtilHelper;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.LiveStreamHelper;
import us.zoom.proguard.LiveTranscriptHelper;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.ProctoringHelper;
import us.zoom.proguard.ProctoringStateHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ShareUtils;
import us.zoom.videomeetings.R;

public class ZmHostToolsUtils {

    /**
     * Immutable triple for one row: visible decides if it is shown, enabled if it can be changed,
     * checked its switch value. equals and hashCode both go through toValueArray, so two instances
     * with the same three flags are equal and hash alike.
     */
    public static final class PermissionState {
        private final boolean visible;
        private final boolean enabled;
        private final boolean checked;

        public PermissionState(boolean visible, boolean enabled, boolean checked) {
            this.visible = visible;
            this.enabled = enabled;
            this.checked = checked;
        }

        public boolean getChecked() { return this.checked; }
        public boolean getEnabled() { return this.enabled; }
        public boolean getVisible() { return this.visible; }

        @Override
        public final boolean equals(Object obj) {
            // Exact class match, then element-by-element comparison of the boxed flags in visible,
            // enabled, checked order.
            return obj != null && PermissionState.class == obj.getClass() &&
                    Arrays.equals(this.toValueArray(), ((PermissionState) obj).toValueArray());
        }
        @Override
        public final int hashCode() {
            // Both parts depend only on the class and the three flags, so equal states always give
            // equal hashes.
            return PermissionState.class.hashCode() + 31 * Arrays.hashCode(this.toValueArray());
        }
        @Override
        public final String toString() {
            // Labels a, b and c line up with visible, enabled and checked by position, e.g.
            // PermissionState[a=true, b=false, c=true] for a shown, locked, checked row.
            Object[] values             = this.toValueArray();
            String[] names;
            if ("a;b;c".length() == 0) {
                names = new String[0];
            } else {
                names = "a;b;c".split(";");
            }
            StringBuilder sb            = new StringBuilder();
            sb.append(PermissionState.class.getSimpleName()).append("[");
            for (int i = 0; i < names.length; i++) {
                sb.append(names[i]).append("=").append(values[i]);
                if (i != names.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("]");
            return sb.toString();
        }
        /**
         * equals, hashCode and toString all depend on this order; reordering it also changes which
         * label toString prints next to each flag.
         */
        public final Object[] toValueArray() { return new Object[] { this.visible, this.enabled, this.checked }; }
    }
    // 举手权限
    public static @NonNull PermissionState getRaiseHandPermission() {
        // Hidden default returned at every failed gate; the getters below follow the same
        // early-return pattern.
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession()  || !isHostOrModerator()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        // The webinar flag is checked on top of the role gate, so a regular meeting always gets
        // the hidden state here.
        if (ctx == null || status == null || !ctx.isWebinar()) {
            return state;
        }

        boolean checked = status.isAllowRaiseHand();
        return new PermissionState(true, true, checked);
    }

    /**
     * Returns false at the first failed gate: not connected, no local user, neither host/co-host
     * nor breakout moderator, or no context. Past those gates, a user who is not a breakout
     * moderator always gets true.
     */
    public static boolean isOriginalHostOrEmojiEnabled() {
        if    (!isWebinarSession()) {
            return false;
        }

        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        if    (me == null) {
            return false;
        }

        boolean isHostOrCoHost = me.isHostCoHost();
        boolean isBOModerator = me.isBOModerator();

        if    ((!isHostOrCoHost) && (!isBOModerator)) {
            return false;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        if    (ctx == null) {
            return false;
        }
        // The original-host flag survives only for breakout moderators; for everyone else it is
        // replaced with true on the next step.
        boolean isHost = ctx.getOrginalHost();
        if    (!isBOModerator) {
            isHost = true;
        }

        // Trace: a breakout moderator who is not host/co-host and not original host skips this
        // branch and gets false; the same user as original host gets true.
        if    (isHostOrCoHost && ctx.isWebinar() && ctx.isWebinarEmojiReactionEnabled()) {
            return true;
        }
        return isHost;
    }


    public static void showWebinarEmojiDialog(@NonNull FragmentManager fragmentManager) {
        WebinarEmojiEnabledDialog.showDialog(fragmentManager);
    }
    // 开启视频权限
    @NonNull
    public static PermissionState getStartVideoPermission() {
        PermissionState state = new PermissionState(false, false, false);
        // Breakout moderators pass the role gate, but unsupported meetings hide the row regardless
        // of role.
        if (!isWebinarSession() || !isHostOrModerator() || BOConfigHelper.isUnsupportedMeeting()) {
            return state;
        }

        // Reads the status object for instance 1 instead of the default status; a null object
        // leaves the row visible and enabled but unchecked.
        IDefaultConfStatus status = ConfContext2.getInstance().getConfStatusObj(1);
        boolean checked = status != null && !status.isStartVideoDisabled();
        return new PermissionState(true, true, checked);
    }

    // 重命名权限
    @NonNull
    public static PermissionState getRenameParticipantPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Checked follows whether renaming is allowed. A locked setting shows the row
        // disabled.
        if (ctx == null) {
            return state;
        }

        boolean checked = ctx.isAllowParticipantRenameEnabled();
        // A locked rename setting keeps the row visible with its current checked value but
        // disables it.
        boolean enabled = !ctx.isAllowParticipantRenameLocked();
        return new PermissionState(true, enabled, checked);
    }

    /**
     * The two boolean arguments are the rows' current states. Exactly one of them is flipped,
     * chosen by needRestrict, and the pair is then collapsed into a single permission level.
     */
    public static LocalRecordResult updateLocalRecordPermission(boolean needRestrict, boolean recordAllowed, boolean recordRestricted) {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        // Without a status object nothing is flipped or sent, so the caller gets its old state
        // back.
        if (status == null) return new LocalRecordResult(recordAllowed, recordRestricted);

        if (needRestrict) {
            recordRestricted = !recordRestricted;
        } else {
            recordAllowed = !recordAllowed;
        }
        // Allowed outranks restricted: allowed=false, restricted=true with needRestrict=false
        // flips allowed to true and writes 2 even though restricted is still true.
        // getLocalRecordPermission treats 2 as checked, and getLocalRecordRestrictPermission
        // treats 0 as checked.
        if (recordAllowed) {
            status.changeLocalRecordPermission(2);
        } else if (recordRestricted) {
            status.changeLocalRecordPermission(0);
        } else {
            status.changeLocalRecordPermission(1);
        }

        return new LocalRecordResult(recordAllowed, recordRestricted);
    }

    /**
     * Both flags after the toggle, so the caller can refresh the allow and restrict rows together.
     */
    public static class LocalRecordResult {
        public final boolean recordAllowed;
        public final boolean recordRestricted;
        public LocalRecordResult(boolean allowed, boolean restricted) {
            this.recordAllowed = allowed;
            this.recordRestricted = restricted;
        }
    }

    // 解除静音权限
    @NonNull
    public static PermissionState getAttendeeUnmutePermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator() || BOConfigHelper.isUnsupportedMeeting()) {
            return state;
        }

        // Checked is the inverse of disabledAttendeeUnmuteSelf; options() and confInfo() are
        // looked up afresh on each call.
        boolean checked = !options().disabledAttendeeUnmuteSelf(confInfo());
        return new PermissionState(true, true, checked);
    }

    // 聊天（仅网络研讨会）
    @NonNull
    public static PermissionState getChatPermission(){
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Even after isHostOrModerator passes, a breakout moderator who is not host/co-host still
        // gets the hidden state here.
        if (me == null || ctx == null || ctx.isChatOff() ||
                !me.isHostCoHost() || ConfUtilHelper.isChatRestricted()) {
            return state;
        }

        // Only webinars show this row, and its checked value is always false, so it works as an
        // entry point, not a switch.
        if (ctx.isWebinar()) {
            return new PermissionState(true, true, false);
        }
        return state;
    }

    @NonNull
    public static PermissionState getSimplePermission() {
        // No role check here; a connected session with the feature supported is enough.
        if (isWebinarSession() && BOConfigHelper.isFeatureSupported()) {
            return new PermissionState(true, true, false);
        }
        return new PermissionState(false, false, false);
    }


    // QA
    @NonNull
    public static PermissionState getQaPermission() {
        PermissionState state = new PermissionState(false, false, false);
        // isHostOnly rules out breakout moderators, and QA switched off for the meeting hides the
        // row.
        if (!isWebinarSession() || !isHostOnly()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        if (ctx == null || ctx.isQANDAOFF()) {
            return state;
        }

        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) {
            return state;
        }

        boolean checked = status.isMeetingQAEnabled();
        return new PermissionState(true, true, checked);
    }

    // 启用等候室
    @NonNull
    public static PermissionState getWaitingListPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOnly()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        if (ctx == null) return state;

        if (!ctx.supportPutUserinWaitingListUponEntryFeature()) {
            return state;
        }

        // A locked on-entry hold keeps the row visible with its current value but disables it.
        boolean enabled = !options().isPutOnHoldOnEntryLocked(confInfo());
        boolean checked = options().isPutOnHoldOnEntryOn(confInfo());

        return new PermissionState(true, enabled, checked);
    }

    /**
     * Flips the current checked value and writes it as the new hold-on-entry option.
     */
    public static boolean setPutOnHoldOnEntry2(boolean enabled) {
        enabled = !enabled;
        options().setPutOnHoldOnEntry(confInfo(), enabled);
        return enabled;
    }

    // emoji反应
    @NonNull
    public static PermissionState getEmojiReactionPermission() {
        PermissionState state = new PermissionState(false, false, false);
        // Gated on connection and feature support only, with no role check.
        if (!isWebinarSession() || !BOConfigHelper.isFeatureSupported()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (ctx == null || status == null || !ctx.isWebinar() || !ctx.isWebinarEmojiReactionEnabled()) {
            return state;
        }

        boolean checked = status.isAllowWebinarEmojiReactionEnabled();
        return new PermissionState(true, true, checked);
    }

    // 显示头像
    @NonNull
    public static PermissionState getAvatarPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOnly()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Hidden while the meeting is in focus mode or avatars are disabled for the meeting.
        // Checked means avatars are not hidden.
        if (ctx == null || ctx.isShowUserAvatarDisabled() || options().isMeetingFocusModeOn(confInfo())) {
            return state;
        }

        // Checked means avatars are not hidden by ShareUtils.
        boolean checked = !ShareUtils.isAvatarHidden();
        return new PermissionState(true, true, checked);
    }

    // 本地录制
    @NonNull
    public static PermissionState getLocalRecordPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        // Recording support and local-record security settings must both be available; otherwise
        // both local-record rows stay hidden.
        if (ctx == null || status == null || !BOConfigHelper.isRecordingSupported() ||
                !ctx.isSupportLocalRecordSecuritySettings(true)) {
            return state;
        }

        // Level 2 is the value updateLocalRecordPermission writes when recording is allowed; it
        // shows checked, and is disabled only when the participant local-record setting is locked.
        // Any other level shows visible, enabled and unchecked.
        if (status.getLocalRecordPermission() == 2) {
            boolean enabled = !ctx.isAllowParticipantLocalRecordLocked();
            return new PermissionState(true, enabled, true);
        }
        return new PermissionState(true, true, false);
    }

    // 本地录制限制
    @NonNull
    public static PermissionState getLocalRecordRestrictPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (ctx == null || status == null || !BOConfigHelper.isRecordingSupported() ||
                !ctx.isSupportLocalRecordSecuritySettings(true)) {
            return state;
        }

        int localRecordPermission = status.getLocalRecordPermission();
        // While recording is allowed (level 2) the restrict row cannot be changed: it is hidden
        // when the allow setting is locked and greyed out otherwise.
        if (localRecordPermission == 2) {
            if (ctx.isAllowParticipantLocalRecordLocked()) {
                return new PermissionState(false, false, false);
            }
            return new PermissionState(true, false, false);
        }
        // Trace: level 0 gives visible, enabled, checked; level 1 gives visible, enabled,
        // unchecked.
        return new PermissionState(true, true, localRecordPermission == 0);
    }

    // 锁定会议
    @NonNull
    public static PermissionState getLockMeetingPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOnly()) {
            return state;
        }
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) {
            return state;
        }
        // Checked mirrors whether the conference is currently locked.
        return new PermissionState(true, true, status.isConfLocked());
    }

    // 原始主持人权限
    @NonNull
    public static PermissionState getOriginalHostPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Shown only to the original host; checked is always false, so the row is an action rather
        // than a switch.
        if (ctx == null || !ctx.getOrginalHost()) {
            return state;
        }
        return new PermissionState(true, true, false);
    }

    @NonNull
    public static PermissionState getCaptionPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        CaptionManager captionManager = CaptionManager.INSTANCE;
        // Captions need both caption support and breakout feature support; checked follows caption
        // enabled and enabled follows not locked.
        if (!captionManager.isCaptionSupported() || !BOConfigHelper.isFeatureSupported()) {
            return state;
        }

        boolean checked = captionManager.isCaptionEnabled();
        boolean enabled = !captionManager.isCaptionLocked();
        return new PermissionState(true, enabled, checked);
    }

    @NonNull
    public static PermissionState getSecurityPermission() {
        PermissionState state = new PermissionState(false, false, false);
        // Visibility, checked and enabled all come from LiveTranscriptHelper: available, enabled
        // and not locked respectively.
        if (!isWebinarSession() || !isHostOrModerator() ||
                !LiveTranscriptHelper.isAvailable()) {
            return state;
        }
        boolean checked = LiveTranscriptHelper.isEnabled();
        boolean enabled = !LiveTranscriptHelper.isLocked();
        return new PermissionState(true, enabled, checked);
    }

    // 共享屏幕
    @NonNull
    public static PermissionState getShareScreenPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Breakout moderators pass the role gate but are hidden here, as are meetings with
        // in-meeting screen share disabled.
        if (me == null || ctx == null || me.isBOModerator() || ctx.isScreenShareInMeetingDisabled()
                || BOConfigHelper.isUnsupportedMeeting()) {
            return state;
        }

        // Checked means sharing is not locked in the meeting options.
        boolean checked = !options().isShareLocked(confInfo());
        boolean proctoringModeStarted = ZmConfMultiInstHelper.getInstance().isProctoringModeStarted();
        // The row is greyed out while proctoring mode runs or the share setting type is locked,
        // even though checked still reflects the lock.
        boolean enabled = !ctx.isShareSettingTypeLocked() && !proctoringModeStarted;

        return new PermissionState(true, enabled, checked);
    }

    // 聊天设置菜单设置
    @NonNull
    public static PermissionState getChatSettingPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        if (me == null || ctx == null || ctx.isChatOff() || !me.isHostCoHost() || ConfUtilHelper.isChatRestricted()) {
            return state;
        }
        // Outside webinars the row is visible once the gates pass; in webinars it also needs the
        // webinar chat-setting display enabled.
        if (!ctx.isWebinar()) {
            return new PermissionState(true, true, false);
        }
        if (ctx.isDisplayWebinarChatSettingEnabled()) {
            return new PermissionState(true, true, false);
        }
        return state;
    }

    // 提示音
    @NonNull
    public static PermissionState getChimePermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        // Hidden for breakout moderators and when there is no local user.
        if (me == null || me.isBOModerator()) {
            return state;
        }

        boolean checked = options().isPlayChimeOn(confInfo());
        return new PermissionState(true, true, checked);
    }

    @NonNull
    public static PermissionState getGrPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator() || !GRMgr.getInstance().canShowSetEnterGRFreely()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Checked needs a context, GR enabled and panelists allowed to enter GR freely; a null
        // context leaves the row visible but unchecked.
        boolean checked = ctx != null && ctx.isGREnable() && GRMgr.getInstance().isPanelistCanEnterGRFreely();
        return new PermissionState(true, true, checked);
    }

    // 聊天设置菜单的提示信息
    @NonNull
    public static ChatLabels getChatLabels() {
        // Returns two nullable string resource ids; without a context or status both are null.
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        if (ctx == null) return new ChatLabels(null, null);
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) return new ChatLabels(null, null);

        int attendeeChatPrivilege = status.getAttendeeChatPriviledge();
        Integer labelWebinarPanelist = null;
        Integer labelWebinarAttendee = null;
        if (ctx.isWebinar()) {
            if (ctx.isDisplayWebinarChatSettingEnabled()) {
                // The panelist label is set only when the webinar chat setting is displayed, and
                // only for privilege 1 or 2; any other value leaves it null.
                switch (status.getPanelistChatPrivilege()) {
                    case 1: {
                        labelWebinarPanelist = R.string.zm_webinar_txt_hosts_and_panelists_245295;
                        break;
                    }
                    case 2: {
                        labelWebinarPanelist = ChatStringIds.getEveryoneTextRes();
                        break;
                    }
                    default:{
                        break;
                    }
                }
            }

            // Trace for the attendee label: 4 gives the no-one string, 1 the everyone string, and
            // any other value, e.g. 3, falls back to hosts and panelists.
            if (attendeeChatPrivilege == 4) {
                labelWebinarAttendee = R.string.zm_mi_no_one_11380;
            } else {
                labelWebinarAttendee = attendeeChatPrivilege == 1 ? ChatStringIds.getEveryoneTextRes() : R.string.zm_webinar_txt_hosts_and_panelists_245295;
            }
        } else {
            // Outside webinars the attendee privilege fills the primary label and the secondary
            // label stays null; e.g. 3 gives hosts and co-hosts, while 2 matches no case and
            // leaves both null.
            switch (attendeeChatPrivilege) {
                case 1: {
                    labelWebinarPanelist = ChatStringIds.getEveryoneAndPrivateTextRes();
                    break;
                }
                case 3: {
                    labelWebinarPanelist = R.string.zm_webinar_txt_hosts_and_cohosts_245295;
                    break;
                }
                case 4: {
                    labelWebinarPanelist = R.string.zm_mi_no_one_65892;
                    break;
                }
                case 5: {
                    labelWebinarPanelist = ChatStringIds.getEveryoneTextRes();
                    break;
                }
                default:{
                    break;
                }
            }
        }

        return new ChatLabels(labelWebinarPanelist, labelWebinarAttendee);
    }

    /**
     * A null label means no text for that slot.
     */
    public static class ChatLabels {
        @Nullable
        public final Integer primaryLabel;
        @Nullable
        public final Integer secondaryLabel;

        public ChatLabels(@Nullable Integer primaryLabel, @Nullable Integer secondaryLabel) {
            this.primaryLabel = primaryLabel;
            this.secondaryLabel = secondaryLabel;
        }
    }

    // 获取聊天角色
    public static @NonNull ChatRole getChatRole() {
        // PANELIST needs a context that is a webinar with the chat setting displayed; every other
        // case, including a null context, gives PARTICIPANT, and ATTENDEE is never returned here.
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        if (ctx != null
                && ctx.isWebinar()
                && ctx.isDisplayWebinarChatSettingEnabled()) {
            return ChatRole.PANELIST;
        } else {
            return ChatRole.PARTICIPANT;
        }
    }

    public enum ChatRole {
        PARTICIPANT,
        ATTENDEE,
        PANELIST
    }


    // Toggle chime notification setting
    public static boolean setPlayChime(boolean currentChecked) {
        // Flips the current checked value and writes it as the chime option.
        boolean newChecked = !currentChecked;
        options().setPlayChimeOnOff(confInfo(), newChecked);
        return newChecked;
    }

    // 获取聊天权限
    public static @NonNull ChatPrivilegeInfo getChatPrivilegeInfo(@NonNull ChatRole role) {
        // Without a status both fields are 0. PARTICIPANT and ATTENDEE read the same attendee
        // privilege and differ only in title.
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) return new ChatPrivilegeInfo(0, 0);
        int title;
        int privilege;
        switch (role) {
            case PARTICIPANT:
                title = HostControlAccessDialog.ROLE_PARTICIPANT;
                privilege = status.getAttendeeChatPriviledge();
                break;
            case ATTENDEE:
                title = HostControlAccessDialog.ROLE_ATTENDEE;
                privilege = status.getAttendeeChatPriviledge();
                break;
            case PANELIST:
                title = HostControlAccessDialog.ROLE_PANELIST;
                privilege = status.getPanelistChatPrivilege();
                break;
            default:
                return new ChatPrivilegeInfo(0,0);
        }
        return new ChatPrivilegeInfo(title, privilege);
    }

    public static void showChatAccessDialog(@NonNull FragmentManager activity, ChatWithMode chatWithMode) {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status == null) {
            return;
        }
        // Modes other than the three handled below leave privilege at 0.
        int privilege = 0;
        if (chatWithMode == ChatWithMode.MEETING) {
            privilege = status.getAttendeeChatPriviledge();
        } else if (chatWithMode == ChatWithMode.WEBINAR_PARTICIPANT) {
            privilege = status.getPanelistChatPrivilege();
        } else if (chatWithMode == ChatWithMode.WEBINAR_ATTENDEE) {
            privilege = status.getAttendeeChatPriviledge();
        }
        // The mode is passed by ordinal, so reordering ChatWithMode changes the value
        // HostControlAccessDialog receives.
        HostControlAccessDialog.show(activity, chatWithMode.ordinal(), privilege);
    }

    public static void openChatSettings(@NonNull FragmentActivity fragmentManager) {
        // Hands off to the whiteboard security dialog.
        showWhiteboardSecurityDialog(fragmentManager);
    }

    /**
     * Without a context the input is returned unflipped and no command is sent.
     */
    public static boolean setChatForParticipants(boolean enabled) {
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        if (ctx == null) {
            return enabled;
        }
        enabled = !enabled;
        // Webinars and regular meetings use different command pairs; in each pair the first code
        // is sent when the flipped value is true.
        if (ctx.isWebinar()) {
            ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(enabled ? 134 : 135);
        } else {
            ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(enabled ? 136 : 137);
        }
        return enabled;
    }

    public static void showWhiteboardSecurityDialog(@NonNull FragmentActivity fragmentManager) {
        ZmInMeetingSettingSecurityWhiteboardDialog.showDialog(fragmentManager);
    }

    /**
     * This and the next few setters share one pattern: flip the current checked value, send the
     * first code of the pair when the result is true and the second when false, then return the
     * flipped value.
     */
    public static boolean setScreenShareCmd(boolean enabled) {
        enabled = !enabled;
        ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(enabled ? 105 : 106);
        return enabled;
    }

    public static boolean setHostCmd102(boolean enabled) {
        enabled = !enabled;
        ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(enabled ? 102 : 101);
        return enabled;
    }


    public static boolean setHostCmd73(boolean enabled) {
        enabled = !enabled;
        ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(enabled ? 73 : 74);
        return enabled;
    }

    public static boolean setHostCmd110(boolean enabled) {
        enabled = !enabled;
        ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(enabled ? 110 : 113);
        return enabled;
    }

    /**
     * Writes 3 when turning on and 1 when turning off; getRtmsPermission treats 0 and 1 as
     * unchecked, so the written value reads back as the new checked state.
     */
    public static boolean setRtmsSettingType(boolean enabled) {
        enabled = !enabled;
        RtmsOldMeetingFrameworkMgr.INSTANCE.setHostToolRtmsSettingType(enabled ? 3 : 1);
        return enabled;
    }

    public static boolean hasRtmsOtherApps() {
        // True unless the manager reports that only the local user's apps are present.
        return !RtmsOldMeetingFrameworkMgr.INSTANCE.rtmsOnlyMyselfAppsData();
    }

    public static boolean setRecordingCmd(boolean enabled) {
        enabled = !enabled;
        ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(enabled ? 152 : 153);
        return enabled;
    }

    /**
     * Flips the current value and enables or disables captions to match.
     */
    public static boolean setCaptionEnabled(boolean enabled) {
        enabled = !enabled;
        if (enabled) {
            CaptionManager.INSTANCE.enableCaption();
        } else {
            CaptionManager.INSTANCE.disableCaption();
        }
        return enabled;
    }

    public static boolean setPanelistChatCmd(boolean enabled) {
        enabled = !enabled;
        ConfContext2.getInstance().getDefaultConfInst().handleConfCmd(enabled ? 155 : 154);
        return enabled;
    }

    /**
     * When the notes service is missing nothing changes, but the flipped value is still returned.
     */
    public static boolean setAllowAttendeeShareOption(boolean enabled) {
        enabled = !enabled;
        IConfZoomNotesService service = ServiceLocator2.getInstance().getService(IConfZoomNotesService.class);
        if (service != null) {
            service.setAllowAttendeeShareOption(enabled);
        }
        return enabled;
    }

    // 笔记: participants may share their notes (the notes module's option; hidden without that module)
    @NonNull
    public static PermissionState getNotesState() {
        PermissionState state = new PermissionState(false, false, false);
        // The service is looked up before the gates, and its absence hides the row.
        IConfZoomNotesService service = ServiceLocator2.getInstance().getService(IConfZoomNotesService.class);
        if (!isWebinarSession() || !isHostOnly() || service == null) {
            return state;
        }
        return new PermissionState(true, true, service.isAllowAttendeeShareOption());
    }

    public static boolean setSdkMeetingOption(boolean enabled) {
        enabled = !enabled;
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo sdkContext = sdkMgr.getConfig().getConfContext().getMainConfInstInfo();
        // The native call is made only when MainboardGate reports loaded; the flipped value is
        // returned either way.
        if (MainboardGate.isLoaded()) {
            setSdkMeetingEnabledImpl(sdkContext.getConfInstType(), sdkContext.getRoomId(), enabled);
        }
        return enabled;
    }

    /**
     * Native implementation taking the main instance type, room id and target state.
     */
    private static native boolean setSdkMeetingEnabledImpl(int confInstType, int roomId, boolean enabled);

    public static boolean setPrivacyMode(boolean enabled) {
        enabled = !enabled;
        // Flips the current value and passes it to BOConfigHelper.setBoOption.
        BOConfigHelper.setBoOption(enabled);
        return enabled;
    }

    /**
     * Adopts the flipped value only when changeMeetingQAStatus reports success; on failure or with
     * no status the input comes back unchanged, so the row does not show a state that was never
     * applied.
     */
    public static boolean setMeetingQaEnabled(boolean enabled) {
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status != null) {
            boolean targetEnabled = !enabled;
            if (status.changeMeetingQAStatus(targetEnabled)) {
                enabled = targetEnabled;
            }
        }
        return enabled;
    }

    // 仅主持人可开启监考模式
    public static void setProctoringCmd(boolean disableShare) {
        // Requires isHost, so co-hosts and a missing local user do nothing.
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        if (me != null && me.isHost()) {
            if (ProctoringHelper.isProctoringAvailable()) {
                ProctoringHelper.setProctoringEnabled(true);
            }
            // Clears any active proctoring state before a new mode context is set.
            if (ProctoringStateHelper.INSTANCE.isProctoringActive()) {
                ProctoringStateHelper.Companion.reset();
            }
            // disableShare selects type 2, otherwise 1.
            int type = disableShare ? 2 : 1;
            // The controller starts only when the mode context was set successfully, using the
            // current proctoring flags as a bundle.
            if (ZmConfMultiInstHelper.getInstance().setProctoringModeContext(true, type)) {
                ZmMeetingSDKMgr.INSTANCE.getProctoringModule().getProctoringController()
                        .start(BundleUtils.toBundle(FlagProvider.INSTANCE.getProctoringFlags()), 3);
            }
        }
    }

    /**
     * Flips the current value and writes it as the panelists-enter-GR-freely setting.
     */
    public static boolean setPanelistEnterGr(boolean enabled) {
        enabled = !enabled;
        GRMgr.getInstance().setPanelistCanEnterGRFreely(enabled);
        return enabled;
    }

    public static boolean needShowLocalRecordTip() {
        // Same connection, role, recording-support and security-settings gates as the local-record
        // rows, so the tip can only show where those rows can.
        if (!isWebinarSession() || !isHostOrModerator()) {
            return false;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        if (ctx == null || !BOConfigHelper.isRecordingSupported() || !ctx.isSupportLocalRecordSecuritySettings(true)) {
            return false;
        }

        return ctx.needShowDesignedLocalRecordTip();
    }

    public static void startRemoveParticipant(@Nullable Activity activity) {
        ZmRemoveParticipantMgr.getInstance().startRemove(activity);
    }

    public static void showSuspendSheet(@Nullable FragmentManager fragmentManager) {
        // A null manager is ignored without showing anything.
        if (fragmentManager != null) {
            SuspendActivityBottomSheet.show(fragmentManager);
        }
    }

    public static void showChangeTopicDialog(@NonNull Fragment fragment) {
        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Only the original host, with topic changes enabled, gets the topic dialog; otherwise
        // nothing happens.
        if (ctx == null || !ctx.getOrginalHost() || !ctx.isChangeMeetingTopicEnabled()) return;
        ConfMeetingTopicFragment.show(fragment);
    }



    // 状态查询

    private static ConfMeetingOptions options() {
        // Looked up through the SDK native bridge on each call; nothing is cached.
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions();
    }

    private static ConfInstInfo confInfo() {
        // Main instance info, re-read on each call.
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
    }

    private static boolean isWebinarSession() {
        // True when the default conference instance reports a connection; no webinar flag is
        // consulted.
        return ConfContext2.getInstance().getDefaultConfInst().isConfConnected();
    }

    // 当前用户是否为主持人或联席主持人，且不是分组讨论管理员
    private static boolean isHostOnly() {
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        return me != null && me.isHostCoHost() && !me.isBOModerator();
    }

    // 当前用户是否为主持人、联席主持人或分组讨论管理员
    private static boolean isHostOrModerator() {
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        // Unlike isHostOnly, this lets breakout moderators through.
        return me != null && (me.isHostCoHost() || me.isBOModerator());
    }

    public static boolean isHostControlAllowed() {
        // Connected and host/co-host but not breakout moderator.
        return isWebinarSession() && isHostOnly();
    }

    @NonNull
    public static PermissionState getLiveStreamPermission() {
        PermissionState state = new PermissionState(false, false, false);
        // Needs share enabled and a supported meeting; checked follows whether live streaming is
        // on.
        if (!isWebinarSession() || !isHostOrModerator() || !ShareUtils.isShareEnabled() || BOConfigHelper.isUnsupportedMeeting()) {
            return state;
        }

        return new PermissionState(true, true, LiveStreamHelper.INSTANCE.isLiveStreamEnabled());
    }

    // 云录制
    @NonNull
    public static PermissionState getCmrPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Cloud recording must be supported by the meeting; checked and lock state come from
        // BOConfigHelper.
        if (ctx == null || !ctx.isMeetingSupportCMR()) {
            return state;
        }

        boolean checked = BOConfigHelper.isCmrEnabled();
        boolean enabled = !BOConfigHelper.isCmrLocked();

        return new PermissionState(true, enabled, checked);
    }

    @NonNull
    public static PermissionState getRtmsPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        // Needs recording support, RTMS supported and RTMS host-tool visibility; checked is false
        // for setting types 0 and 1 and true for anything else, e.g. 3.
        if (BOConfigHelper.isRecordingSupported() && !BOConfigHelper.isRtmsUnsupported() && RtmsOldMeetingFrameworkMgr.INSTANCE.isRTMSHostToolVisibility()) {
            int rtmsType = RtmsOldMeetingFrameworkMgr.INSTANCE.getHostToolRtmsSettingType();
            return new PermissionState(true, true, !(rtmsType == 0 || rtmsType == 1));
        }
        return state;
    }

    // 暂停会议活动
    @NonNull
    public static PermissionState getSuspendPermission() {
        PermissionState state = new PermissionState(false, false, false);
        if (!isWebinarSession() || !isHostOrModerator()) {
            return state;
        }

        IDefaultConfContext ctx = ConfContext2.getInstance().getDefaultConfContext();
        // Hidden in webinars and when suspending the meeting is not enabled; checked is always
        // false.
        if (ctx == null || !ctx.isSuspendMeetingEnabled() || ctx.isWebinar()) {
            return state;
        }
        return new PermissionState(true, true, false);
    }

    /**
     * Title resource and privilege integer for the chat access dialog; both are 0 when no status
     * exists.
     */
    public static class ChatPrivilegeInfo {
        public final int titleRes;
        public final int chatPrivilege;
        public ChatPrivilegeInfo(int titleRes, int chatPrivilege) {
            this.titleRes = titleRes;
            this.chatPrivilege = chatPrivilege;
        }
    }

    /**
     * allowed is the new emoji-reaction value and dialogShown reports whether this call first
     * marked the reaction dialog as shown.
     */
    public static class EmojiReactionResult {
        public final boolean allowed;
        public final boolean dialogShown;

        public EmojiReactionResult(boolean allowed, boolean dialogShown) {
            this.allowed = allowed;
            this.dialogShown = dialogShown;
        }
    }

    public static EmojiReactionResult setWebinarEmojiReaction(boolean allowed) {
        // The argument is the current value; allowedTarget is the value after the tap.
        boolean allowedTarget = !allowed;// 点击后的值
        IDefaultConfStatus status = ConfContext2.getInstance().getDefaultConfStatus();
        if (status != null) {
            status.setAllowWebinarEmojiReaction(allowedTarget);
            boolean isWebinarReactionDialogShown = ConfMultiInstStorageManagerForJava.getSharedStorage().isWebinarReactionDialogShown();
            // Read after the setter: the dialog flag is set only when turning on (allowed was
            // false), the status still reports reactions not enabled, and the dialog has never
            // been marked shown. Trace: allowed=false, status reports false, flag unset gives
            // dialogShown=true and stores the flag, so a repeat gives false.
            boolean showDialog = !status.isAllowWebinarEmojiReactionEnabled() && !isWebinarReactionDialogShown && !allowed;
            if (showDialog) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setWebinarReactionDialogShown(true);
            }
            return new EmojiReactionResult(allowedTarget, showDialog);
        } else {
            // Without a status nothing is written, but the flipped value is still returned with
            // dialogShown false.
            return new EmojiReactionResult(allowedTarget, false);
        }
    }

}
