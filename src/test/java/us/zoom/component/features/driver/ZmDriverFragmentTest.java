package us.zoom.component.features.driver;

import static org.junit.Assert.assertNotNull;

import android.R;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.features.driver.business.fragment.ZmDriverFragment;

/** MEETING_SHELL-13: driver mode shows its screen (leave button and audio status). */
@RunWith(RobolectricTestRunner.class)
public class ZmDriverFragmentTest {

    @Test
    public void driverModeShowsItsScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmDriverFragment fragment = new ZmDriverFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();

        assertNotNull(fragment.requireView().findViewById(us.zoom.videomeetings.R.id.btnLeave));
        assertNotNull(fragment.requireView().findViewById(us.zoom.videomeetings.R.id.txtAudioStatus));
    }
}
