/*
 * Robolectric tests of SharedSpaceChannelsFragment's channel page, with the native messenger, the
 * shared-space helper and the session and group wrappers replaced by shadows that answer from
 * fixed data. setUp rebuilds the message SDK before each test. open hosts a new page in a fresh
 * activity. Each test then checks the page's views: the list's row count, whether the list or the
 * empty view shows, and the title after a property update for a different space.
 */
package us.zoom.zimmsg.sharedspaces;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ShareSpaceHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;

/** CHAT: a shared space's page lists the space's channels the user has, and shows the empty view for a space without any. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SharedSpaceChannelsFragmentTest.ShadowMessenger.class, SharedSpaceChannelsFragmentTest.ShadowSpaces.class,
        SharedSpaceChannelsFragmentTest.ShadowSession.class, SharedSpaceChannelsFragmentTest.ShadowGroup.class})
public class SharedSpaceChannelsFragmentTest {

    // Gives a fixed helper handle and a session lookup that returns 0 for any id not starting with
    // "design"; listsTheSpacesChannels expects such an id to be left out of the list.
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getSharedSpaceHelperImpl() {
            return 7;
        }

        /** Only the design channels are sessions of the user. */
        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            // For space-1's ids, "design-a" and "design-b" give 9 and "gone-c" gives 0, so two of
            // the three ids come back with a session.
            return sessionId.startsWith("design") ? 9 : 0;
        }
    }

    // The feature check returns true in every test, whatever the handle.
    @Implements(ShareSpaceHelper.class)
    public static class ShadowSpaces {
        @Implementation
        protected static boolean isFeatureEnabledImpl(long handle) {
            return true;
        }

        @Implementation
        protected static byte[] getChannelListInfoImpl(long handle, String shareSpaceId) {
            // Only "space-1" has a channel list; any other id, such as "space-2" in the empty-view
            // test, gets null.
            if (!"space-1".equals(shareSpaceId)) {
                return null;
            }
            // The list is built as a protobuf message and serialized, since the replaced method
            // returns bytes; it holds three ids, one of which has no session.
            return IMProtos.SharedSpaceChannelListInfo.newBuilder()
                    .addAllChannelIDs(Arrays.asList("design-a", "design-b", "gone-c")).build().toByteArray();
        }
    }

    /** The session and group wrappers, not their native facades: the facade objects are shared by every test of the run. */
    @Implements(ZoomChatSession.class)
    public static class ShadowSession {
        @Implementation
        protected boolean isGroup() {
            return true;
        }
    }

    @Implements(ZoomGroup.class)
    public static class ShadowGroup {
        @Implementation
        protected String getGroupName() {
            // Every group gets the same name, whatever its id.
            return "design";
        }
    }

    @Before
    public void setUp() {
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    // Releasing again keeps this class's shadowed facades from reaching whichever test runs next.
    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    // setup() takes the activity through create, start and resume. commitNow runs the transaction
    // at once, so requireView has a view when it is called right after. The name argument is the
    // title the rename test expects to keep.
    private View open(String spaceId) {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        SharedSpaceChannelsFragment page = new SharedSpaceChannelsFragment();
        Bundle args = new Bundle();
        args.putString("SHARED_SPACE_ID_KEY", spaceId);
        args.putString("SHARED_SPACE_NAME_KEY", "Design team");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView();
    }

    @Test
    public void listsTheSpacesChannels() {
        View root = open("space-1");
        RecyclerView list = root.findViewById(R.id.shared_spaces_channels_recyclerview);
        // Three ids are listed for space-1 but "gone-c" has no session, so 2 rows are expected;
        // the list shows and the empty view is gone.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.empty_shared_spaces_channels_view).getVisibility());
    }

    @Test
    public void aSpaceWithoutChannelsShowsTheEmptyView() {
        // The shadow returns null for space-2's channel list, and the empty view must show.
        View root = open("space-2");
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_shared_spaces_channels_view).getVisibility());
    }

    @Test
    public void anotherSpacesRenameLeavesTheTitle() {
        View root = open("space-1");
        // The update names space-2 while space-1 is open; the title must keep the "Design team"
        // passed in open's arguments.
        IMProtos.SharedSpacesResultInfo info = IMProtos.SharedSpacesResultInfo.newBuilder().setSharedSpaceID("space-2")
                .setPropertyInfo(IMProtos.SharedSpacesResultInfo.PropertyInfoProto.newBuilder().setSharedSpacesName("Other"))
                .build();
        // The update is handed straight to the shared-space UI listener from the messenger holder,
        // as serialized bytes.
        ZoomMessengerHolder.getInstance().getSharedSpaceHelperUI().NotifySharedSpacePropertyUpdate(0, info.toByteArray());
        assertEquals("Design team", ((TextView) root.findViewById(R.id.txtTitle)).getText().toString());
    }
}
