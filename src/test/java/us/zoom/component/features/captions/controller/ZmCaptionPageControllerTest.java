/*
 * Checks that the caption page controller remembers which page opened settings. The controller is
 * built on the application and the shared caption dispatcher. The test moves to detail and then to
 * settings, idles the main looper so the UI mode flow shows settings, and expects back to land on
 * detail.
 */
package us.zoom.component.features.captions.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.CaptionHub;

/** Caption settings opened from the caption detail page go back to the detail page, not to the meeting. */
@RunWith(RobolectricTestRunner.class)
public class ZmCaptionPageControllerTest {

    @Test
    public void backFromSettingsOpenedOnDetailReturnsToDetail() {
        ZmCaptionPageController controller = new ZmCaptionPageController(
                null, RuntimeEnvironment.getApplication(), CaptionHub.getInstance().getDispatcher());
        controller.ensurePrepared();
        controller.switchToDetailPage();
        controller.switchToSettingsPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CaptionUIMode.SETTINGS, controller.getUiModeFlow().getValue());

        // No idle follows, so the return to detail must already be in the flow when this call
        // returns.
        controller.backToParent();

        assertEquals(CaptionUIMode.DETAIL, controller.getUiModeFlow().getValue());
    }
}
