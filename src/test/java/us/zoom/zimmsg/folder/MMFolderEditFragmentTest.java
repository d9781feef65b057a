package us.zoom.zimmsg.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.EditText;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;

/** CHAT-11: a folder is renamed at its own position; the name of another folder is refused. */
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
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void renamesTheFolderButNotToAnotherFoldersName() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMFolderEditFragment page = new MMFolderEditFragment();
        Bundle args = new Bundle();
        args.putString(MMFolderEditFragment.ARG_FOLDER_ID, "f1");
        args.putString(MMFolderEditFragment.ARG_FOLDER_NAME, "Projects");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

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
