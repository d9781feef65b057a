package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ZMSearchBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;

/** CHAT-10: searching the public channels lists the ones found, and a tapped one is joined. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMJoinPublicGroupFragmentTest.ShadowMessenger.class, MMJoinPublicGroupFragmentTest.ShadowSearch.class})
public class MMJoinPublicGroupFragmentTest {

    static String searched;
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

    @Before
    public void setUp() {
        searched = null;
        joined = null;
        ReflectionHelpers.setStaticField(ZoomPublicRoomSearchUI.class, "instance", null);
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
    public void searchesAndJoinsAChannel() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMJoinPublicGroupFragment page = new MMJoinPublicGroupFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ((ZMSearchBar) page.requireView().findViewById(R.id.panelSearchBar)).setText("des");
        assertEquals("des", searched);
        ReflectionHelpers.callInstanceMethod(ZoomPublicRoomSearchUI.getInstance(), "OnSearchResponse",
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(int.class, 1));

        RecyclerView list = page.requireView().findViewById(R.id.groupListView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("design@conf", joined);
    }
}
