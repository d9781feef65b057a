package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.nativecore.ShadowMessengerGroups;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.folder.MMFolderCreateFragmentTest;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;

/**
 * CHAT-8: the team chat tab's search bar opens the chat's search; a word no chat's name holds shows no
 * results, and a pushed group's name lists that group (the core's search finds it by name), whose row opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TeamChatTabSearchTest {
    @After
    public void tearDown() {
        MMFolderCreateFragmentTest.closeScreens();
    }

    /** The view showing text under root, laid out at phone size with a size of its own. */
    private static View shown(Activity screen, View root, String text) {
        SignInSupport.layOut(screen.getWindow().getDecorView());
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        View view = found.get(0);
        assertTrue(text + " shows", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    @Test
    public void aMadeUpWordFindsNothingAndAPushedGroupsNameListsTheGroupWhichOpens() {
        ShadowMessengerGroups.pushGroup("design@conference.example.com",
                IMProtos.zGroupProperty.newBuilder().setName("Design review").build(), false, false);
        ShadowMessengerGroups.pushGroup("budget@conference.example.com",
                IMProtos.zGroupProperty.newBuilder().setName("Budget").build(), true, false);
        IMTeamChatFragment teamChat = TeamChatTabs.open();
        Activity main = teamChat.requireActivity();
        SignInSupport.tap(main, R.id.btnSearch);
        SimpleActivity search = MMFolderCreateFragmentTest.open(main);
        EditText field = IMSearchTabFragment.getSearchBar((IMSearchTabFragment) search.findMainFragment()).getEditText();
        SignInSupport.tap(search, field);
        View all = TeamChatTabs.find(search.getSupportFragmentManager(), IMSearchFragment.class).get(0).requireView();

        field.setText("zebrafish");
        shadowOf(Looper.getMainLooper()).idle();
        shown(search, all, "No search results");

        field.setText("design");
        shadowOf(Looper.getMainLooper()).idle();
        ListView results = all.findViewById(R.id.searchResultListView);
        View row = shown(search, results, "Design review");
        while (row.getParent() != results) {
            row = (View) row.getParent();
        }
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        // the title "Chats" and the group's row; Budget's name holds no "design"
        assertEquals(2, results.getAdapter().getCount());
        assertEquals(View.GONE, all.findViewById(R.id.panelEmptyView).getVisibility());
        results.performItemClick(row, results.getPositionForView(row), 0);
        SimpleActivity chat = MMFolderCreateFragmentTest.open(search);
        shown(chat, chat.getWindow().getDecorView(), "Design review");
    }
}
