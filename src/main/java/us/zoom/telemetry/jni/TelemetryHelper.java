/*
 * Singleton front end that forwards app telemetry to native methods as ints, strings or serialized
 * protobuf messages. Most public senders return early unless the main service reports telemetry
 * enabled and a native probe call links. The interaction senders also drop events whose eventType,
 * eventSource or featureName is zero. Docs events raised before login go to a
 * TelemetryCacheManager instead, which flushCache later drains or clears after an app event seen
 * by registerAppEventListener. startScenario must run first in a scenario: the session id it
 * returns is kept in sessionId and attached to later step and end events.
 */
package us.zoom.telemetry.jni;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingPreference;
import us.zoom.proguard.MeetingShareCmd;
import us.zoom.proguard.MeetingShareData;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.PendingEvent;
import us.zoom.proguard.SessionTypeWrapperInfo;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;

/**
 * Holds one process-wide instance reached through getInstance; the private constructor keeps other
 * code from creating more.
 */
public class TelemetryHelper {

    private static final String TAG = "TelemetryHelper";
    private static final String SCENARIO_EVENT_START_TYPE = "type_scenario_event_start";
    private static final String SCENARIO_STEP_START_TYPE = "type_scenario_step_start";
    private static final String SCENARIO_END_TYPE = "type_scenario_end";
    /**
     * Scenario session id returned by the native start call. It is written by setSessionId and
     * read by endScenario and the step senders. It is public, so other code can read or replace it
     * directly. It stays null until startScenario runs, and endScenario does not clear it.
     */
    public String sessionId = null;
    private static TelemetryHelper instance = null;
    /**
     * Static queue of log-trace steps waiting for flushPendingEvents. As a CopyOnWriteArrayList,
     * it lets the flush loop iterate a snapshot and remove entries while enqueueEvent adds from
     * other threads, without ConcurrentModificationException.
     */
    private static CopyOnWriteArrayList<PendingEvent> pendingEvents = new CopyOnWriteArrayList<>();

    /**
     * Created lazily by getCacheManager; stays null while the main service is unavailable.
     */
    private TelemetryCacheManager cacheManager;

    /**
     * Builds the cache manager on first use from the main service's global context. If the service
     * is not registered yet, it returns null and tries again on the next call, so callers must
     * handle null.
     */
    private TelemetryCacheManager getCacheManager() {
        if (cacheManager == null) {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                cacheManager = TelemetryCacheManager.getInstance(mainService.getGlobalContext());
            }
        }
        return cacheManager;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Native entry points take their values by position, so the public wrappers below reorder
     * arguments. For example, (eventName, featureName, eventSource, eventLocation, eventType)
     * becomes (eventName, eventLocation, eventType, eventSource, featureName). A native method
     * that cannot be linked throws UnsatisfiedLinkError when called.
     */
    private native boolean meetingInteractImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);
    private native boolean meetingInteractV2Impl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);
    private native boolean meetingInteractWithMeetingPlistLanguageImpl(int eventName, int eventSource, int eventType, int featureName, int eventExtend, int language);
    private native boolean clientInteractImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);
    private native boolean clientInteractV2Impl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);
    private native boolean docsClientInteractV2Impl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);
    private native boolean docsClientMetricsV2Impl(int serviceName, int metricsName, int fieldName, int fieldValue);
    private native boolean clipsInteractV2Impl(int eventName, int eventLocation, int eventType, int eventSource, int featureName,String runId,
                                               String tabId,int source,int position, int tabNo,int action, int observeFor, int viewMode,int eventScope, String eventNote);
    /**
     * Takes no payload; calling it only shows whether the native side links.
     */
    private native void testLibLoadedImpl();
    private native boolean meetingInteractWithShareDataImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName,
                                                               boolean isWbMouseOpen, int pageWbStartCount, boolean isWbOpen, int wbAnnotateGraphTotal,
                                                               int wbHighlighterTotal, int wbPenTotal, int wbMosaicTotal, boolean shareToMobile, boolean shareSubType, boolean shareToOther);
    private native boolean meetingInteractWithShareCmdImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName,
                                                           boolean cqWbOpen, int cqRdcMaxCount, boolean isMouseOpen, boolean isWbOpen, int wbTotalCount, boolean isHlOpen,
                                                           int wbHlTotalCount, boolean isWbPenOpen, boolean isPiOpen, boolean isScWbOpen, boolean isPtOpen, boolean shareToMobile,
                                                           boolean linkFromWeb, int intWbmode, boolean wbChange, boolean shareSubtype, boolean isApplyCalcRemoteShare, boolean firstMouseOptimize,
                                                           int iPad, boolean ismirror, int pageShareType);
    private native boolean meetingInteractWithMeetingPreferenceImpl(int eventName, int languageType, int eventLocation, int eventType, int eventSource, int featureName,
                                                                    String className, int templateName, int meetingMultiVideoCnt, String backgroundName,
                                                                    boolean backgroundOpen, boolean beautifyOpen, boolean followMeOpen, boolean speakerSwitchOpen,
                                                                    int wallpaperId, boolean shareOpen, boolean sendFullScreenOpen, boolean oneOnOneOpen, boolean multiOpen,
                                                                    int wallpaperType, boolean singleMonitorSingleVideo, int videoLayout, int viewMode);
    private native boolean meetingInteractWithMeetingWallpaperImpl(int eventName, int eventSource, int eventType, int featureName, int eventExtend,
                                                                    String wallpaperUri, int wallpaperDelay, int wallpaperId, boolean isVideoWallpaper);
    /**
     * The scenario natives take a serialized MetricsScenaroEventProto. The start call returns the
     * session id that the end and intermediate calls must be given.
     */
    private native void triggerScenaroTrackingEventEndImpl(String sessionId, byte[] data);
    private native void triggerScenarioIntermediateEventImpl(String sessionId, byte[] data);
    private native String triggerScenaroTrackingEventStartImpl(byte[] data);
    private native void trackConsistentTelemetryEventImpl(String eventKey);
    private native boolean trackingLogTraceEventsImpl(int stepType, boolean isFinalStep, String stepName, long costTime, String error, long extendTime);
    private native boolean trackingCountsMetricsEvents2Impl(int counts1, int counts2, boolean succeed, long costTime, int path);
    private native boolean trackingClientV2LogTraceImpl(int logName, int logLevel, int featureName, int subFeatureName, int errorCode, String errorMsg);
    private native boolean trackingDocsWebviewCrashLogImpl(String message,String jsonInfo);
    private native void trackLocalAsrModelDownloadFailureImpl(@NonNull String modelName,
                                                              @NonNull String version,
                                                              @NonNull String url,
                                                              @NonNull String errorType,
                                                              @NonNull String reason,
                                                              int statusCode);
    /**
     * Receives a serialized NoticeInteractInfo message built by the notice senders.
     */
    private native boolean clientNoticeInteractV2Impl(@Nullable byte[] datas);

    /**
     * Double-checked creation: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static TelemetryHelper getInstance() {

        if (instance == null) {
            synchronized (TelemetryHelper.class) {
                if (instance == null) {
                    instance = new TelemetryHelper();
                }
            }
        }

        return instance;
    }

    private TelemetryHelper() {}

    /**
     * Asks the main service on every call, so a change of the setting takes effect on the next
     * event. It logs the value each time. It returns false when the service is not registered,
     * which makes every gated sender return early.
     */
    public boolean isTelemetryEnabled(){
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);

        if (mainService != null) {
            boolean enabled =  mainService.isTelemetryAndroidEnabled();
            Logger2.info(TAG, "isTelemetryAndroidEnabled: " + enabled);
            return enabled;
        }

        return false;
    }

    public boolean canSendEvent(int eventName, int featureName, int eventSource, int eventLocation, int eventType){
        return false;
    }

    /**
     * startScenario also stores the native session id through here; passing null clears the
     * current session.
     */
    public void setSessionId(String sessionId) {
        Logger2.debug(TAG, "setSessionId: " + "sessionId == " + sessionId);
        this.sessionId = sessionId;
    }

    /**
     * Reorders the arguments into the native order and logs the boolean that the native layer
     * returns. eventName and eventLocation are not validated, so zero is accepted for them.
     */
    public void sendMeetingInteractEvent(int eventName, int featureName, int eventSource, int eventLocation, int eventType){

        // Telemetry is checked before the library, so the native probe is skipped entirely when
        // telemetry is off.
        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a meeting interact event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a meeting interact event result:" + meetingInteractImpl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    /** A meeting interaction event of [session]: the meeting's own session's events go out as its interaction events. */
    public void report(int eventName, int featureName, int eventSource, int eventLocation, int eventType, @NonNull SessionTypeWrapperInfo session){
        sendMeetingInteractEvent(eventName, featureName, eventSource, eventLocation, eventType);
    }

    /**
     * Flattens the MeetingShareData getters into the native call's primitive parameters, in the
     * order the native signature declares them.
     */
    public void sendMeetingInteractEventWithShareData(int eventName, int featureName, int eventSource, int eventLocation, int eventType, @NonNull MeetingShareData data){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        // @NonNull is only an annotation and is not enforced at run time, so a null can still
        // arrive here; it is dropped without a log line.
        if (data == null) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a meeting interact event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a meeting interact event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        // The inputs are logged once before the native call and the result in a second line, so a
        // failing call still leaves its arguments in the log.
        Logger2.info(TAG,"send a meeting interact event result:" + meetingInteractWithShareDataImpl(eventName, eventLocation, eventType, eventSource, featureName,
                data.isWbMouseOpen(), data.getPageWbStartCount(), data.isWbOpen(), data.getWbAnnotateGraphTotal(), data.getWbHighlighterTotal(),
                data.getWbPenTotal(), data.getWbMosaicTotal(), data.isShareToMobile(), data.isShareSubType(), data.isShareToOther()));

    }

    /**
     * Flattens the MeetingShareCmd getters positionally into the native call. This list and the
     * native declaration must change together, since a Java native signature with no matching
     * native symbol throws UnsatisfiedLinkError at the call, which the library probe does not
     * catch.
     */
    public void sendMeetingInteractEventWithShareCmd(int eventName, int featureName, int eventSource, int eventLocation, int eventType, @NonNull MeetingShareCmd data){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }
        if (data == null) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a meeting interact event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a meeting interact event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        Logger2.info(TAG,"send a meeting interact event result:" +
                meetingInteractWithShareCmdImpl(eventName, eventLocation, eventType, eventSource, featureName,data.isCqWbOpen(), data.getCqRdcMaxCount(), data.isMouseOpen(), data.isWbOpen(),
                        data.getWbTotalCount(), data.isHlOpen(), data.getWbHlTotalCount(), data.isWbPenOpen(), data.isPiOpen(), data.isScWbOpen(), data.isPtOpen(), data.isShareToMobile(), data.isLinkFromWeb(),
                        data.getIntWbMode(), data.isWbChange(), data.isShareSubtype(), data.isApplyCalcRemoteShare(),data.isFirstMouseOptimize(),data.getIPad(),data.isMirror(),data.getPageShareType()));

    }

    /**
     * Uses a fixed languageType of 0 and passes everything else to
     * sendMeetingInteractEventWithPreference unchanged.
     */
    public void sendMeetingInteractEventWithDefaultPreference(int eventName, int featureName, int eventSource, int eventLocation, int eventType, @NonNull MeetingPreference preference){
        sendMeetingInteractEventWithPreference(eventName, featureName, eventSource, eventLocation, eventType, 0, preference);
    }

    /**
     * Unlike the other meeting interaction methods, languageType goes into the native call second,
     * ahead of eventLocation. The preference getters follow it in the native parameter order.
     */
    public void sendMeetingInteractEventWithPreference(int eventName, int featureName, int eventSource, int eventLocation, int eventType, int languageType, @NonNull MeetingPreference data){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        if (data == null) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a meeting interact event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a meeting interact event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        Logger2.info(TAG,"send a meeting interact event result:" +
                meetingInteractWithMeetingPreferenceImpl(eventName, languageType, eventLocation, eventType, eventSource, featureName,data.getClassName(),data.getTemplateName(),data.getMeetingMultiVideoCnt(),data.getBackgroundName(),
                        data.isBackgroundOpen(),data.isBeautifyOpen(),data.isFollowMeOpen(),data.isSpeakerSwitchOpen(),data.getWallpaperId(),data.isShareOpen(),data.isSendFullScreenOpen(),
                        data.isOneOnOneOpen(),data.isMultiOpen(),data.getWallpaperType(),data.isSingleMonitorSingleVideo(),data.getVideoLayout(),data.getViewMode()));
    }

    /**
     * Applies the same gating and reordering as sendMeetingInteractEvent, sent through the V2
     * native entry.
     */
    public void sendMeetingInteractV2Event(int eventName, int featureName, int eventSource, int eventLocation, int eventType){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a meeting interact V2 event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a meeting interact V2 event result:" + meetingInteractV2Impl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    /**
     * Before login, the event is cached by method name and arguments instead of being sent. At
     * that point there is no telemetry, native or zero check; flushCache later clears the cache if
     * telemetry is off. If no cache manager can be obtained, the event is dropped. After login,
     * the usual gating and zero checks apply.
     */
    public void sendDocsClientInteractV2Event(int eventName, int featureName, int eventSource, int eventLocation, int eventType){

        if (!isUserLoggedIn()) {
            TelemetryCacheManager cacheManager = getCacheManager();
            if (cacheManager != null) {
                cacheManager.cacheTelemetry("sendDocsClientInteractV2Event",eventName, featureName, eventSource, eventLocation, eventType);
                return;
            }
        } else {
            if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
                return;
            }

            if (eventType == 0 || eventSource == 0 || featureName == 0) {
                Logger2.info(TAG, "send a docsClientInteractV2 event failed:invalid eventName");
                return;
            }

            Logger2.info(TAG,"send a docsClientInteractV2 event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
            Logger2.info(TAG,"send a docsClientInteractV2 event result:" + docsClientInteractV2Impl(eventName, eventLocation, eventType, eventSource, featureName));
        }
    }

    /**
     * Applies the same checks and reordering as sendMeetingInteractEvent, but through
     * clientInteractImpl, and logs the inputs before sending.
     */
    public void sendClientInteractEvent(int eventName, int featureName, int eventSource, int eventLocation, int eventType){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a client interact event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a client interact event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        Logger2.info(TAG,"send a client interact event result:" + clientInteractImpl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    public void sendClientInteractV2Event(int eventName, int featureName, int eventSource, int eventLocation, int eventType){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a client interact V2 event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a client interact V2 event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);
        Logger2.info(TAG,"send a client interact V2 event result:" + clientInteractV2Impl(eventName, eventLocation, eventType, eventSource, featureName));
    }

    /**
     * Unlike the void senders, it returns false for each rejected case and otherwise the native
     * result, so callers can tell whether the event was handed over.
     */
    public boolean sendClipsInteractV2Event(int eventName, int featureName, int eventSource, int eventLocation, int eventType,String clipsRunId,String clipsTabId,int clipsTabNo,
                                         int clipsTabPosition,int clipsMode,int clipsErrorCode,int clipsCurrLayout,int recordviewModeToGallery,int record,String erroMsg){

        if (!isTelemetryEnabled()) {
            return false;
        }

        if (!isNativeLibLoaded()) {
            return false;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a meeting interact V2 event failed:invalid eventName");
            return false;
        }

        // The ten values after featureName go to the native call in the same order as this
        // method's parameters.
        boolean ret = clipsInteractV2Impl(eventName, eventLocation, eventType, eventSource, featureName,clipsRunId,clipsTabId,clipsTabNo,clipsTabPosition,
                clipsMode,clipsErrorCode,clipsCurrLayout,recordviewModeToGallery,record,erroMsg);
        Logger2.info(TAG,"send a clips interact V2 event result:" + ret);
        return ret;
    }

    /**
     * Metrics values are not checked for zero. Before login they are cached the same way as docs
     * interaction events, and dropped if there is no cache manager.
     */
    public void sendDocsClientMetricsV2(int serviceName, int metricsName, int bodyName, int bodyValue){

        if (!isUserLoggedIn()) {
            TelemetryCacheManager cacheManager = getCacheManager();
            if (cacheManager != null) {
                // Cached under this method's name: the cache replays an entry by calling the
                // TelemetryHelper method of that name once the user is logged in.
                cacheManager.cacheTelemetry("sendDocsClientMetricsV2", serviceName, metricsName, bodyName, bodyValue);
            }
        } else {
            if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
                return;
            }

            Logger2.debug(TAG, "send a docsClientMatricsV2 serviceName=" + serviceName + ",metricsName =" + metricsName + ",fieldName=" + "," + bodyName);
            Logger2.debug(TAG,"send a docsClientMatricsV2 event result:" + docsClientMetricsV2Impl(serviceName, metricsName, bodyName, bodyValue));
        }
    }

    /**
     * Only the telemetry and native checks apply; message and jsonInfo are passed on without
     * validation.
     */
    public void trackDocsWebviewCrashLog(String message, String jsonInfo){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        Logger2.debug(TAG, "send a trackingDocsWebviewCrashLog sessionId=" + message + ", crashUrl=" + jsonInfo);
        Logger2.debug(TAG,"send a trackingDocsWebviewCrashLog event result:" + trackingDocsWebviewCrashLogImpl(message, jsonInfo));
    }
    
    // null safe
    public void trackLocalAsrModelDownloadFailure(@NonNull String modelName,
                                                 @Nullable String modelVersion,
                                                 @Nullable String modelUrl,
                                                 @Nullable String downloadErrorType,
                                                 @Nullable String errorReason,
                                                 int httpStatusCode) {
        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        // A modelName that StringUtils.isEmpty reports as empty is logged as a warning and dropped
        // before anything is built.
        if (StringUtils.isEmpty(modelName)) {
            Logger2.warn(TAG, "trackLocalAsrModelDownloadFailure invalid model name");
            return;
        }

        // StringBuilder.append prints a null argument as the text null, so the log shows which
        // values were missing before they are replaced below.
        StringBuilder sb = new StringBuilder("trackLocalAsrModelDownloadFailure");
        sb.append(" modelName=").append(modelName);
        sb.append(", modelVersion=").append(modelVersion);
        sb.append(", downloadUrl=").append(modelUrl);
        sb.append(", failureCategory=").append(downloadErrorType);
        sb.append(", errorReason=").append(errorReason);
        sb.append(", httpStatusCode=").append(httpStatusCode);
        Logger2.debug(TAG, sb.toString());

        // The native side declares every string @NonNull, so each nullable value is swapped for an
        // empty string here. For example, a null modelUrl arrives natively as an empty string
        // while statusCode passes unchanged.
        trackLocalAsrModelDownloadFailureImpl(
                modelName,
                modelVersion != null ? modelVersion : "",
                modelUrl != null ? modelUrl : "",
                downloadErrorType != null ? downloadErrorType : "",
                errorReason != null ? errorReason : "",
                httpStatusCode);
    }

    /**
     * Probes the native library by calling a payload-free native method. If the library is not
     * loaded or the symbol is missing, the JVM throws UnsatisfiedLinkError, which is turned into
     * false here. It runs on every gated send and logs each time.
     */
    private boolean isNativeLibLoaded(){
        try {
            testLibLoadedImpl();
        } catch (UnsatisfiedLinkError e) {
            Logger2.info(TAG, "lib unloaded");
            return false;
        }

        Logger2.debug(TAG, "lib loaded");
        return true;
    }

    /**
     * Returns false when the main service is absent, so docs events raised that early are cached
     * rather than sent.
     */
    private boolean isUserLoggedIn() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);

        if (mainService != null) {
            boolean loggedIn = mainService.isUserLogin();
            return loggedIn;
        }

        return false;
    }


    /**
     * Adds a new listener on each call, so registering twice schedules two flushes per matching
     * event. A flush is scheduled only for an event with type 0 and startTime 0.
     */
    public void registerAppEventListener() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);

        if (mainService != null) {
            mainService.addPTUIListener(new PTAppEventListener() {
                @Override
                public void onPTAppEvent(int type, long startTime) {
                    if (startTime == 0L && type == 0) {
                        // new Handler() binds to the Looper of the thread delivering the event, so
                        // that thread must have a Looper. The flush then runs on that same thread
                        // 2000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // TelemetryHelper.this is the instance that registered the
                                // listener; flushInstance lets the runnable reach the private
                                // flushCache.
                                TelemetryHelper.flushInstance(TelemetryHelper.this);
                            }
                        }, 2000L);
                    }
                }
            });
        }
    }

    /**
     * Static entry used by the delayed runnable; it delegates to flushCache on the given instance.
     */
    public static void  flushInstance(TelemetryHelper telemetryHelper) {
        telemetryHelper.flushCache();
    }

    /**
     * Resolves the events cached before login. With telemetry disabled, clearAll discards them;
     * otherwise startConsumer is asked to process them. Nothing happens when no cache manager is
     * available.
     */
    private void flushCache() {
       TelemetryCacheManager cacheManager = getCacheManager();
        if (cacheManager != null) {
            boolean isTelemetryEnabled = isTelemetryEnabled();
            if (!isTelemetryEnabled) {
                cacheManager.clearAll();
            } else {
                cacheManager.startConsumer();
            }
        }
    }

    /**
     * Builds the start message, sends it and stores the returned session id, replacing any
     * previous one. type selects the service, module, category and in-meeting values: 3 sets 14,
     * 8, 4 and true, 4 sets 9, 3, 3 and false, and any other type leaves them unset. scene becomes
     * the scenario location, and scenarioName the step name, under step type 1 with sub step 2.
     */
    public void startScenario(int type, int scene, int scenarioName){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

           PTAppProtos.MetricsScenaroEventProto.Builder builder = PTAppProtos.MetricsScenaroEventProto.newBuilder();
           builder.setScenarioName(type);
           builder.setScenarioLocation(scene);
           if (type == 3) {
               builder.setServiceName(14);
               builder.setModuleName(8);
               builder.setLogCategoryType(4);
               builder.setMInMeeting(true);

           } else if (type == 4) {
               builder.setServiceName(9);
               builder.setModuleName(3);
               builder.setLogCategoryType(3);
               builder.setMInMeeting(false);
           }
           builder.setStepType(1);
           builder.setStepName(scenarioName);
           builder.setSubStep(2);
           PTAppProtos.MetricsScenaroEventProto data = builder.build();
           String sessionId = triggerScenaroTrackingEventStartImpl(data.toByteArray());
           // The returned id is stored even when null or empty, so later step and end calls use
           // exactly what the native start produced.
           setSessionId(sessionId);
           // For type 3 only, a non-empty session id is also handed to the main service as the
           // join-meeting session id. A missing service or an empty id skips that hand-off.
           if (type == 3) {
               Logger2.info(TAG, "send a start-event data success: " + "sessionID:" + getSessionId());
               IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
               if (mainService == null) {
                   Logger2.debug(TAG, "setJoinMeetingSessionId: IMainService == null");
                return;
               }

               if (StringUtils.isEmpty(getSessionId())) {
                   return;
               }
               mainService.setJoinMeetingSessionId(sessionId);
           }
    }

    /**
     * Sends step type 2 with sub step 3 under the current sessionId, which is null if no
     * startScenario has run. sessionId stays set afterwards, so later step calls still use it.
     */
    public void endScenario(int type, int scene , int scenarioName){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        PTAppProtos.MetricsScenaroEventProto.Builder builder = PTAppProtos.MetricsScenaroEventProto.newBuilder();
        builder.setScenarioName(type);
        builder.setScenarioLocation(scene);
        if (type == 3) {
            builder.setServiceName(14);
            builder.setModuleName(8);
            builder.setLogCategoryType(4);
            builder.setMInMeeting(true);

        } else if (type == 4) {
            builder.setServiceName(9);
            builder.setModuleName(3);
            builder.setLogCategoryType(3);
            builder.setMInMeeting(false);
        }
        builder.setStepType(2);
        builder.setStepName(scenarioName);
        builder.setSubStep(3);
        PTAppProtos.MetricsScenaroEventProto data = builder.build();
        triggerScenaroTrackingEventEndImpl(getSessionId(), data.toByteArray());
    }
    /**
     * Unlike startScenario, it sets a scenario location only for type 4, which gets 57, and
     * creates no session. The message goes out under whatever sessionId is current.
     */
    public void startScenarioStep(int type, int scenarioName){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        PTAppProtos.MetricsScenaroEventProto.Builder builder = PTAppProtos.MetricsScenaroEventProto.newBuilder();
        builder.setScenarioName(type);

        if (type == 3) {
            builder.setServiceName(14);
            builder.setModuleName(8);
            builder.setLogCategoryType(4);
            builder.setMInMeeting(true);

        } else if (type == 4) {
            builder.setServiceName(9);
            builder.setModuleName(3);
            builder.setScenarioLocation(57);
            builder.setLogCategoryType(3);
            builder.setMInMeeting(false);
        }
        builder.setStepType(1);
        builder.setStepName(scenarioName);
        builder.setSubStep(2);

        PTAppProtos.MetricsScenaroEventProto data = builder.build();

        Logger2.info(TAG, "start send  a start-step data: " + data + "<<<"+ "sessionID:" + getSessionId());

        sendScenarioIntermediateEvent(data.toByteArray());
    }
    /**
     * Equivalent to ending with no cost, because a cost of 0 leaves the time-cost field unset.
     */
    public void endScenarioStep(int type, int scenarioName){

        endScenarioStepWithCost(type, scenarioName, 0L);
    }
    /**
     * Mirrors startScenarioStep with sub step 3 in place of 2; step type stays 1, unlike
     * endScenario's 2. A non-zero cost is stored as the step time cost: cost 350 sets it to 350,
     * while 0 omits the field.
     */
    public void endScenarioStepWithCost(int type, int scenarioName, long cost){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        PTAppProtos.MetricsScenaroEventProto.Builder builder = PTAppProtos.MetricsScenaroEventProto.newBuilder();
        builder.setScenarioName(type);

        if (type == 3) {
            builder.setServiceName(14);
            builder.setModuleName(8);
            builder.setLogCategoryType(4);
            builder.setMInMeeting(true);

        } else if (type == 4) {
            builder.setServiceName(9);
            builder.setModuleName(3);
            builder.setLogCategoryType(3);
            builder.setMInMeeting(false);
        }
        builder.setStepType(1);
        builder.setStepName(scenarioName);
        builder.setSubStep(3);
        if (cost != 0) {
            builder.setStepTimeCost(cost);
        }
        PTAppProtos.MetricsScenaroEventProto data = builder.build();

        Logger2.info(TAG, "start send  a end-step data: " + data + "<<<"+ "sessionID:" + getSessionId());

        sendScenarioIntermediateEvent(data.toByteArray());
    }

    /**
     * Checks telemetry and the native library again, even though both callers just did, then sends
     * the bytes under the current sessionId.
     */
    private void sendScenarioIntermediateEvent(@NonNull byte[] data) {

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        triggerScenarioIntermediateEventImpl(getSessionId(), data);
        Logger2.info(TAG, "send success: " + "sessionID:" + getSessionId());
    }

    /**
     * eventKey is passed to the native layer without validation; only the telemetry and library
     * checks apply.
     */
    public void trackConsistentTelemetryEvent(String eventKey){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        trackConsistentTelemetryEventImpl(eventKey);
    }

    /**
     * Sends a single self-contained step. Into the native call, succeed fills the isFinalStep
     * slot, the cost slot gets 0, costTime goes into extendTime and the error is null. The step
     * type is an enum ordinal, so reordering LogTraceEventStepType changes the number sent.
     */
    public boolean trackLogTraceAloneStep(@NonNull String logTraceKey, boolean succeed, long costTime) {

        if (!isTelemetryEnabled()) {
            return false;
        }

        if (!isNativeLibLoaded()) {
            return false;
        }

        boolean result = trackingLogTraceEventsImpl(LogTraceEventStepType.kLogTraceStepAlone.ordinal(), succeed, logTraceKey, 0, null, costTime);
        Logger2.debug(TAG, "result:" + " aloneLogTraceEventStep:" + logTraceKey + ",isFinalStep:" + result + succeed + ",stepCostTime:" + costTime);
        return result;
    }

    /**
     * Opens a step with the start ordinal; the cost, error and extend-time slots get 0, null and
     * 0.
     */
    public boolean startLogTraceStep(@NonNull String logTraceKey, boolean isFinalStep) {

        if (!isTelemetryEnabled()) {
            return false;
        }

        if (!isNativeLibLoaded()) {
            return false;
        }

        boolean result = trackingLogTraceEventsImpl(LogTraceEventStepType.kLogTraceStepStart.ordinal(), isFinalStep, logTraceKey, 0, null, 0);
        Logger2.debug(TAG, "result:" + " startLogTraceEventStep:" + logTraceKey + ",isFinalStep:" + result + isFinalStep);
        return result;
    }

    /**
     * Closes a step. Here costTime fills the cost slot and errorMsg the error slot, while
     * extendTime is 0. The debug line concatenates result and isFinal without a separator, so true
     * and false print as truefalse.
     */
    public boolean endLogTraceStep(@NonNull String logTraceKey, boolean succeed, long costTime, @Nullable String errorMsg, boolean isFinal) 
    {
        if (!isTelemetryEnabled()) {
            return false;
        }

        if (!isNativeLibLoaded()) {
            return false;
        }

        boolean result = trackingLogTraceEventsImpl(LogTraceEventStepType.kLogTraceStepEnd.ordinal(), isFinal, logTraceKey, costTime, errorMsg, 0);
        Logger2.debug(TAG, "result:" + " endLogTraceEventStep:" + logTraceKey + ",isFinalStep:" + result + isFinal);
        return result;
    }

    /**
     * After the telemetry and library checks, all five values go to the native call unchanged and
     * in the same order. The native result is returned.
     */
    public boolean trackCountsMetricsEvents2(int counts1, int counts2, boolean succeed, long costTime, int path) 
    {
        if (!isTelemetryEnabled()) {
            return false;
        }

        if (!isNativeLibLoaded()) {
            return false;
        }

        Logger2.debug(TAG, "trackingCountsMetricsEvents2: nameSuccess=" + counts1 + ", nameTotal=" + counts2 + ", success=" + succeed + ", counts=" + costTime + ", category=" + path);
        boolean result = trackingCountsMetricsEvents2Impl(counts1, counts2, succeed, costTime, path);
        Logger2.debug(TAG, "trackingCountsMetricsEvents2 result: " + result);
        return result;
    }

    /**
     * Checks only that the native library links. Unlike the other senders it does not consult
     * isTelemetryEnabled, so it sends even while telemetry is off.
     */
    public boolean trackClientV2LogTrace(int logName, int logLevel, int featureName, int subFeatureName, int errorCode, String errorMsg) {
        if (!isNativeLibLoaded()) {
            return false;
        }

        Logger2.debug(TAG, "trackingClientV2LogTrace: logName=" + logName + ", logLevel=" + logLevel + ", featureName=" + featureName + ", subFeatureName=" + subFeatureName + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg);
        boolean result = trackingClientV2LogTraceImpl(logName, logLevel, featureName, subFeatureName, errorCode, errorMsg);
        Logger2.debug(TAG, "trackingClientV2LogTrace result: " + result);
        return result;
    }

    /**
     * Packs the event into a NoticeInteractInfo message instead of passing ints. Generated
     * protobuf setters throw NullPointerException on a null string, so noticeMessage must be
     * non-null once the checks pass.
     */
    public void sendClientNoticeInteractV2Event(int eventName, int featureName, int eventSource, int eventLocation, int eventType, int noticeType, String noticeMessage){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a client interact V2 event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a client interact V2 event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);

        PTAppProtos.NoticeInteractInfo data = PTAppProtos.NoticeInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(featureName)
                .setEventType(eventType)
                .setEventName(eventName)
                .setEventLocation(eventLocation)
                .setNoticeType(noticeType)
                .setNoticeMessage(noticeMessage).build();

        boolean result = clientNoticeInteractV2Impl(data.toByteArray());
        Logger2.info(TAG,"send a client interact V2 event result:" + result);
    }

    /**
     * Builds the same message as sendClientNoticeInteractV2Event plus setNoticeId; noticeId must
     * also be non-null for the same protobuf reason.
     */
    public void sendClientNoticeInteractV2EventWithId(int eventName, int featureName, int eventSource, int eventLocation, int eventType, int noticeType, String noticeMessage, String noticeId){

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        if (eventType == 0 || eventSource == 0 || featureName == 0) {
            Logger2.info(TAG, "send a client interact V2 event failed:invalid eventName");
            return;
        }

        Logger2.info(TAG,"send a client interact V2 event:eventName=" + eventName + ", eventLocation=" + eventLocation + ",eventType=" + eventType + ",eventSource=" + eventSource + ",featureName=" + featureName);

        PTAppProtos.NoticeInteractInfo data = PTAppProtos.NoticeInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(featureName)
                .setEventType(eventType)
                .setEventName(eventName)
                .setEventLocation(eventLocation)
                .setNoticeType(noticeType)
                .setNoticeMessage(noticeMessage)
                .setNoticeId(noticeId).build();

        boolean result = clientNoticeInteractV2Impl(data.toByteArray());
        Logger2.info(TAG,"send a client interact V2 event result:" + result);
    }

    /**
     * Queues without any telemetry or native check, so steps recorded before either is ready wait
     * for flushPendingEvents. Nothing bounds the queue's size.
     */
    public void enqueueEvent(@NonNull String stepName, boolean isFinalStep, long cost) {
        pendingEvents.add(new PendingEvent(stepName, isFinalStep, cost));
    }

    /**
     * If telemetry is off or the library is missing, it returns with the queue untouched, so a
     * later call can still send the events.
     */
    public void flushPendingEvents() {

        if (!isTelemetryEnabled() || !isNativeLibLoaded()) {
            return;
        }

        // Iterates a snapshot. Each successful remove takes one entry out, so concurrent flushes
        // send at most as many events as were queued. An event is removed before sending, and a
        // false send result does not put it back. isFinalStep is passed as
        // trackLogTraceAloneStep's succeed argument.
        for (PendingEvent event : pendingEvents) {
            if (pendingEvents.remove(event) && event != null) {
                trackLogTraceAloneStep(event.getStepName(), event.isFinalStep(), event.getCost());
            }
        }
    }
}
