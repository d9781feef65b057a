package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.SimpleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;

/**
 * PHONE-1: the phone tab opens on its pages (call history first, then the lines page the account has); the lines
 * page's settings button opens the phone settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePBXTabFragmentTest {
    private ActivityController<ZMActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void tabShowsHistoryAndLinesPagesAndOpensSettings() {
        controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity host = controller.get();
        PhonePBXTabFragment tab = new PhonePBXTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_HISTORY)) instanceof PhonePBXHistoryNewFragment);

        pager.setCurrentItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_LINES), false);
        shadowOf(Looper.getMainLooper()).idle();
        PhonePBXLinesFragment lines = (PhonePBXLinesFragment) pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_LINES));
        lines.requireView().findViewById(R.id.ibSettings).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(IntergreatedPhoneFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
