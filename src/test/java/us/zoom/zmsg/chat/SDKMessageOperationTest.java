/*
 * Drives the SDK message operation manager's sendMessage under Robolectric and records, through
 * one shared callback, the order in which it reports sending, success and failure. Each test
 * builds a fresh manager and a SendMessageData, then checks both the returned code and the
 * recorded event list. Setup opens the main tabs on a started activity and teardown closes them,
 * so each test runs with them open. The cases are no connection, a group with announce type 1, and
 * a text of 4001 characters.
 */
package us.zoom.zmsg.chat;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.notification.impl.SDKMessageOperationManager;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.nativecore.ShadowMessengerGroups;
import us.zoom.proguard.MessageOperationCallback;
import us.zoom.proguard.SendMessageData;
import us.zoom.uicommon.activity.ZMActivity;

/** A reply sent through the SDK message operation goes through the send engine and reports back. */
@RunWith(RobolectricTestRunner.class)
public class SDKMessageOperationTest {

    /**
     * Filled by the callback below. JUnit makes a new instance of the test class for each test, so
     * the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    private final MessageOperationCallback callback = new MessageOperationCallback() {
        @Override
        public void onSending() {
            events.add("sending");
        }

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFailure() {
            events.add("failure");
        }
    };

    @Before
    public void setUp() {
        Robolectric.buildActivity(ZMActivity.class).setup();
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void replyWithoutConnectionStartsSendingThenFails() {
        int result = new SDKMessageOperationManager().sendMessage(new SendMessageData("hi", "buddy@example", false, null, 0L, null, 0), callback);
        // The core reports no connection, so the engine ends the send as a network failure.
        assertEquals(8, result);
        // List.of compares element by element, so sending must have been reported before failure.
        assertEquals(List.of("sending", "failure"), events);
    }

    @Test
    public void messageToAChannelWhereOnlyAdminsPostIsRefusedBeforeSending() {
        // Pushes a group with announce type 1 into the shadowed groups, under the same id the
        // message is then sent to.
        ShadowMessengerGroups.pushGroup("news@conference.example.com",
                IMProtos.zGroupProperty.newBuilder().setName("News").setAnnounceType(1).build(), false, false);
        int result = new SDKMessageOperationManager().sendMessage(new SendMessageData("hi", "news@conference.example.com", false, null, 0L, null, 0), callback);
        assertEquals(8, result);
        // No sending event is recorded: the refusal comes before the send starts. It still reports
        // failure and returns the same code 8.
        assertEquals(List.of("failure"), events);
    }

    @Test
    public void replyOverTheSessionLimitNeverStartsSending() {
        // 4001 characters, one past 4000.
        String text = "x".repeat(4001);
        int result = new SDKMessageOperationManager().sendMessage(new SendMessageData(text, "buddy@example", false, null, 0L, null, 0), callback);
        assertEquals(8, result);
        // Nothing reaches the callback, not even failure, so the return code 8 is the caller's
        // sole sign that the send was refused.
        assertEquals(List.of(), events);
    }
}
