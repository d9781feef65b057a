/*
 * Robolectric test in which a channel owner edits the channel description and saves it with Done.
 * Shadows of the messenger and chat-group natives hand the page a group with a stored description
 * and property, and record the property the page sends back. The fragment is attached to a
 * ZMActivity with the group JID as its argument. After the text is replaced and Done clicked, the
 * test checks that the sent property carries the new description alongside the stored name and
 * public flag. setUp opens the main tabs and clears the capture; tearDown closes the tabs.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** CHAT-10: a channel's owner edits its description, and Done sends it with the channel's other settings kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MMSessionDescriptionFragmentTest.ShadowMessenger.class, MMSessionDescriptionFragmentTest.ShadowGroup.class})
public class MMSessionDescriptionFragmentTest {

    // Filled by the messenger shadow when the page sends. It is static so the test can read what a
    // Robolectric-created shadow recorded, and it is cleared in setUp so a missing send shows up
    // as null.
    static IMProtos.zGroupProperty sent;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Returns the same handle for every group ID, so the page always finds a group.
            return 9;
        }

        @Implementation
        protected String modifyGroupPropertyV2Impl(String groupId, byte[] property) throws Exception {
            // Decodes the bytes the page sends so the assertions can compare fields instead of
            // bytes; a parse failure propagates as the declared Exception.
            sent = IMProtos.zGroupProperty.parseFrom(property);
            // The returned request ID is never checked by the test.
            return "req-1";
        }
    }

    @Implements(ZmChatGroupNative.class)
    public static class ShadowGroup {
        @Implementation
        protected String getGroupDescImpl(String groupId) {
            return "old words";
        }

        @Implementation
        protected boolean amIGroupOwnerImpl(String groupId) {
            return true;
        }

        @Implementation
        protected byte[] getGroupPropertyImpl(String groupId) {
            // The stored property has name "design" and public set to true; the test expects both
            // to come back unchanged in the sent property.
            return IMProtos.zGroupProperty.newBuilder().setName("design").setDesc("old words").setIsPublic(true)
                    .build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        // Cleared after the tabs open so a value left by an earlier test cannot satisfy the
        // assertions.
        sent = null;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void ownerSavesTheDescription() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MMSessionDescriptionFragment page = new MMSessionDescriptionFragment();
        Bundle args = new Bundle();
        // The shadows ignore the group ID, so any JID would load the same data.
        args.putString(MMSessionDescriptionFragment.ARG_GROUP_JID, "design@conf");
        page.setArguments(args);
        // commitNow runs the transaction synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        EditText editor = page.requireView().findViewById(R.id.edtDesc);
        // Confirms the page loaded the stored description before the edit replaces it.
        assertEquals("old words", editor.getText().toString());
        editor.setText("new words");
        // The assertions follow at once, with no looper idle, so the send must happen inside the
        // click.
        page.requireView().findViewById(R.id.btnDone).performClick();

        assertEquals("new words", sent.getDesc());
        // Name and public flag were never edited; they pass only if the page builds on the stored
        // property.
        assertEquals("design", sent.getName());
        assertTrue(sent.getIsPublic());
    }
}
