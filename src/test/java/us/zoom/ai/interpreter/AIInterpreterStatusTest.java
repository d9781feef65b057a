package us.zoom.ai.interpreter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.meetingsdk.sink.aiinterpreter.ZmAIInterpreterSink;
import us.zoom.core.model.ZmMainboardType;

/** MEETING_FEATURES-14: the interpreter service follows the native core's interpreter events. */
@RunWith(RobolectricTestRunner.class)
public class AIInterpreterStatusTest {

    @Test
    public void serviceFollowsInterpreterSinkEvents() {
        ZmAIInterpreterServiceImpl service = new ZmAIInterpreterServiceImpl();
        assertFalse(service.isMyAIInterpretationStarted());
        service.createModule(ZmMainboardType.zVideoApp);

        ZmAIInterpreterSink.INSTANCE.onAIInterpretationStart();
        ZmAIInterpreterSink.INSTANCE.onMeetingAIInterpretationStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isAIInterpreterAvailable());
        assertTrue(service.isMyAIInterpretationStarted());
        assertTrue(service.isMeetingAIInterpretationStarted());

        ZmAIInterpreterSink.INSTANCE.onAIInterpretationStop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isMyAIInterpretationStarted());
        assertTrue(service.isMeetingAIInterpretationStarted());

        service.getModule().unInitialize();
        ZmAIInterpreterSink.INSTANCE.onAIInterpretationStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isMyAIInterpretationStarted());
    }
}
