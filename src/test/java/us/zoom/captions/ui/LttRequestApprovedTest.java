/*
 * Shows the dialog that follows an approved live translation request, with the native language
 * calls shadowed so the meeting's speaking language is fixed. The test checks that the message
 * text names German, then presses the positive button and expects the shadow to record id 4 being
 * set. setUp and tearDown switch the meeting SDK's initialized field by reflection, so the
 * dialog's native calls reach the shadow.
 */
package us.zoom.captions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
import us.zoom.component.sdk.meetingsdk.jni.ltt.ZmLTTMgrNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Live translation was approved: the prompt names the user's current speaking language, and Save
 * keeps that language as the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LttRequestApprovedTest.ShadowLtt.class})
public class LttRequestApprovedTest {

    /** The native core's live transcription: the meeting is spoken in German (4); records the language set. */
    @Implements(ZmLTTMgrNative.class)
    public static class ShadowLtt {
        /**
         * -1 means no language has been set yet. setUp restores it so a 4 left over from an
         * earlier run cannot pass the final check.
         */
        static int applied = -1;

        @Implementation
        protected int getMeetingSpeakingLanguageImpl(byte[] data) {
            return 4;
        }

        @Implementation
        protected String getLanguageTextByIdImpl(byte[] data, int langId) {
            // Any id other than 4 gives English, so a wrong id reaching the message would show
            // English and fail the contains check.
            return langId == 4 ? "German" : "English";
        }

        @Implementation
        protected boolean setMeetingSpeakingLanguageImpl(byte[] data, int langId) {
            // Records the id and reports success, so the save path sees no error.
            applied = langId;
            return true;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowLtt.applied = -1;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void saveKeepsTheCurrentSpeakingLanguage() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // Idling after show lets any pending fragment transaction finish before the lookup by TAG.
        ZmOnStartLttRequestApprovedDialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ZmOnStartLttRequestApprovedDialog.TAG);
        assertNotNull(prompt);
        TextView message = prompt.getDialog().findViewById(R.id.message);
        // contains is used because the language name is only part of the message text.
        assertTrue(message.getText().toString().contains("German"));

        ((ZmAlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled after the click so any work the button posts runs before the applied id is read.
        shadowOf(Looper.getMainLooper()).idle();

        // A value of -1 here would mean the positive button never reached
        // setMeetingSpeakingLanguageImpl.
        assertEquals(4, ShadowLtt.applied);
    }
}
