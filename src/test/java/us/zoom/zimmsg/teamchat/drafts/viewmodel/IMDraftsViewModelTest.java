/*
 * Builds the drafts view model over three repositories that share one messenger holder. The native
 * draft manager is replaced so that session s1 holds three drafts, one of them a reply on thread
 * t1. Each call is followed by 400 ms of simulated main-looper time before its LiveData values are
 * read. setUp releases and resets the message SDK before initialising it, so no state from an
 * earlier test reaches the holder, and tearDown releases it again.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.DraftData;
import us.zoom.proguard.DraftRepository;
import us.zoom.proguard.DraftsRepository;
import us.zoom.proguard.DraftsSortSource;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;

/** The drafts tab: the core's drafts newest first, and opening a draft where its chat or thread can take it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMDraftsViewModelTest.ShadowMessenger.class, IMDraftsViewModelTest.ShadowDrafts.class})
public class IMDraftsViewModelTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getDraftMessageMgrImpl() {
            return 1L;
        }

        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            // Only s1 resolves to a session; any other id gets 0.
            return "s1".equals(sessionId) ? 5L : 0L;
        }
    }

    @Implements(DraftMessageMgr.class)
    public static class ShadowDrafts {
        @Implementation
        protected byte[] getSessionDraftsImpl(long handle, String sessionId) {
            // Modified times 100, 300 and 200 are out of order, so the expected d3, d2, d1 can
            // only come from sorting newest first.
            return ZMsgProtos.DraftItemInfoList.newBuilder()
                    .addDrafts(draft("d1", "", 100))
                    .addDrafts(draft("d3", "t1", 300))
                    .addDrafts(draft("d2", "", 200))
                    .build().toByteArray();
        }

        @Implementation
        protected byte[] getDraftInfoImpl(long handle, String draftId) {
            // No draft exists for the id gone, which is how the deleted-draft case is produced.
            if ("gone".equals(draftId)) {
                return null;
            }
            // Any other id reads back with thread t1 only for d3, as in the list.
            return draft(draftId, draftId.equals("d3") ? "t1" : "", 100).toByteArray();
        }

        @Implementation
        protected boolean checkSessionImpl(long handle, String sessionId) {
            return true;
        }

        @Implementation
        protected boolean checkThreadImpl(long handle, String sessionId, String threadId, long threadServerTime) {
            // Every thread check fails while every session check passes, so a draft with a thread
            // cannot be opened and one without a thread can.
            return false;
        }

        private static ZMsgProtos.DraftItemInfo draft(String id, String threadId, long time) {
            return ZMsgProtos.DraftItemInfo.newBuilder().setSessionId("s1").setThreadId(threadId).setDraftId(id)
                    .setDraft("text " + id).setModifiedTime(time).build();
        }
    }

    private IMDraftsViewModel viewModel;

    @Before
    public void setUp() {
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        ZoomMessengerHolder inst = ZoomMessengerHolder.getInstance();
        viewModel = new IMDraftsViewModel(new DraftsRepository(inst), new DraftsSortSource(inst), new DraftRepository(inst));
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void listsTheCoresDraftsNewestFirst() {
        viewModel.loadDraftsList();
        idle();

        List<String> ids = new ArrayList<>();
        for (DraftData draft : viewModel.getDraftsList().getValue()) {
            ids.add(draft.getDraftId());
        }
        assertEquals(List.of("d3", "d2", "d1"), ids);
        // Three drafts, so empty is false.
        assertFalse(viewModel.getEmpty().getValue());
    }

    @Test
    public void opensAChatDraftButNotAReplyWhoseThreadIsGone() {
        viewModel.requestToEdit("d1");
        idle();
        // d1 has no thread, so the event carries its session and an empty thread id.
        assertEquals(new Pair<>("s1", ""), viewModel.getOpenThreadEvent().getValue());

        // Clears the event so the null check after d3 shows that d3 posted nothing, rather than
        // finding the d1 pair again.
        viewModel.getOpenThreadEvent().setValue(null);
        viewModel.requestToEdit("d3");
        idle();
        assertEquals(IMDraftsViewModel.DraftsErrorType.NoThreadToEdit, viewModel.getErrorType().getValue());
        assertNull(viewModel.getOpenThreadEvent().getValue());
    }

    @Test
    public void schedulingADeletedDraftClearsLoading() {
        viewModel.scheduleMessage("gone");
        idle();
        // A missing draft is reported back as deleted, and loading is turned off rather than left
        // on.
        assertEquals(List.of("gone"), viewModel.getDeletedDraftIds().getValue());
        assertFalse(viewModel.getLoading().getValue());
    }
}
