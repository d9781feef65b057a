/*
 * Signs in, shows the team chat translate bottom sheet in a ZMActivity and checks its language
 * list. The messenger shadow returns 5 as the translation manager handle. The manager shadow
 * returns the list ["de"] only for that handle and null for any other. The single language
 * therefore appears only if the sheet reaches the manager through that messenger. With one
 * language the list holds two rows, and the language is expected at position 1 under its display
 * name.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mgr.TranslationMgr;

/** The team-chat translate sheet lists the target languages of the signed-in chat messenger's core. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMTranslationActionBottomSheetFragmentTest.ShadowMessenger.class,
        IMTranslationActionBottomSheetFragmentTest.ShadowTranslationMgr.class})
public class IMTranslationActionBottomSheetFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getTranslationMgrImpl() {
            return 5;
        }
    }

    @Implements(TranslationMgr.class)
    public static class ShadowTranslationMgr {
        @Implementation
        protected List<String> getSupportedLanguagesImpl(long handle) {
            // Only handle 5, which ShadowMessenger returns, yields a language; any other handle
            // yields null.
            return handle == 5 ? Arrays.asList("de") : null;
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void listsTheChatMessengersLanguages() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMTranslationActionBottomSheetFragment sheet = new IMTranslationActionBottomSheetFragment();
        // showNow commits the sheet synchronously; the idle runs the work it posted.
        sheet.showNow(activity.getSupportFragmentManager(), "translate");
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.requireView().findViewById(R.id.rvContent);
        // Unspecified measuring and a 1000x2000 layout create the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView german = list.getChildAt(1).findViewById(R.id.translation_text);
        // "de" is the ISO 639 code for German, so row 1 is expected to show the name German.
        assertEquals("German", german.getText().toString());
    }
}
