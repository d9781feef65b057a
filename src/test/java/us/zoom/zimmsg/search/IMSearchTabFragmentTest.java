package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.uicommon.activity.ZMActivity;

/** CHAT-8: a search opened in one chat hands the typed keyword to its messages page, which searches that chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMMessageSearchFragmentTest.ShadowApp.class, MMMessageSearchFragmentTest.ShadowSearch.class})
public class IMSearchTabFragmentTest {

    @Before
    public void setUp() {
        MMMessageSearchFragmentTest.searchedIn = null;
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void keywordSearchesTheChatTheSearchWasOpenedIn() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMSearchTabFragment page = new IMSearchTabFragment();
        Bundle args = new Bundle();
        args.putString(IMSearchTabFragment.SESSION_ID_KEY, "team@conf");
        args.putInt(IMSearchTabFragment.SEARCH_TYPE_KEY, IMSearchTabFragment.SEARCH_TYPE_MESSAGES);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ShadowLooper.idleMainLooper();
        page.setFilter("plan");

        assertEquals("team@conf", MMMessageSearchFragmentTest.searchedIn);
    }
}
