/*
 * A routed fragment that hosts the Docs page and hands nearly all of its lifecycle work to a
 * DocsUniteLogic delegate. The delegate is built in onCreate with either MainTabLogic or
 * StandaloneLogic, depending on whether the arguments say the page was opened from the main tab.
 * Until then the delegate is null, so each forwarding method checks it first. If the arguments
 * carry a deep-link flag, onCreate also posts a tab-switch event. The nested service registers a
 * path interceptor that rewrites the DOCS page value to this fragment's route.
 */
package us.zoom.docs.ui.pt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.Map;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.docs.ui.DocsUniteLogic;
import us.zoom.proguard.DocsArgsUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.BackPressHandler2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.NavigationBarProvider;
import us.zoom.proguard.HybridNavigationHost;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.proguard.TabSwitchEvent;
import us.zoom.proguard.MainTabLogic;
import us.zoom.proguard.StandaloneLogic;
import us.zoom.proguard.ActivityProvider;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The nested interceptor's replace returns this same route string, so the two must change
 * together.
 */
@ZmRoute(path = "/zoomdocs/fragment/main")

@SuppressWarnings("unused")
public class ZoomDocsPtFragment extends ZMLazyLoadDialogFragment implements BackPressHandler2, FileViewerReopenListener, HybridNavigationHost, SimpleActivity.FragmentKeyboardListener, ActivityProvider {

    private final static String TAG = "ZoomDocsPtFragment";

    /**
     * Null until onCreate runs; every callback that uses it first checks for null, so calls that
     * come earlier do nothing.
     */
    @Nullable
    private DocsUniteLogic delegate;

    /**
     * The arguments are read later: DocsArgsUtils.isFromMainTab and "is_from_common_deep_link" in
     * onCreate, and "url" in loadDocUrl.
     */
    @NonNull
    public static ZoomDocsPtFragment newInstance(@NonNull Bundle args) {
        ZoomDocsPtFragment fragment = new ZoomDocsPtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public NavigationBarProvider getHybridNavigationHandler() {
        // Returns null if onCreate has not yet built the delegate.
        return delegate != null ? delegate.getNavigationUniteHandler() : null;
    }

    @Override
    public void lazyLoadData() {
        if (null != delegate) {
            delegate.executeBusinessForNavigate();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (null != delegate) {
            delegate.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the press as not handled here; the lowercase onbackpressed further down
        // is the one that asks the delegate.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFromMainTabPage = DocsArgsUtils.isFromMainTab(getArguments());
        Logger2.d(TAG, "isFromMainTab: =" + isFromMainTabPage);
        // The delegate must exist before its own onCreate and before onCreateView, which returns
        // null without it.
        delegate = new DocsUniteLogic(this, isFromMainTabPage ? new MainTabLogic(this) : new StandaloneLogic(this));
        delegate.onCreate(savedInstanceState);
        // Only the main-tab variant installs the default navigation callback, keyed by "docs".
        if (isFromMainTabPage) {
            delegate.getNavigationUniteHandler().useDefaultCallback("docs");
        }
        // DialogFragment reads this style when it creates its dialog, so it has to be set during
        // onCreate.
        setStyle(0, AppResources.style.ZMDialog_NoTitle);
        Bundle args = getArguments();
        if (null != args) {
            // A missing key reads as false, so plain opens send no tab event.
            boolean isFromCommonDeepLink = args.getBoolean("is_from_common_deep_link", false);
            if (isFromCommonDeepLink) { // notify tab focus event
                // Posts a tab-switch event so that the Docs tab gets focus when the page is
                // reached through a common deep link.
                ZmEventBus.getDefault().post(new TabSwitchEvent(TabSwitchEvent.Type.create()));
                Logger2.d(TAG, "from deep link, sent tab focus event for docs");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null != delegate) {
            View view = delegate.onCreateView(inflater, container, savedInstanceState);
            // The delegate's view is given a white background before it is returned.
            view.setBackgroundColor(getResources().getColor(AppResources.color.zm_white));
            return view;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != delegate) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The delegate is torn down before super.onDestroyView, while the fragment's view still
        // exists.
        if (null != delegate) {
            delegate.onDestroyView();
        }
        super.onDestroyView();
    }

    /**
     * Keyboard open and close events are accepted but ignored.
     */
    @Override
    public void onKeyboardClosed() {

    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (null != delegate) {
            delegate.onRequestPermissionsResult(i, strArr, iArr);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != delegate) {
            delegate.onResume();
        }
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != delegate) {
            delegate.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        // Returns a fixed value for the tab locate query.
        return 16;
    }

    @Override
    public boolean onbackpressed() {
        // Reports false when the delegate does not exist yet.
        return null != delegate ? delegate.onbackpressed() : false;
    }

    /**
     * The URL is applied only if it is non-empty, the arguments exist and their "url" entry is
     * empty. A URL given in the arguments therefore takes precedence, and without arguments the
     * call is ignored.
     */
    public void loadDocUrl(@Nullable String url) {
        if (!StringUtils.isEmpty(url)) {
            Bundle bundle = getArguments();
            if (null != bundle && StringUtils.isEmpty(bundle.getString("url"))) {
                if (null != delegate) {
                    delegate.setUrl(url);
                }
            }
        }
    }

    @ZmRoute(path = "/zoomdocs/service/pathReplaceForDocsMain")
    public static class ZoomDocsPathReplaceService implements PathReplaceInterceptorRegisterService {
        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> pathInterceptorMap) {
            pathInterceptorMap.put(ExportablePageEnum.DOCS.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public boolean watch(@NonNull String pathFrom) {
                    return pathFrom.equals(ExportablePageEnum.DOCS.getUiVal());
                }

                @Override
                public String replace(@NonNull String path) {
                    return "/zoomdocs/fragment/main";
                }
            });
        }
    }
}
