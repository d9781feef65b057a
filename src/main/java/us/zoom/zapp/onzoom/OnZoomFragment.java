/*
 * Drives a lobby web page inside a hosted WebView and keeps the native `ZmOnZoomApp` side in step
 * with it. The flow starts in `initView`, which wires page callbacks, arms the lobby timeout and
 * asks native code to load the lobby. `onZappContextReady` then builds request headers and loads
 * the home URL. ViewModel observers route web-side events (title JSON, URL changes, minimize,
 * exit, QR scan, room pairing) into title-bar switches, page reloads and native calls. Lifecycle
 * callbacks (`onResume`, `onPause`, `onStop`, `onRefresh`) start, pause and tear down lobby-token
 * refresh, the room-detect listener and cookies, gated by the shared flags `waitingForContext` and
 * `needsLobbyReload`.
 */
package us.zoom.zapp.onzoom;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.cookie.CookieManager;
import us.zoom.hybrid.cookie.RealCookie;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.ZappPageController;
import us.zoom.proguard.ZappWebPage;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.ZappWebController;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.LanguageUtils;
import us.zoom.proguard.ZappModule;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ZappUiBase;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ZappCommonModuleManager;
import us.zoom.proguard.CustomViewHandler;
import us.zoom.proguard.ZappHostManager;
import us.zoom.proguard.ZoomRoomDetectViewModel;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ZappModuleImpl;
import us.zoom.proguard.ZappUiListener;
import us.zoom.proguard.LobbyLogicProvider;
import us.zoom.proguard.LobbyParamsHolder;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ChooserHelper;
import us.zoom.proguard.JsInterfaceFactory;
import us.zoom.proguard.ZappSharedViewModel;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.internal.jni.onzoom.OnZoomNativeCall;
import us.zoom.zapp.jni.common.ICommonZapp;
import us.zoom.zapp.onzoom.model.OnZoomHybridQrRequest;
import us.zoom.zapp.onzoom.model.OnZoomLobbyRequest;
import us.zoom.zapp.onzoom.titlebar.AbsOnZoomTitleBar;
import us.zoom.zapp.onzoom.titlebar.OnZoomTitleBarSwitch;
import us.zoom.zapp.protos.ZappProtos;

/**
 * UI controller of the OnZoom lobby web page.
 */
public final class OnZoomFragment extends ZappUiBase
    implements
        ZappUiListener,
        CustomViewHandler,
        View.OnClickListener,
        RealCookie.CookieListener,
        ZappWebController.WebListener {
    private static final String LOG_TAG = "OnZoomUI";

    /**
     * Integer codes accepted by `handleLobbyRefreshAction`; the private constructor keeps the
     * holder from being instantiated.
     */
    public static class LobbyRefreshAction {
        public static final int ACTION_RESUME = 0;
        public static final int ACTION_STOP = 1;
        public static final int ACTION_CLEAR = 2;

        private LobbyRefreshAction() {
        }
    }

    /**
     * Request code passed to `sinkShowQRCode` when the camera is granted, and matched in
     * `onLobbyActivityResult` to route the scan result back to the main service.
     */
    public static final int QR_SCAN_REQUEST_CODE = 1000;
    /**
     * Request code matched in `onRequestPermissionsResult`; it is also handed to `sinkShowQRCode`
     * along with the QR request code.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 2006;
    /**
     * Delay for the lobby timeout runnable posted in `initView`; `onZappContextReady` removes it,
     * so it only fires if the context has not arrived within 20000 ms.
     */
    private static final int LOBBY_TIMEOUT_MS = 20000;
    /**
     * Compared against the finished URL in `onPageFinished`, so the blank page loaded by
     * `clearWebViewContent` is not tracked as a successful home load.
     */
    public static final String BLANK_URL = "about:blank";
    private @Nullable OnZoomTitleBarSwitch titleBarSwitch;
    /**
     * Set from the context in `onZappContextReady`; cookie save, restore and removal, SSL failure
     * matching, page-finish tracking and the choice of title-bar type all key off it, so they do
     * nothing useful before the context arrives.
     */
    private @Nullable String homeUrl = null;
    /**
     * Cookie string for `homeUrl` captured by `onSaveCookie` and written back by
     * `onRestoreCookie`; it stays null until a save of type ALL happens.
     */
    private @Nullable String savedCookie = null;
    /**
     * Set by the main-frame error handlers and cleared after every `onPageFinished`, so a failed
     * load is reported once by the error handler and not again as a finish.
     */
    private boolean pageLoadFailed = false;
    /**
     * Stays true until `onZappContextReady` runs; while true, `onResume` skips
     * `leaveOrMinimizeLobby` so a resume before the page exists does not push a return-to-lobby or
     * minimize into native code.
     */
    private boolean waitingForContext = true;
    /**
     * Raised by `markRestored` and cleared by `onResume` and by `handleLobbyExit(false)`; while
     * raised, `onRefresh` keeps the lobby, cookies and request params unless the logic reports it
     * is leaving.
     */
    private boolean needsLobbyReload = false;
    private @Nullable ImageView closeButton;

    /**
     * Marks that the UI was recreated from saved state, so an `onRefresh` that arrives before the
     * next `onResume` does not tear the lobby down.
     */
    public void markRestored(@NonNull Bundle bundle) {
        needsLobbyReload = true;
    }

    /**
     * Full teardown used by `onRefresh`: it unbinds the native app, asks the main service to
     * refresh its lobby context, then drops the shared `OnZoomLogic`. Later calls to
     * `LobbyLogicProvider.getLogic` therefore need a new logic to be provided.
     */
    private void leaveLobby() {
        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        if (zappModule instanceof ZappModuleImpl) {
            ((ZappModuleImpl) zappModule).getOnZoomApp().unbind();
        }

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (null != mainService) {
            mainService.sinkRefreshByLobbyContext();
        }

        LobbyLogicProvider.release();
    }

    /**
     * Adds or removes the shared `ZoomRoomDetectViewModel` as the room-detect listener; it does
     * nothing when the room service or provider is missing. `onResume` and `onPause` only call it
     * under `SimpleActivity`.
     */
    private void toggleZoomRoomListener(boolean v) {
        IZmZRService zrService = getRoomService();
        if (zrService == null || viewModelProvider == null) {
            return;
        }

        if (v) {
            zrService.addDetectZoomRoomListener(viewModelProvider.get(ZoomRoomDetectViewModel.class));
        } else {
            zrService.removeDetectZoomRoomListener(viewModelProvider.get(ZoomRoomDetectViewModel.class));
        }
    }

    /**
     * Returns null when no logic is registered, so callers such as `onZappContextReady` must skip
     * the lobby-only headers in that case.
     */
    private @Nullable LobbyParamsHolder.LobbyParams getLobbyInfo() {
        OnZoomLogic logic = LobbyLogicProvider.getLogic();
        return null == logic ? null : logic.getLobbyParams();
    }

    private @Nullable IZmZRService getRoomService() {
        return ServiceLocator2.getInstance().getService(IZmZRService.class);
    }

    private void updateTitleChevron() {
        if (null != titleBarSwitch) {
            titleBarSwitch.performAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON);
        }
    }

    /**
     * Called from `setupObservers` after the base observers; all three controllers must already be
     * attached, or nothing is observed and an error is reported. Most observers use the view
     * lifecycle owner, so they stop with the view.
     */
    private void observeViewModels() {
        if (null == viewModelProvider || null == pageController || null == webController) {
            ErrorReporter.report("mProvider, mZappImpl or mContainerManager is null");
            return;
        }

        // handle ViewModels from ZappUIBase
        viewModelProvider.get(ZappSharedViewModel.class).getPageLoadState().observe(fragment.getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // A page-load state of 0 triggers the token expiry check, so a stale lobby window
                // token is refreshed before the page is used again.
                if (state.intValue() == 0) {
                    refreshLobbyTokenIfExpired();
                }
            }
        });

        // handle ViewModels from OnZoom
        EventsViewModel eventsViewModel = viewModelProvider.get(EventsViewModel.class);
        eventsViewModel.getChevronEvent().observe(fragment.getViewLifecycleOwner(),
                new Observer<OnZoomLobbyRequest>() {

                    @Override
                    public void onChanged(@Nullable OnZoomLobbyRequest onZoomLobbyRequest) {
                        updateTitleChevron();
                    }
                });

        eventsViewModel.getScreenshotEvent().observe(fragment.getViewLifecycleOwner(),
                new Observer<OnZoomLobbyRequest>() {
                    @Override
                    public void onChanged(@Nullable OnZoomLobbyRequest onZoomLobbyRequest) {
                        // A screenshot request reaching this page is only logged as an error; no
                        // capture is taken.
                        Logger2.error(LOG_TAG, "wrong invoke getScreenShot Api");
                    }
                });

        eventsViewModel.getResizeEvent().observe(fragment.getViewLifecycleOwner(),
                new Observer<OnZoomLobbyRequest>() {
                    @Override
                    public void onChanged(OnZoomLobbyRequest onZoomLobbyRequest) {
                        if (null != titleBarSwitch) {
                            titleBarSwitch.performAction(AbsOnZoomTitleBar.Action.RESIZE_EVENT);
                        }
                    }
                });

        eventsViewModel.getBackToLobbyEvent().observe(fragment.getViewLifecycleOwner(),
                new Observer<OnZoomLobbyRequest>() {
                    @Override
                    public void onChanged(OnZoomLobbyRequest event) {
                        // Show chevron icon while the event is minimized
                        if (isLogicMinimized()) {
                            updateTitleChevron();
                            return;
                        }

                        // Hide the minimized container
                        if (null != titleBarSwitch) {
                            titleBarSwitch.performAction(AbsOnZoomTitleBar.Action.UPDATE_RESIZE_UI);
                        }

                        // clear page first, then reload it
                        clearWebViewContent();
                        reloadPage();
                    }
                });

        eventsViewModel.getMinimizeEvent().observe(fragment.getViewLifecycleOwner(),
                new Observer<OnZoomLobbyRequest>() {
                    @Override
                    public void onChanged(OnZoomLobbyRequest event) {
                        // Forwards the minimize to native code only when the logic already reports
                        // it is minimized; otherwise the event is ignored here.
                        if (isLogicMinimized()) {
                            // Event minimized inside OnZoom logic
                            ZappModule zappModule = ZappFragmentMapper.getZappModule();
                            if (zappModule instanceof ZappModuleImpl) {
                                ((ZappModuleImpl) zappModule).getOnZoomApp().onMinimizeEvent("");
                            }
                        }
                    }
                });

        eventsViewModel.getExitEvent().observe(fragment.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // Exit onzoom ui from web
                releaseOnZoomUiSink(false);
            }
        });

        eventsViewModel.getLoadUrlEvent().observe(fragment.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                ZappWebPage webPage = webController == null ? null : webController.getWebPage();
                ZmSafeWebView webView = webPage == null ? null : webPage.getWebView();
                // The URL is loaded only when it differs from the WebView's current one, so a
                // repeated event does not reload the same page. Cache and history are cleared
                // after the new load starts, so back navigation cannot return to the previous
                // page.
                if (null != webView && !TextUtils.equals(url, webView.getUrl())) {
                    webView.loadUrl(url);
                    webView.clearCache(true);
                    webView.clearHistory();

                }
                // The title bar switches to VIRTUAL even when the URL was unchanged and nothing
                // was loaded.
                showTitleBarType(OnZoomTitleBarSwitch.Type.VIRTUAL);

            }
        });

        eventsViewModel.getScanQrEvent().observe(fragment.getViewLifecycleOwner(),
                new Observer<OnZoomHybridQrRequest>() {
                    @Override
                    public void onChanged(@NonNull OnZoomHybridQrRequest qrRequest) {
                        // Without a title bar the request is dropped entirely, so the logic is not
                        // told about the scan either.
                        if (null == titleBarSwitch) {
                            return;
                        }

                        titleBarSwitch.performAction(AbsOnZoomTitleBar.Action.SCAN_QR);
                        OnZoomLogic logic = LobbyLogicProvider.getLogic();
                        if (logic != null) {
                            logic.onScanQrRequest(qrRequest);
                        }
                    }
                });

        eventsViewModel.getTitleEvent().observe(fragment.getViewLifecycleOwner(),
                this::applyTitleBarJson);

        eventsViewModel.getUrlEvent().observe(fragment.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // The title bar and close button are updated from the new URL before the page is
                // blanked and reloaded.
                applyUrlJson(url);
                // clear page first
                clearWebViewContent();
                reloadPage();
            }
        });

        // The listener is also added in `onResume`, so the view model can be registered more than
        // once across a view setup and a resume.
        ZoomRoomDetectViewModel zoomRoomDetectViewModel = viewModelProvider.get(ZoomRoomDetectViewModel.class);
        IZmZRService zmZRService = getRoomService();
        if (null != zmZRService) {
            zmZRService.addDetectZoomRoomListener(zoomRoomDetectViewModel);
        }

        // These room observers use the fragment itself as lifecycle owner rather than its view, so
        // they stay active across view recreation while the fragment lives.
        zoomRoomDetectViewModel.getStateChangedEvent().observe(this.fragment, new Observer<Object>() {
            @Override
            public void onChanged(@NonNull Object o) {
                notifyPairingState();
            }
        });

        zoomRoomDetectViewModel.getUnpairedEvent().observe(this.fragment, new Observer<Object>() {
            @Override
            public void onChanged(@NonNull Object o) {
                IZmZRService svc = getRoomService();
                ZappModule m = ZappFragmentMapper.getZappModule();
                if ((svc != null) && (m instanceof ZappModuleImpl)) {
                    ZmOnZoomApp zoomApp = ((ZappModuleImpl) m).getOnZoomApp();
                    // An unpair event always reports not paired, and passes along the latest
                    // detected share code and room JID bytes.
                    zoomApp.onPairingStatusChange(false, svc.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                }
            }
        });

        zoomRoomDetectViewModel.getPairingChangedEvent().observe(this.fragment, new Observer<Object>() {
            @Override
            public void onChanged(@NonNull Object o) {
                IZmZRService svc = getRoomService();
                ZappModule m = ZappFragmentMapper.getZappModule();
                if ((svc != null) && (m instanceof ZappModuleImpl)) {
                    ZmOnZoomApp zoomApp = ((ZappModuleImpl) m).getOnZoomApp();
                    // The paired flag comes from the service's current state at the moment of the
                    // event, not from the event payload.
                    if (svc.isPairedWithRoom()) {
                        zoomApp.onPairingStatusChange(true, svc.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                    } else {
                        zoomApp.onPairingStatusChange(false, svc.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                    }
                }
            }
        });

    }

    /**
     * Returns false when no logic is registered, so callers treat a missing logic as maximized.
     */
    private boolean isLogicMinimized() {
        OnZoomLogic logic = LobbyLogicProvider.getLogic();
        return null == logic ? false : logic.isMinimized();
    }

    /**
     * Loads BLANK_URL and wipes the cache and history, so a following reload starts from an empty
     * page. It does nothing when no WebView exists.
     */
    private void clearWebViewContent() {
        ZappWebPage webPage = webController == null ? null : webController.getWebPage();
        ZmSafeWebView webView = webPage == null ? null : webPage.getWebView();
        if (null != webView) {
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            webView.clearHistory();
        }
    }

    /**
     * Maps the room service state to a pairing flag: Detected reports true, Normal reports false.
     * Any other state sends nothing, so native code keeps its last pairing status.
     */
    private void notifyPairingState() {
        IZmZRService svc = getRoomService();
        ZappModule m = ZappFragmentMapper.getZappModule();
        if ((svc != null) && (m instanceof ZappModuleImpl)) {
            ZmOnZoomApp zoomApp = ((ZappModuleImpl) m).getOnZoomApp();
            switch (svc.getState()) {
                case Detected:
                    zoomApp.onPairingStatusChange(
                            true,
                            svc.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                    break;
                case Normal:
                    zoomApp.onPairingStatusChange(
                            false,
                            svc.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes only when a deadline is set and has passed. An expiry of 0 means no deadline and
     * never refreshes. For example, with an expiry of 1000 and a current time of 1500 it
     * refreshes; with an expiry of 2000 it does not.
     */
    private void refreshLobbyTokenIfExpired() {
        ZappModule m = ZappFragmentMapper.getZappModule();
        if (!(m instanceof ZappModuleImpl)) {
            return;
        }

        ZmOnZoomApp zoomApp = ((ZappModuleImpl) m).getOnZoomApp();
        long expiredTime = zoomApp.getLobbyRefreshTimeInMS();
        long currentTime = System.currentTimeMillis();

        boolean needRefresh = (expiredTime != 0) && (currentTime > expiredTime);
        if (needRefresh) {
            zoomApp.refreshLobbyWindowToken(true);
        }
    }

    private void removeLobbyCookie() {
        // Unregisters first, so clearing cookies below does not call this object's cookie
        // callbacks again.
        CookieManager.getInstance().removeListener(this);

        if (null != homeUrl) {
            String cookies = CookieManager.getInstance().getCookie(homeUrl);
            // the cookie holds the auth id, so only its presence is logged
            Logger2.info(LOG_TAG, "removeLobbyCookie result:", cookies != null);

            if (null == cookies) {
                return;
            }

            String authId = null;
            // The lookbehind skips the cookie name and the lazy group stops at the first
            // semicolon: "a=1; _onzoom_auth_id=xyz; b=2" yields "xyz". If the id is the last
            // cookie with no trailing semicolon, nothing matches and `authId` stays null.
            Matcher regexCookies = Pattern.compile("(?<=_onzoom_auth_id=)(.*?);").matcher(cookies);
            if (regexCookies.find()) {
                authId = regexCookies.group(1);
            }

            ZappModule m = ZappFragmentMapper.getZappModule();
            // The native token invalidation runs only when an id was found; the cookie store is
            // still cleared below either way.
            if ((m instanceof ZappModuleImpl) && (null != authId)) {
                ZmOnZoomApp zoomApp = ((ZappModuleImpl) m).getOnZoomApp();
                zoomApp.invalidateOnZoomEventXAuthToken(authId);
            }
        }

        // Every cookie in the store is cleared, not just the home URL's. The flush writes the
        // empty state out, and this step still runs when `homeUrl` is null.
        CookieManager.getInstance().clearCookies();
        CookieManager.getInstance().flush();
    }

    /**
     * Softer exit used on resume and by `handleLobbyExit`. A maximized event returns to the lobby
     * and a minimized event stays minimized. Like `leaveLobby`, it refreshes the main service and
     * releases the shared logic, but it does not unbind the native app.
     */
    private void leaveOrMinimizeLobby() {
        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        if (zappModule instanceof ZappModuleImpl) {
            ZmOnZoomApp zoomApp = ((ZappModuleImpl) zappModule).getOnZoomApp();
            // Reads the logic through the native app rather than through `LobbyLogicProvider`;
            // with no logic, no native call is made, but the refresh and release below still run.
            final OnZoomLogic logic = zoomApp.getLogic();
            if (logic != null) {
                // Leaving a maximized event
                if (!logic.isMinimized()) {
                    zoomApp.onReturnToLobby("");
                } else {
                    // Leaving a minimized event -> keep minimized
                    zoomApp.onMinimizeEvent("");
                }
            }
        }

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (null != mainService) {
            mainService.sinkRefreshByLobbyContext();
        }

        LobbyLogicProvider.release();

    }

    @Override
    public void attachViewModelProvider(@NonNull ViewModelProvider provider) {
        super.attachViewModelProvider(provider);
        // The native bridge gets the same provider as the base class, so native events reach the
        // view models observed in `observeViewModels`.
        OnZoomNativeCall.getInstance().bindViewModelProvider(provider);
    }

    @Override
    public void detachViewModelProvider(@Nullable ViewModelProvider provider) {
        super.detachViewModelProvider(provider);
        // Unbinds the native bridge after the base detach, so native callbacks stop reaching view
        // models that are being dropped.
        OnZoomNativeCall.getInstance().unbindViewModelProvider();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (titleBarSwitch != null) {
            titleBarSwitch.release();
        }

        // The sink is released before the lobby checks below, whichever branch they take.
        releaseOnZoomUiSink(true);

        OnZoomLogic logic = LobbyLogicProvider.getLogic();
        // The lobby is torn down unless the UI was just restored (`needsLobbyReload`). A lobby
        // already leaving is torn down even after a restore. Teardown order is unbind, cookie
        // removal, then clearing the request params.
        if (!needsLobbyReload || (logic != null && logic.isLeavingLobby())) {
            leaveLobby();
            removeLobbyCookie();
            handleLobbyRefreshAction(LobbyRefreshAction.ACTION_CLEAR);
        }
        // The logic read before `leaveLobby` released it is still marked inactive, so a held
        // reference does not stay active.
        if (logic != null) {
            logic.setActive(false);
        }
    }

    private void setLogicState(@NonNull OnZoomLogic.State state) {
        OnZoomLogic logic = LobbyLogicProvider.getLogic();
        if (logic != null) {
            logic.setState(state);
        }
    }

    /**
     * False means a full exit: it clears the reload flag and re-registers the room listener. True
     * removes the room listener. Both paths then leave or minimize the lobby and check token
     * expiry.
     */
    public void handleLobbyExit(boolean v) {
        if (!v) {
            needsLobbyReload = false;
        }

        toggleZoomRoomListener(!v);
        leaveOrMinimizeLobby();
        refreshLobbyTokenIfExpired();
    }

    /**
     * Only acts when the bundle sets "isLoadLobbyUI". A missing "appFeatureOptions" reads as 0
     * from Bundle, and the string arguments go through `StringUtils.safeString` before reaching
     * native code.
     */
    private void loadLobbyUi(@Nullable Bundle bundle) {
        if (null == bundle) {
            Logger2.error(LOG_TAG, "loadLobbyUrl=> bundle is null");
            return;
        }

        boolean isLoadLobbyUI = bundle.getBoolean("isLoadLobbyUI");
        if (!isLoadLobbyUI) {
            return;
        }

        String appId = bundle.getString("appId");
        String targetUrl = bundle.getString("targetUrl");
        long appFeatureOptions = bundle.getLong("appFeatureOptions");

        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        ZmOnZoomApp zoomApp = null;
        if (zappModule instanceof ZappModuleImpl) {
            zoomApp = ((ZappModuleImpl) zappModule).getOnZoomApp();
        }

        if (null != zoomApp) {
            zoomApp.loadOnZoomLobbyUI(
                    StringUtils.safeString(appId),
                    StringUtils.safeString(targetUrl),
                    appFeatureOptions);
        }
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle bundle) {
        // The close button is bound before `initTitleBar`, because `initTitleBar` may hide it and
        // `setCloseButtonHidden` needs the view.
        bindCloseButton(view);
        initTitleBar(bundle);

        CookieManager.getInstance().addListener(this);

        // Register the listeners of OnZoom
        if (null != pageController) {
            // The page controller gets this object as WebView events, file chooser, custom view
            // and web listener, so all callbacks below come back here.
            pageController.setWebViewEvents(this);
            pageController.setFileChooserCallbacks(this);
            pageController.setCustomViewHandler(this);

            ZappPageController.PageSettings settings = new ZappPageController.PageSettings();
            settings.setEnabled(true);
            pageController.setPageSettings(settings);

            pageController.setWebListener(this);
        }

        // 20 seconds of timer event
        handler.removeCallbacks(lobbyTimeoutRunnable);
        handler.postDelayed(lobbyTimeoutRunnable, LOBBY_TIMEOUT_MS);
        // The native lobby load is requested after the timeout is armed, so a slow context still
        // hits the timeout.
        loadLobbyUi(bundle);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
        // A navigation stays in the WebView only when native URL verification returns 0. A WebView
        // that is not a `ZmSafeWebView`, a missing app id, current URL or common zapp, or any
        // other result sends the URL out through `DisplayUtils.openUrl`.
        if (view instanceof ZmSafeWebView) {
            // control link jump according to the url verification
            ZmSafeWebView zmSafeWebView = (ZmSafeWebView) view;
            String appId = zmSafeWebView.getAppId();
            // Retrieve the url from WebView
            String currentUrlFromView = zmSafeWebView.getUrl();
            String webViewId = zmSafeWebView.getWebViewId();

            ICommonZapp zapp = ZappCommonModuleManager.getInstance(appInst).getCommonZapp();
            if (appId != null && currentUrlFromView != null && zapp != null) {
                // The request bundles the running environment from `getRunningEnv`, the app id,
                // the WebView id, the current URL and the redirect target, so verification can
                // judge the jump from where the page is now.
                int result = zapp.verifyUrl(
                        ZappProtos.ZappVerifyUrl
                                .newBuilder()
                                .setRunningEnv(getRunningEnv())
                                .setCurrentAppId(appId)
                                .setRedirectUrl(url)
                                .setWebviewId(webViewId)
                                .setCurrentUrl(currentUrlFromView)
                                .build());
                if (result == 0) {
                    // Verification passed, no interception required
                    return false;
                }
            }
        }

        FragmentActivity activity = fragment.getActivity();
        if (null == activity) {
            // Without an activity the navigation is still blocked, but nothing is opened.
            return true;
        }

        // A failure to open externally is only logged; the WebView load stays blocked because true
        // is still returned.
        try {
            DisplayUtils.openUrl(activity, url);
        } catch (Exception error) {
            Logger2.error(LOG_TAG, "uri parse error:" + error.getMessage());
        }

        return true;
    }

    /**
     * Passes the flag straight to native code: `onRefresh` passes true, and the web exit event
     * passes false.
     */
    private void releaseOnZoomUiSink(boolean v) {
        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        if (zappModule instanceof ZappModuleImpl) {
            final ZmOnZoomApp zoomApp = ((ZappModuleImpl) zappModule).getOnZoomApp();
            zoomApp.releaseOnZoomUISink(v);
        }
    }

    /**
     * Parse Title and modify UI
     *
     * @param titleJson Json string of Title returned by Web
     */
    private void applyTitleBarJson(@NonNull String titleJson) {
        // With no title bar the JSON is not parsed. Each key is applied on its own, so
        // {"title":"Hall","menuStatus":"on","closeButton":"hide"} sets the title, opens the menu
        // and hides the close button. A parse error partway keeps the changes already made.
        if (titleBarSwitch == null) {
            return;
        }

        try {
            JSONObject jsonTitle = new JSONObject(titleJson);
            if (jsonTitle.has("mode")) {
                // Only the IN_PERSON mode acts, and it switches the bar to DEFAULT; other modes
                // leave the current bar in place.
                OnZoomTitleBarSwitch.Type type = OnZoomTitleBarSwitch.Type.get(jsonTitle.getString("mode"));
                if (type.equals(OnZoomTitleBarSwitch.Type.IN_PERSON)) {
                    showTitleBarType(OnZoomTitleBarSwitch.Type.DEFAULT);
                }
            }

            if (jsonTitle.has("title")) {
                String title = jsonTitle.getString("title");
                if (!StringUtils.isEmpty(title)) {
                    titleBarSwitch.performActionWithValue(AbsOnZoomTitleBar.Action.MODIFY_TITLE, title);
                }
            }

            if (jsonTitle.has("subTitle")) {
                final String subTitle = jsonTitle.getString("subTitle");
                // Unlike the title, an empty subtitle is still applied, so the web side can clear
                // it.
                titleBarSwitch.performActionWithValue(AbsOnZoomTitleBar.Action.MODIFY_SUBTITLE, subTitle);
            }

            if (jsonTitle.has("menuStatus")) {
                String menuStatus = jsonTitle.getString("menuStatus");
                if (!StringUtils.isEmpty(menuStatus)) {
                    // Any non-empty value other than "on" closes the menu; an empty value leaves
                    // it unchanged.
                    boolean isOpen = "on".equals(menuStatus);
                    titleBarSwitch.performActionWithValue(AbsOnZoomTitleBar.Action.MENU_STATUS, Boolean.valueOf(isOpen));
                }
            }

            if (jsonTitle.has("closeButton")) {
                String closeButton = jsonTitle.getString("closeButton");
                if (!StringUtils.isEmpty(closeButton)) {
                    // Only "hide" hides the button; any other non-empty value shows it and gives
                    // it focus.
                    setCloseButtonHidden("hide".equals(closeButton));
                }
            }
        } catch (JSONException e) {
            ErrorReporter.report(new RuntimeException(e));
        }
    }

    private void bindCloseButton(@NonNull View root) {
        closeButton = (ImageView) root.findViewById(
                R.id.zm_zapp_loading_close);
        setCloseButtonHidden(false);
    }

    @Override
    public void onZappContextReady(@Nullable ZappProtos.ZappContext zappContext) {
        // Cookie save and restore listeners are registered only once the context exists, since
        // both need `homeUrl`.
        CookieManager.getInstance().addSaveListener(this);
        CookieManager.getInstance().addRestoreListener(this);

        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        String launchTrackingId = "";
        String clientVersion = "";
        LobbyParamsHolder.LobbyParams lobbyParams = getLobbyInfo();
        HashMap<String, String> headersMap = null;

        ZmOnZoomApp zoomApp = zappModule instanceof ZappModuleImpl ?
                ((ZappModuleImpl) zappModule).getOnZoomApp() : null;
        if (zappContext != null) {
            homeUrl = zappContext.getHomeUrl();
            launchTrackingId = zappContext.getLaunchTrackingId();
            // The context headers are copied into a mutable map. With no context, the headers stay
            // null and the extra lobby headers are never built.
            headersMap = new HashMap<>(zappContext.getHttpsHeadersMap());

            if (fragment.getContext() != null) {
                clientVersion = AppUtils2.getVersionName();
            }

            if (lobbyParams != null) {
                // The lobby headers are added only when both lobby params and the native app
                // exist. The guest token header is added only when the main service reports no
                // logged-in user.
                if (zoomApp != null) {
                    IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                    if (null != mainService && !mainService.isUserLogin()) {
                        // User not logged in, send the guest access token as header
                        headersMap.put("x-guest-access-token", mainService.sinkZEGetOtpGuestAccessToken());
                    }

                    headersMap.put("x-zm-trackingid", lobbyParams.getTrackingId());
                    headersMap.put("x-lobby-window-token", zoomApp.getLobbyWindowToken());
                    headersMap.put("ZM-CAP", zoomApp.getDefaultClientCap());
                    headersMap.put("ZM-CID", zoomApp.getZMCID());
                    headersMap.put("ZM-DID", zoomApp.getZMDID());
                    headersMap.put("deviceOs", "android");
                    headersMap.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
                    headersMap.put("timezone", TimeZone.getDefault().getID());
                    headersMap.put("globalLang", LanguageUtils.getLanguage());
                    headersMap.put("_zm_lang", LanguageUtils.getLanguage());
                    headersMap.put("clientVersion", clientVersion);
                }
            }
        }

        if (zoomApp != null) {
            // The status passed to tracking is picked from whether a home URL came with the
            // context: empty gives 3, otherwise 2. The same status is sent for 122000 and, after a
            // fixed 1, for 123000.
            int status = StringUtils.isEmpty(homeUrl) ? 3 : 2;
            zoomApp.provideOnZoomEventTracking(122000, status, launchTrackingId);
            zoomApp.provideOnZoomEventTracking(123000, 1, launchTrackingId);
            zoomApp.provideOnZoomEventTracking(123000, status, launchTrackingId);
        }

        // stop timer event
        handler.removeCallbacks(lobbyTimeoutRunnable);

        showLobbyLoading();

        if (null != pageController && null != webController) {
            // The page loads with the headers built above; when either controller is missing, no
            // page is loaded, but the flags below are still updated.
            pageController.loadPage(webController, fragment, zappContext, headersMap);
        }

        // Get UI display mode
        if (!StringUtils.isEmpty(homeUrl) && zoomApp != null) {
            // Home URLs containing "/e/iplobby/" get the DEFAULT bar; all others get VIRTUAL.
            // `applyUrlJson` repeats this rule for later URLs.
            if (!homeUrl.contains("/e/iplobby/")) {
                showTitleBarType(OnZoomTitleBarSwitch.Type.VIRTUAL);
            } else {
                showTitleBarType(OnZoomTitleBarSwitch.Type.DEFAULT);
            }

            zoomApp.provideOnZoomEventTracking(124000, 1, "onLoadStart");
            // A new load starts, so any failure flag from an earlier page is cleared before
            // `onPageFinished` reads it.
            pageLoadFailed = false;
        }

        // From here on `onResume` will call `leaveOrMinimizeLobby`.
        waitingForContext = false;

        FragmentActivity activity = fragment.getActivity();
        // With touch exploration on, focus moves to the WebView so a screen reader starts on the
        // loaded page.
        if (AccessibilityUtils.isTouchExplorationEnabled(activity)) {
            ZappWebPage webPage = webController == null
                    ? null : webController.getWebPage();
            if (webPage != null) {
                AccessibilityUtils.requestAccessibilityFocus(webPage.getWebView());
            }
        }
    }

    /**
     * Hiding uses GONE so the button takes no space. The click listener and accessibility focus
     * are applied only when it is shown.
     */
    private void setCloseButtonHidden(boolean hidden) {
        if (null == closeButton) {
            return;
        }

        closeButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden) {
            closeButton.setOnClickListener(this);
            AccessibilityUtils.requestAccessibilityFocus(closeButton);
        }
    }

    private void initTitleBar(@Nullable Bundle bundle) {
        // The switch is created lazily and attached to the fragment before any bundle checks, so
        // later `showTitleBarType` calls have an attached switch even when this method returns
        // early.
        if (titleBarSwitch == null) {
            titleBarSwitch = new OnZoomTitleBarSwitch();
        }

        titleBarSwitch.attachFragment(fragment);

        if (null == bundle) {
            Logger2.error(LOG_TAG, "initTitleBar=> bundle is null");
            return;
        }
        // A bundle with "iplobby" true returns here, so no title bar view is created and the close
        // button stays visible.
        boolean isOldVirtualLobby = bundle.getBoolean("iplobby");
        if (isOldVirtualLobby) {
            Logger2.error(LOG_TAG, "initTitleBar=> isOldVirtualLobby: false");
            return;
        }

        if (null == titleBarContainer) {
            Logger2.error(LOG_TAG, "initTitleBar=> mTitleBar is null");
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (null == activity) {
            Logger2.error(LOG_TAG, "initZappContext=> activity is null");
            return;
        }

        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        if (zappModule instanceof ZappModuleImpl) {
            // All other cases start with the VIRTUAL bar and a hidden close button until web JSON
            // says otherwise.
            showTitleBarType(OnZoomTitleBarSwitch.Type.VIRTUAL);
            setCloseButtonHidden(true);
        }
    }

    @Override
    public void onHideCustomView() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ZappHostManager.getCustomViewHost().hideCustomView(activity);
        }
    }

    @Override
    public @Nullable View getProgressView() {
        return ZappHostManager.getCustomViewHost().getProgressView();
    }

    /**
     * JS calls commands, parses JSON and modifies UI
     *
     * @param urlJson Json string of URL returned by Web
     *                json format:
     *                {"url": String}
     */
    private void applyUrlJson(@NonNull String urlJson) {
        // Empty input is ignored. Given {"url": "..."}, a URL containing "/e/iplobby/" selects the
        // DEFAULT bar with a visible close button; any other selects VIRTUAL with it hidden. A
        // missing or empty "url" changes nothing.
        if (StringUtils.isEmpty(urlJson)) {
            return;
        }

        try {
            JSONObject jsonUrl = new JSONObject(urlJson);

            if (jsonUrl.has("url")) {
                String url = jsonUrl.optString("url");
                if (StringUtils.isEmpty(url)) {
                    return;
                }

                if (!url.contains("/e/iplobby/")) {
                    showTitleBarType(OnZoomTitleBarSwitch.Type.VIRTUAL);
                    setCloseButtonHidden(true);
                } else {
                    showTitleBarType(OnZoomTitleBarSwitch.Type.DEFAULT);
                    setCloseButtonHidden(false);
                }
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onSaveCookie(@NonNull RealCookie.CookieType type) {
        // Only a save of type ALL captures anything, and only once `homeUrl` is known; later saves
        // overwrite the earlier string.
        if (!type.equals(RealCookie.CookieType.ALL)) {
            return;
        }

        if (StringUtils.isEmpty(homeUrl)) {
            return;
        }

        savedCookie = CookieManager.getInstance().getCookie(homeUrl);
    }

    /**
     * Does nothing without a container or when the requested type is already shown, so repeated
     * events do not rebuild the bar. The old view is removed before the new one is created; if
     * creation returns null, the container stays empty.
     */
    private void showTitleBarType(@NonNull OnZoomTitleBarSwitch.Type type) {
        if (null == titleBarContainer) {
            return;
        }

        if (titleBarSwitch == null) {
            titleBarSwitch = new OnZoomTitleBarSwitch();
        }

        if (type.equals(titleBarSwitch.getCurrentType())) {
            return;
        }

        titleBarContainer.removeAllViews();
        View titleBarView = titleBarSwitch.createView(type, fragment);
        if (titleBarView == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        titleBarContainer.addView(titleBarView, params);
        titleBarSwitch.onViewAttached();

        FragmentActivity activity = fragment.getActivity();
        if (activity != null && AccessibilityUtils.isTouchExplorationEnabled(activity)) {
            // give the new title bar accessibility focus once it is shown
            titleBarContainer.postDelayed(() -> {
                if (titleBarSwitch != null) {
                    titleBarSwitch.requestAccessibilityFocus();
                }
            }, 1000L);
        }
    }

    @Override
    public void onRestoreCookie(@NonNull RealCookie.CookieType type) {
        // Mirrors `onSaveCookie`: restore needs a type of ALL, a known `homeUrl` and a saved
        // string, and flushes so the restored cookie is stored at once.
        if (!type.equals(RealCookie.CookieType.ALL)) {
            return;
        }

        if (StringUtils.isEmpty(homeUrl) || StringUtils.isEmpty(savedCookie)) {
            return;
        }

        CookieManager.getInstance().setCookie(homeUrl, savedCookie);
        CookieManager.getInstance().flush();
    }

    @Override
    public void setupJsInterface(@NonNull ZmSafeWebView webView,
            @Nullable String jsObjSafety) {
        webView.setJsInterface(
                JsInterfaceFactory.create(() -> {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("voice_over_is_running", AccessibilityUtils.isTouchExplorationEnabled(((ZMFragment) fragment).getActivity()) ? "1" : "0");
                    return stringObjectMap;
                }));
    }

    @Override
    public void onLobbyContextTimeout() {
        // The timeout is reported to tracking with status 3 and its reason string, then a toast is
        // shown and the chevron refreshed; the lobby itself is left as it is.
        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        if (zappModule instanceof ZappModuleImpl) {
            final ZmOnZoomApp zoomApp = ((ZappModuleImpl) zappModule).getOnZoomApp();
            zoomApp.provideOnZoomEventTracking(122000, 3, "get lobby context time out");
        }

        ToastUtils.show(R.string.zm_ft_error_url_timeout, Toast.LENGTH_LONG);
        updateTitleChevron();
    }

    public OnZoomFragment(@NonNull ZMFragment containingFragment) {
        // Always bound to `ZappAppInst.PT_INST`, so the common zapp used by
        // `shouldOverrideUrlLoading` comes from that instance.
        super(containingFragment, ZappAppInst.PT_INST);
    }

    @Override
    public void fileChooserCallback(@Nullable Uri[] uris) {
        ZappHostManager.getFileHost().fileChooserCallback(uris);
    }

    @Override
    public void handleFileChooser(@NonNull ValueCallback<Uri[]> filePathCallback,
            @NonNull WebChromeClient.FileChooserParams fileChooserParams) {
        FragmentActivity activity = fragment.getActivity();
        // The chooser opens only while an activity exists; otherwise the callback is neither used
        // nor answered here.
        if (null != activity) {
            ZappHostManager.getFileHost().handleFileChooser(fragment, ChooserHelper.getDefault(), filePathCallback, fileChooserParams);
        }
    }

    @Override
    public int getRunningEnv() {
        // Fixed running-environment value sent with each URL verification request in
        // `shouldOverrideUrlLoading`.
        return 3;
    }

    @Override
    public void refreshChevron() {
        if (titleBarSwitch != null) {
            titleBarSwitch.performAction(AbsOnZoomTitleBar.Action.UPDATE_CHEVRON);
        }
    }

    @Override
    public void setupObservers() {
        super.setupObservers();
        // The base observers are set up first, then this page's own.
        observeViewModels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        onLobbyActivityResult(requestCode, resultCode, intent);
    }

    private void onLobbyActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        FragmentActivity activity = fragment.getActivity();
        // A missing activity or a non-OK result answers the file chooser with null and returns,
        // whatever the request code, so a cancelled QR scan also lands there.
        boolean isNeedCallback = null == activity || resultCode != FragmentActivity.RESULT_OK;
        if (isNeedCallback) {
            fileChooserCallback(null);
            return;
        }

        switch (requestCode) {
            case QR_SCAN_REQUEST_CODE:
                IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                if (null != mainService && null != intent) {
                    // The result is tagged with the "lobby" source before it is handed to the main
                    // service.
                    intent.putExtra("qrcodesource", "lobby");
                    mainService.sinkHandleZoomEventQRCodeResult(fragment, intent);
                }
                break;
            default:
                // Any other request code is forwarded to the file host, which handles chooser
                // results.
                ZappHostManager.getFileHost().onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Only the loading close button is handled. With no registered logic, the click is logged
        // and the window stays open.
        if (id == R.id.zm_zapp_loading_close) {
            OnZoomLogic logic = LobbyLogicProvider.getLogic();
            if (null != logic) {
                // close the OnZoom window
                logic.closeLobby(fragment);
            } else {
                Logger2.error(LOG_TAG, "close zoom events failed");
            }
        }
    }

    @Override
    public void onShowCustomView(@NonNull View customView,
            @NonNull WebChromeClient.CustomViewCallback callback) {
        FragmentActivity activity = fragment.getActivity();
        if (null != activity) {
            ZappHostManager.getCustomViewHost().showCustomView(activity, customView, callback);
        }
    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        super.onPageFinished(view, url);

        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        // A finish is tracked only when no error was flagged for this load. It counts as status 2
        // when both URLs are non-empty and the URL is not BLANK_URL, otherwise as 3.
        if (zappModule instanceof ZappModuleImpl && !pageLoadFailed) {
            if (!TextUtils.isEmpty(homeUrl)
                    && !TextUtils.isEmpty(url)
                    && !StringUtils.isSameString(BLANK_URL, url)) {
                ((ZappModuleImpl) zappModule).getOnZoomApp().provideOnZoomEventTracking(124000, 2, "onPageFinished");
            } else {
                ((ZappModuleImpl) zappModule).getOnZoomApp().provideOnZoomEventTracking(124000, 3, "onPageFinished");
            }
        }

        // Reset unconditionally so the next load starts unflagged.
        pageLoadFailed = false;
    }

    @Override
    public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        Logger2.error(LOG_TAG, "webview is killed by system");

        updateTitleChevron();

        // Returning true tells the WebView the renderer loss was handled, so the app is not killed
        // with it; only the chevron is refreshed.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The room listener is removed on pause only under `SimpleActivity`, matching the add in
        // `onResume`.
        if (fragment.getActivity() instanceof SimpleActivity) {
            toggleZoomRoomListener(false);
        }
    }

    @Override
    public void onReceivedError(WebView view, @Nullable WebResourceRequest request,
            @Nullable WebResourceError error) {
        super.onReceivedError(view, request, error);

        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        // Only main-frame errors are tracked and flagged; subresource failures are left to the
        // base class.
        if (!(zappModule instanceof ZappModuleImpl) || request == null || !request.isForMainFrame()) {
            return;
        }
        ((ZappModuleImpl) zappModule).getOnZoomApp().provideOnZoomEventTracking(124000, 3, "onReceivedError");
        pageLoadFailed = true;
    }

    @Override
    public void onReceivedHttpError(WebView view, @Nullable WebResourceRequest request,
            @Nullable WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        if (request == null) {
            return;
        }

        String path = request.getUrl().getPath();

        // A favicon failure on a subresource is only logged with its status and reason, so a
        // missing icon never marks the page as failed.
        boolean isIcon = !request.isForMainFrame() && path != null && path.endsWith("/favicon.ico");
        if (isIcon) {
            if (errorResponse != null) {
                Logger2.error(LOG_TAG,
                        "favicon.ico error: " + errorResponse.getStatusCode() + ";" + errorResponse.getReasonPhrase());
            }
            return;
        }


        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        // Other subresource HTTP errors are ignored; main-frame ones are tracked and flag the load
        // as failed.
        if (!(zappModule instanceof ZappModuleImpl) || !request.isForMainFrame()) {
            return;
        }
        ((ZappModuleImpl) zappModule).getOnZoomApp().provideOnZoomEventTracking(124000, 3, "onReceivedHttpError");
        pageLoadFailed = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handle,
            @Nullable SslError error) {
        // Any reported SSL error cancels the request, so the WebView never proceeds past a bad
        // certificate. Only a null error falls back to the base handling.
        if (null != error) {
            Logger2.error(LOG_TAG, "onReceivedSslError =>" + error.getUrl());
            handle.cancel();
        } else {
            super.onReceivedSslError(view, handle, error);
        }

        // report an ssl failure of the home page
        ZappModule zappModule = ZappFragmentMapper.getZappModule();
        if (!(zappModule instanceof ZappModuleImpl) || TextUtils.isEmpty(homeUrl) || error == null) {
            return;
        }
        // Only an SSL failure on the exact home URL is tracked and flags the load; failures on
        // other URLs are cancelled silently.
        if (StringUtils.isSameString(homeUrl, error.getUrl())) {
            ((ZappModuleImpl) zappModule).getOnZoomApp().provideOnZoomEventTracking(124000, 3, "onReceivedSslError");
            pageLoadFailed = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        FragmentActivity activity = fragment.getActivity();
        if (null == activity) {
            return;
        }

        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE: {
                // Each granted entry opens the QR scanner. Each denied entry for which the system
                // will no longer show a rationale opens the settings dialog instead.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                        if (null != mainService) {
                            mainService.sinkShowQRCode(
                                    fragment,
                                    QR_SCAN_REQUEST_CODE,
                                    false,
                                    CAMERA_PERMISSION_REQUEST_CODE);
                        }
                    }
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                    }
                }
                break;
            }
            default:
                // Any other request code belongs to the file host, which asked for the permission.
                ZappHostManager.getFileHost().onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the context has arrived, so the first resume does not push a return or
        // minimize before the page exists.
        if (!waitingForContext) {
            leaveOrMinimizeLobby();
        }
        // Cleared after the check above, so an `onRefresh` after this resume tears the lobby down
        // again.
        needsLobbyReload = false;
        refreshLobbyTokenIfExpired();

        // Token refresh resumes here and stops in `onStop`, so refreshing only runs while the UI
        // is started.
        handleLobbyRefreshAction(LobbyRefreshAction.ACTION_RESUME);

        if (fragment.getActivity() instanceof SimpleActivity) {
            toggleZoomRoomListener(true);
        }
    }

    /**
     * Maps each `LobbyRefreshAction` code to one native call. Any other value, or a module that is
     * not a `ZappModuleImpl`, does nothing.
     */
    private void handleLobbyRefreshAction(int action) {
        ZappModule m = ZappFragmentMapper.getZappModule();
        if (!(m instanceof ZappModuleImpl)) {
            return;
        }

        ZmOnZoomApp zoomApp = ((ZappModuleImpl) m).getOnZoomApp();
        if (action == LobbyRefreshAction.ACTION_RESUME) {
            zoomApp.resumeRefreshLobbyToken();
        } else if (action == LobbyRefreshAction.ACTION_STOP) {
            zoomApp.stopRefreshLobbyToken();
        } else if (action == LobbyRefreshAction.ACTION_CLEAR) {
            zoomApp.clearRequestLobbyParam();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the resume in `onResume`; `onRefresh` separately clears the request params
        // when it tears the lobby down.
        handleLobbyRefreshAction(LobbyRefreshAction.ACTION_STOP);
    }
}
