/*
 * Checks that the dim-video option persists. One Accessibility page is tapped and finished, and
 * then a second, newly built page must show the saved state in its check mark.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;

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
 * Job ACCOUNT-11 (app settings): Accessibility's dim-video option is stored when tapped and shown
 * again when the page is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingAccessibilityTest {
    /**
     * Each call builds a new activity and page, so the second check can only get its state from
     * storage, not from the first page's views.
     */
    private SimpleActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, SettingAccessibilityFragment.class.getName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void dimOptionIsStored() {
        SimpleActivity page = open();
        CheckedTextView check = page.findViewById(R.id.checkDimScreenShareVideo);
        // The option starts off here.
        assertFalse(check.isChecked());

        // The tap goes to the option row, not the check view, and that alone must flip the check.
        SignInSupport.tap(page, R.id.optionDimScreenShareVideo);
        assertTrue(check.isChecked());
        // The first page is finished before the second is opened.
        page.finish();

        CheckedTextView again = open().findViewById(R.id.checkDimScreenShareVideo);
        assertTrue(again.isChecked());
    }
}
