package us.zoom.zapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptuitoolkit.ZMPTUIToolKitNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.zoom.nativecore.ShadowAppsCore;
import us.zoom.proguard.ZappWebView;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.jni.common.ZappSdkService;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.view.AppsContainerLayout;
import us.zoom.zapp.viewmodel.ZappExternalViewModel;

/**
 * WEBAPPS-4: signed in, the core's apps-tab selection opens the apps page through the app's navigation; it asks the
 * apps core to open the launcher and loads the launcher's home page with its headers when the core answers; a launcher
 * without a home url gets the restart error tip instead of a page, which a later launcher's page replaces; a launcher
 * page going to another site is stopped and the launcher is asked for again, silently.
 */
@RunWith(RobolectricTestRunner.class)
public class ZappLauncherFragmentTest {

    private static final String LAUNCHER_ID = "launcher-app";
    private static final String HOME_URL = "https://apps.example.test/launcher";

    private ActivityController<SimpleActivity> appsScreen;

    @After
    public void reset() {
        if (appsScreen != null) {
            appsScreen.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
        ZappExternalViewModel.getInstance(ZappAppInst.PT_INST).reset();
    }

    /** Signed in, the core selects its apps tab (tab type 5, apps open to the account): the app opens the apps page. */
    private ZappLauncherFragment openAppsTab() {
        IMActivity main = SignInSupport.openMainTabs();
        ZMPTUIToolKitNative.getInstance().sinkSelectTab(5);
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the apps page opens", started);
        appsScreen = Robolectric.buildActivity(SimpleActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ZappLauncherFragment page = (ZappLauncherFragment) appsScreen.get().findMainFragment();
        assertNotNull(page);
        // The page asked the apps core to open the launcher; the core's answer goes to the page on top.
        List<ZappProtos.ZappOpenLauncherParam> requests = ShadowAppsCore.launcherRequests;
        assertFalse("the launcher request reaches the apps core", requests.isEmpty());
        assertEquals("launcher", requests.get(requests.size() - 1).getPurpose());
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
        SignInSupport.layOut(page.requireActivity().getWindow().getDecorView());
        assertEquals("the launcher fills the page's width", 1080, layout.getWidth());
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

        // A later launcher with its home page loads it, without the restart tip over it.
        coreAnswersLauncher(HOME_URL);
        assertEquals(HOME_URL, shadowOf(layout.getZappWebView().getSafeWebView()).getLastLoadedUrl());
        assertEquals(View.GONE, tip.getVisibility());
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

    @Test
    public void refreshOnLauncherHomePageAsksForLauncherAgain() {
        openAppsTab();
        coreAnswersLauncher(HOME_URL);
        int asked = ShadowAppsCore.launcherRequests.size();

        // The core asks for a refresh while the launcher's home page shows: the launcher is asked for again.
        ZappSdkService.OnRefreshRequested(ZappAppInst.PT_INST.ordinal());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(asked + 1, ShadowAppsCore.launcherRequests.size());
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
