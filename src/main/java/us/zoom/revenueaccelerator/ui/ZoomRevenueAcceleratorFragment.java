/*
 * Hosts a routed screen as a lazily loaded fragment that hands its lifecycle and back handling to
 * a RevenueAcceleratorLogic bound to itself. In onCreate it sets up the logic's navigation
 * handler, which hosts reach through getHybridNavigationHandler. Navigation work runs only when
 * the lazy-load base calls lazyLoadData. Inside a ZMActivity, the fragment turns off finishing by
 * gesture and swallows system back presses while its view is alive. A nested routed service
 * registers a path interceptor that sends the exportable ZRA page value to this fragment's own
 * route.
 */
package us.zoom.revenueaccelerator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.proguard.BackPressHandler2;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.HybridNavigationHost;
import us.zoom.proguard.NavigationBarProvider;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.proguard.RevenueAcceleratorLogic;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;

@ZmRoute(path = "/zra/fragment/main")
public class ZoomRevenueAcceleratorFragment
        extends ZMILazyLoadFragment implements BackPressHandler2, FileViewerReopenListener, HybridNavigationHost {

    /**
     * Built at field initialisation with this fragment, so the logic already exists before
     * onCreate and every forwarding method below can use it.
     */
    @NonNull
    private final RevenueAcceleratorLogic<ZoomRevenueAcceleratorFragment> logic = new RevenueAcceleratorLogic<>(this);

    @NonNull
    @Override
    public NavigationBarProvider getHybridNavigationHandler() {
        return this.logic.getNavigationUniteHandler();
    }

    @Override
    public void lazyLoadData() {
        // Navigation work is kept out of onCreate and runs only when the lazy-load base class
        // invokes this hook.
        logic.executeBusinessForNavigate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logic's onCreate runs only after the fragment's own super.onCreate. The navigation
        // handler is then configured with the "zra" default callback and a hidden nav bar, before
        // any view is created.
        logic.onCreate(savedInstanceState);

        logic.getNavigationUniteHandler().useDefaultCallback("zra");
        logic.getNavigationUniteHandler().setNavBarVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logic.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logic.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        // Only ZMActivity hosts get gesture and back-press changes; any other activity keeps its
        // default behaviour.
        if (activity instanceof ZMActivity) {
            final ZMActivity zmActivity = (ZMActivity) activity;
            zmActivity.disableFinishActivityByGesture(true);
            OnBackPressedDispatcher onBackPressedDispatcher = zmActivity.getOnBackPressedDispatcher();
            // The callback is created enabled and has an empty body, so a system back press
            // dispatched to the activity is consumed and does nothing. Because it is registered
            // with getViewLifecycleOwner, it is removed when this fragment's view is destroyed.
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                }
            };
            onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), callback);
        }
    }

    @Override
    public boolean onbackpressed() {
        // Returns whatever the logic reports for a back press delivered through BackPressHandler2,
        // separately from the dispatcher callback above.
        return logic.onbackpressed();
    }

    /**
     * Registered under its own route so the router can collect its interceptor and send requests
     * for the ZRA page to "/zra/fragment/main".
     */
    @ZmRoute(path = "/zra/service/pathreplaceformain")
    public static class ZMMailPathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> interceptors) {
            // 拦截 ZRA 页面 -> /zra/fragment/main 的路由
            interceptors.put(ExportablePageEnum.ZRA.getUiVal(), new PathReplaceInterceptor() {

                @NonNull
                @Override
                public String replace(@NonNull String path) {
                    // Ignores the incoming path and always returns this fragment's fixed route, so
                    // watch alone decides which paths are rewritten.
                    return "/zra/fragment/main";
                }

                @Override
                public boolean watch(@NonNull String path) {
                    // Matches only a path exactly equal to the ZRA UI value; any prefix, suffix or
                    // case change is not intercepted.
                    return ExportablePageEnum.ZRA.getUiVal().equals(path);
                }
            });
        }
    }
}
