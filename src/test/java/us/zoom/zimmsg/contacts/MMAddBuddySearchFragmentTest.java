/*
 * Reaches the contact search from the Team Chat tab's empty chat list and runs one lookup and one
 * add. The messenger shadow reports a good connection, answers a search with request id req-3 and
 * records the email passed to addBuddyByEmail. The search data shadow holds one buddy, whose name,
 * email and jid come from ShadowBuddy. The search and the add are expected to finish only through
 * callbacks, so the test sends them itself through the messenger UI sink and idles the main looper
 * after each. openFromTeamChat keeps the search activity's controller in search so tearDown can
 * destroy it.
 */
package us.zoom.zimmsg.contacts;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;
import java.util.ArrayList;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;

/** CHAT-9: an address is looked up, the user found is offered to add, and the request goes out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMAddBuddySearchFragmentTest.ShadowMessenger.class, MMAddBuddySearchFragmentTest.ShadowSearchData.class,
        MMAddBuddySearchFragmentTest.ShadowBuddy.class})
public class MMAddBuddySearchFragmentTest {

    // Written by ShadowMessenger, an instance Robolectric makes, so it is static; setUp clears it
    // for each test.
    static String added;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }

        @Implementation
        protected String searchBuddyByKeyV2Impl(String key, String groupId, String filter, boolean includeExternal) {
            // The same request id is sent back in the search callback the test delivers.
            return "req-3";
        }

        @Implementation
        protected long getBuddySearchDataImpl() {
            return 6;
        }

        @Implementation
        protected boolean addBuddyByEmailImpl(String email) {
            added = email;
            return true;
        }
    }

    @Implements(ZoomBuddySearchData.class)
    public static class ShadowSearchData {
        @Implementation
        protected int getBuddyCountImpl(long handle) {
            // One search result, at handle 8 for any index.
            return 1;
        }

        @Implementation
        protected long getBuddyAtImpl(long handle, int index) {
            return 8;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @Implementation
        protected String getScreenName() {
            return "Ann Lee";
        }

        @Implementation
        protected String getEmail() {
            return "ann@example.com";
        }

        @Implementation
        protected String getJid() {
            return "ann@chat";
        }
    }

    // Null until openFromTeamChat builds the search page, which is why tearDown checks it before
    // destroying.
    private ActivityController<SimpleActivity> search;

    @Before
    public void setUp() {
        added = null;
    }

    @After
    public void tearDown() {
        if (search != null) {
            search.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    /**
     * From the main tabs: the Team Chat tab's empty chat list offers "Add contacts", whose first choice opens the
     * contact search.
     */
    private MMAddBuddySearchFragment openFromTeamChat() {
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tab = new ArrayList<>();
        // The tab is found by its visible label, the Team Chat string resource, among the
        // descendants of navigationTabs; the first match is clicked.
        main.findViewById(R.id.navigationTabs).findViewsWithText(tab,
                main.getString(R.string.zm_tab_content_team_chat_419860), View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        // The list shows the core's (empty) answer after its update debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The NavigationViewModel scoped to the main activity holds the tab's fragment; its child
        // fragments are scanned for CLAllFragment, and the last match is kept.
        Fragment teamChat = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(IMActivity.TAB_TEAM_CHAT);
        Fragment all = null;
        for (Fragment f : teamChat.getChildFragmentManager().getFragments()) {
            if (f instanceof CLAllFragment) {
                all = f;
            }
        }
        // tvReact on the empty list opens a dialog of choices; findList digs the ListView out of
        // the dialog's window, and row 0 is the first choice.
        all.requireView().findViewById(R.id.tvReact).performClick();
        ListView choices = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choices.performItemClick(null, 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MMAddBuddySearchFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // The recorded intent is built into a SimpleActivity, whose main fragment is the search
        // page.
        search = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        return (MMAddBuddySearchFragment) search.get().findMainFragment();
    }

    // Depth-first search of a view tree, taking children in index order and returning the first
    // ListView met; this is the root itself if it is one, and null if there is none.
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void findsAndAddsAContact() {
        MMAddBuddySearchFragment page = openFromTeamChat();
        View root = page.requireView();

        ((EditText) root.findViewById(R.id.editText)).setText("Ann@Example.com");
        // Tapping actionPanel starts the search; the callback then carries the matching request id
        // req-3 and result 0, after which addPanel is expected to be visible.
        root.findViewById(R.id.actionPanel).performClick();
        ZmMessengerUISink.INSTANCE.On_SearchBuddyByKey_v2("ann@example.com", "", "req-3", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.addPanel).getVisibility());

        // Tapping addPanel sends the add request, which the shadow records in added.
        root.findViewById(R.id.addPanel).performClick();
        assertEquals("ann@example.com", added);
        // The add callback with result 0 is expected to bring up sentPanel.
        ZmMessengerUISink.INSTANCE.On_AddBuddyByEmail("ann@example.com", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.sentPanel).getVisibility());
    }
}
