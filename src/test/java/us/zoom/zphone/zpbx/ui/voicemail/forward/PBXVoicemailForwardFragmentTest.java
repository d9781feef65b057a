/*
 * Opens the voicemail forward page for voicemail vm1 and feeds it two recipients through
 * onActivityResult. One has a well-formed jid and the other has several @ signs. The test then
 * presses share. The voicemail service's share call is shadowed to keep the voicemail id and
 * decode the recipient bytes into static fields. Only the first recipient, reduced to its user
 * part, is expected to arrive. Setup reuses another test class's setUp and the PBX module shadow
 * from the voicemail list test, and tearDown closes the main tabs.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.ShareRecipient;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.CmmVoicemailService;
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListViewTest;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailGroupMemberFragmentTest;

/** PHONE-7: forwarding a voicemail sends the picked users (a jid's user part) to the core; a jid it cannot split is left out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhonePBXVoiceMailListViewTest.ShadowPbxModule.class,
        PBXVoicemailForwardFragmentTest.ShadowVoicemailService.class})
public class PBXVoicemailForwardFragmentTest {

    // Written by the shadow when the page shares and read by the test; it is reset before each
    // test.
    static PhoneProtos.CmmPbxVoicemailShareRecipientList shared;
    // Holds the voicemail id from the last share call.
    static String sharedId;

    @Implements(CmmVoicemailService.class)
    public static class ShadowVoicemailService {
        @Implementation
        protected boolean requestShareVoicemailImpl(long handle, String voicemailId, boolean isPrivate, byte[] list,
                boolean lazyMode, int delayMillis) throws Exception {
            sharedId = voicemailId;
            // The page passes recipients as serialised protobuf bytes, so decoding them here shows
            // the test the recipient ids the core would get.
            shared = PhoneProtos.CmmPbxVoicemailShareRecipientList.parseFrom(list);
            return true;
        }
    }

    @Before
    public void setUp() {
        shared = null;
        // Reuses another test class's setUp rather than repeating its preparation here; tearDown
        // closes the main tabs afterwards.
        new PBXChatMailGroupMemberFragmentTest().setUp();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void thePickedUsersGoToTheCore() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PBXVoicemailForwardFragment page = new PBXVoicemailForwardFragment();
        Bundle args = new Bundle();
        args.putString("arg_voicemail_id", "vm1");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<ShareRecipient> recipients = new ArrayList<>();
        // 1001@xmpp splits at the @ into the user part 1001. a@b@c has more than one @ and is
        // expected to be left out.
        recipients.add(new ShareRecipient("1001@xmpp"));
        recipients.add(new ShareRecipient("a@b@c"));
        page.onActivityResult(1000, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("args_share_recipient_list", recipients));
        page.requireView().findViewById(R.id.btnShare).performClick();

        // One recipient of the two remains, with id 1001, the part before the @.
        assertEquals("vm1", sharedId);
        assertEquals(1, shared.getRecipientsCount());
        assertEquals("1001", shared.getRecipients(0).getRecipientId());
    }
}
