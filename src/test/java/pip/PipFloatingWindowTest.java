package pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import pip2.PipController;
import us.zoom.proguard.PipUtils;
import us.zoom.proguard.ka7;
import us.zoom.proguard.vj1;

/** Job MEETING_FEATURES-15: the picture-in-picture window shows the meeting's state and its action panel. */
@RunWith(RobolectricTestRunner.class)
public class PipFloatingWindowTest {

    private PipController controller;
    private PipFloatingWindow window;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        PipUtils pipUtils = new PipUtils(context);
        controller = new PipController(new ka7(), new vj1(context), pipUtils);
        window = new PipFloatingWindow(context, pipUtils, controller);
        window.initialize();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hintTellsMyAudioOnceItGoesOn() {
        controller.b();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(window.hintText.getText().toString().startsWith("Your audio is ON"));
    }

    @Test
    public void tapHidesTheActionPanelAndIdleTimeHidesItToo() {
        assertEquals(View.VISIBLE, window.actionContainer.getVisibility());
        window.onTap(0f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, window.actionContainer.getVisibility());

        window.onTap(0f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, window.actionContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, window.actionContainer.getVisibility());
    }
}
