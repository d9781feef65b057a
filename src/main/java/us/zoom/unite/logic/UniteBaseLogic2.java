/*
 * Adds view plumbing and hybrid navigation on top of UniteBaseLogic. After the base sets up the
 * web view layout, the UI's root view is wrapped edge to edge once per created view. When
 * autoResize is set, an insets observer pads the web view's parent for the keyboard. Navigation
 * requests from the page go to a NavigationHandler whose hook is this object from onCreate until
 * onDestroy. It also supplies default permission checkers, a refresh interceptor for
 * DefaultUniteUI's error view and a status bar color setter.
 */
package us.zoom.unite.logic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.BaseUiCallbacks;
import us.zoom.proguard.HybridPermissionProvider;
import us.zoom.proguard.DefaultPermissionChecker;
import us.zoom.proguard.EdgeToEdgeHelper;
import us.zoom.proguard.HybridPermission;
import us.zoom.proguard.InsetsHelper;
import us.zoom.proguard.InvokeUtils;
import us.zoom.proguard.JsFilter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NavigationLogicHook;
import us.zoom.proguard.PermissionChecker;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SystemBarColorHost;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.UnifyWebViewEventListener;
import us.zoom.unite.navigation.NavigationHandler;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.R;

public abstract class UniteBaseLogic2<F extends Fragment> extends UniteBaseLogic<F> implements NavigationLogicHook {

    private static final String TAG = "UniteBaseLogic";

    /**
     * Receives the page's navigation calls through the on... methods below. Its logic hook points
     * at this object only from onCreate until onDestroy.
     */
    protected NavigationHandler hybridNavigationHandler = new NavigationHandler();
    /**
     * Keeps the same root view from being wrapped twice. onCreateView clears it so a newly created
     * view is wrapped again.
     */
    private boolean hasSetupEdgeToEdge = false;

    /**
     * Set by setupAutoResize when autoResize is on and a web view exists; onDestroyView detaches
     * and clears it.
     */
    @Nullable
    private InsetsHelper.InsetsChangeObserver autoResizeOnInsetsChange;

    public UniteBaseLogic2(@NonNull F fragment, @NonNull BaseUiCallbacks xu) {
        super(fragment, xu);
    }

    public UniteBaseLogic2(@NonNull F fragment, @NonNull BaseUiCallbacks xu, boolean isMainModule) {
        super(fragment, xu, isMainModule);
    }

    public UniteBaseLogic2(@NonNull F fragment, @NonNull BaseUiCallbacks xu, @NonNull JsFilter jsFilter) {
        super(fragment, xu, jsFilter);
    }

    @Override
    public void createAndInitWebViewLayout() {
        // Both steps below run after the base layout setup. Auto resize is skipped with a warning
        // if getWebView still returns null at this point.
        super.createAndInitWebViewLayout();

        setupEdgeToEdge();
        setupAutoResize();
    }

    private void setupAutoResize() {
        if (!autoResize) {
            Logger2.info(TAG, "setupAutoResize, disable");
            return;
        }
        ZmSafeWebView webView = getWebView();
        if (webView == null) {
            Logger2.warn(TAG, "setupAutoResize, webView is null!!!");
            return;
        }
        // Each insets change recomputes the parent padding through handleAutoResize, which
        // subclasses may override since it is public.
        autoResizeOnInsetsChange = new InsetsHelper.InsetsChangeObserver(insets -> handleAutoResizeInsets(webView, insets));
        autoResizeOnInsetsChange.attach(webView);
    }

    private void handleAutoResizeInsets(@NonNull ZmSafeWebView webView,
                                        @NonNull WindowInsetsCompat insets) {
        handleAutoResize(webView, insets);
    }

    private void setupEdgeToEdge() {
        if (disableSetupEdgeToEdge) {
            Logger2.info(TAG, "setupEdgeToEdge, disable");
            return;
        }
        if (hasSetupEdgeToEdge) {
            Logger2.warn(TAG, "setupEdgeToEdge, has set before, ignore, inst=" + getUniteName());
            return;
        }

        // If the UI has no view yet the flag stays false, so a later call can still wrap it.
        View view = getUniteUi().getView();
        if (view != null) {
            new EdgeToEdgeHelper()
                    .edgeToEdge()
                    .wrap(view);
            hasSetupEdgeToEdge = true;
        } else {
            Logger2.warn(TAG, "setupEdgeToEdge, edgeToEdgeWrapperView is null!!!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, boolean isLoadFromWebSafe) {
        super.onCreate(savedInstanceState, isLoadFromWebSafe);
        hybridNavigationHandler.setLogicHook(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cleared before the base creates the new view, since the old flag referred to the
        // previous view.
        hasSetupEdgeToEdge = false;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupView();
        return view;
    }

    @Override
    public void onDestroy() {
        hybridNavigationHandler.setLogicHook((NavigationLogicHook) null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detached before the base tears the view down, so the observer stops padding a parent
        // that is going away.
        if (autoResizeOnInsetsChange != null) {
            autoResizeOnInsetsChange.detach();
        }
        autoResizeOnInsetsChange = null;
        super.onDestroyView();
    }

    @Override
    public void showToast(@NonNull IUniteLogic.ToastType toastType) {
        // Only CREATE_WEBVIEW_ERROR produces a message, a long toast with the generic
        // unknown-error string; every other type is ignored.
        switch (toastType) {
            case CREATE_WEBVIEW_ERROR:
                ToastUtils.show(R.string.zm_alert_unknown_error, Toast.LENGTH_LONG);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public UniteBaseLogic.FrameCapture createCapture() {
        return null;
    }

    @NonNull
    @Override
    public Fragment getNavigationFragment() {
        return this.getFragment();
    }

    public NavigationHandler getNavigationUniteHandler() {
        return this.hybridNavigationHandler;
    }

    @NonNull
    @Override
    public PermissionChecker getPermission() {
        return DefaultPermissionChecker.getInstance();
    }

    @Override
    public HybridPermission getUnifyHybridPermission() {
        return HybridPermissionProvider.create();
    }

    @NonNull
    @Override
    public BaseUiCallbacks getUniteUi() {
        return this.mUi;
    }

    @Nullable
    @Override
    public ZmSafeWebView getWebView() {
        return this.getSafeWebView();
    }

    /**
     * Bottom padding is the keyboard inset above the navigation bar minus the toolbar height,
     * never below 0. Example: keyboard 900, nav bar 120 and toolbar 100 give max(780, 0) - 100 =
     * 680. With the keyboard closed, 0 and 120 give max(-120, 0) - 100 = -100, which is clamped to
     * 0. Left, top and right padding are set to 0.
     */
    public void handleAutoResize(@NonNull ZmSafeWebView view, @NonNull WindowInsetsCompat compat) {
        // 根据输入法高度调整父布局的padding
        ViewParent parent = view.getParent();
        // Nothing is padded when the web view is not inside a ViewGroup.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup vgParent = (ViewGroup) parent;
        int imeTop = compat.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int navBottom = compat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // Obtained through InvokeUtils on the attached fragment, with getBottomViewHeight as the
        // supplied lambda; a null result counts as 0.
        Integer toolbarHeight = (Integer) InvokeUtils.invokeMethod(this.mAttachedFragment, "handleAutoResize", host -> getBottomViewHeight());
        if (toolbarHeight == null) {
            toolbarHeight = 0;
        }
        int newPadding = Math.max(imeTop - navBottom, 0) - toolbarHeight;
        vgParent.setPadding(0, 0, 0, newPadding < 0 ? 0 : newPadding);
    }

    /**
     * Asks the registered IMainService for the bottom view height, or returns 0 when no such
     * service is found.
     */
    private static Integer getBottomViewHeight() {
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        if (service != null) {
            return service.sinkGetBottomViewHeightInIMView();
        }
        return 0;
    }

    /**
     * Each navigation callback passes its JSON parameter straight to the handler, and only the
     * names differ; for example, onSelectSubNavigationItem calls onSetSelectedSubNavigationItem.
     */
    @Override
    public void onActiveSearch(JSONObject param) {
        this.hybridNavigationHandler.onActiveSearch(param);
    }

    @Override
    public void onCancelSearch() {
        this.hybridNavigationHandler.onCancelSearch();
    }

    @Override
    public void onInsertSubNavigationItem(JSONObject param) {
        this.hybridNavigationHandler.onInsertSubNavigationItem(param);
    }

    @Override
    public void onRemoveSubNavigationItem(JSONObject param) {
        this.hybridNavigationHandler.onRemoveSubNavigationItem(param);
    }

    @Override
    public void onSelectSubNavigationItem(JSONObject param) {
        this.hybridNavigationHandler.onSetSelectedSubNavigationItem(param);
    }

    @Override
    public void onSetDetailNavigationBarConfig(JSONObject param) {
        this.hybridNavigationHandler.setDetailNavigationBarConfig(param);
    }

    @Override
    public void onSetFloatingActionButtonConfig(JSONObject param) {
        this.hybridNavigationHandler.setFloatingActionButtonConfig(param);
    }

    @Override
    public void onSetNavigationBarConfig(JSONObject param) {
        this.hybridNavigationHandler.setNavigationBarConfig(param);
    }

    @Override
    public void onSetSubNavigationConfig(JSONObject param) {
        this.hybridNavigationHandler.setSubNavigationConfig(param);
    }

    @Override
    public void onUpdateSubNavigationItem(JSONObject param) {
        this.hybridNavigationHandler.updateSubNavigationItem(param);
    }

    /**
     * Only a DefaultUniteUI with an error view gets a refresh interceptor. It reports event 3001
     * with no payload to the wrapper's current event listener and returns that listener's answer,
     * or false when there is none.
     */
    private void setupView() {
        BaseUiCallbacks ui = getUniteUi();
        if (ui instanceof DefaultUniteUI) {
            ZmUniteWebErrorView errorView = ((DefaultUniteUI) ui).webErrorView;
            if (errorView != null) {
                errorView.setRefreshInterceptor(() -> {
                    UnifyWebViewEventListener listener = safeWebViewWrapper.getEventListener();
                    if (listener != null) {
                        return listener.onUnifyWebViewEvent(3001, null);
                    }
                    return false;
                });
            }
        }
    }

    public void setStatusBarColor(@ColorInt int color) {
        View edgeToEdgeWrapperView = getUniteUi().getView();
        // Works only when the UI's root view implements SystemBarColorHost; otherwise the color is
        // dropped and a warning is logged.
        if (edgeToEdgeWrapperView instanceof SystemBarColorHost) {
            ((SystemBarColorHost) edgeToEdgeWrapperView).setStatusBarColor(color);
        } else {
            Logger2.warn(TAG, "setStatusBarColor, but EdgeToEdgeWrapper View not ZMPrismSystemBarDrawerView");
        }
    }
}
