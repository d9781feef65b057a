/*
 * Runs a Docs web page inside a fragment and ties it to one of two native bridges, chosen by the
 * "process" argument: 0 uses the IPtZoomDocs/IZoomDocsCommon bridges with PtDocsViewModel, and 1
 * uses the IConfZoomDocs bridge with ConfDocsViewModel. onCreate reads the arguments, onCreateView
 * registers the web view and wires the UI proxy to its view model, executeBusinessForNavigate
 * loads the page, and onDestroyView undoes those steps. Page requests come in through
 * interceptSinkJs and go to the view model, and answers go back to the page as script through
 * setViewModelUrl. The class also registers download paths, copies files to public Documents,
 * handles storage-permission results and applies window insets. DocsWebClient limits main-frame
 * navigation and shows an error page when loading fails.
 */
package us.zoom.docs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;
import us.zoom.docs.bridge.tojava.ConfZoomDocsSink;
import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.hybrid.cookie.ZmCookieStore;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ActivityThemeHelper;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.AppUtils2;
import us.zoom.proguard.BaseUiCallbacks;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConfDocsViewModel;
import us.zoom.proguard.DocsArgsUtils;
import us.zoom.proguard.JsInterfaceFactory;
import us.zoom.proguard.DocsPermissionHelper;
import us.zoom.proguard.DocsBaseViewModel;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.InsetsHelper;
import us.zoom.proguard.JsClient;
import us.zoom.proguard.JsFilter;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LanguageUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PtDocsViewModel;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UserAgentUtils;
import us.zoom.proguard.WebClientFactory;
import us.zoom.proguard.ZoomDocsManager;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.unite.logic.DefaultUniteLogic;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.logic.UniteBaseLogic2;
import us.zoom.videomeetings.AppResources;

/**
 * Logic object for one Docs fragment. It also receives window-inset changes through
 * InsetsHelper.Listener so it can move the page around the keyboard and system bars.
 */
public class DocsUniteLogic extends DefaultUniteLogic<Fragment> implements InsetsHelper.Listener {

    private static final String LOG_TAG = "ZoomDocsUniteLogic";

    /**
     * Bridge selector read from the arguments in onCreate. Only 0 and 1 are acted on; any other
     * value skips web view registration, UI setup and file-path lookups.
     */
    private int processType;
    /**
     * Set by initUi to the proxy for processType, and left null for any other value. Insets are
     * ignored while it is null.
     */
    @Nullable
    AbsDocsUIProxy docsUi;
    /**
     * Passed to DocsWebClient as allowNavigation. When true, every main-frame navigation is
     * allowed.
     */
    private boolean isReadOnly;
    /**
     * View model class picked in initUi. getViewModel needs it to be set, so view-model calls made
     * before initUi, or for an unknown process, cannot resolve a view model.
     */
    @Nullable
    private Class<? extends DocsBaseViewModel> viewModelClass;

    /**
     * Request code that registerFilePath passes when it asks for storage permission.
     * onRequestPermissionsResult routes it to handlePermissionResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 4114;
    /**
     * Document URL from setUrl or from the "url" argument. onDestroyView also uses it to remove
     * that URL's cookies.
     */
    @Nullable
    private String url;
    /**
     * Subfolder under the public Documents directory that saveToFiles copies files into.
     */
    private static final String FOLDER_NAME = "Zoom";

    /**
     * Inset observer attached to the activity's decor view. resetPopup and
     * setCaptureEnabled(false) replace it with a new instance; detach is called on hidePopup, on
     * setCaptureEnabled(true) and in onDestroyView.
     */
    @Nullable
    private InsetsHelper.InsetsChangeObserver popupHelper;

    private long timeStamp = 0L;

    /**
     * Builds the default ZoomDocsUniteUI for the fragment. createCapture casts mUi to that type,
     * so a UI passed through the other constructor must be one too.
     */
    public DocsUniteLogic(@NonNull Fragment attachedFragment) {
        this(attachedFragment, new ZoomDocsUniteUI(attachedFragment));
    }

    public DocsUniteLogic(@NonNull Fragment attachedFragment, @NonNull BaseUiCallbacks ui) {
        super(attachedFragment, ui);
        // Attaches the permission helper to this fragment. onDestroyView detaches it, and
        // onRequestPermissionsResult forwards request code 4113 to it.
        DocsPermissionHelper.Companion.attach(attachedFragment);
    }

    /**
     * Always reports the back press as handled. It steps back through the web view's history
     * first, and dismisses the UI only when no earlier page is left.
     */
    public boolean onbackpressed() {
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            mUi.dismiss();
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = mAttachedFragment.getArguments();
        // With no arguments the fragment is treated as not "only_fragment".
        boolean isOnlyFragment = args == null ? false : args.getBoolean("only_fragment", false);
        if (isOnlyFragment) {
            Fragment fragment = mAttachedFragment;
            // Turning off showsDialog makes the DialogFragment place its view in the layout
            // instead of showing a dialog window.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).setShowsDialog(false);
            }
        }

        // Both values default when arguments are missing: process 0 and instance tag 2. They must
        // be read here, because onCreateView's registration and UI setup depend on them.
        processType = args != null ? args.getInt("process") : 0;
        webViewInstanceTag = args != null ? args.getInt("webview_instance_tag", 2) : 2;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration uses the web view id, so it runs after the base view is made. initUi then
        // observes the view model that registration has bound for process 1.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        registerWebView();
        initUi();
        applySoftInputMode();

        return view;
    }

    /**
     * Tag that identifies this web view instance to the conference sink and bridge. It defaults to
     * 2 and may be replaced by the "webview_instance_tag" argument.
     */
    int webViewInstanceTag = 2;

    /**
     * Process 0 only registers the web view id. Process 1 first binds the sink to this tag with a
     * fragment-scoped ViewModelProvider, then registers the id, the tag and the current share
     * source id. In either case registration is skipped when the bridge is unavailable.
     */
    private void registerWebView() {
        switch (processType) {
            case 0:
                IZoomDocsCommon iZoomDocs = ZoomDocsManager.getPtZoomDocsCommon();
                if (iZoomDocs != null) {
                    iZoomDocs.register(safeWebViewWrapper.getWebViewId());
                }
                break;
            case 1:
                ConfZoomDocsSink.Instance.get().bind(webViewInstanceTag, new ViewModelProvider(mAttachedFragment));
                IConfZoomDocs iConfZoomDocs = ZoomDocsManager.getConfZoomDocs();
                if (iConfZoomDocs != null) {
                    iConfZoomDocs.registerWebView(safeWebViewWrapper.getWebViewId(), webViewInstanceTag, iConfZoomDocs.getShareSourceId());
                }
                break;
        }
    }

    /**
     * Mirrors registerWebView for the same processType: it unbinds the sink tag for process 1 and
     * unregisters the web view id.
     */
    private void unregisterWebView() {
        switch (processType) {
            case 0:
                IZoomDocsCommon iZoomDocs = ZoomDocsManager.getPtZoomDocsCommon();
                if (iZoomDocs != null) {
                    iZoomDocs.unregister(safeWebViewWrapper.getWebViewId());
                }
                break;
            case 1:
                ConfZoomDocsSink.Instance.get().unbind(webViewInstanceTag);
                IConfZoomDocs iConfZoomDocs = ZoomDocsManager.getConfZoomDocs();
                if (iConfZoomDocs != null) {
                    iConfZoomDocs.unregisterWebView(safeWebViewWrapper.getWebViewId());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown order: soft-input mode, touch interception, permission helper, then web view
        // state (user agent, cookies for url, keyboard), view-model observation, the inset
        // observer, and last the native registration.
        restoreSoftInputMode();

        // Undoes the ViewPager interception set in executeBusinessForNavigate, under the same
        // phone-layout test.
        if (isPhoneLayout()) {
            setTouchInterceptDisabled(false);
        }

        DocsPermissionHelper.Companion.detach();

        ZmSafeWebView webView = safeWebViewWrapper.getWebView();

        if (webView != null) {
            UserAgentUtils.resetUserAgent(webView);

            if (!StringUtils.isEmpty(url)) {
                ZmCookieStore.Provider.getDefault().removeCookies(url);
            }

            KeyboardUtils.hideSoftKeyboard(webView);
        }

        if (docsUi != null) {
            docsUi.unobserveViewModel(viewModelClass);
        }

        if (popupHelper != null) {
            popupHelper.detach();
        }

        unregisterWebView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base handler is skipped only when a Docs handler takes the result. For 4113 that is
        // when DocsPermissionHelper returns true, and for the storage code when
        // handlePermissionResult returns true. Every other code always reaches super.
        boolean consume = switch (requestCode) {
            case 4113 -> !DocsPermissionHelper.Companion.onRequestPermissionsResult(requestCode, permissions, grantResults);
            case STORAGE_PERMISSION_REQUEST_CODE -> !handlePermissionResult(permissions, grantResults);
            default -> true;
        };
        if (consume) super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Gate for applySoftInputMode and restoreSoftInputMode. While it returns false, both return
     * before touching the window, so subclasses must override it to make them act.
     */
    public boolean isSoftInputAdjustEnabled() {
        return false;
    }

    /**
     * Window soft-input mode captured by applySoftInputMode. restoreSoftInputMode puts it back.
     */
    private int savedSoftInputMode = 0;
    private static final int SOFT_INPUT_MODE_RESIZE = 16;

    /**
     * Remembers the current mode and switches the window to SOFT_INPUT_MODE_RESIZE. If the window
     * is already in that mode, nothing is saved or changed.
     */
    private void applySoftInputMode() {
        if (!isSoftInputAdjustEnabled()) {
            return;
        }
        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                int currentMode = window.getAttributes().softInputMode;
                Logger2.info(LOG_TAG, "current softInputMode is " + currentMode);
                if (currentMode != SOFT_INPUT_MODE_RESIZE) {
                    savedSoftInputMode = currentMode;
                    window.setSoftInputMode(SOFT_INPUT_MODE_RESIZE);
                }
            }
        }

    }

    /**
     * Writes the saved mode back to the window unless the saved value is SOFT_INPUT_MODE_RESIZE
     * itself.
     */
    private void restoreSoftInputMode() {
        if (!isSoftInputAdjustEnabled()) {
            return;
        }
        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {

                if (savedSoftInputMode != SOFT_INPUT_MODE_RESIZE) {
                    window.setSoftInputMode(savedSoftInputMode);
                    Logger2.info(LOG_TAG, "restore softInputMode is " + savedSoftInputMode);
                }
            }
        }
    }

    @Override
    @Nullable
    public UniteBaseLogic.FrameCapture createCapture() {
        // Captures only the UI's shot layout when it exists, and otherwise falls back to the base
        // capture.
        if (((ZoomDocsUniteUI) mUi).getShotLayout() != null) {
            return new UniteBaseLogic.FrameCapture(this, ((ZoomDocsUniteUI) mUi).getShotLayout());
        }
        return super.createCapture();
    }

    @Override
    @Nullable
    public WebClientFactory getNewWebClient() {
        // A new client is created on each call and gets the current processType and isReadOnly, so
        // changes made later do not reach clients already made.
        return new DocsWebClient(this, mUi, processType, isReadOnly);
    }

    @NonNull
    @Override
    public String getUniteName() {
        return "Docs";
    }

    @Override
    @NonNull
    public JsClient createJsClient() {
        // The JS client is bound to this logic's web view wrapper and to the attached fragment.
        return new JsClient.Builder()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .build();
    }

    @Nullable
    public String getUrl2() {
        return url;
    }

    @Override
    public void executeBusinessForNavigate() {
        Logger2.debug(LOG_TAG, "executeBusinessForNavigate");
        // Edge-to-edge setup is turned off before the layout is created; this class handles insets
        // itself through onInsetsChanged and insertWebViewLayout. The page is then loaded. On
        // phone layouts, ViewPager interception is disabled so that swipes inside the page stay
        // with the web view.
        disableSetupEdgeToEdge = true;
        createAndInitWebViewLayout();
        enableNestedScrolling();
        loadFromBundle();
        if (isPhoneLayout()) {
            setTouchInterceptDisabled(true);
        }
    }

    /**
     * Sets the user agent from the arguments and loads the document URL. It does nothing without a
     * web view, a context or arguments.
     */
    public void loadFromBundle() {
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        Logger2.debug(LOG_TAG, "parseBundleAndLoadUrl");
        if (webView == null) return;
        Bundle bundle = mAttachedFragment.getArguments();
        Context context = mAttachedFragment.getContext();
        if (context != null && bundle != null) {
            int from = bundle.getInt("from", 0);
            Logger2.info(LOG_TAG, "parseBundleAndLoadUrl KEY_ARGS_FROM:%s", from);
            // The user agent is reset before one suffix is added, so repeated loads do not stack
            // suffixes.
            UserAgentUtils.resetUserAgent(webView);


            if (processType == 0) {
                // The "from" argument picks the suffix for process 0: 1 gives ChatTab, 5 gives
                // ChatTabCanvas, 4 gives ChatTabFold, and any other value, including a missing
                // one, gives ZoomDocsClient.
                if (from == 1) {
                    UserAgentUtils.appendUserAgent(webView, " ZoomDocsChatTab/1.0.0", true);
                } else if (from == 5) {
                    UserAgentUtils.appendUserAgent(webView, " ZoomDocsChatTabCanvas/1.0.0", true);
                } else if (from == 4) {
                    UserAgentUtils.appendUserAgent(webView, " ZoomDocsChatTabFold/1.0.0", true);
                } else {
                    UserAgentUtils.appendUserAgent(webView, " ZoomDocsClient/1.0.0", true);
                }
            } else if (processType == 1) {
                IConfZoomDocs iConfZoomDocs = ZoomDocsManager.getConfZoomDocs();
                // For process 1 the view is marked active, unless the fragment is a
                // ZoomDocsConfFragment.
                if (iConfZoomDocs != null && !(mAttachedFragment instanceof ZoomDocsConfFragment)) {
                    iConfZoomDocs.setViewActive(safeWebViewWrapper.getWebViewId());
                }
                UserAgentUtils.appendUserAgent(webView, " ZoomDocsInMeeting/1.0.0", true);
            }
            String bundleUrl = bundle.getString("url");

            // The bundle URL replaces url only when it is non-empty and, after trimming, not
            // about:blank. For example, " about:blank " keeps any URL set earlier through setUrl;
            // if there is none, nothing loads.
            if (!StringUtils.isEmpty(bundleUrl) && !bundleUrl.trim().equals("about:blank")) {
                url = bundleUrl;
            }

            if (!StringUtils.isEmpty(url)) {
                Logger2.debug(LOG_TAG, "loadUrlWithDocsUrl:url=" + url);
                loadDocsUrl(context, webView, url);
            }
        }
    }

    /**
     * Loads the given string as the page URL instead of the argument URL. Unlike loadFromBundle,
     * it registers the web view with the conference bridge first, whatever processType is. For
     * process 1 it marks the view active without checking the fragment type. The suffix choice is
     * the same as in loadFromBundle.
     */
    public void loadFromData(@NonNull String data) {
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView == null) return;
        IConfZoomDocs iConfZoomDocs = ZoomDocsManager.getConfZoomDocs();
        if (iConfZoomDocs != null) {
            Logger2.debug(LOG_TAG, "parseDataAndLoadUrl register:" + "sourceId =" + iConfZoomDocs.getShareSourceId());
            iConfZoomDocs.registerWebView(safeWebViewWrapper.getWebViewId(), webViewInstanceTag, iConfZoomDocs.getShareSourceId());
        }

        Bundle bundle = mAttachedFragment.getArguments();
        Context context = mAttachedFragment.getContext();
        if (context != null && bundle != null) {
            int from = bundle.getInt("from", 0);
            Logger2.info(LOG_TAG, "parseDataAndLoadUrl KEY_ARGS_FROM:%s", from);
            UserAgentUtils.resetUserAgent(webView);


            if (processType == 0) {
                if (from == 1) {
                    UserAgentUtils.appendUserAgent(webView, " ZoomDocsChatTab/1.0.0", true);
                } else if (from == 5) {
                    UserAgentUtils.appendUserAgent(webView, " ZoomDocsChatTabCanvas/1.0.0", true);
                } else if (from == 4) {
                    UserAgentUtils.appendUserAgent(webView, " ZoomDocsChatTabFold/1.0.0", true);
                } else {
                    UserAgentUtils.appendUserAgent(webView, " ZoomDocsClient/1.0.0", true);
                }
            } else if (processType == 1) {
                IConfZoomDocs iConfZoomDocs2 = ZoomDocsManager.getConfZoomDocs();
                if (iConfZoomDocs2 != null) {
                    iConfZoomDocs2.setViewActive(safeWebViewWrapper.getWebViewId());
                }
                UserAgentUtils.appendUserAgent(webView, " ZoomDocsInMeeting/1.0.0", true);
            }
            String bundleUrl = bundle.getString("url");
            Logger2.debug(LOG_TAG, "loadUrlWithDocsUrl:bundleUrl=" + bundleUrl);

            // An empty data string leaves the page unchanged, although the user agent has already
            // been reset and given a new suffix.
            if (!StringUtils.isEmpty(data)) {
                Logger2.debug(LOG_TAG, "loadUrlWithDocsUrl:url=" + data);
                loadDocsUrl(context, webView, data);
            }
        }
    }

    /**
     * Stores the URL only; loading happens in loadFromBundle or in a direct call to loadDocsUrl.
     */
    public void setUrl(@NonNull String url) {
        Logger2.debug(LOG_TAG, "setUrl:url=" + url);

        this.url = url;
    }

    /**
     * Runs the string as JavaScript in the page through the unite view model. Callers pass script
     * text such as the toScript() results built below.
     */
    public void setViewModelUrl(@NonNull String url) {
        getUniteViewModel().evaluateJs(url);
    }

    /**
     * Navigates through the unite view model. The request carries extra HTTPS headers (client
     * version, account token, OS, device type, time zone, language), and a _zm_lang cookie is set
     * for the URL and flushed first. A null token is sent as an empty "zak" header.
     */
    public void loadDocsUrl(@NonNull Context context, @NonNull ZmSafeWebView webView, @NonNull String url) {
        ZmHybridProtos.NavigateParam.Builder builder = ZmHybridProtos.NavigateParam.newBuilder();
        builder.setUrl(url);

            String authZoomAccessToken = AccountManagerProvider.getInstance().getCurrentAccount().getDigitalSignageZak();

            ZmHybridProtos.HttpsHeaders.Builder httpsHeadersBuilder = ZmHybridProtos.HttpsHeaders.newBuilder();
            httpsHeadersBuilder.putHeaders("clientVersion", AppUtils2.getVersionName());
            httpsHeadersBuilder.putHeaders("zak", authZoomAccessToken != null ? authZoomAccessToken : "");
            httpsHeadersBuilder.putHeaders("deviceOs", "android");
            // The device type is tablet or phone, as reported by ZmDeviceUtils.isTabletNew.
            httpsHeadersBuilder.putHeaders("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
            httpsHeadersBuilder.putHeaders("timezone", TimeZone.getDefault().getID());
            httpsHeadersBuilder.putHeaders("globalLang", LanguageUtils.getLanguage());
            httpsHeadersBuilder.putHeaders("_zm_lang", LanguageUtils.getLanguage());
            builder.setHeaders(httpsHeadersBuilder.build());

            // The cookie is flushed before navigate so that the first request already carries the
            // language cookie.
            ZmCookieStore.Provider.getDefault().setCookie(url, "_zm_lang=" + LanguageUtils.getLanguage());
            ZmCookieStore.Provider.getDefault().flush();

        getUniteViewModel().navigate(builder.build());
    }

    /**
     * Returns null instead of throwing when the view model call fails, for example when no view
     * model class has been chosen. The crash tracker in DocsWebClient can therefore call it at any
     * time.
     */
    @Nullable
    private String getSessionId() {
        try {
            return getViewModel().getSessionId();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "Error getting sessionId from ViewModel: " + e.getMessage());
            return null;
        }
    }

    public void dismissUi() {
        mUi.dismiss();
    }

    @Override
    @NonNull
    public JsFilter.FilterResult interceptSinkJs(@NonNull ZmJsRequest request) {
        // Messages with an empty body go to the base filter. All others go to the view model
        // together with this web view's id.
        if (StringUtils.isEmpty(request.getJsCallMessage())) {
            return super.interceptSinkJs(request);
        } else {
            return interceptWithSession(request, safeWebViewWrapper.getWebViewId());
        }
    }

    /**
     * The view model gets the first chance at the message. The base filter handles it when there
     * is no web view id, the message is empty, or the view model returns null or does not
     * intercept. An intercepted message gives a handled FilterResult with the view model's result.
     */
    private JsFilter.FilterResult interceptWithSession(@NonNull ZmJsRequest request, String webViewId) {
        // 空，无需执行业务逻辑
        if (webViewId == null) {
            return super.interceptSinkJs(request);
        }

        String url = request.getJsCallMessage();
        if (StringUtils.isEmpty(url)) return super.interceptSinkJs(request);

        DocsBaseViewModel.InterceptResult interceptSinkJsResult =
            getViewModel().interceptSinkJs(url, webViewId);

        if (interceptSinkJsResult == null || !interceptSinkJsResult.isIntercepted()) {
            return super.interceptSinkJs(request);
        }

        return new JsFilter.FilterResult(true, interceptSinkJsResult.getResult());
    }

    /**
     * Passes the flag to the UI when the UI is a FragmentUniteLogic. Enabling capture stops inset
     * observation; disabling it attaches a new observer to the activity's decor view.
     */
    public void setCaptureEnabled(boolean enabled) {
        BaseUiCallbacks ui = this.mUi;
        if (ui instanceof FragmentUniteLogic) {
            ((FragmentUniteLogic) ui).setCaptureEnabled(enabled);
        }

        if (enabled) {
            if (popupHelper != null) {
                popupHelper.detach();
            }
        } else {
            popupHelper = new InsetsHelper.InsetsChangeObserver(this);
            FragmentActivity activity = mAttachedFragment.getActivity();
            if (activity != null) {
                popupHelper.attach(activity.getWindow().getDecorView());
            }
        }
    }

    /**
     * Creates a file slot for a page download and reports its path id to the page. If permission
     * is still missing, the request is made and the method returns; handlePermissionResult calls
     * it again once the user responds.
     */
    public void registerFilePath(@Nullable String fileName, @Nullable String uri) {
        if (StringUtils.isEmpty(uri) || StringUtils.isEmpty(fileName)) {
            return;
        }

        boolean hasWritePermissions = ZmPermissionUIUtils.checkOrRequestStoragePermission(
                getFragment(),
                STORAGE_PERMISSION_REQUEST_CODE,
                ZmPermissionUIUtils.StorageType.READ_AND_WRITE
        );

        Logger2.info(LOG_TAG, "getPathId hasWritePermissions " + hasWritePermissions);

        if (!hasWritePermissions) {
            return;
        }

        Context context = getFragment().getContext();
        if (context == null) {
            return;
        }
        File dirFile = context.getExternalFilesDir(null);
        if (dirFile == null) {
            return;
        }
        // The folder is the app's external files directory plus the unite name. For example, a
        // files directory of /x/files gives /x/files/Docs.
        final File folderName = new File(
                String.format(
                        Locale.getDefault(),
                        "%1s/%2s",
                        dirFile.getAbsolutePath(),
                        getUniteName()
                )
        );

        boolean folderExists = folderName.exists();
        if (!folderExists) {
            folderExists = folderName.mkdirs();
        }

        File file = null;

        // The name is joined to the folder and accepted only if its canonical path stays inside. A
        // name such as "../a.pdf" is rejected and leaves the path id empty.
        if (folderExists && !StringUtils.isEmpty(fileName)) {
            File candidate = new File(folderName, fileName);
            if (isInsideFolder(folderName, candidate)) {
                file = candidate;
            } else {
                Logger2.info(LOG_TAG, "registerFilePathId fileName outside folder");
            }
        }

        // An empty path id is still sent to the page, so the page always gets an answer for its
        // uri, even when the folder or the registration fails.
        String pathId = "";
        if (file != null) {

            Logger2.info(LOG_TAG, "registerFilePathId filePath:" + file.getAbsolutePath());

            if (processType == 1) {
                IConfZoomDocs iConfZoomDocs = ZoomDocsManager.getConfZoomDocs();
                if (iConfZoomDocs != null) {
                    pathId = iConfZoomDocs.registerFilePathId(safeWebViewWrapper.getWebViewId(), file.getAbsolutePath());
                }
            } else if (processType == 0) {
                IPtZoomDocs iPtZoomDocs = ZoomDocsManager.getPtZoomDocs();
                if (iPtZoomDocs != null) {
                    pathId = iPtZoomDocs.registerFilePathId(safeWebViewWrapper.getWebViewId(), file.getAbsolutePath());
                }
            }
        }
        Logger2.info(LOG_TAG, "registerFilePathId pathId:" + pathId);

        String downloadFileUrl = DocsBaseViewModel.buildRegisterFilePathResult(pathId, uri).toScript();
        if (downloadFileUrl != null) {
            setViewModelUrl(downloadFileUrl);
        }
    }

    /**
     * Compares canonical paths with a trailing separator added to the base. With base /x/Docs,
     * /x/Docs/a.pdf passes, but /x/DocsOld/a.pdf and /x/Docs itself do not. Any IOException counts
     * as outside.
     */
    private static boolean isInsideFolder(@NonNull File folder, @NonNull File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /** The page's view is in place: from now on the page hears the window's insets (keyboard, system bars). */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Starts inset observation as soon as the view exists, so that the first insets reach
        // onInsetsChanged.
        resetPopup();
    }

    /**
     * Makes a new observer each time and attaches it only while an activity is present.
     */
    public void resetPopup() {
        popupHelper = new InsetsHelper.InsetsChangeObserver(this);
        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            popupHelper.attach(activity.getWindow().getDecorView());
        }
    }

    /**
     * Stops inset delivery without dropping the observer, so it may be attached again later.
     */
    public void hidePopup() {
        if (popupHelper != null) {
            popupHelper.detach();
        }
    }

    /**
     * Takes the native file registered for uri in this web view and copies it to the public
     * Documents/Zoom folder, unless a file of that name already exists there. It then opens the
     * system document picker at that folder and reports the outcome to the page under pathId.
     */
    public void saveToFiles(@Nullable String uri, @Nullable String pathId) {
        if (StringUtils.isEmpty(pathId) || StringUtils.isEmpty(uri)) {
            return;
        }
        String filePath = "";
        if (processType == 0) {
            IPtZoomDocs iPtZoomDocs = ZoomDocsManager.getPtZoomDocs();
            if (iPtZoomDocs != null) {
                filePath = StringUtils.safeString(iPtZoomDocs.getRegisteredFilePath(safeWebViewWrapper.getWebViewId(), uri));
            }
        } else if (processType == 1) {
            IConfZoomDocs iConfZoomDocs = ZoomDocsManager.getConfZoomDocs();
            if (iConfZoomDocs != null) {
                filePath = StringUtils.safeString(iConfZoomDocs.getRegisteredFilePath(safeWebViewWrapper.getWebViewId(), uri));
            }
        }

        Logger2.info(LOG_TAG, "saveToFiles getRegisteredFilePath webViewId:" + safeWebViewWrapper.getWebViewId() + ",pathId:" + uri + ", filePath:" + filePath);

        // An unknown process or missing registration leaves filePath empty. A File built from ""
        // does not exist, so nothing is copied and both flags report false.
        File currentFile = new File(filePath);

        Context context = getFragment().getContext();
        File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);

        boolean ok = false;
        if (context != null && downloadDirectory != null && downloadDirectory.exists()
            && currentFile.exists()) {

            final File keepFile = new File(String.format(Locale.getDefault(), "%1s/%2s/%3s", downloadDirectory.getAbsolutePath(), FOLDER_NAME, currentFile.getName()));

            ok = FileUtils.exists(keepFile.getAbsolutePath());

            if (!ok) {
                ok = FileUtils.createFile(keepFile.getAbsolutePath(), false);
                if (ok) {
                    ok = FileUtils.copyFile(currentFile.getAbsolutePath(), keepFile.getAbsolutePath());
                }
            }

            if (ok) {
                Logger2.debug(LOG_TAG, "copy exists. path: " + keepFile.getAbsolutePath());
                // Builds an external-storage document URI for the folder. With the directory name
                // Documents, the encoded part ":Documents/Zoom" becomes "%3ADocuments%2FZoom"
                // after primary.
                Uri dataUri = Uri.parse("content://com.android.externalstorage.documents/document/primary" + Uri.encode(String.format(":%1s/%2s", downloadDirectory.getName(), FOLDER_NAME)));
                Logger2.debug(LOG_TAG, "download completed. open File local:" + dataUri);
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.putExtra("android.provider.extra.INITIAL_URI", dataUri);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");

                // The picker starts only if some activity resolves the intent. Otherwise ok turns
                // false even though the copy succeeded.
                ok = !CollectionUtils.isEmpty(AppSettingsOpener.queryIntentActivities(context, intent));
                if (ok) {
                    ActivityLauncher.startActivity(getFragment(), intent);
                }
            }
        }

        // The page gets pathId, whether the source file exists, and ok, which is true only when
        // the copy exists and the picker was launched.
        String downloadFileUrl = DocsBaseViewModel.buildSaveToFilesResult(pathId, currentFile.exists(), ok).toScript();
        if (downloadFileUrl != null) {
            setViewModelUrl(downloadFileUrl);
        }
    }

    /**
     * Turns window insets into a layout action for the page. The bottom inset minus the keyboard
     * height gives the navigation height, clamped at zero. For example, a bottom inset of 900 with
     * a keyboard of 850 gives nav 50. When the two are equal, nav is 0 and the bar counts as
     * hidden.
     */
    @Override
    public void onInsetsChanged(@NonNull WindowInsetsCompat insetsCompat) {
        FragmentActivity activity = getFragment().getActivity();

        // Insets are ignored while the fragment is detached or before initUi has set docsUi.
        if (activity == null || docsUi == null || !mAttachedFragment.isAdded()) return;

        int ime = InsetsHelper.getImeHeight(insetsCompat);
        int nav = InsetsHelper.getBottomHeight(insetsCompat) - ime;

        nav = Math.max(nav, 0);

        boolean hideNavigationBar = nav == 0;

        // On skipped OS versions the bar is treated as hidden for the gap calculation, but
        // applyNavigationBarVisibility leaves the window alone.
        if (shouldSkipInsets()) {
            hideNavigationBar = true;
        }

        applyNavigationBarVisibility(activity, hideNavigationBar);

        int verticalGap = 0;
        // With the bar hidden, pages not opened from the first page get the top inset as a gap so
        // they clear the status bar.
        if (hideNavigationBar && !DocsArgsUtils.isFromFirstPage(mAttachedFragment.getArguments())) {
            verticalGap = InsetsHelper.getTopHeight(insetsCompat);
        }

        docsUi.showAction(DocsBaseViewModel.buildInsetsAction("", verticalGap, ime, nav));
    }

    /**
     * Returns true only when a file request is pending and storage permission is now granted; in
     * that case the path is registered. When permission is denied, the page gets an empty path id
     * for the request's uri, and false lets the base handler see the result.
     */
    private boolean handlePermissionResult(String[] permissions, int[] grantResults) {
        DocsBaseViewModel.FileRequest value = getViewModel().getFileRequest().getValue();
        if (value == null) {
            return false;
        }

        if (ZmPermissionUIUtils.hasStoragePermission(getFragment(), ZmPermissionUIUtils.StorageType.READ_AND_WRITE)) {
            registerFilePath(value.getFileName(), value.getUri());
            return true;
        } else {
            String url = DocsBaseViewModel.buildRegisterFilePathResult("", value.getUri()).toScript();
            if (url != null) {
                setViewModelUrl(url);
            }
            return false;
        }
    }

    @NonNull
    private DocsBaseViewModel getViewModel() {
        // A new provider is made on each call, but it is scoped to the fragment, so every call
        // returns the same instance for viewModelClass.
        return new ViewModelProvider(mAttachedFragment).get(viewModelClass);
    }

    private boolean shouldSkipInsets() {
        // True when ZmOsUtils.isAtLeast16 holds or the OS is below Android R.
        return ZmOsUtils.isAtLeast16() || !ZmOsUtils.isAtLeastR();
    }

    /**
     * Hiding the bar also enters immersive mode and sets the status bar color to 0. Showing it
     * exits immersive mode and restores the Docs status color from resources.
     */
    private void applyNavigationBarVisibility(@NonNull Activity activity, boolean hideNavigationBar) {
        if (shouldSkipInsets()) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            WindowInsetsControllerCompat wic = new WindowInsetsControllerCompat(window, window.getDecorView());
            if (hideNavigationBar) {
                wic.hide(WindowInsetsCompat.Type.navigationBars());
                ActivityThemeHelper.enterImmersive(window);
                window.setStatusBarColor(0);
            } else {
                wic.show(WindowInsetsCompat.Type.navigationBars());
                ActivityThemeHelper.exitImmersive(window);
                int statusColor = mAttachedFragment.getResources().getColor(AppResources.color.zm_v1_docs_status_color, null);
                window.setStatusBarColor(statusColor);
            }
        }
    }

    /**
     * Each process type gets a matching UI proxy and view model class, and the proxy starts
     * observing right away. onDestroyView stops observation using the same class.
     */
    private void initUi() {
        switch (processType) {
            case 0:
                docsUi = new BigPictureContent(this);
                viewModelClass = PtDocsViewModel.class;
                break;
            case 1:
                docsUi = new ConfDocsUIProxy(this);
                viewModelClass = ConfDocsViewModel.class;
                break;
        }

        if (docsUi != null && viewModelClass != null) {
            docsUi.observeViewModel(viewModelClass);
        }
    }

    private boolean isPhoneLayout() {
        // A customized meeting UI turns the phone layout off. Otherwise any device that is not a
        // tablet counts as a phone.
        if (PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false)) {
            return false;
        }

        return !ZmDeviceUtils.isTabletNew();
    }

    /**
     * Passing true gives the web view the ViewPager class, and passing false clears it with null.
     * executeBusinessForNavigate and onDestroyView make these two calls in pairs.
     */
    private void setTouchInterceptDisabled(boolean disallow) {
        Class<? extends ViewGroup> cls = disallow ? ViewPager.class : null;
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView != null) {
            webView.setRequestDisallowInterceptTouchEventOfView(cls);
        }
    }

    private void enableNestedScrolling() {
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView != null) {
            webView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void initWebSettingsPreNavigate(@NonNull ZmSafeWebView webView) {
        super.initWebSettingsPreNavigate(webView);

        if (mUi instanceof ZoomDocsUniteUI) {
            // The supplier rebuilds its map on every call, so the page reads the current
            // isFromFirstPage value from the arguments. The interface is installed only for
            // ZoomDocsUniteUI.
            webView.setJsInterface(JsInterfaceFactory.create(
                () -> {
                    Map<String, Object> args = new HashMap<>();
                    args.put("isFromFirstPage", DocsArgsUtils.isFromFirstPage(mAttachedFragment.getArguments()));
                    return args;
                }
            ));
        }

        // Meeting pages may start media playback without a user gesture.
        if (processType == 1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
    }

    @Override
    public void insertWebViewLayout(@Nullable ZmSafeWebView safeWebView) {
        super.insertWebViewLayout(safeWebView);
        if (safeWebView != null) {
            // The inserted web view handles insets itself, together with the disabled edge-to-edge
            // setup.
            safeWebView.setHandleInsets(true);
        }
    }

    /**
     * Web client for Docs pages. It blocks main-frame navigation to domains the bridge does not
     * allow, records render-process crashes, and turns main-frame load failures into a Docs error
     * page.
     */
    public static class DocsWebClient extends UniteBaseLogic.UniteWebViewClient {
        private final int process;
        private boolean allowNavigation;

        public DocsWebClient(@NonNull UniteBaseLogic2<?> logic, @NonNull BaseUiCallbacks callbacks, int process, boolean allowNavigation) {
            super(logic, callbacks, false);
            this.process = process;
            this.allowNavigation = allowNavigation;
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView webView, @NonNull WebResourceRequest request) {
            // Returning false lets the WebView load the URL. Sub-frame requests are always
            // allowed. For the main frame, the bridge of the matching process decides, and a
            // disallowed domain is blocked. With no bridge, or an unknown process, the load is
            // allowed.
            if (allowNavigation || !request.isForMainFrame()) {
                return false;
            } else if (this.process == 1) {
                IZoomDocsCommon iConfZoomDocs = ZoomDocsManager.getConfZoomDocsCommon();
                if (iConfZoomDocs != null) {
                    return !iConfZoomDocs.isZoomDocsAllowedDomain(request.getUrl().toString());
                }
            } else if (this.process == 0) {
                IZoomDocsCommon iConfZoomDocs = ZoomDocsManager.getPtZoomDocsCommon();
                if (iConfZoomDocs != null) {
                    return !iConfZoomDocs.isZoomDocsAllowedDomain(request.getUrl().toString());
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(@NonNull WebView webView, @NonNull String url) {
            super.onPageFinished(webView, url);
            Logger2.debug(LOG_TAG, "onPageFinished : " + url);
        }

        @Override
        public void onPageStart(@NonNull WebView webView, @NonNull String url, @Nullable Bitmap bitmap) {
            super.onPageStart(webView, url, bitmap);
            Logger2.debug(LOG_TAG, "onPageStart : " + url);
        }

        @Override
        public void onReceivedError(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);


            // Only main-frame failures show the error page; failed sub-resources are only passed
            // to super.
            if (webResourceRequest != null && webResourceRequest.isForMainFrame() && webResourceError != null && webView != null) {
                Logger2.debug(LOG_TAG, "onReceivedError : errorCode = " + webResourceError.getErrorCode() + ", url = " + webView.getUrl());

                showErrorPage2(webResourceError.getErrorCode());
            }
        }

        @Override
        public void onReceivedHttpError(@Nullable WebView webView, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);


            // HTTP errors on the main document show the error page with the status code as the
            // error code.
            if (webResourceRequest != null && webResourceRequest.isForMainFrame() && webResourceResponse != null && webView != null) {
                Logger2.debug(LOG_TAG, "onReceivedHttpError : errorCode = " + webResourceResponse.getStatusCode() + ", url = " + webView.getUrl());

                showErrorPage2(webResourceResponse.getStatusCode());
            }
        }

        @Override
        public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
            // Logs a crash record with the session id and page URL when both are present and the
            // main service exists. The decision on handling the crash is always left to super's
            // return value.
            String url = view.getUrl();
            if (url != null) {
                IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
                if (iMainService != null && this.mLogic instanceof DocsUniteLogic) {
                    DocsUniteLogic logic = (DocsUniteLogic) this.mLogic;
                    String sessionId = logic.getSessionId();
                    Logger2.debug(LOG_TAG, "onRenderProcessGone, sessionId: " + sessionId);
                    if (!StringUtils.isEmpty(sessionId)) {
                        iMainService.trackingDocsWebviewCrashLog(sessionId, url);
                    }
                }
            }

            return super.onRenderProcessGone(view, detail);
        }

        /**
         * Every error uses the same no-connection title and text; only the code differs. It acts
         * only when the client belongs to a DocsUniteLogic.
         */
        private void showErrorPage2(int errorCode) {
            if (this.mLogic instanceof DocsUniteLogic) {
                ZmHybridProtos.ShowErrorPageParam.Builder builder = ZmHybridProtos.ShowErrorPageParam.newBuilder();
                builder.setTitle(mLogic.getFragment().getString(AppResources.string.zm_docs_no_internet_connection_868305));
                builder.setErrorInfo(mLogic.getFragment().getString(AppResources.string.zm_docs_no_internet_connection_info_868305));
                builder.setErrorCode(errorCode);
                DocsUniteLogic logic = (DocsUniteLogic) this.mLogic;
                logic.getUniteViewModel().showErrorPage(builder.build());
            }
        }
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
