/*
 * Drives the wakelock plugin from the Dart end of the engine's messenger. send encodes a message
 * on a named channel, and the plugin either toggles or reports the window's keep-screen-on flag
 * before the encoded reply comes back. The first test uses the host app's activity, whose engine
 * is attached to it. The second adds the plugin to an engine that is never attached to an
 * activity, so the toggle replies with an error.
 */
package wakelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pruoo.pruoo_app.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import unnamed.IsEnabledMessage;
import unnamed.ToggleMessage;
import unnamed.WakelockMessageCodec;

/** FLUTTER-3: Dart keeps the screen on through the wakelock plugin's message channels. */
@RunWith(RobolectricTestRunner.class)
public class WakelockPluginTest {

    private static Object send(FlutterEngine engine, String channel, Object message) {
        List<Object> replies = new ArrayList<>();
        new BasicMessageChannel<Object>(engine.getDartMessenger(), channel, new WakelockMessageCodec())
                .send(message, replies::add);
        // The assert runs right after send, so the reply must arrive before send returns, and
        // exactly one reply is expected.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /** The host app's activity adds the plugin to its engine. */
    @Test
    public void togglesTheHostActivitysKeepScreenOnFlag() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = ((MainActivity) activity).getFlutterEngine();

        // A successful toggle replies with a one-element list holding null.
        assertEquals(Collections.singletonList(null),
                send(engine, ToggleCallback.TOGGLE_CHANNEL, Collections.singletonList(new ToggleMessage(true))));
        // Keep-screen-on is one bit of the window flags, so the test masks the flags with it.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The is-enabled channel takes no message (null) and replies with the current state
        // wrapped in a list.
        assertEquals(Collections.singletonList(new IsEnabledMessage(true)),
                send(engine, ToggleCallback.IS_ENABLED_CHANNEL, null));

        send(engine, ToggleCallback.TOGGLE_CHANNEL, Collections.singletonList(new ToggleMessage(false)));
        // Toggling off clears the same bit that toggling on set.
        assertFalse((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void withoutAnActivityTheReplyIsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        // addPlugin attaches a plugin to an activity only when the engine has one, and this engine
        // was never attached.
        engine.addPlugin(new ToggleCallback());

        List<?> reply = (List<?>) send(engine, ToggleCallback.TOGGLE_CHANNEL, Collections.singletonList(new ToggleMessage(true)));
        // An error reply is a three-element list whose first element names the exception.
        assertEquals("NoActivityException", reply.get(0));
        assertEquals(3, reply.size());
    }
}
