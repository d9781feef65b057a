package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.lifecycle.ViewModelProvider;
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
import us.zoom.proguard.TranslationManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mgr.TranslationMgr;

/** CHAT: the translation languages dialog lists the core's languages; the one tapped becomes the activity's target and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TranslationLanguagesSheetFragmentTest.ShadowMessenger.class,
        TranslationLanguagesSheetFragmentTest.ShadowTranslationMgr.class})
public class TranslationLanguagesSheetFragmentTest {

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
            return Arrays.asList("de", "fr");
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
    public void pickingALanguageSetsTheTarget() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        TranslationLanguagesSheetFragment sheet = TranslationLanguagesSheetFragment.Companion.newInstance();
        sheet.showNow(activity.getSupportFragmentManager(), TranslationLanguagesSheetFragment.TAG);
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.requireView().findViewById(R.id.translation_targets_recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).findViewById(R.id.language_layout).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("fr", new ViewModelProvider(activity).get(TranslationManager.class).getSelectedLanguage());
        assertFalse(sheet.isAdded());
    }
}
