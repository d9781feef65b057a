/*
 * Tests the phone module's IPBXService as ServiceLocator2 resolves it, after registerRoute adds a
 * router entry mapping the interface's class name to ZmPBXServiceImpl before each test. Each test
 * builds a plain ZMActivity as host, asks the service for an SMS preview, then reads the intent
 * Robolectric recorded on the host. With a session id the intent must target PBXSMSActivity and
 * carry the session and message ids; with a null session nothing may be started.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;

/** Another module opens an SMS message through the phone module's routed service: the conversation opens at that message. */
@RunWith(RobolectricTestRunner.class)
public class ZmPBXServiceImplTest {

    /**
     * Runs before each test so the service lookup can find a provider; the map key is the
     * interface's full class name.
     */
    @Before
    public void registerRoute() {
        // The router's entry of the videobox table (/videbox/IPBXService).
        BridgeRouter.register(new IServiceModule() {
            // Left empty: only load supplies the route used here.
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IPBXService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmPBXServiceImpl.class, "/videbox/IPBXService", "videobox"));
            }
        });
    }

    @Test
    public void smsPreviewOpensTheConversationAtTheMessage() {
        IPBXService service = ServiceLocator2.getInstance().getService(IPBXService.class);
        // A bare ZMActivity is enough as host, since the test only reads the activity it is asked
        // to start.
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();

        service.PBXSMSActivityShowAsPreview(host, "session-1", new Pair<>("message-7", false));

        // Robolectric records started activities instead of launching them; this returns the most
        // recent one.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PBXSMSActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("session-1", started.getStringExtra(PbxSmsFragment.ARG_SESSION_ID));
        // The message id is taken from the Pair's first value, so the conversation opens at that
        // message.
        assertEquals("message-7", started.getStringExtra(PbxSmsFragment.ARG_MESSAGE_ID));
    }

    @Test
    public void smsPreviewWithoutSessionOpensNothing() {
        IPBXService service = ServiceLocator2.getInstance().getService(IPBXService.class);
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();

        service.PBXSMSActivityShowAsPreview(host, null, new Pair<>("message-7", false));

        // Null means no activity was asked for when the session id is null.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
