/*
 * Opens the team chat's External tab, switches to its sent invitations page and checks the two
 * pending invitations the replaced messenger returns for one channel. Declining the first row is
 * captured through removePendingContactsFromGroupImpl in static fields that setUp clears. The test
 * then hands the messenger's confirmation to every registered UI listener and idles the main
 * looper before checking that one row is left.
 */
package us.zoom.zimmsg.teamchat.external;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.teamchat.TeamChatTabs;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;

/**
 * The team chat's External tab, its sent channel invitations tab: the waiting invitations are listed; taking one back asks the messenger and the
 * row leaves when the messenger confirms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ChannelRequestsFragmentTest.ShadowMessenger.class})
public class ChannelRequestsFragmentTest {

    static String removedGroup;
    static Object removedJids;

    // Every invitation belongs to the same channel id; only the address differs.
    static IMProtos.SentInvitation invitation(String jid) {
        return IMProtos.SentInvitation.newBuilder().setUserJidOrEmail(jid).setGroupID("team@conf").build();
    }

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected boolean isEnableExternalApproveImpl() {
            // External approval is reported on, and no channel is reported as needing a fetch of
            // its sent list.
            return true;
        }

        @Implementation
        protected boolean isNeedFetchSentInvitationListImpl(String groupId) {
            return false;
        }

        @Implementation
        protected byte[] getChannelPendingListImpl(String groupId) {
            // Two invitations in this order, so adapter position 0 is the first address.
            return IMProtos.SentInvitationList.newBuilder()
                    .addInvitationList(invitation("ann@example.com"))
                    .addInvitationList(invitation("bob@example.com")).build().toByteArray();
        }

        /**
         * jids is typed Object; the test keeps it as given and compares it with a one-element
         * List.
         */
        @Implementation
        protected boolean removePendingContactsFromGroupImpl(String groupJid, Object jids) {
            removedGroup = groupJid;
            removedJids = jids;
            return true;
        }
    }

    @Before
    public void setUp() {
        removedGroup = null;
        removedJids = null;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void takesBackAnInvitation() {
        IMExternalFragment external = TeamChatTabs.tap(TeamChatTabs.open(), "External", IMExternalFragment.class);
        TeamChatTabs.tapText(external.requireView(), external.getString(R.string.zm_im_external_tab_invites_902560));
        // Takes the resumed instance, in case the child manager holds more than one.
        ChannelRequestsFragment page = TeamChatTabs.find(external.getChildFragmentManager(), ChannelRequestsFragment.class)
                .stream().filter(ChannelRequestsFragment::isResumed).findFirst().get();
        RecyclerView list = page.requireView().findViewById(R.id.channelRequestsRecyclerView);
        // A RecyclerView creates its row views only on layout, and
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDecline).performClick();
        assertEquals("team@conf", removedGroup);
        assertEquals(List.of("ann@example.com"), removedJids);

        IMProtos.GroupPendingContactCallBackInfo info = IMProtos.GroupPendingContactCallBackInfo.newBuilder()
                .setGroupID("team@conf").addInvitationList(invitation("ann@example.com")).build();
        // The messenger's answer as its listeners hear it.
        for (IZoomMessengerUIListener listener : ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().getListeners()) {
            // Each listener gets the same callback info, naming the channel and the first
            // invitation.
            listener.On_RemovedPendingContact(0, info, "req-1");
        }
        // Runs whatever the listeners posted to the main thread before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
