/*
 * Test support for the chat SDK's tests: one set of local servers per JVM (stubs/localserver/chat,
 * with the call servers of stubs/localserver/call), and the SDK started and signed in the way an app
 * does it, behind the licence gate:
 * - the SDK starts from its ContentProvider (ChatSdkInitProvider -> ChatManager.init);
 * - ChatSDK.Builder stores the settings the licence step would have stored - the REST base URL
 *   (here the local server's) and the account's licence key - because the licence server itself
 *   (license/details, see licenceStepIsRefused) grants nothing;
 * - FlyCore.registerUser registers the user with the REST API (register reply: credentials and the
 *   XMPP/call server settings) and ChatManager.connect logs in to the XMPP server.
 * Robolectric runs main-thread work only when the test idles the main looper: await() does that
 * while it waits, advancing the test clock by the time waited.
 */
package com.norroria.testing;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.norroria.ChatSDK;
import com.norroria.SdkLifecycleListener;
import com.norroria.api.ChatConnectionListener;
import com.norroria.api.ChatManager;
import com.norroria.api.ChatSdkInitProvider;
import com.norroria.api.FlyCore;
import com.norroria.flycommons.exception.FlyException;
import com.norroria.xmpp.FlyXMPP;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import localserver.chat.LocalChatServer;

public final class ChatSdkTestSupport {
    /** The licence key of the account the local server hosts (any text: no licence server grants it). */
    public static final String LICENCE_KEY = "LocalAccountKey0123456789abcdef";
    private static LocalChatServer server;

    private ChatSdkTestSupport() {
    }

    /** The local chat servers, started once per JVM; this JVM's TLS trusts their certificate. */
    public static synchronized LocalChatServer server() {
        if (server == null) {
            try {
                server = new LocalChatServer(LICENCE_KEY).start().useTrustStore();
            } catch (Exception e) {
                throw new IllegalStateException("local chat servers did not start", e);
            }
        }
        return server;
    }

    /** Runs the main looper's due tasks until the condition holds or the time is up. */
    public static void await(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                if (Boolean.getBoolean("chat.test.dump")) dumpThreads();
                throw new AssertionError("timed out waiting for " + what);
            }
            // the test's clock follows the time waited, so delayed main-thread work comes due
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dumpThreads() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            System.out.println("THREAD " + e.getKey().getName() + " " + e.getKey().getState());
            for (StackTraceElement el : e.getValue()) System.out.println("    at " + el);
        }
    }

    /** A FlyCallback result: success flag, throwable and data map. */
    public static final class Result {
        public volatile Boolean success;
        public volatile Throwable error;
        public volatile HashMap<String, Object> data;

        public com.norroria.flycommons.FlyCallback callback() {
            return (isSuccess, throwable, map) -> {
                data = map;
                error = throwable;
                success = isSuccess;
            };
        }

        /** The same for an XMPP request's listener: success, or failure with its message. */
        public com.norroria.xmpp.StanzaResponseListener listener() {
            return new com.norroria.xmpp.StanzaResponseListener() {
                @Override public void onSuccess(Object result) { callback().flyResponse(true, null, new HashMap<>()); }
                @Override public void onFailure(String message) { callback().flyResponse(false, null, new HashMap<>()); }
            };
        }

        public Result await(String what) {
            ChatSdkTestSupport.await(what, () -> success != null, 30000);
            return this;
        }
    }

    /** The SDK's start: its init provider, then ChatSDK.Builder with the settings of the licence step. */
    public static void startSdk() {
        startSdk(false);
    }

    /** The same, with the account's login by mobile number (its contact sync) on or off. */
    public static void startSdk(boolean mobileNumberLogin) {
        if (Boolean.getBoolean("chat.test.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        TestAndroidKeyStore.install();
        Robolectric.setupContentProvider(ChatSdkInitProvider.class);
        new ChatSDK.Builder()
                .setDomainBaseUrl(server().restBaseUrl())
                .setLicenseKey(LICENCE_KEY)
                .setIsTrialLicenceKey(false)
                .setIVKey(LocalChatServer.MESSAGE_IV) // the account's IV, as the server hands it out
                .enableMobileNumberLogin(mobileNumberLogin)
                .build();
    }

    /**
     * Points the SDK's config (licence) server setting, the resource fly_config_api_domain
     * ("http://localhost/", port 80), at the local stand-in's port, the way NetworkModule builds it.
     */
    public static void useLocalConfigServer() {
        String url = server().restBaseUrl();
        com.norroria.di.DIContainer.INSTANCE.registerNamedInstance("configBaseUrl", url);
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder().baseUrl(url)
                .client(com.norroria.di.DIContainer.INSTANCE.getNamedInstance("open", okhttp3.OkHttpClient.class))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        com.norroria.di.DIContainer.INSTANCE.registerInstance(com.norroria.flynetwork.FlyConfigNetworkSdk.class,
                new com.norroria.flynetwork.FlyConfigNetworkSdk(org.robolectric.RuntimeEnvironment.getApplication(),
                        retrofit.create(com.norroria.flynetwork.ConfigApiCalls.class)));
        com.norroria.api.network.FlyNetwork.INSTANCE.reinitialize();
    }

    /** Registers the user through FlyCore.registerUser; returns the callback data. */
    public static HashMap<String, Object> register(String userIdentifier) {
        Result result = new Result();
        FlyCore.registerUser(userIdentifier, "push-token-" + userIdentifier, true, null, null, result.callback());
        result.await("register " + userIdentifier);
        assertTrue("register failed: " + result.data + " " + result.error, result.success);
        return result.data;
    }

    /** Logs in to the chat server (ChatManager.connect) and waits for the connection. */
    public static void connect() {
        SdkLifecycleListener.setIsForeground(true);
        AtomicReference<String> state = new AtomicReference<>("");
        ChatManager.connect(new ChatConnectionListener() {
            @Override
            public void onConnected() {
                state.set("connected");
            }

            @Override
            public void onDisconnected() {
                state.set("disconnected");
            }

            @Override
            public void onConnectionFailed(FlyException e) {
                state.set("failed: " + e);
            }

            @Override
            public void onReconnecting() {
            }
        });
        await("chat connection", FlyXMPP::isConnectedAndAuthenticated, 30000);
    }

    /** Starts the SDK, registers the user and connects: the state the SDK's own tests begin in. */
    public static void signIn(String userIdentifier) {
        signIn(userIdentifier, false);
    }

    public static void signIn(String userIdentifier, boolean mobileNumberLogin) {
        if (FlyXMPP.isConnectedAndAuthenticated()) {
            // a previous test of this JVM left a session; its app and storage are gone
            FlyXMPP.disconnect();
        }
        startSdk(mobileNumberLogin);
        register(userIdentifier);
        connect();
    }

    /** Fetches a user's profile from the server as a friend (what an app does before opening a chat). */
    public static HashMap<String, Object> fetchProfile(String jid) {
        Result result = new Result();
        com.norroria.api.contacts.ContactManager.getUserProfile(jid, true, true, result.callback());
        result.await("profile of " + jid);
        assertTrue("profile of " + jid + " failed: " + result.data + " " + result.error, result.success);
        return result.data;
    }

    /** Does what the system does for bindService: creates the SDK's service and hands its binder to whoever binds it. */
    public static void provideBoundService(Class<? extends android.app.Service> serviceClass) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.Service service = Robolectric.buildService(serviceClass).create().get();
        android.content.Intent intent = new android.content.Intent(app, serviceClass);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(app, serviceClass), service.onBind(intent));
    }

    /** A second user, online as a plain XMPP client that speaks the SDK's message format. */
    public static PeerClient peer(String username) {
        return PeerClient.connect(server(), username);
    }
}
