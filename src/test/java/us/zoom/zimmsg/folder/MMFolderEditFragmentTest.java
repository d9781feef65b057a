package us.zoom.zimmsg.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.folderv2.MMFoldersFragment;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;

/** CHAT-11: a folder opened from the Folders tab is renamed at its own position; the name of another folder is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMFolderEditFragmentTest.ShadowMessenger.class, MMFolderEditFragmentTest.ShadowFolders.class})
public class MMFolderEditFragmentTest {

    static IMProtos.PersonalFolderInfo updated;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getZoomPersonalFolderMgrImpl() {
            return 4;
        }

        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }
    }

    @Implements(ZoomPersonalFolderMgr.class)
    public static class ShadowFolders {
        @Implementation
        protected List<byte[]> getFoldersImpl(long handle) {
            return Arrays.asList(
                    IMProtos.PersonalFolderInfo.newBuilder().setFolderId("f1").setName("Projects").setIndex(3).build().toByteArray(),
                    IMProtos.PersonalFolderInfo.newBuilder().setFolderId("f2").setName("Family").setIndex(4).build().toByteArray());
        }

        @Implementation
        protected String updateFolderImpl(long handle, List<byte[]> folders) throws Exception {
            updated = IMProtos.PersonalFolderInfo.parseFrom(folders.get(0));
            return "req-5";
        }
    }

    @Before
    public void setUp() {
        updated = null;
    }

    @After
    public void tearDown() {
        if (editScreen != null) {
            editScreen.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private ActivityController<SimpleActivity> editScreen;

    /** The Folders tab's folder, its page's menu, Edit folder: the folder's edit page. */
    private MMFolderEditFragment openEditPage(String folder) {
        IMTeamChatFragment teamChat = TeamChatTabs.open();
        MMFoldersFragment folders = TeamChatTabs.tap(teamChat, "Folders", MMFoldersFragment.class);
        TeamChatTabs.tapText(folders.requireView(), folder);
        us.zoom.zimmsg.folderv2.MMFolderMembersFragment members = TeamChatTabs.find(teamChat.getChildFragmentManager(),
                us.zoom.zimmsg.folderv2.MMFolderMembersFragment.class).get(0);
        members.getTopBar().findViewById(R.id.btnShortcutTwo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TeamChatTabs.tapText(menu.getContentView(), teamChat.getString(R.string.zm_mm_edit_folder_357393));
        editScreen = Robolectric.buildActivity(SimpleActivity.class, shadowOf(teamChat.requireActivity()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (MMFolderEditFragment) editScreen.get().findMainFragment();
    }

    @Test
    public void renamesTheFolderButNotToAnotherFoldersName() {
        MMFolderEditFragment page = openEditPage("Projects");

        EditText name = page.requireView().findViewById(R.id.edtFolderName);
        name.setText("Family");
        page.requireView().findViewById(R.id.btnUpdate).performClick();
        assertNull(updated);

        name.setText("Projects 2026");
        page.requireView().findViewById(R.id.btnUpdate).performClick();
        assertEquals("Projects 2026", updated.getName());
        assertEquals("f1", updated.getFolderId());
        assertEquals(3, updated.getIndex());
    }
}
