/*
 * Web chat QR login is exercised against the local signal server's socket.io. A WebClient plays a
 * browser: its socket id is its token, and the encrypted code built from that id is handed to the
 * SDK as if scanned. When the browser's "qrlogin" event arrives, it decrypts the credentials,
 * checks them against the server's user table and answers success or failure. The tests then end
 * sessions through the REST logout, by token over XMPP, and through a refused logout of another
 * user's session. They also reject a code whose token belongs to no connected browser.
 */
package com.norroria.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norroria.api.network.FlyNetwork;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.exception.FlyException;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.xmpp.FlyXMPP;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import io.socket.client.IO;
import io.socket.client.Socket;
import localserver.chat.ChatServerState;
import localserver.chat.LocalChatServer;
import okhttp3.OkHttpClient;

/** SDK-26: web chat login by QR code, through the call signal server's socket.io. */
@RunWith(RobolectricTestRunner.class)
public class WebChatLoginTest {

    /**
     * A browser showing the web chat's QR code: its token is its socket's id on the signal server;
     * it logs in with the credentials the phone sends and reports the outcome to the phone.
     */
    private static final class WebClient implements AutoCloseable {
        /**
         * One OkHttpClient serves both the polling and the websocket transport, and close shuts
         * down its dispatcher threads.
         */
        private final OkHttpClient http = new OkHttpClient();
        private final Socket socket;
        /**
         * The socket.io thread writes this and the test thread reads it, so it is volatile; it
         * stays null until the server's "id" event.
         */
        private volatile String socketId;
        /**
         * This is set on a successful "qrlogin" and cleared on "logout", both on the socket
         * thread, and tests poll it.
         */
        volatile String loggedInUser;

        WebClient(String signalUrl) {
            IO.Options options = new IO.Options();
            // forceNew gives each WebClient its own connection, so two clients in one test get
            // separate socket ids.
            options.forceNew = true;
            options.callFactory = http;
            options.webSocketFactory = http;
            socket = IO.socket(java.net.URI.create(signalUrl), options);
            // All handlers are registered before connect, so the early "id" event cannot be
            // missed.
            socket.on("id", args -> socketId = String.valueOf(args[0]));
            socket.on("qrlogin", args -> onLogin((JSONObject) args[0]));
            socket.on("logout", args -> loggedInUser = null);
            socket.connect();
            // The constructor blocks up to 20000 ms for the id, so qrCode and the tests never see
            // a null token.
            ChatSdkTestSupport.await("web client socket", () -> socketId != null, 20000);
        }

        String qrCode() {
            return WebChatLoginTest.qrCode(socketId);
        }

        private void onLogin(JSONObject request) {
            try {
                // The request's "id" field is the encrypted credentials JSON, and it is decrypted
                // with the same key derivation that qrCode uses for encryption.
                JSONObject credentials = new JSONObject(FlyUtils.decryptAPIString(request.getString("id"),
                        FlyUtils.keyText(ChatSdkTestSupport.LICENCE_KEY, 3)));
                LocalChatServer server = ChatSdkTestSupport.server();
                // An unknown username gives null here, which falls into the failure branch.
                ChatServerState.User user = server.state.users.get(credentials.getString("username"));
                // The answer carries back the socketId taken from the request, and the outcome is
                // added below.
                JSONObject answer = new JSONObject().put("socketId", request.getString("socketId"));
                // Login succeeds only when the user exists and the password check passes;
                // otherwise the browser reports a fixed "Invalid credentials" message.
                if (user != null && server.rest().checkPassword(user, credentials.getString("password"))) {
                    loggedInUser = user.username;
                    socket.emit("loginStatus", answer.put("statusCode", 200));
                } else {
                    socket.emit("webQRLoginFailed", answer.put("message", "Invalid credentials"));
                }
            } catch (Exception e) {
                // A malformed request ends as an unchecked exception inside the event handler
                // rather than as a failure answer, so loggedInUser stays unchanged.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void close() {
            socket.disconnect();
            // Shutting down the dispatcher's executor lets running calls finish but starts no new
            // ones.
            http.dispatcher().executorService().shutdown();
        }
    }

    /** The web chat's QR code: its token, browser and platform, encrypted with the account's key. */
    private static String qrCode(String token) {
        try {
            // The JSON is URL-encoded first and then encrypted, so a reader has to decrypt and
            // then decode.
            String json = new JSONObject().put("token", token).put("browser", "Firefox").put("platform", "Linux").toString();
            return FlyUtils.encryptAPIString(URLEncoder.encode(json, "UTF-8"), FlyUtils.keyText(ChatSdkTestSupport.LICENCE_KEY, 3));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void webChatLogsInWithScannedCode() {
        ChatSdkTestSupport.signIn("wendy");
        try (WebClient browser = new WebClient(ChatSdkTestSupport.server().calls().signalUrl())) {
            // The code wraps the browser's socket id, so the token the SDK passes on is the id of
            // this very socket.
            String code = browser.qrCode();
            ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
            FlyCore.INSTANCE.loginWebChatViaQRCode(code, result.callback());
            result.await("web login");
            assertTrue("web login failed: " + result.data + " " + result.error, result.success);
            // loggedInUser can only be "wendy" if onLogin decrypted wendy's credentials and they
            // passed the server's password check.
            assertEquals("wendy", browser.loggedInUser);
            assertTrue(ChatSdkTestSupport.server().calls().signal.isWebSession(browser.socketId));

            // the phone logs its web sessions out: the server ends them and the browser is told
            ChatSdkTestSupport.Result logout = new ChatSdkTestSupport.Result();
            // The REST logout of all web sessions must remove the session on the server, and the
            // browser must receive "logout".
            WebLoginDataManager.logOutWebSessions(logout.callback());
            assertTrue("session logout failed: " + logout.await("web sessions logout").data, logout.success);
            assertFalse(ChatSdkTestSupport.server().calls().signal.isWebSession(browser.socketId));
            ChatSdkTestSupport.await("browser logged out", () -> browser.loggedInUser == null, 20000);
        }
    }

    /** Over the chat server the phone ends one web session by its token, and sets the web chat's password. */
    @Test
    public void webSessionEndsByItsTokenAndWebPasswordIsKept() {
        ChatSdkTestSupport.signIn("wilma");
        try (WebClient browser = new WebClient(ChatSdkTestSupport.server().calls().signalUrl())) {
            ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
            FlyCore.INSTANCE.loginWebChatViaQRCode(browser.qrCode(), result.callback());
            assertTrue("web login failed", result.await("web login").success);
            // This ends the session over the chat connection, addressing it by the browser's
            // socket id.
            FlyXMPP.getXMPPController().logoutWebUser(browser.socketId);
            ChatSdkTestSupport.await("browser logged out", () -> browser.loggedInUser == null, 20000);
            assertFalse(ChatSdkTestSupport.server().calls().signal.isWebSession(browser.socketId));
        }
        // This runs after the browser is closed. The new password travels over XMPP, so the server
        // state is polled instead of being read once.
        FlyXMPP.getXMPPController().changeWebPassword("web-secret");
        ChatSdkTestSupport.await("web password kept", () -> "web-secret".equals(ChatSdkTestSupport.server().state.users.get("wilma").webPassword), 20000);
    }

    /** The phone's session logout ends only its own user's web sessions: a browser another user's phone logged in, listed
     *  with a made-up session, is refused and stays logged in. */
    @Test
    public void sessionLogoutOfAnotherUsersSessionIsRefused() throws Exception {
        ChatSdkTestSupport.signIn("wade");
        ChatServerState.User xena = ChatSdkTestSupport.server().state.register("xena");
        String signalUrl = ChatSdkTestSupport.server().calls().signalUrl();
        // One client acts as xena's browser and the other as xena's phone, which logs the browser
        // in directly without the SDK.
        try (WebClient browser = new WebClient(signalUrl); WebClient xenasPhone = new WebClient(signalUrl)) {
            String credentials = new JSONObject().put("username", xena.username).put("password", xena.password)
                    .put("socketId", xenasPhone.socketId).toString();
            // public_key names the browser by its socket id. Unlike qrCode, the credentials here
            // are encrypted without URL encoding.
            xenasPhone.socket.emit("qrlogin", new JSONObject().put("public_key", browser.socketId).put("browser", "{}")
                    .put("id", FlyUtils.encryptAPIString(credentials, FlyUtils.keyText(ChatSdkTestSupport.LICENCE_KEY, 3))).toString());
            ChatSdkTestSupport.await("xena's web session", () -> ChatSdkTestSupport.server().calls().signal.isWebSession(browser.socketId), 20000);
            ChatSdkTestSupport.Result logout = new ChatSdkTestSupport.Result();
            // Wade's phone asks to end xena's browser session along with a token no client has;
            // the whole request must fail.
            FlyNetwork.sessionLogout(new ArrayList<>(Arrays.asList(browser.socketId, "0123456789abcdef0123")), logout.callback());
            assertFalse(logout.await("session logout").success);
            assertTrue(ChatSdkTestSupport.server().calls().signal.isWebSession(browser.socketId));
            // The browser was never told to log out, so it still shows xena as its user.
            assertEquals("xena", browser.loggedInUser);
        }
    }

    /** A code whose browser is not connected is refused as an invalid QR code. */
    @Test
    public void codeOfAnUnconnectedBrowserIsRefused() {
        ChatSdkTestSupport.signIn("walt");
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        // No connected browser has this token, so the code refers to no socket.
        FlyCore.INSTANCE.loginWebChatViaQRCode(qrCode("0123456789abcdef0123"), result.callback());
        result.await("web login refused");
        assertFalse(result.success);
        // The SDK's error code 799 is expected, the same code the builder gives for rejected
        // settings in the start tests.
        assertEquals(799, ((FlyException) result.error).getErrorCode());
    }
}
