/*
 * UnifyWebViewMessageTest's two tests share newBoundView, which creates a UnifyWebView in a fresh
 * activity and binds it to a controller set up with app type 55. The first test takes the
 * JavaScript interface registered as "android" on the inner web view and posts a message through
 * it. It expects one delivery to the controller's WebMessageCallback, tagged with the controller's
 * web view id, and none after unbinding. The second test installs a delegate on the web view
 * service that builds the error page's views, asks the controller to show an error and then clicks
 * refresh.
 */
package us.zoom.unify.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.JavascriptMessageHandler;
import us.zoom.proguard.PermissionHandler;
import us.zoom.proguard.WebMessageCallback;
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl;

/** A page message reaches the app's callback; the controller's error page shows and refreshes. */
@RunWith(RobolectricTestRunner.class)
public class UnifyWebViewMessageTest {

    private UnifyWebView newBoundView(UnifyWebViewController controller) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnifyWebView view = new UnifyWebView(activity);
        // The controller is set up before binding, and both tests receive the view in this bound
        // state.
        controller.setupWithAppType(55, "ForgotPasswd");
        view.bindController2(controller);
        return view;
    }

    @Test
    public void pageMessageReachesCallbackOfItsController() {
        UnifyWebViewController controller = new UnifyWebViewController();
        UnifyWebView view = newBoundView(controller);
        List<UnifyWebViewData.UnifyWebViewMessageParam> received = new ArrayList<>();
        controller.addCallback(new WebMessageCallback() {
            @Override
            public boolean onMessage(@NonNull UnifyWebViewData.UnifyWebViewMessageParam param) {
                received.add(param);
                return true;
            }
        });

        // The name must match the one the view registers; the cast throws if the registered object
        // is not a JavascriptMessageHandler.
        JavascriptMessageHandler page = (JavascriptMessageHandler) shadowOf(view.getRealWebView()).getJavascriptInterface("android");
        page.postMessage("{\"functionName\":\"to_sign_in\"}");
        // Idles the main looper so any delivery posted to it has run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("{\"functionName\":\"to_sign_in\"}", received.get(0).getMessage());
        // The id must be non-empty, so the next check cannot pass with both ids empty.
        assertFalse(controller.getWebViewId().isEmpty());
        assertEquals(controller.getWebViewId(), received.get(0).getUnifyWebViewId());

        // After unbinding, the page's messages no longer reach the controller.
        view.unbindController();
        page.postMessage("{\"functionName\":\"to_sign_in\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still one, so the second post reached no callback.
        assertEquals(1, received.size());
    }

    @Test
    public void errorPageShowsParamAndHidesOnRefresh() {
        List<PermissionHandler> pages = new ArrayList<>();
        // The delegate builds each error page the controller shows, and every handler it creates
        // is kept in pages so the test can inspect its views.
        UnifyWebViewServiceImpl.INSTANCE.setDelegate(new UnifyWebViewCallback() {
            @Override
            public PermissionHandler createPermissionHandler(@NonNull Context context, int appType) {
                PermissionHandler page = new PermissionHandler();
                page.setView(new FrameLayout(context));
                page.setTitle(new TextView(context));
                page.setInfo(new TextView(context));
                page.setCode(new TextView(context));
                page.setRefresh(new Button(context));
                pages.add(page);
                return page;
            }
        });
        UnifyWebViewController controller = new UnifyWebViewController();
        UnifyWebView view = newBoundView(controller);
        List<Boolean> refreshed = new ArrayList<>();
        // Replaces the refresh action with one that only records the click.
        view.setCustomOnClickErrorPageRefresh(() -> refreshed.add(true));

        // A title, a null second argument and code 5003; the checks below expect the info view to
        // stay invisible and the code text to contain 5003.
        controller.showErrorPage("No connection", null, 5003);

        // One showErrorPage call must create exactly one page.
        assertEquals(1, pages.size());
        PermissionHandler page = pages.get(0);
        // The page's root view must be added directly into the UnifyWebView.
        assertEquals(view, page.getView().getParent());
        assertEquals(View.VISIBLE, page.getView().getVisibility());
        assertEquals("No connection", page.getTitle().getText().toString());
        assertEquals(View.INVISIBLE, page.getInfo().getVisibility());
        assertTrue(page.getCode().getText().toString().contains("5003"));

        page.getRefresh().performClick();
        assertEquals(1, refreshed.size());
        // The click must run the custom action and hide the page with GONE, not INVISIBLE.
        assertEquals(View.GONE, page.getView().getVisibility());
    }
}
