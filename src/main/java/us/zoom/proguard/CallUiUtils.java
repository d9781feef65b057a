package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.cci.ZmZCCHybridPreMeetingFragment;

import org.json.JSONObject;

import us.zoom.hybridsdk.api.IZMHybridSDK;
import us.zoom.hybridsdk.api.IZMHybridSDKConfMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * The contact-center call screens' helpers: leaving the hybrid video meeting when the user lets a meeting or call
 * take the audio (MeetingCheckingOtherVoiceAppConfirmDialog).
 */
public final class CallUiUtils {
    private CallUiUtils() {
    }

    /** Leaves (does not end) the conference of every live hybrid SDK and clears the hybrid-video flag. */
    public static void leaveHybridVideo() {
        for (IZMHybridSDK sdk : HybridSDKInstanceManager.getInstances()) {
            IZMHybridSDKConfMgr confMgr = sdk.getConfMgr();
            if (confMgr != null) {
                confMgr.leaveHybridConference(false);
            }
        }
        HybridVideoUtils.setHybridVideoActive(false);
    }

    /** The script that hands a message of this type (no content) to the pre-meeting web page. */
    public static String buildJsMessage(int msgType) {
        return buildJsMessage(msgType, "");
    }

    public static String buildJsMessage(int msgType, @Nullable String content) {
        return JsCallbackFormatter.format("{\"type\":" + msgType + ",\"content\":"
                + JSONObject.quote(content == null ? "" : content) + "}");
    }

    /**
     * True when a call, a hybrid video or a meeting holds the audio: the user is then asked whether to
     * leave it, and the hybrid video of the url starts if they agree.
     */
    public static boolean checkAndHandleConflict(ZMActivity activity, @Nullable String url) {
        CmmSIPCallManager sip = CmmSIPCallManager.getInstance();
        if (!sip.hasActiveCall() && !HybridVideoUtils.isHybridVideoActive() && !sip.isMeetingRunning()) {
            return false;
        }
        ZmZCCHybridPreMeetingFragment.confirmOtherVoiceApp(url, activity);
        return true;
    }
}
