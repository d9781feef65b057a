/*
 * Registers a service module that maps IGenericAppBridgeActionService to
 * ZmGenericAppBridgeServiceImpl as a provider, fetches the service through ServiceLocator2, and
 * checks the ZmActionResult that onAction returns for a known action and for an unknown one.
 * BridgeRouter.reset runs after each test, so each test's routeService registers the module again.
 */
package com.belrozo.videobox.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.bridge.common.IGenericAppBridgeActionService;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZmActionResult;

/** CORE-4: a web app's bridge call reaches the routed app bridge service and is answered for its jsCallId. */
@RunWith(RobolectricTestRunner.class)
public class ZmGenericAppBridgeServiceImplTest {

    private IGenericAppBridgeActionService service;

    @Before
    public void routeService() {
        // the videobox entry of the service table
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            // Only load adds an entry; it is keyed by the interface's class name and names the
            // implementation class to build as a provider.
            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IGenericAppBridgeActionService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmGenericAppBridgeServiceImpl.class, "/videbox/IGenericAppBridgeActionService", "videobox", null));
            }
        });
        service = ServiceLocator2.getInstance().getService(IGenericAppBridgeActionService.class);
    }

    @After
    public void resetRouter() {
        BridgeRouter.reset();
    }

    @Test
    public void phoneStatusIsAnsweredForEachJid() throws Exception {
        // The request's jsCallId "7" must come back in the payload, and the DLAct_GetPhoneStatus
        // action is answered with the DLEv_GetPhoneStatus event; the result object holds one entry
        // per jid in the request.
        ZmActionResult result = service.onAction("DLAct_GetPhoneStatus",
                "{\"jsCallId\":\"7\",\"params\":{\"jids\":[\"u1@x\"]}}");

        assertEquals("DLEv_GetPhoneStatus", result.getEventName());
        JSONObject payload = new JSONObject(result.payload);
        assertEquals("7", payload.getString("jsCallId"));
        assertEquals(0, payload.getInt("returnCode"));
        // no messenger buddy for the jid: no phone
        assertFalse(payload.getJSONObject("result").getJSONObject("u1@x").getBoolean("visible"));
    }

    @Test
    public void unknownActionIsNotAnswered() {
        // An action the service does not handle yields null rather than a result carrying an error
        // code.
        assertNull(service.onAction("DLAct_NoSuchAction", "{}"));
    }
}
