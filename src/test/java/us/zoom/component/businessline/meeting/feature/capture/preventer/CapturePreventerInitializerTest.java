/*
 * Starts the capture preventer with a Robolectric-built activity on screen and checks that the
 * window begins without FLAG_SECURE. It then switches a shadowed core setting to report capture as
 * disabled and pushes a conference status change through the meeting UI sink, expecting the flag
 * to be set. MainboardGate is initialized in setUp and released in tearDown only if it was not
 * loaded before, so a gate loaded elsewhere stays loaded. The preventer singleton is released
 * after each test, and the looper is drained.
 */
package us.zoom.component.businessline.meeting.feature.capture.preventer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.proguard.AudioShareManager;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.MainboardGate;

/**
 * The meeting starts the screenshot blocker: when the host turns screen capture off during the meeting (the core's
 * capture-permission command), the meeting screen's window becomes secure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CapturePreventerInitializerTest.ShadowAudioShareManager.class)
public class CapturePreventerInitializerTest {

    /** The host's screen capture setting in the core. */
    @Implements(AudioShareManager.class)
    public static class ShadowAudioShareManager {
        /**
         * The field is static and read on every call, and setUp resets it to false so that each
         * test starts with capture allowed.
         */
        static boolean disabled;

        @Implementation
        protected static boolean isScreenCaptureDisabledImpl() {
            return disabled;
        }
    }

    /**
     * Remembers whether the gate was loaded before this test, so tearDown releases only what setUp
     * loaded.
     */
    private boolean gateWasLoaded;

    @Before
    public void setUp() {
        ShadowAudioShareManager.disabled = false;
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        CapturePreventerInitializer.INSTANCE.release();
        shadowOf(Looper.getMainLooper()).idle();
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void theHostTurningCaptureOffSecuresTheMeetingScreen() {
        ActivityController<ZmBaseActivity> screen = Robolectric.buildActivity(ZmBaseActivity.class);
        // The theme is set on the activity before it is set up, so it applies when setup() runs
        // onCreate.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ZmBaseActivity activity = screen.setup().get();
        CapturePreventerInitializer.INSTANCE.initialize();
        shadowOf(Looper.getMainLooper()).idle();
        // Masking with FLAG_SECURE isolates that one bit, so 0 means the window is not secure.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        // The setting is flipped before the status change arrives, so the preventer reads true
        // when it handles the change.
        ShadowAudioShareManager.disabled = true;
        // Delivers the status change as the core would, and the idle that follows runs whatever
        // work the handling posts.
        ZmMeetingUISink.INSTANCE.OnConfStatusChanged2(ConfInstInfoCodec.Encoder.encode(new ConfInstInfo(1, 0)), 162, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WindowManager.LayoutParams.FLAG_SECURE,
            activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        // Takes the screen through pause, stop and destroy so that its lifecycle ends inside the
        // test.
        screen.pause().stop().destroy();
    }
}
