/*
 * Runs a minimal UniteBaseLogic subclass on a plain fragment to check how JS bridge messages are
 * handled. start creates the logic and its web view, which must be handed to the UI callbacks.
 * post pushes a JSON message through the JsClient's bridge and then idles the looper. The logic's
 * interceptSinkJs override records every request and, when intercept is set, answers the request
 * itself, which stops the default close handling. TestLogic and TestUi are reused by the URL
 * handler and web view client tests in the same package.
 */
package us.zoom.unite.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.proguard.BaseUiCallbacks;
import us.zoom.proguard.HybridPermission;
import us.zoom.proguard.HybridPermissionProvider;
import us.zoom.proguard.JsClient;
import us.zoom.proguard.JsFilter;
import us.zoom.proguard.JsResponse;
import us.zoom.proguard.PermissionChecker;

/** WEBAPPS-1: a unite page's web view is created into its screen and its JS calls reach the logic and the app. */
@RunWith(RobolectricTestRunner.class)
public class UniteBaseLogicTest {

    @Test
    public void pageCloseCallDismissesScreenAndAnswersPage() {
        TestUi ui = new TestUi();
        TestLogic logic = start(ui);

        // Close call with call id 7: the default handling must dismiss the UI and evaluate a reply
        // script on the page.
        post(logic, "{\"functionName\":\"webview.closeWebview\",\"jsCallId\":\"7\",\"params\":{}}");

        assertTrue(ui.dismissed);
        String script = shadowOf(logic.getSafeWebView()).getLastEvaluatedJavascript();
        // The reply must carry the call id and a return code; the script is passed as the failure
        // message, so a mismatch prints it.
        assertTrue(script, script.contains("jsCallId") && script.contains("returnCode"));
    }

    @Test
    public void logicFilterAnswersBeforeDefaultApis() {
        TestUi ui = new TestUi();
        TestLogic logic = start(ui);
        // Set after start; the flag is read only when a request arrives.
        logic.intercept = true;

        // The same close call, this time without params; because the filter answers it first, the
        // UI must stay shown.
        post(logic, "{\"functionName\":\"webview.closeWebview\",\"jsCallId\":\"8\"}");

        assertFalse(ui.dismissed);
        assertNotNull(logic.lastRequest);
        // The request carries the id of the web view it came from.
        assertEquals(logic.getSafeWebView().getWebViewId(), logic.lastRequest.getWebViewId());
        // The last script evaluated is exactly the filter's response, so no default reply ran
        // after it.
        assertEquals("answer();", shadowOf(logic.getSafeWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void hiddenPageIsPaused() {
        TestLogic logic = start(new TestUi());

        // Hiding the page must pause its web view, which the shadow records.
        logic.onHiddenChanged(true);

        assertTrue(shadowOf(logic.getSafeWebView()).wasOnPauseCalled());
    }

    /**
     * Builds the logic the way a screen would. The fragment is added first with commitNow, so it
     * is attached at once. onCreate runs before the layout is created, and creating the layout
     * must hand the web view to the UI's insertWebViewLayout.
     */
    private static TestLogic start(TestUi ui) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        TestLogic logic = new TestLogic(fragment, ui);
        logic.onCreate(null);
        logic.createAndInitWebViewLayout();
        assertNotNull(ui.inserted);
        return logic;
    }

    private static void post(TestLogic logic, String message) {
        // Calls postMessage on the bridge directly, as page JS would; the idle runs whatever
        // handling the call posted to the main looper.
        logic.getJsClient().getJsBridge().postMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stubs every abstract hook with the least it can: no capture, no home URL or user agent,
     * permissions always denied and toasts dropped.
     */
    static class TestLogic extends UniteBaseLogic<Fragment> {
        boolean intercept;
        @Nullable
        ZmJsRequest lastRequest;

        TestLogic(@NonNull Fragment fragment, @NonNull BaseUiCallbacks ui) {
            super(fragment, ui);
        }

        @Nullable
        @Override
        public FrameCapture createCapture() {
            return null;
        }

        @NonNull
        @Override
        public JsClient createJsClient() {
            // The client is built on the inherited safe web view wrapper and the attached
            // fragment, so bridge messages come back through this logic's interceptSinkJs.
            return new JsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
        }

        @Override
        public void executeBusinessForNavigate() {
        }

        @Nullable
        @Override
        public String getHomeUrl() {
            return null;
        }

        @Nullable
        @Override
        public String getUserAgentStr() {
            return null;
        }

        @NonNull
        @Override
        public String getUniteName() {
            return "UniteTest";
        }

        @NonNull
        @Override
        public PermissionChecker getPermission() {
            // Every permission check returns false, so the close call passes without any granted
            // permission.
            return permission -> false;
        }

        @Override
        public HybridPermission getUnifyHybridPermission() {
            return HybridPermissionProvider.create();
        }

        @Override
        public void showToast(@NonNull ToastType type) {
        }

        @NonNull
        @Override
        public JsFilter.FilterResult interceptSinkJs(@NonNull ZmJsRequest request) {
            // Recorded before the decision, so lastRequest is set even when the default path runs.
            lastRequest = request;
            if (intercept) {
                // true marks the request as handled; the page gets "answer();" in place of the
                // default reply, and the close is not carried out.
                return new JsFilter.FilterResult(true, new JsResponse.Builder().setScript("answer();").build());
            }
            // Without interception the base filter decides, and the default APIs such as close
            // then run.
            return super.interceptSinkJs(request);
        }
    }

    /**
     * Records only what the tests read: whether dismiss was called and which web view was
     * inserted. Page, progress and error events are ignored.
     */
    static class TestUi implements BaseUiCallbacks {
        boolean dismissed;
        @Nullable
        ZmSafeWebView inserted;

        @NonNull
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A bare FrameLayout serves as the screen's root view.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void insertWebViewLayout(@Nullable ZmSafeWebView safeWebView) {
            inserted = safeWebView;
        }

        @Override
        public void dismiss() {
            dismissed = true;
        }

        @Override
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable retry) {
        }

        @Override
        public void onPageStart(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
        }

        @Override
        public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        }

        @Override
        public void onProgressChanged(@NonNull WebView view, int newProgress) {
        }

        @Override
        public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
            // false reports the gone render process as not handled.
            return false;
        }
    }
}
