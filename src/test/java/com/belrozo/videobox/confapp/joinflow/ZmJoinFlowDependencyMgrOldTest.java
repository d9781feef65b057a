/*
 * Builds ZmJoinFlowDependencyMgrOld on the application, a main coroutine scope, the app event bus
 * and the meeting SDK manager, then creates a video-preview page and a waiting-room page and
 * releases them one at a time. JoinFlowMgr's API stays set while any page type is still held, and
 * becomes null after the last one is released.
 */
package com.belrozo.videobox.confapp.joinflow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE;
import us.zoom.component.features.joinflow.videopreview.page.ZmVideoPreviewPage;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.JoinFlowMgr;
import us.zoom.proguard.PageHost;

/** The shared join flow is set up with the first join-flow page and stays until the last page type is released. */
@RunWith(RobolectricTestRunner.class)
public class ZmJoinFlowDependencyMgrOldTest {

    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * The scope is cancelled and JoinFlowMgr released so neither its coroutines nor the static API
     * survive into another test.
     */
    @After
    public void tearDown() {
        CoroutineScopeKt.cancel(scope, null);
        JoinFlowMgr.release();
    }

    @Test
    public void theSharedFlowGoesWithTheLastPage() {
        ZmJoinFlowDependencyMgrOld mgr = new ZmJoinFlowDependencyMgrOld(RuntimeEnvironment.getApplication(), scope,
                AppContextProvider.INSTANCE.getEventBus(), ZmMeetingSDKMgr.INSTANCE);
        // The host has no attached activity; both pages are created without one.
        PageHost host = new PageHost() {
            @Override public FragmentActivity getAttachedActivity() { return null; }
            @Override public void requestClosePage(@Nullable Object params) {}
        };
        assertTrue(mgr.createDisplayPage(JOIN_FLOW_TYPE.VIDEO_PREVIEW, host) instanceof ZmVideoPreviewPage);
        mgr.createDisplayPage(JOIN_FLOW_TYPE.WAITING_ROOM, host);

        // Releasing the first page type keeps both the API and the waiting-room callback, since
        // the waiting-room page is still held.
        mgr.release(JOIN_FLOW_TYPE.VIDEO_PREVIEW);
        assertNotNull(JoinFlowMgr.INSTANCE.getApi());
        assertNotNull(JoinFlowMgr.getWaitingRoomApiCallback());
        mgr.release(JOIN_FLOW_TYPE.WAITING_ROOM);
        assertNull(JoinFlowMgr.INSTANCE.getApi());
    }
}
