/*
 * Shows the allow-talk dialog on a conference activity and presses its positive button.
 * CmmUserList, CmmUser and ZmAudioSessionNative methods are shadowed so the current user has a
 * handle and an audio status of type 0, and the start-audio call is recorded. Setup clears
 * ConfContext2's user lists and resets and reinitialises the meeting SDK and MainboardGate;
 * teardown releases both.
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

/** The host allows a webinar attendee to talk: Unmute on the conference screen unmutes the attendee's audio. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AllowTalkUnmuteTest.ShadowUserList.class, AllowTalkUnmuteTest.ShadowUser.class,
        AllowTalkUnmuteTest.ShadowAudioSession.class})
public class AllowTalkUnmuteTest {

    // Built by Robolectric as the conference screen the dialog is shown on.
    public static class TestConfActivity extends ZmConfActivity {
    }

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 5;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected byte[] getAudioStatusObjImpl(long handle) {
            return ConfAppProtos.CmmAudioStatus.newBuilder().setAudiotype(0).build().toByteArray();
        }
    }

    @Implements(ZmAudioSessionNative.class)
    public static class ShadowAudioSession {
        /**
         * Static because the test cannot reach the shadow instance; it records that the unmute
         * reached the audio start.
         */
        static boolean started;

        @Implementation
        protected boolean startAudioImpl(byte[] confInstInfo) {
            started = true;
            return true;
        }
    }

    // Clearing the user lists held by ConfContext2 makes them be built again under this class's
    // shadows rather than reused from earlier tests.
    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // The gate comes up before the SDK initialises, and tearDown releases them in the reverse
        // order.
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        // Reset for each test because the static flag outlives the test instance.
        ShadowAudioSession.started = false;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void unmuteStartsTheAttendeesAudio() {
        TestConfActivity conf = Robolectric.buildActivity(TestConfActivity.class).setup().get();
        ZmNewConfAllowTalkDialog.showIfAllowed(conf.getSupportFragmentManager());
        // Fragment transactions commit on the main looper, so idling lets the dialog attach before
        // the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) conf.getSupportFragmentManager().findFragmentByTag("ZmNewConfAllowTalkDialog");
        assertNotNull(fragment);
        ((ZmAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, ShadowAudioSession.started);
    }
}
