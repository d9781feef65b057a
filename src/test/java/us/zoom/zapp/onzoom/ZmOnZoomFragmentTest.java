/*
 * Drives the events lobby end to end under Robolectric. A host activity is set up, and the
 * main-process apps service builds and initializes its module. An OPEN_LOBBY_CONTEXT message with
 * lobby parameters then records the tracking id and starts a page activity, which the test builds
 * from the captured intent. Finally a serialized context goes in through the SDK's native callback
 * entry point, and the test checks what the lobby fragment's web view loaded. The module field is
 * shared with the tear-down, so the module is uninitialized even when an assertion fails midway.
 */
package us.zoom.zapp.onzoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.LobbyLogicProvider;
import us.zoom.proguard.LobbyParamsHolder;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ZmModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zapp.ZmZappInternalPtServiceImpl;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.jni.common.ZappSdkService;
import us.zoom.zapp.protos.ZappProtos;

/**
 * WEBAPPS-5: the main process's apps service opens the events lobby (OPEN_LOBBY_CONTEXT) in its own page; when the
 * apps core answers the lobby's context, the page loads the lobby's home page with the lobby's headers.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmOnZoomFragmentTest {

    /**
     * The final assertion compares the web view's last loaded url with this value exactly.
     */
    private static final String HOME_URL = "https://events.example.test/lobby/home";

    /**
     * Set only once createModule has returned; it stays null if the test fails before then, which
     * the tear-down checks.
     */
    private ZmModule module;

    @After
    public void tearDown() {
        // A failure before createModule leaves nothing to undo.
        if (module != null) {
            module.unInitialize();
        }
    }

    @Test
    public void openLobbyShowsThePageThatLoadsTheLobbyHomeWithItsHeaders() {
        // Set before the module is created, so anything the module reads from the provider during
        // creation and initialization already sees this process type.
        AccountManagerProvider.getInstance().setProcessType(0);
        // The set-up host gives the service an activity to start the lobby page from; the started
        // intent is read back from this host's shadow below.
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmZappInternalPtServiceImpl service = new ZmZappInternalPtServiceImpl();
        module = service.createModule(ZmMainboardType.zChatApp);
        assertNotNull(module);
        // Initialized before the message below is delivered; the tear-down undoes this with
        // unInitialize.
        module.initialize();

        // Of these positional arguments only "lobby-app" and "track-1" are checked later: the app
        // id matches the context sent below, and the tracking id must come back both from the
        // lobby logic and as a request header.
        LobbyParamsHolder.LobbyParams params = new LobbyParamsHolder.LobbyParams("lobby-app", "Events",
                "https://events.example.test/lobby", 0, "track-1", 0, false);
        // Module and message type travel as enum ordinals, so the service routes on
        // MODULE_ZAPP_INTERNAL and OPEN_LOBBY_CONTEXT and receives params as the payload.
        service.onMessageReceived(new MessageEvent<>(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(),
                ZmZappMsgType.OPEN_LOBBY_CONTEXT.ordinal(), params));
        // Checked before any looper idle, so the lobby logic must hold the params as soon as
        // onMessageReceived returns.
        assertEquals("track-1", LobbyLogicProvider.getLogic().getLobbyParams().getTrackingId());

        // getNextStartedActivity removes the intent from the shadow's queue and returns null if
        // nothing was started, which the next assertion catches.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        // Robolectric does not launch the intent by itself, so the page is built from it by hand;
        // setup takes it through create, start and resume.
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        // Idling lets posted work such as fragment transactions finish before the main fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment lobby = page.findMainFragment();
        assertTrue(lobby instanceof ZmOnZoomFragment);

        // Only the app id and home url are set, with no https headers, so the headers checked at
        // the end must be added by the lobby page, not taken from the context.
        ZappProtos.ZappContext lobbyContext = ZappProtos.ZappContext.newBuilder()
                .setAppId("lobby-app").setHomeUrl(HOME_URL).build();
        // The context goes in as serialized bytes with the PT_INST ordinal as the instance,
        // through the same static entry the core uses to report a changed context.
        ZappSdkService.OnZappContextChanged(ZappAppInst.PT_INST.ordinal(), lobbyContext.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        ZmSafeWebView webView = SignInSupport.findWebView(lobby.getView());
        assertNotNull(webView);
        assertEquals(HOME_URL, shadowOf(webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
        // The tracking id set on the OPEN_LOBBY_CONTEXT params flows through the lobby logic into
        // this request header.
        assertEquals("track-1", headers.get("x-zm-trackingid"));
        assertEquals("android", headers.get("deviceOs"));
    }
}
