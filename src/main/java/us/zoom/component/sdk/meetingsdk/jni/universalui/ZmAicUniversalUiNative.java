/*
 * Bridges the AI Companion universal-UI interface to native code. Every public method first checks
 * that the meeting SDK manager is initialized. If it is not, the method returns a neutral default
 * (null, false, 0 or nothing) and makes no native call. Otherwise it encodes the ConfInstInfo to
 * bytes with ConfInstInfoCodec.Encoder, turns any reason list into an int array through
 * toIntArray, and calls the matching private native method. Getters for page or prompt data
 * receive serialized protobuf bytes and parse them into ConfAppProtos messages. A parse failure is
 * reported to ErrorReporter and the getter returns null.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicUniversalUi;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ErrorReporter;

/**
 * Keeps no Java-side fields, so every call re-encodes the conference it is given. Results depend
 * only on that ConfInstInfo and the native layer.
 */
public class ZmAicUniversalUiNative implements AicUniversalUi {

    /**
     * The prompt shown when another user turns AI Companion off; null under the same three cases as
     * getAiCompanionPageInfo.
     */
    @Nullable
    @Override
    public ConfAppProtos.MeetingPromptItem getMeetingPromptItem(@NonNull ConfInstInfo confInst) {
        // Returning null before any native call means a caller cannot tell an uninitialized SDK
        // apart from the native side having no prompt.
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The conference is encoded to bytes on every call, and parsePromptItem then decides
        // between a parsed item and null.
        return parsePromptItem(getMeetingPromptItemImpl(ConfInstInfoCodec.Encoder.encode(confInst)));
    }

    /** The prompt shown when the local user turns AI Companion off. */
    @Nullable
    @Override
    public ConfAppProtos.MeetingPromptItem getSelfTurnOffPromptItem(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Uses the same parsePromptItem as the other two prompt getters, so all three handle
        // missing and malformed bytes in the same way.
        return parsePromptItem(getSelfTurnOffPromptItemImpl(ConfInstInfoCodec.Encoder.encode(confInst)));
    }

    /** The prompt shown when all AI Companion features are turned off. */
    @Nullable
    @Override
    public ConfAppProtos.MeetingPromptItem getAllFeaturesPrompt(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return parsePromptItem(getAllFeaturesPromptImpl(ConfInstInfoCodec.Encoder.encode(confInst)));
    }

    /**
     * Turns native prompt bytes into a MeetingPromptItem. Null input returns null at once and is
     * not reported. Malformed bytes are reported and also give null, so callers see the same
     * result for both cases.
     */
    @Nullable
    private static ConfAppProtos.MeetingPromptItem parsePromptItem(@Nullable byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return ConfAppProtos.MeetingPromptItem.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // The exception is reported, not rethrown, so UI callers only ever have to handle a
            // null result.
            ErrorReporter.report(e);
        }
        return null;
    }

    /**
     * Follows the same encode, call and parse path as parsePromptItem, written out for
     * AiCompanionPageInfo. It gives null when the SDK is not initialized, when the native side
     * returns no bytes, or when the bytes fail to parse; only the parse failure is reported.
     */
    @Nullable
    @Override
    public ConfAppProtos.AiCompanionPageInfo getAiCompanionPageInfo(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] pageInfoData = getAiCompanionPageInfoImpl(ConfInstInfoCodec.Encoder.encode(confInst));
        if (pageInfoData == null) {
            return null;
        }
        try {
            return ConfAppProtos.AiCompanionPageInfo.parseFrom(pageInfoData);
        } catch (InvalidProtocolBufferException e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    /**
     * Returns nothing, so a click made before initialization is dropped and the caller gets no
     * signal.
     */
    @Override
    public void onMobileAicBtnClicked(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        onMobileAicBtnClickedImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    /**
     * Returns false both before initialization and when the native call itself returns false. The
     * three booleans share a type and are passed by position, so their order here must match the
     * native declaration.
     */
    @Override
    public boolean startAiCompanion(@NonNull ConfInstInfo confInst, boolean enabledModule, boolean needConfirm, boolean openCompanion) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startAiCompanionImpl(ConfInstInfoCodec.Encoder.encode(confInst), enabledModule, needConfirm, openCompanion);
    }

    /**
     * Only the int action reaches native code; no conference bytes are sent.
     */
    @Override
    public void sendActionToWeb(int action) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        sendActionToWebImpl(action);
    }

    @Override
    public boolean openAiCompanion(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return openAiCompanionImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean isAicFeatureStarted(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAicFeatureStartedImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    /**
     * Before initialization this returns false, so a caller that uses it for visibility hides the
     * button.
     */
    @Override
    public boolean isBtnAicNeedShow(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isBtnAicNeedShowImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    /**
     * The three flags are forwarded by position in this order, right after the encoded conference.
     */
    @Override
    public boolean askHostToStartAiCompanion(@NonNull ConfInstInfo confInst, boolean enabledModule, boolean isAutoStart, boolean openCompanion) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return askHostToStartAiCompanionImpl(ConfInstInfoCodec.Encoder.encode(confInst), enabledModule, isAutoStart, openCompanion);
    }

    @Override
    public boolean askHostToStopAiCompanion(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return askHostToStopAiCompanionImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean openAiCompanionSettingPage(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return openAiCompanionSettingPageImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    /**
     * Returns 0 before initialization, so callers that read the int as a status get 0 in that case
     * too. toIntArray unboxes the reasons in list order, e.g. [2, 5] becomes {2, 5}.
     */
    @Override
    public int stopAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return stopAicFeatureImpl(ConfInstInfoCodec.Encoder.encode(confInst), toIntArray(reasons));
    }

    /**
     * Uses the same 0 default and the same reason conversion as stopAicFeature.
     */
    @Override
    public int enableAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return enableAicFeatureImpl(ConfInstInfoCodec.Encoder.encode(confInst), toIntArray(reasons));
    }

    @Override
    public int startAicFeatureWithTranscript(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return startAicFeatureWithTranscriptImpl(
            ConfInstInfoCodec.Encoder.encode(confInst), toIntArray(reasons)
        );
    }

    /**
     * messageId and the two flags follow the conference bytes unchanged, in this order.
     */
    @Override
    public boolean stopTranscription(@NonNull ConfInstInfo confInst, boolean deleteNotes, long messageId, boolean acceptSubmit) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return stopTranscriptionImpl(
            ConfInstInfoCodec.Encoder.encode(confInst), deleteNotes, messageId, acceptSubmit
        );
    }

    /**
     * Unlike the other calls that take reasons, this one returns nothing. Neither an uninitialized
     * SDK nor the native outcome is visible to the caller.
     */
    @Override
    public void requestStartAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        requestStartAicFeatureImpl(ConfInstInfoCodec.Encoder.encode(confInst), toIntArray(reasons));
    }

    @Override
    public int requestEnableAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return requestEnableAicFeatureImpl(ConfInstInfoCodec.Encoder.encode(confInst), toIntArray(reasons));
    }

    @Override
    public boolean declineStopTranscription(@NonNull ConfInstInfo confInst, long messageId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return declineStopTranscriptionImpl(
            ConfInstInfoCodec.Encoder.encode(confInst), messageId
        );
    }

    /**
     * Neither this setter nor getStopFeatureByMyself sends conference bytes. Only the int reason
     * crosses to native code, plus the flag here.
     */
    @Override
    public void setStopFeatureByMyself(int reason, boolean enabledModuleByHost) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setStopFeatureByMyselfImpl(reason, enabledModuleByHost);
    }

    @Override
    public int startAicFeature(@NonNull ConfInstInfo confInst, @NonNull List<Integer> reasons) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return startAicFeatureImpl(ConfInstInfoCodec.Encoder.encode(confInst), toIntArray(reasons));
    }

    /**
     * Reads false before initialization, whatever an earlier setStopFeatureByMyself call with the
     * same reason did.
     */
    @Override
    public boolean getStopFeatureByMyself(int reason) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getStopFeatureByMyselfImpl(reason);
    }

    /**
     * Pairs with getStartFeatureByMyself through the same int reason, and like it sends no
     * conference bytes.
     */
    @Override
    public void setStartFeatureByMyself(int reason, boolean enabledModuleByHost) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setStartFeatureByMyselfImpl(reason, enabledModuleByHost);
    }

    /**
     * msgContent, messageId and messageType follow the conference bytes unchanged.
     */
    @Override
    public boolean denyAllReceiveRequestStartAic(@NonNull ConfInstInfo confInst, @NonNull String msgContent, long messageId, int messageType) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return denyAllReceiveRequestStartAicImpl(
            ConfInstInfoCodec.Encoder.encode(confInst), msgContent, messageId, messageType
        );
    }

    @Override
    public boolean getStartFeatureByMyself(int reason) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getStartFeatureByMyselfImpl(reason);
    }

    /**
     * approveStart and moduleId are passed by position to native parameters declared in the same
     * order.
     */
    @Override
    public boolean switchAicFeatures(@NonNull ConfInstInfo confInst, long messageId, boolean approveStart, int moduleId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return switchAicFeaturesImpl(
            ConfInstInfoCodec.Encoder.encode(confInst), messageId, approveStart, moduleId
        );
    }

    /**
     * Seven arguments cross to native code in declaration order: the encoded conference,
     * msgContent, messageId, approveResult and three booleans. Reordering either side would
     * silently swap booleans, because they share a type.
     */
    @Override
    public boolean startReceiveRequestStartAic(@NonNull ConfInstInfo confInst, @NonNull String msgContent, long messageId, int approveResult, boolean enabledModule, boolean needConfirm, boolean openCompanion) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startReceiveRequestStartAicImpl(
            ConfInstInfoCodec.Encoder.encode(confInst), msgContent, messageId, approveResult,
                enabledModule, needConfirm, openCompanion
        );
    }

    /**
     * Takes the same arguments as denyAllReceiveRequestStartAic but goes to a separate native
     * entry point.
     */
    @Override
    public boolean denyReceiveRequestStartAic(@NonNull ConfInstInfo confInst, @NonNull String msgContent, long messageId, int messageType) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return denyReceiveRequestStartAicImpl(
            ConfInstInfoCodec.Encoder.encode(confInst), msgContent, messageId, messageType
        );
    }

    /**
     * The name is a negation: true means the panel cannot open. The false returned before
     * initialization therefore reads as not blocked.
     */
    @Override
    public boolean canNotOpenAicPanelDueNonConsent(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canNotOpenAicPanelDueNonConsentImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    /**
     * Returns 0 before initialization. Otherwise it returns whatever int the native click handler
     * produces.
     */
    @Override
    public int onBtnAicClicked(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return onBtnAicClickedImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean isNeedShowCustomizedDisclaimerForStartAiUser(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeedShowCustomizedDisclaimerForStartAiUserImpl(
            ConfInstInfoCodec.Encoder.encode(confInst)
        );
    }

    @Override
    public boolean canStartSummary(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canStartSummaryImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean canShowRequestHostStartAICHostToolMenu(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canShowRequestHostStartAICHostToolMenuImpl(
            ConfInstInfoCodec.Encoder.encode(confInst)
        );
    }

    @Override
    public boolean canStartQuery(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canStartQueryImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean isAskHostStopAiBtnOfAicCustomizedDisclaimerVisible(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAskHostStopAiBtnOfAicCustomizedDisclaimerVisibleImpl(
            ConfInstInfoCodec.Encoder.encode(confInst)
        );
    }

    @Override
    public boolean canEnableQuery(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canEnableQueryImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean canEnableSummary(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canEnableSummaryImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean stopAiCompanion(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return stopAiCompanionImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    /**
     * Has the same three null cases as getAiCompanionPageInfo and parses into TranscriptPageInfo.
     */
    @Nullable
    @Override
    public ConfAppProtos.TranscriptPageInfo getTranscriptPageInfo(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] data = getTranscriptPageInfoImpl(ConfInstInfoCodec.Encoder.encode(confInst));
        if (data == null) {
            return null;
        }
        try {
            return ConfAppProtos.TranscriptPageInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    @Override
    public boolean isStopAiBtnOfAicCustomizedDisclaimerVisible(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isStopAiBtnOfAicCustomizedDisclaimerVisibleImpl(
            ConfInstInfoCodec.Encoder.encode(confInst)
        );
    }

    @Override
    public boolean isExplicitConsentForAicRequired(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isExplicitConsentForAicRequiredImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean hasStopAicPermission(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasStopAicPermissionImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean askHostToStopTranscription(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return askHostToStopTranscriptionImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean isTranscriptionStarted(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isTranscriptionStartedImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    @Override
    public boolean isBtnTranscriptNeedShow(@NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isBtnTranscriptNeedShowImpl(ConfInstInfoCodec.Encoder.encode(confInst));
    }

    /**
     * Has the same three null cases as getAiCompanionPageInfo and parses into MyNotesPageInfo.
     */
    @Nullable
    @Override
    public ConfAppProtos.MyNotesPageInfo getMyNotesPageInfo(
            @NonNull ConfInstInfo confInst) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] data = getMyNotesPageInfoImpl(ConfInstInfoCodec.Encoder.encode(confInst));
        if (data == null) {
            return null;
        }
        try {
            return ConfAppProtos.MyNotesPageInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    /**
     * Copies the list into a boxed array, then unboxes each element into a new int array of the
     * same length, keeping the order. An empty list gives an empty array. A null element throws
     * NullPointerException during unboxing, so the list must hold only non-null values.
     */
    @NonNull
    private int[] toIntArray(@NonNull List<Integer> list) {
        int length = list.size();
        Integer[] intArray = new Integer[length];
        // intArray already has exactly size() slots, so under the List.toArray contract it is
        // filled in place and no new array is allocated.
        list.toArray(intArray);
        int[] output = new int[list.size()];
        for (int i = 0; i < length; ++i) {
            output[i] = intArray[i];
        }
        return output;
    }

    /**
     * aicOption, deleteAssets and source are passed through unchanged. The call returns nothing,
     * so before initialization it is silently dropped.
     */
    @Override
    public void turnOffAicFeatures(@NonNull ConfInstInfo confInst, long aicOption, boolean deleteAssets, int source) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        turnOffAicFeaturesImpl(ConfInstInfoCodec.Encoder.encode(confInst), aicOption, deleteAssets, source);
    }

    /**
     * fromRequest, userId and deleteAssets are forwarded by position after the conference bytes.
     * Nothing is returned, so a call made before initialization has no visible effect.
     */
    @Override
    public void turnOffAicPromptItem(@NonNull ConfInstInfo confInst, boolean fromRequest, long userId, boolean deleteAssets) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        turnOffAicPromptItemImpl(ConfInstInfoCodec.Encoder.encode(confInst), fromRequest, userId, deleteAssets);
    }

    /**
     * JNI matches these declarations by name and signature. Renaming one, or changing its
     * parameter types, detaches it from its native implementation.
     */
    private native boolean askHostToStartAiCompanionImpl(@NonNull byte[] confInst, boolean module, boolean aiAutoStart, boolean needPopTip);
    private native boolean askHostToStopAiCompanionImpl(@NonNull byte[] confInst);
    private native boolean askHostToStopTranscriptionImpl(@NonNull byte[] confInst);
    private native boolean isTranscriptionStartedImpl(@NonNull byte[] confInst);
    private native boolean canEnableQueryImpl(@NonNull byte[] confInst);
    private native boolean canEnableSummaryImpl(@NonNull byte[] confInst);
    private native boolean canNotOpenAicPanelDueNonConsentImpl(@NonNull byte[] confInst);
    private native boolean canShowRequestHostStartAICHostToolMenuImpl(@NonNull byte[] confInst);
    private native boolean canStartQueryImpl(@NonNull byte[] confInst);
    private native boolean canStartSummaryImpl(@NonNull byte[] confInst);
    private native boolean declineStopTranscriptionImpl(@NonNull byte[] confInst, long msgId);
    private native boolean denyAllReceiveRequestStartAicImpl(@NonNull byte[] confInst, @NonNull String msgContent, long msgId, int msgType);
    private native boolean denyReceiveRequestStartAicImpl(@NonNull byte[] confInst, @NonNull String msgContent, long msgId, int msgType);
    private native int enableAicFeatureImpl(@NonNull byte[] confInst, @NonNull int[] reasons);
    /**
     * The byte-returning natives give back serialized ConfAppProtos messages or null, and the
     * public getters parse them.
     */
    private native byte[] getAiCompanionPageInfoImpl(@NonNull byte[] confInst);

    private native byte[] getMeetingPromptItemImpl(@NonNull byte[] confInst);

    private native byte[] getSelfTurnOffPromptItemImpl(@NonNull byte[] confInst);
    private native byte[] getAllFeaturesPromptImpl(@NonNull byte[] confInst);
    private native byte[] getMyNotesPageInfoImpl(@NonNull byte[] confInst);
    private native boolean getStartFeatureByMyselfImpl(int reason);
    private native boolean getStopFeatureByMyselfImpl(int reason);
    private native byte[] getTranscriptPageInfoImpl(@NonNull byte[] confInst);
    private native boolean hasStopAicPermissionImpl(@NonNull byte[] confInst);
    private native boolean isAicFeatureStartedImpl(@NonNull byte[] confInst);
    private native boolean isAskHostStopAiBtnOfAicCustomizedDisclaimerVisibleImpl(@NonNull byte[] confInst);
    private native boolean isBtnAicNeedShowImpl(@NonNull byte[] confInst);
    private native boolean isBtnTranscriptNeedShowImpl(@NonNull byte[] confInst);
    private native boolean isExplicitConsentForAicRequiredImpl(@NonNull byte[] confInst);
    private native boolean isNeedShowCustomizedDisclaimerForStartAiUserImpl(@NonNull byte[] confInst);
    private native boolean isStopAiBtnOfAicCustomizedDisclaimerVisibleImpl(@NonNull byte[] confInst);
    private native int onBtnAicClickedImpl(@NonNull byte[] confInst);
    private native void onMobileAicBtnClickedImpl(@NonNull byte[] confInst);
    private native boolean openAiCompanionImpl(@NonNull byte[] confInst);
    private native boolean openAiCompanionSettingPageImpl(@NonNull byte[] confInst);
    private native int requestEnableAicFeatureImpl(@NonNull byte[] confInst, @NonNull int[] reasons);
    private native void requestStartAicFeatureImpl(@NonNull byte[] confInst, @NonNull int[] reasons);
    private native void sendActionToWebImpl(int action);
    private native void setStartFeatureByMyselfImpl(int reason, boolean permitAutoStart);
    private native void setStopFeatureByMyselfImpl(int reason, boolean hostPermited);
    private native boolean startAiCompanionImpl(@NonNull byte[] confInst, boolean force, boolean userNeedShowDisclaimer, boolean ignorePreConsent);
    private native int startAicFeatureImpl(@NonNull byte[] confInst, @NonNull int[] reasons);
    private native int startAicFeatureWithTranscriptImpl(@NonNull byte[] confInst, @NonNull int[] reasons);
    private native boolean startReceiveRequestStartAicImpl(@NonNull byte[] confInst, @NonNull String msgContent,
                                                           long msgId, int msgType, boolean enableCustomizedDisclaimer, boolean isHost, boolean needEnqueueMsg);
    private native boolean stopAiCompanionImpl(@NonNull byte[] confInst);
    private native int stopAicFeatureImpl(@NonNull byte[] confInst, @NonNull int[] reasons);
    private native boolean stopTranscriptionImpl(@NonNull byte[] confInst, boolean discardNotes, long requestId, boolean isHost);
    private native boolean switchAicFeaturesImpl(@NonNull byte[] confInst, long msgId, boolean startWithExplicitConsent, int msgType);
    private native void turnOffAicFeaturesImpl(@NonNull byte[] confInst, long aicOption, boolean deleteAssets, int source);
    private native void turnOffAicPromptItemImpl(@NonNull byte[] confInst, boolean fromRequest, long userId, boolean deleteAssets);
}
