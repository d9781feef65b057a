package com.belrozo.videobox.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-10 (profile): the main screen's top bar avatar opens the profile page; its My profile row opens the
 * profile editor (served by the navigation bar's router) and its Settings row the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainProfileTest {
    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void avatarOpensTheProfileWhoseRowsOpenTheEditorAndSettings() {
        IMActivity main = SignInSupport.openMainTabs();
        NavigationViewModel navigation = new ViewModelProvider(main).get(NavigationViewModel.class);
        ((NavigationPage) navigation.getItem(IMActivity.TAB_MEETINGS).getItemPage()).getParentFragment()
                .getAvatarView().performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MainProfileFragment.class.getName(), open.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.myProfileLayout).performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(MyProfileV2Fragment.class.getName(), editor.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        page.findViewById(R.id.settingsLayout).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ZmSettingsV2Fragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
