package us.zoom.zimmsg.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.folderv2.MMFoldersFragment;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;
import us.zoom.zimmsg.teamchat.mention.IMMentionFragment;

/**
 * CHAT-11: the Folders tab's create button asks for the new folder's name (its page: title, Cancel, Next and the
 * hinted name field across the page), then the chats to put in it; the core makes the folder, which the tab lists.
 * A name a folder has already is refused with the page's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MMFolderCreateFragmentTest {
    static final List<ActivityController<SimpleActivity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        closeScreens();
    }

    public static void closeScreens() {
        for (ActivityController<SimpleActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        SignInSupport.closeMainTabs();
    }

    /** The page the screen opened last (the fragment host); other screens it started are passed over. */
    public static SimpleActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !SimpleActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        ActivityController<SimpleActivity> screen = Robolectric.buildActivity(SimpleActivity.class, next).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** The Folders tab's create button, the name typed on the page it opens, Next: that page. */
    static SimpleActivity nameFolder(MMFoldersFragment folders, String folderName) {
        folders.requireView().findViewById(R.id.zm_mm_folder_create).performClick();
        SimpleActivity nameScreen = open(folders.requireActivity());
        SignInSupport.layOut(nameScreen.getWindow().getDecorView());
        for (int id : new int[] {R.id.txtTitle, R.id.btnCancel, R.id.btnNext}) {
            TextView view = nameScreen.findViewById(id);
            assertTrue(view.getText().length() > 0 && view.isShown() && view.getWidth() > 0);
        }
        assertEquals("Create folder", ((TextView) nameScreen.findViewById(R.id.txtTitle)).getText().toString());
        EditText name = nameScreen.findViewById(R.id.edtFolderName);
        assertEquals("Folder name", name.getHint().toString());
        assertTrue(name.getWidth() > 900);
        name.setText(folderName);
        SignInSupport.tap(nameScreen, R.id.btnNext);
        return nameScreen;
    }

    /** Makes a folder from the Folders tab: its name, then OK on the chat picker; the new folder's page opens. */
    static void makeFolder(MMFoldersFragment folders, String folderName) {
        SimpleActivity picker = open(nameFolder(folders, folderName));
        picker.findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the new folder's page opens", shadowOf(picker).getNextStartedActivity());
    }

    /** The page's message that the name is taken shows. */
    static void assertNameRefused() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "A folder with this name already exists.",
                View.FIND_VIEWS_WITH_TEXT);
        assertTrue(dialog.isShowing() && !found.isEmpty());
    }

    /**
     * The Folders tab shown again (it reads the core's folders each time it shows, as when the user comes back to it):
     * the names it lists.
     */
    static List<String> listedFolders(IMTeamChatFragment teamChat) {
        TeamChatTabs.tap(teamChat, "Mentions", IMMentionFragment.class);
        MMFoldersFragment folders = TeamChatTabs.tap(teamChat, "Folders", MMFoldersFragment.class);
        SignInSupport.layOut(folders.requireActivity().getWindow().getDecorView());
        RecyclerView list = folders.requireView().findViewById(R.id.zm_mm_folders_listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.zm_mm_folder_list_item_Name)).getText().toString());
        }
        return names;
    }

    @Test
    public void foldersMadeAreListedAndATakenNameIsRefused() {
        IMTeamChatFragment teamChat = TeamChatTabs.open();
        MMFoldersFragment folders = TeamChatTabs.tap(teamChat, "Folders", MMFoldersFragment.class);
        makeFolder(folders, "Projects");
        makeFolder(folders, "Family");

        SimpleActivity nameScreen = nameFolder(folders, "Projects ");
        assertNameRefused();
        assertNull("no chat picker opens", shadowOf(nameScreen).getNextStartedActivity());
        assertEquals(List.of("Projects", "Family"), listedFolders(teamChat));
    }
}
