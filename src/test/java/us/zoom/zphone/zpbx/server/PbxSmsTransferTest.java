/*
 * Transfers a call queue's SMS conversation to a queue member. The shadowed message API appends
 * each group-member and target request to the static requests list. The shadowed session reports
 * queue cq1, and the shadowed flag turns session transfer on. The test opens a conversation,
 * clicks transfer and builds the page that the click started, then polls until the member request
 * is recorded. It then delivers a two-member reply through the event sink and picks the second
 * row. tearDown destroys every opened controller, closes the main tabs and clears requests.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.FeatureFlags2;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageSelectGroupMemberFragment;

/**
 * For a user signed in from the launcher, a call queue's conversation (opened from the Phone tab's SMS page) is handed
 * to a member of the queue: transfer lists the queue's members, the one picked is asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowPbxModule.class, PbxSmsPageTest.ShadowSessionList.class,
        PbxSmsTransferTest.ShadowMessageAPI.class, PbxSmsTransferTest.ShadowSession.class,
        PbxSmsTransferTest.ShadowFlags.class})
public class PbxSmsTransferTest {
    // Static so that the shadow instances Robolectric creates and the test share one log; tearDown
    // clears it so entries do not carry over between tests.
    static final List<String> requests = new ArrayList<>();

    @Implements(IPBXMessageAPI.class)
    public static class ShadowMessageAPI {
        /**
         * Returns a fixed value as the message data API handle, whatever handle it receives.
         */
        @Implementation
        protected long getMessageDataAPIImpl(long handle) {
            return 4L;
        }

        /**
         * Records "members " plus the extension id, for example "members cq1", and returns a
         * request id that no assertion checks.
         */
        @Implementation
        protected String requestGroupMembersImpl(long handle, String extensionId) {
            requests.add("members " + extensionId);
            return "r1";
        }

        /**
         * Records "target ", the session id and the jid, separated by spaces, for example "target
         * s1 bob@x".
         */
        @Implementation
        protected String requestTargetImpl(long handle, String sessionId, String jid) {
            requests.add("target " + sessionId + " " + jid);
            return "r2";
        }
    }

    /** Session s1 came in to the call queue cq1 (level 2). */
    @Implements(IPBXMessageSession.class)
    public static class ShadowSession {
        /**
         * Whatever the session handle, reports extension cq1, named Support, at level 2.
         */
        @Implementation
        protected byte[] getExtensionImpl(long handle) {
            return PhoneProtos.PBXExtension.newBuilder().setId("cq1").setName("Support").setLevel(2).build().toByteArray();
        }
    }

    @Implements(FeatureFlags2.class)
    public static class ShadowFlags {
        /**
         * Shadows the static flag so that session transfer is always on in this class.
         */
        @Implementation
        protected static boolean isSmsSessionTransferEnabledImpl() {
            return true;
        }
    }

    // Holds every controller a test builds, in the order it opened them, so tearDown can destroy
    // all of them.
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
        requests.clear();
    }

    @Test
    public void transferAsksTheMemberPicked() throws InterruptedException {
        ActivityController<PBXSMSActivity> sms = PbxSmsPageTest.openConversation();
        opened.add(sms);
        sms.get().findViewById(AppResources.ViewIds.transferBtn).performClick();

        // The transfer click starts the member picker's host activity, and the next started intent
        // is used to build it.
        Intent next = shadowOf(sms.get()).getNextStartedActivity();
        ActivityController<SimpleActivity> page = Robolectric.buildActivity(SimpleActivity.class, next).setup();
        opened.add(page);
        // Polls at most 100 times, 20 ms apart (about 2 seconds), idling the main looper each
        // round, and stops as soon as the member request appears.
        for (int i = 0; i < 100 && !requests.contains("members cq1"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The member request must be the first request recorded.
        assertEquals("members cq1", requests.get(0));

        // Delivers the core's reply for cq1 with result 0 and two contacts, Ann (101) first and
        // Bob (102) second.
        IPBXMessageEventSinkUI.getInstance().OnRequestGroupMembersResult(0, "cq1", PhoneProtos.PBXMessageContactList.newBuilder()
                .addContacts(PhoneProtos.PBXMessageContact.newBuilder().setJid("ann@x").setDisplayName("Ann").setPhoneNumber("101"))
                .addContacts(PhoneProtos.PBXMessageContact.newBuilder().setJid("bob@x").setDisplayName("Bob").setPhoneNumber("102"))
                .build().toByteArray());
        // Runs the posted UI update so the picker holds the two contacts before one is picked.
        shadowOf(Looper.getMainLooper()).idle();
        PBXMessageSelectGroupMemberFragment members = null;
        // Scans the host's fragments for the picker; if more than one matches, the last one wins.
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PBXMessageSelectGroupMemberFragment) {
                members = (PBXMessageSelectGroupMemberFragment) fragment;
            }
        }
        // Position 1 is the second contact, Bob, which leads to the request "target s1 bob@x".
        members.onItemClick(null, null, 1, 1);

        // The newest request in the log is the transfer target.
        assertEquals("target s1 bob@x", requests.get(requests.size() - 1));
    }
}
