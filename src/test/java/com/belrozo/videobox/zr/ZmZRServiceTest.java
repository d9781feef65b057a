package com.belrozo.videobox.zr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZRMgrListener;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.view.ZRCFragment;

/**
 * zr route group, for a user signed in from the launcher: the room manager's events reach the room system service
 * the app's router finds; the room info it keeps is dropped on unpair, and a change of nearby rooms reaches the
 * pairing screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmZRServiceTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void roomManagerEventsReachTheServiceAndTheScreens() {
        SignInSupport.openMainTabs();
        ZMSpacesZRMgr zrMgr = ZMSpacesZRMgr.getInstance();
        IZmZRService service = ServiceLocator2.getInstance().getService(IZmZRService.class);

        byte[] roomInfo = {3, 1, 4};
        zrMgr.onUpdateRoomInfo(roomInfo);
        assertArrayEquals(roomInfo, service.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());
        zrMgr.onPairStatusChanged(0);
        assertNull(service.getDetectedResponseWithLatestShareCodeAndRoomJidBytes());

        AtomicInteger told = new AtomicInteger();
        ZRMgrListener screen = told::incrementAndGet;
        ZmConfMgr.getInstance().addListener(screen);
        zrMgr.onNearbyZRChanged(true);
        ZmConfMgr.getInstance().removeListener(screen);
        zrMgr.onNearbyZRChanged(false);
        assertEquals(1, told.get());
        // the room manager is not started here, so no room counts as nearby
        assertEquals(IZmZRService.ZRDetectState.Normal, ZmConfMgr.getInstance().getZRDetectState());
    }

    @Test
    public void leavingThePairingPageForAnUnrelatedPageIsNotTheSameWorkflow() {
        // pages 1 and 13 are the pairing pages; the meeting join page (5) is another workflow
        assertFalse(ZRCFragment.isSameWorkflow(1, 5));
        assertFalse(ZRCFragment.isSameWorkflow(13, 5));
        assertTrue(ZRCFragment.isSameWorkflow(1, 13));
    }
}
