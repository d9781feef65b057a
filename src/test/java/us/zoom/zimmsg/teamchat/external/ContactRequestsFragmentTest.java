/*
 * Walks a received contact request through the External tab's requests page. The replaced buddy
 * group returns one invitation; tapping its row opens a detail fragment in the host activity, and
 * that fragment's accept button reaches ackBuddySubscribeImpl. Each ack is recorded as a
 * jid:accept string in a static list that setUp clears. The list is measured and laid out at
 * exactly 1080 by 1920 before each check so its row exists as a child view; the second pass picks
 * up the row as it stands after accepting.
 */
package us.zoom.zimmsg.teamchat.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.ContactRequestDetailFragment;
import us.zoom.zimmsg.teamchat.TeamChatTabs;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;

/**
 * CHAT-9: the team chat's External tab lists the received contact requests; one is accepted on its detail page, the
 * core is told and the list shows it accepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ContactRequestsFragmentTest.ShadowMessenger.class, ContactRequestsFragmentTest.ShadowBuddyGroup.class})
public class ContactRequestsFragmentTest {

    // Static so the shadow, which Robolectric instantiates itself, and the test share one list.
    static final List<String> acked = new ArrayList<>();

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getZoomMessengerExternalBuddyGroupImpl() {
            // This handle comes back as the handle argument of getContactInvitationsImpl, which
            // ignores it.
            return 5;
        }

        @Implementation
        protected boolean ackBuddySubscribeImpl(String jid, boolean accept) {
            acked.add(jid + ":" + accept);
            return true;
        }
    }

    @Implements(ZoomMessengerExternalBuddyGroup.class)
    public static class ShadowBuddyGroup {
        @Implementation
        protected byte[][] getContactInvitationsImpl(long handle) {
            // One serialized invitation per array element; here a single one with status 4,
            // timestamp 1000 and the peer's jid, name and email.
            IMProtos.ContactInvitation received = IMProtos.ContactInvitation.newBuilder().setStatus(4)
                    .setPeerJid("ann@chat").setPeerBuddyName("Ann").setPeerEmail("ann@example.com")
                    .setTimeStamp(1000).build();
            return new byte[][] {received.toByteArray()};
        }
    }

    @Before
    public void setUp() {
        acked.clear();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void acceptingAReceivedRequestMarksItAccepted() {
        IMExternalFragment external = TeamChatTabs.tap(TeamChatTabs.open(), "External", IMExternalFragment.class);
        TeamChatTabs.tapText(external.requireView(), external.getString(R.string.zm_im_external_tab_requests_902560));
        ContactRequestsFragment page = TeamChatTabs.find(external.getChildFragmentManager(), ContactRequestsFragment.class)
                .stream().filter(ContactRequestsFragment::isResumed).findFirst().get();
        // Kept because the detail fragment is looked up in the activity's fragment manager, not in
        // the page's child manager.
        FragmentActivity host = page.requireActivity();

        RecyclerView list = page.requireView().findViewById(R.id.systemNotificationListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // The first child is the only row, at adapter position 0.
        View row = list.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.txtScreenName)).getText().toString());
        // Before answering, the pending label shows.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtpending).getVisibility());

        row.performClick();
        // Lets the row click's fragment transaction run so the detail can be found by its TAG.
        shadowOf(Looper.getMainLooper()).idle();
        ContactRequestDetailFragment detail = (ContactRequestDetailFragment)
                host.getSupportFragmentManager().findFragmentByTag(ContactRequestDetailFragment.TAG);
        assertNotNull(detail);
        detail.requireView().findViewById(R.id.btnAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The core got exactly one ack, accepting the peer's jid.
        assertEquals(List.of("ann@chat:true"), acked);
        // Lays the list out again so the row read below reflects the accepted state.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View answered = list.getChildAt(0);
        assertEquals(View.VISIBLE, answered.findViewById(R.id.txtAccept).getVisibility());
        // Accepted replaces pending on the same row.
        assertEquals(View.GONE, answered.findViewById(R.id.txtpending).getVisibility());
    }
}
