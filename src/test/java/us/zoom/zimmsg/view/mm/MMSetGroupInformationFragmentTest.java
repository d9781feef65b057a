/*
 * Robolectric test in which a channel owner renames a channel, and a name that another channel
 * already uses is refused. The group shadow presents design@conf as a room owned by the user,
 * named "design", with a stored property that also carries a description. The messenger shadow
 * reports only "marketing" as an existing channel name and captures any property the page sends.
 * The test first tries "marketing" and expects nothing sent, then "design team" and expects the
 * new name sent with the stored description kept. setUp opens the main tabs and clears the
 * capture; tearDown closes them.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.EditText;

import com.belrozo.videobox.login.SignInSupport;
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

import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** CHAT-10: a channel's owner renames it; the name of another channel is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMSetGroupInformationFragmentTest.ShadowMessenger.class, MMSetGroupInformationFragmentTest.ShadowGroup.class})
public class MMSetGroupInformationFragmentTest {

    // Set only when the page sends; null after the first Done shows the refused name was never
    // sent.
    static IMProtos.zGroupProperty sent;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Every group ID resolves to the same handle.
            return 9;
        }

        @Implementation
        protected boolean checkChannelNameExistsImpl(String name) {
            // Only "marketing" is taken; "design team" is free, so the second Done goes through.
            return "marketing".equals(name);
        }

        @Implementation
        protected String modifyGroupPropertyV2Impl(String groupId, byte[] property) throws Exception {
            // Decodes the sent bytes for field checks; a parse failure propagates as the declared
            // Exception.
            sent = IMProtos.zGroupProperty.parseFrom(property);
            return "req-1";
        }
    }

    @Implements(ZmChatGroupNative.class)
    public static class ShadowGroup {
        @Implementation
        protected String getGroupNameImpl(String groupId) {
            return "design";
        }

        @Implementation
        protected boolean isRoomImpl(String groupId) {
            // Reports the group as a room for every ID.
            return true;
        }

        @Implementation
        protected boolean amIGroupOwnerImpl(String groupId) {
            return true;
        }

        @Implementation
        protected byte[] getGroupPropertyImpl(String groupId) {
            // The description "about design" exists only here, so seeing it in the sent property
            // shows the page started from the stored property.
            return IMProtos.zGroupProperty.newBuilder().setName("design").setDesc("about design").build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        // Cleared after the tabs open so a leftover capture cannot pass assertNull.
        sent = null;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void ownerRenamesButNotToAnotherChannelsName() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMSetGroupInformationFragment page = new MMSetGroupInformationFragment();
        Bundle args = new Bundle();
        args.putString(MMSetGroupInformationFragment.ARG_GROUP_JID, "design@conf");
        page.setArguments(args);
        // commitNow attaches synchronously, so the editor can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        EditText editor = page.requireView().findViewById(R.id.edtTopic);
        // The editor starts with the stored name.
        assertEquals("design", editor.getText().toString());
        editor.setText("marketing");
        page.requireView().findViewById(R.id.btnDone).performClick();
        // The duplicate name stopped the send, since no property was captured.
        assertNull(sent);

        editor.setText("design team");
        // The same page and editor are reused; a refused attempt does not block a later save.
        page.requireView().findViewById(R.id.btnDone).performClick();
        assertEquals("design team", sent.getName());
        // The untouched description is carried over from the stored property.
        assertEquals("about design", sent.getDesc());
    }
}
