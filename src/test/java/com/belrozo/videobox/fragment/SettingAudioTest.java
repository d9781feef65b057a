package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-11 (app settings): Settings > Audio shows the microphone mode the audio settings hold (noise
 * suppression without one) and a tapped mode becomes the selected one; the PAI row stays hidden while the
 * account does not offer it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingAudioTest {

    @Test
    public void tappedModeBecomesSelected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, SettingAudioFragment.class.getName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.chkAutoNoise).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.chkOriginalSound).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layoutAudioIso).getVisibility());

        SignInSupport.tap(page, R.id.optionOriginalSound);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.chkOriginalSound).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.chkAutoNoise).getVisibility());
        assertFalse("the selected row is not tapped again", page.findViewById(R.id.optionOriginalSound).isClickable());
    }
}
