/*
 * Wraps native audio-setting code behind a lazily created singleton, and turns Android audio
 * routes into device names and a device GUID for that code. init loads the native side with the
 * application context and starts the callback bridge. Every native-backed method first asks
 * isNativeReady, which needs the account manager to be present, ready and initialized, plus the
 * local initialized flag; if any of these fails, the method returns false, null or nothing.
 * getAudioDeviceNames picks a device per route type through getAudioDeviceInfo and folds its name,
 * type and the speakerphone state into a sanitized GUID. applyAudioDeviceGuid passes that GUID to
 * the native side.
 */
package us.zoom.common.setting.audio;

import app.headset.AudioRouteController;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PermissionHelper;
import us.zoom.proguard.AccountManagerProvider;

public class AudioSettingHelper {
    private static final String LOG_TAG = "AudioSettingHelper";

    /**
     * Set by init and cleared by uninit; isNativeReady also needs it, so native calls stop as soon
     * as uninit clears it.
     */
    private boolean initialized = false;
    /**
     * Created on first getInstance call and never replaced, so init state lives for the whole
     * process.
     */
    private static AudioSettingHelper instance = null;

    /**
     * Native entry points. Each public wrapper below calls one of them only after isNativeReady
     * passes.
     */
    private native boolean startRecordImpl();
    private native boolean stopRecordImpl();
    private native void requestReuseSmartRecordingImpl();
    private native void requestReuseSntRecordingImpl();
    private native boolean uploadSmartRecognitionImgImpl(@Nullable String path);
    private native boolean previewSmartRecognitionImgImpl();
    private native boolean deleteSmartRecognitionImgImpl();
    private native boolean activateVoicePrintImpl();
    private native boolean deletePersonlizeAudioSignatureImpl(boolean clearConfOption, boolean clearProfFileFull);
    private native boolean deletePersonlizeAudioSignatureNoParamImpl();
    private native boolean setAndroidPSEDeviceGUIDImpl(String guid);
    private native void setMicrophoneModesImpl(int mode);
    @Nullable
    private native AudioProfileResult getMicrophoneModesImpl();

    private native boolean isCurrentHardwareSupportPSEImpl();
    private native boolean isPersonalizedAudioIsolationEnabledImpl();
    private native boolean isPersonalizedAudioIsolationCapReachedImpl();
    private native boolean isPersonalizedAudioIsolationUpdateDisabledImpl();
    private native boolean isShowSmartRecognitionForVideoEnabledImpl();
    private native boolean isShowSmartRecognitionForVoiceEnabledImpl();
    private native boolean isShowSmartRecognitionUnifiedFlowEnabledImpl();
    private native boolean isSmartRecognitionForVideoEnabledImpl();
    private native boolean isSmartRecognitionForVoiceEnabledImpl();
    private native boolean isUserAcceptedSmartRecognitionVideoPopupImpl();
    private native boolean isUserAcceptedSmartRecognitionVoicePopupImpl();
    private native boolean isVideoSmartRecognitionImageIdealImpl();
    private native boolean isVoicePrintDataExistImpl(boolean checkAll);
    private native boolean isWorkplaceSNTEnrollmentForVoiceEnabledImpl();
    private native boolean isWorkplaceSNTForVoiceEnabledImpl();
    private native boolean isZRSNTEnrollmentForVideoEnabledImpl();
    private native boolean isZRSNTEnrollmentForVoiceEnabledImpl();
    private native boolean isZRSNTForVideoEnabledImpl();
    private native boolean isZRSNTForVoiceEnabledImpl();
    private native void setNeedSmartRecognitionPopupImpl(int needProfile);
    private native boolean RequestReuseSntImageImpl();
    /**
     * Must run before any other native method; init is the only caller, with the application
     * context.
     */
    private native void nativeInit(Context context);
    private native void nativeUninit();

    private AudioSettingHelper() {
    }

    /**
     * Lazy creation with no locking, so the first call decides the single instance.
     */
    public static AudioSettingHelper getInstance() {
        if (instance == null) {
            instance = new AudioSettingHelper();
        }
        return instance;
    }

    /**
     * All three account checks must pass as well as the local flag. The null check on
     * getAccountManager comes first so that the later isInitialized call never runs on a null
     * manager.
     */
    private boolean isNativeReady(){
        if (AccountManagerProvider.getInstance().getAccountManager() == null) {
            return false;
        }

        if (!AccountManagerProvider.getInstance().isReady()
                || !AccountManagerProvider.getInstance().getAccountManager().isInitialized()) {
            return false;
        }
        if (!initialized){
            return false;
        }
        return true;
    }

    /**
     * Does nothing while the account side is not ready, so initialized can stay true after a call
     * made too early. The flag is cleared before nativeUninit so no wrapper reaches native code
     * during or after teardown.
     */
    public void uninit() {
        if (isNativeReady()) {
            initialized = false;
            nativeUninit();
            AudioSettingCallback.getInstance().uninitialize();
        }
    }

    /**
     * Guarded only by the local flag, not by account readiness, so a second call before uninit is
     * a no-op. The callback bridge is started after the flag is set.
     */
    public void init() {
        if (!initialized) {
            nativeInit(ZmBaseApplication.getAppContext());
            initialized = true;
            AudioSettingCallback.getInstance().initialize();
        }
    }

    /**
     * Like the other boolean getters below, this returns false when native code is not ready, so
     * callers cannot tell "off" from "not ready yet".
     */
    public boolean isZRSNTForVoiceEnabled() {
        if (!isNativeReady()) {
            return false;
        }
        return isZRSNTForVoiceEnabledImpl();
    }

    public boolean activateVoicePrint() {
        if (!isNativeReady()) {
            return false;
        }
        return activateVoicePrintImpl();
    }


    public boolean isZRSNTForVideoEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isZRSNTForVideoEnabledImpl();
    }

    public boolean isZRSNTEnrollmentForVideoEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isZRSNTEnrollmentForVideoEnabledImpl();
    }

    public boolean isShowSmartRecognitionForVideoEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isShowSmartRecognitionForVideoEnabledImpl();
    }

    public boolean isSmartRecognitionForVideoEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isSmartRecognitionForVideoEnabledImpl();
    }

    public boolean isZRSNTEnrollmentForVoiceEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isZRSNTEnrollmentForVoiceEnabledImpl();
    }

    public boolean isShowSmartRecognitionForVoiceEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isShowSmartRecognitionForVoiceEnabledImpl();
    }

    public boolean isSmartRecognitionForVoiceEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isSmartRecognitionForVoiceEnabledImpl();
    }

    public boolean isUserAcceptedSmartRecognitionVoicePopup() {
        if (!isNativeReady()) {
            return false;
        }

        return isUserAcceptedSmartRecognitionVoicePopupImpl();
    }

    public boolean isUserAcceptedSmartRecognitionVideoPopup() {
        if (!isNativeReady()) {
            return false;
        }

        return isUserAcceptedSmartRecognitionVideoPopupImpl();
    }

    public boolean isVideoSmartRecognitionImageIdeal() {
        if (!isNativeReady()) {
            return false;
        }

        return isVideoSmartRecognitionImageIdealImpl();
    }

    public boolean isWorkplaceSNTEnrollmentForVoiceEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isWorkplaceSNTEnrollmentForVoiceEnabledImpl();
    }

    public boolean isWorkplaceSNTForVoiceEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isWorkplaceSNTForVoiceEnabledImpl();
    }

    public boolean isCurrentHardwareSupportPSE() {
        if (!isNativeReady()) {
            return false;
        }

        return isCurrentHardwareSupportPSEImpl();
    }

    public boolean isPersonalizedAudioIsolationEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isPersonalizedAudioIsolationEnabledImpl();
    }

    /** The account holds as many audio signatures (voice prints) as it may: no new one can be recorded. */
    public boolean isPersonalizedAudioIsolationCapReached() {
        if (!isNativeReady()) {
            return false;
        }

        return isPersonalizedAudioIsolationCapReachedImpl();
    }

    /** The account does not let the user record the audio signature again. */
    public boolean isPersonalizedAudioIsolationUpdateDisabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isPersonalizedAudioIsolationUpdateDisabledImpl();
    }

    public boolean isShowSmartRecognitionUnifiedFlowEnabled() {
        if (!isNativeReady()) {
            return false;
        }

        return isShowSmartRecognitionUnifiedFlowEnabledImpl();
    }

    /**
     * Delegates to the native variant that takes no options; the overload below passes both clear
     * flags through unchanged.
     */
    public boolean deletePersonalizedAudioSignatureNoParam() {
        if (!isNativeReady()) {
            return false;
        }

        return deletePersonlizeAudioSignatureNoParamImpl();
    }

    public boolean deletePersonalizedAudioSignature(boolean clearConfOption, boolean clearProfFileFull) {
        if (!isNativeReady()) {
            return false;
        }

        return deletePersonlizeAudioSignatureImpl(clearConfOption, clearProfFileFull);
    }

    /**
     * checkAll is passed straight to native code; false is also the answer when native code is not
     * ready.
     */
    public boolean isVoicePrintDataExist(boolean checkAll) {
        if (!isNativeReady()) {
            return false;
        }

        return isVoicePrintDataExistImpl(checkAll);
    }

    /**
     * The mode values 1, 2 and 4 are fixed by these three methods and passed unchanged; no other
     * value can reach setMicrophoneModesImpl.
     */
    public void setMicrophoneModeOne() {
        if (!isNativeReady()) {
            return;
        }

        setMicrophoneModesImpl(1);
    }

    public void setMicrophoneModeTwo() {
        if (!isNativeReady()) {
            return;
        }

        setMicrophoneModesImpl(2);
    }

    public void setMicrophoneModeFour() {
        if (!isNativeReady()) {
            return;
        }

        setMicrophoneModesImpl(4);
    }

    /**
     * Null means either native code is not ready or the native side gave no profile.
     */
    @Nullable
    public AudioProfileResult getMicrophoneModes() {
        if (!isNativeReady()) {
            return null;
        }

        return getMicrophoneModesImpl();
    }

    /**
     * Checks the record-audio permission before native readiness, so a missing permission returns
     * false even when native code is down. The report is sent only when debug is enabled.
     */
    public boolean startRecord(Context context) {
        if (!PermissionHelper.hasRecordAudioPermission(context)) {
            if (AccountManagerProvider.getInstance().isDebugEnabled()) {
                ErrorReporter.report("the method stopRecord called but RECORD_AUDIO haven't granted");
            }
            return false;
        }

        if (!isNativeReady()) {
            return false;
        }

        return startRecordImpl();
    }

    public boolean stopRecord(){
        if (!isNativeReady()) {
            return false;
        }

        return stopRecordImpl();
    }

    public void requestReuseSmartRecording() {
        if (!isNativeReady()) {
            return;
        }

        requestReuseSmartRecordingImpl();
    }

    public void requestReuseSntRecording() {
        if (!isNativeReady()) {
            return;
        }

        requestReuseSntRecordingImpl();
    }

    /**
     * A null or empty path is rejected before the native readiness check, so no native call is
     * made for it.
     */
    public boolean uploadSmartRecognitionImg(@Nullable String path) {
        if ((StringUtils.isEmpty(path)) || !isNativeReady()){
            return false;
        }

        return uploadSmartRecognitionImgImpl(path);
    }

    public boolean previewSmartRecognitionImg() {
        if (!isNativeReady()) {
            return false;
        }

        return previewSmartRecognitionImgImpl();
    }

    public boolean deleteSmartRecognitionImg() {
        if (!isNativeReady()) {
            return false;
        }

        return deleteSmartRecognitionImgImpl();
    }

    // Route types: 0 = built-in speaker, 1 = earpiece, 2 = wired, 3 = bluetooth
    @Nullable
    public AudioDeviceInfo getAudioDeviceInfo(@NonNull Context context, boolean isInput, int routeType) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return null;
        }
        // Read once, before the loop, so that telephony devices count as earpiece or speaker only
        // during a call or a communication session.
        int mode = audioManager.getMode();
        AudioDeviceInfo[] audioDeviceInfoList = audioManager.getDevices(isInput ? AudioManager.GET_DEVICES_INPUTS : AudioManager.GET_DEVICES_OUTPUTS);
        AudioDeviceInfo selectedAudioDeviceInfo = null;
        StringBuilder sb = new StringBuilder();
        if (isInput) {
            sb.append("Input:\r\n");
        }else {
            sb.append("Output:\r\n");
        }
        // The first device that matches the route wins and the loop breaks. Devices are appended
        // to the log text only when they fail to match, so the log lists the devices checked
        // before the match. Built-in mic matches both route 0 and route 1, so for input either
        // route gets the built-in microphone.
        for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoList) {
            int type = audioDeviceInfo.getType();
            if ((routeType == 2) && ((AudioDeviceInfo.TYPE_WIRED_HEADPHONES == type)
                            || (AudioDeviceInfo.TYPE_WIRED_HEADSET == type)
                            || (AudioDeviceInfo.TYPE_USB_HEADSET == type)
                            || (AudioDeviceInfo.TYPE_USB_DEVICE == type)
                            || (AudioDeviceInfo.TYPE_USB_ACCESSORY == type)
                            || (AudioDeviceInfo.TYPE_HDMI == type)
                            || (AudioDeviceInfo.TYPE_DOCK == type)
                            || (AudioDeviceInfo.TYPE_DOCK_ANALOG == type)
                            || (AudioDeviceInfo.TYPE_AUX_LINE == type)
                            || (AudioDeviceInfo.TYPE_LINE_ANALOG == type)
                            || (AudioDeviceInfo.TYPE_LINE_DIGITAL == type)
                            || (AudioDeviceInfo.TYPE_BUS == type)
                            || (AudioDeviceInfo.TYPE_HDMI_ARC == type)
                            || (AudioDeviceInfo.TYPE_HDMI_EARC == type)
                            || (AudioDeviceInfo.TYPE_IP == type))){
                selectedAudioDeviceInfo = audioDeviceInfo;
                break;
            } else if ((routeType == 3)
                    && ((AudioDeviceInfo.TYPE_BLUETOOTH_A2DP == type)
                    || (AudioDeviceInfo.TYPE_BLUETOOTH_SCO == type)
                    || (AudioDeviceInfo.TYPE_BLE_HEADSET == type)
                    || (AudioDeviceInfo.TYPE_BLE_SPEAKER == type)
                    || (AudioDeviceInfo.TYPE_BLE_BROADCAST == type)
                    || (AudioDeviceInfo.TYPE_HEARING_AID == type))) {
                selectedAudioDeviceInfo = audioDeviceInfo;
                break;
            } else if ((routeType == 1) && ((AudioDeviceInfo.TYPE_BUILTIN_EARPIECE == type)
                    || (AudioDeviceInfo.TYPE_BUILTIN_MIC == type)
                    || ((AudioDeviceInfo.TYPE_TELEPHONY == type) && ((AudioManager.MODE_IN_CALL == mode) || (AudioManager.MODE_IN_COMMUNICATION == mode))))) {

                selectedAudioDeviceInfo = audioDeviceInfo;
                break;
            }else if ((routeType == 0) && ((AudioDeviceInfo.TYPE_BUILTIN_SPEAKER == type)
                    || (AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE == type)
                    || (AudioDeviceInfo.TYPE_BUILTIN_MIC == type)
                    || ((AudioDeviceInfo.TYPE_TELEPHONY == type) && ((AudioManager.MODE_IN_CALL == mode) || (AudioManager.MODE_IN_COMMUNICATION == mode)))))
            {
                selectedAudioDeviceInfo = audioDeviceInfo;
                break;
            }
            sb.append(audioDeviceInfo.getId());
            sb.append(",");
            sb.append(audioDeviceInfo.getProductName());
            sb.append(",");
            sb.append(audioDeviceInfo.getType());
            sb.append(",");
            sb.append(audioDeviceInfo.isSource());
            sb.append(",");
            sb.append(audioDeviceInfo.isSink());
            sb.append("\r\n");
        }
        // Logged at error level so the scan shows up in logs whatever the log filter.
        Logger2.e(LOG_TAG, "[getAudioDeviceInfo]%s", sb.toString());
        if (selectedAudioDeviceInfo != null) {
            Logger2.e(LOG_TAG, "[getAudioDeviceInfo]selected:%s,%d", selectedAudioDeviceInfo.getProductName(), selectedAudioDeviceInfo.getType());
        }
        return selectedAudioDeviceInfo;
    }

    /**
     * getAudioDeviceNames always returns three entries, so the GUID at index 2 is returned even if
     * setAndroidPSEDeviceGuid refused it because native code was not ready.
     */
    public String applyAudioDeviceGuid(Context context, int micRouteType) {
        String[] audioDeviceName = getAudioDeviceNames(context, micRouteType);
        if (audioDeviceName.length == 3) {
            setAndroidPSEDeviceGuid(audioDeviceName[2]);
            return audioDeviceName[2];
        }
        return null;
    }

    /**
     * Readiness is checked before the empty-string check; either failure returns false without a
     * native call.
     */
    public boolean setAndroidPSEDeviceGuid(String guid) {
        if (!isNativeReady()) {
            return false;
        }

        if (StringUtils.isEmpty(guid)) {
            return false;
        }

        return setAndroidPSEDeviceGUIDImpl(guid);
    }

    @NonNull
    public String[] getAudioDeviceNames(@NonNull Context context, int routeType) {
        String speakerName;
        String micName;
        String micGuid;
        AudioDeviceInfo audioDeviceInfo;
        switch (routeType) {
            case 0:{
                // Built-in routes take both names from the device's default name; only the GUID
                // depends on the device that was found.
                speakerName = ZmDeviceUtils.getDeviceDefaultName() + ".AUDIO_SOURCE_SPEAKER_PHONE";
                micName = ZmDeviceUtils.getDeviceDefaultName();
                micGuid = "None";
                if (ZmOsUtils.isAtLeastM()) {
                    audioDeviceInfo = getAudioDeviceInfo(context, true, routeType);
                    if (null != audioDeviceInfo) {
                        micGuid =  audioDeviceInfo.getProductName().toString() + "+" + audioDeviceInfo.getType();
                    }
                }
                // Route 0 also replaces the "None" placeholder, so a failed lookup on M or later
                // still gets the built-in fallback GUID.
                if (StringUtils.isEmpty(micGuid) || "None".equals(micGuid)) {
                    micGuid = androidx.core.content.a.i(routeType, micName, "+builtin+");
                }
                break;
            }
            case 1:{
                speakerName = ZmDeviceUtils.getDeviceDefaultName() + ".AUDIO_SOURCE_EAR_PHONE";
                micName = ZmDeviceUtils.getDeviceDefaultName();
                micGuid = "None";
                if (ZmOsUtils.isAtLeastM()) {
                    audioDeviceInfo = getAudioDeviceInfo(context, true, routeType);
                    if (null != audioDeviceInfo) {
                        micGuid =  audioDeviceInfo.getProductName().toString() + "+" + audioDeviceInfo.getType();
                    }
                }
                // Here only an empty GUID triggers the fallback, so a failed lookup keeps "None"
                // for route 1.
                if (StringUtils.isEmpty(micGuid)) {
                    micGuid = androidx.core.content.a.i(routeType, micName, "+builtin+");
                }
                break;
            }
            case 2: {
                // On versions before M this default stays as the mic name, and the speaker uses
                // the same text.
                micName = "AUDIO_SOURCE_WIRED";
                if (ZmOsUtils.isAtLeastM()) {
                    // Output devices give the speaker name; the lookup for input devices below
                    // gives the mic name and GUID separately.
                    audioDeviceInfo = getAudioDeviceInfo(context, false, routeType);
                    if (audioDeviceInfo != null) {
                        speakerName = audioDeviceInfo.getProductName().toString();
                    } else {
                        speakerName = "None";
                    }
                }else {
                    speakerName = "AUDIO_SOURCE_WIRED";
                }
                // Guards against a device whose product name is empty.
                if (TextUtils.isEmpty(speakerName)) {
                    speakerName = ZmDeviceUtils.getDeviceDefaultName();
                }

                if (ZmOsUtils.isAtLeastM()) {
                    audioDeviceInfo = getAudioDeviceInfo(context, true, routeType);
                    if (audioDeviceInfo != null) {
                        micName = audioDeviceInfo.getProductName().toString();
                        micGuid = androidx.appcompat.widget.a.x(micName, "+").append(audioDeviceInfo.getType()).toString();
                    } else {
                        micGuid = "None";
                        micName = "None";
                    }

                }else {
                    micGuid = androidx.core.content.a.i(routeType, micName, "+wired_bt+");
                }

                if (TextUtils.isEmpty(speakerName)) {
                    speakerName = ZmDeviceUtils.getDeviceDefaultName();
                }
                break;
            }
            case 3: {
                // From M on, names come from the device scan; before M, both names come from
                // AudioRouteController.
                if (ZmOsUtils.isAtLeastM()) {
                    audioDeviceInfo = getAudioDeviceInfo(context, false, routeType);
                    if (audioDeviceInfo != null) {
                        speakerName = audioDeviceInfo.getProductName().toString();
                    } else {
                        speakerName = "None";
                    }
                }else {
                    // May be empty, which the check below replaces with the default device name.
                    speakerName = AudioRouteController.getInstance().getDeviceName();
                }

                if (TextUtils.isEmpty(speakerName)) {
                    speakerName = ZmDeviceUtils.getDeviceDefaultName();
                }

                if (ZmOsUtils.isAtLeastM()) {
                    audioDeviceInfo = getAudioDeviceInfo(context, true, routeType);
                    if (audioDeviceInfo != null) {
                        micName = audioDeviceInfo.getProductName().toString();
                        micGuid = androidx.appcompat.widget.a.x(micName, "+").append(audioDeviceInfo.getType()).toString();
                    } else {
                        micGuid = "None";
                        micName = "None";
                    }

                }else {
                    micName = AudioRouteController.getInstance().getDeviceName();
                    micGuid = androidx.core.content.a.i(routeType, micName, "+wired_bt+");
                }

                if (TextUtils.isEmpty(speakerName)) {
                    speakerName = ZmDeviceUtils.getDeviceDefaultName();
                }
                break;
            }
            default:{
                // An unknown route type still yields a GUID that carries the route number, and
                // both names are "None".
                micGuid = androidx.appcompat.widget.a.f(routeType, "None+builtin+");
                micName = "None";
                speakerName = "None";
                break;
            }
        }

        // Keeps the GUID non-empty before the speakerphone state is appended.
        if (StringUtils.isEmpty(micGuid)) {
            micGuid = "None";
        }
        String[] audioDeviceName = new String[3];

        // The speakerphone state is appended as "+on" or "+off", so the same device gives two
        // different GUIDs depending on the speakerphone.
        String micNameFinal = sanitizeString(androidx.appcompat.widget.a.x(micGuid, "+").append(getSpeakerphoneState(context)).toString());

        audioDeviceName[0] = speakerName;
        audioDeviceName[1] = micName;
        audioDeviceName[2] = micNameFinal;

        Logger2.e(LOG_TAG, "speaker:%s,mic:%s,guid:%s", speakerName, micName, micNameFinal);
        return audioDeviceName;
    }

    /**
     * A missing AudioManager counts as "off".
     */
    private static String getSpeakerphoneState(@NonNull Context ctx) {
        AudioManager audioManager = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
        boolean isOn = audioManager != null && audioManager.isSpeakerphoneOn();
        return isOn ? "on" : "off";
    }

    /**
     * Removes every $, %, @, & and space, then cuts the result to at most 120 characters; for
     * example "Headset A+3+off" becomes "HeadsetA+3+off". Null or empty input returns null.
     */
    public String sanitizeString(String w) {
        if (StringUtils.isEmpty(w)) {
            return null;
        }
        String result =  w.replaceAll("[$%@& ]", "");
        if (result.length() > 120) {
            return result.substring(0, 120);
        }
        return result;
    }

    /**
     * needProfile is passed unchanged; nothing happens while native code is not ready.
     */
    public void setNeedSmartRecognitionPopup(int needProfile) {
        if (!isNativeReady()) {
            return;
        }

        setNeedSmartRecognitionPopupImpl(needProfile);
    }

    /**
     * Returns false without a native call when native code is not ready; otherwise returns the
     * native result.
     */
    public boolean requestReuseSntImage() {
        if(!isNativeReady()) {
            return false;
        }

        return RequestReuseSntImageImpl();
    }

}
