/*
 * Hosts a hybrid page by handing its lifecycle steps, activity results and permission results to
 * one HybridDelegate. Deep-link values from the launch arguments, and later from new navigation
 * extras, are collected with DeepLinkParser and posted to ZMSWorkspaceMgr only when some exist.
 * openPackageDetector opens ZmPackageDetectorFragment through SimpleActivity. The nested service
 * registers an interceptor that sends the workspaces page path to the V1 route when the main
 * service reports V1 enabled, and to this fragment's V2 route otherwise.
 */
package us.zoom.zspaces.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import java.util.HashMap;
import java.util.Map;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.proguard.DeepLinkParser;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.HybridDelegate;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NavigationExtraListener;
import us.zoom.proguard.NavigationBarProvider;
import us.zoom.proguard.HybridNavigationHost;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.proguard.FilterEntry;
import us.zoom.proguard.EventFlow;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.WorkspaceStateListener;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;

@ZmRoute(path = "/zspaces/fragment/zspacesMainV2")
public class ZmSpacesFragment extends ZMLazyLoadDialogFragment implements
        FileViewerReopenListener,
        NavigationExtraListener,
        HybridNavigationHost, WorkspaceStateListener {

    private static final String TAG = "ZmSpacesFragment";
    public static final String DEEP_LINK_MAP_BUNDLE_KEY = "deep_link_map_bundle";
    public static final String IS_SECOND_WINDOW_KEY = "is_second_window";
    public static final String SECOND_WINDOW_URL_KEY = "second_window_url";
    public static final String PARENT_WEBVIEW_ID_KEY = "parent_webview_id";
    public static final String IS_WORKSPACE_MAP_WINDOW_KEY = "is_workspace_map_window";
    /**
     * Built in the constructor with this fragment as its host, so it exists before any lifecycle
     * callback forwards to it.
     */
    private final HybridDelegate hybridDelegate;

    public ZmSpacesFragment() {
        this.hybridDelegate = new HybridDelegate(this);
    }

    /**
     * The only argument set is module_type; lazyLoadData later hands all arguments to
     * DeepLinkParser.fillMap.
     */
    public static ZmSpacesFragment newInstance() {
        ZmSpacesFragment fragment = new ZmSpacesFragment();
        Bundle args = new Bundle();
        args.putInt("module_type", 19);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public EventFlow<FilterEntry> getPageEvents() {
        return this.hybridDelegate.pageEvents();
    }

    @Override
    @NonNull
    public NavigationBarProvider getHybridNavigationHandler() {
        return this.hybridDelegate.getNavigationUniteHandler();
    }

    @Override
    public void openPackageDetector() {
        // The detector posts its results itself and finishes its own activity; it sets no result
        // for this fragment.
        SimpleActivity.show(this,
                ZmPackageDetectorFragment.class.getName(),
                null,
                -1,
                3,
                true,
                1
        );
    }

    @Override
    public void lazyLoadData() {
        // Navigation business runs on every lazy load. Deep-link data is posted only when
        // arguments exist and the parser put at least one entry in the map.
        Logger2.debug(TAG, "lazyLoadData");
        Bundle arguments = getArguments();
        HashMap<String, String> deepLinkMap = new HashMap<>();
        if (null != arguments) {
            DeepLinkParser.fillMap(arguments, deepLinkMap);
        }
        this.hybridDelegate.executeBusinessForNavigate();
        if (!deepLinkMap.isEmpty()) {
            ZMSWorkspaceMgr.getInstance().postDeepLinkData(deepLinkMap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.hybridDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hybridDelegate.onCreate(savedInstanceState);
        this.hybridDelegate.getNavigationUniteHandler().useDefaultCallback("workspaces");
        // With showsDialog off, the dialog fragment shows its view inline like a plain fragment
        // rather than inside a dialog.
        setShowsDialog(false);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.hybridDelegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The delegate tears down before super.onDestroy.
        this.hybridDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The delegate drops its view state before super.onDestroyView.
        this.hybridDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onNewNavigationExtra(@NonNull Bundle extra) {
        // Same deep-link handling as lazyLoadData, but the extra is never null and the navigation
        // business is not rerun.
        Logger2.info(TAG, "onNewNavigationExtra: extra = " + extra);
        HashMap<String, String> deepLinkMap = new HashMap<>();
        DeepLinkParser.fillMap(extra, deepLinkMap);
        if (!deepLinkMap.isEmpty()) {
            ZMSWorkspaceMgr.getInstance().postDeepLinkData(deepLinkMap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.hybridDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @ZmRoute(path = "/zspaces/service/pathReplaceForZspacesMain")
    public static class ZMWorkspacePathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> interceptorMap) {
            // The key and the path that watch accepts are the same workspaces value. For example,
            // that path becomes zspacesMainV1 when IMainService exists and reports V1 enabled, and
            // zspacesMainV2 when the service is missing or reports false.
            interceptorMap.put(ExportablePageEnum.WORKSPACES.getUiVal(), new PathReplaceInterceptor() {

                        @Override
                        public boolean watch(@NonNull String path) {
                            return ExportablePageEnum.WORKSPACES.getUiVal().equals(path);
                        }

                        @NonNull
                        @Override
                        public String replace(@NonNull String path) {
                            IMainService mainService =
                                    ServiceLocator2.instance().getService(IMainService.class);
                            if (mainService != null && mainService.isWorkspaceV1Enabled()) {
                                return "/zspaces/fragment/zspacesMainV1";
                            }
                            return "/zspaces/fragment/zspacesMainV2";
                        }
                    }
            );
        }
    }
}
