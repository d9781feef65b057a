/*
 * Reaches the voicemail transcription page the way a user does. It signs in, opens the phone
 * settings through the shared navigation in PhoneSettingCallOutFragmentTest, clicks the
 * transcription option, then reads the language radio group. The data-service shadow supplies a
 * two-language list, the current language code and an account id. It extends the shared
 * data-service shadow, so every other method keeps that class's behaviour. The main screen opened
 * by sign-in is closed after the test.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.IDataService;

/**
 * Voicemail transcription language, opened from the phone settings: the language the core transcribes in starts
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingVoicemailTranscriptionFragmentTest.ShadowDataService.class)
public class SettingVoicemailTranscriptionFragmentTest {

    /** The core offers English and Spanish and transcribes in Spanish. */
    @Implements(IDataService.class)
    public static class ShadowDataService extends ShadowCmmSIPCallManager.ShadowIDataService {
        @Implementation
        protected byte[] getTranscriptLangDetailListImpl(long handle) {
            // List order fixes the radio order: English becomes child 0 and Spanish child 1.
            return PhoneProtos.PhoneTranscriptionLanguageDetailListProto.newBuilder()
                    .addLanguages(PhoneProtos.PhoneTranscriptionLanguageDetailProto.newBuilder().setCode("en").setName("English"))
                    .addLanguages(PhoneProtos.PhoneTranscriptionLanguageDetailProto.newBuilder().setCode("es").setName("Spanish"))
                    .build().toByteArray();
        }

        @Implementation
        protected String getDefaultTranscriptLangImpl(long handle) {
            // The page is expected to match this code against the codes in the list, so "es"
            // checks the second button.
            return "es";
        }

        @Implementation
        protected String getPbxAccountIdImpl(long handle) {
            return "account-1";
        }
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void currentLanguageStartsChecked() {
        SimpleActivity settings = PhoneSettingCallOutFragmentTest.openPhoneSettings();
        settings.findViewById(R.id.optionVoicemailTranscription).performClick();
        // The option click only records the started intent; building an activity from that intent
        // creates the page.
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Idling lets the page lay out the list from the shadow before its buttons are read.
        shadowOf(Looper.getMainLooper()).idle();

        RadioGroup languages = page.findViewById(R.id.rgLanguages);
        // There is one button per language. English unchecked and Spanish checked shows that the
        // core's choice is applied and that no other button is checked.
        assertEquals(2, languages.getChildCount());
        assertFalse(((RadioButton) languages.getChildAt(0)).isChecked());
        assertTrue(((RadioButton) languages.getChildAt(1)).isChecked());
    }
}
