package flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;

/** FLUTTER-1: the plugin, attached to the engine, routes Dart's method calls to their handlers. */
@RunWith(RobolectricTestRunner.class)
public class ChatMethodHandlerTest {

    @Test
    public void routesDartCallsByMethodName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        engine.addPlugin(new ChatMethodHandler());
        engine.attachToActivity(activity);
        DartSide dart = new DartSide(engine.getDartMessenger());

        DartSide.PendingReply missing = dart.invokeMethod(ChatMethodHandler.CHANNEL, "getJid", Collections.emptyMap());
        assertEquals("404", missing.getError().code);
        DartSide.PendingReply metaData = dart.invokeMethod(ChatMethodHandler.CHANNEL, "getManifestMetaData",
                Collections.singletonMap("key", ""));
        assertEquals("key must not be null or Empty", metaData.getError().getMessage());
        DartSide.PendingReply unknown = dart.invokeMethod(ChatMethodHandler.CHANNEL, "noSuchMethod", null);
        assertTrue(unknown.isDone());
        assertFalse(unknown.isImplemented());
    }
}
