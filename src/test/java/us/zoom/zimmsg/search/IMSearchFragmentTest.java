/*
 * Checks the contacts and channels sections of the "all" search results page by hosting the page
 * in a bare activity and replacing the native search and messenger calls with shadows. Each test
 * types a keyword, then sends the answer the native layer would send through the messenger
 * callback, using the request id the shadowed search returned. It then lets the main looper run
 * and checks the adapter's rows. `setUp` rebuilds the message SDK before each test, so the shadows
 * are in place when the facades are created, and `tearDown` releases it again.
 */
package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.belrozo.videobox.ptapp.IMProtos;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMsgAppNative;
import us.zoom.proguard.SearchTabEvent;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/** CHAT-8: the "all" results tab shows a few contacts under their title ("show more" opens the contacts tab for the keyword) and public channels, which open their preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMSearchFragmentTest.ShadowApp.class, IMSearchFragmentTest.ShadowSearch.class,
        IMSearchFragmentTest.ShadowMessenger.class, IMSearchFragmentTest.ShadowBuddy.class})
public class IMSearchFragmentTest {

    // Written only by `Receiver` and cleared in `setUp`, so a test that posts no event sees null.
    static SearchTabEvent opened;

    @Implements(ZmMsgAppNative.class)
    public static class ShadowApp {
        /**
         * The handle is never read, because the shadowed search methods below ignore their
         * `handle` argument.
         */
        @Implementation
        protected long getSearchMgrImpl() {
            return 4;
        }
    }

    @Implements(SearchMgr.class)
    public static class ShadowSearch {
        @Implementation
        protected String localSearchContactImpl(long handle, byte[] filter) {
            // This id is the one `showsAFewContactsAndOpensTheirTab` passes to
            // `Indicate_LocalSearchContactResponse`, which ties that answer to this request.
            return "local-1";
        }

        @Implementation
        protected String searchChannelImpl(long handle, String keyword, int maxCount) {
            // This id is the one `aChannelTheUserIsNotInOpensItsPreview` answers with
            // `Indicate_SearchChannelResponse`.
            return "channels-1";
        }
    }

    /** Buddy n has the handle n. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        /**
         * It reads the single character after the first, so "u3@chat" gives 3. Only one-digit
         * handles survive this round trip with `ShadowBuddy.getJid`.
         */
        @Implementation
        protected long getBuddyWithJIDImpl(String jid) {
            return Long.parseLong(jid.substring(1, 2));
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @RealObject
        ZoomBuddy buddy;

        @Implementation
        protected String getJid() {
            // It builds the jid back from the wrapper's native handle, so handle 3 gives
            // "u3@chat", which `getBuddyWithJIDImpl` turns back into 3.
            return "u" + ReflectionHelpers.getField(buddy, "nativeHandle") + "@chat";
        }
    }

    // It is registered on the shared event bus only around the click that should post a
    // `SearchTabEvent`.
    public static class Receiver {
        @Subscribe
        public void onEvent(SearchTabEvent event) {
            opened = event;
        }
    }

    @Before
    public void setUp() {
        opened = null;
        // The message SDK's facades are made anew for this test's shadows (another test may have left them).
        ZmMessageSDKMgr.INSTANCE.release();
        // The release and reset come before `initialize`, so the facades are built again instead
        // of being reused.
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
    }

    @Test
    public void aChannelTheUserIsNotInOpensItsPreview() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMSearchFragment page = new IMSearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = page.requireView().findViewById(R.id.searchResultListView);

        page.applySearchKeyword("des");
        // The channel comes only in the callback, so the list stays empty until this answer
        // arrives.
        ZoomMessengerHolder.getInstance().getIMCallbackUI().Indicate_SearchChannelResponse("channels-1", 0,
                IMProtos.ChannelSearchResponse.newBuilder().addChannelInfo(IMProtos.ChannelSearchResult.newBuilder()
                        .setChannelId("design@conf").setName("design")).build());
        // The results are handed to the page by posting to the main looper, so the adapter is only
        // filled after idling.
        ShadowLooper.idleMainLooper();
        // The title and the public channel.
        assertEquals(2, list.getAdapter().getCount());

        // Row 0 is the section title, so position 1 is the "design" channel row.
        list.performItemClick(null, 1, 1);
        // The preview sheet is added by a fragment transaction, so it has to be executed before
        // looking the sheet up by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ZMChannelPreviewSheetFragment"));
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void showsAFewContactsAndOpensTheirTab() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMSearchFragment page = new IMSearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = page.requireView().findViewById(R.id.searchResultListView);

        page.applySearchKeyword("u");
        // Four contacts are answered, but only three are shown. The fourth makes the "show more"
        // row appear.
        ZoomMessengerHolder.getInstance().getIMCallbackUI().Indicate_LocalSearchContactResponse("local-1",
                Arrays.asList("u1@chat", "u2@chat", "u3@chat", "u4@chat"));
        ShadowLooper.idleMainLooper();
        // The title, three contacts and "show more".
        assertEquals(5, list.getAdapter().getCount());

        Receiver receiver = new Receiver();
        ZmEventBus.getInstance().register(receiver);
        try {
            // Position 4 is "show more": title (0), three contacts (1 to 3), then the link. The
            // finally block unregisters the receiver, so it does not stay on the bus for later
            // tests even if the click throws.
            list.performItemClick(null, 4, 4);
        } finally {
            ZmEventBus.getInstance().unregister(receiver);
        }
        assertEquals(ZmSearchTabType.CONTACTS, opened.tabType);
        assertEquals("u", opened.keyword);
    }
}
