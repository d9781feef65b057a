/*
 * Feeds two caption messages through a fresh dispatcher into the live transcription controller,
 * then reads its caption state flow once the main looper is idle. The first message carries text.
 * The second carries no text but a translated string with its boolean flag set. The state must
 * still hold the first message as content and have no translation.
 */
package us.zoom.component.features.captions.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.CaptionData;
import us.zoom.proguard.CaptionDispatcher;
import us.zoom.proguard.CaptionUiState;

/** The live caption line shows the caption a speaker just said; without translation a translated line is not shown. */
@RunWith(RobolectricTestRunner.class)
public class ZmLiveTranscriptionPageControllerTest {

    @Test
    public void captionMessageIsShownAsTheLiveLine() {
        CaptionDispatcher dispatcher = new CaptionDispatcher();
        ZmLiveTranscriptionPageController controller =
                new ZmLiveTranscriptionPageController(RuntimeEnvironment.getApplication(), null, dispatcher);
        controller.ensurePrepared();
        shadowOf(Looper.getMainLooper()).idle();

        // The state's content is compared to this instance with assertEquals, so the controller
        // may keep this object or an equal one.
        CaptionData said = new CaptionData("m1", "Hello everyone", 16778240L, "Ann", 12000L, 400, 0, false, null, null);
        dispatcher.onCaptionMessage(said);
        // This message arrives after the first, yet it must neither replace the content nor fill
        // in the translation.
        dispatcher.onCaptionMessage(new CaptionData("m2", null, 16778240L, "Ann", 13000L, 1, 0, true, "Hola a todos", null));
        shadowOf(Looper.getMainLooper()).idle();

        CaptionUiState state = controller.getCaptionStateFlow().getValue();
        assertEquals(said, state.getContent());
        assertNull(state.getTranslation());
    }
}
