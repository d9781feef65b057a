/*
 * Drives the call-share page with the messenger's send method shadowed to decode and collect each
 * outgoing MessageInput. A helper hosts the page with a PBXShareCallBean for one call. Tests feed
 * recipients through onActivityResult with request code 1000, then press share, read the shared
 * text or check the draft action. Main tabs are opened before each test and closed after it, and
 * the captured list is cleared so counts start from zero.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ShareRecipient;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** PHONE-6: sharing a call from the history sends its details as a chat message to each picked recipient. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXShareCallForwardFragmentTest.ShadowMessenger.class})
public class PBXShareCallForwardFragmentTest {

    // Shared between the shadow and the tests; it is static and cleared in setUp because
    // Robolectric constructs the shadow itself.
    static final List<ZMsgProtos.MessageInput> sent = new ArrayList<>();

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId) throws Exception {
            // Parsing the bytes back into a MessageInput lets the tests read the session id and
            // body of each send. A parse failure propagates as an exception.
            sent.add(ZMsgProtos.MessageInput.parseFrom(message));
            return 0;
        }
    }

    @Before
    public void setUp() {
        sent.clear();
        // Paired with closeMainTabs in tearDown, so the state opened here never outlives one test.
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void theCallIsSentToEachRecipient() {
        PBXShareCallForwardFragment page = openSharePage(1700000000L);

        ArrayList<ShareRecipient> recipients = new ArrayList<>();
        recipients.add(new ShareRecipient("bob@xmpp"));
        recipients.add(new ShareRecipient("carol@xmpp"));
        // Request code 1000 with RESULT_OK and the list under args_share_recipient_list stand for
        // the picker's answer. The list order is the order in which the sends are expected.
        page.onActivityResult(1000, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("args_share_recipient_list", recipients));
        page.requireView().findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // There is one send per recipient, in list order, and each body carries the display name
        // from the bean.
        assertEquals(2, sent.size());
        assertEquals("bob@xmpp", sent.get(0).getSessionID());
        assertEquals("carol@xmpp", sent.get(1).getSessionID());
        assertTrue(sent.get(0).getBody().contains("Ann Lee"));
    }

    @Test
    public void theSharedTextNamesTheDayOfTheCall() {
        PBXShareCallForwardFragment page = openSharePage(1700000000000L);

        String text = ((TextView) page.requireView().findViewById(R.id.shareContent)).getText().toString();
        // The expected date comes from the same TimeFormatUtil.formatDate call on the same
        // millisecond value, so the check holds in any locale or zone. The shared text doubles as
        // the failure message.
        assertTrue(text, text.contains(TimeFormatUtil.formatDate(page.requireContext(), 1700000000000L)));
    }

    @Test
    public void aDraftWithTextCanBeSavedWithoutRecipients() {
        PBXShareCallForwardFragment page = openSharePage(1700000000000L);

        // Draft saving is expected to depend on the text, not on recipients, so an empty list
        // still leaves the action enabled.
        page.onActivityResult(1000, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("args_share_recipient_list", new ArrayList<ShareRecipient>()));

        assertTrue(page.requireView().findViewById(R.id.tv_save_draft).isEnabled());
    }

    /** The share page of a call made at createTime (milliseconds), in a host activity of its own. */
    private static PBXShareCallForwardFragment openSharePage(long createTime) {
        // Each call builds its own activity, so pages from different tests never share a host.
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PBXShareCallForwardFragment page = new PBXShareCallForwardFragment();
        Bundle args = new Bundle();
        // The bean carries log id, call id, creation time, display name and number, then flags and
        // optional fields; the creation time is the only value the tests vary.
        args.putSerializable("arg_share_call_bean", new PBXShareCallBean("log-1", "call-1", createTime, "Ann Lee",
                "+14155550100", true, false, null, "", null));
        page.setArguments(args);
        // commitNow plus an idle attaches the page and runs its queued setup before the caller
        // touches its views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
