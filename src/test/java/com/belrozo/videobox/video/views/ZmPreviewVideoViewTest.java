/*
 * Drives ZmPreviewVideoView through its preview cycle against two fake cameras, and records the
 * native preview calls it makes through a shadow of VideoSessionMgr. The test starts camera "0",
 * gives the GL surface a size and runs the main looper. It then asks for the camera at index 1 and
 * expects the recorded sequence start, stop, start with the new id. Around each run, setUp clears
 * the call log and loads the gate; tearDown releases the render units, and releases the gate only
 * if this test loaded it.
 */
package com.belrozo.videobox.video.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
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
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.render.units.RenderUnitsManager;
import us.zoom.proguard.MainboardGate;

/**
 * The join preview dialogs' camera view: it draws the picked camera's preview in the video session, and picking
 * another camera of the device (by its place in the camera list) stops the preview before starting that camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmPreviewVideoViewTest.ShadowVideoSession.class})
public class ZmPreviewVideoViewTest {

    // Replaces the native session calls so nothing reaches native code; start and stop append to
    // calls, and setting the default device only reports success.
    @Implements(VideoSessionMgr.class)
    public static class ShadowVideoSession {
        /**
         * Static so that the view's session calls and the test share one log; it outlives each
         * test, which is why setUp clears it.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected boolean setDefaultDeviceImpl(int confInstType, String cameraId, String cameraName) {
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

    // Whether the gate was already loaded before this test, so that tearDown leaves an earlier
    // loader's state in place.
    private boolean gateWasLoaded;

    @Before
    public void setUp() {
        ShadowVideoSession.calls.clear();
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        // Releases the render units the view created, so the next test does not inherit them.
        RenderUnitsManager.getInstance().releaseAll();
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void updateCameraMovesThePreviewToTheCameraAtThatPlace() {
        Context context = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Two cameras are registered so that index 1 in the camera list resolves to id "1".
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        ZmPreviewVideoView view = new ZmPreviewVideoView(context);
        view.init(context, VideoRenderer.Type.StartPreview, true);

        view.startRunning("0");
        view.onGLSurfaceChanged(640, 360);
        // The idle runs any work the view posted to the main looper, so calls made from posted
        // tasks are logged before the camera is switched.
        shadowOf(Looper.getMainLooper()).idle();
        // The argument is a place in the camera list, not an id; with the cameras above it maps to
        // id "1".
        view.updateCamera(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Order matters here: the old preview is stopped before the new camera starts, and no
        // other session call is logged.
        assertEquals(List.of("start 0", "stop", "start 1"), ShadowVideoSession.calls);
    }
}
