/*
 * A static facade that the rest of the app calls to reach the phone system's services without
 * holding references to them. Each method looks its target up afresh and then forwards the call.
 * The targets come from AppModuleHolder (the PBX module, PBX call service, current call service,
 * PSI call service, and the park and common-area services), from the PBX data service that most
 * reads go through, from IAudioController, or from IMainService. When the target is missing, the
 * method returns a fixed fallback such as null, false, an empty string, 0, -1 or 4. Several
 * methods branch on CmmSIPCallManager.isCloudPbxEnabled to choose between the PBX path and the PSI
 * call service, and some are gated by FeatureFlags2 or FeatureToggle. The only state the class
 * keeps is a few prompt flags in PreferenceUtil; because nothing else is cached, a service found
 * by one call may be gone by the next.
 */
package us.zoom.zphone.server;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.SaveStateEvent;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.BillingRecord;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RealtimeLogData;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeUtils;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.zpbx.conference.ISIPConferenceControllerAPI;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrAPI;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.CmmStaticProfile;
import us.zoom.zphone.zpbx.server.CmmUserProfile;
import us.zoom.zphone.zpbx.server.ICallRecordingController;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IE2EECallController;
import us.zoom.zphone.zpbx.server.IEmergencyService;
import us.zoom.zphone.zpbx.server.IHandoffCallController;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallController;
import us.zoom.zphone.zpbx.server.ILocationService;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationService;
import us.zoom.zphone.zpbx.server.IPBXBillingAPI;
import us.zoom.zphone.zpbx.server.IPBXCallHandlingSettingsAPI;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXCommonAreaAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXParkService;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.server.ISIPLocationMgr;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;
import us.zoom.zphone.zpbx.shortcut.IPhoneAppShortcutAPI;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;
import us.zoom.zphone.zpsi.server.IPSICallService;

/**
 * SIP API is a simple standard interfaces for ZPhone-SIP.
 */
public class SipApi {
    /**
     * Log tag used by every Logger2 call in this class, so all of its entries appear under
     * CmmSIPAPI whatever the method.
     */
    private static final String TAG = "CmmSIPAPI";

    /**
     * Limit that getVoicemailShareMax returns when the data service or the static profile is
     * missing; a static profile that is present supplies its own limit instead.
     */
    public static final int DEFAULT_SHARE_MAX = 10;

    /**
     * 30000 ms (30 s), passed to TimeUtils.randomDelay for async queries and message sync.
     */
    public static final int DEFAULT_TIMEOUT_MS = 30000;

    /**
     * Returns the PBX call service when isPbx is true and the other call service otherwise, as
     * AppModuleHolder resolves them. getCallItemById and getCallItemByIndex pass true only when
     * the SIP module type is PBX.
     */
    @Nullable
    public static ICallService getCallService(boolean isPbx) {
        return AppModuleHolder.getInstance().getCallService(isPbx);
    }

    @Nullable
    public static CloudPBX getCloudPbx() {
        // In SDK mode the cloud PBX object is withheld even if a data service exists. When no
        // IMainService is registered, the SDK check is skipped and the lookup goes on.
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isSDKMode()) {
            return null;
        }
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getCloudPBX();
    }

    @Nullable
    public static PhoneProtos.CloudPBX getCloudPbxProto() {
        // Uses the same SDK-mode gate as getCloudPbx, but returns the proto form from
        // getCloudPBXInfo instead of the CloudPBX object.
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isSDKMode()) {
            return null;
        }

        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getCloudPBXInfo();
    }
    
    @Nullable
    public static PhoneProtos.OrganizationExProto getOrganizationProto() {
        // Two-step lookup, first the data service and then the user profile. A missing data
        // service is logged, while a missing profile quietly yields null.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            Logger2.e(TAG, "getOrganization no api");
            return null;
        }
        CmmUserProfile userProfile = dataService.getUserProfile();
        return userProfile == null ? null : userProfile.getOrganization();
    }

    @Nullable
    public static String getPbxAccountId() {
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getPbxAccountId();
    }

    public static long getUserProfileVersion() {
        // Version of the cached user profile, or 0 when the data service or the profile is absent,
        // so callers cannot tell a profile at version 0 from no profile.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 0L;
        }
        CmmUserProfile userProfile = dataService.getUserProfile();
        return userProfile == null ? 0L : userProfile.getVersion();
    }

    /**
     * The days a deleted item (call log, voicemail, chat mail) stays recoverable. Returns 0 when
     * there is no data service or user profile.
     */
    public static long getUserLongId() {
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 0L;
        }
        CmmUserProfile userProfile = dataService.getUserProfile();
        return userProfile == null ? 0L : userProfile.getDeletionRecoveryRetentionPeriod();
    }

    @Nullable
    public static PhoneProtos.PttSettingsExProto getPttSettings() {
        // Returns null when either the data service or the user profile is missing; otherwise it
        // returns the profile's push-to-talk settings as they stand.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmUserProfile userProfile = dataService.getUserProfile();
        return userProfile == null ? null : userProfile.getPttSettings();
    }

    @Nullable
    public static PhoneProtos.CmmPBXKYCStatusProto getIndiaKycStatus() {
        // Read straight from the data service rather than from a profile; only a missing data
        // service is logged.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            Logger2.e(TAG, "getIndiaKYCStatus no api");
            return null;
        }
        return dataService.getIndiaKYCStatus();
    }

    @Nullable
    public static List<String> getSupportedFaxFileTypes() {
        // Read from the static profile, not the user profile. Null means either there is no data
        // service (logged) or there is no static profile (not logged).
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            Logger2.e(TAG, "getSupportFaxFileTypes no api");
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getSupportFaxFileTypes();
    }

    @Nullable
    public static PhoneProtos.CustomDisclaimerProto getCustomDisclaimer() {
        // Uses the same static-profile path as getSupportedFaxFileTypes, with the same logging
        // only when the data service is missing.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            Logger2.e(TAG, "getCustomDisclaimer no api");
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getCustomDisclaimer();
    }

    @Nullable
    public static List<PhoneProtos.CmmSIPCallVoicemailDropItem> getVoicemailDropItems() {
        // Returns the drop list held by the data service; dropVoicemail later takes one of the ids
        // the caller picks from it.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getVoicemailDropList();
    }

    @Nullable
    public static ISIPConferenceControllerAPI getConferenceControllerApi() {
        // Goes through AppModuleHolder's PBX call service, so it is null whenever there is no PBX
        // call service, even if the PBX module exists.
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return null;
        }
        return pbxCallService.getConferenceControllerAPI();
    }

    @Nullable
    public static ISIPCallControlAPI getCallControlApi() {
        // The call-control, emergency, call-handling, shortcut, ring-out, billing and location
        // getters below all follow this pattern: take the PBX module from AppModuleHolder, or
        // return null when it is absent.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getSIPCallControlAPI();
    }

    @Nullable
    public static IE2EECallController getE2eeCallController() {
        // Source of the controller that setE2eeCallKey uses; it returns null without a PBX call
        // service.
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return null;
        }
        return pbxCallService.getE2EECallController();
    }

    @Nullable
    public static IEmergencyService getEmergencyService() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getEmergencyService();
    }

    @Nullable
    public static ISIPLocationMgr getLocationMgr() {
        // Chained through getEmergencyService, so a null here can mean either that there is no PBX
        // module or that it has no emergency service.
        IEmergencyService emergencyService = getEmergencyService();
        if (emergencyService == null) {
            return null;
        }
        return emergencyService.getLocationMgr();
    }

    @Nullable
    public static IPBXCallHandlingSettingsAPI getCallHandlingSettingsApi() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getPBXCallHandlingSettingsAPI();
    }

    @Nullable
    public static IPhoneAppShortcutAPI getShortcutApi() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getZappShortCutAPI();
    }

    @Nullable
    public static ISIPRingOutMgrAPI getRingOutMgrApi() {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getSIPRingOutMgrAPI();
    }

    @Nullable
    public static IPBXBillingAPI getPbxBillingApi() {
        // getPbxBillingApi is the path updateBillingInfo takes; a null here makes that report a
        // no-op.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getPBXBillingAPI();
    }

    @Nullable
    public static ILocationService getLocationService() {
        // verifyIsoCountryCode and queryIsoCountryCode both go through this location service.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getLocationService();
    }

    @Nullable
    public static IOneTapJoinMeetingController getOneTapJoinMeetingController() {
        // Uses the current call service rather than the PBX one, so the controller comes from
        // whichever call service AppModuleHolder considers current.
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            return null;
        }
        return callService.getOneTapJoinMeetingController();
    }

    @Nullable
    public static IDataService getPbxDataService() {
        // Central lookup that most methods in this class use. It returns null when the PBX module
        // is absent, and each caller turns that null into its own fallback value.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getDataService();
    }

    @Nullable
    public static List<PhoneProtos.PhoneTranscriptionLanguageDetailProto> getTranscriptionLanguages() {
        // Returns the full language detail list; getDefaultTranscriptLanguage below reads the
        // default separately from the same data service.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getTranscriptLangDetailList();
    }

    /** The language voicemails and calls are transcribed in by default (its code), as the core holds it. */
    @Nullable
    public static String getDefaultTranscriptLanguage() {
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getDefaultTranscriptLang();
    }

    public static void resetCallService() {
        // Resets the current call service; without one it does nothing and reports nothing.
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            return;
        }
        callService.reset();
    }

    @Nullable
    public static ICallRecordingController getCallRecordingController() {
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return null;
        }
        return pbxCallService.getRecordingController();
    }

    public static void setModuleMode(boolean isZPBXMode, @Nullable String source) {
        // Maps the boolean to the module's integer mode, with true becoming 0 and false becoming
        // 1, and passes source along unchanged.
        IModuleBase moduleBase = AppModuleHolder.getInstance().getCurrentModule();
        if (moduleBase == null) {
            return;
        }

        moduleBase.setModuleMode(isZPBXMode ? 0 : 1, source);
    }

    @Nullable
    public static IHandoffCallController getHandoffCallController() {
        // Unlike the other call-service getters, this one reaches the PBX call service through the
        // PBX module itself rather than through AppModuleHolder.getPbxCallService.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }

        IPBXCallService pbxCallService = pbxModule.getPBXCallService();
        if (pbxCallService == null) {
            return null;
        }
        return pbxCallService.getHandoffCallController();
    }

    @Nullable
    public static IMergeCallController getMergeCallController() {
        // Taken from the current call service, so it follows whichever service is current rather
        // than always the PBX one.
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            return null;
        }
        return callService.getMergeCallController();
    }

    public static void uploadRealtimeLog(@NonNull RealtimeLogData realtimeLogData) {
        // Without a PBX module the data is dropped before the proto is built, so nothing is logged
        // locally either.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return;
        }

        // Copies each field of RealtimeLogData into the proto one-to-one. Protobuf setters throw
        // on null, so every getter used here must return a non-null value.
        PhoneProtos.CmmSIPRealtimeLogProto logProto = PhoneProtos.CmmSIPRealtimeLogProto.newBuilder()
                .setModule(realtimeLogData.getModule())
                .setBusiness(realtimeLogData.getBusiness())
                .setBusinessId(realtimeLogData.getBusinessId())
                .setLogLevel(realtimeLogData.getLogLevel())
                .setMessage(realtimeLogData.getMessage())
                .setNonPiiLogData(realtimeLogData.getNonPiiLogData())
                .setPiiLogData(realtimeLogData.getPiiLogData())
                .build();
        // Logs all seven fields locally in one line before the proto is handed to the module.
        Logger2.e(TAG, "uploadRealtimeLog:" + logProto.getBusiness() + "," + logProto.getBusinessId() + " ," + logProto.getMessage() + "," + logProto.getLogLevel() + "," + logProto.getPiiLogData() + "," + logProto.getNonPiiLogData() + "," + logProto.getModule());

        pbxModule.uploadRealtimeLog(logProto);
    }

    public static void updateBillingInfo(@NonNull BillingRecord billingRecord) {
        // Converts the record with toProto and reports it through the billing API; when that API
        // is missing, the record is not converted at all.
        IPBXBillingAPI billingAPI = getPbxBillingApi();
        if (billingAPI == null) {
            return;
        }
        billingAPI.reportBillingHour(billingRecord.toProto());
    }

    public static boolean sendDtmf(@Nullable String callId, @Nullable String sipDtmfType) {
        Logger2.e(TAG, "sendDTMF");
        // The DTMF key and the call id must both be non-empty, or false is returned before any
        // service lookup.
        if (StringUtils.isEmpty(sipDtmfType)
                || StringUtils.isEmpty(callId)) {
            Logger2.e(TAG, "invalid callID or key");
            return false;
        }

        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "service is NULL");
            return false;
        }

        return callService.sendDTMF(callId, sipDtmfType);
    }

    public static boolean muteIncomingCallRing(@Nullable String callId) {
        // An empty call id fails fast with a log line, and so does a missing PBX call service;
        // otherwise the result comes from the service.
        if (StringUtils.isEmpty(callId)) {
            Logger2.e(TAG, "[muteIncomingCallRing] callId is empty or null");
            return false;
        }

        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            Logger2.e(TAG, "[muteIncomingCallRing] IPBXCallService is NULL");
            return false;
        }

        return pbxCallService.muteIncomingCallRing(callId);
    }

    public static boolean handleRecording(@Nullable String callId, int operation, boolean singleSide) {
        // The call id, operation and singleSide are passed unchanged to the recording controller.
        // The call id is not checked here, so any validation is left to the controller.
        Logger2.e(TAG, "[handleRecording]callID is: %s,action is:%d,singleSide is:%b", callId, operation, singleSide);
        ICallRecordingController callRecordingController = getCallRecordingController();
        if (callRecordingController == null) {
            Logger2.e(TAG, "handleRecording, API is NULL");
            return false;
        }

        return callRecordingController.handleRecording(callId, operation, singleSide);
    }

    public static boolean handleRecordingBothSides(@Nullable String callId, int operation) {
        // Fixes singleSide to false and otherwise behaves exactly like handleRecording.
        return handleRecording(callId, operation, false);
    }

    public static boolean parkCall(@Nullable String callId, boolean park, @Nullable String locateNumber, @Nullable String customTag) {
        // An empty call id fails fast. The optional locate number and custom tag go through
        // StringUtils.safeString before they reach the park service.
        if (TextUtils.isEmpty(callId)) {
            return false;
        }

        IPBXParkService parkService = AppModuleHolder.getInstance().getParkService();
        if (parkService == null) {
            return false;
        }

        return parkService.parkCall(callId, park, StringUtils.safeString(locateNumber), StringUtils.safeString(customTag));
    }

    public static boolean parkCallWithParams(@NonNull CmmCallParkParamBean paramBean) {
        // Builds the park parameters from the bean before checking for the PBX call service, so
        // the proto is built even when the method then returns false.
        String callId = paramBean.getCallId();
        PhoneProtos.CmmCallParkParam cmmCallParkParam = PhoneProtos.CmmCallParkParam.newBuilder()
                .setLocNum(paramBean.getLocNum())
                .setPeerName(paramBean.getPeerName())
                .setPeerNumber(paramBean.getPeerNumber())
                .build();
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return false;
        }

        // Parks through the PBX call service, whereas parkCall uses the separate park service from
        // AppModuleHolder.
        return pbxCallService.parkCall(callId, cmmCallParkParam);
    }

    @Nullable
    public static List<PhoneProtos.CmmPBXCallQueueConfig> getCmmPbxCallQueueConfigs() {
        // The call-queue, SLG and SLA config getters return the data service's lists, or null
        // without it. updateCallQueueConfigList, updateSlgConfigList and updateSlaConfigList send
        // edited lists back.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getCallQueueConfig();
    }

    @Nullable
    public static List<PhoneProtos.CmmPBXSLGConfig> getSlgConfigs() {
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getSLGConfig();
    }

    @Nullable
    public static List<PhoneProtos.CmmPBXSLAConfig> getSlaConfigs() {
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getSLAConfig();
    }

    public static String getCurrentCallId() {
        // Returns an empty string, not null, when there is no PBX call service, so callers can
        // test the result with isEmpty alone.
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return "";
        }
        return pbxCallService.getCurrentCallId();
    }

    public static boolean handleAutoRecording(@Nullable String callID, int operation) {
        // Like handleRecording, but it goes to handleAutoRecording on the recording controller and
        // has no singleSide choice.
        Logger2.e(TAG, "[handleAutoRecording]callID is: %s,action is:%d", callID, operation);
        ICallRecordingController callRecordingController = getCallRecordingController();
        if (callRecordingController == null) {
            Logger2.e(TAG, "handleAutoRecording, API is NULL");
            return false;
        }

        return callRecordingController.handleAutoRecording(callID, operation);
    }

    public static boolean setSipFeatureEnabled(boolean enabled) {

        // Gated by FeatureFlags2.isSipCallConfigEnabled. With the flag off, false is returned and
        // the configuration is left untouched.
        if (!FeatureFlags2.isSipCallConfigEnabled()) {
            return false;
        }
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        // Writes option bit 1; isSipOptionE reads the same bit under the same flag gate, so the
        // two stay paired.
        return callConfigration.setOptionBitEnabled(1L, enabled);
    }

    public static boolean isSipOptionE() {
        if (!FeatureFlags2.isSipCallConfigEnabled()) {
            return false;
        }
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionBitEnabled(1L);
    }

    public static boolean isSipOptionB() {
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionB();
    }

    public static boolean isSipOptionC() {
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionC();
    }

    public static boolean isSipOptionD() {
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionD();
    }

    public static boolean isSipOptionF() {
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionF();
    }

    public static boolean isSipOptionG() {
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionG();
    }

    public static boolean isSipOptionH() {
        // Gated like isSipOptionE: with the SIP call config flag off, this returns false whatever
        // the configuration holds.
        if (!FeatureFlags2.isSipCallConfigEnabled()) {
            return false;
        }
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionH();
    }

    public static boolean isSipOptionI() {
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionI();
    }

    public static void setCallConfigFlag(boolean f) {
        // Forwards the flag unchanged to the configuration's setFlag; without a configuration it
        // does nothing.
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return;
        }
        callConfigration.setFlag(f);
    }

    public static void setCallConfigL() {
        // Branches on whether cloud PBX is enabled. The PBX call configuration gets option L, or
        // else the PSI call service does, and either path is a no-op when its target is missing.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            ISIPCallConfigration callConfigration = getCallConfiguration();
            if (callConfigration == null) {
                return;
            }
            callConfigration.setOptionL(true);
        } else {
            IPSICallService psiCallService = AppModuleHolder.getInstance().getPsiCallService();
            if (psiCallService == null) {
                return;
            }
            psiCallService.setOptionL(Boolean.TRUE);
        }
    }

    public static void setCallConfigEnabledIfAllowed(boolean enabled) {
        // Writes only when the feature flag is on. setCallConfigEnabledAlt and
        // setCallConfigEnabled below write without that gate, each to its own setter.
        if (FeatureFlags2.isSipCallConfigEnabled()) {
            ISIPCallConfigration callConfigration = getCallConfiguration();
            if (callConfigration != null) {
                callConfigration.setGatedEnabled(enabled);
            }
        }
    }

    public static void setCallConfigEnabledAlt(boolean enabled) {
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return;
        }
        callConfigration.setAltEnabled(enabled);
    }

    public static void setCallConfigEnabled(boolean enabled) {
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return;
        }
        callConfigration.setEnabled(enabled);
    }

    public static void enableCallConfigB() {
        // Always passes true, so this can only switch option B on.
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return;
        }
        callConfigration.setOptionB(true);
    }

    public static void disableCallConfigF() {
        // Always passes false, so this can only switch option F off.
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return;
        }
        callConfigration.setOptionF(false);
    }

    public static void enableCallConfigH() {
        // Always passes true, so this can only switch option H on.
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return;
        }
        callConfigration.setOptionH(true);
    }

    public static String getStaticProfileId() {
        // Returns null when the data service or the static profile is missing, even though the
        // method is not marked nullable.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getProfileId();
    }

    @Nullable
    public static String getCallOutPolicyTermsLink() {
        // This getter and the link and URL getters after it log their name first. Each reads one
        // field of the static profile and returns null when the data service or the static profile
        // is missing.
        Logger2.e(TAG, "[getCallOutPolicyTermsLink]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getCallOutPolicyTermsLink();
    }

    @Nullable
    public static String getFreeTrialDataLink() {
        Logger2.e(TAG, "[getFreeTrialHandleCustomerDataLink]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getFreeTrialHandleCustomerDataLink();
    }

    @Nullable
    public static String getCallOutPolicyLinkPrivacy() {
        Logger2.e(TAG, "[getCallOutPolicyLinkPrivacy]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getCallOutPolicyLinkPrivacy();
    }

    @Nullable
    public static String getVoicemailEncryptPageLink() {
        Logger2.e(TAG, "[getVoicemailEncryptSupportPageLink]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getVoicemailEncryptSupportPageLink();
    }

    @Nullable
    public static String getVoicemailGreetingUrl() {
        Logger2.e(TAG, "[getVoicemailGreetingMessageSettingUrl]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getVoicemailGreetingMessageSettingUrl();
    }

    @Nullable
    public static String getCqMemberAvailabilityUrl() {
        Logger2.e(TAG, "[getCQMemberAvailabilityUrl]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? null : profile.getCQMemberAvailabilityUrl();
    }

    @Nullable
    public static String getPbxCountry() {
        // Read from the data service directly rather than from a profile.
        Logger2.e(TAG, "[getPBXCountry]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getPBXCountry();
    }

    @Nullable
    public static String getOptOutCodeList() {
        // Only reads the list the user profile holds; reqQueryOptOutAllCodeList below is the
        // separate call that asks the data service to query it.
        Logger2.e(TAG, "[reqQueryOptOutAllCodeList]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        CmmUserProfile userProfile = dataService.getUserProfile();
        return userProfile == null ? null : userProfile.getOptOutAllCodeList();
    }

    public static boolean reqQueryOptOutAllCodeList() {
        Logger2.e(TAG, "[reqQueryOptOutAllCodeList]");
        // Returns the data service's own result, or false when there is no data service to ask.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.reqQueryOptOutAllCodeList();
    }

    public static long getVoicemailRetryInterval() {
        Logger2.e(TAG, "[getVoicemailTaskRetryInterval]");
        // Returns 0 when there is no data service or static profile, which callers cannot tell
        // apart from a configured interval of 0.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 0;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? 0 : profile.getTaskRetryInterval();
    }

    public static int getVoicemailIntentMax() {
        Logger2.e(TAG, "[getVoicemailIntentMaximum]");
        // Returns 0 when there is no data service or static profile.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 0;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? 0 : profile.getVoicemailIntentsLimit();
    }

    public static boolean startEmergencyCall(@Nullable String phoneNumber) {
        // An empty number returns false before the emergency service is looked up.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        IEmergencyService emergencyService = getEmergencyService();
        if (emergencyService == null) {
            return false;
        }

        return emergencyService.startEmergencyCall(phoneNumber);
    }

    public static boolean handleCommonArea(@NonNull String phoneNumber, @NonNull String codeInfo) {
        // The text form; handleCommonAreaByInt and handleCommonAreaWithScenario pass an int and,
        // in the last case, a scenario. All three return false without the common-area API.
        IPBXCommonAreaAPI commonAreaAPI = AppModuleHolder.getInstance().getCommonAreaApi();
        if (commonAreaAPI == null) {
            return false;
        }
        return commonAreaAPI.handleCommonArea(phoneNumber, codeInfo);
    }

    public static boolean handleCommonAreaByInt(int phoneNumber, @Nullable String codeInfo) {
        IPBXCommonAreaAPI commonAreaAPI = AppModuleHolder.getInstance().getCommonAreaApi();
        if (commonAreaAPI == null) {
            return false;
        }
        return commonAreaAPI.handleCommonAreaByInt(phoneNumber, codeInfo);
    }

    public static boolean handleCommonAreaWithScenario(int phoneNumber, int scenario, @Nullable String verfyCode) {
        IPBXCommonAreaAPI commonAreaAPI = AppModuleHolder.getInstance().getCommonAreaApi();
        if (commonAreaAPI == null) {
            return false;
        }
        return commonAreaAPI.handleCommonAreaWithScenario(phoneNumber, scenario, verfyCode);
    }
    
    public static boolean setPersonalizedVoiceIsolation(boolean on) {
        // Goes through IAudioController's companion instance rather than AppModuleHolder, and
        // returns false when that instance is null.
        Logger2.e(TAG, "[setPersonalizedVoiceIsolation]pai:%s", on);

        IAudioController audioController = IAudioController.Companion.getInstance();
        if (audioController == null) {
            return false;
        }

        return audioController.setPersonalizedVoiceIsolation(on);
    }

    public static boolean setAudioAndroidGuid(@Nullable String guid) {
        // The guid is logged through safeString before the empty check, so a null guid still
        // produces a log line.
        Logger2.e(TAG, "[setAudioAndroidGuid]guid:%s", StringUtils.safeString(guid));
        if (StringUtils.isEmpty(guid)) {
            return false;
        }

        IAudioController audioController = IAudioController.Companion.getInstance();
        if (audioController == null) {
            return false;
        }

        return audioController.setAudioAndroidGuid(guid);
    }

    public static boolean deletePersonalizedAudioSignature() {
        Logger2.e(TAG, "[deletePersonalizedAudioSignature]");
        // Forwards to the audio controller, or returns false when there is none.
        IAudioController audioController = IAudioController.Companion.getInstance();
        if (audioController == null) {
            return false;
        }

        return audioController.deletePersonalizedAudioSignature();
    }

    public static boolean queryIpAccessControl(boolean isAsync, int invokedFrom, int invokeReason) {
        Logger2.e(TAG, "queryIPAccessControl");

        // Passes isAsync through unchanged. Unlike queryVoicemailDropList, it computes no delay
        // here.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }

        return dataService.queryIPAccessControl(isAsync, invokedFrom, invokeReason);
    }

    public static boolean queryVoicemailDropList(boolean isAsync, int invokedFrom) {
        Logger2.e(TAG, "queryVoicemailDropList");

        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        // The first argument is always true, and isAsync only picks the delay: a random one from
        // TimeUtils.randomDelay(DEFAULT_TIMEOUT_MS) when async, 0 otherwise.
        return dataService.queryVoicemailDropList(true, isAsync ? TimeUtils.randomDelay(DEFAULT_TIMEOUT_MS) : 0, invokedFrom);
    }

    public static boolean queryUserPbxInfo(boolean isAsync, int invokedFrom, int invokeReason) {
        Logger2.e(TAG, "queryUserPbxInfo invokeReason = " + invokeReason);

        // Logs the invoke reason and forwards all three arguments as given.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.queryUserPbxInfo(isAsync, invokedFrom, invokeReason);
    }

    public static boolean queryUserPbxInfoOnce(boolean isAsync, int invokedFrom, int invokeReason) {
        Logger2.e(TAG, "queryUserPbxInfo, invokeReason = " + invokeReason);

        // Makes the same data-service call with the same arguments as queryUserPbxInfo; only the
        // log text differs.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.queryUserPbxInfo(isAsync, invokedFrom, invokeReason);
    }
    
    public static void queryReceiveSharedCallsOptConfigs(boolean isAsync, int invokeReason) {
        Logger2.e(TAG, "queryReceiveSharedCallsOptConfigsInfo, invokeReason = " + invokeReason);

        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return;
        }
        // Uses the same delay rule as queryVoicemailDropList, but here isAsync is also passed
        // through as the first argument, and the result is discarded.
        dataService.queryOptConfigsInfo(isAsync, isAsync ? TimeUtils.randomDelay(DEFAULT_TIMEOUT_MS) : 0, invokeReason);
    }

    public static boolean updateLocationPermission(boolean hasPermission) {
        // Reaches the location manager through the emergency service, and returns false with a log
        // line when either is missing.
        ISIPLocationMgr locationMgr = getLocationMgr();
        if (locationMgr == null) {
            Logger2.e(TAG, "[updateLocationPermission] no api");
            return false;
        }

        return locationMgr.updateLocationPermission(hasPermission);
    }

    public static void updateMobileEmergencyLocation(String bssid, String ip, @Nullable Location nomadicLocation, String emergencyNumber) {
        // An empty emergency number stops the update before anything else happens, including the
        // location log line.
        if (TextUtils.isEmpty(emergencyNumber)) {
            Logger2.e(TAG, "[updateMobileEmergencyLocation]emNumber is empty");
            return;
        }

        // Both coordinates stay empty strings when no nomadic location is given, and the
        // address-type check below relies on that.
        String latitude = "";
        String longtitude = "";
        if (nomadicLocation != null) {
            longtitude = String.valueOf(nomadicLocation.getLongitude());
            latitude = String.valueOf(nomadicLocation.getLatitude());
        }
        Logger2.e(TAG, "[updateMobileEmergencyLocation]bssid:%s,ip:%s,latitude:%s,longitude:%s,emNumber:%s", bssid, ip, latitude, longtitude, emergencyNumber);

        IEmergencyService emergencyService = getEmergencyService();
        if (emergencyService == null) {
            Logger2.e(TAG, "[updateMobileEmergencyLocation] no api");
            return;
        }

        // addrType starts at -1 and becomes 1 when any of bssid, latitude or ip is non-empty. For
        // example, an empty bssid and ip with a location present give 1, and all three empty give
        // -1. Latitude stands for both coordinates because they are filled together.
        int addrType = -1;
        if (!(TextUtils.isEmpty(bssid) && TextUtils.isEmpty(latitude) && TextUtils.isEmpty(ip))) {
            addrType = 1;
        }

        // Each string goes through StringUtils.safeString, so null bssid or ip values are not
        // handed straight to the protobuf setters, which throw on null.
        PhoneProtos.CmmSIPCallNomadicLocation nmsdLoc = PhoneProtos.CmmSIPCallNomadicLocation.newBuilder()
                .setBssid(StringUtils.safeString(bssid))
                .setIp(StringUtils.safeString(ip))
                .setGpsLatitude(StringUtils.safeString(latitude))
                .setGpsLongtitude(StringUtils.safeString(longtitude))
                .setAddrType(addrType)
                .setEmgencyNumber(StringUtils.safeString(emergencyNumber))
                .build();

        emergencyService.updateMobileEmergencyLocation(nmsdLoc);
    }

    public static boolean handleCallAction(@Nullable String callId, int action) {
        // Calls handleCallWithReason with hangup reason 0.
        return handleCallWithReason(callId, action, 0);
    }

    public static boolean handleCallWithReason(@Nullable String callId, int action, int hangupReason) {
        // Forwards the id, action and hangup reason to the current call service. The call id may
        // be null here and is not checked; a missing service is logged with all three values.
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "handleCallWithReason, no exist callId=[" + callId + "],action=[" + action + "],hangup_reason:" + hangupReason);
            return false;
        }
        return callService.handleCall(callId, action, hangupReason);
    }

    public static boolean handleLiveTranscription(@Nullable String callId, int action, @Nullable String extraInfo) {
        // An empty call id is rejected with a log line. A missing live transcription controller
        // returns false silently.
        if (StringUtils.isEmpty(callId)) {
            Logger2.e(TAG, "[handleLiveTranscription2] callId is null");
            return false;
        }
        ILiveTranscriptionCallController transcriptionController = getLiveTranscriptionController();
        if (transcriptionController == null) {
            return false;
        }
        return transcriptionController.handleLiveTranscription(callId, action, extraInfo);
    }

    public static boolean runAiCallSummary(@NonNull String callId, int operate, boolean needDeleteAssets) {
        // The log format takes needDeleteAssets by string concatenation and callId and operate as
        // format arguments. The summary request itself goes to the PBX call service.
        Logger2.e(TAG, "[aiCallSummary] callId = %s, operate = %d, needDeleteAssets = " + needDeleteAssets, callId, operate);
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return false;
        }

        return pbxCallService.aiCallSummary(callId, operate, needDeleteAssets);
    }

    /** Asks the phone system's AI companion about the call (operate: the question action). */
    public static boolean requestAiAction(@NonNull String callId, int operate, boolean needDeleteAssets) {
        // Same shape as runAiCallSummary but calls aiCallQuestion, and writes no log line.
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return false;
        }
        return pbxCallService.aiCallQuestion(callId, operate, needDeleteAssets);
    }

    // The in-call screen's one-time prompts and remembered answers, kept on the device.
    private static final String PREF_SLA_HOLD_TIP_SHOWN = "PBX_SLA_HOLD_TIP_SHOWN";
    /**
     * Stored once the host hang-up prompt has been shown; markHostHangupPromptShown can only set
     * it to true.
     */
    private static final String PREF_HOST_HANGUP_PROMPT_SHOWN = "PBX_HOST_HANGUP_PROMPT_SHOWN";
    /**
     * Unlike the one-way markers, this key and the auto-transcript key below have setters that can
     * store false again.
     */
    private static final String PREF_TRANSCRIPT_LANGUAGE_SELECT_SHOWN = "PBX_TRANSCRIPT_LANGUAGE_SELECT_SHOWN";
    private static final String PREF_AUTO_TRANSCRIPT_PROMPT_SHOWN = "PBX_AUTO_TRANSCRIPT_PROMPT_SHOWN";
    /**
     * Holds the remembered answer that isAlwaysStopRecording reads and setAlwaysStopRecording
     * writes.
     */
    private static final String PREF_ALWAYS_STOP_RECORDING = "PBX_ALWAYS_STOP_RECORDING";
    /**
     * Only read in this class, through isE2EEMeetingAlertSkipped.
     */
    private static final String PREF_E2EE_MEETING_ALERT_SKIPPED = "PBX_E2EE_MEETING_ALERT_SKIPPED";

    public static boolean shouldShowSLAHoldTip() {
        // Inverted read. The stored default is false, so the tip shows until markSLAHoldTipShown
        // stores true, and nothing in this class clears the key again.
        return !PreferenceUtil.readBooleanValue(PREF_SLA_HOLD_TIP_SHOWN, false);
    }

    public static void markSLAHoldTipShown() {
        PreferenceUtil.saveBooleanValue(PREF_SLA_HOLD_TIP_SHOWN, true);
    }

    public static boolean isHostHangupPromptShown() {
        // Defaults to false, so the prompt counts as not shown until markHostHangupPromptShown
        // runs.
        return PreferenceUtil.readBooleanValue(PREF_HOST_HANGUP_PROMPT_SHOWN, false);
    }

    public static void markHostHangupPromptShown() {
        PreferenceUtil.saveBooleanValue(PREF_HOST_HANGUP_PROMPT_SHOWN, true);
    }

    public static boolean isTranscriptLanguageSelectShown() {
        return PreferenceUtil.readBooleanValue(PREF_TRANSCRIPT_LANGUAGE_SELECT_SHOWN, false);
    }

    public static void setTranscriptLanguageSelectShown(boolean shown) {
        // Writes the value as given, so passing false makes the language selection count as not
        // shown again.
        PreferenceUtil.saveBooleanValue(PREF_TRANSCRIPT_LANGUAGE_SELECT_SHOWN, shown);
    }

    public static boolean isAutoTranscriptPromptShown() {
        return PreferenceUtil.readBooleanValue(PREF_AUTO_TRANSCRIPT_PROMPT_SHOWN, false);
    }

    public static void setAutoTranscriptPromptShown(boolean shown) {
        PreferenceUtil.saveBooleanValue(PREF_AUTO_TRANSCRIPT_PROMPT_SHOWN, shown);
    }

    /** The user's remembered answer: stop the recording without asking again. */
    public static boolean isAlwaysStopRecording() {
        // Defaults to false, so until the user has chosen, the recording stop is treated as
        // needing confirmation.
        return PreferenceUtil.readBooleanValue(PREF_ALWAYS_STOP_RECORDING, false);
    }

    public static void setAlwaysStopRecording(boolean always) {
        PreferenceUtil.saveBooleanValue(PREF_ALWAYS_STOP_RECORDING, always);
    }

    public static boolean isE2EEMeetingAlertSkipped() {
        // Returns false unless the key has been stored as true.
        return PreferenceUtil.readBooleanValue(PREF_E2EE_MEETING_ALERT_SKIPPED, false);
    }

    public static boolean runAiCallSummaryWithDelete(@NonNull String callId, int operate, boolean needDeleteAssets) {
        // Same service call and log line as runAiCallSummary; needDeleteAssets is passed on
        // exactly as given.
        Logger2.e(TAG, "[aiCallSummary] callId = %s, operate = %d, needDeleteAssets = " + needDeleteAssets, callId, operate);
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return false;
        }

        return pbxCallService.aiCallSummary(callId, operate, needDeleteAssets);
    }

    public static void setAccountSuspendBannerClosed(boolean closed) {
        // Logs and returns when the data service is missing; otherwise it hands the closed state
        // to the data service.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            Logger2.e(TAG, "setAccountSuspendBannerClosed no api");
            return;
        }
        dataService.setAccountSuspendBannerClosed(closed);
    }

    public static void requestMessageSync(boolean isAsync) {
        // Does nothing unless SMS is enabled and both the message API and its sync info exist.
        if (FeatureToggle.isSmsEnabled()) {
            IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
            IPBXMessageAPI messageAPI = pbxModule == null ? null : pbxModule.getMessageAPI();
            if (messageAPI != null && messageAPI.getSyncInfo() != null) {
                String syncToken = messageAPI.getSyncInfo().getSyncToken();
                // No sync token leads to a full sync, and a stored token leads to an incremental
                // sync. Both use a random delay from DEFAULT_TIMEOUT_MS only when isAsync is true,
                // and 0 otherwise.
                boolean isTokenEmpty = TextUtils.isEmpty(syncToken);
                if (isTokenEmpty) {
                    messageAPI.requestFullSync(isAsync, isAsync ? TimeUtils.randomDelay(DEFAULT_TIMEOUT_MS) : 0);
                } else {
                    messageAPI.requestIncrementalSync(isAsync, isAsync ? TimeUtils.randomDelay(DEFAULT_TIMEOUT_MS) : 0);
                }
            }
        }
    }

    @Nullable
    public static PhoneProtos.CmmPhoneAccountSuspendDataProto getAccountSuspendStatusData() {
        // Returns the data service's suspend data, or null with a log line when there is no data
        // service.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            Logger2.e(TAG, "getAccountSuspendStatusData no api");
            return null;
        }
        return dataService.getAccountSuspendStatusData();
    }

    public static void updateNetworkInfo(int networkType, @Nullable String localIP) {
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return;
        }
        // Translates the caller's network type into the code sent onward. For example, 1 becomes
        // 2, both 2 and 3 become 3, 4 becomes 1, and anything else, including 0, becomes 0.
        int cmmNetworkType = 0;
        switch (networkType) {
            case 1:
                cmmNetworkType = 2;
                break;
            case 2:
            case 3:
                cmmNetworkType = 3;
                break;
            case 4:
                cmmNetworkType = 1;
                break;
            default:
                cmmNetworkType = 0;
                break;
        }
        // A one-element list is built, and the same NetworkInfo is then sent both as the full list
        // and as the network currently in use.
        List<PhoneProtos.NetworkInfo> infoList = new ArrayList<>();
        // No network name is known here, so the name field gets whatever StringUtils.safeString
        // yields for null.
        PhoneProtos.NetworkInfo networkInfo = PhoneProtos.NetworkInfo.newBuilder()
                .setNNetType(cmmNetworkType)
                .setStrIP(StringUtils.safeString(localIP))
                .setStrNetworkName(StringUtils.safeString(null))
                .build();
        infoList.add(networkInfo);
        PhoneProtos.NetworkInfoList list = PhoneProtos.NetworkInfoList.newBuilder()
                .addAllNetworkInfo(infoList)
                .build();

        pbxModule.updateNetworkInfo(list);
        pbxModule.updateCurrentUsingNetworkInfo(networkInfo);
    }

    public static boolean transferCall(String callId, String peerUri, String peerNumber, int numberType, int type, boolean shareSummary) {
        // Fails when there is no current call service, before any audio-route change.
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "callService is NULL");
            return false;
        }
        // Transfer type 2 prepares the audio route before the request is built; other types leave
        // the route as it is.
        if (type == 2) {
            SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().prepareForTransfer();
        }
        // The peer is refreshed from search, and the proto takes its display name and contact type
        // as they stand afterwards, rather than the numberType argument directly.
        CmmSIPCallManager.CallPeerInfo peer = new CmmSIPCallManager.CallPeerInfo(peerNumber, peerUri, numberType);
        peer.refreshFromSearch();
        Logger2.e(TAG, "[transferCall]peerUri:%s,peerName:%s,numberType:%d,transferType:%d", peerUri, peer.displayName, peer.contactType, type);

        // peerNumber only seeds the peer lookup; the proto itself carries peerUri, not the number.
        PhoneProtos.CmmCallTransferDataProto transferDataProto = PhoneProtos.CmmCallTransferDataProto.newBuilder()
                .setCallId(callId)
                .setNumberType(peer.contactType)
                .setPeerName(peer.displayName)
                .setTransferType(type)
                .setPeerUri(peerUri)
                .setShareSummary(shareSummary)
                .build();
        return callService.transferCall(transferDataProto);
    }

    /** Whether call out is on (the user has a call-out number), or null without a data service. */
    @Nullable
    public static SaveStateEvent getCallOutStatus() {
        List<PhoneProtos.PBXCallOutInfoProto> list = getCallOutInfoList();
        return list == null ? null : new SaveStateEvent(!list.isEmpty());
    }

    @Nullable
    public static List<PhoneProtos.PBXCallOutInfoProto> getCallOutInfoList() {
        // Returns null without a data service, which getCallOutStatus passes on as a null status.
        Logger2.e(TAG, "[getCallOutInfoList]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getCallOutInfo();
    }

    public static int updateReceiveCallsFromSla(boolean value) {
        Logger2.e(TAG, "updateReceiveCallsFromSLA");
        // Returns 4 when there is no data service; otherwise it returns the data service's own
        // result code.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 4;
        }
        return dataService.updateReceiveCallsFromSLA(value);
    }

    public static boolean hasVoicemailDropEnabled(@Nullable String callId) {
        // The call id goes to the data service unchecked, so a null id is passed through.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.hasVoicemailDropEnabled(callId);
    }

    public static boolean isDataItemEnabled(@Nullable String key) {
        // The service lookup comes before the key check, but a missing service and an empty key
        // both give false.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return dataService.isItemEnabled(key);
    }

    public static int updateReceiveCallsFromSlg(boolean enabled) {
        Logger2.e(TAG, "updateReceiveCallsFromSLG");
        // Same fallback of 4 as updateReceiveCallsFromSla when there is no data service.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 4;
        }
        return dataService.updateReceiveCallsFromSLG(enabled);
    }

    public static int updateReceiveCallsFromCallQueues(boolean enabled, String callQueueId) {
        Logger2.e(TAG, "updateReceiveCallsFromCallQueues");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 4;
        }
        // An empty queue id is sent as null rather than as an empty string.
        return dataService.updateReceiveCallsFromCallQueues(enabled, StringUtils.isEmpty(callQueueId) ? null : callQueueId);
    }

    public static int updateVoicemailPrioritization(boolean enabled) {
        // Falls back to 0 when there is no data service, whereas the other updaters here fall back
        // to 4.
        Logger2.e(TAG, "updateVoicemailPrioritization");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 0;
        }
        return dataService.updateVoicemailPrioritization(enabled);
    }

    public static int updateAutoTurnLiveTranscript(boolean enabled) {
        // Returns 4 without a data service; otherwise it returns the data service's result code.
        Logger2.e(TAG, "updateAutoTurnLiveTranscript");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 4;
        }
        return dataService.updateAutoTurnOnLiveTranscript(enabled);
    }

    public static int setAutoTurnLiveTranscript(boolean enabled) {
        // Same data-service call and fallback as updateAutoTurnLiveTranscript, without the log
        // line.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return 4;
        }
        return dataService.updateAutoTurnOnLiveTranscript(enabled);
    }

    public static void dismissCall(@Nullable String callId) {
        // Logs the id and asks the current call service to dismiss the call; without that service
        // it logs and returns.
        Logger2.e(TAG, "dismissCall, %s", callId);
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "sipAPI is NULL");
            return;
        }
        callService.dismiss(callId);
    }

    public static boolean sendCancelMeetingResult(@Nullable String callId) {
        Logger2.e(TAG, "[sendCancelMeetingResult], callId:%s", callId);

        // Uses the meeting integration service from the PBX module and passes a fixed second
        // argument of 6. The outcome is logged and then returned.
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            Logger2.e(TAG, "[sendCancelMeetingResult], sipAPI is NULL");
            return false;
        }

        boolean isOk = meetingIntegrationService.sendCancelMeetingResult(callId, 6);
        Logger2.e(TAG, "[sendCancelMeetingResult], callId:%s, isOk:%b", callId, isOk);
        return isOk;
    }

    public static boolean requestSyncCallQualityFeedback(@Nullable String callID, int nearEndNetMOS, @NonNull String nearEndAudioDevices) {
        // Forwards the call id, the near-end MOS and the audio-device string unchanged to the PBX
        // call service.
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            Logger2.e(TAG, "[requestSyncCallQualityFeedback], sipAPI is NULL");
            return false;
        }

        return pbxCallService.requestSyncCallQualityFeedback(callID, nearEndNetMOS, nearEndAudioDevices);
    }

    public static boolean dropVoicemail(@Nullable String callId, @Nullable String dropItemId) {
        // The call id and the drop item id must both be non-empty, or the call fails before any
        // service lookup.
        if (StringUtils.isEmpty(callId)) {
            return false;
        }
        if (StringUtils.isEmpty(dropItemId)) {
            return false;
        }

        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            Logger2.e(TAG, "[dropVoicemail], sipAPI is NULL");
            return false;
        }

        return pbxCallService.dropVoicemail(callId, dropItemId);
    }

    public static boolean endCall(@Nullable String callId) {
        // An empty call id returns false; otherwise the current call service ends the call.
        if (TextUtils.isEmpty(callId)) {
            return false;
        }

        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "callService is NULL");
            return false;
        }

        return callService.endCall(callId);
    }

    public static boolean endMeetingByNumber(long meetingNumber) {
        // Tells the meeting integration service that the meeting has ended; meetingNumber is not
        // checked here.
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            return false;
        }

        return meetingIntegrationService.notifyMeetingEnded(meetingNumber);
    }

    public static boolean handleLiveTranscriptionDefault(@Nullable String callId, int action) {
        // Calls handleLiveTranscription with no extra info, so the same empty-id check applies.
        return handleLiveTranscription(callId, action, null);
    }

    public static boolean declineCallWithReason(@Nullable String callId, int reason, int scenario) {
        // Calls declineCall with cause description 0.
        return declineCall(callId, reason, scenario, 0);
    }

    public static boolean declineCall(@Nullable String callId, int reason, int scenario, int causeDesc) {
        // An empty call id is only logged; the decline still goes to the current call service with
        // the id as given.
        if (StringUtils.isEmpty(callId)) {
            Logger2.e(TAG, "[declineCall]callID is null");
        }
        Logger2.e(TAG, "[declineCall]callID is: %s,reason:%d,scenario:%d,cause_desc:%d", callId, Integer.valueOf(reason), Integer.valueOf(scenario), Integer.valueOf(causeDesc));
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "[declineCall] no api");
            return false;
        }
        return callService.declineCall(callId, reason, scenario, causeDesc);
    }

    public static int requestDeleteCallOutInfo(String callOutInfoId) {
        Logger2.e(TAG, "[requestDeleteCallOutInfo]");
        // Returns -1 when there is no data service; otherwise it returns the data service's
        // result.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return -1;
        }
        return dataService.requestDeleteCallOutInfo(callOutInfoId);
    }

    public static boolean addFeedbackErrorCode(long errorCode, boolean value) {
        Logger2.e(TAG, "[addFeedbackErrorCode]");
        // Stores the error code with its boolean value in the data service, which
        // hasFeedbackErrorCode then queries.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.addFeedbackErrorCode(errorCode, value);
    }

    public static boolean hasFeedbackErrorCode(long errorCode) {
        Logger2.e(TAG, "[hasFeedbackErrorCode]");
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.hasFeedbackErrorCode(errorCode);
    }

    public static boolean isCallActiveById(@NonNull String callId) {
        // Asks only the PBX call service, so a missing PBX call service reads as not active.
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return false;
        }

        return pbxCallService.isCallActive(callId);
    }

    @Nullable
    public static SipCallInfo getCallItemById(String callId) {
        // The module type decides which call service is asked: the PBX one when the type is PBX,
        // the other one otherwise. The same type is then passed to SipCallInfo.create.
        if (StringUtils.isEmpty(callId)) {
            return null;
        }

        IModuleBase.SipModuleType sipModuleType = CmmSIPCallManager.getInstance().getSipModuleType();
        ICallService callService = getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            Logger2.e(TAG, "[getCallItemByCallID] service is NULL");
            return null;
        }

        // A handle of 0 means the call service returned no call item for this id, so null is
        // returned.
        long callItemID = callService.getCallBaseItemByCallId(callId);
        if (callItemID == 0L) {
            return null;
        }
        return SipCallInfo.create(callItemID, sipModuleType);
    }

    @Nullable
    public static SipCallInfo findCallItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return null;
        }

        long callItemID = pbxCallService.findCallItemHandle(key);
        if (callItemID == 0L) {
            return null;
        }
        return SipCallInfo.create(callItemID, CmmSIPCallManager.getInstance().getSipModuleType());
    }

    @Nullable
    public static SipCallInfo getCallItemByIndex(int index) {
        // Negative indexes return null without any lookup; other indexes return null when the
        // service yields handle 0.
        if (index < 0) {
            return null;
        }
        IModuleBase.SipModuleType sipModuleType = CmmSIPCallManager.getInstance().getSipModuleType();
        ICallService callService = getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            Logger2.e(TAG, "[getCallItemByCallID] service is NULL");
            return null;
        }
        long callItemID = callService.getCallBaseItemByIndex(index);
        if (callItemID == 0L) {
            return null;
        }
        return SipCallInfo.create(callItemID, sipModuleType);
    }

    public static boolean verifyIsoCountryCode(@NonNull PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto proto) {
        // Returns false without the location service; otherwise it returns the result of
        // requestISOCountryCode for the proto.
        ILocationService locationService = getLocationService();
        if (locationService == null) {
            return false;
        }
        return locationService.requestISOCountryCode(proto);
    }

    public static int queryIsoCountryCode(@NonNull PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto value) {
        // Returns 0 without the location service, the same value a caller would see if the service
        // itself answered 0.
        ILocationService locationService = getLocationService();
        if (locationService == null) {
            return 0;
        }
        return locationService.getISOCountryCode(value);
    }

    public static boolean updateSlaConfigList(List<PhoneProtos.CmmPBXSLAConfig> slaConfigs) {
        // The list is wrapped into a single list proto, so all configs travel in one request.
        // Protobuf's addAll rejects a null list or null elements.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.updateReceiveSLACallReq(PhoneProtos.CmmPBXSLAConfigList.newBuilder().addAllSlaConfigs(slaConfigs).build());
    }

    public static boolean updateSlgConfigList(List<PhoneProtos.CmmPBXSLGConfig> slgConfigs) {
        // Wrapped the same way as updateSlaConfigList, but into the SLG list proto.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.updateReceiveSLGCallReq(PhoneProtos.CmmPBXSLGConfigList.newBuilder().addAllSlgConfigs(slgConfigs).build());
    }

    public static boolean updateCallQueueConfigList(List<PhoneProtos.CmmPBXCallQueueConfig> list) {
        // Wrapped the same way, into the call-queue list proto.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.updateReceiveCallQueueCallReq(PhoneProtos.CmmPBXCallQueueConfigList.newBuilder().addAllCallQueueConfigs(list).build());
    }

    @Nullable
    public static List<String> filterValidCallIds(@Nullable String myCallID, @Nullable List<String> callIds) {
        // Returns null for an empty own call id or an empty list, before any service lookup.
        if (StringUtils.isEmpty(myCallID)) {
            return null;
        }

        if (CollectionUtils.isEmpty((Collection) callIds)) {
            return null;
        }

        // Without cloud PBX, the input list is returned as it is, neither filtered nor copied.
        if (!CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            return callIds;
        }

        ICallService callService = AppModuleHolder.getInstance().getPbxCallService();
        if (callService == null) {
            Logger2.e(TAG, "sipAPI is NULL");
            return null;
        }

        // Keeps the order of callIds and may end up empty. For example, ids [a, b, c] where only b
        // is compatible with myCallID give [b].
        List<String> validCallIds = new ArrayList<>();

        for (String callId : callIds) {
            boolean isValid = callService.isCallCompatible(myCallID, callId);
            if (isValid) {
                validCallIds.add(callId);
            }
        }

        return validCallIds;
    }

    public static void notifyEmergencyCall(@NonNull String callId) {
        // Does nothing unless the emergency notify flag is on and an emergency service exists.
        if (FeatureFlags2.isEmergencyCallNotifyEnabled()) {
            IEmergencyService emergencyService = getEmergencyService();
            if (emergencyService != null) {
                emergencyService.notifyEmergencyCall(callId);
            }
        }
    }

    @Nullable
    public static ISIPCallConfigration getCallConfiguration() {
        // Every option getter and setter above goes through this lookup, so without a data service
        // all of them fall back to false or do nothing.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        return dataService.getConfiguration();
    }

    public static boolean setE2eeCallKey(@Nullable String key) {
        // An empty key fails fast, before the E2EE controller is looked up.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        IE2EECallController e2EECallController = getE2eeCallController();
        if (e2EECallController == null) {
            return false;
        }

        return e2EECallController.setCallKey(key);
    }

    /** A room system is paired with this phone user; false without the data service. */
    public static void setVoicemailPrioritizationClaimed(boolean claimed) {
        // Does nothing when the data service is missing; otherwise it forwards the claimed state.
        IDataService dataService = getPbxDataService();
        if (dataService != null) {
            dataService.setVoicemailPrioritizationClaimed(claimed);
        }
    }

    public static boolean isZraPaired() {
        // False when there is no data service; otherwise it returns the data service's isZRAPaired
        // answer.
        IDataService dataService = getPbxDataService();
        return dataService != null && dataService.isZRAPaired();
    }

    public static boolean requestUpdateHideZraOption(boolean isOpen) {
        // Logs the requested state and returns the data service's result, or false without one.
        Logger2.e(TAG, "[requestUpdateHideZRAOption] isOpen = " + isOpen);
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.requestUpdateHideZRAOption(isOpen);
    }

    public static int requestUpdateCallOutInfo(String infoId, String phoneNumber, String displayName, int numberType, String countryCode, long expireTime, String verifyCode, int action) {
        Logger2.e(TAG, "[requestUpdateCallOutInfo]");
        // Returns -1 when there is no data service; all eight arguments go through to the data
        // service unchanged.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return -1;
        }
        return dataService.requestUpdateCallOutInfo(infoId, phoneNumber, displayName, numberType, countryCode, expireTime, verifyCode, action);
    }

    public static int requestVerificationInfo(String phoneNumber, String countryCode, int radioButtonType) {
        // Returns -1 when there is no data service, like the other call-out requests here.
        Logger2.e(TAG, "[requestVerificationInfo]: radioButtonType %d", Integer.valueOf(radioButtonType));
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return -1;
        }
        return dataService.requestVerificationInfo(phoneNumber, countryCode, radioButtonType);
    }

    public static boolean setCallFlag(String callId, boolean enableFlag) {
        // An empty call id returns false before the PBX call service is looked up.
        if (StringUtils.isEmpty(callId)) {
            return false;
        }
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return false;
        }
        return pbxCallService.setCallFlag(callId, enableFlag);
    }

    public static boolean setDataServiceFlags(boolean prev, boolean flag) {
        // Passes both booleans to the data service's setFlags in the order given.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.setFlags(prev, flag);
    }

    public static boolean isRestrictByIPControl() {
        // False when there is no data service, with a log line.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            Logger2.e(TAG, "[isRestrictByIPControl], sipAPI is NULL");
            return false;
        }
        return dataService.isRestrictByIPControl();
    }

    public static boolean isIpControlEnabled() {
        // Same data-service call as isRestrictByIPControl, without the log line.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.isRestrictByIPControl();
    }

    public static boolean isPbxFeatureEnabled(long featureMask) {
        // The mask is passed to isPBXFeatureOptions2. getBitSetFlags reads the same options as a
        // string and turns them into bits.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.isPBXFeatureOptions2(featureMask);
    }

    public static boolean isStaticFeatureEnabled(long val) {
        // Reads the feature option from the static profile; a missing data service or profile
        // gives false.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? false : profile.hasFeatureOption(val);
    }

    public static boolean isPbxAccessAllowed() {
        // The same SDK-mode gate as getCloudPbx: in SDK mode, access is refused before the data
        // service is asked.
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isSDKMode()) {
            return false;
        }
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.isPbxAccessAllowed();
    }

    public static void queryPbxUserProfileFromPT() {
        // Goes straight to IMainService with no data service involved, and does nothing when the
        // main service is not registered.
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.queryPbxUserProfileFromPT();
        }
    }

    public static boolean isBaseModuleEnabled() {
        // Looks up the module with argument false and reports whether it has been initialized; a
        // missing module counts as not enabled.
        IModuleBase moduleBase = AppModuleHolder.getInstance().getModule(false);
        if (moduleBase == null) {
            return false;
        }
        return moduleBase.isInited();
    }

    public static boolean isPbxOptionI() {
        // Same configuration read as isSipOptionI.
        ISIPCallConfigration callConfigration = getCallConfiguration();
        if (callConfigration == null) {
            return false;
        }
        return callConfigration.isOptionI();
    }

    public static boolean hasPbxServiceH() {
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        // False without the data service; otherwise it returns the data service's hasServiceH
        // answer.
        return dataService.hasServiceH();
    }

    public static boolean hasKiwiIndexUrl() {
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return false;
        }
        // Logs the answer before returning it.
        boolean isNotEmpty = dataService.isKiwiIndexUrlNotEmpty();
        Logger2.e(TAG, "[isKiwiIndexUrlNotEmpty] result = " + isNotEmpty);
        return isNotEmpty;
    }

    public static boolean triggerManualReconnection() {
        // Asks the current call service to reconnect; without one it logs and returns false.
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "[manualTriggerReconnection] no api");
            return false;
        }
        return callService.manualTriggerReconnection();
    }

    public static boolean isMeetingIntegrationActive() {
        // Returns false when the meeting integration service is missing.
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            return false;
        }
        return meetingIntegrationService.isActive();
    }

    public static int getMeetingCallCount() {
        // Counts through the meeting integration service when cloud PBX is enabled, and through
        // the PSI call service otherwise; either missing target gives 0.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
            if (meetingIntegrationService == null) {
                return 0;
            }
            return meetingIntegrationService.getMeetingCallCount();
        } else {
            IPSICallService psiCallService = AppModuleHolder.getInstance().getPsiCallService();
            if (psiCallService == null) {
                return 0;
            }
            return psiCallService.getMeetingCallCount();
        }
    }

    public static boolean hasActiveMeetingCall() {
        // Uses the same cloud-PBX branch as getMeetingCallCount, with false as the fallback.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
            if (meetingIntegrationService == null) {
                return false;
            }

            return meetingIntegrationService.hasActiveMeetingCall();
        } else {
            IPSICallService psiCallService = AppModuleHolder.getInstance().getPsiCallService();
            if (psiCallService == null) {
                return false;
            }
            return psiCallService.hasActiveMeetingCall();
        }
    }

    public static boolean isCallFeatureP() {
        // With cloud PBX enabled the PBX call configuration answers; otherwise the PSI call
        // service does.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            ISIPCallConfigration callConfigration = getCallConfiguration();
            if (callConfigration == null) {
                return false;
            }
            return callConfigration.isCallFeatureP();
        }

        IPSICallService psiCallService = AppModuleHolder.getInstance().getPsiCallService();
        if (psiCallService == null) {
            return false;
        }
        return psiCallService.isCallFeatureP();
    }

    public static boolean isCallServiceActive() {
        // Returns false with a log line when there is no current call service.
        ICallService callService = AppModuleHolder.getInstance().getCurrentCallService();
        if (callService == null) {
            Logger2.e(TAG, "callService is NULL");
            return false;
        }
        return callService.isActive();
    }

    public static boolean joinMeetingByNumber(@NonNull String callId, long meetingNumber, @Nullable String meetingPassword) {
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            return false;
        }
        // The last argument is fixed at 2. Only a successful request marks the call as joining in
        // MeetingCallTracker.
        boolean result = meetingIntegrationService.requestJoinMeetingByNumber(callId, meetingNumber, meetingPassword, 2);
        if (result) {
            MeetingCallTracker.getInstance().markJoiningMeeting(callId);
        }

        return result;
    }

    public static boolean joinMeetingByUri(@NonNull String callId, @NonNull String meetingUrl, String password) {
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            return false;
        }
        // As with joinMeetingByNumber, the call is marked as joining in MeetingCallTracker only
        // when the request succeeds.
        boolean result = meetingIntegrationService.requestJoinMeetingByUrl(callId, meetingUrl, password);
        if (result) {
            MeetingCallTracker.getInstance().markJoiningMeeting(callId);
        }
        return result;
    }

    public static boolean joinMeeting(@NonNull String callId, long meetingNumber, @Nullable String meetingUrl, @Nullable String password, int videoOption, int source) {
        Logger2.e(TAG, "[joinMeeting], callId:%s, meetingNum:%d, videoOption:%d", callId, meetingNumber, videoOption);
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            Logger2.e(TAG, "[joinMeeting], sipAPI is NULL");
            return false;
        }
        boolean ok;
        // A positive meeting number joins by number, passing the video option and source. A number
        // of 0 or below uses the URL instead, which may be null. This path sets no
        // MeetingCallTracker mark.
        if (meetingNumber > 0) {
            ok = meetingIntegrationService.joinMeetingByNumber(callId, meetingNumber, password, videoOption, source);
        } else {
            ok = meetingIntegrationService.joinMeetingByUrl(callId, meetingUrl, password);
        }
        Logger2.e(TAG, "[joinMeeting], callId:%s,result:%b", callId, ok);
        return ok;
    }

    public static void notifyIpdrInfoChange(@NonNull PhoneProtos.CmmSIPCallIPDRInfoProto infoProto) {
        // Hands the IPDR info to the PBX call service, or logs and returns when that service is
        // missing.
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            Logger2.e(TAG, "ZmSipLocationManager [notifyIPDRInfoChangeForIndia] no api");
            return;
        }
        pbxCallService.notifyIPDRInfoChange(infoProto);
    }

    public static boolean hasMeetingForCall(@NonNull String callId) {
        // Returns false when the meeting integration service is missing; otherwise it asks whether
        // a meeting exists for this call.
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            return false;
        }
        return meetingIntegrationService.hasMeeting(callId);
    }

    public static boolean enableSipAudio(boolean enable, boolean inCall) {
        // Passes both booleans to the audio controller unchanged, and returns false without one.
        Logger2.e(TAG, "[enableSIPAudio]enable:%b,incall:%b", Boolean.valueOf(enable), Boolean.valueOf(inCall));

        IAudioController audioController = IAudioController.Companion.getInstance();
        if (audioController == null) {
            return false;
        }

        return audioController.enableSipAudio(enable, inCall);
    }

    public static boolean muteCall(boolean mute) {
        Logger2.e(TAG, "[muteCall]mute:" + mute);

        // Mutes or unmutes through the audio controller, and returns false when there is none.
        IAudioController audioController = IAudioController.Companion.getInstance();
        if (audioController == null) {
            return false;
        }

        return audioController.muteCall(mute);
    }

    public static boolean notifyMeetingAudioState(boolean isOn) {
        Logger2.e(TAG, "[notifyMeetingToTurnOnOffAudio]isOn:%b", Boolean.valueOf(isOn));

        // Uses the cloud-PBX branch again: the meeting integration service or the PSI call service
        // is told the audio state.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
            if (meetingIntegrationService == null) {
                return false;
            }
            return meetingIntegrationService.notifyMeetingToTurnOnOffAudio(isOn);
        } else {
            IPSICallService psiCallService = AppModuleHolder.getInstance().getPsiCallService();
            if (psiCallService == null) {
                return false;
            }
            return psiCallService.notifyMeetingToTurnOnOffAudio(isOn);
        }
    }

    @Nullable
    public static IMeetingIntegrationService getMeetingIntegrationService() {
        // Shared lookup for every meeting method here; it returns null without the PBX module.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getMeetingIntegrationServiceAPI();
    }

    public static int getSendingConcurrence() {
        // -1 stands for "unknown" when the data service or the static profile is missing.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            Logger2.e(TAG, "getSendingConcurrence no api");
            return -1;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? -1 : profile.getSendingConcurrence();
    }

    @Nullable
    public static String getPbxDataString(@NonNull String defVal) {
        // Returns an empty string without a data service. defVal is passed to the data service
        // rather than used as the fallback here.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return "";
        }
        return dataService.getDataString(defVal);
    }

    public static int getVoicemailShareMax() {
        Logger2.e(TAG, "[getVoicemailShareMaximum]");
        // Falls back to DEFAULT_SHARE_MAX, which is 10, when the data service or the static
        // profile is missing.
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return DEFAULT_SHARE_MAX;
        }
        CmmStaticProfile profile = dataService.getStaticProfile();
        return profile == null ? DEFAULT_SHARE_MAX : profile.getVoicemailShareMaximum();
    }

    @Nullable
    public static BitSet getBitSetFlags() {
        IDataService dataService = getPbxDataService();
        if (dataService == null) {
            return null;
        }
        // A null or empty options string gives null rather than an empty BitSet.
        String flags = dataService.getPBXFeatureOptions2();
        if (StringUtils.isEmpty(flags)) {
            return null;
        }
        // 192 is only the initial size; a longer string still works, because a BitSet grows as
        // bits are set.
        BitSet maskBitFlags = new BitSet(192);
        char[] maskCharArray = flags.toCharArray();
        // the rightmost character is bit 0
        for (int i = 0; i < maskCharArray.length; i++) {
            // Only '1' sets a bit, and any other character leaves it clear. For example, "1001"
            // has length 4, so index 0 sets bit 3 and index 3 sets bit 0.
            if (maskCharArray[i] == '1') {
                maskBitFlags.set(maskCharArray.length - i - 1);
            }
        }

        return maskBitFlags;
    }

    @Nullable
    public static IPBXParkService getParkService() {
        // Returns the PBX module's park service, or null without a PBX module.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getPBXParkService();
    }

    @Nullable
    public static ILiveTranscriptionCallController getLiveTranscriptionController() {
        // handleLiveTranscription gets its controller here, so a missing PBX call service makes it
        // return false.
        IPBXCallService pbxCallService = AppModuleHolder.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return null;
        }
        return pbxCallService.getLiveTranscriptionCallController();
    }

    public static void queryMonitorInfo(boolean isAsync, int invokeReason) {
        // Nothing happens without the PBX module or its monitor API. The first argument is always
        // true, and isAsync only decides between a random delay from DEFAULT_TIMEOUT_MS and 0.
        IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
        if (pbxModule != null) {
            ISIPMonitorMgrAPI sipMonitorMgrAPI = pbxModule.getSIPMonitorMgrAPI();
            if (sipMonitorMgrAPI != null) {
                sipMonitorMgrAPI.queryMonitorInfo(true, isAsync ? TimeUtils.randomDelay(DEFAULT_TIMEOUT_MS) : 0, invokeReason);
            }
        }
    }
}
