/*
 * Follows the "Search in" option from an SMS conversation's info page to the search tab page, then
 * checks that typing a keyword sends a message search for that conversation. It reuses shadows
 * from the PBX SMS and message search tests. The session id is read from
 * `MMMessageSearchFragmentTest.searchedIn`, which that class's shadowed `searchMessageImpl` fills
 * in. Each activity the test opens is recorded, so `tearDown` can take it down.
 */
package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.FeatureFlags2;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.server.PbxSmsPageTest;
import us.zoom.zphone.zpbx.server.SmsNoticeTest;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;

/**
 * CHAT-8: a search opened in one conversation (an SMS conversation's info page, "Search in" the conversation) hands the
 * typed keyword to its messages page, which searches that conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMMessageSearchFragmentTest.ShadowApp.class, MMMessageSearchFragmentTest.ShadowSearch.class,
        SmsNoticeTest.ShadowPbxModule.class, SmsNoticeTest.ShadowMessageAPI.class, PbxSmsPageTest.ShadowSessionList.class,
        PbxSmsPageTest.ShadowSession.class, IMSearchTabFragmentTest.ShadowFlags.class})
public class IMSearchTabFragmentTest {

    /** The account offers search in a conversation. */
    @Implements(FeatureFlags2.class)
    public static class ShadowFlags {
        /**
         * Returning true makes the info page show the `optionSearchIn` row that the test asserts
         * is visible.
         */
        @Implementation
        protected static boolean isSearchInSessionEnabledImpl() {
            return true;
        }
    }

    // Activities in the order they were opened. `tearDown` destroys them newest first.
    private final ArrayList<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // The field is static and shared with `MMMessageSearchFragmentTest`, so it is cleared to
        // stop a value from an earlier test from passing the final assert.
        MMMessageSearchFragmentTest.searchedIn = null;
    }

    @After
    public void tearDown() {
        // It walks backwards so screens opened later are closed before the ones that opened them.
        // Activities that are already destroyed are skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        // Closes the main tabs that `PbxSmsPageTest.openConversation` may have opened.
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Intent intent) {
        ActivityController<SimpleActivity> screen = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        screens.add(screen);
        // Idling lets the fragment that `SimpleActivity` hosts finish its posted startup work
        // before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    @Test
    public void keywordSearchesTheConversationTheSearchWasOpenedIn() {
        ActivityController<PBXSMSActivity> conversation = PbxSmsPageTest.openConversation();
        screens.add(conversation);
        conversation.get().findViewById(AppResources.ViewIds.btnInfo).performClick();
        // The info button starts the info page as an intent, so the test opens that intent itself
        // in a new `SimpleActivity`.
        SimpleActivity info = open(shadowOf(conversation.get()).getNextStartedActivity());
        View searchIn = info.findViewById(AppResources.id.optionSearchIn);
        assertEquals(View.VISIBLE, searchIn.getVisibility());
        searchIn.performClick();
        Intent opened = shadowOf(info).getNextStartedActivity();
        // The intent must name `IMSearchTabFragment` as the fragment for `SimpleActivity` to host.
        assertEquals(IMSearchTabFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        IMSearchTabFragment page = (IMSearchTabFragment) open(opened).findMainFragment();

        ArrayList<View> fields = new ArrayList<>();
        page.requireView().addFocusables(fields, View.FOCUS_DOWN);
        // The search field is found as the first focusable `EditText` in the page's view tree.
        // `get()` throws if there is none, which fails the test.
        fields.stream().filter(EditText.class::isInstance).map(EditText.class::cast).findFirst().get().setText("plan");
        shadowOf(Looper.getMainLooper()).idle();

        // The session id that reached the shadowed `searchMessageImpl` must be the conversation's
        // own, not null.
        assertEquals("pbx_session#s1", MMMessageSearchFragmentTest.searchedIn);
    }
}
