/*
 * Tests the dialog shown when a participant asks to turn the AI Companion off: it presses the
 * dialog's stop button and checks what reaches the shadowed native layer. The dialog is shown
 * through ZmAicTurnOffWithDeleteAssetsDialogFragment.showDialogWithArgs with a fresh
 * ZmReceiveAicTurnOffDialogFragment, request "req-1", user 7, option 1 and action 2, and is found
 * under the receive fragment's class name. The responder shadow joins its arguments into one
 * string, so a single assertion checks all four. The UI shadow records the option and the delete
 * flag. The second test first pushes a summary status refresh through the activity's view model,
 * then checks that the prompt still shows and still acts.
 */
package us.zoom.aicplus.conf.dialog.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOffWithDeleteAssetsDialogFragment;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.AicSwitchResponder;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * A participant asked to turn the AI Companion off: "stop" accepts that user's switch request and
 * turns off the requested features, keeping their assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReceiveTurnOffTest.ShadowAicUniversalUi.class, ReceiveTurnOffTest.ShadowAicSettings.class,
        ReceiveTurnOffTest.ShadowAicSwitchResponder.class})
public class ReceiveTurnOffTest {

    /** The native core's AIC universal UI: records the features turned off. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * 0 after setUp; the tests expect option 1, the value passed to showDialogWithArgs.
         */
        static long turnedOff;
        /**
         * The delete flag from the last turn-off call.
         */
        static boolean deleteAssets;

        @Implementation
        protected void turnOffAicFeaturesImpl(byte[] confInst, long aicOption, boolean delete, int source) {
            turnedOff = aicOption;
            deleteAssets = delete;
        }
    }

    /** The summary runs. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        @Implementation
        protected static long getFeatureFlagsImpl() {
            // Returns the same flag value, 32, on every call.
            return 32L;
        }
    }

    /** Records the answer to the switch request. */
    @Implements(AicSwitchResponder.class)
    public static class ShadowAicSwitchResponder {
        static String answer;

        @Implementation
        protected static void respondImpl(byte[] confInstInfo, String reqId, long userId, int switchAction, boolean accept) {
            // Joins request id, user id, action and accept flag with slashes, for example
            // "req-1/7/2/true" in the first test.
            answer = reqId + "/" + userId + "/" + switchAction + "/" + accept;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicUniversalUi.turnedOff = 0;
        // Starts from true on purpose: Java's default is false, so only an actual call passing
        // false can leave false here.
        ShadowAicUniversalUi.deleteAssets = true;
        ShadowAicSwitchResponder.answer = null;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void stopAcceptsTheRequestAndTurnsOffItsFeatures() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        // The arguments req-1, 7, 1 and 2 reappear in the assertions: 7 and 2 in the answer
        // string, and 1 as the option turned off.
        ZmAicTurnOffWithDeleteAssetsDialogFragment.showDialogWithArgs(fm, new ZmReceiveAicTurnOffDialogFragment(), "req-1", 7L, 1L, 2);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmReceiveAicTurnOffDialogFragment.class.getName());
        assertNotNull(fragment);

        // Stop is a view in the dialog's layout rather than an alert button, so it is found by id
        // and clicked directly.
        fragment.getDialog().findViewById(AppResources.ViewIds.btn_aic_plus_turn_off_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The request is expected to be accepted for user 7 with action 2.
        assertEquals("req-1/7/2/true", ShadowAicSwitchResponder.answer);
        assertEquals(1L, ShadowAicUniversalUi.turnedOff);
        // Assets are kept, because false reached the turn-off call.
        assertEquals(false, ShadowAicUniversalUi.deleteAssets);
    }

    /**
     * The summary's status was refreshed in the meeting before the request came: the prompt still
     * comes up with the requested features, and "stop" turns them off.
     */
    @Test
    public void aStatusRefreshedBeforeThePromptKeepsItUp() {
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // The view model is taken for the same activity that later hosts the dialog.
        AicPlusReceiveConfViewModel model = ViewModelHelper.getInstance().getViewModel(activity, AicPlusReceiveConfViewModel.class);
        // Another view of the meeting follows the refreshes, so the last one is held.
        model.getMeetingStatusRefreshSummaryLiveData().observeForever(refreshed -> { });
        // Lets pending main-looper work finish before the refresh is triggered.
        shadowOf(Looper.getMainLooper()).idle();
        // Triggers a refresh before any prompt exists; because an observer is active, the live
        // data still holds that value when the dialog comes up.
        model.meetingStatusRefreshSummary();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentManager fm = activity.getSupportFragmentManager();
        ZmAicTurnOffWithDeleteAssetsDialogFragment.showDialogWithArgs(fm, new ZmReceiveAicTurnOffDialogFragment(), "req-1", 7L, 1L, 2);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(ZmReceiveAicTurnOffDialogFragment.class.getName());
        assertNotNull(fragment);
        // The prompt must still be showing despite the earlier refresh.
        assertTrue(fragment.getDialog().isShowing());

        fragment.getDialog().findViewById(AppResources.ViewIds.btn_aic_plus_turn_off_stop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Stop still turns off option 1 after the refresh.
        assertEquals(1L, ShadowAicUniversalUi.turnedOff);
    }
}
