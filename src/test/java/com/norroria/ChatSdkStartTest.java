package com.norroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norroria.api.ChatManager;
import com.norroria.flycommons.Prefs;
import com.norroria.flycommons.exception.FlyException;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.xmpp.FlyXMPP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import localserver.chat.LocalChatServer;

/** SDK-1 (configure and initialise), SDK-2 (register, log in, connect), SDK-3 (log out). */
@RunWith(RobolectricTestRunner.class)
public class ChatSdkStartTest {

    /** SDK-1: the licence server refuses; the SDK reports it and keeps the app's own settings. */
    @Test
    public void licenceRefusedKeepsBuilderSettings() {
        ChatSdkTestSupport.startSdk();
        ChatSdkTestSupport.useLocalConfigServer();
        String base = ChatSdkTestSupport.server().restBaseUrl();
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        ChatManager.initializeSDK(ChatSdkTestSupport.LICENCE_KEY, result.callback());
        result.await("licence details");
        assertFalse(result.success);
        assertEquals(403, result.data.get(com.norroria.flycommons.FlyConstants.HTTP_STATUS_CODE));
        assertEquals(base, Prefs.getString("com.norroria.base_url"));
        assertFalse(Prefs.getBoolean("is_trial_licence_key"));
    }

    /** SDK-1: the builder refuses a missing licence key or a base URL without a trailing slash. */
    @Test
    public void builderRejectsMissingKeyAndBadUrl() {
        ChatSdkTestSupport.startSdk();
        try {
            new ChatSDK.Builder().setDomainBaseUrl("http://127.0.0.1:1/api").setLicenseKey("k").build();
            fail("URL without a trailing slash accepted");
        } catch (Exception e) {
            assertEquals(799, ((FlyException) e).getErrorCode());
        }
        try {
            new ChatSDK.Builder().setDomainBaseUrl("http://127.0.0.1:1/api/").build();
            fail("missing licence key accepted");
        } catch (Exception e) {
            assertEquals(799, ((FlyException) e).getErrorCode());
        }
        assertEquals(ChatSdkTestSupport.server().restBaseUrl(), Prefs.getString("com.norroria.base_url"));
    }

    /** SDK-2: registration stores the user's address; connect logs in to the chat server. */
    @Test
    public void registerAndConnect() {
        ChatSdkTestSupport.signIn("carol");
        assertEquals("carol@" + LocalChatServer.DOMAIN, Prefs.getUserJID());
        assertTrue(FlyXMPP.isConnectedAndAuthenticated());
        ChatSdkTestSupport.await("server session", () -> ChatSdkTestSupport.server().xmpp().isOnline("carol@" + LocalChatServer.DOMAIN), 10000);
    }

    /** SDK-2: the server verifies the user's own device token and refuses a made-up one. */
    @Test
    public void verifyTokenChecksTheUsersToken() {
        ChatSdkTestSupport.startSdk();
        ChatSdkTestSupport.register("gina");
        ChatSdkTestSupport.Result own = new ChatSdkTestSupport.Result();
        com.norroria.api.FlyCore.verifyToken("gina", "push-token-gina", own.callback());
        assertTrue("own token refused: " + own.await("verify own token").data, own.success);
        ChatSdkTestSupport.Result madeUp = new ChatSdkTestSupport.Result();
        com.norroria.api.FlyCore.verifyToken("gina", "push-token-made-up", madeUp.callback());
        assertFalse(madeUp.await("verify made-up token").success);
    }

    /** SDK-2: a one-time code is sent for a registered user's number, an unknown number is refused; register/info is not served. */
    @Test
    public void otpOnlyForRegisteredNumber() throws Exception {
        ChatSdkTestSupport.startSdk();
        ChatSdkTestSupport.register("919800000001");
        ChatSdkTestSupport.Result known = new ChatSdkTestSupport.Result();
        com.norroria.api.network.FlyNetwork.verifyOTP("919800000001", known.callback());
        assertTrue("otp refused: " + known.await("otp for a registered number").data, known.success);
        ChatSdkTestSupport.Result unknown = new ChatSdkTestSupport.Result();
        com.norroria.api.network.FlyNetwork.verifyOTP("919899999999", unknown.callback());
        assertFalse(unknown.await("otp for an unknown number").success);
        java.net.HttpURLConnection info = (java.net.HttpURLConnection) new java.net.URL(
                ChatSdkTestSupport.server().restBaseUrl() + "register/info").openConnection();
        assertEquals(404, info.getResponseCode());
    }

    /** SDK-2: an identifier with a space is refused before any request. */
    @Test
    public void registerRejectsIdentifierWithSpace() {
        ChatSdkTestSupport.startSdk();
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        com.norroria.api.FlyCore.registerUser("ca rol", "t", true, null, null, result.callback());
        assertFalse(result.success);
        assertFalse(ChatSdkTestSupport.server().state.users.containsKey("ca rol"));
    }

    /** SDK-2: a caller's callback that throws ends its own request only; the next request is still answered. */
    @Test
    public void throwingCallbackLeavesLaterRequestsRunning() {
        ChatSdkTestSupport.startSdk();
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        com.norroria.api.FlyCore.registerUser("erin", "t", (isSuccess, e, data) -> {
            answered.set(true);
            throw new IllegalStateException("caller's fault");
        });
        ChatSdkTestSupport.await("first answer", answered::get, 30000);
        ChatSdkTestSupport.register("erin");
    }

    /** SDK-3: logout ends the server session and clears the stored login. */
    @Test
    public void logoutEndsSession() {
        ChatSdkTestSupport.signIn("dave");
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        com.norroria.api.FlyCore.logoutOfChatSDK(result.callback());
        result.await("logout");
        assertTrue("logout failed: " + result.data, result.success);
        ChatSdkTestSupport.await("offline", () -> !ChatSdkTestSupport.server().xmpp().isOnline("dave@" + LocalChatServer.DOMAIN), 60000);
        assertEquals("", ChatSdkTestSupport.server().state.users.get("dave").deviceToken);
        assertFalse(Prefs.getBoolean("is_logged_in"));
    }
}
