package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SettingAudioFragment;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.videomeetings.R;

/**
 * CORE-1 main tabs / ACCOUNT-11 settings: after sign-in the main screen's "more" tab shows the settings page with its
 * rows, and a row opens its page (Audio -> the audio settings page in SimpleActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabSettingsTest {

    @Test
    public void moreTabShowsTheSettingsPage() {
        SignInSupport.registerServices();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMActivity.class)
                .putExtra(IMActivity.ARG_INIT_TAB_CODE, IMActivity.TAB_MORE);
        IMActivity activity = Robolectric.buildActivity(IMActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        assertEquals(IMActivity.TAB_MORE, navigation.getCurrentUniqueId());
        Fragment page = navigation.getFragment(IMActivity.TAB_MORE);
        assertTrue("the tab shows the settings page", page instanceof ZmSettingsV2Fragment);
        View root = page.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.generalLayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.notificationsLayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnSignout).getVisibility());

        root.findViewById(R.id.audioLayout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SettingAudioFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
