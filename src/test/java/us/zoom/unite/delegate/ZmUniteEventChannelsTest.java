/*
 * Checks the per-web-view close channel. Binding a web view to its controller gives an id, and a
 * close event sent for that id is later read back as true from the flow fetched for the same id.
 * The event is sent before anything collects, so the assertion holds only if the event is kept
 * until it is read. An id that nothing registered gets a null flow.
 */
package us.zoom.unite.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unify.webview.UnifyWebViewController;

/** A page's window.close reaches the dialog that shows its web view; unknown ids get no channel. */
@RunWith(RobolectricTestRunner.class)
public class ZmUniteEventChannelsTest {

    @Test
    public void closeEventReachesCollectorOfRegisteredWebViewOnly() throws Exception {
        // setup() takes the activity through create, start and resume, so the web view below gets
        // a live context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnifyWebViewController controller = new UnifyWebViewController();
        controller.setupWithAppType(55, "ForgotPasswd");
        UnifyWebView view = new UnifyWebView(activity);
        view.bindController2(controller);
        // Read after binding; the same id is used for sending, for the flow lookup and for the
        // view model that is cleared later.
        String id = controller.getWebViewId();

        ZmUniteEventChannels.INSTANCE.sendCloseEvent(id);
        // Idling the main looper runs any work the send posted, so the event is in place before
        // the flow is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Flow<Boolean> flow = ZmUniteEventChannels.INSTANCE.getEventFlow(id);
        // runBlocking suspends on FlowKt.first, which returns the first emitted value; if no event
        // had been kept, first would keep waiting and the test would hang.
        Object first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(flow, cont));
        assertEquals(Boolean.TRUE, first);

        // The view model of the dialog drops the channel when cleared; an id nothing registered has none.
        new WebViewViewModel(id).onCleared();
        assertNull(ZmUniteEventChannels.INSTANCE.getEventFlow("not-registered"));
    }
}
