/*
 * Drives the contacts search page with its back end shadowed. getSearchMgrImpl hands out a handle,
 * localSearchContactImpl records the keyword and returns a request id of local- plus the keyword,
 * and every jid resolves to one buddy. The test then plays the core's answer by calling
 * Indicate_LocalSearchContactResponse with that id and a list of jids. A search that finds one jid
 * gives one row and hides the empty panel; one that finds none gives zero rows and shows it.
 */
package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMsgAppNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/** CHAT-8: the contacts search lists the contacts the device's index found; a search finding none shows the empty panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMSearchContactsFragmentTest.ShadowApp.class, IMSearchContactsFragmentTest.ShadowSearch.class,
        IMSearchContactsFragmentTest.ShadowMessenger.class, IMSearchContactsFragmentTest.ShadowBuddy.class})
public class IMSearchContactsFragmentTest {

    // Keyword from the last local search filter; cleared in setUp.
    static String keyword;

    @Implements(ZmMsgAppNative.class)
    public static class ShadowApp {
        @Implementation
        protected long getSearchMgrImpl() {
            // Any nonzero handle works, because ShadowSearch ignores it.
            return 4;
        }
    }

    @Implements(SearchMgr.class)
    public static class ShadowSearch {
        @Implementation
        protected String localSearchContactImpl(long handle, byte[] filter) throws Exception {
            keyword = IMProtos.LocalSearchContactFilter.parseFrom(filter).getKeyWord();
            // This request id is what the test echoes back in Indicate_LocalSearchContactResponse,
            // for example local-ann for the keyword ann.
            return "local-" + keyword;
        }
    }

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            // The same nonzero handle for any jid, so every found jid gets a buddy.
            return 8;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        /**
         * No RealObject is read, so every buddy reports the same jid and screen name whatever its
         * handle.
         */
        @Implementation
        protected String getJid() {
            return "ann@chat";
        }

        @Implementation
        protected String getScreenName() {
            return "Ann Lee";
        }
    }

    @Before
    public void setUp() {
        keyword = null;
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @After
    public void tearDown() {
        // Released again after the test, so facades built with these shadows are not handed on.
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void listsFoundContactsOrTheEmptyPanel() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMSearchContactsFragment page = new IMSearchContactsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        ListView list = root.findViewById(R.id.searchResultListView);

        // Applying the keyword reaches localSearchContactImpl at once, as the next assert shows.
        page.applySearchKeyword("ann");
        assertEquals("ann", keyword);
        // Answers as the core would, on the messenger's callback object, with the shadow's request
        // id and one jid.
        ZoomMessengerHolder.getInstance().getIMCallbackUI()
                .Indicate_LocalSearchContactResponse("local-ann", Collections.singletonList("ann@chat"));
        // The list is read only after the main looper is idled, so any update posted there has
        // run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, root.findViewById(R.id.panelEmptyView).getVisibility());

        // A second search on the same page replaces the first result, leaving zero rows.
        page.applySearchKeyword("zed");
        ZoomMessengerHolder.getInstance().getIMCallbackUI()
                .Indicate_LocalSearchContactResponse("local-zed", Collections.emptyList());
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.panelEmptyView).getVisibility());
    }
}
