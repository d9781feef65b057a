package us.zoom.zimmsg.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.folderv2.MMFoldersFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;

/**
 * CHAT-11: the Folders tab's create button asks for the new folder's name (its page: title, Cancel, Next and the
 * hinted name field across the page), then the chats to put in it; the core makes the folder with that name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {MMFolderCreateFragmentTest.ShadowMessenger.class, MMFolderCreateFragmentTest.ShadowFolders.class})
public class MMFolderCreateFragmentTest {
    static final List<String> created = new ArrayList<>();

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getZoomPersonalFolderMgrImpl() {
            return 3;
        }

        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }
    }

    /** The core's folders: none yet; a folder asked for is recorded by name. */
    @Implements(ZoomPersonalFolderMgr.class)
    public static class ShadowFolders {
        @Implementation
        protected String createFolderImpl(long handle, byte[] info, List<byte[]> members) throws Exception {
            created.add(IMProtos.PersonalFolderInfo.parseFrom(info).getName());
            return "request-1";
        }

        @Implementation
        protected List<byte[]> getFoldersImpl(long handle) {
            return new ArrayList<>();
        }
    }

    private final List<ActivityController<SimpleActivity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<SimpleActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    private SimpleActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<SimpleActivity> screen = Robolectric.buildActivity(SimpleActivity.class, next).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    @Test
    public void aNewFoldersNameReachesTheCore() {
        created.clear();
        MMFoldersFragment folders = TeamChatTabs.tap(TeamChatTabs.open(), "Folders", MMFoldersFragment.class);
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
        name.setText("Projects");
        SignInSupport.tap(nameScreen, R.id.btnNext);
        SimpleActivity picker = open(nameScreen);
        picker.findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Projects"), created);
    }
}
