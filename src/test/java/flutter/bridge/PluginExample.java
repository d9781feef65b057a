package flutter.bridge;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.avatar.CallController;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.plugin.common.FlutterException;

/**
 * The host's part, as a Flutter app would play it: attaches the plugin to the engine stand-in and
 * sends method calls as the Dart side would, printing each reply and every event the plugin sends.
 * The SDK is pointed at this machine (localhost); its licence check stays in force.
 * Run: mvn -B test -Dtest=PluginExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    private static final String CHAT = ChatMethodHandler.CHANNEL;
    private static final String CALL = CallController.CHANNEL;

    private DartSide dart;

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        engine.addPlugin(new ChatMethodHandler());
        engine.attachToActivity(activity);
        dart = new DartSide(engine.getDartMessenger());

        for (String channel : FlutterEventBridge.EVENT_CHANNELS) {
            dart.listen(channel, null, new DartSide.EventListener() {
                @Override
                public void onEvent(Object event) {
                    System.out.println("event " + channel + ": " + event);
                }

                @Override
                public void onError(FlutterException error) {
                    System.out.println("event " + channel + ": error " + error.code + " " + error.getMessage());
                }

                @Override
                public void onDone() {
                    System.out.println("event " + channel + ": done");
                }
            });
        }

        call(CHAT, "buildChatSDK", args("domainBaseUrl", "http://localhost:8080/api/v1/", "licenseKey", "example-licence",
                "storageFolderName", "PluginExample", "enableDebugLog", true));
        call(CHAT, "isTrailLicence", null);
        call(CHAT, "initializeSDK", args("licenseKey", "example-licence"));
        call(CHAT, "registerUser", args("userIdentifier", "919900000001", "fcmToken", ""));
        call(CHAT, "getJid", args("username", "919900000002"));
        call(CHAT, "sendTextMessage", args("jid", "919900000002@localhost", "message", "Hello from Dart"));
        call(CHAT, "getRecentChatList", null);
        call(CHAT, "initializeMessageList", args("userJid", "919900000002@localhost", "limit", 20));
        call(CHAT, "startBackup", args("enableEncryption", false));
        call(CALL, "getCallDirection", null);
        call(CALL, "isOneToOneCall", null);
        call(CALL, "makeVoiceCall", args("jid", "919900000002@localhost"));
        idle(2000);
        engine.destroy();
    }

    private void call(String channel, String method, Map<String, Object> arguments) {
        DartSide.PendingReply reply = dart.invokeMethod(channel, method, arguments);
        long end = System.currentTimeMillis() + 5000;
        while (!reply.isDone() && System.currentTimeMillis() < end) {
            idle(50);
        }
        System.out.println(method + " -> " + reply);
    }

    /** Runs what was posted to the main thread, then gives the SDK's background work some time. */
    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
