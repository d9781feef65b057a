/*
 * Two checks run against the local server's state after a sign-in. First, one metadata pair is
 * stored and read back, then a contact-us message is sent and must appear in the server's feedback
 * list, tagged with the user. Second, after the user is deleted from the server's state, a
 * metadata fetch must come back as failed. In each step, the assertion message calls await before
 * success is read, because Java evaluates the message argument first.
 */
package com.norroria.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norroria.api.contacts.ContactManager;
import com.norroria.flycommons.models.MetaData;
import com.norroria.testing.ChatSdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** SDK-27: the user's metadata is kept by the server and read back; feedback reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndFeedbackTest {

    @Test
    public void metaDataIsKeptAndFeedbackSent() {
        ChatSdkTestSupport.signIn("mila");
        ChatSdkTestSupport.Result updated = new ChatSdkTestSupport.Result();
        // One key-value pair is sent. The size check below holds only if mila has no other stored
        // metadata.
        FlyCore.INSTANCE.updateMetaData(Collections.singletonList(new MetaData("team", "harbour")), updated.callback());
        assertTrue("update failed: " + updated.await("metadata update").error, updated.success);

        ChatSdkTestSupport.Result fetched = new ChatSdkTestSupport.Result();
        ChatManager.getMetaData(fetched.callback());
        assertTrue("fetch failed: " + fetched.await("metadata").error, fetched.success);
        @SuppressWarnings("unchecked")
        List<MetaData> metaData = (List<MetaData>) fetched.data.get("data");
        assertEquals(1, metaData.size());
        assertEquals("team", metaData.get(0).getKey());
        assertEquals("harbour", metaData.get(0).getValue());

        ChatSdkTestSupport.Result feedback = new ChatSdkTestSupport.Result();
        ContactManager.sendContactUsInfo("Sound", "no ring tone on calls", feedback.callback());
        assertTrue("feedback failed: " + feedback.await("feedback").error, feedback.success);
        // The server keeps feedback as strings. The check expects one that starts with the user
        // name and a colon and contains the message, and it prints the whole list on failure.
        List<String> received = ChatSdkTestSupport.server().state.feedbacks;
        assertTrue(received.toString(), received.stream().anyMatch(f -> f.startsWith("mila:") && f.contains("no ring tone on calls")));
    }

    /** A metadata fetch the server refuses (the account is no longer on it) is answered as failed. */
    @Test
    public void refusedMetaDataFetchIsAnsweredAsFailed() {
        ChatSdkTestSupport.signIn("nils");
        // The account is deleted only on the server. The SDK's local login stays, so the next
        // request is one the server refuses.
        ChatSdkTestSupport.server().state.users.remove("nils");
        ChatSdkTestSupport.Result fetched = new ChatSdkTestSupport.Result();
        ChatManager.getMetaData(fetched.callback());
        // If success is unexpectedly true, the data map is printed as the failure message.
        assertFalse(String.valueOf(fetched.await("metadata").data), fetched.success);
    }
}
