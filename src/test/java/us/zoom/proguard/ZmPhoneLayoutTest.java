/*
 * ZmPhoneLayoutTest joins a meeting from the welcome flow and reads the private phonePage field of
 * the returned object by reflection. It checks the child pages, keyed by route names, together
 * with the scene controller's current state. A ClickGlobalArea event posted on the app event bus,
 * followed by draining the main looper, is what brings up the toolbar. tearDown ends the meeting
 * so the next test does not start inside one.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;

/**
 * On a phone the ready meeting fills the screen with its scenes (drive and primary, the primary one selected); a tap on
 * the meeting brings the meeting controls over them.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmPhoneLayoutTest {

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void theScenesFillTheScreenAndATapBringsTheControls() {
        // The field name must match the private field exactly; ReflectionHelpers fails at runtime
        // if it does not.
        ZmAbsComposePage layout = ReflectionHelpers.getField(
            MeetingSupport.joinFromWelcome("123456789", "Jane").get(), "phonePage");

        assertTrue(layout.getChildPages().get("scene_route").getOnScreen());
        MeetingSceneController.SceneState scenes = MeetingControllerProvider.INSTANCE.getMeetingSceneController().sceneStateFlow().getValue();
        // Order matters here: the driver scene comes first, then the primary scene.
        assertEquals(Arrays.asList(ZmMeetingScenePage.Companion.getDRIVER_TAG(), ZmMeetingScenePage.Companion.getPRIMARY_TAG()),
            scenes.scenes());
        assertEquals(ZmMeetingScenePage.Companion.getPRIMARY_TAG(), scenes.selectedScene());
        ZmAbsComposePage controls = layout.getChildPages().get("ctrl_route");
        // The toolbar starts hidden, so the later true shows that the tap is what brought it up.
        assertFalse(controls.getChildPages().get("toolbar_route").getOnScreen());

        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        // The bus event is handled through the main looper, so without idling the toolbar would
        // still be off screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controls.getChildPages().get("toolbar_route").getOnScreen());
    }
}
