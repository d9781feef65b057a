package flutter.bridge;

import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.avatar.CallController;
import com.norroria.api.ChatSdkInitProvider;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;
import com.norroria.testing.TestAndroidKeyStore;
import localserver.chat.LocalChatServer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.FlutterException;
import com.pruoo.pruoo_app.MainActivity;
import unnamed.ToggleMessage;
import unnamed.WakelockMessageCodec;
import wakelock.ToggleCallback;

/**
 * The host's part, as a Flutter app would play it: starts the host app's activity, which adds the plugins to
 * the engine stand-in, and sends method calls and messages as the Dart side would, printing each reply and
 * every event the plugins send.
 * The SDK is pointed at the chat SDK's local servers (stubs/localserver/chat, on localhost) and
 * started as an app starts it; their licence server refuses, so initializeSDK answers an error.
 * Run: mvn -q test -Dtest=flutter.bridge.PluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    private static final String CHAT = ChatMethodHandler.CHANNEL;
    private static final String CALL = CallController.CHANNEL;

    private DartSide dart;

    @Test
    public void run() {
        LocalChatServer server = ChatSdkTestSupport.server();
        if (com.norroria.xmpp.FlyXMPP.isConnectedAndAuthenticated()) {
            com.norroria.xmpp.FlyXMPP.disconnect(); // left by an earlier test of this JVM, as ChatSdkTestSupport.signIn does
        }
        TestAndroidKeyStore.install();
        Robolectric.setupContentProvider(ChatSdkInitProvider.class);
        com.norroria.SdkLifecycleListener.setIsForeground(true); // the app in the foreground
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("shared"); // shared storage, for the backup
        // the host app's activity, which adds the app's plugins to its engine
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        FlutterEngine engine = host.get().getFlutterEngine();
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

        dart.invokeMethod(CHAT, "buildChatSDK", args("domainBaseUrl", server.restBaseUrl(), "licenseKey", ChatSdkTestSupport.LICENCE_KEY,
                "isTrialLicenceKey", false, "storageFolderName", "PluginExample", "ivKey", LocalChatServer.MESSAGE_IV));
        call(CHAT, "isTrailLicence", null);
        call(CHAT, "initializeSDK", args("licenseKey", ChatSdkTestSupport.LICENCE_KEY));
        try (PeerClient bob = ChatSdkTestSupport.peer("bob")) {
            call(CHAT, "registerUser", args("userIdentifier", "alice", "fcmToken", "token-alice"));
            call(CHAT, "getJid", args("username", "bob"));
            call(CHAT, "getProfileDetails", args("jid", bob.jid));
            call(CHAT, "sendTextMessage", args("jid", bob.jid, "message", "Hello from Dart"));
            server.state.register("carol");
            server.state.register("dave");
            call(CHAT, "createGroup", args("group_name", "Lunch crew", "members",
                    java.util.Arrays.asList(bob.jid, "carol@" + LocalChatServer.DOMAIN, "dave@" + LocalChatServer.DOMAIN)));
            idle(1000);
            System.out.println("bob received: " + bob.messages.size() + " message(s)");
            call(CHAT, "getRecentChatList", null);
            call(CHAT, "startBackup", args("enableEncryption", false));
            idle(2000);
            call(CALL, "isOneToOneCall", null);
        }
        // keep the screen on, then let it go, asking the wakelock plugin after each
        for (boolean on : new boolean[] {true, false}) {
            wakelock(engine, ToggleCallback.TOGGLE_CHANNEL, Collections.singletonList(new ToggleMessage(on)));
            wakelock(engine, ToggleCallback.IS_ENABLED_CHANNEL, null);
        }
        idle(2000);
        host.destroy();
    }

    private static void wakelock(FlutterEngine engine, String channel, Object message) {
        new BasicMessageChannel<Object>(engine.getDartMessenger(), channel, new WakelockMessageCodec())
                .send(message, reply -> System.out.println(channel.substring(channel.lastIndexOf('.') + 1) + " " + message + " -> " + reply));
    }

    private void call(String channel, String method, Map<String, Object> arguments) {
        DartSide.PendingReply reply = dart.invokeMethod(channel, method, arguments);
        long end = System.currentTimeMillis() + 15000;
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
