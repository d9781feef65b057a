/*
 * Joins a meeting and shows MeetingTranslationActionBottomSheetFragment in it, with shadows giving
 * a translation manager handle and the languages fr and de. The sheet lists one more row than
 * there are languages, with the extra row first. Each language row shows a language name rather
 * than a code. Tapping a language row passes its code to the listener and leaves the sheet added,
 * while tapping the first row removes the sheet.
 */
package us.zoom.zmeetingmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mgr.TranslationMgr;

/** CHAT-14: the translate sheet lists the core's target languages; picking one hands its code on and keeps the sheet open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingTranslationActionBottomSheetFragmentTest.ShadowMessenger.class,
        MeetingTranslationActionBottomSheetFragmentTest.ShadowTranslationMgr.class})
public class MeetingTranslationActionBottomSheetFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        /**
         * A nonzero handle; the manager shadow ignores the handle it is given.
         */
        @Implementation
        protected long getTranslationMgrImpl() {
            return 3;
        }
    }

    @Implements(TranslationMgr.class)
    public static class ShadowTranslationMgr {
        @Implementation
        protected List<String> getSupportedLanguagesImpl(long handle) {
            // Returned in this order, so fr is the first language row.
            return Arrays.asList("fr", "de");
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    @Test
    public void pickingALanguageHandsOnItsCode() {
        // In a meeting joined from the welcome screen (nothing in the app opens this sheet).
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        MeetingTranslationActionBottomSheetFragment sheet = new MeetingTranslationActionBottomSheetFragment();
        List<String> picked = new ArrayList<>();
        sheet.setOnLanguageSelectedListener(picked::add);
        sheet.showNow(activity.getSupportFragmentManager(), "translate");
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.requireView().findViewById(R.id.rvContent);
        // A zero spec is UNSPECIFIED in both directions; the layout call that follows creates the
        // rows read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // One extra row plus the two languages.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView french = list.getChildAt(1).findViewById(R.id.translation_text);
        // The code "fr" is shown as the name "French".
        assertEquals("French", french.getText().toString());

        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("fr"), picked);
        // Choosing a language keeps the sheet open.
        assertTrue(sheet.isAdded());

        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The first row closes the sheet.
        assertFalse(sheet.isAdded());
    }
}
