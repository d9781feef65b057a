package us.zoom.ai.interpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmBaseMainModule;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.ai.interpreter.confui.ZmAIInterpreterPanelBottomSheet;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.aiinterpreter.ZmAIInterpreterNative;
import us.zoom.component.sdk.meetingsdk.sink.aiinterpreter.ZmAIInterpreterSink;
import us.zoom.nativecore.ShadowToolbarMaskUtils;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ToolbarMaskUtils;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-14: on the meeting screen the toolbar's AI interpreter button opens the interpreter panel; its start
 * asks the core to interpret for the user, and once the core reports it started the panel offers to stop it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AIInterpreterStatusTest.ShadowInterpreterButton.class, AIInterpreterStatusTest.ShadowInterpreter.class})
public class AIInterpreterStatusTest {

    /** The native core: the meeting's toolbar offers the AI interpreter. */
    @Implements(ToolbarMaskUtils.class)
    public static class ShadowInterpreterButton extends ShadowToolbarMaskUtils {
        @Implementation
        protected static long getButtonMaskImpl() {
            return ORDINARY_MEETING_BUTTONS | 8388608L;
        }
    }

    /** The native core's interpreter: counts the starts asked of it. */
    @Implements(ZmAIInterpreterNative.class)
    public static class ShadowInterpreter {
        static int starts;

        @Implementation
        protected static boolean startAIInterpretationImpl(byte[] data) {
            starts++;
            return true;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void panelStartGoesToTheCoreAndFollowsItsEvents() {
        ShadowInterpreter.starts = 0;
        // A test before in this sandbox may have replaced the services that the app's start gave modules to: the main
        // module hands the interpreter service its module, as at the app's start.
        ZmBaseMainModule module = ReflectionHelpers.callInstanceMethod(ZmMainBoardMgr.getMainboard().getSdkMainBoard(),
                "getMainModule");
        module.registerModules();
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        ZmAIInterpreterPanelBottomSheet[] panel = new ZmAIInterpreterPanelBottomSheet[1];
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                if (f instanceof ZmAIInterpreterPanelBottomSheet) {
                    panel[0] = (ZmAIInterpreterPanelBottomSheet) f;
                }
            }
        }, true);
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getVisibleItemsFlow().getValue()) {
            if ("btn_ai_interpreter".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        assertNotNull(panel[0]);

        assertTrue(panel[0].requireView().findViewById(R.id.zm_start_voice_translator_btn).performClick());
        assertEquals(1, ShadowInterpreter.starts);

        ZmAIInterpreterSink.INSTANCE.onAIInterpretationStart();
        idle();
        panel[0].refreshTranslatorState();
        assertEquals(View.VISIBLE, panel[0].requireView().findViewById(R.id.zm_stop_voice_translator_btn).getVisibility());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
