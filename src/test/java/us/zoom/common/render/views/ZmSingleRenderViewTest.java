/*
 * Tests the render lifecycle of a start-preview video view under Robolectric. Work handed to
 * runWhenRendererReady waits until the GL surface reports a size and the main looper drains. At
 * that point the view holds an initialised rendering unit sized to the surface and sharing the
 * view's group index. Later sizes resize the same unit. Releasing all units and then the view
 * empties it, and a second init builds a unit again at the last size.
 */
package us.zoom.common.render.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belrozo.videobox.video.views.ZmPreviewVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import us.zoom.common.render.units.RenderUnitsManager;
import us.zoom.common.render.units.ZmBaseRenderUnit;

@RunWith(RobolectricTestRunner.class)
public class ZmSingleRenderViewTest {

    @Test
    public void surfaceSizeMakesUnitsRunsWaitingWorkAndTeardownReleasesThem() {
        Context context = RuntimeEnvironment.getApplication();
        ZmPreviewVideoView view = new ZmPreviewVideoView(context);
        view.init(context, VideoRenderer.Type.StartPreview, true);
        AtomicInteger ran = new AtomicInteger();
        // No surface size has arrived yet, so the counter still reads 0 after this call.
        view.runWhenRendererReady(ran::incrementAndGet);
        assertEquals(0, ran.get());

        view.onGLSurfaceChanged(640, 360);
        // The waiting work and the unit are checked only after the main looper drains.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ran.get());
        ZmBaseRenderUnit unit = view.getRenderingUnit();
        assertNotNull(unit);
        assertTrue(unit.isInitialized());
        assertEquals(640, unit.getRenderUnitArea().getWidth());
        assertEquals(view.getGroupIndex(), unit.getGroupIndex());

        // Halving the size from 640x360 to 320x180 resizes the same unit object, whose height then
        // reads 180.
        view.onGLSurfaceChanged(320, 180);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(180, unit.getRenderUnitArea().getHeight());

        // Releasing through the manager uninitialises the unit while the view still holds it; the
        // view's own release then drops its reference.
        RenderUnitsManager.getInstance().releaseAll();
        assertFalse(unit.isInitialized());
        view.release();
        assertNull(view.getRenderingUnit());
        assertFalse(view.isInitialized());

        // Init runs again with no new surface size, yet the rebuilt unit has height 180, so the
        // view keeps the last size it was given.
        view.init(context, VideoRenderer.Type.StartPreview, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getRenderingUnit().isInitialized());
        assertEquals(180, view.getRenderingUnit().getRenderUnitArea().getHeight());
    }
}
