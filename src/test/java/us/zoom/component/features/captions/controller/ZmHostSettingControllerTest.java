/*
 * Drives the host caption settings controller against a dynamic proxy of the caption API. The
 * proxy reports the user as host and records each value passed to setAllowCaptions. After
 * preparing and idling, one toggle must send exactly one request with true and leave the state
 * flow showing the option checked.
 */
package us.zoom.component.features.captions.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.CaptionApi;
import us.zoom.proguard.CaptionDispatcher;

/** The host's caption settings page turns "allow participants to enable captions" on through the meeting. */
@RunWith(RobolectricTestRunner.class)
public class ZmHostSettingControllerTest {

    @Test
    public void toggleAsksTheMeetingToAllowCaptions() {
        // A meeting I host where participants may not turn on captions yet; it records what the page asks.
        List<Object> allowRequests = new ArrayList<>();
        // Any method not named below answers false if it returns a primitive boolean, and null
        // otherwise. A method returning another primitive type would fail when Java unboxes that
        // null, so the controller may call only the named methods or boolean ones.
        CaptionApi meeting = (CaptionApi) Proxy.newProxyInstance(CaptionApi.class.getClassLoader(),
                new Class<?>[] {CaptionApi.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isHost":
                            return true;
                        case "setAllowCaptions":
                            // args[0] is the requested value. Every call is kept, so a repeated
                            // request would show up in the final assertion.
                            allowRequests.add(args[0]);
                            return true;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        ZmHostSettingController controller =
                new ZmHostSettingController(RuntimeEnvironment.getApplication(), meeting, new CaptionDispatcher());
        controller.ensurePrepared();
        // Drains the main looper so the toggle acts on the settled prepared state.
        shadowOf(Looper.getMainLooper()).idle();

        controller.toggleAllowCaptions();
        shadowOf(Looper.getMainLooper()).idle();

        // List.of(true) needs exactly one request with the value true; no request or two requests
        // both fail.
        assertEquals(List.of(true), allowRequests);
        assertTrue(controller.getStateFlow().getValue().isAllowCaptionsChecked());
    }
}
