package us.zoom.proguard;

import android.view.View;
import android.widget.Checkable;

import androidx.annotation.Nullable;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

/**
 * Puts the stored value of a meeting setting into its check box when a settings page opens (the
 * pages flip the box and store the new value on a tap). The values live in the account's policies
 * (ZMPolicyDataHelper ids, the same ids the pages write) or in the meeting settings (PTSettingHelper).
 * The option row is enabled only while the policy can be read.
 */
public final class MeetingOptionBinder {
    static final int POLICY_DIAGNOSTICS = 98;
    static final int POLICY_HD_VIDEO = 188;
    static final int POLICY_MEETING_CONTROLS = 192;
    static final int POLICY_MIRROR_EFFECT = 218;
    static final int POLICY_JOIN_LEAVE_TIP = 474;
    static final int POLICY_AUTO_COPY_MEETING_LINK = 479;

    private MeetingOptionBinder() {
    }

    private static void bindPolicy(@Nullable Checkable check, @Nullable View option, int policyId) {
        ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(policyId);
        if (check != null) {
            check.setChecked(result.isSuccess() && result.getResult());
        }
        if (option != null) {
            option.setEnabled(result.isSuccess());
        }
    }

    private static boolean isPolicyOn(int policyId) {
        ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(policyId);
        return result.isSuccess() && result.getResult();
    }

    public static void bindShowJoinLeaveTip(@Nullable Checkable check, @Nullable View option) {
        bindPolicy(check, option, POLICY_JOIN_LEAVE_TIP);
    }

    public static void bindMeetingControls(@Nullable Checkable check, @Nullable View option) {
        bindPolicy(check, option, POLICY_MEETING_CONTROLS);
    }

    public static void bindAutoCopyMeetingLink(@Nullable Checkable check, @Nullable View option) {
        bindPolicy(check, option, POLICY_AUTO_COPY_MEETING_LINK);
    }

    public static boolean isAutoCopyMeetingLinkEnabled() {
        return isPolicyOn(POLICY_AUTO_COPY_MEETING_LINK);
    }

    public static void bindHDVideo(@Nullable Checkable check, @Nullable View option) {
        bindPolicy(check, option, POLICY_HD_VIDEO);
    }

    public static void bindMirrorEffect(@Nullable Checkable check, @Nullable View option) {
        bindPolicy(check, option, POLICY_MIRROR_EFFECT);
    }

    /** Diagnostics can be turned on or off only when the account has the policy. */
    public static boolean isDiagnosticsAvailable() {
        return ZMPolicyDataHelper.getInstance().queryBooleanPolicy(POLICY_DIAGNOSTICS).isSuccess();
    }

    /** The details row shows while diagnostics are on. */
    public static void bindDiagnostics(@Nullable Checkable check, @Nullable View option, @Nullable View details) {
        bindPolicy(check, option, POLICY_DIAGNOSTICS);
        if (details != null) {
            details.setVisibility(isPolicyOn(POLICY_DIAGNOSTICS) ? View.VISIBLE : View.GONE);
        }
    }

    public static void bindNotOpenCamera(@Nullable Checkable check, @Nullable View option) {
        if (check != null) {
            PTSettingHelper helper = AppHelper.getSettingHelper();
            check.setChecked(helper != null && helper.isNotOpenCamera());
        }
    }

    /** The box means "show"; the stored flag is "hide". */
    public static void bindShowNoVideo(@Nullable Checkable check, @Nullable View option) {
        if (check != null) {
            check.setChecked(!PTSettingHelper.isHideNoVideoUsers());
        }
    }

    public static void bindAnimatedReaction(@Nullable Checkable check, @Nullable View option) {
        if (check != null) {
            check.setChecked(PTSettingHelper.isAnimatedReactionEnabled());
        }
    }

    public static void bindBlurSnapshot(@Nullable Checkable check, @Nullable View option) {
        if (check != null) {
            check.setChecked(PTSettingHelper.isBlurSnapshotEnabled());
        }
    }

    /** Hardware acceleration for received video. */
    public static void bind(@Nullable Checkable check) {
        if (check != null) {
            check.setChecked(PTSettingHelper.isHardwareAccReceiveEnabled());
        }
    }

    /** Adding a meeting to the calendar is a scheduling action: off when the account hides schedule editing. */
    public static boolean isEnabled() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        return loginApp == null || !loginApp.isScheduleEditHidden();
    }
}
