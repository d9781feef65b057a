package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

/**
 * The phone system's feature options: a PBX feature is one option bit; the core reports the bits that changed as
 * a list of CmmPBXFeatureOptionBit (bit index and action). Whether a named feature is on is read from the core.
 */
public class FeatureFlags2 {

    private FeatureFlags2() {
    }

    /** Whether the changed-bit list names the option bit. */
    public static boolean hasFeatureOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> changedBits, int bitIdx) {
        return getFeatureOption(changedBits, bitIdx) != null;
    }

    /** The entry of the changed-bit list for the option bit, or null when the list does not name it. */
    @Nullable
    public static PhoneProtos.CmmPBXFeatureOptionBit getFeatureOption(
        @Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> changedBits, int bitIdx) {
        if (changedBits == null) {
            return null;
        }
        for (PhoneProtos.CmmPBXFeatureOptionBit bit : changedBits) {
            if (bit != null && bit.getBitIdx() == bitIdx) {
                return bit;
            }
        }
        return null;
    }

    /** Whether the call history can be filtered by caller id; the core holds the option. */
    public static boolean isCallerIdFilterEnabled() {
        return MainboardGate.isLoaded() && isCallerIdFilterEnabledImpl();
    }

    /** Whether a common-area phone may switch to another department's profile (option bit 225); the core holds the option. */
    public static boolean isSwitchCapEnabled() {
        return MainboardGate.isLoaded() && isSwitchCapEnabledImpl();
    }

    /** Whether calls can go through the cellular companion (the mobile network); the core holds the option. */
    public static boolean isCellularFeatureOn() {
        return MainboardGate.isLoaded() && isCellularFeatureOnImpl();
    }

    /** Whether calls are merged by the client rather than by the server; the core holds the option. */
    public static boolean isClientMergeForced() {
        return MainboardGate.isLoaded() && isClientMergeForcedImpl();
    }

    /** Whether calls can be merged into a conference; the core holds the option. */
    public static boolean isConferenceSupported() {
        return MainboardGate.isLoaded() && isConferenceSupportedImpl();
    }

    /** Whether others are notified of an emergency call; the core holds the option. */
    public static boolean isEmergencyCallNotifyEnabled() {
        return MainboardGate.isLoaded() && isEmergencyCallNotifyEnabledImpl();
    }

    /** Whether end-to-end encryption starts by itself on calls that support it; the core holds the option. */
    public static boolean isEnableAutoE2EECall() {
        return MainboardGate.isLoaded() && isEnableAutoE2EECallImpl();
    }

    /** Whether the phone option of this name is on (the account-level switch its callers check first); the core holds it. */
    public static boolean isFeatureEnabled() {
        return MainboardGate.isLoaded() && isFeatureEnabledImpl();
    }

    /** Whether call history rows may be selected for deleting several at once; the core holds the option. */
    public static boolean isSelectionAllowed() {
        return MainboardGate.isLoaded() && isSelectionAllowedImpl();
    }

    /** Whether calls can be transcribed live; the core holds the option. */
    public static boolean isLiveTranscriptEnabled() {
        return MainboardGate.isLoaded() && isLiveTranscriptEnabledImpl();
    }

    /** Whether the user is a member of call queues; the core holds the option. */
    public static boolean isInCallQueues() {
        return MainboardGate.isLoaded() && isInCallQueuesImpl();
    }

    /** Whether the call history is searched on the server; the core holds the option. */
    public static boolean isKiwiSearchEnabled() {
        return MainboardGate.isLoaded() && isKiwiSearchEnabledImpl();
    }

    /** Whether the user opted into the server search of the call history; the core holds the option. */
    public static boolean isKiwiSearchOptedIn() {
        return MainboardGate.isLoaded() && isKiwiSearchOptedInImpl();
    }

    /** Whether the number of merged calls is limited; the core holds the option. */
    public static boolean isMergeLimitEnabled() {
        return MainboardGate.isLoaded() && isMergeLimitEnabledImpl();
    }

    /** Whether the call history can be filtered to missed calls; the core holds the option. */
    public static boolean isMissedCallFilterEnabled() {
        return MainboardGate.isLoaded() && isMissedCallFilterEnabledImpl();
    }

    /** Whether the call history can be filtered by the user's lines; the core holds the option. */
    public static boolean isLineFilterEnabled() {
        return MainboardGate.isLoaded() && isLineFilterEnabledImpl();
    }

    /** Whether network information is collected for the phone system; the core holds the option. */
    public static boolean isNetworkInfoCollectEnabled() {
        return MainboardGate.isLoaded() && isNetworkInfoCollectEnabledImpl();
    }

    /** Whether the account has SMS; the core holds the option. */
    public static boolean isPBXSmsEnabled() {
        return MainboardGate.isLoaded() && isPBXSmsEnabledImpl();
    }

    /** Whether the user may hide the caller id; the core holds the option. */
    public static boolean isPrivacyAllowed() {
        return MainboardGate.isLoaded() && isPrivacyAllowedImpl();
    }

    /** Whether the account has push-to-talk; the core holds the option. */
    public static boolean isPttEnabled() {
        return MainboardGate.isLoaded() && isPttEnabledImpl();
    }

    /** Whether the call forwarding page leaves out forwarding to voicemail; the core holds the option. */
    public static boolean isCallForwardMailHidden() {
        return MainboardGate.isLoaded() && isCallForwardMailHiddenImpl();
    }

    /** Whether calls of the user's call queues ring here; the core holds the option. */
    public static boolean isReceiveCallsFromCallQueues() {
        return MainboardGate.isLoaded() && isReceiveCallsFromCallQueuesImpl();
    }

    /** Whether the account forwards calls (the settings show call forwarding); the core holds the option. */
    public static boolean isCallForwardingEnabled() {
        return MainboardGate.isLoaded() && isCallForwardingEnabledImpl();
    }

    /** Whether the user may choose to receive calls of their call queues; the core holds the option. */
    public static boolean isReceiveCallQueueAvailable() {
        return MainboardGate.isLoaded() && isReceiveCallQueueAvailableImpl();
    }

    /** Whether the account has shared line appearances; the core holds the option. */
    public static boolean isSlaAvailable() {
        return MainboardGate.isLoaded() && isSlaAvailableImpl();
    }

    /** Whether the user may choose to receive calls of shared lines; the core holds the option. */
    public static boolean isReceiveSlaAvailable() {
        return MainboardGate.isLoaded() && isReceiveSlaAvailableImpl();
    }

    /** Whether calls of shared lines ring here; the core holds the option. */
    public static boolean isReceiveSlaEnabled() {
        return MainboardGate.isLoaded() && isReceiveSlaEnabledImpl();
    }

    /** Whether the user may choose to receive calls of shared line groups; the core holds the option. */
    public static boolean isReceiveSlgAvailable() {
        return MainboardGate.isLoaded() && isReceiveSlgAvailableImpl();
    }

    /** Whether calls of shared line groups ring here; the core holds the option. */
    public static boolean isReceiveSlgEnabled() {
        return MainboardGate.isLoaded() && isReceiveSlgEnabledImpl();
    }

    /** Whether the call configuration of the phone system is in use; the core holds the option. */
    public static boolean isSipCallConfigEnabled() {
        return MainboardGate.isLoaded() && isSipCallConfigEnabledImpl();
    }

    /** Whether SMS sessions can carry labels; the core holds the option. */
    public static boolean isSmsLabelEnabled() {
        return MainboardGate.isLoaded() && isSmsLabelEnabledImpl();
    }

    /** Whether SMS sessions can be handed to another user; the core holds the option. */
    public static boolean isSmsSessionTransferEnabled() {
        return MainboardGate.isLoaded() && isSmsSessionTransferEnabledImpl();
    }

    /** Whether an SMS session can be searched in (option 79); the core holds the option. */
    public static boolean isSearchInSessionEnabled() {
        return MainboardGate.isLoaded() && isSearchInSessionEnabledImpl();
    }

    /** Whether a connected call is held when another call is answered; the core holds the option. */
    public static boolean shouldAutoHold() {
        return MainboardGate.isLoaded() && shouldAutoHoldImpl();
    }

    /** Whether the hardware push-to-talk key of the device may be used; the core holds the option. */
    public static boolean isPttHardwareKeyEnabled() {
        return MainboardGate.isLoaded() && isPttHardwareKeyEnabledImpl();
    }

    /** Whether the account has chat mail (SMS group sessions); the core holds the option. */
    public static boolean isChatMailEnabled() {
        return MainboardGate.isLoaded() && isChatMailEnabledImpl();
    }

    /** Whether a voicemail is deleted without asking the user to confirm first; the core holds the option. */
    public static boolean isSkipDeleteConfirm() {
        return MainboardGate.isLoaded() && isSkipDeleteConfirmImpl();
    }

    /** Whether this device holds the keys to decrypt end-to-end encrypted voicemail; the core holds the answer. */
    public static boolean isDeviceAvailable() {
        return MainboardGate.isLoaded() && isDeviceAvailableImpl();
    }

    /** Whether voicemails are transcribed for the user (the transcription rows and buttons); the core holds the option. */
    public static boolean isTranscriptionEnabled() {
        return MainboardGate.isLoaded() && isTranscriptionEnabledImpl();
    }

    /** Whether the user may mark voicemails read or unread; the core holds the option. */
    public static boolean isVoicemailActionEnabled() {
        return MainboardGate.isLoaded() && isVoicemailActionEnabledImpl();
    }

    /** Whether the phone system draws a task from each voicemail's transcript; the core holds the option. */
    public static boolean isVoicemailTaskEnabled() {
        return MainboardGate.isLoaded() && isVoicemailTaskEnabledImpl();
    }

    /** Whether voicemail tasks are drawn from transcripts in languages other than English; the core holds the option. */
    public static boolean isTaskMultiLanguageEnabled() {
        return MainboardGate.isLoaded() && isTaskMultiLanguageEnabledImpl();
    }

    /** Whether voicemails can be marked for follow-up; the core holds the option. */
    public static boolean isFollowUpEnabled() {
        return MainboardGate.isLoaded() && isFollowUpEnabledImpl();
    }

    /** Whether the voicemail filter menu offers its unread and follow-up rows; the core holds the option. */
    public static boolean isUnreadFilterEnabled() {
        return MainboardGate.isLoaded() && isUnreadFilterEnabledImpl();
    }

    /** Whether the voicemail list may show its prompt about encrypted voicemails; the core holds the option. */
    public static boolean isEncryptPromptAllowed() {
        return MainboardGate.isLoaded() && isEncryptPromptAllowedImpl();
    }

    /** Whether the phone system sorts voicemails by their intent; the core holds the option. */
    public static boolean isVoicemailIntentEnabled() {
        return MainboardGate.isLoaded() && isVoicemailIntentEnabledImpl();
    }

    /** Whether voicemails are prioritized by the topics the user picked; the core holds the option. */
    public static boolean isVoicemailPrioritizationEnabled() {
        return MainboardGate.isLoaded() && isVoicemailPrioritizationEnabledImpl();
    }

    /** Whether the user has voicemail prioritization switched on (the setting the topics page turns on and off); the core holds it. */
    public static boolean isVoicemailPrioritizationOn() {
        return MainboardGate.isLoaded() && isVoicemailPrioritizationOnImpl();
    }

    /** Whether a voicemail shows the topics the phone system found in it; the core holds the option. */
    public static boolean isVoicemailTopicsEnabled() {
        return MainboardGate.isLoaded() && isVoicemailTopicsEnabledImpl();
    }

    /** Whether a call-out number is kept as typed rather than normalized (no country code added, no leading 0 dropped). */
    public static boolean isKeepRawNumberEnabled() {
        return MainboardGate.isLoaded() && isKeepRawNumberEnabledImpl();
    }

    /** Whether a number can be verified by a phone call as well as by a text message; the core holds the option. */
    public static boolean isVerifyOptionsEnabled() {
        return MainboardGate.isLoaded() && isVerifyOptionsEnabledImpl();
    }

    /** Whether a personal emergency address carries its postal code; the core holds the option. */
    public static boolean isPostalCodeEnabled() {
        return MainboardGate.isLoaded() && isPostalCodeEnabledImpl();
    }

    /** Whether sending text messages is restricted for the user (a phone restriction policy); the core holds the option. */
    public static boolean isSmsRestricted() {
        return MainboardGate.isLoaded() && isSmsRestrictedImpl();
    }

    /** Whether calling is restricted for the user (a phone restriction policy); the core holds the option. */
    public static boolean isCallRestricted() {
        return MainboardGate.isLoaded() && isCallRestrictedImpl();
    }

    /** Whether a phone restriction policy applies to the user at all; the core holds the option. */
    public static boolean isRestrictionEnabled() {
        return MainboardGate.isLoaded() && isRestrictionEnabledImpl();
    }

    /** Whether both calling and text messages are turned off for the user; the core holds the option. */
    public static boolean isCallAndSmsDisabled() {
        return MainboardGate.isLoaded() && isCallAndSmsDisabledImpl();
    }

    /** Whether the user may block numbers (also for another reason than spam or a threat); the core holds the option. */
    public static boolean isBlockNumberEnabled() {
        return MainboardGate.isLoaded() && isBlockNumberEnabledImpl();
    }

    /** Whether numbers marked as a threat can be blocked; the core holds the option. */
    public static boolean isThreatBlockEnabled() {
        return MainboardGate.isLoaded() && isThreatBlockEnabledImpl();
    }

    /** Whether a number can be blocked for the normal reason (spam); the core holds the option. */
    public static boolean isNormalBlockEnabled() {
        return MainboardGate.isLoaded() && isNormalBlockEnabledImpl();
    }

    /** Whether this client supports the newer phone feature options (bits 199 and 200); the core holds the option. */
    public static boolean isSupportedFeature() {
        return MainboardGate.isLoaded() && isSupportedFeatureImpl();
    }

    /** Whether the phone tab's pages follow the feature-option bits that add or remove pages; the core holds the option. */
    public static boolean isFlagEnabled() {
        return MainboardGate.isLoaded() && isFlagEnabledImpl();
    }

    /** Whether calls may be placed as ring-out calls (the phone system calls the user's device first); the core holds the option. */
    public static boolean isRingOutSupported() {
        return MainboardGate.isLoaded() && isRingOutSupportedImpl();
    }

    /** Whether the user manages call queues from the phone tab; the core holds the option. */
    public static boolean isQueueManagementEnabled() {
        return MainboardGate.isLoaded() && isQueueManagementEnabledImpl();
    }

    /** Whether the cloud phone system is restricted for the user although it is available; the core holds the option. */
    public static boolean isPbxRestricted() {
        return MainboardGate.isLoaded() && isPbxRestrictedImpl();
    }

    /** Whether the phone tab can show feature tips; the core holds the option. */
    public static boolean isFeatureTipSupported() {
        return MainboardGate.isLoaded() && isFeatureTipSupportedImpl();
    }

    /** Whether a feature tip is due to be shown on the phone tab; the core holds the option. */
    public static boolean isFeatureTipEnabled() {
        return MainboardGate.isLoaded() && isFeatureTipEnabledImpl();
    }

    /** Whether the phone system's custom banner may be shown on the phone tab; the core holds the option. */
    public static boolean isCustomBannerEnabled() {
        return MainboardGate.isLoaded() && isCustomBannerEnabledImpl();
    }

    /** Whether the AI Companion is on for phone calls; the core holds the option. */
    public static boolean isAiCompanionEnabled() {
        return MainboardGate.isLoaded() && isAiCompanionEnabledImpl();
    }

    /** Whether the AI Companion writes call summaries; the core holds the option. */
    public static boolean isAiCallSummaryEnabled() {
        return MainboardGate.isLoaded() && isAiCallSummaryEnabledImpl();
    }

    /** Whether a failed call can be reported with its diagnostics; the core holds the option. */
    public static boolean isCallDiagnosticsEnabled() {
        return MainboardGate.isLoaded() && isCallDiagnosticsEnabledImpl();
    }

    /** Whether the tips about the recently deleted items were shown to the user already; the core keeps the mark. */
    public static boolean hasShownTrashTips() {
        return MainboardGate.isLoaded() && hasShownTrashTipsImpl();
    }

    /** Whether text messages can be scheduled to be sent later; the core holds the option. */
    /** Live transcription of calls can be turned on automatically (the setting shows). (answer of the native core) */
    public static boolean isAutoLiveTranscriptEnabled() {
        return MainboardGate.isLoaded() && isAutoLiveTranscriptEnabledImpl();
    }

    /** Live transcription starts automatically on calls. (answer of the native core) */
    public static boolean isAutoLiveTranscriptOn() {
        return MainboardGate.isLoaded() && isAutoLiveTranscriptOnImpl();
    }

    /** The phone settings show the business hours block (hours, busy and unanswered call handling). (answer of the native core) */
    public static boolean isBusinessHoursSettingEnabled() {
        return MainboardGate.isLoaded() && isBusinessHoursSettingEnabledImpl();
    }

    /** The user may edit the business hours. (answer of the native core) */
    public static boolean isBusinessHoursEditable() {
        return MainboardGate.isLoaded() && isBusinessHoursEditableImpl();
    }

    /** Emergency calling is on for the account. (answer of the native core) */
    public static boolean isEmergencyCallingEnabled() {
        return MainboardGate.isLoaded() && isEmergencyCallingEnabledImpl();
    }

    /** Calls show the unified call screen. (answer of the native core) */
    public static boolean isUnifiedCallUi() {
        return MainboardGate.isLoaded() && isUnifiedCallUiImpl();
    }

    /** Calls show the legacy call screen. (answer of the native core) */
    public static boolean isLegacyCallUi() {
        return MainboardGate.isLoaded() && isLegacyCallUiImpl();
    }

    /** The user may see the emergency calling settings. (answer of the native core) */
    public static boolean isEmergencyCallingSettingAllowed() {
        return MainboardGate.isLoaded() && isEmergencyCallingSettingAllowedImpl();
    }

    /** Hiding the paired room system's calls from the call history can be set. (answer of the native core) */
    public static boolean isHideZraCallLogEnabled() {
        return MainboardGate.isLoaded() && isHideZraCallLogEnabledImpl();
    }

    /** The paired room system's calls are hidden from the call history. (answer of the native core) */
    public static boolean isHideZraCallLogOn() {
        return MainboardGate.isLoaded() && isHideZraCallLogOnImpl();
    }

    /** Video greetings for voicemail are on. (answer of the native core) */
    public static boolean isVideoGreetingEnabled() {
        return MainboardGate.isLoaded() && isVideoGreetingEnabledImpl();
    }

    /** The voicemail prioritization setting shows. (answer of the native core) */
    public static boolean isVoicemailPrioritizationSettingVisible() {
        return MainboardGate.isLoaded() && isVoicemailPrioritizationSettingVisibleImpl();
    }

    /** The user turned voicemail prioritization on (claimed it). (answer of the native core) */
    public static boolean isVoicemailPrioritizationClaimed() {
        return MainboardGate.isLoaded() && isVoicemailPrioritizationClaimedImpl();
    }

    /** A room system is connected to the phone. (answer of the native core) */
    public static boolean isZraConnected() {
        return MainboardGate.isLoaded() && isZraConnectedImpl();
    }

    /** Call out (calling out from a meeting) is on for the account. (answer of the native core) */
    public static boolean isCallOutEnabled() {
        return MainboardGate.isLoaded() && isCallOutEnabledImpl();
    }

    /** The emergency dashboard (who called emergency services) is on for the user. (answer of the native core) */
    public static boolean isEmergencyDashboardEnabled() {
        return MainboardGate.isLoaded() && isEmergencyDashboardEnabledImpl();
    }

    public static boolean isScheduleSmsEnabled() {
        return MainboardGate.isLoaded() && isScheduleSmsEnabledImpl();
    }

    /** A call handling greeting can be added from an uploaded audio file. (answer of the native core) */
    public static boolean isUploadFileEnabled() {
        return MainboardGate.isLoaded() && isUploadFileEnabledImpl();
    }

    /** A text-to-speech greeting can hold several messages. (answer of the native core) */
    public static boolean isMultipleMessagesEnabled() {
        return MainboardGate.isLoaded() && isMultipleMessagesEnabledImpl();
    }

    /** The disconnect greeting of the call handling menu can be changed. (answer of the native core) */
    public static boolean isDisconnectGreetingEditable() {
        return MainboardGate.isLoaded() && isDisconnectGreetingEditableImpl();
    }

    /** The call handling menu offers the "connect to operator" option. (answer of the native core) */
    public static boolean isOperatorOptionVisible() {
        return MainboardGate.isLoaded() && isOperatorOptionVisibleImpl();
    }

    /** The "connect to operator" option is locked by the admin. (answer of the native core) */
    public static boolean isOperatorOptionLocked() {
        return MainboardGate.isLoaded() && isOperatorOptionLockedImpl();
    }

    /** The call handling menu offers the "check voicemail" option. (answer of the native core) */
    public static boolean isCheckVoiceMailOptionVisible() {
        return MainboardGate.isLoaded() && isCheckVoiceMailOptionVisibleImpl();
    }

    /** Asks for the phone permission that the phone system's rules for India require, when the core says so. */
    public static void checkIndiaPhonePermission() {
        if (MainboardGate.isLoaded()) {
            checkIndiaPhonePermissionImpl();
        }
    }

    private static native boolean isCallerIdFilterEnabledImpl();
    private static native boolean isSwitchCapEnabledImpl();
    private static native boolean isCellularFeatureOnImpl();
    private static native boolean isClientMergeForcedImpl();
    private static native boolean isConferenceSupportedImpl();
    private static native boolean isEmergencyCallNotifyEnabledImpl();
    private static native boolean isEnableAutoE2EECallImpl();
    private static native boolean isFeatureEnabledImpl();
    private static native boolean isSelectionAllowedImpl();
    private static native boolean isInCallQueuesImpl();
    private static native boolean isLiveTranscriptEnabledImpl();
    private static native boolean isKiwiSearchEnabledImpl();
    private static native boolean isKiwiSearchOptedInImpl();
    private static native boolean isMergeLimitEnabledImpl();
    private static native boolean isMissedCallFilterEnabledImpl();
    private static native boolean isLineFilterEnabledImpl();
    private static native boolean isNetworkInfoCollectEnabledImpl();
    private static native boolean isPBXSmsEnabledImpl();
    private static native boolean isPrivacyAllowedImpl();
    private static native boolean isPttEnabledImpl();
    private static native boolean isReceiveCallsFromCallQueuesImpl();

    private static native boolean isCallForwardMailHiddenImpl();
    private static native boolean isReceiveCallQueueAvailableImpl();
    private static native boolean isCallForwardingEnabledImpl();
    private static native boolean isSlaAvailableImpl();
    private static native boolean isReceiveSlaAvailableImpl();
    private static native boolean isReceiveSlaEnabledImpl();
    private static native boolean isReceiveSlgAvailableImpl();
    private static native boolean isReceiveSlgEnabledImpl();
    private static native boolean isSipCallConfigEnabledImpl();
    private static native boolean isSmsLabelEnabledImpl();
    private static native boolean isSmsSessionTransferEnabledImpl();
    private static native boolean isSearchInSessionEnabledImpl();
    private static native boolean shouldAutoHoldImpl();
    private static native boolean isChatMailEnabledImpl();
    private static native boolean isPttHardwareKeyEnabledImpl();
    private static native boolean isSkipDeleteConfirmImpl();
    private static native boolean isDeviceAvailableImpl();
    private static native boolean isVoicemailTaskEnabledImpl();

    private static native boolean isTranscriptionEnabledImpl();

    private static native boolean isVoicemailActionEnabledImpl();
    private static native boolean isTaskMultiLanguageEnabledImpl();
    private static native boolean isFollowUpEnabledImpl();
    private static native boolean isUnreadFilterEnabledImpl();
    private static native boolean isEncryptPromptAllowedImpl();
    private static native boolean isVoicemailIntentEnabledImpl();
    private static native boolean isVoicemailPrioritizationEnabledImpl();

    private static native boolean isVoicemailPrioritizationOnImpl();
    private static native boolean isVoicemailTopicsEnabledImpl();
    private static native boolean isPostalCodeEnabledImpl();
    private static native boolean isKeepRawNumberEnabledImpl();
    private static native boolean isVerifyOptionsEnabledImpl();
    private static native boolean isSmsRestrictedImpl();
    private static native boolean isCallRestrictedImpl();
    private static native boolean isRestrictionEnabledImpl();
    private static native boolean isCallAndSmsDisabledImpl();
    private static native boolean isBlockNumberEnabledImpl();
    private static native boolean isThreatBlockEnabledImpl();
    private static native boolean isNormalBlockEnabledImpl();
    private static native boolean isSupportedFeatureImpl();
    private static native boolean isFlagEnabledImpl();
    private static native boolean isRingOutSupportedImpl();
    private static native boolean isQueueManagementEnabledImpl();
    private static native boolean isPbxRestrictedImpl();
    private static native boolean isFeatureTipSupportedImpl();
    private static native boolean isFeatureTipEnabledImpl();
    private static native boolean isCustomBannerEnabledImpl();
    private static native boolean isAiCompanionEnabledImpl();
    private static native boolean isAiCallSummaryEnabledImpl();
    private static native boolean isCallDiagnosticsEnabledImpl();
    private static native boolean hasShownTrashTipsImpl();
    private static native boolean isScheduleSmsEnabledImpl();
    private static native boolean isEmergencyDashboardEnabledImpl();
    private static native boolean isAutoLiveTranscriptEnabledImpl();

    private static native boolean isBusinessHoursSettingEnabledImpl();
    private static native boolean isAutoLiveTranscriptOnImpl();
    private static native boolean isBusinessHoursEditableImpl();
    private static native boolean isEmergencyCallingEnabledImpl();
    private static native boolean isEmergencyCallingSettingAllowedImpl();
    private static native boolean isUnifiedCallUiImpl();
    private static native boolean isLegacyCallUiImpl();
    private static native boolean isHideZraCallLogEnabledImpl();
    private static native boolean isHideZraCallLogOnImpl();
    private static native boolean isVideoGreetingEnabledImpl();
    private static native boolean isVoicemailPrioritizationSettingVisibleImpl();
    private static native boolean isVoicemailPrioritizationClaimedImpl();
    private static native boolean isZraConnectedImpl();
    private static native boolean isCallOutEnabledImpl();
    private static native void checkIndiaPhonePermissionImpl();

    /** Whether a fax being sent can be cancelled from its row; the core holds the option. */
    public static boolean isFaxCancelEnabled() {
        return MainboardGate.isLoaded() && isFaxCancelEnabledImpl();
    }

    /** Whether the user may add and read notes on a fax; the core holds the option. */
    public static boolean isFaxNoteEnabled() {
        return MainboardGate.isLoaded() && isFaxNoteEnabledImpl();
    }

    /** Whether a sent fax offers its transmission report; the core holds the option. */
    public static boolean isFaxTransmissionReportEnabled() {
        return MainboardGate.isLoaded() && isFaxTransmissionReportEnabledImpl();
    }

    /** Whether deleted faxes go to the recently deleted folder first; the core holds the option. */
    public static boolean isFaxSoftDeleteEnabled() {
        return MainboardGate.isLoaded() && isFaxSoftDeleteEnabledImpl();
    }

    private static native boolean isFaxCancelEnabledImpl();
    private static native boolean isFaxSoftDeleteEnabledImpl();
    private static native boolean isFaxNoteEnabledImpl();
    private static native boolean isFaxTransmissionReportEnabledImpl();

    /** Whether the in-call quality row offers to report a problem with the call; the core holds the option. */
    public static boolean isReportIssueEnabled() {
        return MainboardGate.isLoaded() && isReportIssueEnabledImpl();
    }

    private static native boolean isReportIssueEnabledImpl();

    /** Whether the user can start a recording of a call (ad hoc recording); the core holds the option. */
    public static boolean isAdHocRecordingEnabled() {
        return MainboardGate.isLoaded() && isAdHocRecordingEnabledImpl();
    }

    /** Whether add call offers its menu (a new call or one added to the conference); the core holds the option. */
    public static boolean isAddCallMenuEnabled() {
        return MainboardGate.isLoaded() && isAddCallMenuEnabledImpl();
    }

    /** Whether the user may ask an admin to turn the AI companion on; the core holds the option. */
    public static boolean isAiCompanionRequestEnabled() {
        return MainboardGate.isLoaded() && isAiCompanionRequestEnabledImpl();
    }

    /** Whether the AI companion chat is on for calls; the core holds the option. */
    public static boolean isAicChatEnabled() {
        return MainboardGate.isLoaded() && isAicChatEnabledImpl();
    }

    /** Whether the AI companion page opens by itself; the core holds the option. */
    public static boolean isAicPlusAutoShowEnabled() {
        return MainboardGate.isLoaded() && isAicPlusAutoShowEnabledImpl();
    }

    /** Whether calls can be parked in park groups; the core holds the option. */
    public static boolean isCallParkGroupEnabled() {
        return MainboardGate.isLoaded() && isCallParkGroupEnabledImpl();
    }

    /** Whether the call summary opens by itself; the core holds the option. */
    public static boolean isCallSummaryAutoShowEnabled() {
        return MainboardGate.isLoaded() && isCallSummaryAutoShowEnabledImpl();
    }

    /** Whether a recorded voicemail can be dropped into a call; the core holds the option. */
    public static boolean isDropVoicemailEnabled() {
        return MainboardGate.isLoaded() && isDropVoicemailEnabledImpl();
    }

    /** Whether the in-call screen shows who forwarded the call; the core holds the option. */
    public static boolean isForwardInfoEnabled() {
        return MainboardGate.isLoaded() && isForwardInfoEnabledImpl();
    }

    /** Whether the phone runs in its lite mode; the core holds the option. */
    public static boolean isLiteMode() {
        return MainboardGate.isLoaded() && isLiteModeImpl();
    }

    /** Whether live transcripts are allowed for calls; the core holds the option. */
    public static boolean isLiveTranscriptAllowed() {
        return MainboardGate.isLoaded() && isLiveTranscriptAllowedImpl();
    }

    /** Whether the language of a live transcript can be chosen; the core holds the option. */
    public static boolean isLiveTranscriptLanguageSelectEnabled() {
        return MainboardGate.isLoaded() && isLiveTranscriptLanguageSelectEnabledImpl();
    }

    /** Whether the in-call More menu offers the live transcript; the core holds the option. */
    public static boolean isLiveTranscriptOptionEnabled() {
        return MainboardGate.isLoaded() && isLiveTranscriptOptionEnabledImpl();
    }

    /** Whether phone links open in this client; the core holds the option. */
    public static boolean isOpenZoomPhoneUsingZoomClient() {
        return MainboardGate.isLoaded() && isOpenZoomPhoneUsingZoomClientImpl();
    }

    /** Whether a park location can be chosen; the core holds the option. */
    public static boolean isParkLocationEnabled() {
        return MainboardGate.isLoaded() && isParkLocationEnabledImpl();
    }

    /** Whether calls can be parked on shared park locations; the core holds the option. */
    public static boolean isSharedParkEnabled() {
        return MainboardGate.isLoaded() && isSharedParkEnabledImpl();
    }

    /** Whether a call can move to the carrier network; the core holds the option. */
    public static boolean isSwitchToCarrierEnabled() {
        return MainboardGate.isLoaded() && isSwitchToCarrierEnabledImpl();
    }

    private static native boolean isAdHocRecordingEnabledImpl();
    private static native boolean isAddCallMenuEnabledImpl();
    private static native boolean isAiCompanionRequestEnabledImpl();
    private static native boolean isAicChatEnabledImpl();
    private static native boolean isAicPlusAutoShowEnabledImpl();
    private static native boolean isCallParkGroupEnabledImpl();
    private static native boolean isCallSummaryAutoShowEnabledImpl();
    private static native boolean isDropVoicemailEnabledImpl();
    private static native boolean isForwardInfoEnabledImpl();
    private static native boolean isLiteModeImpl();
    private static native boolean isLiveTranscriptAllowedImpl();
    private static native boolean isLiveTranscriptLanguageSelectEnabledImpl();
    private static native boolean isLiveTranscriptOptionEnabledImpl();
    private static native boolean isOpenZoomPhoneUsingZoomClientImpl();
    private static native boolean isParkLocationEnabledImpl();
    private static native boolean isSharedParkEnabledImpl();
    private static native boolean isSwitchToCarrierEnabledImpl();
    private static native boolean isUploadFileEnabledImpl();
    private static native boolean isMultipleMessagesEnabledImpl();
    private static native boolean isDisconnectGreetingEditableImpl();
    private static native boolean isOperatorOptionVisibleImpl();
    private static native boolean isOperatorOptionLockedImpl();
    private static native boolean isCheckVoiceMailOptionVisibleImpl();
}
