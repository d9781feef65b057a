/*
 * Checks DeepLinkViewModel.requestToJoin against a stubbed repository whose join request answers
 * at once with a chosen code and whose membership wait returns a chosen flag. A JoinedSession
 * holding the channel id and the trailing 4 is expected when the code is 0, the join is without
 * approval and the user is a member, and onSessionOpened then clears it. With code 3, with
 * approval required, or without membership, the joined session stays null.
 */
package us.zoom.zmsg.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrozo.videobox.ptapp.IMProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.Continuation;
import us.zoom.proguard.BiResultCallback;
import us.zoom.proguard.ChatProtSinkListener;
import us.zoom.proguard.DeepLinkRepository;
import us.zoom.proguard.ResultCallback;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.listener.CallbackResult;

/** Joining a channel through its share link: only a join the core accepted, and that made the user a member, opens it. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkViewModelTest {

    /** The core's answers: the join request's result, and whether the user then shows up as a member. */
    private static final class Repository implements DeepLinkRepository {
        /**
         * Result code handed back by the stubbed join request: 0 leads to an opened channel in the
         * tests below, 3 does not.
         */
        final int joinResult;
        /**
         * Returned by waitForGroupJoining as whether the user became a member.
         */
        final boolean member;

        Repository(int joinResult, boolean member) {
            this.joinResult = joinResult;
            this.member = member;
        }

        /**
         * The remaining members are fixed answers: the connection and deep links report available,
         * decoding and previews return null, and the other requests do nothing.
         */
        @Override public boolean isConnectionGood() { return true; }
        @Override public boolean isDeepLinkEnabled() { return true; }
        @Override public boolean isDeepLinkSupported() { return true; }
        @Override public String decodeLink(String link) { return null; }
        @Override public boolean isZoomLink(String link) { return false; }
        @Override public boolean isExternalInviteLink(String link) { return false; }
        @Override public void sendJoinRequest(String sessionId, ResultCallback<Integer> callback) { }
        @Override public void approveJoinRequest(String sessionId, String userJid, long serverTime, ResultCallback<Integer> callback) { }
        @Override
        public void sendJoinRequestV2(String sessionId, String linkId, int privilegeType, boolean accountTrusted,
                BiResultCallback<Integer, Integer> callback) {
            // Calls back synchronously inside sendJoinRequestV2, with the chosen code, a second
            // value of 0 and SUCCESS.
            callback.onResult(joinResult, 0, CallbackResult.SUCCESS);
        }
        @Override public void sendExternalInviteJoinRequest(String uuid, String sessionId, String linkId, ResultCallback<Integer> callback) { }
        @Override public void requestDecodeLink(String deeplink, ResultCallback<String> callback) { }
        @Override public void resetInviteLink(String sessionId, long ttl) { }
        @Override public void updateInviteLinkTtl(String sessionId, long ttl) { }
        @Override public boolean isInGroup(String groupId) { return false; }
        /**
         * In the Continuation-passing form, a suspend function may return its value directly,
         * meaning it did not suspend, so the membership wait completes at once with the chosen
         * flag.
         */
        @Override public Object waitForGroupJoining(String groupId, long timeOut, Continuation<? super Boolean> c) { return member; }
        @Override public Object fetchPreviewGroupInfo(String deepLink, Continuation<? super IMProtos.PrevewGroupInfo> c) { return null; }
        @Override public Object fetchPreviewGroupInfo(String deepLink, String invitationID, Continuation<? super IMProtos.PrevewGroupInfo> c) { return null; }
        @Override public void addSinkChatProtListener(ChatProtSinkListener listener) { }
        @Override public void removeSinkChatProtListener(ChatProtSinkListener listener) { }
        @Override public void handleDeepLink(String link) { }
    }

    /**
     * Builds a fresh view model on the repository and asks to join channel1 through link1. The
     * trailing 4L is the value expected back in JoinedSession next to the channel id.
     */
    private static DeepLinkViewModel join(Repository repository, boolean withoutApproval) {
        DeepLinkViewModel model = new DeepLinkViewModel(repository, ZoomMessengerHolder.getInstance());
        model.requestToJoin("channel1", "link1", 0, true, withoutApproval, 4L);
        return model;
    }

    @Test
    public void joinWithoutApprovalOpensChannelOnce() {
        DeepLinkViewModel model = join(new Repository(0, true), true);
        assertEquals(new DeepLinkViewModel.JoinedSession("channel1", 4L), model.getJoinedSession().getValue());
        model.onSessionOpened();
        // onSessionOpened clears the value, so the same join does not open the channel a second
        // time.
        assertNull(model.getJoinedSession().getValue());
    }

    @Test
    public void refusedPendingOrUnconfirmedJoinOpensNothing() {
        // Three cases, each on a fresh model: code 3 with membership, code 0 needing approval, and
        // code 0 without membership.
        assertNull(join(new Repository(3, true), true).getJoinedSession().getValue());
        assertNull(join(new Repository(0, true), false).getJoinedSession().getValue());
        assertNull(join(new Repository(0, false), true).getJoinedSession().getValue());
    }
}
