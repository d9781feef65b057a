package flutter.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.plugin.common.FlutterException;

/** FLUTTER-2: backup progress and call events reach the Dart listener of their event channel. */
@RunWith(RobolectricTestRunner.class)
public class FlutterEventBridgeTest {

    private static DartSide.EventListener collect(List<Object> events) {
        return new DartSide.EventListener() {
            @Override
            public void onEvent(Object event) {
                events.add(event);
            }

            @Override
            public void onError(FlutterException error) {
                events.add(error);
            }

            @Override
            public void onDone() {
            }
        };
    }

    @Test
    public void eventsReachOnlyTheListeningChannel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        engine.addPlugin(new ChatMethodHandler());
        engine.attachToActivity(activity);
        DartSide dart = new DartSide(engine.getDartMessenger());

        // Sent before anyone listens: dropped.
        new BackupCallback().onProgressChanged(10);
        List<Object> backup = new ArrayList<>();
        List<Object> missed = new ArrayList<>();
        dart.listen("contus.ixvodor/onBackupProgressChanged", null, collect(backup));
        dart.listen("contus.ixvodor/onMissedCall", null, collect(missed));

        new BackupCallback().onProgressChanged(40);
        new CallEventDispatcher(new JSONObject().put("userJid", "alice@localhost"), 0).run();

        assertEquals(1, backup.size());
        assertEquals(40, backup.get(0));
        assertEquals(1, missed.size());
        assertEquals("alice@localhost", new JSONObject((String) missed.get(0)).getString("userJid"));
    }
}
