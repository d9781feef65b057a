/*
 * Robolectric test, run signed in, in which the translation languages sheet lists the core's
 * languages and the tapped one becomes the activity's target. The messenger shadow returns a
 * translation manager handle, and the TranslationMgr shadow lists "de" and "fr". The sheet is
 * shown on the main tabs activity and its dialog is laid out so the rows get a size. Tapping the
 * second row must set "fr" in the activity-scoped TranslationManager and remove the sheet. The
 * screen qualifiers fix the size used for that layout.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.TranslationManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mgr.TranslationMgr;

/** CHAT: signed in, the translation languages dialog lists the core's languages; the one tapped becomes the activity's target and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {TranslationLanguagesSheetFragmentTest.ShadowMessenger.class,
        TranslationLanguagesSheetFragmentTest.ShadowTranslationMgr.class})
public class TranslationLanguagesSheetFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getTranslationMgrImpl() {
            // The translation manager handle; the ShadowTranslationMgr method receives it and
            // ignores it.
            return 5;
        }
    }

    @Implements(TranslationMgr.class)
    public static class ShadowTranslationMgr {
        @Implementation
        protected List<String> getSupportedLanguagesImpl(long handle) {
            // The order matters: the test taps child 1 and expects "fr".
            return Arrays.asList("de", "fr");
        }
    }

    @After
    public void tearDown() {
        // Closes the tabs the test opened.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void pickingALanguageSetsTheTarget() {
        ZMActivity activity = SignInSupport.openMainTabs();
        TranslationLanguagesSheetFragment sheet = TranslationLanguagesSheetFragment.Companion.newInstance();
        // showNow commits the dialog fragment synchronously.
        sheet.showNow(activity.getSupportFragmentManager(), TranslationLanguagesSheetFragment.TAG);
        // Runs posted work so the list's adapter and rows are in place before they are read.
        ShadowLooper.idleMainLooper();

        // Lays out the dialog's decor view, so the rows get a size and the check below can pass.
        SignInSupport.layOut(sheet.requireDialog().getWindow().getDecorView());
        RecyclerView list = sheet.requireView().findViewById(R.id.translation_targets_recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second child is "fr", given the order the shadow returns.
        View row = list.getChildAt(1).findViewById(R.id.language_layout);
        // Ensures the tap goes to a row that is shown and has a size, not to a detached or
        // zero-size view.
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        // Lets any posted work from the click run before the result is checked.
        ShadowLooper.idleMainLooper();

        // ViewModelProvider with the same activity returns the same TranslationManager the sheet
        // updated.
        assertEquals("fr", new ViewModelProvider(activity).get(TranslationManager.class).getSelectedLanguage());
        // The sheet removed itself after the pick.
        assertFalse(sheet.isAdded());
    }
}
