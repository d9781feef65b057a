/*
 * Robolectric test that goes from the main tabs to the empty Channels list and opens the
 * join-public-channel page from it. It then searches and joins the one channel found.
 * ShadowMessenger gives the search a fixed handle, and ShadowSearch records the keyword and the
 * joined JID in static fields, which setUp clears. The room count stays 0 until a keyword has been
 * searched and is 1 after that, so the list fills only once the test has typed a keyword and
 * delivered the search response itself through OnSearchResponse.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.view.ZMSearchBar;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.chatlist.channels.CLChannelsFragment;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;

/** CHAT-10: searching the public channels lists the ones found, and a tapped one is joined. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMJoinPublicGroupFragmentTest.ShadowMessenger.class, MMJoinPublicGroupFragmentTest.ShadowSearch.class})
public class MMJoinPublicGroupFragmentTest {

    // The last keyword passed to search, or null until the page searches; it also sets the room
    // count.
    static String searched;
    // The JID passed to joinRoom, or null until a room is joined.
    static String joined;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getPublicRoomSearchDataImpl() {
            return 5;
        }
    }

    @Implements(ZoomPublicRoomSearchData.class)
    public static class ShadowSearch {
        @Implementation
        protected boolean searchImpl(long handle, String keyword, int pageSize) {
            searched = keyword;
            return true;
        }

        @Implementation
        protected int getRoomCountImpl(long handle) {
            // There are no results before any search; after one, every index gives the room
            // design@conf named design.
            return searched == null ? 0 : 1;
        }

        @Implementation
        protected String getRoomJidAtImpl(long handle, int index) {
            return "design@conf";
        }

        @Implementation
        protected String getRoomNameAtImpl(long handle, int index) {
            return "design";
        }

        @Implementation
        protected boolean joinRoomImpl(long handle, String jid) {
            joined = jid;
            return true;
        }
    }

    private ActivityController<SimpleActivity> search;

    @Before
    public void setUp() {
        searched = null;
        joined = null;
        // The search response below goes to whatever ZoomPublicRoomSearchUI.getInstance returns,
        // so its static instance field is set to null before each test.
        ReflectionHelpers.setStaticField(ZoomPublicRoomSearchUI.class, "instance", null);
    }

    @After
    public void tearDown() {
        // search is set only once the test reaches the search page, so it is still null if an
        // earlier step failed.
        if (search != null) {
            search.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void searchesAndJoinsAChannel() {
        // From the main tabs: the Team Chat tab's Channels list, empty, offers to join a channel (its list shows the
        // core's empty answer after its update debounce).
        IMActivity main = SignInSupport.openMainTabs();
        // Finds the Team Chat tab by its label text inside the navigation tabs.
        ArrayList<View> tab = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tab,
                main.getString(R.string.zm_tab_content_team_chat_419860), View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        ShadowLooper.idleMainLooper();
        // The Team Chat fragment is the one the NavigationViewModel holds for the main activity
        // under TAB_TEAM_CHAT.
        Fragment teamChat = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(IMActivity.TAB_TEAM_CHAT);
        ZMPrismChipTabLayout bar = teamChat.requireView().findViewById(R.id.tab_bar_layout);
        ((View) bar.getChipByTag("Channels").getView().get()).performClick();
        // Five seconds of looper time cover the Channels list's update delay before its empty
        // state is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Clicks tvReact on each CLChannelsFragment child, the empty list's offer to join a
        // channel.
        for (Fragment f : teamChat.getChildFragmentManager().getFragments()) {
            if (f instanceof CLChannelsFragment) {
                f.requireView().findViewById(R.id.tvReact).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The started intent must name MMJoinPublicGroupFragment as the SimpleActivity's fragment
        // class; the test then builds that page itself.
        assertEquals(MMJoinPublicGroupFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        search = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        MMJoinPublicGroupFragment page = (MMJoinPublicGroupFragment) search.get().findMainFragment();

        ((ZMSearchBar) page.requireView().findViewById(R.id.panelSearchBar)).setText("des");
        // Setting the text must have called search with that keyword by the time this check runs.
        assertEquals("des", searched);
        // Calls OnSearchResponse by reflection with the ints 0, 0 and 1, after which the page
        // reads the one result that the shadow now reports.
        ReflectionHelpers.callInstanceMethod(ZoomPublicRoomSearchUI.getInstance(), "OnSearchResponse",
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(int.class, 1));

        RecyclerView list = page.requireView().findViewById(R.id.groupListView);
        // The list is laid out so that it binds a view holder for row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicking the only row must pass design@conf to joinRoomImpl.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("design@conf", joined);
    }
}
