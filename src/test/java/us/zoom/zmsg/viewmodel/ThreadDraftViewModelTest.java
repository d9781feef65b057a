/*
 * Feeds ThreadDraftViewModel a fixed draft list through shadowed native calls and checks which
 * text it posts as the session's last thread draft. ShadowMessenger hands out a draft manager
 * handle. ShadowDrafts records the asked session id and returns four serialized drafts: two for
 * thread t1, one for t2 and one with no thread id. The view model loads through DraftsRepository.
 * After the main looper is idled, its LiveData must hold the newest thread draft that has text.
 */
package us.zoom.zmsg.viewmodel;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.DraftsRepository;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;

/** A session's last thread draft: the newest thread draft with text, unless a newer empty one replaced it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ThreadDraftViewModelTest.ShadowMessenger.class, ThreadDraftViewModelTest.ShadowDrafts.class})
public class ThreadDraftViewModelTest {

    // Static so the test can read what the Robolectric-created shadow was asked for.
    static String askedSession;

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
            askedSession = sessionId;
            // Traced: the draft at time 300 has an empty thread id, so it is a chat draft and is
            // skipped; t2 "new" at 200 is the newest thread draft with text; t1's empty draft at
            // 150 replaced "old" at 100, so t1 gives no text.
            return ZMsgProtos.DraftItemInfoList.newBuilder()
                    .addDrafts(draft("t1", "old", 100))
                    .addDrafts(draft("t1", "", 150))
                    .addDrafts(draft("t2", "new", 200))
                    .addDrafts(draft("", "in the chat", 300))
                    .build().toByteArray();
        }

        /**
         * The draft id joins thread id and time, for example "t1100" and "t1150", so the two t1
         * drafts stay distinct.
         */
        private static ZMsgProtos.DraftItemInfo draft(String threadId, String text, long time) {
            return ZMsgProtos.DraftItemInfo.newBuilder().setSessionId("s1").setThreadId(threadId)
                    .setDraftId(threadId + time).setDraft(text).setModifiedTime(time).build();
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void postsNewestThreadDraftWithText() {
        ThreadDraftViewModel viewModel = new ThreadDraftViewModel(new DraftsRepository(ZoomMessengerHolder.getInstance()));
        viewModel.loadLastDraft("s1");
        // The result is posted to the LiveData, so the looper must run before getValue sees it.
        ShadowLooper.idleMainLooper();

        // Confirms the repository asked the core for the session passed to loadLastDraft.
        assertEquals("s1", askedSession);
        assertEquals("new", viewModel.getDraftLiveData().getValue());
    }
}
