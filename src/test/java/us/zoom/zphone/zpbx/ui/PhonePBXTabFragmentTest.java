package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;

/**
 * PHONE-1: the main tabs' Phone tab, after a sign-in from the launcher, opens on its pages (call history first, then
 * the lines page the account has); the lines page's settings button opens the phone settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePBXTabFragmentTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    /** Signs in from the launcher and taps the main tabs' Phone tab; returns the tab's page. */
    static PhonePBXTabFragment openPhoneTab() {
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tabs.size());
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
    }

    /** Turns the phone tab's pager to its lines page; returns that page. */
    static PhonePBXLinesFragment showLinesPage(PhonePBXTabFragment tab) {
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        pager.setCurrentItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_LINES), false);
        shadowOf(Looper.getMainLooper()).idle();
        return (PhonePBXLinesFragment) pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_LINES));
    }

    @Test
    public void tabShowsHistoryAndLinesPagesAndOpensSettings() {
        PhonePBXTabFragment tab = openPhoneTab();
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_HISTORY)) instanceof PhonePBXHistoryNewFragment);

        showLinesPage(tab).requireView().findViewById(R.id.ibSettings).performClick();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !SimpleActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(IntergreatedPhoneFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
