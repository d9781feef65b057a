/*
 * Builds the scheduled tab's view model over four repositories on one messenger holder. The native
 * draft manager is replaced so that session s1 holds three active drafts scheduled at 900, 0 and
 * 500. Listing keeps the two with a scheduled time in ascending order. sendNow's write is captured
 * through updateDraftImpl in a static field, which setUp clears along with the SDK state. The
 * idles give 1100 and 2100 ms of simulated main-looper time before results are read.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.DraftData;
import us.zoom.proguard.DraftRepository;
import us.zoom.proguard.DraftsRepository;
import us.zoom.proguard.DraftsSortSource;
import us.zoom.proguard.ScheduledMessageRepository;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;

/** The scheduled tab: the core's scheduled messages, first to send first; "send now" reschedules one to go out now. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMScheduleViewModelTest.ShadowMessenger.class, IMScheduleViewModelTest.ShadowDrafts.class})
public class IMScheduleViewModelTest {

    // Static because Robolectric creates the shadow instance itself, so only a static field lets
    // the test read what it parsed.
    static ZMsgProtos.DraftItemInfo updated;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getDraftMessageMgrImpl() {
            return 1L;
        }
    }

    @Implements(DraftMessageMgr.class)
    public static class ShadowDrafts {
        @Implementation
        protected byte[] getSessionDraftsImpl(long handle, String sessionId) {
            // Out of order and with one time of 0: the expected sooner-then-later puts 500 before
            // 900 and leaves plain out.
            return ZMsgProtos.DraftItemInfoList.newBuilder()
                    .addDrafts(draft("later", 900))
                    .addDrafts(draft("plain", 0))
                    .addDrafts(draft("sooner", 500))
                    .build().toByteArray();
        }

        @Implementation
        protected byte[] getDraftInfoImpl(long handle, String draftId) {
            // Every id reads back scheduled at 900, so a written time above 900 shows that sendNow
            // moved it.
            return draft(draftId, 900).toByteArray();
        }

        @Implementation
        protected boolean updateDraftImpl(long handle, byte[] draft) throws Exception {
            updated = ZMsgProtos.DraftItemInfo.parseFrom(draft);
            return true;
        }

        private static ZMsgProtos.DraftItemInfo draft(String id, long scheduledTime) {
            // Every draft is active, in session s1, with the same text.
            return ZMsgProtos.DraftItemInfo.newBuilder().setSessionId("s1").setDraftId(id).setDraft("text")
                    .setScheduledTime(scheduledTime).setActiveDraft(true).build();
        }
    }

    private IMScheduleViewModel viewModel;

    @Before
    public void setUp() {
        // Cleared per test so that a write from an earlier test cannot pass the assertions.
        updated = null;
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        ZoomMessengerHolder inst = ZoomMessengerHolder.getInstance();
        viewModel = new IMScheduleViewModel(new ScheduledMessageRepository(inst), new DraftsRepository(inst),
                new DraftsSortSource(inst), new DraftRepository(inst));
    }

    @After
    public void tearDown() {
        ZmMessageSDKMgr.INSTANCE.release();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void listsScheduledMessagesFirstToSendFirst() {
        viewModel.loadScheduledMessages();
        idle(1100);

        List<String> ids = new ArrayList<>();
        for (DraftData draft : viewModel.getScheduledMessages().getValue()) {
            ids.add(draft.getDraftId());
        }
        assertEquals(List.of("sooner", "later"), ids);
        assertFalse(viewModel.getEmpty().getValue());
    }

    @Test
    public void sendNowReschedulesOneSecondAhead() {
        viewModel.sendNow("later");
        idle(2100);

        assertEquals("later", updated.getDraftId());
        // The draft is written back as no longer active.
        assertFalse(updated.getActiveDraft());
        assertTrue(updated.getScheduledTime() > 900);
        // sendCompleted turns true once the write has returned.
        assertTrue(viewModel.getSendCompleted().getValue());
    }
}
