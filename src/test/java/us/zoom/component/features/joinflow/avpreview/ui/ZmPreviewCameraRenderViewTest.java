/*
 * Builds the join flow's AV preview API as a dynamic proxy that hands out one drawing unit and
 * logs each subscribe and unsubscribe. It installs that proxy behind a second proxy registered as
 * the join flow API. The camera view is then started, given a surface size, restarted on another
 * camera, and restarted once more after the join flow is released. The main looper is idled after
 * each step so posted work runs. tearDown releases the render units and the join flow so the next
 * test starts without them.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belrozo.videobox.view.video.VideoRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import us.zoom.common.render.units.RenderUnitsManager;
import us.zoom.proguard.EmptyRenderUnit;
import us.zoom.proguard.JoinFlowMgr;
import us.zoom.proguard.KeyRenderUnit;
import us.zoom.proguard.ZmAVPreviewApi;

/** MEETING_SHELL-2: the pre-join camera preview subscribes its unit through the join flow's AV preview API. */
@RunWith(RobolectricTestRunner.class)
public class ZmPreviewCameraRenderViewTest {

    @After
    public void tearDown() {
        RenderUnitsManager.getInstance().releaseAll();
        JoinFlowMgr.release();
    }

    @Test
    public void previewStartsOnTheSelectedCameraOnceRendererIsReadyAndStopsThroughTheApi() {
        EmptyRenderUnit drawingUnit = new EmptyRenderUnit();
        List<String> calls = new ArrayList<>();
        ZmAVPreviewApi api = (ZmAVPreviewApi) Proxy.newProxyInstance(ZmAVPreviewApi.class.getClassLoader(),
                new Class<?>[] {ZmAVPreviewApi.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getVideoDrawingUnit":
                            return drawingUnit;
                        case "getVideoKeyUnit":
                            return new KeyRenderUnit();
                        case "subscribeCamera":
                            // The log entry names the camera id (the second argument) and adds a
                            // note when the unit passed in is not the shared drawing unit. So
                            // "subscribe 1" means camera 1 on that unit.
                            calls.add("subscribe " + args[1] + (args[0] == drawingUnit ? "" : " other unit"));
                            return true;
                        case "unsubscribeCamera":
                            calls.add("unsubscribe");
                            return true;
                        default:
                            // Other methods return false when their return type is boolean and
                            // null otherwise. A proxy that returns null for a primitive return
                            // type throws a NullPointerException.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        JoinFlowMgr.setJoinFlowApi((us.zoom.proguard.JoinFlowApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {us.zoom.proguard.JoinFlowApi.class},
                (proxy, method, args) -> method.getName().equals("getAvPreviewApi") ? api : null));
        Context context = RuntimeEnvironment.getApplication();
        ZmPreviewCameraRenderView view = new ZmPreviewCameraRenderView(context, null);
        view.init(context, VideoRenderer.Type.StartPreview, true);

        view.startRunning("1");
        // Nothing is subscribed before the GL surface reports a size; the subscription waits until
        // the renderer is ready.
        assertTrue(calls.isEmpty());
        view.onGLSurfaceChanged(640, 360);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(drawingUnit, view.getRenderingUnit());
        assertEquals(List.of("subscribe 1"), calls);
        assertTrue(drawingUnit.mRunning);

        view.restartCamera("2");
        shadowOf(Looper.getMainLooper()).idle();
        // A restart unsubscribes the current camera before subscribing the new id, in that order.
        assertEquals(List.of("subscribe 1", "unsubscribe", "subscribe 2"), calls);

        // Without the join flow's API (released), the unit neither stops through it nor starts again.
        JoinFlowMgr.release();
        view.restartCamera("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, calls.size());
        assertFalse(drawingUnit.mRunning);
    }
}
