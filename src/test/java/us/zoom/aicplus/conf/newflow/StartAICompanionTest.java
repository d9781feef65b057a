/*
 * Runs the AI Companion start controller against a shadowed native page-info call and checks both
 * outcomes of the main button. The shadow builds page info with every button and feature visible
 * and only the host flag varying. It records the arrays passed to the start and ask-host calls.
 * The shared helper starts the controller, takes the presenter from the current UI state, presses
 * the main button with fixed check values and stops the controller. Each test then checks the
 * button title and that exactly one of the two calls happened.
 */
package us.zoom.aicplus.conf.newflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import kotlin.Unit;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.AICompanionPresenter;
import us.zoom.videomeetings.R;

/**
 * The AI Companion start page: the core's page info decides the main button; a host's Start starts
 * the checked features, a participant's button asks the host to start them instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartAICompanionTest.ShadowAicUniversalUi.class})
public class StartAICompanionTest {

    /** The native core's AIC universal UI: answers the page info, records started and requested features. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * Read by the page-info shadow on each call, so each test sets it before the controller
         * starts.
         */
        static boolean host;
        static int[] started;
        static int[] requested;

        @Implementation
        protected byte[] getAiCompanionPageInfoImpl(byte[] confInst) {
            // Everything but the host flag is visible and clickable, so only that flag decides
            // which path the main button takes.
            return ConfAppProtos.AiCompanionPageInfo.newBuilder()
                    .setIsHostCohost(host)
                    .setIsStartAiCompanionBtnVisible(true)
                    .setIsAskHostToStartBtnVisible(true)
                    .setIsAskHostToStartBtnClickable(true)
                    .setIsQueryVisible(true)
                    .setIsSummaryVisible(true)
                    .build().toByteArray();
        }

        @Implementation
        protected int startAicFeatureImpl(byte[] confInst, int[] rs) {
            started = rs;
            return 0;
        }

        /**
         * This native call returns nothing, unlike the start call, so only the argument is kept.
         */
        @Implementation
        protected void requestStartAicFeatureImpl(byte[] confInst, int[] rs) {
            requested = rs;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        // Both records are cleared each time; host is not reset here because each test sets it
        // itself.
        ShadowAicUniversalUi.started = null;
        ShadowAicUniversalUi.requested = null;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void hostStartsTheCheckedFeatures() {
        ShadowAicUniversalUi.host = true;
        AICompanionPresenter presenter = pressMainButton();

        // For a host, the main button carries the start title resource.
        assertEquals(R.string.zm_aic_plus_start_806694, presenter.getStopCompanionButtonTitle());
        // The one-element array the presenter builds from the check values passed in the helper.
        assertArrayEquals(new int[] {3}, ShadowAicUniversalUi.started);
        // Null shows the ask-host call was not made.
        assertNull(ShadowAicUniversalUi.requested);
    }

    @Test
    public void participantAsksTheHostToStart() {
        ShadowAicUniversalUi.host = false;
        AICompanionPresenter presenter = pressMainButton();

        // For a participant, the main button carries the ask-host title resource.
        assertEquals(R.string.zm_aic_plus_ask_host_start_1121770, presenter.getStopCompanionButtonTitle());
        // The participant's press sends the same array as the host's Start, but to the request
        // call.
        assertArrayEquals(new int[] {3}, ShadowAicUniversalUi.requested);
        assertNull(ShadowAicUniversalUi.started);
    }

    private static AICompanionPresenter pressMainButton() {
        // The callback only returns Unit; the tests do not depend on it.
        StartAICompanionController controller = new StartAICompanionController(() -> Unit.INSTANCE);
        // The UI state is read only after onStart, and onStop follows the press.
        controller.onStart();
        AICompanionPresenter presenter = controller.getUiStateFlow().getValue().getPresenter();
        // The three booleans are the check states handed to the button handler; the same values
        // are used in both tests, so the arrays can be compared directly.
        presenter.getOnStopCompanionButtonClicked().invoke(true, true, false);
        controller.onStop();
        return presenter;
    }
}
