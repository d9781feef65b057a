/*
 * Checks that the "Search in" row of the search filters page starts the chat picker for a result.
 * The picker is launched with `MMSearchSelectSessionFragment` as the fragment for `SimpleActivity`
 * and a UI mode argument. `setUp` rebuilds the message SDK and clears the remembered chat launch.
 * The test sets `screen` before `tearDown` destroys it.
 */
package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.belrozo.videobox.SimpleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.IMThreadsFragmentTest;

/** CHAT-8 search filters: the "Search in" row opens the chat picker (chats mode) for the filter's answer. */
@RunWith(RobolectricTestRunner.class)
public class MMSearchFiltersFragmentTest {
    /**
     * Assigned only in the test, and `tearDown` depends on it being set.
     */
    private ActivityController<ZMActivity> screen;

    @Before
    public void setUp() throws ReflectiveOperationException {
        IMThreadsFragmentTest.forgetLastLaunch();
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void searchInOpensTheChatPicker() {
        screen = Robolectric.buildActivity(ZMActivity.class).setup();
        MMSearchFiltersFragment page = new MMSearchFiltersFragment();
        Bundle args = new Bundle();
        // The filters page reads its type from the arguments, so they are set before the fragment
        // is added.
        args.putInt(MMSearchFiltersFragment.ARG_FILTERS_TYPE, 0);
        page.setArguments(args);
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.requireView().findViewById(R.id.optionSearchIn).performClick();
        // The picker is started for a result, which is how it can hand the chosen chat back to the
        // filters page.
        ShadowActivity.IntentForResult picker = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(MMSearchSelectSessionFragment.class.getName(), picker.intent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        assertEquals(1, picker.intent.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS)
                .getInt(MMSearchSelectSessionFragment.EXTRA_SEARCH_UI_MODE));
    }
}
