package com.belrozo.videobox.zr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZRMgrListener;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * zr route group: the room manager's events reach the room system service found through the router; the
 * room info it keeps is dropped on unpair, and a change of nearby rooms reaches the pairing screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmZRServiceTest {

    /** The router finds the room system service (route /zr/ZmZRService) as the app's route table names it. */
    static void registerService() {
        BridgeRouter.reset();
        final ZmRouterInfo info = ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmZRService.class, "/zr/ZmZRService", "zr", null);
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
                Map<String, ZmRouterInfo> byPath = new HashMap<>();
                byPath.put("/zr/ZmZRService", info);
                partRouterMap.put(IZmZRService.class.getName(), byPath);
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IZmZRService.class.getName(), info);
            }
        });
    }

    @Test
    public void roomManagerEventsReachTheServiceAndTheScreens() {
        registerService();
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
}
