/*
 * Robolectric test of renaming a folder, built on MMFolderCreateFragmentTest's helpers for making
 * folders and closing pages. openEditPage makes "Projects" and "Family" and shows the Folders tab
 * again so both are listed. It then opens "Projects", taps the folder page's top bar shortcut,
 * picks the edit entry from the popup menu, and builds the edit page from the intent that entry
 * started. The test first tries "Family" and expects the page's refusal message. It then enters
 * "Projects 2026" and expects the edit page to finish and the folder page's top bar to show the
 * new name.
 */
package us.zoom.zimmsg.folder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.folderv2.MMFoldersFragment;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;

/**
 * CHAT-11: a folder opened from the Folders tab is renamed, and its page shows the new name; the name of another
 * folder is refused with the page's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MMFolderEditFragmentTest {
    private ActivityController<SimpleActivity> editScreen;
    /**
     * Kept so the test can still read the folder page's top bar after the edit page closes.
     */
    private us.zoom.zimmsg.folderv2.MMFolderMembersFragment members;

    @After
    public void tearDown() {
        if (editScreen != null) {
            editScreen.pause().stop().destroy();
        }
        // Destroys the pages that the create helpers opened and closes the main tabs.
        MMFolderCreateFragmentTest.closeScreens();
    }

    /** Folders made from the Folders tab; the first one's page, its menu, Edit folder: the folder's edit page. */
    private MMFolderEditFragment openEditPage(IMTeamChatFragment teamChat) {
        MMFoldersFragment folders = TeamChatTabs.tap(teamChat, "Folders", MMFoldersFragment.class);
        MMFolderCreateFragmentTest.makeFolder(folders, "Projects");
        MMFolderCreateFragmentTest.makeFolder(folders, "Family");
        // Called only so the tab is shown again and lists both new folders; the returned names are
        // not used.
        MMFolderCreateFragmentTest.listedFolders(teamChat);
        TeamChatTabs.tapText(TeamChatTabs.tap(teamChat, "Folders", MMFoldersFragment.class).requireView(), "Projects");
        members = TeamChatTabs.find(teamChat.getChildFragmentManager(),
                us.zoom.zimmsg.folderv2.MMFolderMembersFragment.class).get(0);
        members.getTopBar().findViewById(R.id.btnShortcutTwo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu opened by the shortcut is the application's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TeamChatTabs.tapText(menu.getContentView(), teamChat.getString(R.string.zm_mm_edit_folder_357393));
        // The edit entry only records the intent it starts, so the edit page is built from that
        // intent.
        editScreen = Robolectric.buildActivity(SimpleActivity.class, shadowOf(teamChat.requireActivity()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the started page's main fragment is not the edit page.
        return (MMFolderEditFragment) editScreen.get().findMainFragment();
    }

    @Test
    public void renamesTheFolderButNotToAnotherFoldersName() {
        IMTeamChatFragment teamChat = TeamChatTabs.open();
        MMFolderEditFragment page = openEditPage(teamChat);

        EditText name = page.requireView().findViewById(R.id.edtFolderName);
        name.setText("Family");
        page.requireView().findViewById(R.id.btnUpdate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A name that another folder already has brings up the same refusal message as on
        // creation.
        MMFolderCreateFragmentTest.assertNameRefused();

        name.setText("Projects 2026");
        page.requireView().findViewById(R.id.btnUpdate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing the edit page is the sign that the rename was accepted.
        assertTrue("the page closes once the core renamed the folder", editScreen.get().isFinishing());
        ArrayList<View> title = new ArrayList<>();
        members.getTopBar().findViewsWithText(title, "Projects 2026", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the folder's page shows its new name", !title.isEmpty());
    }
}
