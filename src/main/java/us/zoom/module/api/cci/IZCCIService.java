/*
 * Declares the CCI module's service contract. It covers enablement and unread-count queries, the
 * main tab fragment, and incoming-call handling, including calls from push and calls saved for
 * offline handling. It also has callbacks that deliver results of earlier requests, such as FE
 * config, contact preview, file download and transfer accept, usually keyed by a request id with
 * an int result code.
 */
package us.zoom.module.api.cci;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.json.JSONObject;

import us.zoom.bridge.template.IZmService;
import us.zoom.core.data.CCICallInfo;
import us.zoom.module.api.zmail.FirstStatus;

public interface IZCCIService extends IZmService {

    /**
     * Bundle or config key whose literal value must match on both the writing and reading sides.
     */
    String NEED_INIT_ACTIVITY_CONFIG = "need_init_activity_config";

    long getUnreadCount();

    /**
     * Returns the fragment's class name as a String, while getCCIFragment returns an instance;
     * both are non-null.
     */
    @NonNull
    public String getCCIMainFragmentClass();

    @NonNull
    public Fragment getCCIFragment();

    boolean IsCurrentUserEnableCCI();

    void NotifyCCIUserDeleted();

    void SyncClientAudioSettingsToCCI();

    void NotifyCCILeaveNativeVideo();

    boolean NotifyTurnOnOffCCIAudio(boolean turnOn);

    void NotifyCCINetworkState(boolean isConnected);

    void NotifyGetCCIFEConfig(String requestId, int result, String config);

    void NotifyPAKandCAKRefreshed(int result);

    void NotifyGetPreviewContactInfo(@Nullable String requestId, int result, @Nullable String contactInfo);

    void notifyZoomPhoneStateChange(boolean enabled);

    /**
     * fromPush marks a call that arrived through push; showInComingCall and cancelCCIIncomingCall
     * take the same Context-first shape.
     */
    void processIncomingCall(@Nullable Context context, @Nullable CCICallInfo callInfo, boolean fromPush);

    void showInComingCall(@Nullable Context context, boolean fromPush);

    void cancelCCIIncomingCall(@Nullable Context context, @Nullable CCICallInfo callInfo);

    void onIncomingCallProcessed(int action, @Nullable CCICallInfo callInfo);

    void hangupAllCalls();

    void OpenMainWindowAndJumpToCCITab();

    void NotifyCCIMobileClientTabStatus(boolean isSelected);

    void HandleTelemetryOnPushCall(@Nullable CCICallInfo callInfo, ZMCCIPushCallType pushCallType);

    void OnDownloadFileByUrlForCCI(String requestId, String url, int result, List<String> filePaths);

    void NotifyOnDoTransferAcceptCallForCCI(String requestId, int result, String callId, String data);

    void invalidateCCISession();

    /**
     * FirstStatus comes from the zmail package, not from cci.
     */
    void onInitDeviceManagementFinished(boolean isSuccess, @NonNull FirstStatus status);

    boolean isInCallOrIncoming();

    void initSIP4OfflineIncomingCall();

    void saveOfflineIncomingCallInCache(@NonNull CCICallInfo callInfo);

    /**
     * Both lookups below may return null, and both accept null input.
     */
    @Nullable
    String getSupportedCapabilities(@Nullable String functionId);

    @Nullable
    String postMeetingSurvey(@Nullable String meetingNumber, @Nullable JSONObject jsonObject);

    boolean IsCCIUsingAudio();

    void showHybridConf();
}
