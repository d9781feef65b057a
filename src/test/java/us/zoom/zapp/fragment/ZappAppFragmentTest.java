/*
 * Opens an app through ZappNavigator.openApp and starts the ZappAppActivity that this launched. It
 * then answers the core's request by calling ZappSdkService.OnZappContextChanged with a serialized
 * ZappContext for the same app. The page must show a visible AppsContainerLayout for the app id,
 * and its web view must have loaded the home URL. The page's WebChromeClient must take a file
 * chooser request and start the picker for a result. When the picker is cancelled, the page's
 * callback must get null. The account manager of the PT instance is reset after each test.
 */
package us.zoom.zapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.ZappAccountManager;
import us.zoom.proguard.ZappNavigator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.jni.common.ZappSdkService;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.view.AppsContainerLayout;

/**
 * WEBAPPS-4: an app opened through ZappNavigator.openApp gets its own page (in ZappAppActivity), which asks the apps
 * core for the app and loads the app's home page when the core answers; the app page's file input opens the file
 * picker, whose answer goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZappAppFragmentTest {

    private static final String APP_ID = "app-1";
    private static final String HOME_URL = "https://apps.example.test/app-1";

    @After
    public void reset() {
        // Runs after each test, so account manager state of the PT instance does not carry over to
        // the next one.
        new ZappAccountManager(ZappAppInst.PT_INST).reset();
    }

    /**
     * The steps run in order: set the process type, start the host, replay the launched intent
     * into a new ZappAppActivity, and idle. The core's context is delivered only after the page is
     * up and its callback UI is registered.
     */
    private static ZappAppActivity openAppPage() {
        // The main (PT) process.
        AccountManagerProvider.getInstance().setProcessType(0);
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // The launch shows up as the host's next started activity.
        ZappNavigator.openApp(host, APP_ID, HOME_URL);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        // Building from the captured intent passes on whatever openApp put in it.
        ZappAppActivity page = Robolectric.buildActivity(ZappAppActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findMainFragment() instanceof ZappAppFragment);
        // The page asked the core for the app: the core's answer goes to this page.
        assertNotNull(ZappAppInst.PT_INST.sdkService().getDefaultCommonCallbackUI());

        // The context carries the same app id and home URL the page was opened with; the home URL
        // check below depends on this answer.
        ZappProtos.ZappContext app = ZappProtos.ZappContext.newBuilder()
                .setAppId(APP_ID).setDisplayName("App One").setHomeUrl(HOME_URL).build();
        // The first argument is the PT instance's ordinal, which routes the bytes to that
        // instance's callbacks.
        ZappSdkService.OnZappContextChanged(ZappAppInst.PT_INST.ordinal(), app.toByteArray());
        // Idle so the context change takes effect before the page is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void openedAppLoadsItsHomePageAndItsFileInputOpensThePicker() {
        ZappAppActivity page = openAppPage();
        Fragment appPage = page.findMainFragment();

        // findLayout searches the fragment's view tree for the app's container.
        AppsContainerLayout layout = findLayout(appPage.getView());
        assertNotNull(layout);
        assertEquals(APP_ID, layout.getAppId());
        assertEquals(View.VISIBLE, layout.getVisibility());
        WebView webView = layout.getZappWebView().getSafeWebView();
        // The shadow records the last loadUrl, which must be the home URL from the context.
        assertEquals(HOME_URL, shadowOf(webView).getLastLoadedUrl());

        // The app's page asks for a file (input type=file): the page opens the picker.
        AtomicReference<Uri[]> picked = new AtomicReference<>(new Uri[0]);
        Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        // Called on the client the page installed; picked::set stands in for the page's file
        // callback.
        boolean taken = shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, picked::set,
                new WebChromeClient.FileChooserParams() {
                    @Override
                    public int getMode() {
                        return MODE_OPEN;
                    }

                    @Override
                    public String[] getAcceptTypes() {
                        return new String[] {"*/*"};
                    }

                    @Override
                    public boolean isCaptureEnabled() {
                        return false;
                    }

                    @Override
                    public CharSequence getTitle() {
                        return null;
                    }

                    @Override
                    public String getFilenameHint() {
                        return null;
                    }

                    @Override
                    public Intent createIntent() {
                        return pickerIntent;
                    }
                });
        // true means the page took the request and will answer the callback later.
        assertTrue(taken);
        // The picker is started for a result from the page activity, so its answer comes back
        // through that activity.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());

        // The user backs out of the picker: the page's request is answered (with no file), so it can ask again.
        shadowOf(page).receiveResult(started, Activity.RESULT_CANCELED, null);
        // Idle so the result reaches the chooser callback.
        shadowOf(Looper.getMainLooper()).idle();
        // null is the answer for a cancelled picker; an array would mean files were picked.
        assertNull(picked.get());
    }

    /**
     * Depth-first search in child index order. It returns the view itself if it is the container,
     * otherwise the first container found among its descendants. It returns null when there is
     * none or when the view is null.
     */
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
