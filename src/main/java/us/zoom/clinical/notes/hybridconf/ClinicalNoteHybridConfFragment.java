/*
 * Shows clinical notes web content in a UnifyWebView taken from the conference UI provider, and
 * loads it when a URL arrives as a UI message. onCreate gets the provider's web view controller
 * and installs a listener that turns load and HTTP errors into the controller's error page.
 * onCreateView fetches the web view, registers this fragment for UI messages and collects client
 * info into extraParams. A type 4 message supplies the url and extra parameters, then
 * loadUrlIfReady loads the page. Teardown unregisters the node and clears the listener.
 */
package us.zoom.clinical.notes.hybridconf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.icu.util.TimeZone;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybridsdk.api.IZMHybridSDKConfUIMessageNode;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUIProvider;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.LanguageUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UnifyWebViewListener;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unify.webview.UnifyWebViewController;
import us.zoom.unify.webview.UnifyWebViewData;
import us.zoom.videomeetings.AppResources;

public class ClinicalNoteHybridConfFragment extends ZMLazyLoadDialogFragment implements IZMHybridSDKConfUIMessageNode {
  /**
   * Argument key. When its value is true, the fragment is embedded in the layout instead of being
   * shown as a dialog.
   */
  public static final String ARG_ONLY_FRAGMENT = "only_fragment";

  private static final String TAG = "ClinicalNoteHybridConfFragment";

  public static ClinicalNoteHybridConfFragment newInstance() {
    ClinicalNoteHybridConfFragment fragment = new ClinicalNoteHybridConfFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  private String url;

  @NonNull
  private final Map<String, String> extraParams = new HashMap<>();

  @Nullable
  private UnifyWebView webView;

  @Nullable
  private ClinicalNoteHybridConfUIProvider uiProvider;

  @Nullable
  private UnifyWebViewController webViewController;
  /**
   * Allows a load only on a fresh view with no saved state, or after the error page's refresh
   * button is tapped.
   */
  private boolean shouldLoadUrl = false;


  /**
   * Holds the dark-mode state captured at construction. onConfigurationChanged compares against it
   * so the web theme is refreshed only when the mode actually flips.
   */
  private boolean lastDisplayMode = DisplayUtils.isDarkMode();

  @Override
  public int getUniqueNodeType() {
    return 6;
  }

  @Override
  public void lazyLoadData() {
    // do nothing
  }

  @Override
  public void onAvailableNodesUpdated(@NonNull int[] nodes) {
    for (int i : nodes) {
      Logger2.debug(
        TAG,
        "onAvailableNodesUpdated %d",
        i
      );
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Logger2.debug(
        TAG,
        "onConfigurationChanged"
    );
    boolean nightMode = DisplayUtils.isDarkMode();
    if (nightMode != lastDisplayMode) {
      if (webViewController != null) {
        webViewController.updateThemeFromSystem();
      }
      lastDisplayMode = nightMode;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    IZMHybridSDKHostConfUIProvider uiProvider =
      HybridSDKHostFactory.getConfMgr().getConfUIProvider();
    // Any other provider type leaves uiProvider and webViewController null, so the web view, error
    // handling and messaging below are all skipped.
    if (uiProvider instanceof ClinicalNoteHybridConfUIProvider) {
      this.uiProvider = (ClinicalNoteHybridConfUIProvider) uiProvider;
      this.webViewController = this.uiProvider.getWebViewController();
      this.webViewController.setListener(
        new UnifyWebViewListener() {
          @Override
          public boolean onShowErrorPage(UnifyWebViewData.UnifyWebViewErrorPageParam unifyWebViewErrorPageParam) {
            // Only the load-error and HTTP-error callbacks show the custom error page. The
            // error-page and SSL callbacks return false without doing anything.
            return false;
          }

          @Override
          public boolean onReceivedSslError(UnifyWebView unifyWebView, SslErrorHandler sslErrorHandler, SslError sslError) {
            return false;
          }

          @Override
          public boolean onReceivedError(UnifyWebView unifyWebView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            if (null != webResourceError) {
              // The WebView error code becomes the number shown on the error page.
              showErrorDialog(webResourceError.getErrorCode());
            }
            return true;
          }

          @Override
          public boolean onReceivedHttpError(UnifyWebView unifyWebView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            if (null != webResourceResponse) {
              // For HTTP errors, the status code (for example 404) is the number the error page
              // receives.
              showErrorDialog(webResourceResponse.getStatusCode());
            }
            return true;
          }
        }
      );
    }

    Bundle args = getArguments();

    if (null != args && args.getBoolean(ARG_ONLY_FRAGMENT, false)) {
      setShowsDialog(false);
    }
  }

  @Nullable
  @Override
  public View onCreateView(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState
  ) {
    // A recreated view keeps shouldLoadUrl false, so a later url message does not load the page
    // until refresh is tapped.
    shouldLoadUrl = null == savedInstanceState;
    if (uiProvider != null) {
      webView = uiProvider.getWebview();
      // Tapping refresh on the error page re-enables loading and retries with the last received
      // url and parameters.
      webView.setCustomOnClickErrorPageRefresh(new Runnable() {
        @Override
        public void run() {
          shouldLoadUrl = true;
          loadUrlIfReady();
        }
      });
      // register this fragment for UI messages
      HybridSDKHostFactory.getConfMgr().getUIMessageRouter().registerNode(this);
      uiProvider.getConfMsgHandler().setMessageNode(this);
      // Client info is collected only on a fresh create. The application context is used when the
      // fragment has no context of its own.
      if (savedInstanceState == null) {
        putClientInfo(
                getContext() == null
                        ? AppContextHolder.getContext()
                        : getContext(), extraParams);
      }
    }
    // Returns null when no clinical-notes provider is active.
    return webView;
  }

  @Override
  public void onDestroyView() {
    // Unregisters before calling super, so no message reaches the fragment after its view is gone.
    HybridSDKHostFactory.getConfMgr().getUIMessageRouter().unregisterNode(this);
    if (uiProvider != null) {
      uiProvider.getConfMsgHandler().setMessageNode((IZMHybridSDKConfUIMessageNode) null);
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    if (webViewController != null) {
      // The controller comes from the provider, so the listener is cleared here rather than left
      // pointing at this fragment.
      webViewController.setListener((UnifyWebViewListener) null);
    }
    super.onDestroy();
  }

  @Override
  public void onMessageReceived(int msgNodeType, String msgData) {
    switch (msgNodeType) {
      // Only type 4 is handled. getString throws for a missing key, so a message that lacks url,
      // zak, actionId or x-zoom-app-device-type surfaces as a RuntimeException. Empty values are
      // simply not added.
      case 4:
        try {
          JSONObject obj = new JSONObject(msgData);
          url = obj.getString("url");

          String zak = obj.getString("zak");
          if (!StringUtils.isEmpty(zak)) {
            // A value from an earlier message stays in extraParams when a later message has an
            // empty value for the same key.
            extraParams.put("zak", zak);
          }

          String actionId = obj.getString("actionId");
          if (!StringUtils.isEmpty(actionId)) {
            extraParams.put("actionId", actionId);
          }

          String clientInfo = obj.getString("x-zoom-app-device-type");
          if (!StringUtils.isEmpty(clientInfo)) {
            extraParams.put("x-zoom-app-device-type", clientInfo);
          }

          loadUrlIfReady();
        } catch (JSONException e) {
          throw new RuntimeException(e);
        }
        break;
      default:
        // do nothing
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (uiProvider != null) {
      uiProvider.getConfMsgHandler().onFragmentPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (uiProvider != null) {
      uiProvider.getConfMsgHandler().onFragmentResume();
    }
  }

  public void loadUrlIfReady() {
    // All three conditions must hold. The url is loaded with the accumulated extraParams, which
    // hold both the client info and the message values.
    if (shouldLoadUrl && null != webView && !StringUtils.isEmpty(url)) {
      webView.loadUrl(url, extraParams);
    }
  }

  private void showErrorDialog(int errNo) {
    // Does nothing until both the controller and the web view exist, so an error reported before
    // onCreateView shows no page.
    if (null == webViewController || null == webView) {
      return;
    }

    webViewController.showErrorPage(
      webView.getResources().getString(AppResources.string.zm_mm_channel_email_create_error_dialog_title_649232),
      webView.getResources().getString(AppResources.string.zm_mm_hybridsdk_error_page_info_786939),
      Integer.valueOf(errNo));
  }

  private void putClientInfo(@NonNull Context context, @NonNull Map<String, String> params) {
    // Fills in the app version name, a fixed OS name, tablet or phone, the default time zone ID
    // (for example America/New_York) and the app language.
    String clientVersion;
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
        context.getPackageName(),
        0
      );
      clientVersion = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // The error is reported rather than rethrown, so a failed package lookup still yields an
      // empty clientVersion.
      ErrorReporter.report(e.toString());
      clientVersion = "";
    }
    params.put("clientVersion", clientVersion);
    params.put("deviceOs", "android");
    params.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
    TimeZone timezone = TimeZone.getDefault();
    params.put("timezone", timezone.getID());
    params.put("globalLang", LanguageUtils.getLanguage());
  }
}
