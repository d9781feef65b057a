/*
 * Drives PBXChatMailContactSelectViewModel.setFilter with two shadows. ShadowMessenger records the
 * keyword of any server buddy search. ShadowSearchData reports zero local buddies and a search key
 * taken from lastSearchKey. The two static fields carry state between the shadows and the test:
 * the test sets lastSearchKey before each filter and reads serverKeyword after the main looper has
 * idled past the model's delay.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.ptapp.IMProtos;

import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;

/** PHONE-10: a chat-mail contact search with no local match asks the server, unless the server's last results already answer this keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXChatMailContactSelectViewModelTest.ShadowMessenger.class, PBXChatMailContactSelectViewModelTest.ShadowSearchData.class})
public class PBXChatMailContactSelectViewModelTest {

    // Keyword of the last server search; null means no server search has run since setUp.
    static String serverKeyword;
    // Key that the search-data shadow reports as the one behind the last results.
    static String lastSearchKey;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected String searchBuddyByKeyV2Impl(String key, String groupId, String filter, boolean includeExternal) {
            serverKeyword = key;
            return "req-1";
        }

        @Implementation
        protected long getBuddySearchDataImpl() {
            return 6;
        }
    }

    @Implements(ZoomBuddySearchData.class)
    public static class ShadowSearchData {
        @Implementation
        protected byte[] getSearchKeyImpl(long handle) {
            // Encodes lastSearchKey as a BuddySearchKey proto, the byte form that getSearchKeyImpl
            // returns to the model.
            return IMProtos.BuddySearchKey.newBuilder().setKey(lastSearchKey).build().toByteArray();
        }

        @Implementation
        protected int getBuddyCountImpl(long handle) {
            // Zero buddies, so every filter finds no local match.
            return 0;
        }
    }

    @Before
    public void setUp() {
        serverKeyword = null;
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void asksTheServerOnlyForANewKeyword() {
        // The last results already carry "ann", so filtering on "ann" should not reach the server.
        lastSearchKey = "ann";
        new PBXChatMailContactSelectViewModel(null, null).setFilter("ann");
        // the core's local search answers (no contact) and the model goes on after its 300 ms pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(serverKeyword);

        // Now the last results are for "bob", so the same "ann" filter must go to the server.
        lastSearchKey = "bob";
        new PBXChatMailContactSelectViewModel(null, null).setFilter("ann");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A fresh model is used for each round, and the server search receives the filter text
        // unchanged as its key.
        assertEquals("ann", serverKeyword);
    }
}
