/*
 * Stand-in: Firebase Cloud Messaging (FCM) on this machine. The served firebase-messaging library
 * talks only to Google's servers, so this plain local one hands out device tokens and delivers data
 * messages to the device that holds a token. A device registers the receiver of its pushes (an
 * app's messaging service, here a test) and gets its token, which the app reports to its chat server
 * (PushNotificationManager.updateFcmToken); the chat server sends data messages to that token.
 * Delivery is asynchronous, on a thread of its own, as a push arrives on a phone.
 */
package localserver.push;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalPushService {
    /** What receives a device's pushes (FirebaseMessagingService.onMessageReceived on a phone). */
    public interface Receiver {
        void onMessageReceived(Map<String, String> data);
    }

    private static final Map<String, Receiver> devices = new ConcurrentHashMap<>();
    private static final ExecutorService delivery = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "local-fcm");
        t.setDaemon(true);
        return t;
    });

    private LocalPushService() {
    }

    /** Registers a device's receiver and returns the device's new token. */
    public static String register(Receiver receiver) {
        String token = "fcm-" + UUID.randomUUID().toString().replace("-", "");
        devices.put(token, receiver);
        return token;
    }

    /** The device gave up its token (app uninstalled, token deleted): later sends fail. */
    public static void unregister(String token) {
        devices.remove(token);
    }

    /** Sends a data message to the device holding the token; false if no device holds it. */
    public static boolean send(String token, Map<String, String> data) {
        Receiver receiver = token == null ? null : devices.get(token);
        if (receiver == null) return false;
        Map<String, String> copy = new HashMap<>(data);
        delivery.execute(() -> receiver.onMessageReceived(copy));
        return true;
    }
}
