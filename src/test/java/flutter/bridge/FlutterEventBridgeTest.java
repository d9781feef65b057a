/*
 * Checks that a backup started from Dart reports progress and then one success carrying a file
 * path on the plugin's event channels. A signed-in SDK first fetches a peer's profile and sends a
 * text message, waiting for each reply, so the backup has a stored message to include. Listeners
 * are attached before startBackup, so no event arrives before a list can collect it.
 */
package flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.plugin.common.FlutterException;

/** FLUTTER-2: the SDK's backup progress and result reach the Dart listeners of their event channels. */
@RunWith(RobolectricTestRunner.class)
public class FlutterEventBridgeTest {

    /**
     * Events and errors go into the same list, so an error on a listened channel also counts as an
     * arrival.
     */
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

            // End of stream is ignored; the test waits on list contents only.
            @Override
            public void onDone() {
            }
        };
    }

    @Test
    public void backupProgressAndFileReachDart() {
        PeerClient frank = ChatSdkTestSupport.peer("frank");
        ChatSdkTestSupport.signIn("erin");
        // Without an external directory the shadowed environment has no shared storage for the
        // backup file.
        ShadowEnvironment.addExternalDir("shared"); // the device's shared storage, where backups go
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        engine.addPlugin(new ChatMethodHandler());
        engine.attachToActivity(activity);
        DartSide dart = new DartSide(engine.getDartMessenger());

        DartSide.PendingReply profile = dart.invokeMethod(ChatMethodHandler.CHANNEL, "getProfileDetails",
                new HashMap<>(Map.of("jid", frank.jid)));
        ChatSdkTestSupport.await("frank's profile", profile::isDone, 30000);
        Map<String, Object> text = new HashMap<>();
        text.put("jid", frank.jid);
        text.put("message", "to be backed up");
        DartSide.PendingReply sent = dart.invokeMethod(ChatMethodHandler.CHANNEL, "sendTextMessage", text);
        // Waiting for the reply means the message was handled before the backup starts.
        ChatSdkTestSupport.await("message stored", sent::isDone, 30000);

        // Concurrent lists are used because the await loop reads them while events are added.
        List<Object> progress = new CopyOnWriteArrayList<>();
        List<Object> done = new CopyOnWriteArrayList<>();
        dart.listen("contus.ixvodor/onBackupProgressChanged", null, collect(progress));
        dart.listen("contus.ixvodor/onBackupSuccess", null, collect(done));
        // The failure channel feeds the same list as success, so a failed backup also ends the
        // wait instead of timing out.
        dart.listen("contus.ixvodor/onBackupFailed", null, collect(done));
        dart.invokeMethod(ChatMethodHandler.CHANNEL, "startBackup", new HashMap<>(Map.of("enableEncryption", false)));
        ChatSdkTestSupport.await("backup success event", () -> !done.isEmpty(), 30000);

        // contains(100) matches an Integer event of 100, so a progress value sent as another
        // number type would not match.
        assertTrue(progress.contains(100));
        // The first arrival must be a String path; a failure payload or error in its place makes
        // this cast throw.
        assertTrue(new File((String) done.get(0)).length() > 0);
        // Exactly one arrival shows that only one of the success and failure channels fired, and
        // only once.
        assertEquals(1, done.size());
        frank.close();
    }
}
