package com.belrozo.videobox.ptapp;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ZmMainServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.MultiFactorAuthRequestListener;
import us.zoom.proguard.ServiceLocator2;

/**
 * The core's sign-in reports reach the screens: PTUI hands a multi-factor request (its bytes parsed) to the
 * main service the router serves, which tells its listeners; a payload that does not parse reaches no one.
 */
@RunWith(RobolectricTestRunner.class)
public class PTUIReportsTest {

    @After
    public void resetRouter() {
        BridgeRouter.reset();
    }

    @Test
    public void multiFactorRequestReachesTheMainServiceListeners() {
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmMainServiceImpl.class, "/videbox/IMainService", "videobox"));
            }
        });
        ZmMainServiceImpl service = (ZmMainServiceImpl) ServiceLocator2.getInstance().getService(IMainService.class);
        List<String> seen = new ArrayList<>();
        MultiFactorAuthRequestListener listener = mfa -> seen.add(mfa.getMfaEmail());
        service.addOnMultiFactorAuthRequestListener(listener);

        PTUI.getInstance().OnMultiFactorAuthRequest(
                PTAppProtos.MultiFactorAuth.newBuilder().setMfaEmail("jane@example.com").build().toByteArray());
        PTUI.getInstance().OnMultiFactorAuthRequest(new byte[] {(byte) 0xff});

        assertEquals(List.of("jane@example.com"), seen);
    }
}
