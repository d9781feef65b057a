/*
 * Bridges a large meeting-options interface to native code. Each public call first checks that the
 * SDK manager reports itself initialized. It then encodes the passed conference instance into
 * bytes and hands them, with any extra arguments, to a matching private native method. When the
 * manager is not initialized, nothing is encoded and a fixed default comes back instead: false, 0,
 * 0L, -1, an empty string, null or an empty instance. A handful of getters decode protobuf
 * messages from the native reply, while getCurrentConfInstInfo runs the other way and decodes
 * native bytes into a conference instance that can be passed back into any of the other calls.
 */
package us.zoom.component.sdk.meetingsdk.jni.meeting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InviteRoomDeviceInfo;

import java.util.ArrayList;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfMeetingOptions;
import us.zoom.proguard.DefaultConfInstInfo;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;

/**
 * Keeps no state of its own besides the log tag, so calls do not depend on one another on the Java
 * side. Most overrides call a native method named after them with an Impl suffix. The status
 * getters that decode protobuf messages call natives whose names start with is instead of get.
 */
public class ZmConfInstNative implements ConfMeetingOptions {
    /**
     * Used by the protobuf decode failures in the status getters and by the one informational log
     * in the navigate-URL sender.
     */
    private static final String LOG_TAG = "ZmConfInstNative";

    // Decodes the native conf instance bytes; falls back to an empty instance when decoding fails.
    @NonNull
    private ConfInstInfo parseConfInstInfo(@NonNull byte[] s) {
        // The bytes reaching this point come from getCurrentConfInstInfoImpl, and a null result
        // from the codec is the only failure signal checked here.
        ConfInstInfo confInstInfo = ConfInstInfoCodec.Encoder.parse(s);
        if (confInstInfo == null) {
            // Reporting before substituting leaves a record that decoding failed, because the
            // caller receives a normal-looking instance either way.
            ErrorReporter.report("ZmConfInstInfo is null, please check logs");
            // Substituting an empty instance keeps the @NonNull contract, so
            // getCurrentConfInstInfo never hands null to its callers on either branch.
            confInstInfo = new DefaultConfInstInfo();
        }
        return confInstInfo;
    }

    // Encodes the conf instance into the byte form the native layer expects.
    @NonNull
    private byte[] serializeConfInstInfo(@NonNull ConfInstInfo c) {
        // Runs once per wrapper call and only after the initialization guard passes, so an
        // uninitialized SDK costs no encoding work and every native call receives a freshly
        // encoded copy of the instance.
        return ConfInstInfoCodec.Encoder.serialize(c);
    }

    /**
     * Returns a decoded status message, or null in three cases: the SDK is not initialized, the
     * native reply is null or empty, or the bytes fail protobuf parsing. It shares its message
     * type with the four deprecated preset getters further down.
     */
    @Override
    @Nullable
    public ConfAppProtos.ConfJoinerVideoAudioStatus getAudioAvailableOnVideoPrivacyWhenJoinMeeting(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The native side replies with serialized protobuf bytes rather than a Java object, and
        // those bytes are decoded below.
        byte[] s = isAudioAvailableOnVideoPrivacyWhenJoinMeetingImpl(serializeConfInstInfo(c));
        // Zero-length replies skip parsing. Protobuf encodes an all-default message as zero bytes,
        // so such a reply also comes back as null rather than as an empty message.
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.ConfJoinerVideoAudioStatus o = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(LOG_TAG, e, "[isAudioAvailableOnVideoPrivacyWhenJoinMeeting] exception");
            return null;
        }
    }

    /**
     * Returns nothing, so when the SDK is not initialized the request is dropped with no signal to
     * the caller. The opposite call, allowUnmuteAudioPrivacy, has the same guard and shape.
     */
    @Override
    public void disallowUnmuteAudioPrivacy(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        disallowUnmuteAudioPrivacyImpl(serializeConfInstInfo(c));
    }

    /**
     * Before initialization the result is false, which matches a native false, so callers cannot
     * tell a disabled option from an SDK that has not started.
     */
    @Override
    public boolean isAllowAskQuestionAnonymously(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowAskQuestionAnonymouslyImpl(serializeConfInstInfo(c));
    }

    /**
     * Shares its subject with getAppSignalTipDisplayTimes further down. Both only forward to
     * native code, so whatever they count or change is kept on the native side.
     */
    @Override
    public boolean addAppSignalTipDisplayTimes(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return addAppSignalTipDisplayTimesImpl(serializeConfInstInfo(c));
    }

    /**
     * Returns an empty string rather than null before initialization. Once initialized, the native
     * result is passed through unchecked, so a null is still possible, as the annotation allows.
     * The write side is setMeetingTopic.
     */
    @Override
    @Nullable
    public String getMeetingTopic(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getMeetingTopicImpl(serializeConfInstInfo(c));
    }

    /**
     * Counterpart of the matching stop call further down. Both return the native success flag, or
     * false before initialization, and neither checks whether a stream is already running.
     */
    @Override
    public boolean startLiveStreamToZoomEventLobby(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startLiveStreamToZoomEventLobbyImpl(serializeConfInstInfo(c));
    }

    /**
     * Reads a single native flag for the encoded instance; false before initialization.
     */
    @Override
    public boolean isSeparateAudioAllowed(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSeparateAudioAllowedImpl(serializeConfInstInfo(c));
    }

    /**
     * One of several question-permission reads, alongside the anonymous-question, view-all, upvote
     * and answer checks. Each encodes the instance separately, so reading all of them costs one
     * encode per call.
     */
    @Override
    public boolean isAllowAttendeeSubmitQuestion(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowAttendeeSubmitQuestionImpl(serializeConfInstInfo(c));
    }

    /**
     * Defaults to -1 rather than 0. Every other int getter in this class that has a guard returns
     * 0 instead, so here a caller can tell the uninitialized case from a native zero.
     */
    @Override
    public int canUnmuteMyself(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return -1;
        }
        return canUnmuteMyselfImpl(serializeConfInstInfo(c));
    }

    /**
     * Returns the native boolean for the waiting-room download request, or false when the SDK is
     * not running.
     */
    @Override
    public boolean requestToDownloadWaitingRoomVideo(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestToDownloadWaitingRoomVideoImpl(serializeConfInstInfo(c));
    }

    /**
     * The native long is returned unchanged, with no unit conversion in Java; 0 before
     * initialization.
     */
    @Override
    public long getStartTime(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getStartTimeImpl(serializeConfInstInfo(c));
    }

    /**
     * Like getStartTime, this passes the native long through untouched and falls back to 0 when
     * uninitialized.
     */
    @Override
    public long getSimuliveDelay(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSimuliveDelayImpl(serializeConfInstInfo(c));
    }

    /**
     * Returns the native flag, or false before initialization.
     */
    @Override
    public boolean isWaitingNotificationOn(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isWaitingNotificationOnImpl(serializeConfInstInfo(c));
    }

    /**
     * Plain pass-through of a native boolean; false before initialization.
     */
    @Override
    public boolean isNotificationUnmanual(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNotificationUnmanualImpl(serializeConfInstInfo(c));
    }

    /**
     * Reports the native view of host connectivity for the encoded instance, or false when the SDK
     * is down. False is also what a connected host reads as.
     */
    @Override
    public boolean isHostLostConnection(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isHostLostConnectionImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag pass-through with the usual false default.
     */
    @Override
    public boolean isAutoSignWaitingRoomOn(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAutoSignWaitingRoomOnImpl(serializeConfInstInfo(c));
    }

    /**
     * Read side of setAudioType just below; 0 before initialization.
     */
    @Override
    public int getAudioType(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAudioTypeImpl(serializeConfInstInfo(c));
    }

    /**
     * Unlike its neighbours, this setter wraps the call in a positive check instead of returning
     * early, with the same effect. The int goes to native code unchanged, with no range check in
     * Java.
     */
    @Override
    public void setAudioType(@NonNull ConfInstInfo c, int audioType) {
        if (ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            setAudioTypeImpl(serializeConfInstInfo(c), audioType);
        }
    }

    /**
     * Lock state for the on-hold-on-entry setting, read next to isPutOnHoldOnEntryOn and written
     * by setPutOnHoldOnEntry. All three encode the instance separately.
     */
    @Override
    public boolean isPutOnHoldOnEntryLocked(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPutOnHoldOnEntryLockedImpl(serializeConfInstInfo(c));
    }

    /**
     * Native int passed through as is; 0 before initialization.
     */
    @Override
    public int getLaunchReason(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLaunchReasonImpl(serializeConfInstInfo(c));
    }

    /**
     * Gives the native chat message count, or 0 before initialization. getChatMessageAtProtoData
     * takes an int for reading single messages, but nothing here ties that int to this count.
     */
    @Override
    public int getChatMessageCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getChatMessageCountImpl(serializeConfInstInfo(c));
    }

    /**
     * Hands back the raw native bytes without decoding them, unlike the status getters; null
     * before initialization.
     */
    @Override
    @Nullable
    public byte[] isVideoAvailableOnCallOut(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return isVideoAvailableOnCallOutImpl(serializeConfInstInfo(c));
    }

    /**
     * Returns an empty string before initialization, otherwise whatever string the native side
     * yields. The companion getE2EMeetingSecurityCodePassedSeconds reads an elapsed-seconds count
     * for the same code.
     */
    @Override
    @Nullable
    public String getE2EMeetingSecurityCode(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getE2EMeetingSecurityCodeImpl(serializeConfInstInfo(c));
    }

    /**
     * The long comes straight from native code. 0L is returned before initialization, and nothing
     * here validates or releases the value.
     */
    @Override
    public long getRaiseHandAPIObjHandle(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getRaiseHandAPIObjHandleImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag pass-through; false when the SDK is not running.
     */
    @Override
    public boolean isShareDisabledByExternalLimit(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareDisabledByExternalLimitImpl(serializeConfInstInfo(c));
    }

    /**
     * Acts on native state and reports success as a boolean, or false with no native call before
     * initialization.
     */
    @Override
    public boolean admitAllSilentUsersIntoMeeting(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return admitAllSilentUsersIntoMeetingImpl(serializeConfInstInfo(c));
    }

    /**
     * Void call taking only the encoded instance. When the SDK is not initialized the agreement is
     * not forwarded, and the caller is not told.
     */
    @Override
    public void agreeArchivingDisclaimer(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeArchivingDisclaimerImpl(serializeConfInstInfo(c));
    }

    /**
     * Int count from native code; 0 before initialization, which is also what an unstarted count
     * would read.
     */
    @Override
    public int getE2EMeetingSecurityCodePassedSeconds(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getE2EMeetingSecurityCodePassedSecondsImpl(serializeConfInstInfo(c));
    }

    /**
     * Closed-caption count; getCCMessageItemAtProtoData reads single items by an int argument.
     */
    @Override
    public int getClosedCaptionMessageCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getClosedCaptionMessageCountImpl(serializeConfInstInfo(c));
    }

    /**
     * Passes through the native long unchanged; 0L default.
     */
    @Override
    public long getWebinarChatAPIObjHandle(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getWebinarChatAPIObjHandleImpl(serializeConfInstInfo(c));
    }

    /**
     * Returns the native outcome of continuing a guest join, or false before initialization.
     */
    @Override
    public boolean continueJoinAsGuest(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return continueJoinAsGuestImpl(serializeConfInstInfo(c));
    }

    /**
     * Another question-permission flag read through native code; false by default.
     */
    @Override
    public boolean isAllowAttendeeViewAllQuestion(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowAttendeeViewAllQuestionImpl(serializeConfInstInfo(c));
    }

    /**
     * Native long pass-through, 0L before initialization.
     */
    @Override
    public long getRTMPActiverUniqueJoinIndex(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getRTMPActiverUniqueJoinIndexImpl(serializeConfInstInfo(c));
    }

    /**
     * Void disclaimer agreement with no extra arguments; silently skipped when the SDK is not
     * running.
     */
    @Override
    public void agreeOnZoomJoinDisclaimer(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeOnZoomJoinDisclaimerImpl(serializeConfInstInfo(c));
    }

    /**
     * Another native long pass-through with a 0L default, in the same shape as the poll, feedback
     * and raise-hand getters.
     */
    @Override
    public long getQAComponentHandle(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getQAComponentHandleImpl(serializeConfInstInfo(c));
    }

    /**
     * Reads the ACR state flag natively; false by default. It pairs with the ACR disclaimer prompt
     * check and agreement calls.
     */
    @Override
    public boolean isInZoomPhoneACRState(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInZoomPhoneACRStateImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag read; false before initialization. dlpCheckAndReport is the related call that
     * takes two strings.
     */
    @Override
    public boolean isMyDlpEnabled(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMyDlpEnabledImpl(serializeConfInstInfo(c));
    }

    /**
     * Decodes the native reply as a proctoring-mode context, using the same three null outcomes as
     * the other decoding getters. The setter setProctoringModeContext sends raw bytes the other
     * way without encoding them.
     */
    @Override
    @Nullable
    public ConfAppProtos.CmmProctoringModeContext getProctoringModeContext(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The native reply is protobuf bytes; the empty check and the try block below turn an
        // empty or malformed reply into null.
        byte[] s = getProctoringModeContextImpl(serializeConfInstInfo(c));
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.CmmProctoringModeContext o = ConfAppProtos.CmmProctoringModeContext.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            // Logged with the method's own tag so decode failures can be told apart in logs.
            Logger2.error(LOG_TAG, e, "[getProctoringModeContext] exception");
            return null;
        }
    }

    /**
     * Int status from native code, 0 before initialization, so a caller reading 0 cannot tell
     * whether the SDK is running.
     */
    @Override
    public int getConfStatus(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getConfStatusImpl(serializeConfInstInfo(c));
    }

    /**
     * Question-upvote permission read through native code; false by default.
     */
    @Override
    public boolean isAllowAttendeeUpvoteQuestion(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowAttendeeUpvoteQuestionImpl(serializeConfInstInfo(c));
    }

    /**
     * Count of view-only telephony users; 0 before initialization. The non-telephony count is
     * getViewOnlyUserCount.
     */
    @Override
    public int getViewOnlyTelephonyUserCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getViewOnlyTelephonyUserCountImpl(serializeConfInstInfo(c));
    }

    /**
     * Decides whether a recording disclaimer prompt is needed; the agreement itself goes through
     * agreeStartRecordingDisclaimer.
     */
    @Override
    public boolean needPromptRecordingDisclaimer(ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return needPromptRecordingDisclaimerImpl(serializeConfInstInfo(c));
    }

    /**
     * Starts or checks IdP authentication natively and returns its boolean; requestUserIdpInfo is
     * the related request that takes a long.
     */
    @Override
    public boolean authenticateMyIdp(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return authenticateMyIdpImpl(serializeConfInstInfo(c));
    }

    /**
     * Opposite of disallowUnmuteAudioPrivacy; same void shape and the same silent skip before
     * initialization.
     */
    @Override
    public void allowUnmuteAudioPrivacy(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        allowUnmuteAudioPrivacyImpl(serializeConfInstInfo(c));
    }

    /**
     * Empty string before initialization; the native string is otherwise returned as is. The
     * sign-up URL getter and the SMS request share the real-name-auth flow.
     */
    @Override
    @Nullable
    public String getBindPhoneUrlForRealNameAuth(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getBindPhoneUrlForRealNameAuthImpl(serializeConfInstInfo(c));
    }

    /**
     * One of four companion-mode calls, with enterCompanionMode, leaveCompanionMode and
     * leaveCompanionModeWithVideoOff. This variant takes no flags.
     */
    @Override
    public boolean leaveImprovedCompanionMode(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return leaveImprovedCompanionModeImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag read; false before initialization.
     */
    @Override
    public boolean isJoinWithOutAudio(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isJoinWithOutAudioImpl(serializeConfInstInfo(c));
    }

    /**
     * Returns the native flag as is; getZappEnableState gives the int form of a related state.
     */
    @Override
    public boolean isEanbleZappEntry(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEanbleZappEntryImpl(serializeConfInstInfo(c));
    }

    /**
     * Stop side of the lobby live-stream pair; false before initialization.
     */
    @Override
    public boolean stopLiveStreamToZoomEventLobby(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return stopLiveStreamToZoomEventLobbyImpl(serializeConfInstInfo(c));
    }

    /**
     * Native boolean pass-through; false default.
     */
    @Override
    public boolean isCloudWhiteboardEnabled(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCloudWhiteboardEnabledImpl(serializeConfInstInfo(c));
    }

    /**
     * Returns the layout as a string with no XML parsing in Java; an empty string before
     * initialization.
     */
    @Override
    @Nullable
    public String getFloatLayoutAsXml(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getFloatLayoutAsXmlImpl(serializeConfInstInfo(c));
    }

    /**
     * Privilege check done natively; false by default, which reads the same as a denial.
     */
    @Override
    public boolean checkCMRPrivilege(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return checkCMRPrivilegeImpl(serializeConfInstInfo(c));
    }

    /**
     * Enters companion mode natively and reports the boolean outcome; leaving takes one of three
     * separate calls.
     */
    @Override
    public boolean enterCompanionMode(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return enterCompanionModeImpl(serializeConfInstInfo(c));
    }

    /**
     * One of three login-to-join variants, beside the plain login call and the real-name-auth one.
     * Each forwards only the encoded instance.
     */
    @Override
    public boolean loginToJoinMeetingForGuest(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return loginToJoinMeetingForGuestImpl(serializeConfInstInfo(c));
    }

    /**
     * Raw native bytes, not decoded here; null before initialization. It has the same shape as
     * isVideoAvailableOnCallOut.
     */
    @Override
    @Nullable
    public byte[] isAudioAvailableOnCallOut(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return isAudioAvailableOnCallOutImpl(serializeConfInstInfo(c));
    }

    /**
     * Focus-mode state read; turnMeetingFocusModeOnOff writes it and isFocusModeEnding reports a
     * transition.
     */
    @Override
    public boolean isMeetingFocusModeOn(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingFocusModeOnImpl(serializeConfInstInfo(c));
    }

    /**
     * Native boolean pass-through, false before initialization.
     */
    @Override
    public boolean needPreviewVideoWhenStartMeeting(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return needPreviewVideoWhenStartMeetingImpl(serializeConfInstInfo(c));
    }

    /**
     * Tells whether a problem report is wanted; the report itself is sent by reportIssues with its
     * code, strings and arrays.
     */
    @Override
    public boolean isNeedReportProblem(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeedReportProblemImpl(serializeConfInstInfo(c));
    }

    /**
     * The only wrapper with no conference-instance parameter, so nothing is encoded and only the
     * flag reaches native code.
     */
    @Override
    public void agreeMeetingFraudWarnDisclaimer(boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeMeetingFraudWarnDisclaimerImpl(flag);
    }

    /**
     * Decodes a waiting-room splash message using the shared empty-or-malformed-to-null rule.
     */
    @Override
    @Nullable
    public ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The native reply here is protobuf bytes for the splash message.
        byte[] s = getWaitingRoomSplashDataImpl(serializeConfInstInfo(c));
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.CmmWaitingRoomSplashData o = ConfAppProtos.CmmWaitingRoomSplashData.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            // The exception is logged and null is returned, so a corrupt reply looks the same to
            // callers as no data.
            Logger2.error(LOG_TAG, e, "[getWaitingRoomSplashData] exception");
            return null;
        }
    }

    /**
     * Int state from native code, 0 before initialization.
     */
    @Override
    public int getZappEnableState(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZappEnableStateImpl(serializeConfInstInfo(c));
    }

    /**
     * Base login-to-join call; false before initialization.
     */
    @Override
    public boolean loginToJoinMeeting(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return loginToJoinMeetingImpl(serializeConfInstInfo(c));
    }

    /**
     * Decodes an AV preview status from native bytes. The variant with a flag,
     * getAVPreviewStatusOnWR, decodes the same message type.
     */
    @Override
    @Nullable
    public ConfAppProtos.AVPreviewStatus getAVPreviewStatus(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] s = getAVPreviewStatusImpl(serializeConfInstInfo(c));
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.AVPreviewStatus o = ConfAppProtos.AVPreviewStatus.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(LOG_TAG, e, "[isAudioAvailableOnVideoPrivacyWhenJoinMeeting] exception");
            return null;
        }
    }

    /**
     * String of conference parameters from native code; empty before initialization, with no
     * parsing in Java.
     */
    @Override
    @Nullable
    public String getConfParamsString(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getConfParamsStringImpl(serializeConfInstInfo(c));
    }

    /**
     * Native domain string passed through; empty string default.
     */
    @Override
    @Nullable
    public String getHybridSFUMeetingDomain(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getHybridSFUMeetingDomainImpl(serializeConfInstInfo(c));
    }

    /**
     * Deprecated preset getter that decodes the same status type as the privacy getter. It differs
     * only in which native method produces the bytes.
     */
    @Override
    @Deprecated
    @Nullable
    public ConfAppProtos.ConfJoinerVideoAudioStatus getPresetAudioAvailableOnWaitingRoom(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The native method's name starts with is but returns bytes, which are decoded as a status
        // message below.
        byte[] s = isPresetAudioAvailableOnWaitingRoomImpl(serializeConfInstInfo(c));
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.ConfJoinerVideoAudioStatus o = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is logged with this getter's tag and turned into null.
            Logger2.error(LOG_TAG, e, "[isPresetAudioAvailableOnWaitingRoom] exception");
            return null;
        }
    }

    /**
     * Deprecated twin of the waiting-room audio getter, reading the waiting-for-host preset
     * instead.
     */
    @Override
    @Deprecated
    @Nullable
    public ConfAppProtos.ConfJoinerVideoAudioStatus getPresetAudioAvailableOnWaitingForHost(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] s = isPresetAudioAvailableOnWaitingForHostImpl(serializeConfInstInfo(c));
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.ConfJoinerVideoAudioStatus o = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(LOG_TAG, e, "[isPresetAudioAvailableOnWaitingForHost] exception");
            return null;
        }
    }

    /**
     * Native boolean; false before initialization.
     */
    @Override
    public boolean noOneIsSendingVideo(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return noOneIsSendingVideoImpl(serializeConfInstInfo(c));
    }

    /**
     * Int reason from native code, 0 by default. notifyConfLeaveReason sends a reason string the
     * other way.
     */
    @Override
    public int getLeaveReason(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLeaveReasonImpl(serializeConfInstInfo(c));
    }

    /**
     * Long count from native code; hasMeshUnSignedParticipants gives the boolean view of the same
     * subject.
     */
    @Override
    public long getMeshUnSignedCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getMeshUnSignedCountImpl(serializeConfInstInfo(c));
    }

    /**
     * Answer permission for attendees, read natively; false default.
     */
    @Override
    public boolean isAllowAttendeeAnswerQuestion(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowAttendeeAnswerQuestionImpl(serializeConfInstInfo(c));
    }

    /**
     * Void call used to let native code process pending work for the instance; skipped silently
     * before initialization.
     */
    @Override
    public void dispatchIdleMessage(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        dispatchIdleMessageImpl(serializeConfInstInfo(c));
    }

    /**
     * Meeting-wide delete support; per-message checks go through chatMessageCanBeDelete and the
     * deletion through deleteChatMessage.
     */
    @Override
    public boolean isMeetingSupportDeleteChatMsg(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingSupportDeleteChatMsgImpl(serializeConfInstInfo(c));
    }

    /**
     * Real-name-auth variant of login-to-join; false before initialization.
     */
    @Override
    public boolean loginToJoinMeetingForRealNameAuth(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return loginToJoinMeetingForRealNameAuthImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag read; false default.
     */
    @Override
    public boolean isAANAppActive(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAANAppActiveImpl(serializeConfInstInfo(c));
    }

    /**
     * Void privacy agreement taking only the encoded instance; dropped before initialization.
     */
    @Override
    public void agreeChinaMeetingPrivacy(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeChinaMeetingPrivacyImpl(serializeConfInstInfo(c));
    }

    /**
     * Starts a download of branding appearance data natively. canSetSessionBrandingAppearance and
     * setSessionBrandingAppearance complete the set.
     */
    @Override
    public boolean downloadSessionBrandingAppearanceInfo(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return downloadSessionBrandingAppearanceInfoImpl(serializeConfInstInfo(c));
    }

    /**
     * Panelist vote permission read; false by default.
     */
    @Override
    public boolean isAllowPanelistVote(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowPanelistVoteImpl(serializeConfInstInfo(c));
    }

    /**
     * Returns the native chat-session bytes undecoded; null before initialization.
     */
    @Override
    @Nullable
    public byte[] getSharedMeetingChatSessionData(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getSharedMeetingChatSessionDataImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag; false default.
     */
    @Override
    public boolean isAskAllToUnmuteAvailable(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAskAllToUnmuteAvailableImpl(serializeConfInstInfo(c));
    }

    /**
     * Tells whether device test results should be reported; submitDeviceTestResult sends them and
     * getDeviceTestHelpUrl supplies a link string.
     */
    @Override
    public boolean isNeedReportDeviceTestResult(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeedReportDeviceTestResultImpl(serializeConfInstInfo(c));
    }

    /**
     * Long count from native code; hasUnencryptedData, getUnencryptedUsers and
     * getUnencryptedAttendees cover the same area.
     */
    @Override
    public long getUnencryptedExceptionCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getUnencryptedExceptionCountImpl(serializeConfInstInfo(c));
    }

    /**
     * Native boolean; false before initialization.
     */
    @Override
    public boolean isPutInWaitingRoomByManual(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPutInWaitingRoomByManualImpl(serializeConfInstInfo(c));
    }

    /**
     * View-only user count; 0 before initialization.
     */
    @Override
    public int getViewOnlyUserCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getViewOnlyUserCountImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag read; false default.
     */
    @Override
    public boolean isNoVideoMeeting(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNoVideoMeetingImpl(serializeConfInstInfo(c));
    }

    /**
     * Despite the name, returns a native long rather than an object; 0L before initialization.
     */
    @Override
    public long getFeedbackAPI(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getFeedbackAPIImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag for attendee self-unmute; false default, which reads the same as not disabled.
     */
    @Override
    public boolean disabledAttendeeUnmuteSelf(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return disabledAttendeeUnmuteSelfImpl(serializeConfInstInfo(c));
    }

    /**
     * Empty string before initialization; otherwise the native string, which may be null.
     */
    @Override
    @Nullable
    public String getTalkingUserName(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getTalkingUserNameImpl(serializeConfInstInfo(c));
    }

    /**
     * Deprecated preset video getter for waiting-for-host, decoding the shared status message
     * type.
     */
    @Override
    @Deprecated
    @Nullable
    public ConfAppProtos.ConfJoinerVideoAudioStatus getPresetVideoAvailableOnWaitingForHost(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Native bytes are decoded only when non-empty; see the rule in the first status getter.
        byte[] s = isPresetVideoAvailableOnWaitingForHostImpl(serializeConfInstInfo(c));
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.ConfJoinerVideoAudioStatus o = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(LOG_TAG, e, "[isPresetVideoAvailableOnWaitingForHost] exception");
            return null;
        }
    }

    /**
     * Native boolean; false before initialization.
     */
    @Override
    public boolean isInviteInZoomEventAvailable(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInviteInZoomEventAvailableImpl(serializeConfInstInfo(c));
    }

    /**
     * Int display count from native code; 0 before initialization.
     */
    @Override
    public int getAppSignalTipDisplayTimes(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAppSignalTipDisplayTimesImpl(serializeConfInstInfo(c));
    }

    /**
     * Void ACR disclaimer agreement; needPromptZoomPhoneACRDisclaimer is the matching prompt
     * check.
     */
    @Override
    public void agreeZoomPhoneACRDisclaimer(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeZoomPhoneACRDisclaimerImpl(serializeConfInstInfo(c));
    }

    /**
     * Help link string from native code; empty before initialization.
     */
    @Override
    @Nullable
    public String getDeviceTestHelpUrl(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getDeviceTestHelpUrlImpl(serializeConfInstInfo(c));
    }

    /**
     * Checks whether a debrief can start; startDebrief starts it and isInDebriefSession reports
     * the result.
     */
    @Override
    public boolean canStartDebriefSession(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canStartDebriefSessionImpl(serializeConfInstInfo(c));
    }

    /**
     * Native int count; 0 default.
     */
    @Override
    public int getPracticeSessionUserCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getPracticeSessionUserCountImpl(serializeConfInstInfo(c));
    }

    /**
     * Passes the agreement flag with the encoded instance; void, so the outcome is not reported
     * back.
     */
    @Override
    public void agreeLiveStreamDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeLiveStreamDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Forwards the user's choice flag and returns the native boolean; false before initialization.
     */
    @Override
    public boolean userConfirmTosPrivacy(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return userConfirmTosPrivacyImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Native flag; false default.
     */
    @Override
    public boolean isViewOnlyMeeting(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isViewOnlyMeetingImpl(serializeConfInstInfo(c));
    }

    /**
     * Sends a live transcript request with a flag; approveStartLiveTranscript is the answering
     * call with the same shape.
     */
    @Override
    public boolean sendStartLiveTranscriptRequest(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendStartLiveTranscriptRequestImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Flag-qualified native check; false before initialization whatever the flag is.
     */
    @Override
    public boolean canJoinVoIPOnWR(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canJoinVoIPOnWRImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Forwards the confirmation flag; the boolean result comes from native code, or is false
     * before initialization.
     */
    @Override
    public boolean confirmGDPR(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return confirmGDPRImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Forwards two nullable strings and a flag unchecked; void, so no result reaches the caller.
     * The webinar variant below has the identical shape.
     */
    @Override
    public void onUserRegisterMeeting(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserRegisterMeetingImpl(serializeConfInstInfo(c), s, s2, flag);
    }

    /**
     * Same argument order as the meeting registration call: the two strings first, then the flag.
     */
    @Override
    public void onUserRegisterWebinar(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserRegisterWebinarImpl(serializeConfInstInfo(c), s, s2, flag);
    }

    /**
     * Nullable string forwarded unchecked; getPTLoginInfo is the related call that fills
     * caller-supplied arrays.
     */
    @Override
    public boolean notifyPTStartLogin(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return notifyPTStartLoginImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Write side of getMeetingTopic; a null topic is allowed by the annotation and forwarded as
     * is.
     */
    @Override
    public boolean setMeetingTopic(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setMeetingTopicImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Int choice forwarded unchanged with no range check; void.
     */
    @Override
    public void userConfirmAudioTypeOnAVPreview(@NonNull ConfInstInfo c, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        userConfirmAudioTypeOnAVPreviewImpl(serializeConfInstInfo(c), n);
    }

    /**
     * Empty string before initialization; native string otherwise.
     */
    @Override
    @Nullable
    public String getSignUpUrlForRealNameAuth(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSignUpUrlForRealNameAuthImpl(serializeConfInstInfo(c));
    }

    /**
     * The byte array goes to native code as given. Null is allowed by the annotation and is not
     * checked here.
     */
    @Override
    public void setWifiParameterInfo(@NonNull ConfInstInfo c, @Nullable byte[] data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setWifiParameterInfoImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Per-message deletability check by id string; false before initialization.
     */
    @Override
    public boolean chatMessageCanBeDelete(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return chatMessageCanBeDeleteImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Deprecated preset video getter for the waiting room, decoding the shared status type.
     */
    @Override
    @Deprecated
    @Nullable
    public ConfAppProtos.ConfJoinerVideoAudioStatus getPresetVideoAvailableOnWaitingRoom(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Native reply bytes; empty or null become a null result below.
        byte[] s = isPresetVideoAvailableOnWaitingRoomImpl(serializeConfInstInfo(c));
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.ConfJoinerVideoAudioStatus o = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(LOG_TAG, e, "[isPresetVideoAvailableOnWaitingRoom] exception");
            return null;
        }
    }

    /**
     * Void confirmation taking a flag; skipped before initialization.
     */
    @Override
    public void userConfirmStartArchive(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        userConfirmStartArchiveImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Write side of isPlayChimeOn; void.
     */
    @Override
    public void setPlayChimeOnOff(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setPlayChimeOnOffImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Hang-up side of the auto-call pair; joinCompliantMeetingAutoCall is the join side.
     */
    @Override
    public boolean hangUpCompliantMeetingAutoCall(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hangUpCompliantMeetingAutoCallImpl(serializeConfInstInfo(c));
    }

    /**
     * Int error code; 0 before initialization, so a 0 cannot by itself show that no error
     * occurred.
     */
    @Override
    public int getLastNetworkErrorCode(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLastNetworkErrorCodeImpl(serializeConfInstInfo(c));
    }

    /**
     * Void confirmation flag forwarded to native code.
     */
    @Override
    public void userConfirmRecoverMeeting(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        userConfirmRecoverMeetingImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * One of four client user counts; the others take flag bytes, filter flag bytes, or exclude
     * on-hold users. All default to 0.
     */
    @Override
    public int getClientUserCount(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getClientUserCountImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Host check by string id; false before initialization.
     */
    @Override
    public boolean isUserOriginalorAltHost(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isUserOriginalorAltHostImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Captions disclaimer agreement with a flag; void.
     */
    @Override
    public void agreeCaptionsDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeCaptionsDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Native long pass-through; 0L default.
     */
    @Override
    public long getPollObjHandle(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getPollObjHandleImpl(serializeConfInstInfo(c));
    }

    /**
     * Write side of the clock display; isShowClockEnable reads a related flag.
     */
    @Override
    public void setShowClockInMeeting(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setShowClockInMeetingImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Video preset for the AV preview; the audio twin is
     * userPresetAudioStatusOnAVPreviewWhenJoinMeeting.
     */
    @Override
    public boolean userPresetVideoStatusOnAVPreviewWhenJoinMeeting(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return userPresetVideoStatusOnAVPreviewWhenJoinMeetingImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Flag-qualified AV preview status decoder; empty or malformed native bytes give null, like
     * the unflagged version.
     */
    @Override
    @Nullable
    public ConfAppProtos.AVPreviewStatus getAVPreviewStatusOnWR(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The flag is passed to native code along with the instance; the reply is protobuf bytes.
        byte[] s = getAVPreviewStatusOnWRImpl(serializeConfInstInfo(c), flag);
        if (s == null || s.length == 0) {
            return null;
        }
        try {
            ConfAppProtos.AVPreviewStatus o = ConfAppProtos.AVPreviewStatus.parseFrom(s);
            return o;
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(LOG_TAG, e, "[isAudioAvailableOnVideoPrivacyWhenJoinMeeting] exception");
            return null;
        }
    }

    /**
     * Recording disclaimer agreement; needPromptRecordingDisclaimer asks whether it is needed.
     */
    @Override
    public void agreeStartRecordingDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeStartRecordingDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Void flag forward; onUserConfirmOptionalVanityURLs is the string-taking sibling.
     */
    @Override
    public void onUserConfirmUnreliableVanityURL(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserConfirmUnreliableVanityURLImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Join side of the auto-call pair; false before initialization.
     */
    @Override
    public boolean joinCompliantMeetingAutoCall(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return joinCompliantMeetingAutoCallImpl(serializeConfInstInfo(c));
    }

    /**
     * Void flag forward for the connect-audio dialog state.
     */
    @Override
    public void setConnectAudioDialogShowStatus(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setConnectAudioDialogShowStatusImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Boolean form of the mesh unsigned count.
     */
    @Override
    public boolean hasMeshUnSignedParticipants(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasMeshUnSignedParticipantsImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag; getImmersiveTemplateID returns a related string.
     */
    @Override
    public boolean isImmerseModeOn(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isImmerseModeOnImpl(serializeConfInstInfo(c));
    }

    /**
     * Void confirmation flag for a webinar role change.
     */
    @Override
    public void confirmChangeWebinarRole(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        confirmChangeWebinarRoleImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Empty string before initialization; native string otherwise.
     */
    @Override
    @Nullable
    public String getVerifiedPhoneNumber(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getVerifiedPhoneNumberImpl(serializeConfInstInfo(c));
    }

    /**
     * Domain string from native code; empty default.
     */
    @Override
    @Nullable
    public String getSubMMrDomain(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSubMMrDomainImpl(serializeConfInstInfo(c));
    }

    /**
     * Starts a debrief natively; canStartDebriefSession is the pre-check.
     */
    @Override
    public boolean startDebrief(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startDebriefImpl(serializeConfInstInfo(c));
    }

    /**
     * Read side of the clock display flag; false default.
     */
    @Override
    public boolean isShowClockEnable(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShowClockEnableImpl(serializeConfInstInfo(c));
    }

    /**
     * The screen name is annotated non-null and forwarded unchecked along with the flag.
     */
    @Override
    public void onUserConfirmWebinarScreenName(@NonNull ConfInstInfo c, @NonNull String s, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserConfirmWebinarScreenNameImpl(serializeConfInstInfo(c), s, flag);
    }

    /**
     * Two ints forwarded unchanged in the order given; void.
     */
    @Override
    public void setAndroidNetworkType(@NonNull ConfInstInfo c, int n, int n2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setAndroidNetworkTypeImpl(serializeConfInstInfo(c), n, n2);
    }

    /**
     * Webinar reaction with two ints; sendEmojiReactionType has the same argument shape.
     */
    @Override
    public boolean sendEmojiReactionInWebinar(@NonNull ConfInstInfo c, int n, int n2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendEmojiReactionInWebinarImpl(serializeConfInstInfo(c), n, n2);
    }

    /**
     * Host key string forwarded unchecked; the boolean verdict comes from native code, or is false
     * before initialization.
     */
    @Override
    public boolean verifyHostKey(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return verifyHostKeyImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Meeting join disclaimer agreement; the webinar variant has the same shape.
     */
    @Override
    public void agreeJoinMeetingDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeJoinMeetingDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Layout download by nullable id string; false before initialization.
     */
    @Override
    public boolean downloadVideoLayout(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return downloadVideoLayoutImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Read side of setPlayChimeOnOff; false default.
     */
    @Override
    public boolean isPlayChimeOn(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPlayChimeOnImpl(serializeConfInstInfo(c));
    }

    /**
     * Native flag; false before initialization.
     */
    @Override
    public boolean isE2EMeetingPQCProtected(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isE2EMeetingPQCProtectedImpl(serializeConfInstInfo(c));
    }

    /**
     * Int count from native code; 0 default.
     */
    @Override
    public int getPureCallinUserCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getPureCallinUserCountImpl(serializeConfInstInfo(c));
    }

    /**
     * Approval flag for a live transcript request; false before initialization.
     */
    @Override
    public boolean approveStartLiveTranscript(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return approveStartLiveTranscriptImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Webinar join disclaimer agreement; void.
     */
    @Override
    public void agreeJoinWebinarDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeJoinWebinarDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Void cleanup request for the encoded instance; skipped silently when the SDK is not
     * initialized.
     */
    @Override
    public void cleanupConf(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        cleanupConfImpl(serializeConfInstInfo(c));
    }

    /**
     * Template id string from native code; empty default.
     */
    @Override
    @Nullable
    public String getImmersiveTemplateID(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getImmersiveTemplateIDImpl(serializeConfInstInfo(c));
    }

    /**
     * Void agreement with a flag.
     */
    @Override
    public void agreeSmartSummaryDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeSmartSummaryDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Native support flag; false default.
     */
    @Override
    public boolean isMMRSupportMeetingFocusMode(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMMRSupportMeetingFocusModeImpl(serializeConfInstInfo(c));
    }

    /**
     * Audio preset for the AV preview; false before initialization.
     */
    @Override
    public boolean userPresetAudioStatusOnAVPreviewWhenJoinMeeting(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return userPresetAudioStatusOnAVPreviewWhenJoinMeetingImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Nullable string forwarded unchecked; void.
     */
    @Override
    public void onUserConfirmOptionalVanityURLs(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserConfirmOptionalVanityURLsImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Native long pass-through; 0L default.
     */
    @Override
    public long getPolicyProviderHandle(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getPolicyProviderHandleImpl(serializeConfInstInfo(c));
    }

    /**
     * Int mode from native code; 0 before initialization.
     */
    @Override
    public int getVideoLayoutCropMode(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getVideoLayoutCropModeImpl(serializeConfInstInfo(c));
    }

    /**
     * Layout id string; empty before initialization.
     */
    @Override
    @Nullable
    public String getHostVideoLayoutID(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getHostVideoLayoutIDImpl(serializeConfInstInfo(c));
    }

    /**
     * Write side of the on-hold-on-entry setting. The lock state is read separately, and nothing
     * here checks it before writing.
     */
    @Override
    public void setPutOnHoldOnEntry(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setPutOnHoldOnEntryImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Int count; 0 before initialization.
     */
    @Override
    public int getVideoUserCount(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getVideoUserCountImpl(serializeConfInstInfo(c));
    }

    /**
     * The only public method that decodes a conference instance rather than encoding one. Before
     * initialization it builds an empty instance locally instead of asking native code.
     */
    @Override
    @NonNull
    public ConfInstInfo getCurrentConfInstInfo() {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return new DefaultConfInstInfo();
        }
        // Native bytes go through parseConfInstInfo, which reports and substitutes an empty
        // instance when decoding fails.
        return parseConfInstInfo(getCurrentConfInstInfoImpl());
    }

    /**
     * Two nullable strings forwarded unchecked; false before initialization.
     */
    @Override
    public boolean requestRealNameAuthSMS(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestRealNameAuthSMSImpl(serializeConfInstInfo(c), s, s2);
    }

    /**
     * Int language forwarded unchanged; setLanguageID is the string form.
     */
    @Override
    public void setLanguage(@NonNull ConfInstInfo c, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setLanguageImpl(serializeConfInstInfo(c), n);
    }

    /**
     * Raw message bytes by int argument, not decoded in Java; null before initialization.
     */
    @Override
    @Nullable
    public byte[] getChatMessageAtProtoData(@NonNull ConfInstInfo c, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getChatMessageAtProtoDataImpl(serializeConfInstInfo(c), n);
    }

    /**
     * Int array from native code; null before initialization, so callers must handle null.
     */
    @Override
    @Nullable
    public int[] getUnreadChatMessageIndexes(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getUnreadChatMessageIndexesImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Sends bookmark bytes and returns native bytes undecoded; null before initialization.
     */
    @Override
    @Nullable
    public byte[] updateBookMarkList(@NonNull ConfInstInfo c, @NonNull byte[] data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return updateBookMarkListImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Deletes by id string; false before initialization.
     */
    @Override
    public boolean deleteChatMessage(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return deleteChatMessageImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Long argument forwarded unchanged; false default.
     */
    @Override
    public boolean requestUserIdpInfo(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestUserIdpInfoImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Void guest-join disclaimer agreement with a flag.
     */
    @Override
    public void agreeMeetingConnectorGuestJoinDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeMeetingConnectorGuestJoinDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Int answer from native code for a string argument; 0 before initialization.
     */
    @Override
    public int needPromotePotentialSecuritylssueDialog(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return needPromotePotentialSecuritylssueDialogImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Pre-check for setSessionBrandingAppearance, taking a file path string.
     */
    @Override
    public boolean canSetSessionBrandingAppearance(@NonNull ConfInstInfo c, @Nullable String filePath) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canSetSessionBrandingAppearanceImpl(serializeConfInstInfo(c), filePath);
    }

    /**
     * Single-message form; setMessagesAsReaded takes an array of ids.
     */
    @Override
    public boolean setChatMessageAsReaded(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setChatMessageAsReadedImpl(serializeConfInstInfo(c), s);
    }

    /**
     * String-id action returning the native boolean; false before initialization.
     */
    @Override
    public boolean promoteAndPutIntoGR(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return promoteAndPutIntoGRImpl(serializeConfInstInfo(c), s);
    }

    /**
     * URL request with a non-null string; false default.
     */
    @Override
    public boolean requestLiveURL(@NonNull ConfInstInfo c, @NonNull String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestLiveURLImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Wallpaper bytes by id, returned undecoded; downloadPresenterLayoutWallpaper fetches by the
     * same kind of id.
     */
    @Override
    @Nullable
    public byte[] getPresenterLayoutWallpaperById(@NonNull ConfInstInfo c, @NonNull String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getPresenterLayoutWallpaperByIdImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Native flag; false before initialization.
     */
    @Override
    public boolean isInDebriefSession(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInDebriefSessionImpl(serializeConfInstInfo(c));
    }

    /**
     * Long lookup by id string; 0L before initialization.
     */
    @Override
    public long getUserByQAAttendeeJID(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getUserByQAAttendeeJIDImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Promotion by string id; downgradeToAttendee is the reverse direction with the same shape.
     */
    @Override
    public boolean promotePanelist(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return promotePanelistImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Current on-hold-on-entry value; the lock state is read by isPutOnHoldOnEntryLocked.
     */
    @Override
    public boolean isPutOnHoldOnEntryOn(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPutOnHoldOnEntryOnImpl(serializeConfInstInfo(c));
    }

    /**
     * Download by non-null id string; false default.
     */
    @Override
    public boolean downloadPresenterLayoutWallpaper(@NonNull ConfInstInfo c, @NonNull String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return downloadPresenterLayoutWallpaperImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Flag then nullable string, forwarded in that order; void.
     */
    @Override
    public void onUserConfirmToJoin(@NonNull ConfInstInfo c, boolean flag, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserConfirmToJoinImpl(serializeConfInstInfo(c), flag, s);
    }

    /**
     * String form of setLanguage; null is allowed and forwarded.
     */
    @Override
    public void setLanguageID(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setLanguageIDImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Native flag; false default.
     */
    @Override
    public boolean canSaveCCForLegalNotice(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canSaveCCForLegalNoticeImpl(serializeConfInstInfo(c));
    }

    /**
     * Two ints forwarded unchanged; false before initialization.
     */
    @Override
    public boolean sendEmojiReactionType(@NonNull ConfInstInfo c, int n, int n2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendEmojiReactionTypeImpl(serializeConfInstInfo(c), n, n2);
    }

    /**
     * String result for two ints; empty before initialization. downloadZESessionImage takes the
     * same two ints.
     */
    @Override
    @Nullable
    public String getZESessionImageData(@NonNull ConfInstInfo c, int n, int n2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getZESessionImageDataImpl(serializeConfInstInfo(c), n, n2);
    }

    /**
     * String array of ids from native code; null before initialization.
     */
    @Override
    @Nullable
    public String[] getChatMessageIdsAndMarkAsRead(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getChatMessageIdsAndMarkAsReadImpl(serializeConfInstInfo(c));
    }

    /**
     * Caption item bytes by int argument, undecoded; null default.
     */
    @Override
    @Nullable
    public byte[] getCCMessageItemAtProtoData(@NonNull ConfInstInfo c, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getCCMessageItemAtProtoDataImpl(serializeConfInstInfo(c), n);
    }

    /**
     * Prompt check paired with the ACR disclaimer agreement call; false default.
     */
    @Override
    public boolean needPromptZoomPhoneACRDisclaimer(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return needPromptZoomPhoneACRDisclaimerImpl(serializeConfInstInfo(c));
    }

    /**
     * Int command code forwarded unchanged; handleUserCmd adds a long target.
     */
    @Override
    public boolean handleConfCmd(@NonNull ConfInstInfo c, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return handleConfCmdImpl(serializeConfInstInfo(c), n);
    }

    /**
     * Focus mode write with the native boolean result; false before initialization.
     */
    @Override
    public boolean turnMeetingFocusModeOnOff(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return turnMeetingFocusModeOnOffImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Void removal by long id; expelAttendee is the string-id form and does return a boolean.
     */
    @Override
    public void expelUser(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        expelUserImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Reason string and two flags forwarded; false before initialization.
     */
    @Override
    public boolean notifyConfLeaveReason(@NonNull ConfInstInfo c, @Nullable String s, boolean flag, boolean flag2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return notifyConfLeaveReasonImpl(serializeConfInstInfo(c), s, flag, flag2);
    }

    /**
     * Client count without on-hold users; 0 default.
     */
    @Override
    public int getClientWithoutOnHoldUserCount(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getClientWithoutOnHoldUserCountImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Statistics bytes for an int and a flag; null default.
     */
    @Override
    @Nullable
    public byte[] getEmojiStatistics(@NonNull ConfInstInfo c, int n, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getEmojiStatisticsImpl(serializeConfInstInfo(c), n, flag);
    }

    /**
     * Long argument forwarded; false before initialization.
     */
    @Override
    public boolean suspendMeeting(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return suspendMeetingImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Long lookup by long id; 0L default.
     */
    @Override
    public long getMasterUserById(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getMasterUserByIdImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Count using nullable flag bytes; the filter-flags variant requires non-null bytes.
     */
    @Override
    public int getClientUserCountWithFlags(@NonNull ConfInstInfo c, @Nullable byte[] data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getClientUserCountWithFlagsImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Spotlight check by long id; the cloud whiteboard variant has the same shape.
     */
    @Override
    public boolean isZmDocActiveSpotlighted(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isZmDocActiveSpotlightedImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Long lookup by id; 0L before initialization.
     */
    @Override
    public long getUserByIdBeFilteredByEnterNewBO(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getUserByIdBeFilteredByEnterNewBOImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Int count for an int argument; 0 default.
     */
    @Override
    public int getEmojiReactionCount(@NonNull ConfInstInfo c, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getEmojiReactionCountImpl(serializeConfInstInfo(c), n);
    }

    /**
     * Two nullable strings and a flag, forwarded unchecked; void.
     */
    @Override
    public void onUserInputPassword(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserInputPasswordImpl(serializeConfInstInfo(c), s, s2, flag);
    }

    /**
     * Marked non-null and returns an empty string before initialization; the native string is
     * returned as is otherwise.
     */
    @Override
    @NonNull
    public String getDocTitle(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getDocTitleImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Reverse of promotePanelist; false before initialization.
     */
    @Override
    public boolean downgradeToAttendee(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return downgradeToAttendeeImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Two nullable strings in, raw bytes out; null before initialization.
     */
    @Override
    @Nullable
    public byte[] dlpCheckAndReport(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return dlpCheckAndReportImpl(serializeConfInstInfo(c), s, s2);
    }

    /**
     * Rename by id string; changeUserNameByID takes a long id instead.
     */
    @Override
    public boolean changeAttendeeNamebyJID(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeAttendeeNamebyJIDImpl(serializeConfInstInfo(c), s, s2);
    }

    /**
     * Unbind by a single long; bindTelephoneUser takes two longs.
     */
    @Override
    public boolean unbindTelephoneUser(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return unbindTelephoneUserImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Void flag forward in the personal-link flow, alongside the link and meeting-id input calls.
     */
    @Override
    public void onUserConfirmPersonalLinkInPersonalLinkJoinFlow(ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserConfirmPersonalLinkInPersonalLinkJoinFlowImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Sends raw context bytes; the getter decodes a message, but this side does no encoding.
     */
    @Override
    public boolean setProctoringModeContext(@NonNull ConfInstInfo c, @NonNull byte[] data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setProctoringModeContextImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Returns the native long; setRSGWVolume writes it with an int argument.
     */
    @Override
    public long getRSGWVolume(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getRSGWVolumeImpl(serializeConfInstInfo(c));
    }

    /**
     * Count with non-null filter flag bytes; 0 default.
     */
    @Override
    public int getClientUserCountWithFilterFlags(@NonNull ConfInstInfo c, @NonNull byte[] data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getClientUserCountWithFilterFlagsImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Nullable bytes forwarded; the share variant adds a flag.
     */
    @Override
    public boolean trackingMeetingInteract(@NonNull ConfInstInfo c, @Nullable byte[] data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return trackingMeetingInteractImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Void agreement with a flag.
     */
    @Override
    public void agreeNDIBroadcastDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeNDIBroadcastDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Grants by raw bytes; rejectLocalLiveStreamPrivilege takes the same kind of bytes.
     */
    @Override
    public void grantLocalLiveStreamPrivilege(@NonNull ConfInstInfo c, @NonNull byte[] data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        grantLocalLiveStreamPrivilegeImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Boolean form of the unencrypted-data area; false default.
     */
    @Override
    public boolean hasUnencryptedData(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasUnencryptedDataImpl(serializeConfInstInfo(c));
    }

    /**
     * Void, so anything it produces can come back only through the four arrays, which are passed
     * through as given, nulls included.
     */
    @Override
    public void getPTLoginInfo(@NonNull ConfInstInfo c, @Nullable String[] strings, @Nullable String[] strings2, @Nullable String[] strings3, @Nullable int[] ii) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        getPTLoginInfoImpl(serializeConfInstInfo(c), strings, strings2, strings3, ii);
    }

    /**
     * Passes three caller lists to native code; the method itself returns only a boolean, and this
     * wrapper neither clears nor reads the lists.
     */
    @Override
    public boolean getUnencryptedUsers(@NonNull ConfInstInfo c, @NonNull ArrayList<Long> list, @NonNull ArrayList<Long> list2, @NonNull ArrayList<Long> list3) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getUnencryptedUsersImpl(serializeConfInstInfo(c), list, list2, list3);
    }

    /**
     * Unread messages for a long user id; null before initialization.
     */
    @Override
    @Nullable
    public String[] getUnreadChatMessagesByUser(@NonNull ConfInstInfo c, long value, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getUnreadChatMessagesByUserImpl(serializeConfInstInfo(c), value, flag);
    }

    /**
     * Void flag forward.
     */
    @Override
    public void setEndTestIsTestMeeting(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setEndTestIsTestMeetingImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * String and three flags forwarded in order; false before initialization.
     */
    @Override
    public boolean userConfirmAVPreview(@NonNull ConfInstInfo c, @Nullable String s, boolean flag, boolean flag2, boolean flag3) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return userConfirmAVPreviewImpl(serializeConfInstInfo(c), s, flag, flag2, flag3);
    }

    /**
     * Flag and non-null string; false default.
     */
    @Override
    public boolean userConfirmRestartInstance(@NonNull ConfInstInfo c, boolean flag, @NonNull String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return userConfirmRestartInstanceImpl(serializeConfInstInfo(c), flag, s);
    }

    /**
     * Long lookup by message id; 0L default.
     */
    @Override
    public long getChatMessageItemByID(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getChatMessageItemByIDImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Three audio preset flags; the video variant takes two.
     */
    @Override
    public boolean userPresetAudioStatusOnWR(@NonNull ConfInstInfo c, boolean flag, boolean flag2, boolean flag3) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return userPresetAudioStatusOnWRImpl(serializeConfInstInfo(c), flag, flag2, flag3);
    }

    /**
     * Two-flag leave; the video-off variant has the same shape.
     */
    @Override
    public boolean leaveCompanionMode(@NonNull ConfInstInfo c, boolean flag, boolean flag2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return leaveCompanionModeImpl(serializeConfInstInfo(c), flag, flag2);
    }

    /**
     * Native flag; false before initialization.
     */
    @Override
    public boolean isFocusModeEnding(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isFocusModeEndingImpl(serializeConfInstInfo(c));
    }

    /**
     * Two video preset flags; false default.
     */
    @Override
    public boolean userPresetVideoStatusOnWR(@NonNull ConfInstInfo c, boolean flag, boolean flag2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return userPresetVideoStatusOnWRImpl(serializeConfInstInfo(c), flag, flag2);
    }

    /**
     * Void agreement with a flag.
     */
    @Override
    public void agreeInternalMMRModeGuestJoinDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeInternalMMRModeGuestJoinDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * Rejects by raw bytes; the grant call is its counterpart.
     */
    @Override
    public void rejectLocalLiveStreamPrivilege(@NonNull ConfInstInfo c, @NonNull byte[] data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        rejectLocalLiveStreamPrivilegeImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Four flags forwarded in order; false before initialization.
     */
    @Override
    public boolean updateCallingOutAudioVideoState(@NonNull ConfInstInfo c, boolean flag, boolean flag2, boolean flag3, boolean flag4) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateCallingOutAudioVideoStateImpl(serializeConfInstInfo(c), flag, flag2, flag3, flag4);
    }

    /**
     * Int volume forwarded unchanged with no range check; false default.
     */
    @Override
    public boolean setRSGWVolume(@NonNull ConfInstInfo c, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setRSGWVolumeImpl(serializeConfInstInfo(c), n);
    }

    /**
     * Two-flag leave variant; false before initialization.
     */
    @Override
    public boolean leaveCompanionModeWithVideoOff(@NonNull ConfInstInfo c, boolean flag, boolean flag2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return leaveCompanionModeWithVideoOffImpl(serializeConfInstInfo(c), flag, flag2);
    }

    /**
     * Int quality forwarded unchanged; void.
     */
    @Override
    public void setWifiSignalQuality(@NonNull ConfInstInfo c, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setWifiSignalQualityImpl(serializeConfInstInfo(c), n);
    }

    /**
     * Spotlight check by long id; false default.
     */
    @Override
    public boolean isCloudWhiteboardActiveSpotlighted(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCloudWhiteboardActiveSpotlightedImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Flag and nullable string; void.
     */
    @Override
    public void agreeCommonDisclaimer(@NonNull ConfInstInfo c, boolean flag, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeCommonDisclaimerImpl(serializeConfInstInfo(c), flag, s);
    }

    /**
     * Passes the auth type, a string, an int and two string arrays through; 0 before
     * initialization.
     */
    @Override
    public int getAuthInfo(@NonNull ConfInstInfo c, int authType, @Nullable String s, int l, @Nullable String[] strings, @Nullable String[] strings2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAuthInfoImpl(serializeConfInstInfo(c), authType, s, l, strings, strings2);
    }

    /**
     * The instance arrives under the name s and is encoded like the others; the long and flag
     * follow.
     */
    @Override
    public boolean enableSpeakerTag(ConfInstInfo s, long l, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return enableSpeakerTagImpl(serializeConfInstInfo(s), l, flag);
    }

    /**
     * Two nullable strings; false default.
     */
    @Override
    public boolean mmrMonitorLog(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return mmrMonitorLogImpl(serializeConfInstInfo(c), s, s2);
    }

    /**
     * Void string-and-flag forward in the personal-link flow.
     */
    @Override
    public void onUserInputPersonalLinkInPersonalLinkJoinFlow(ConfInstInfo c, @Nullable String s, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserInputPersonalLinkInPersonalLinkJoinFlowImpl(serializeConfInstInfo(c), s, flag);
    }

    /**
     * Download for two ints; getZESessionImageData reads with the same pair.
     */
    @Override
    public boolean downloadZESessionImage(@NonNull ConfInstInfo c, int n, int n2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return downloadZESessionImageImpl(serializeConfInstInfo(c), n, n2);
    }

    /**
     * Three nullable strings forwarded; void.
     */
    @Override
    public void onUserConfirmRealNameAuth(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, @Nullable String s3) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserConfirmRealNameAuthImpl(serializeConfInstInfo(c), s, s2, s3);
    }

    /**
     * Void agreement with a flag.
     */
    @Override
    public void agreeQueryDisclaimer(@NonNull ConfInstInfo c, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeQueryDisclaimerImpl(serializeConfInstInfo(c), flag);
    }

    /**
     * String and int forwarded; false before initialization.
     */
    @Override
    public boolean sendEmojiReaction(@NonNull ConfInstInfo c, @Nullable String s, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendEmojiReactionImpl(serializeConfInstInfo(c), s, n);
    }

    /**
     * Two non-null strings and an int; false default.
     */
    @Override
    public boolean sendEmojiReactionUnicodeInWebinar(@NonNull ConfInstInfo c, @NonNull String s, @NonNull String s2, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendEmojiReactionUnicodeInWebinarImpl(serializeConfInstInfo(c), s, s2, n);
    }

    /**
     * Code, two strings, a long array and a string array forwarded as given; false before
     * initialization.
     */
    @Override
    public boolean reportIssues(@NonNull ConfInstInfo c, int n, @Nullable String s, @Nullable String s2, @Nullable long[] longs, @Nullable String[] strings) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return reportIssuesImpl(serializeConfInstInfo(c), n, s, s2, longs, strings);
    }

    /**
     * All messages for a long user id; null default.
     */
    @Override
    @Nullable
    public String[] getChatMessagesByUser(@NonNull ConfInstInfo c, long value, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getChatMessagesByUserImpl(serializeConfInstInfo(c), value, flag);
    }

    /**
     * Marks a batch of ids; void.
     */
    @Override
    public void setMessagesAsReaded(@NonNull ConfInstInfo c, @NonNull String[] strings) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setMessagesAsReadedImpl(serializeConfInstInfo(c), strings);
    }

    /**
     * Long target, message string and int forwarded; false default.
     */
    @Override
    public boolean sendChatMessageTo(@NonNull ConfInstInfo c, long value, @Nullable String s, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendChatMessageToImpl(serializeConfInstInfo(c), value, s, n);
    }

    /**
     * Int command with a long target; false before initialization.
     */
    @Override
    public boolean handleUserCmd(@NonNull ConfInstInfo c, int n, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return handleUserCmdImpl(serializeConfInstInfo(c), n, value);
    }

    /**
     * Long lookup by id; 0L default.
     */
    @Override
    public long getUserById(@NonNull ConfInstInfo c, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getUserByIdImpl(serializeConfInstInfo(c), value);
    }

    /**
     * Native flag; false before initialization.
     */
    @Override
    public boolean isShareLocked(@NonNull ConfInstInfo c) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareLockedImpl(serializeConfInstInfo(c));
    }

    /**
     * Rename by long id; the string-id form is changeAttendeeNamebyJID.
     */
    @Override
    public boolean changeUserNameByID(@NonNull ConfInstInfo c, @Nullable String s, long value) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeUserNameByIDImpl(serializeConfInstInfo(c), s, value);
    }

    /**
     * String-id removal with a boolean result; expelUser is the void long-id form.
     */
    @Override
    public boolean expelAttendee(@NonNull ConfInstInfo c, @Nullable String s) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return expelAttendeeImpl(serializeConfInstInfo(c), s);
    }

    /**
     * Passes the device info object itself, not encoded bytes; null is allowed by the annotation.
     */
    @Override
    public boolean inviteRoomSystemByCallout(@NonNull ConfInstInfo c, @Nullable InviteRoomDeviceInfo info) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return inviteRoomSystemByCalloutImpl(serializeConfInstInfo(c), info);
    }

    /**
     * Two longs forwarded in order; false default.
     */
    @Override
    public boolean bindTelephoneUser(@NonNull ConfInstInfo c, long value, long value2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return bindTelephoneUserImpl(serializeConfInstInfo(c), value, value2);
    }

    /**
     * Nullable bytes and a flag; false before initialization.
     */
    @Override
    public boolean trackingMeetingShareInteract(@NonNull ConfInstInfo c, @Nullable byte[] data, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return trackingMeetingShareInteractImpl(serializeConfInstInfo(c), data, flag);
    }

    /**
     * Same three-list shape as getUnencryptedUsers; the lists are handed through unread.
     */
    @Override
    public boolean getUnencryptedAttendees(@NonNull ConfInstInfo c, @NonNull ArrayList<Long> list, @NonNull ArrayList<Long> list2, @NonNull ArrayList<Long> list3) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getUnencryptedAttendeesImpl(serializeConfInstInfo(c), list, list2, list3);
    }

    /**
     * Passes the branding config object directly, not encoded; canSetSessionBrandingAppearance is
     * the pre-check.
     */
    @Override
    public boolean setSessionBrandingAppearance(@NonNull ConfInstInfo c, @NonNull CmmSessionBrandingAppearanceConfig data) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setSessionBrandingAppearanceImpl(serializeConfInstInfo(c), data);
    }

    /**
     * Four non-null strings forwarded; empty string before initialization.
     */
    @Override
    @Nullable
    public String downloadDocumentByUrl(@NonNull ConfInstInfo c, @NonNull String s, @NonNull String s2, @NonNull String s3, @NonNull String s4) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return downloadDocumentByUrlImpl(serializeConfInstInfo(c), s, s2, s3, s4);
    }

    /**
     * Three nullable strings and a flag; false default.
     */
    @Override
    public boolean checkIfMeBelongsToSession(@NonNull ConfInstInfo c, @Nullable String s, @Nullable String s2, @Nullable String s3, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return checkIfMeBelongsToSessionImpl(serializeConfInstInfo(c), s, s2, s3, flag);
    }

    /**
     * String, long and two flags forwarded; false before initialization.
     */
    @Override
    public boolean handleLocalRecordPermissionRequest(@NonNull ConfInstInfo c, @Nullable String s, long value, boolean flag, boolean flag2) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return handleLocalRecordPermissionRequestImpl(serializeConfInstInfo(c), s, value, flag, flag2);
    }

    /**
     * Int and flag forwarded; false default.
     */
    @Override
    public boolean saveDontShowDisClaimerConfig(@NonNull ConfInstInfo c, int n, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return saveDontShowDisClaimerConfigImpl(serializeConfInstInfo(c), n, flag);
    }

    /**
     * The only wrapper that logs on its normal path.
     */
    @Override
    public boolean sendZoomInternalNavigateURLMsg(@NonNull ConfInstInfo c, int n, @NonNull String naviUrl) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Logged after the guard, so calls made while uninitialized leave no trace; the URL
        // appears in the log in full.
        Logger2.info(LOG_TAG, "sendZoomInternalNavigateURLMsg type=%s, url=%s", n, naviUrl);
        return sendZoomInternalNavigateURLMsgImpl(serializeConfInstInfo(c), n, naviUrl);
    }

    /**
     * Nullable int array and an int count forwarded; void.
     */
    @Override
    public void submitDeviceTestResult(@NonNull ConfInstInfo c, @Nullable int[] ii, int n) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        submitDeviceTestResultImpl(serializeConfInstInfo(c), ii, n);
    }

    /**
     * Meeting-id input in the personal-link flow; void.
     */
    @Override
    public void onUserInputMeetingIDInPersonalLinkJoinFlow(ConfInstInfo c, @Nullable String s, boolean flag) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onUserInputMeetingIDInPersonalLinkJoinFlowImpl(serializeConfInstInfo(c), s, flag);
    }

    /**
     * Native counterparts start here. Being private, they are reachable only through the wrappers
     * above, which supply the encoded instance as the first argument.
     */
    private native boolean addAppSignalTipDisplayTimesImpl(@NonNull byte[] confInfo);

    private native boolean admitAllSilentUsersIntoMeetingImpl(@NonNull byte[] confInfo);

    private native void agreeArchivingDisclaimerImpl(@NonNull byte[] confInfo);

    private native void agreeCaptionsDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeChinaMeetingPrivacyImpl(@NonNull byte[] confInfo);

    @Nullable
    private native String getConfParamsStringImpl(@NonNull byte[] confInfo);

    private native void agreeCommonDisclaimerImpl(@NonNull byte[] confInfo, boolean flag, @Nullable String s);

    private native void agreeInternalMMRModeGuestJoinDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeJoinMeetingDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeJoinWebinarDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeLiveStreamDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeMeetingConnectorGuestJoinDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    /**
     * One of only two natives without an encoded-instance parameter; the other is
     * getCurrentConfInstInfoImpl.
     */
    private native void agreeMeetingFraudWarnDisclaimerImpl(boolean flag);

    private native void agreeNDIBroadcastDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeOnZoomJoinDisclaimerImpl(@NonNull byte[] confInfo);

    private native void agreeQueryDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeSmartSummaryDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeStartRecordingDisclaimerImpl(@NonNull byte[] confInfo, boolean flag);

    private native void agreeZoomPhoneACRDisclaimerImpl(@NonNull byte[] confInfo);

    private native void allowUnmuteAudioPrivacyImpl(@NonNull byte[] confInfo);

    private native boolean approveStartLiveTranscriptImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean authenticateMyIdpImpl(@NonNull byte[] confInfo);

    private native boolean bindTelephoneUserImpl(@NonNull byte[] confInfo, long value, long value2);

    private native boolean canJoinVoIPOnWRImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean canSaveCCForLegalNoticeImpl(@NonNull byte[] confInfo);

    private native boolean canSetSessionBrandingAppearanceImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native boolean canStartDebriefSessionImpl(@NonNull byte[] confInfo);

    /**
     * Its first parameter carries the same encoded instance as the others, only under a different
     * name.
     */
    private native int getLaunchReasonImpl(@NonNull byte[] confInstInfo);

    private native int canUnmuteMyselfImpl(@NonNull byte[] confInfo);

    private native boolean changeAttendeeNamebyJIDImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2);

    private native boolean changeUserNameByIDImpl(@NonNull byte[] confInfo, @Nullable String s, long value);

    private native boolean chatMessageCanBeDeleteImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native boolean checkCMRPrivilegeImpl(@NonNull byte[] confInfo);

    private native boolean checkIfMeBelongsToSessionImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2, @Nullable String s3, boolean flag);

    private native void cleanupConfImpl(@NonNull byte[] confInfo);

    private native void confirmChangeWebinarRoleImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean confirmGDPRImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean continueJoinAsGuestImpl(@NonNull byte[] confInfo);

    private native boolean deleteChatMessageImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native boolean disabledAttendeeUnmuteSelfImpl(@NonNull byte[] confInfo);

    private native void disallowUnmuteAudioPrivacyImpl(@NonNull byte[] confInfo);

    private native void dispatchIdleMessageImpl(@NonNull byte[] confInfo);

    private native byte[] dlpCheckAndReportImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2);

    private native boolean downgradeToAttendeeImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native String downloadDocumentByUrlImpl(@NonNull byte[] confInfo, @NonNull String s, @NonNull String s2, @NonNull String s3, @NonNull String s4);

    private native boolean downloadPresenterLayoutWallpaperImpl(@NonNull byte[] confInfo, @NonNull String s);

    private native boolean downloadSessionBrandingAppearanceInfoImpl(@NonNull byte[] confInfo);

    private native boolean downloadVideoLayoutImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native boolean downloadZESessionImageImpl(@NonNull byte[] confInfo, int n, int n2);

    private native boolean enableSpeakerTagImpl(@NonNull byte[] confInfo, long value, boolean flag);

    private native boolean enterCompanionModeImpl(@NonNull byte[] confInfo);

    private native boolean expelAttendeeImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native void expelUserImpl(@NonNull byte[] confInfo, long value);

    private native byte[] getAVPreviewStatusImpl(@NonNull byte[] confInfo);

    private native byte[] getAVPreviewStatusOnWRImpl(@NonNull byte[] confInfo, boolean flag);

    private native int getAppSignalTipDisplayTimesImpl(@NonNull byte[] confInfo);

    /**
     * Takes two string arrays beside the scalars, which the wrapper passes through unchanged.
     */
    private native int getAuthInfoImpl(@NonNull byte[] confInfo, int authType, @Nullable String s, int l, @Nullable String[] strings, @Nullable String[] strings2);

    private native String getBindPhoneUrlForRealNameAuthImpl(@NonNull byte[] confInfo);

    private native byte[] getCCMessageItemAtProtoDataImpl(@NonNull byte[] confInfo, int n);

    private native byte[] getChatMessageAtProtoDataImpl(@NonNull byte[] confInfo, int n);

    private native int getChatMessageCountImpl(@NonNull byte[] confInfo);

    private native String[] getChatMessageIdsAndMarkAsReadImpl(@NonNull byte[] confInfo);

    private native long getChatMessageItemByIDImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native String[] getChatMessagesByUserImpl(@NonNull byte[] confInfo, long value, boolean flag);

    private native int getClientUserCountImpl(@NonNull byte[] confInfo, boolean flag);

    private native int getClientUserCountWithFilterFlagsImpl(@NonNull byte[] confInfo, @NonNull byte[] data);

    private native int getClientUserCountWithFlagsImpl(@NonNull byte[] confInfo, @Nullable byte[] data);

    private native int getClientWithoutOnHoldUserCountImpl(@NonNull byte[] confInfo, boolean flag);

    private native int getClosedCaptionMessageCountImpl(@NonNull byte[] confInfo);

    private native int getConfStatusImpl(@NonNull byte[] confInfo);

    /**
     * Takes no arguments; its bytes are decoded by parseConfInstInfo.
     */
    private native byte[] getCurrentConfInstInfoImpl();

    private native String getDeviceTestHelpUrlImpl(@NonNull byte[] confInfo);

    private native String getDocTitleImpl(@NonNull byte[] confInfo, long value);

    private native String getE2EMeetingSecurityCodeImpl(@NonNull byte[] confInfo);

    private native int getE2EMeetingSecurityCodePassedSecondsImpl(@NonNull byte[] confInfo);

    private native int getEmojiReactionCountImpl(@NonNull byte[] confInfo, int n);

    private native byte[] getEmojiStatisticsImpl(@NonNull byte[] confInfo, int n, boolean flag);

    private native long getFeedbackAPIImpl(@NonNull byte[] confInfo);

    private native String getFloatLayoutAsXmlImpl(@NonNull byte[] confInfo);

    private native String getHostVideoLayoutIDImpl(@NonNull byte[] confInfo);

    private native String getHybridSFUMeetingDomainImpl(@NonNull byte[] confInfo);

    private native String getImmersiveTemplateIDImpl(@NonNull byte[] confInfo);

    private native int getLastNetworkErrorCodeImpl(@NonNull byte[] confInfo);

    private native int getLeaveReasonImpl(@NonNull byte[] confInfo);

    private native long getMasterUserByIdImpl(@NonNull byte[] confInfo, long value);

    private native String getMeetingTopicImpl(@NonNull byte[] confInfo);

    private native long getMeshUnSignedCountImpl(@NonNull byte[] confInfo);

    /**
     * Void, with four array parameters.
     */
    private native void getPTLoginInfoImpl(@NonNull byte[] confInfo, @Nullable String[] strings, @Nullable String[] strings2, @Nullable String[] strings3, @Nullable int[] ii);

    private native long getPolicyProviderHandleImpl(@NonNull byte[] confInfo);

    private native long getPollObjHandleImpl(@NonNull byte[] confInfo);

    private native int getPracticeSessionUserCountImpl(@NonNull byte[] confInfo);

    private native byte[] getPresenterLayoutWallpaperByIdImpl(@NonNull byte[] confInfo, @NonNull String name);

    private native byte[] getProctoringModeContextImpl(@NonNull byte[] confInfo);

    private native int getPureCallinUserCountImpl(@NonNull byte[] confInfo);

    private native long getQAComponentHandleImpl(@NonNull byte[] confInfo);

    private native long getRSGWVolumeImpl(@NonNull byte[] confInfo);

    private native long getRTMPActiverUniqueJoinIndexImpl(@NonNull byte[] confInfo);

    private native long getRaiseHandAPIObjHandleImpl(@NonNull byte[] confInfo);

    private native byte[] getSharedMeetingChatSessionDataImpl(@NonNull byte[] confInfo);

    private native String getSignUpUrlForRealNameAuthImpl(@NonNull byte[] confInfo);

    private native String getSubMMrDomainImpl(@NonNull byte[] confInfo);

    private native String getTalkingUserNameImpl(@NonNull byte[] confInfo);

    /**
     * Receives the three caller lists directly from getUnencryptedAttendees.
     */
    private native boolean getUnencryptedAttendeesImpl(@NonNull byte[] confInfo, @NonNull ArrayList<Long> list, @NonNull ArrayList<Long> list2, @NonNull ArrayList<Long> list3);

    private native long getUnencryptedExceptionCountImpl(@NonNull byte[] confInfo);

    private native boolean getUnencryptedUsersImpl(@NonNull byte[] confInfo, @NonNull ArrayList<Long> list, @NonNull ArrayList<Long> list2, @NonNull ArrayList<Long> list3);

    private native int[] getUnreadChatMessageIndexesImpl(@NonNull byte[] confInfo, boolean flag);

    private native String[] getUnreadChatMessagesByUserImpl(@NonNull byte[] confInfo, long value, boolean flag);

    private native long getUserByIdBeFilteredByEnterNewBOImpl(@NonNull byte[] confInfo, long value);

    private native long getUserByIdImpl(@NonNull byte[] confInfo, long value);

    private native long getUserByQAAttendeeJIDImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native String getVerifiedPhoneNumberImpl(@NonNull byte[] confInfo);

    private native int getVideoLayoutCropModeImpl(@NonNull byte[] confInfo);

    private native int getVideoUserCountImpl(@NonNull byte[] confInfo);

    private native int getViewOnlyTelephonyUserCountImpl(@NonNull byte[] confInfo);

    private native int getViewOnlyUserCountImpl(@NonNull byte[] confInfo);

    private native byte[] getWaitingRoomSplashDataImpl(@NonNull byte[] confInfo);

    private native long getWebinarChatAPIObjHandleImpl(@NonNull byte[] confInfo);

    private native String getZESessionImageDataImpl(@NonNull byte[] confInfo, int n, int n2);

    private native int getZappEnableStateImpl(@NonNull byte[] confInfo);

    private native void grantLocalLiveStreamPrivilegeImpl(@NonNull byte[] confInfo, @NonNull byte[] data);

    private native boolean handleConfCmdImpl(@NonNull byte[] confInfo, int n);

    private native boolean handleLocalRecordPermissionRequestImpl(@NonNull byte[] confInfo, @Nullable String s, long value, boolean flag, boolean flag2);

    private native boolean handleUserCmdImpl(@NonNull byte[] confInfo, int n, long value);

    private native boolean hangUpCompliantMeetingAutoCallImpl(@NonNull byte[] confInfo);

    private native boolean hasMeshUnSignedParticipantsImpl(@NonNull byte[] confInfo);

    private native boolean hasUnencryptedDataImpl(@NonNull byte[] confInfo);

    /**
     * Receives a device info object rather than bytes.
     */
    private native boolean inviteRoomSystemByCalloutImpl(@NonNull byte[] confInfo, InviteRoomDeviceInfo info);

    private native boolean isAANAppActiveImpl(@NonNull byte[] confInfo);

    private native boolean isAllowAskQuestionAnonymouslyImpl(@NonNull byte[] confInfo);

    private native boolean isAllowAttendeeAnswerQuestionImpl(@NonNull byte[] confInfo);

    private native boolean isSeparateAudioAllowedImpl(@NonNull byte[] confInfo);

    private native boolean isAllowAttendeeSubmitQuestionImpl(@NonNull byte[] confInfo);

    private native boolean isAllowAttendeeUpvoteQuestionImpl(@NonNull byte[] confInfo);

    private native boolean isAllowAttendeeViewAllQuestionImpl(@NonNull byte[] confInfo);

    private native boolean isAllowPanelistVoteImpl(@NonNull byte[] confInfo);

    private native boolean isAskAllToUnmuteAvailableImpl(@NonNull byte[] confInfo);

    private native byte[] isAudioAvailableOnCallOutImpl(@NonNull byte[] confInfo);

    /**
     * Returns protobuf bytes that the wrapper decodes as a joiner status.
     */
    private native byte[] isAudioAvailableOnVideoPrivacyWhenJoinMeetingImpl(@NonNull byte[] confInfo);

    private native boolean isCloudWhiteboardActiveSpotlightedImpl(@NonNull byte[] confInfo, long value);

    private native boolean isCloudWhiteboardEnabledImpl(@NonNull byte[] confInfo);

    private native boolean isE2EMeetingPQCProtectedImpl(@NonNull byte[] confInfo);

    private native boolean isEanbleZappEntryImpl(@NonNull byte[] confInfo);

    private native boolean isFocusModeEndingImpl(@NonNull byte[] confInfo);

    private native boolean isImmerseModeOnImpl(@NonNull byte[] confInfo);

    private native boolean isInDebriefSessionImpl(@NonNull byte[] confInfo);

    private native boolean isInZoomPhoneACRStateImpl(@NonNull byte[] confInfo);

    private native boolean isInviteInZoomEventAvailableImpl(@NonNull byte[] confInfo);

    private native boolean isJoinWithOutAudioImpl(@NonNull byte[] confInfo);

    private native boolean isMMRSupportMeetingFocusModeImpl(@NonNull byte[] confInfo);

    private native boolean isMeetingFocusModeOnImpl(@NonNull byte[] confInfo);

    private native boolean isMeetingSupportDeleteChatMsgImpl(@NonNull byte[] confInfo);

    private native boolean isMyDlpEnabledImpl(@NonNull byte[] confInfo);

    private native boolean isNeedReportDeviceTestResultImpl(@NonNull byte[] confInfo);

    private native boolean isNeedReportProblemImpl(@NonNull byte[] confInfo);

    private native boolean isNoVideoMeetingImpl(@NonNull byte[] confInfo);

    private native boolean isPlayChimeOnImpl(@NonNull byte[] confInfo);

    /**
     * The four preset natives return status bytes that the deprecated getters decode.
     */
    private native byte[] isPresetAudioAvailableOnWaitingForHostImpl(@NonNull byte[] confInfo);

    private native byte[] isPresetAudioAvailableOnWaitingRoomImpl(@NonNull byte[] confInfo);

    private native byte[] isPresetVideoAvailableOnWaitingForHostImpl(@NonNull byte[] confInfo);

    private native byte[] isPresetVideoAvailableOnWaitingRoomImpl(@NonNull byte[] confInfo);

    private native boolean isPutInWaitingRoomByManualImpl(@NonNull byte[] confInfo);

    private native boolean isPutOnHoldOnEntryLockedImpl(@NonNull byte[] confInfo);

    private native boolean isPutOnHoldOnEntryOnImpl(@NonNull byte[] confInfo);

    private native boolean isShareDisabledByExternalLimitImpl(@NonNull byte[] confInfo);

    private native boolean isShareLockedImpl(@NonNull byte[] confInfo);

    private native boolean isShowClockEnableImpl(@NonNull byte[] confInfo);

    private native boolean isUserOriginalorAltHostImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native byte[] isVideoAvailableOnCallOutImpl(@NonNull byte[] confInfo);

    private native boolean isViewOnlyMeetingImpl(@NonNull byte[] confInfo);

    private native boolean isZmDocActiveSpotlightedImpl(@NonNull byte[] confInfo, long value);

    private native boolean joinCompliantMeetingAutoCallImpl(@NonNull byte[] confInfo);

    private native boolean leaveCompanionModeImpl(@NonNull byte[] confInfo, boolean flag, boolean flag2);

    private native boolean leaveCompanionModeWithVideoOffImpl(@NonNull byte[] confInfo, boolean flag, boolean flag2);

    private native boolean leaveImprovedCompanionModeImpl(@NonNull byte[] confInfo);

    private native boolean loginToJoinMeetingForGuestImpl(@NonNull byte[] confInfo);

    private native boolean loginToJoinMeetingForRealNameAuthImpl(@NonNull byte[] confInfo);

    private native boolean loginToJoinMeetingImpl(@NonNull byte[] confInfo);

    private native boolean mmrMonitorLogImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2);

    private native boolean needPreviewVideoWhenStartMeetingImpl(@NonNull byte[] confInfo);

    private native int needPromotePotentialSecuritylssueDialogImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native boolean needPromptRecordingDisclaimerImpl(@NonNull byte[] confInfo);

    private native boolean needPromptZoomPhoneACRDisclaimerImpl(@NonNull byte[] confInfo);

    private native boolean noOneIsSendingVideoImpl(@NonNull byte[] confInfo);

    private native boolean notifyConfLeaveReasonImpl(@NonNull byte[] confInfo, @Nullable String s, boolean flag, boolean flag2);

    private native boolean notifyPTStartLoginImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native void onUserConfirmOptionalVanityURLsImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native void onUserConfirmPersonalLinkInPersonalLinkJoinFlowImpl(@NonNull byte[] confInfo, boolean flag);

    private native void onUserConfirmRealNameAuthImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2, @Nullable String s3);

    private native void onUserConfirmToJoinImpl(@NonNull byte[] confInfo, boolean flag, @Nullable String s);

    private native void onUserConfirmUnreliableVanityURLImpl(@NonNull byte[] confInfo, boolean flag);

    private native void onUserConfirmWebinarScreenNameImpl(@NonNull byte[] confInfo, @NonNull String s, boolean flag);

    private native void onUserInputMeetingIDInPersonalLinkJoinFlowImpl(@NonNull byte[] confInfo, @Nullable String s, boolean flag);

    private native void onUserInputPasswordImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2, boolean flag);

    private native void onUserInputPersonalLinkInPersonalLinkJoinFlowImpl(@NonNull byte[] confInfo, @Nullable String s, boolean flag);

    private native void onUserRegisterMeetingImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2, boolean flag);

    private native void onUserRegisterWebinarImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2, boolean flag);

    private native boolean promoteAndPutIntoGRImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native boolean promotePanelistImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native void rejectLocalLiveStreamPrivilegeImpl(@NonNull byte[] confInfo, @NonNull byte[] data);

    private native boolean reportIssuesImpl(@NonNull byte[] confInfo, int n, @Nullable String s, @Nullable String s2, @Nullable long[] longs, @Nullable String[] strings);

    private native boolean requestLiveURLImpl(@NonNull byte[] confInfo, @NonNull String s);

    private native boolean requestRealNameAuthSMSImpl(@NonNull byte[] confInfo, @Nullable String s, @Nullable String s2);

    private native boolean requestToDownloadWaitingRoomVideoImpl(@NonNull byte[] confInfo);

    private native long getStartTimeImpl(@NonNull byte[] confInfo);

    private native long getSimuliveDelayImpl(@NonNull byte[] confInfo);

    private native boolean isWaitingNotificationOnImpl(@NonNull byte[] confInfo);

    private native boolean isNotificationUnmanualImpl(@NonNull byte[] confInfo);

    private native boolean isHostLostConnectionImpl(@NonNull byte[] confInfo);

    private native boolean isAutoSignWaitingRoomOnImpl(@NonNull byte[] confInfo);

    private native int getAudioTypeImpl(@NonNull byte[] confInfo);

    /**
     * Called only inside the positive guard of setAudioType.
     */
    private native void setAudioTypeImpl(@NonNull byte[] confInfo, int audioType);

    private native boolean requestUserIdpInfoImpl(@NonNull byte[] confInfo, long value);

    private native boolean saveDontShowDisClaimerConfigImpl(@NonNull byte[] confInfo, int n, boolean flag);

    private native boolean sendChatMessageToImpl(@NonNull byte[] confInfo, long value, @Nullable String s, int n);

    private native boolean sendEmojiReactionImpl(@NonNull byte[] confInfo, @Nullable String s, int n);

    private native boolean sendEmojiReactionInWebinarImpl(@NonNull byte[] confInfo, int n, int n2);

    private native boolean sendEmojiReactionTypeImpl(@NonNull byte[] confInfo, int n, int n2);

    private native boolean sendEmojiReactionUnicodeInWebinarImpl(@NonNull byte[] confInfo, @NonNull String s1, @NonNull String s2, int n);

    private native boolean sendStartLiveTranscriptRequestImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean sendZoomInternalNavigateURLMsgImpl(@NonNull byte[] confInfo, int n, @NonNull String naviUrl);

    private native void setAndroidNetworkTypeImpl(@NonNull byte[] confInfo, int n, int n2);

    private native boolean setChatMessageAsReadedImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native void setConnectAudioDialogShowStatusImpl(@NonNull byte[] confInfo, boolean flag);

    private native void setEndTestIsTestMeetingImpl(@NonNull byte[] confInfo, boolean flag);

    private native void setLanguageIDImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native void setLanguageImpl(@NonNull byte[] confInfo, int n);

    private native boolean setMeetingTopicImpl(@NonNull byte[] confInfo, @Nullable String s);

    private native void setMessagesAsReadedImpl(@NonNull byte[] confInfo, @NonNull String[] strings);

    private native void setPlayChimeOnOffImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean setProctoringModeContextImpl(@NonNull byte[] confInfo, @NonNull byte[] data);

    private native void setPutOnHoldOnEntryImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean setRSGWVolumeImpl(@NonNull byte[] confInfo, int n);

    /**
     * Receives the branding config object itself.
     */
    private native boolean setSessionBrandingAppearanceImpl(@NonNull byte[] confInfo, CmmSessionBrandingAppearanceConfig data);

    private native void setShowClockInMeetingImpl(@NonNull byte[] confInfo, boolean flag);

    private native void setWifiParameterInfoImpl(@NonNull byte[] confInfo, @Nullable byte[] data);

    private native void setWifiSignalQualityImpl(@NonNull byte[] confInfo, int n);

    private native boolean startDebriefImpl(@NonNull byte[] confInfo);

    private native boolean startLiveStreamToZoomEventLobbyImpl(@NonNull byte[] confInfo);

    private native boolean stopLiveStreamToZoomEventLobbyImpl(@NonNull byte[] confInfo);

    private native void submitDeviceTestResultImpl(@NonNull byte[] confInfo, @Nullable int[] ii, int n);

    private native boolean suspendMeetingImpl(@NonNull byte[] confInfo, long value);

    private native boolean trackingMeetingInteractImpl(@NonNull byte[] confInfo, @Nullable byte[] data);

    private native boolean trackingMeetingShareInteractImpl(@NonNull byte[] confInfo, @Nullable byte[] data, boolean flag);

    private native boolean turnMeetingFocusModeOnOffImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean unbindTelephoneUserImpl(@NonNull byte[] confInfo, long value);

    /**
     * Returns bytes that the wrapper passes back undecoded.
     */
    private native byte[] updateBookMarkListImpl(@NonNull byte[] confInfo, @NonNull byte[] data);

    private native boolean updateCallingOutAudioVideoStateImpl(@NonNull byte[] confInfo, boolean flag, boolean flag2, boolean flag3, boolean flag4);

    private native boolean userConfirmAVPreviewImpl(@NonNull byte[] confInfo, @Nullable String s, boolean flag, boolean flag2, boolean flag3);

    private native void userConfirmAudioTypeOnAVPreviewImpl(@NonNull byte[] confInfo, int n);

    private native void userConfirmRecoverMeetingImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean userConfirmRestartInstanceImpl(@NonNull byte[] confInfo, boolean flag, @NonNull String s);

    private native void userConfirmStartArchiveImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean userConfirmTosPrivacyImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean userPresetAudioStatusOnAVPreviewWhenJoinMeetingImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean userPresetAudioStatusOnWRImpl(@NonNull byte[] confInfo, boolean flag, boolean flag2, boolean flag3);

    private native boolean userPresetVideoStatusOnAVPreviewWhenJoinMeetingImpl(@NonNull byte[] confInfo, boolean flag);

    private native boolean userPresetVideoStatusOnWRImpl(@NonNull byte[] confInfo, boolean flag, boolean flag2);

    /**
     * Last native; the host key string reaches it unchecked.
     */
    private native boolean verifyHostKeyImpl(@NonNull byte[] confInfo, @Nullable String s);
}
