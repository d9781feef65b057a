package us.zoom.component.features.captions.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.CaptionData;
import us.zoom.proguard.CaptionDispatcher;
import us.zoom.proguard.CaptionSettingsState;

/** The full transcript page shows the meeting's caption lines as the caption dispatcher hands them on. */
@RunWith(RobolectricTestRunner.class)
public class ZmFullTranscriptionControllerTest {

    @Test
    public void captionLineIsShownAndScrolledTo() {
        CaptionDispatcher dispatcher = new CaptionDispatcher();
        ZmFullTranscriptionController controller =
                new ZmFullTranscriptionController(RuntimeEnvironment.getApplication(), null, dispatcher);
        controller.ensurePrepared();
        shadowOf(Looper.getMainLooper()).idle();

        List<CaptionData> cache = new ArrayList<>();
        cache.add(new CaptionData("m1", null, 16778240L, "Ann", 12000L, 0, 0, true, "Good morning", null));
        dispatcher.onMessageUpdated(cache);

        CaptionSettingsState state = controller.getUiState().getValue();
        assertEquals(1, state.getMessages().size());
        assertEquals("Good morning", state.getMessages().get(0).getTranslationText());
        assertEquals("m1", state.getLastMessageId());
        assertTrue(state.getShouldScrollToBottom());
    }
}
