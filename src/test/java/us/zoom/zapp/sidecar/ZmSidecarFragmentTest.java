/*
 * Creates the meeting-process apps module for the video mainboard, initializes it, and takes the
 * side car module the fragment mapper then reports as current. An OPEN_SIDECAR_CONTEXT message
 * carrying the host's fragment manager and a bundle adds the side car page. The helper on the side
 * car app is checked while the page is up and again after it is dismissed. The tear-down
 * uninitializes the module.
 */
package us.zoom.zapp.sidecar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.LobbyParamsHolder;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.SideCarModule;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.ZmModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zapp.ZmZappInternalConfServiceImpl;

/**
 * The meeting's side car: the apps service of the meeting process builds its module (the side car app), and the
 * OPEN_SIDECAR_CONTEXT message opens the side car page, whose call-to-action helper binds to the side car app
 * while the page is up.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmSidecarFragmentTest {

    private ZmModule module;

    @After
    public void tearDown() {
        if (module != null) {
            module.unInitialize();
        }
    }

    @Test
    public void openSidecarMessageShowsThePageBoundToTheSidecarApp() {
        ZmZappInternalConfServiceImpl service = new ZmZappInternalConfServiceImpl();
        module = service.createModule(ZmMainboardType.zVideoApp);
        assertNotNull(module);
        module.initialize();
        // The mapper's current module after initialize is cast to SideCarModule; a different
        // current module would throw ClassCastException here.
        SideCarModule sideCar = (SideCarModule) ZappFragmentMapper.getCurrentModule();
        assertNotNull(sideCar);

        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        Bundle args = new Bundle();
        // The open type goes in as the enum constant's name string under "cmd_open_type", not as
        // its ordinal.
        args.putString("cmd_open_type", ZmZappMsgType.EXT_SIDECAR_CTA_URL.name());
        // The payload pairs the host's fragment manager with the args, so the page is added to
        // this manager and is looked up there below.
        service.onMessageReceived(new MessageEvent<>(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(),
                ZmZappMsgType.OPEN_SIDECAR_CONTEXT.ordinal(), new LobbyParamsHolder.SidecarOpenData(fm, args)));
        // Idling runs the pending transaction that adds the page.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = fm.findFragmentByTag(ZappFragmentMapper.getFragmentTag(ZmZappMsgType.OPEN_SIDECAR_CONTEXT));
        assertTrue(page instanceof ZmSidecarFragment);
        // While the page is up, the side car app exposes a non-null helper.
        SidecarCtaHelper helper = sideCar.getSideCarApp().getLogic();
        assertNotNull(helper);

        ((ZmSidecarFragment) page).dismissNow();
        // dismissNow removes the page synchronously; idling flushes any work it posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Once the page is gone the app's logic is null again, yet the next check shows the side
        // car module is still the current one.
        assertNull(sideCar.getSideCarApp().getLogic());
        assertSame(sideCar, ZappFragmentMapper.getCurrentModule());
    }
}
