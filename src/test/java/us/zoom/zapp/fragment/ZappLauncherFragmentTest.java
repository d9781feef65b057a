package us.zoom.zapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.zapp.IZmPTZappService;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.ZappWebView;
import us.zoom.zapp.ZmPTZappServiceImpl;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.jni.common.ZappSdkService;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.view.AppsContainerLayout;
import us.zoom.zapp.viewmodel.ZappExternalViewModel;

/**
 * WEBAPPS-4: the apps tab (the routed main-process apps service's launcher arguments on the launcher page) asks the
 * apps core for the launcher and loads the launcher's home page with its headers when the core answers; a launcher
 * without a home url gets the restart error tip instead of a page; a launcher page going to another site is stopped and
 * the launcher is asked for again, silently.
 */
@RunWith(RobolectricTestRunner.class)
public class ZappLauncherFragmentTest {

    private static final String LAUNCHER_ID = "launcher-app";
    private static final String HOME_URL = "https://apps.example.test/launcher";

    @After
    public void reset() {
        BridgeRouter.reset();
        ZappExternalViewModel.getInstance(ZappAppInst.PT_INST).reset();
    }

    private ZappLauncherFragment openAppsTab() {
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IZmPTZappService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmPTZappServiceImpl.class, "/zapp/PTZappService", "zapp", null));
            }
        });
        IZmPTZappService service = BridgeRouter.getService(IZmPTZappService.class);
        assertNotNull(service);
        ZappLauncherFragment page = new ZappLauncherFragment();
        page.setArguments(service.getZappOpenLauncherArguments());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "apps").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The page asked for the launcher: the core's answer goes to the page on top.
        assertNotNull(ZappAppInst.PT_INST.sdkService().getDefaultCommonCallbackUI());
        return page;
    }

    private static void coreAnswersLauncher(String homeUrl) {
        ZappProtos.ZappContext launcher = ZappProtos.ZappContext.newBuilder()
                .setAppId(LAUNCHER_ID).setHomeUrl(homeUrl).putHttpsHeaders("x-zapp-token", "t1").build();
        ZappSdkService.OnOpenLauncher(ZappAppInst.PT_INST.ordinal(), launcher.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appsTabLoadsLauncherHomePageFromCoreAnswer() {
        ZappLauncherFragment page = openAppsTab();
        coreAnswersLauncher(HOME_URL);

        AppsContainerLayout layout = findLayout(page.getView());
        assertNotNull(layout);
        assertEquals(LAUNCHER_ID, layout.getAppId());
        assertEquals(View.VISIBLE, layout.getVisibility());
        ZappWebView zappWebView = layout.getZappWebView();
        WebView webView = zappWebView.getSafeWebView();
        assertNotNull(webView);
        assertEquals(HOME_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("t1", shadowOf(webView).getLastAdditionalHttpHeaders().get("x-zapp-token"));
        assertEquals(LAUNCHER_ID, ZappExternalViewModel.getInstance(ZappAppInst.PT_INST).getLauncherContext().getAppId());
    }

    @Test
    public void launcherWithoutHomeUrlShowsRestartPage() {
        ZappLauncherFragment page = openAppsTab();
        coreAnswersLauncher("");

        AppsContainerLayout layout = findLayout(page.getView());
        assertNotNull(layout);
        assertNull(shadowOf(layout.getZappWebView().getSafeWebView()).getLastLoadedUrl());
        View tip = layout.findViewById(us.zoom.videomeetings.R.id.zm_zapp_error_tips);
        assertNotNull(tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void pageOfAnotherSiteIsDroppedAndLauncherReloadsSilently() {
        ZappLauncherFragment page = openAppsTab();
        coreAnswersLauncher(HOME_URL);
        WebView webView = findLayout(page.getView()).getZappWebView().getSafeWebView();

        // The launcher page navigates to another site: the apps screen asks for the launcher again, silently.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://elsewhere.test/x", null);
        coreAnswersLauncher(HOME_URL);

        assertEquals(HOME_URL + "?isSilent=true", shadowOf(webView).getLastLoadedUrl());
    }

    private static AppsContainerLayout findLayout(View view) {
        if (view instanceof AppsContainerLayout) {
            return (AppsContainerLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppsContainerLayout found = findLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
