/*
 * Checks the order of camera calls that ZmPreviewCameraRenderView makes through
 * ZmAVPreviewApiOldImpl into VideoSessionMgr. A shadow replaces the session's default-device,
 * start-preview and stop-preview implementations and appends each call to a static list.
 * JoinFlowMgr gets a proxy JoinFlowApi whose getAvPreviewApi returns the real preview API. The
 * view starts camera "1", gets a surface size, then switches to camera "0". For each camera,
 * making it the default comes before starting its preview, and a stop comes before the next
 * camera.
 */
package com.belrozo.videobox.confapp.joinflow.avpreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.view.video.VideoRenderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import us.zoom.common.render.units.RenderUnitsManager;
import us.zoom.component.features.joinflow.avpreview.ui.ZmPreviewCameraRenderView;
import us.zoom.proguard.EmptyRenderUnit;
import us.zoom.proguard.JoinFlowApi;
import us.zoom.proguard.JoinFlowMgr;
import us.zoom.proguard.MainboardGate;

/**
 * ACCOUNT-9 [CORE]: the pre-join camera preview runs on the meeting's AV preview API: the picked camera becomes the
 * video session's camera and its preview is drawn, and a switch stops it before the next camera starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmAVPreviewApiOldImplTest.ShadowVideoSession.class})
public class ZmAVPreviewApiOldImplTest {

    /** The core's video session: records the preview calls. */
    @Implements(VideoSessionMgr.class)
    public static class ShadowVideoSession {
        /**
         * Static, so it outlives each test; setUp clears it before each run.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected boolean setDefaultDeviceImpl(int confInstType, String cameraId, String cameraName) {
            calls.add("default " + cameraId);
            return true;
        }

        @Implementation
        protected boolean startPreviewCustomDeviceImpl(int confInstType, long renderInfo, String cameraId) {
            calls.add("start " + cameraId);
            return true;
        }

        @Implementation
        protected boolean stopPreviewDeviceImpl(int confInstType, long renderInfo) {
            calls.add("stop");
            return true;
        }
    }

    // Whether MainboardGate was loaded before this test; tearDown releases the gate only if this
    // test loaded it, leaving a gate loaded by earlier code in place.
    private boolean gateWasLoaded;

    @Before
    public void setUp() {
        ShadowVideoSession.calls.clear();
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        RenderUnitsManager.getInstance().releaseAll();
        JoinFlowMgr.release();
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void previewStartsThePickedCameraInTheVideoSessionAndSwitchingStopsItFirst() {
        ZmAVPreviewApiOldImpl avPreview = new ZmAVPreviewApiOldImpl();
        // Every proxy method except getAvPreviewApi returns null.
        JoinFlowMgr.setJoinFlowApi((JoinFlowApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {JoinFlowApi.class},
                (proxy, method, args) -> method.getName().equals("getAvPreviewApi") ? avPreview : null));
        Context context = RuntimeEnvironment.getApplication();
        ZmPreviewCameraRenderView view = new ZmPreviewCameraRenderView(context, null);
        view.init(context, VideoRenderer.Type.StartPreview, true);

        view.startRunning("1");
        // The calls are checked only after the surface has a size and the main looper has run its
        // posted work.
        view.onGLSurfaceChanged(640, 360);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.getRenderingUnit() instanceof ZmConfVideoPreviewCameraRenderUnit);
        assertEquals(List.of("default 1", "start 1"), ShadowVideoSession.calls);

        view.restartCamera("0");
        shadowOf(Looper.getMainLooper()).idle();
        // The switch to camera 0 appends three calls in order (stop, default 0, start 0), taking
        // the list from two entries to five.
        assertEquals(List.of("default 1", "start 1", "stop", "default 0", "start 0"), ShadowVideoSession.calls);

        // A unit the preview API did not make is not its camera unit: nothing reaches the session.
        assertFalse(avPreview.subscribeCamera(new EmptyRenderUnit(), "1"));
        assertEquals(5, ShadowVideoSession.calls.size());
    }
}
