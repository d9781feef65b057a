/*
 * Routes zapp-internal requests from the host app to the OnZoom lobby app, the phone app and the
 * chat-app fragments, and answers JS-SDK and push callbacks. No instance state is kept beyond what
 * the base class provides; each call looks up the current ZappModuleImpl and, through it, the
 * ZmOnZoomApp, its OnZoomLogic or the ZmPhoneApp. onMessageReceived is the main dispatcher: it
 * compares the message type against ZmZappMsgType ordinals and opens chat, lobby, events-entry or
 * SMS-summary pages. To open a lobby, it validates the LobbyParams and compares them with the
 * params the current logic already holds. It then either enters the new lobby through a callback
 * or shows it directly, and finally stores the params on a logic and binds that logic to the app.
 */
package us.zoom.zapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.PageAction;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.module.data.model.ZmPhoneAppModel;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZappModule;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZappModuleManager;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.FragmentTransactionRunner.FragmentTransactionCallback;
import us.zoom.proguard.ZappCommonModuleManager;
import us.zoom.proguard.FragmentPageRequest;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ZappModuleImpl;
import us.zoom.proguard.LobbyLogicProvider;
import us.zoom.zapp.jni.common.ICommonZapp;
import us.zoom.proguard.LobbyParamsHolder.LobbyParams;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.chatapp.ZmChatAppFragment;
import us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryBottomSheetFragment;
import us.zoom.zapp.chatapp.videoapp.ZmChatVideoAppFragment;
import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.internal.jni.ZmPhoneApp;
import us.zoom.zapp.internal.jni.onzoom.OnZoomNativeCall;
import us.zoom.zapp.internal.jni.phoneapp.ZappPhoneAppNativeCall;
import us.zoom.zapp.onzoom.OnZoomLogic;
import us.zoom.zapp.onzoom.ZmOnZoomFragment;
import us.zoom.zapp.onzoom.authverify.ZMAuthVerifyFragment;
import us.zoom.zapp.onzoom.common.ZEDefaultFragment;
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment;
import us.zoom.zapp.phoneapp.sms.PhoneSmsSummaryFragment;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Registered under this route path and group so callers can obtain it as IZmZappInternalPtService
 * without a direct reference; mBaseModule comes from ZmAbsZappInternalServiceImpl.
 */
@ZmRoute(path = "/zapp-internal/ZmZappInternalPtServiceImpl", name = "IZmZappInternalPtService", group = "zapp-internal")
public class ZmZappInternalPtServiceImpl extends ZmAbsZappInternalServiceImpl
        implements IZmZappInternalPtService {
    /**
     * Used both as the log tag and as the prefix of "Wrong Data Model" error reports.
     */
    private static final String TAG = "ZmZappInternalPtServiceImpl";

    /**
     * Resolves the phone app through the module manager's module, not through getCurrentModule.
     * Returns null when the manager is absent or its module is not a ZappModuleImpl, and both
     * web-send methods then drop their payload.
     */
    @Nullable
    private ZmPhoneApp getPhoneApp() {
        ZappModuleManager zappModuleManager = ZappFragmentMapper.getModuleManager();
        if (zappModuleManager != null) {
            ZappModule module = zappModuleManager.getModule();
            if (module instanceof ZappModuleImpl) {
                return ((ZappModuleImpl) module).getPhoneApp();
            }
        }

        return null;
    }

    /**
     * Every forwarding method below goes through this lookup. When it yields null, void methods do
     * nothing and boolean ones return false, so callers cannot tell a missing app from a refused
     * call.
     */
    @Nullable
    private ZmOnZoomApp getZmZoomApp() {
        final ZappModule module = ZappFragmentMapper.getCurrentModule();
        if (module instanceof ZappModuleImpl) {
            return ((ZappModuleImpl) module).getOnZoomApp();
        }
        return null;
    }

    /**
     * Returns whether the lobby logic was in the background and, only in that case, moves it to
     * FOREGROND as a side effect. It returns false, changing nothing, when there is no app or no
     * logic.
     */
    private boolean isBackgroundLobbyAndChangeState() {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            OnZoomLogic logic = zmOnZoomApp.getLogic();
            boolean isAtBackground = logic != null && logic.isInBackground();
            if (isAtBackground) {
                logic.setState(OnZoomLogic.State.FOREGROND);
            }
            return isAtBackground;
        }

        return false;
    }

    /**
     * Does nothing when either the app or its logic is missing, so callers need no null checks of
     * their own.
     */
    private void setLobbyState(@NonNull OnZoomLogic.State state) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            OnZoomLogic logic = zmOnZoomApp.getLogic();
            if (logic != null) {
                logic.setState(state);
            }
        }
    }

    /**
     * Chooses where the lobby is hosted. IM-page params always go to the IM page. Simple-activity
     * params first ask the main service to dismiss other pages: if it reports success, the lobby
     * opens in the IM page, otherwise in a SimpleActivity. Any other page kind also uses a
     * SimpleActivity.
     */
    private void showLobbyContext(@NonNull ZMActivity activity, boolean isLoadSuccess,
            @NonNull LobbyParams params) {
        if (params.isIMPage()) {
            showLobbyContextInIMPage(params, isLoadSuccess);
        } else if (params.isSimpleActivityPage()) {
            if (sinkOndismissOtherPage()) {
                showLobbyContextInIMPage(params, isLoadSuccess);
            } else {
                showLobbyContextInSimpleActivityPage(activity, params, isLoadSuccess);
            }
        } else {
            showLobbyContextInSimpleActivityPage(activity, params, isLoadSuccess);
        }
    }

    /**
     * Marks the lobby FOREGROND before asking the main service to navigate. When the service is
     * unavailable, neither the state change nor the navigation happens. Null params, as used by
     * the minimized-lobby restore, send the request with no bundle.
     */
    private void showLobbyContextInIMPage(@Nullable LobbyParams lobbyParams,
            boolean isLoadSuccess) {
        final IMainService mainService = ServiceLocator2.getInstance()
                .getService(IMainService.class);
        if (mainService != null) {
            setLobbyState(OnZoomLogic.State.FOREGROND);
            FragmentPageRequest fragmentPageRequest = new FragmentPageRequest(PageAction.SHOW,
                    ZmOnZoomFragment.class, ZmOnZoomFragment.class.getName());
            if (lobbyParams != null) {
                Bundle bundle = new Bundle();
                final String title = lobbyParams.getTitle();
                bundle.putString("title", title);
                final String targetUrl = lobbyParams.getTargetUrl();
                bundle.putString("targetUrl", lobbyParams.getTargetUrl());
                bundle.putString("appId", lobbyParams.getAppId());
                bundle.putLong("appFeatureOptions", lobbyParams.getAppFeatureOptions());
                bundle.putBoolean("isLoadLobbyUI", isLoadSuccess);
                // The iplobby flag is true only for a non-empty URL containing "/e/iplobby/". For
                // example, ".../e/iplobby/x" gives true and ".../e/lobby/x" gives false. The empty
                // check comes first, so contains runs only on a non-empty URL.
                bundle.putBoolean("iplobby",
                        !StringUtils.isEmpty(targetUrl) && targetUrl.contains("/e/iplobby/"));
                fragmentPageRequest.setBundle(bundle);
            }
            mainService.sinkNavigateFragmentPage(fragmentPageRequest);
        }
    }

    /**
     * Uses the same bundle keys as the IM-page path, so the same lobby fragment can read either.
     * If the logic reports its lobby UI already loaded, nothing is launched or changed, which
     * avoids stacking a second activity. With no app or no logic, the flag stays false and the
     * activity is launched.
     */
    private void showLobbyContextInSimpleActivityPage(@NonNull ZMActivity activity,
            @Nullable LobbyParams lobbyParams, boolean isLoadSuccess) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        boolean isLobbyUiLoaded = false;
        if (zmOnZoomApp != null) {
            OnZoomLogic logic = zmOnZoomApp.getLogic();
            if (logic != null) {
                isLobbyUiLoaded = logic.isLobbyUiLoaded();
            }
        }
        if (!isLobbyUiLoaded) {
            setLobbyState(OnZoomLogic.State.FOREGROND);
            Bundle args = new Bundle();
            if (lobbyParams != null) {
                args.putString("title", lobbyParams.getTitle());
                final String targetUrl = lobbyParams.getTargetUrl();
                args.putString("targetUrl", lobbyParams.getTargetUrl());
                args.putString("appId", lobbyParams.getAppId());
                args.putLong("appFeatureOptions", lobbyParams.getAppFeatureOptions());
                args.putBoolean("isLoadLobbyUI", isLoadSuccess);
                args.putBoolean("iplobby",
                        !StringUtils.isEmpty(targetUrl) && targetUrl.contains("/e/iplobby/"));
            }
            // The fragment class comes from getMainZappFragmentClass for OPEN_LOBBY_CONTEXT, so it
            // follows the same mapping the rest of the module uses.
            SimpleActivity.show(activity,
                    getMainZappFragmentClass(ZmZappMsgType.OPEN_LOBBY_CONTEXT), args, -1, 3, false,
                    1);
        }
    }

    /**
     * Returns false when no main service is registered, which makes showLobbyContext fall back to
     * the SimpleActivity path.
     */
    private boolean sinkOndismissOtherPage() {
        IMainService mainService = ServiceLocator2.getInstance()
                .getService(IMainService.class);
        if (mainService != null) {
            return mainService.sinkOndismissOtherPage();
        }
        return false;
    }

    /**
     * Passes the offline settings push through unchanged; false means there was no OnZoom app to
     * take it.
     */
    @Override
    public boolean Notify_Zpns_OnPushGetOfflineZESettingData(@Nullable String data, long reqTime,
            long expireTime) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            return zmOnZoomApp.Notify_Zpns_OnPushGetOfflineZESettingData(data, reqTime, expireTime);
        }
        return false;
    }

    /**
     * Same forwarding as the Get variant, without an expiry time.
     */
    @Override
    public boolean Notify_Zpns_OnPushSetOfflineZESettingData(@Nullable String data, long reqTime) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            return zmOnZoomApp.Notify_Zpns_OnPushSetOfflineZESettingData(data, reqTime);
        }
        return false;
    }

    /**
     * Framework creation and any repeat-call handling belong to the ZappCommonModuleManager
     * singleton; the mainboard type is passed through as is.
     */
    @Override
    public void checkAndCreateZappCommonModule(ZmMainboardType type) {
        ZappCommonModuleManager.getInstance().initFramework(type);
    }

    @Override
    @Nullable
    public ICommonZapp getCommonZappModule() {
        return ZappCommonModuleManager.getInstance().getCommonZapp();
    }

    /**
     * The pair of JS request id and channel id is kept by the phone-app native-call singleton;
     * sendResultToWeb later clears entries there via checkRemovePair.
     */
    @Override
    @Nullable
    public Pair<String, String> getCurrentJsReqIdAndChannelId() {
        return ZappPhoneAppNativeCall.getInstance().getJsReqIdWithChannelId();
    }

    @Nullable
    @Override
    public LobbyParams getCurrentLobbyParams() {
        // Reads the logic from LobbyLogicProvider rather than through getZmZoomApp, so the result
        // does not depend on the current module lookup.
        OnZoomLogic logic = LobbyLogicProvider.getLogic();
        if (logic == null) {
            return null;
        }

        return logic.getLobbyParams();
    }

    /**
     * Returns null without a logic; otherwise a list with exactly one entry, the current logic's
     * params, even when those params are null.
     */
    @Nullable
    @Override
    public List<LobbyParams> getMinimizeLobbyParams() {
        OnZoomLogic logic = LobbyLogicProvider.getLogic();
        if (logic == null) {
            return null;
        }

        ArrayList<LobbyParams> paramsLinkedList = new ArrayList<>();
        paramsLinkedList.add(logic.getLobbyParams());

        return paramsLinkedList;
    }

    @Override
    @NonNull
    public Fragment getZEAuthFragmentInstance() {
        return new ZMAuthVerifyFragment();
    }

    /**
     * Always reports false here.
     */
    @Override
    public boolean isZoomLobbyWindowOpened() {
        return false;
    }

    @Override
    public void jsSdkCallResultForZoomEvents(@Nullable String reqId, @Nullable String result, @Nullable String error) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.jsSdkCallResultForZoomEvents(reqId, result, error);
        }
    }

    @Override
    public void makeZEForceFinished() {
        // Only flags the logic as finished; closing any page is left to whatever observes that
        // flag. Does nothing without a logic.
        OnZoomLogic logic = LobbyLogicProvider.getLogic();
        if (logic != null) {
            logic.setFinished(true);
        }
    }

    @Override
    public void notifyOnCommonNotificationToLobby(@Nullable String message) {
        // The native layer gets the message first. Only when it returns false is the message
        // passed to the app, with an empty message replaced by "{}" so the lobby always gets a
        // JSON object; for example, "" becomes "{}".
        String payload = message;
        if (!OnZoomNativeCall.getInstance().sinkOnCommonNotificationToLobby(message)) {
            if (StringUtils.isEmpty(message)) {
                payload = "{}";
            }
            ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
            if (zmOnZoomApp != null) {
                zmOnZoomApp.notifyOnCommonNotificationToLobby(payload);
            }
        }
    }

    @Override
    public void notifyOnHybridScanQrCode(@Nullable String result) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.onHybridScanQRCode(result);
        }
    }

    @Override
    public void notifyOnZoomJoinStatusChange(@Nullable String status, @Nullable String data) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.notifyOnZoomJoinStatusChange(status, data);
        }
    }

    @Override
    public void notifyParingStatusChange(@Nullable String status) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.notifyParingStatusChange(status);
        }
    }

    @Override
    public void notify_Zpns_OnZoomEventsNotication(@Nullable String message) {
        // Empty messages are ignored. Malformed JSON is reported through ErrorReporter and dropped
        // instead of being thrown to the push layer.
        if (!StringUtils.isEmpty(message)) {
            try {
                JSONObject json = new JSONObject(message);
                if (json.has("category")) {
                    String category = json.optString("category");
                    char categoryIndex = '\uffff';
                    int hashCode = category.hashCode();
                    if (hashCode != -1039689911) {
                        if (hashCode == 950394699 && category.equals("command")) {
                            categoryIndex = 1;
                        }
                    } else if (category.equals("notify")) {
                        categoryIndex = 0;
                    }
                    // For notify, missing keys come back from optString as "", so the in-app
                    // notification is still posted, with empty fields.
                    if (categoryIndex == 0) {
                        String title = json.optString("title");
                        String subtitle = json.optString("subtitle");
                        String body = json.optString("body");
                        String joinLink = json.optString("join_link");
                        IMainService mainService =
                                ServiceLocator2.getInstance().getService(IMainService.class);
                        if (mainService != null) {
                            mainService.inAppZEPushNotification(title, subtitle, body,
                                    joinLink);
                        }
                    } else if (categoryIndex == 1) {
                        // Commands are only logged; no action is dispatched for them.
                        Logger2.debug(TAG, "action = " + json.optString("action"));
                    }
                }
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public void onGetZETokenWithFileIdDone(@Nullable String reqId, @Nullable String fileId, @Nullable String token) {
        ZmOnZoomApp zmOnZoomApp = getZmZoomApp();
        if (zmOnZoomApp != null) {
            zmOnZoomApp.onGetZETokenWithFileIdDone(reqId, fileId, token);
        }
    }

    @Override
    public <T> void onMessageReceived(T data, int type) {
        // Nothing is dispatched until the base module is set, because the lobby branch reads its
        // module.
        if (mBaseModule == null) {
            return;
        }

        // The three chat message types share one data model; any other payload is reported and
        // dropped before a cast can fail.
        if (type == ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal() ||  type == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal() ||  type == ZmZappMsgType.OPEN_CHAT_VIDEO_APP.ordinal()) {
            if (!(data instanceof ZmChatAppModel)) {
                ErrorReporter.report(TAG + " Wrong Data Model");
                return;
            }
            ZmChatAppModel model = (ZmChatAppModel) data;
            FragmentManager fragmentManager = model.getFragmentManager();
            Bundle args = model.getBundle();
            if (fragmentManager != null && args != null) {
                // Smart summary and video app return early, so only OPEN_CHATAPP_CONTEXT reaches
                // the UI_type check below.
                if (type == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()) {
                    IMSmartSummaryBottomSheetFragment.show(fragmentManager, args);
                    return;
                }
                if (type == ZmZappMsgType.OPEN_CHAT_VIDEO_APP.ordinal()) {
                    ZmChatVideoAppFragment.show(fragmentManager, args);
                    return;
                }

                // A missing "UI_type" key defaults to 1, which takes the plain
                // ZmChatAppFragment.show path.
                final int chatUIType = args.getInt("UI_type", 1);
                if (chatUIType == 3) {
                    final String chatTag = ZappFragmentMapper.getFragmentTag(
                            ZmZappMsgType.OPEN_CHATAPP_CONTEXT);
                    // Looks up an existing fragment by the mapped tag so repeated opens reuse one
                    // instance. A reused fragment keeps its earlier arguments; only a new one
                    // receives this args bundle.
                    Fragment chatFragment = fragmentManager.findFragmentByTag(chatTag);
                    if (chatFragment == null) {
                        chatFragment = new ZmChatAppFragment();
                        chatFragment.setArguments(args);
                    }
                    final Fragment targetFragment = chatFragment;
                    // Open ZmChatAppFragment
                    FragmentTransactionRunner runner = new FragmentTransactionRunner(fragmentManager);
                    runner.run(new FragmentTransactionCallback() {
                        @Override
                        public void onTransaction(@NonNull FragmentTransactionHelper h) {
                            h.setReorderingAllowed(true);
                            h.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            // An added fragment is shown again. Otherwise it is added to the
                            // model's container under chatTag, so the next findFragmentByTag finds
                            // it.
                            if (targetFragment.isAdded()) {
                                h.show(targetFragment);
                            } else {
                                h.add(model.getContainerId(), targetFragment, chatTag);
                            }
                        }
                    });
                } else {
                    // Open ZmChatAppFragment
                    ZmChatAppFragment.show(fragmentManager, args);
                }
            }
        } else if (type == ZmZappMsgType.OPEN_LOBBY_CONTEXT.ordinal() || type == ZmZappMsgType.OPEN_NEW_LOBBY_WITH_DIFF_CONTEXT.ordinal()) {
            // Called before any validation, so it runs even when the front activity is missing or
            // the data is not LobbyParams.
            onToggleFeature(8, true);
            final ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity == null) {
                return;
            }
            if (!(data instanceof LobbyParams)) {
                return;
            }
            final LobbyParams params = (LobbyParams) data;
            final String appId = params.getAppId();
            final String targetUrl = params.getTargetUrl();
            final long appFeatureOptions = params.getAppFeatureOptions();

            // Both appId and targetUrl are required. If either is empty, the error is logged, a
            // generic error toast is shown and nothing is opened.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(targetUrl)) {
                Logger2.error(TAG, "Open Lobby => appid or targetUrl is null");
                ToastUtils.show(
                        AppResources.string.zm_alert_unknown_error,
                        Toast.LENGTH_LONG);
                return;
            }

            final ZappModule zappModule = mBaseModule.getModule();
            if (zappModule instanceof ZappModuleImpl) {
                final ZmOnZoomApp zmOnZoomApp = ((ZappModuleImpl) zappModule).getOnZoomApp();
                // drawParams is null whenever the logic is null, so a non-null drawParams below
                // also guarantees a non-null logic for enterLobby.
                final OnZoomLogic zmOnZoomAppLogic = zmOnZoomApp.getLogic();
                final LobbyParams drawParams =
                        zmOnZoomAppLogic == null ? null : zmOnZoomAppLogic.getLobbyParams();

                boolean result = false;
                // result means the requested URL equals the one the current logic already holds;
                // null or differing URLs leave it false.
                if (drawParams != null && drawParams.getTargetUrl() != null) {
                    result = TextUtils.equals(drawParams.getTargetUrl(), params.getTargetUrl());

                    // A different lobby is open: enter the new one through the current logic
                    if (!result) {
                        // For a different URL, the switch goes through enterLobby. Its callback
                        // shows the page with isLoadSuccess true and reloads the UI if it is
                        // loaded. It then stores the new params, rebinds the logic and tells the
                        // native layer a new lobby was joined. The return keeps the direct path
                        // below from also running.
                        zmOnZoomAppLogic.enterLobby(activity,
                                new OnZoomLogic.LobbyEnterCallback() {
                            @Override
                            public void onEnter() {
                                showLobbyContextFromCallback(ZmZappInternalPtServiceImpl.this, activity, params);
                                if (zmOnZoomAppLogic.isLobbyUiLoaded()) {
                                    zmOnZoomApp.loadOnZoomLobbyUI(appId, targetUrl, appFeatureOptions);
                                }
                                zmOnZoomAppLogic.setLobbyParams(params);
                                zmOnZoomApp.bind(zmOnZoomAppLogic);

                                OnZoomNativeCall.getInstance().sinkOnJoinNewLobby("", "");
                            }
                        });
                        return;
                    }
                }

                // Worked cases: same URL without reload gives result true, so isLoadLobbyUI is
                // false and no reload happens. Same URL with shouldReload gives false and a
                // reload. No current params also gives false, so the lobby loads.
                result = result && !params.shouldReload();
                // load new page url
                showLobbyContext(activity, !result, params);
                // An existing logic is reused and reloads only when its UI is loaded and a load
                // was requested. Without a logic, a fresh OnZoomLogic carrying these params is
                // bound instead.
                if (zmOnZoomAppLogic != null) {
                    if (zmOnZoomAppLogic.isLobbyUiLoaded() && !result) {
                        zmOnZoomApp.loadOnZoomLobbyUI(appId, targetUrl, appFeatureOptions);
                    }
                    zmOnZoomAppLogic.setLobbyParams(params);
                    zmOnZoomApp.bind(zmOnZoomAppLogic);
                } else {
                    OnZoomLogic logic = new OnZoomLogic();
                    logic.setLobbyParams(params);
                    zmOnZoomApp.bind(logic);
                }
            }
        } else if (type == ZmZappMsgType.OPEN_MINIMIZE_LOBBY_CONTEXT.ordinal()) {
            // Restoring a minimized lobby always opens the IM page with no params and
            // isLoadSuccess false.
            showLobbyContextInIMPage(null, false);
        } else if (type == ZmZappMsgType.OPEN_EVENTS_ENTRANCE.ordinal()) {
            // The events entry page needs a Bundle, which becomes its page bundle as is; other
            // data is silently ignored.
            if (!(data instanceof Bundle)) {
                return;
            }

            final IMainService mainService = ServiceLocator2.getInstance()
                    .getService(IMainService.class);
            if (mainService != null) {
                FragmentPageRequest request = new FragmentPageRequest(PageAction.SHOW,
                        ZMEventsEntryFragment.class, ZMEventsEntryFragment.class.getName());
                request.setBundle((Bundle) data);
                mainService.sinkNavigateFragmentPage(request);
            }
        } else if (type == ZmZappMsgType.OPEN_PHONE_APP_SMS_SUMMARY.ordinal()) {
            // A wrong payload type is reported, as in the chat branch. A missing fragment manager
            // or bundle silently skips the summary.
            if (!(data instanceof ZmPhoneAppModel)) {
                ErrorReporter.report(TAG + " Wrong Data Model");
                return;
            }
            ZmPhoneAppModel model = (ZmPhoneAppModel) data;
            FragmentManager fragmentManager = model.getFragmentManager();
            Bundle args = model.getBundle();
            if (fragmentManager != null && args != null) {
                // Open PhoneSmsSummaryFragment.Open SMS summary
                PhoneSmsSummaryFragment.showSummary(fragmentManager, args);
            }
        }
    }

    @Override
    public void onNotifyJoinLobbyResult(long reqId, @Nullable String result, @Nullable String lobbyId) {
        // Only a "fail" result leads to reading the logic; any other result is ignored.
        if ("fail".equals(result)) {
            OnZoomLogic logic = LobbyLogicProvider.getLogic();
            if (logic == null) {
                return;
            }
            logic.getLobbyParams();
        }
    }

    /**
     * Lets the anonymous enterLobby callback reach the private showLobbyContext, always with
     * isLoadSuccess true, since a new lobby was entered.
     */
    public static void showLobbyContextFromCallback(ZmZappInternalPtServiceImpl service, ZMActivity activity,
            LobbyParams params) {
        service.showLobbyContext(activity, true, params);
    }

    @Override
    public void onZECommonBizOpenInWebView(@NonNull String url, @NonNull String webViewAction) {
        // An empty URL is ignored. webViewAction "noAccount" or an empty action opens the
        // auth-verify fragment; any other action opens the default fragment. Both receive the URL
        // under "url".
        Logger2.debug(TAG, "onZECommonBizOpenInWebView => webViewAction: " + webViewAction);
        if (!StringUtils.isEmpty(url)) {
            ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity != null) {
                String className;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                if ("noAccount".equals(webViewAction) || StringUtils.isEmpty(webViewAction)) {
                    className = ZMAuthVerifyFragment.class.getName();
                } else {
                    className = ZEDefaultFragment.class.getName();
                }

                SimpleActivity.show(activity, className, bundle, -1, 3, false, 1);
            }
        }
    }

    /**
     * Builds a JSON object with five keys; org.json's put leaves out a key whose value is null.
     * Any exception is logged and not thrown, and the event is dropped when no phone app exists.
     */
    @Override
    public void sendEventToWeb(int eventType, @Nullable String channelId, int status, long timestamp, @Nullable String userName,
            @Nullable String userJid) {
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("channel_id", channelId);
            eventJson.put("status", status);
            eventJson.put("timestamp", timestamp);
            eventJson.put("user_name", userName);
            eventJson.put("user_jid", userJid);
            ZmPhoneApp phoneApp = getPhoneApp();
            if (phoneApp != null) {
                phoneApp.sendJsEvent(eventType, eventJson.toString());
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "[sendEventToWeb]");
        }
    }

    @Override
    public void sendResultToWeb(@Nullable String jsReqId, @Nullable String channelId, @Nullable String errMsg, int errCode) {
        // The request id is passed to checkRemovePair before anything else, so this happens even
        // if the phone app is missing or the result cannot be built.
        ZappPhoneAppNativeCall.getInstance().checkRemovePair(jsReqId);
        try {
            ZmPhoneApp phoneApp = getPhoneApp();

            final ZappProtos.JsSdkApiResultProto.Builder builder =
                    ZappProtos.JsSdkApiResultProto.newBuilder();
            // Generated protobuf setters reject null, so a null errMsg or channelId is left unset.
            builder.setErrorCode(errCode);
            if (errMsg != null) {
                builder.setErrorMsg(errMsg);
            }
            if (channelId != null) {
                builder.setChannelId(channelId);
            }

            // Without a phone app, the built result is discarded and the JS caller receives
            // nothing.
            if (phoneApp != null) {
                phoneApp.sendJsResult(jsReqId, builder.build());
            }
        } catch (Exception e) {
            Logger2.error(TAG, "sendEventToWeb Exception :" + e);
        }
    }

}
