package us.zoom.zimmsg.contacts;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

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

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;

/** CHAT-9: an address is looked up, the user found is offered to add, and the request goes out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMAddBuddySearchFragmentTest.ShadowMessenger.class, MMAddBuddySearchFragmentTest.ShadowSearchData.class,
        MMAddBuddySearchFragmentTest.ShadowBuddy.class})
public class MMAddBuddySearchFragmentTest {

    static String added;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }

        @Implementation
        protected String searchBuddyByKeyV2Impl(String key, String groupId, String filter, boolean includeExternal) {
            return "req-3";
        }

        @Implementation
        protected long getBuddySearchDataImpl() {
            return 6;
        }

        @Implementation
        protected boolean addBuddyByEmailImpl(String email) {
            added = email;
            return true;
        }
    }

    @Implements(ZoomBuddySearchData.class)
    public static class ShadowSearchData {
        @Implementation
        protected int getBuddyCountImpl(long handle) {
            return 1;
        }

        @Implementation
        protected long getBuddyAtImpl(long handle, int index) {
            return 8;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @Implementation
        protected String getScreenName() {
            return "Ann Lee";
        }

        @Implementation
        protected String getEmail() {
            return "ann@example.com";
        }

        @Implementation
        protected String getJid() {
            return "ann@chat";
        }
    }

    @Before
    public void setUp() {
        added = null;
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
    public void findsAndAddsAContact() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMAddBuddySearchFragment page = new MMAddBuddySearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();

        ((EditText) root.findViewById(R.id.editText)).setText("Ann@Example.com");
        root.findViewById(R.id.actionPanel).performClick();
        ZmMessengerUISink.INSTANCE.On_SearchBuddyByKey_v2("ann@example.com", "", "req-3", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.addPanel).getVisibility());

        root.findViewById(R.id.addPanel).performClick();
        assertEquals("ann@example.com", added);
        ZmMessengerUISink.INSTANCE.On_AddBuddyByEmail("ann@example.com", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.sentPanel).getVisibility());
    }
}
