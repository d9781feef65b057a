/*
 * Walks a two-step flow: a prompt saying captions think the user speaks another language, then the
 * language picker it opens. The native calls are shadowed so two languages are on offer and the id
 * finally set is recorded. Pressing the negative button must add the picker fragment. Checking row
 * 1 and pressing save must then set id 4, which is the second entry in the shadow's array.
 */
package us.zoom.captions.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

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
 * Captions think the user speaks another language: "No" opens the speaking-language picker, and
 * the language picked there is saved as the user's speaking language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SpeakLanguageIncorrectTest.ShadowLtt.class})
public class SpeakLanguageIncorrectTest {

    /** The native core's live transcription: two speaking languages; records the one set. */
    @Implements(ZmLTTMgrNative.class)
    public static class ShadowLtt {
        /**
         * -1 means nothing has been set yet, and setUp restores it before each run.
         */
        static int applied = -1;

        @Implementation
        protected int[] getAvailableMeetingSpeakingLanguagesImpl(byte[] data) {
            // The order here is the order the picker rows are expected to show: id 0 at row 0 and
            // id 4 at row 1.
            return new int[] {0, 4};
        }

        @Implementation
        protected String getLanguageTextByIdImpl(byte[] data, int langId) {
            // Any id other than 0 gives German, which is enough since only 0 and 4 are offered.
            return langId == 0 ? "English" : "German";
        }

        @Implementation
        protected boolean setMeetingSpeakingLanguageImpl(byte[] data, int langId) {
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
    public void noOpensThePickerAndSaveSetsThePickedLanguage() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmSpeakLangIncorrectDialog.Companion.show(activity, 0, 4);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ZmSpeakLangIncorrectDialog");
        assertNotNull(prompt);
        ((ZmAlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The picker is added after the click, so the looper must idle before it can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ZmCaptionSelectLanguageFragment");
        assertNotNull(picker);
        ListView list = picker.requireView().findViewById(R.id.show_languages);
        // Two rows, one for each offered id. Item 1 reads German because it is the second entry,
        // id 4.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("German", list.getAdapter().getItem(1));
        // Checking the row sets the list's choice without a tap on the row itself, and the final
        // check expects row 1 to map back to id 4.
        list.setItemChecked(1, true);
        picker.requireView().findViewById(R.id.btnSave).performClick();

        // A value of -1 would mean save never reached setMeetingSpeakingLanguageImpl.
        assertEquals(4, ShadowLtt.applied);
    }
}
