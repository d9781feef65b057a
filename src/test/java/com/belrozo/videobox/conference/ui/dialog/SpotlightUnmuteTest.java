/*
 * Drives the spotlight prompt dialog on a conference activity under Robolectric and checks which
 * audio call its positive button makes. The user-list shadow hands out a fixed handle for myself.
 * The user shadow builds that user's audio status from the static audioType a test sets first. The
 * audio-session shadow writes into the static action which of its two entry points ran. setUp
 * empties the user lists and brings the SDK manager and the gate up again before each test, and
 * answerPrompt opens the dialog, clicks the positive button and drains the main looper so the
 * recorded action can be asserted.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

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

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The host spotlights the user and asks to be heard: answering the prompt on the conference screen unmutes a
 * user who has audio, and joins the audio of a user who has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SpotlightUnmuteTest.ShadowUserList.class, SpotlightUnmuteTest.ShadowUser.class,
        SpotlightUnmuteTest.ShadowAudioSession.class})
public class SpotlightUnmuteTest {

    // An empty subclass that Robolectric builds and sets up in answerPrompt; it adds no behavior
    // to ZmConfActivity.
    public static class TestConfActivity extends ZmConfActivity {
    }

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            // A fixed handle for myself; ShadowUser ignores the handle it is given and answers
            // only from audioType.
            return 5;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        /**
         * Static so a test can set it before the activity exists; each test writes it before
         * answerPrompt, which overwrites any value an earlier test left.
         */
        static long audioType;

        @Implementation
        protected byte[] getAudioStatusObjImpl(long handle) {
            // Serializes a status proto with only the audio type set, as the byte array the native
            // call returns.
            return ConfAppProtos.CmmAudioStatus.newBuilder().setAudiotype(audioType).build().toByteArray();
        }
    }

    @Implements(ZmAudioSessionNative.class)
    public static class ShadowAudioSession {
        /**
         * setUp resets this to null, so a null at the assertion means neither audio entry point
         * ran.
         */
        static String action;

        @Implementation
        protected boolean startAudioImpl(byte[] confInstInfo) {
            // Recorded as "unmute"; the test pairs this path with audio type 0.
            action = "unmute";
            return true;
        }

        @Implementation
        protected boolean turnOnOffAudioSessionImpl(byte[] confInstInfo, boolean isTurnOn) {
            // Only the true case is asserted by these tests; false records "leave".
            action = isTurnOn ? "join" : "leave";
            return true;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        // Components are reset before the gate and the manager are initialized again, so the
        // manager starts this test from a reset state.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowAudioSession.action = null;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    private void answerPrompt() {
        TestConfActivity conf = Robolectric.buildActivity(TestConfActivity.class).setup().get();
        ZmNewSpotlightVideoDialog.open(conf);
        // Drains the main looper so the dialog fragment opened by open is committed before
        // findDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = ZmNewSpotlightVideoDialog.findDialog(conf.getSupportFragmentManager());
        assertNotNull(fragment);
        ZmAlertDialog dialog = (ZmAlertDialog) fragment.getDialog();
        assertNotNull(dialog);
        // The audio call that follows the click may be posted, so the looper is drained again
        // before the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userWithAudioIsUnmuted() {
        // Audio type 0 is the case this test names as a user with audio; the status proto carries
        // it to the dialog.
        ShadowUser.audioType = 0;
        answerPrompt();
        assertEquals("unmute", ShadowAudioSession.action);
    }

    @Test
    public void userWithoutAudioJoinsIt() {
        // Audio type 2 is the case named as a user without audio, which must reach
        // turnOnOffAudioSession with true.
        ShadowUser.audioType = 2;
        answerPrompt();
        assertEquals("join", ShadowAudioSession.action);
    }
}
