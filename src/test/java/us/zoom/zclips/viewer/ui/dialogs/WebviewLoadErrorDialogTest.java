/*
 * Checks that the positive button of WebviewLoadErrorDialog reloads the web view whose id the
 * ZClipsViewerServiceImpl singleton holds, and that the dialog then leaves the fragment manager.
 * Before showing the dialog, the test registers a module that maps IZClipsViewerService to
 * ZClipsViewerServiceImpl in BridgeRouter. It then binds a UnifyWebView to a controller and passes
 * that controller's id to the service. The After method resets the router.
 */
package us.zoom.zclips.viewer.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.zclipsviewer.IZClipsViewerService;
import us.zoom.proguard.IServiceModule;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unify.webview.UnifyWebViewController;
import us.zoom.zclips.viewer.data.ZClipsViewerServiceImpl;

/** WEBAPPS-15: "refresh" on the clips page's load error reloads the viewer's web page through the routed viewer service. */
@RunWith(RobolectricTestRunner.class)
public class WebviewLoadErrorDialogTest {

    @After
    public void resetRouter() {
        // BridgeRouter is used only through static calls, so without this reset the module
        // registered by the test would stay registered for later tests in the same run.
        BridgeRouter.reset();
    }

    @Test
    public void refreshReloadsTheViewerPageAndCloses() {
        // the zclips-viewer entry of the service table
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                // Only load adds an entry. It is keyed by the interface's class name and points at
                // the impl class under the given path and group.
                routers.put(IZClipsViewerService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZClipsViewerServiceImpl.class, "/zclips-viewer/ZClipsViewerService", "zclips-viewer", null));
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // AppCompat's AlertDialog needs a Theme.AppCompat descendant, so the activity's theme is
        // set before the dialog is shown.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        UnifyWebViewController controller = new UnifyWebViewController();
        controller.setupWithAppType(55, "ZClipsViewer");
        UnifyWebView page = new UnifyWebView(activity);
        page.bindController2(controller);
        // Gives the service singleton the id of the controller bound to page. The reload counted
        // below is expected on that page's web view.
        ZClipsViewerServiceImpl.Companion.getInstance().setWebViewId(controller.getWebViewId());
        FragmentManager fm = activity.getSupportFragmentManager();

        WebviewLoadErrorDialog.show(fm);
        WebviewLoadErrorDialog dialog = (WebviewLoadErrorDialog) fm.findFragmentByTag("WebviewLoadErrorDialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effects are posted to the main looper. Idling runs them before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one reload on the underlying web view's shadow. The null lookup that follows
        // shows the dialog removed itself after the click.
        assertEquals(1, shadowOf(page.getRealWebView()).getReloadInvocations());
        assertNull(fm.findFragmentByTag("WebviewLoadErrorDialog"));
    }
}
