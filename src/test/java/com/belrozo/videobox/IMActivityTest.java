package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.android.navigation.NavigationPage;
import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.android.navigation.ZmNavigationParentFragment;

/** CORE-1: the main screen a signed-in user is sent to opens on its first tab, the meetings page. */
@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {

    @Test
    public void mainScreenShowsTheMeetingsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMActivity.class);
        IMActivity activity = Robolectric.buildActivity(IMActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        assertEquals(IMActivity.TAB_MEETINGS, navigation.getCurrentUniqueId());
        ZmNavigationParentFragment parent =
                ((NavigationPage) navigation.getItem(IMActivity.TAB_MEETINGS).getItemPage()).getParentFragment();
        assertNotNull(parent);
        assertTrue(parent.isResumed());
        Fragment page = navigation.getFragment(IMActivity.TAB_MEETINGS);
        assertNotNull("the tab shows its page", page);
        assertNotNull(activity.findViewById(us.zoom.videomeetings.R.id.navigationTabs));
    }
}
