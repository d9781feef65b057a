package flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.norroria.SdkLifecycleListener;
import com.norroria.api.ChatManager;
import com.norroria.api.ChatSdkInitProvider;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;
import com.norroria.testing.TestAndroidKeyStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.plugin.common.FlutterException;
import localserver.chat.ChatServerState;
import localserver.chat.LocalChatServer;

/**
 * FLUTTER-1: Dart's method calls reach their handlers through the plugin and come back with the
 * chat SDK's answers (SDK at the local servers; their licence server refuses, the account's
 * register step does not need it).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMethodHandlerTest {

    private DartSide dart;

    private DartSide.PendingReply call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        DartSide.PendingReply reply = dart.invokeMethod(ChatMethodHandler.CHANNEL, method, arguments);
        ChatSdkTestSupport.await(method + " reply", reply::isDone, 60000);
        return reply;
    }

    @Test
    public void dartBuildsRegistersAndSendsThroughThePlugin() throws Exception {
        LocalChatServer server = ChatSdkTestSupport.server();
        if (com.norroria.xmpp.FlyXMPP.isConnectedAndAuthenticated()) {
            com.norroria.xmpp.FlyXMPP.disconnect(); // left by an earlier test of this JVM, as ChatSdkTestSupport.signIn does
        }
        TestAndroidKeyStore.install();
        Robolectric.setupContentProvider(ChatSdkInitProvider.class);
        SdkLifecycleListener.setIsForeground(true); // the app's process lifecycle, as the SDK's tests set it
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        engine.addPlugin(new ChatMethodHandler());
        engine.attachToActivity(activity);
        dart = new DartSide(engine.getDartMessenger());

        dart.invokeMethod(ChatMethodHandler.CHANNEL, "buildChatSDK", new HashMap<>(Map.of("domainBaseUrl",
                server.restBaseUrl(), "licenseKey", ChatSdkTestSupport.LICENCE_KEY, "isTrialLicenceKey", false,
                "ivKey", LocalChatServer.MESSAGE_IV)));
        assertEquals(false, call("isTrailLicence").get());
        assertNotNull(call("initializeSDK", "licenseKey", ChatSdkTestSupport.LICENCE_KEY).getError());

        try (PeerClient bob = ChatSdkTestSupport.peer("bob")) {
            assertEquals("carol", call("registerUser", "userIdentifier", "carol", "fcmToken", "token-carol").get());
            assertEquals("dave@" + LocalChatServer.DOMAIN, call("getJid", "username", "dave").get());
            assertEquals("404", call("getJid").getError().code);
            // the profile comes from the server over the chat connection that registering opens
            ChatSdkTestSupport.await("chat connection", ChatManager::checkXmppConnectivity, 30000);
            // registering while connected is answered too
            assertEquals("carol", call("registerUser", "userIdentifier", "carol", "fcmToken", "token-carol").get());
            String profile = (String) call("getProfileDetails", "jid", bob.jid).get();
            assertEquals(bob.jid, new JSONObject(profile).getString("jid"));
            String sent = (String) call("sendTextMessage", "jid", bob.jid, "message", "Hi Bob, Carol here").get();
            ChatSdkTestSupport.await("bob receives carol's message", () -> bob.find("Hi Bob, Carol here") != null, 30000);
            assertEquals(bob.find("Hi Bob, Carol here").id, new JSONObject(sent).getString("messageId"));
            // a chat muted from Dart is muted at the SDK and the server; a jid that is none is refused
            dart.invokeMethod(ChatMethodHandler.CHANNEL, "updateChatMuteStatus", new HashMap<>(Map.of("jid", bob.jid, "mute_status", true)));
            ChatSdkTestSupport.await("bob muted", () -> ChatManager.isMuted(bob.jid) && server.state.users.get("carol").muted.containsKey(bob.username), 30000);
            assertTrue(call("updateChatMuteStatus", "jid", "no jid", "mute_status", true).getError().getMessage().endsWith("ErrorCode => 799"));

            // a group created from Dart (SDK-15 behind it) comes back as the created group
            List<String> members = Arrays.asList(bob.jid, "erin@" + LocalChatServer.DOMAIN, "fred@" + LocalChatServer.DOMAIN);
            server.state.register("erin");
            server.state.register("fred");
            JSONObject group = new JSONObject((String) call("createGroup", "group_name", "Lunch crew", "members", members).get());
            assertEquals("Lunch crew", group.getString("groupName"));
            assertEquals(new JSONArray(members).toString(), group.getJSONArray("groupMembers").toString());
            ChatServerState.Group created = server.state.group(group.getString("groupId"));
            assertEquals("Lunch crew", created.name);
            assertTrue(created.members.keySet().containsAll(members));

            // offline, the group is queued for creation and comes back all the same
            Shadows.shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            JSONObject queued = new JSONObject((String) call("createGroup", "group_name", "Night shift", "members", members).get());
            assertEquals("Night shift", queued.getString("groupName"));
        }
        // a handler's exception answers Dart with an error: the SDK refuses an empty domain
        FlutterException refused = call("buildChatSDK", "domainBaseUrl", "", "licenseKey", ChatSdkTestSupport.LICENCE_KEY).getError();
        assertTrue(String.valueOf(refused), refused != null && refused.getMessage().endsWith("ErrorCode => 799"));
        assertFalse(call("noSuchMethod").isImplemented());
    }
}
