package com.norroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norroria.api.ChatManager;
import com.norroria.api.FlyCore;
import com.norroria.api.TopicChatListBuilder;
import com.norroria.api.chat.FetchMessageListParams;
import com.norroria.api.chat.FetchMessageListQuery;
import com.norroria.api.models.ChatMessage;
import com.norroria.api.models.RecentChat;
import com.norroria.api.network.FlyNetwork;
import com.norroria.models.TopicChatListParams;
import com.norroria.testing.ChatSdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import localserver.chat.ChatCrypto;
import localserver.chat.LocalChatServer;

/** SDK-8 (chat history from the server, search), SDK-11 (topics). */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryAndTopicsTest {

    /** SDK-8: with chat history on, opening a chat loads the messages the server kept from before this install; search finds
     *  them; once the user cleared the chats, the server's history no longer holds them. */
    @Test
    public void historyComesFromServer() {
        ChatSdkTestSupport.signIn("dora");
        String dora = "dora@" + LocalChatServer.DOMAIN;
        String eli = "eli@" + LocalChatServer.DOMAIN;
        ChatSdkTestSupport.server().state.register("eli");
        // a message dora received on another device earlier: the server's history holds it
        String id = "hist-" + System.nanoTime();
        String detail = "{\"message_type\":\"text\",\"message\":\"minutes are out\",\"nickName\":\"eli\"}";
        String body = ChatCrypto.encrypt(URLEncoder.encode(detail, StandardCharsets.UTF_8), id, LocalChatServer.MESSAGE_IV);
        ChatSdkTestSupport.server().state.store(id, eli, dora, "chat", body, "text", System.currentTimeMillis() * 1000 - 60_000_000L);
        ChatSdkTestSupport.fetchProfile(eli);

        ChatManager.enableChatHistory(true);
        List<ChatMessage> messages = history(eli);
        assertTrue(String.valueOf(messages), messages.stream().anyMatch(m -> id.equals(m.getMessageId())
                && "minutes are out".equals(m.getMessageTextContent())));

        // searching the chat finds the loaded message
        ChatSdkTestSupport.Result search = new ChatSdkTestSupport.Result();
        FlyCore.searchConversation("minutes", eli, false, search.callback());
        search.await("search");
        @SuppressWarnings("unchecked")
        List<ChatMessage> found = (List<ChatMessage>) search.data.get("data");
        assertTrue(String.valueOf(found), found.stream().anyMatch(m -> id.equals(m.getMessageId())));

        List<Boolean> cleared = new ArrayList<>();
        ChatManager.clearAllConversation((isSuccess, message) -> cleared.add(isSuccess));
        ChatSdkTestSupport.await("chats cleared", () -> !cleared.isEmpty()
                && ChatSdkTestSupport.server().state.users.get("dora").clearedUpTo.containsKey("*chat"), 20000);
        assertEquals(Collections.singletonList(true), cleared);
        List<ChatMessage> after = history(eli);
        assertFalse(String.valueOf(after), after.stream().anyMatch(m -> id.equals(m.getMessageId())));
    }

    @SuppressWarnings("unchecked")
    private static List<ChatMessage> history(String chatJid) {
        FetchMessageListParams params = new FetchMessageListParams();
        params.setChatJid(chatJid);
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        new FetchMessageListQuery(params).loadMessages(result.callback());
        assertTrue("history failed: " + result.await("history").data, result.success);
        return (List<ChatMessage>) result.data.get("data");
    }

    /** SDK-11: a topic's recent chats come from the server: each topic lists the user's chats in it and not another's;
     *  a made-up topic is refused. */
    @Test
    public void topicRecentChatsListTheirOwnChats() throws Exception {
        ChatSdkTestSupport.signIn("gia");
        String budget = createTopic("Budget");
        String rota = createTopic("Rota");
        // gia's chats from before this install, one in each topic
        storeInTopic("hal", budget, "numbers are in");
        storeInTopic("ivy", rota, "swap my Tuesday?");
        assertEquals(Collections.singletonList("hal@" + LocalChatServer.DOMAIN + ": numbers are in"), topicChats(budget).data.get("chats"));
        assertEquals(Collections.singletonList("ivy@" + LocalChatServer.DOMAIN + ": swap my Tuesday?"), topicChats(rota).data.get("chats"));
        assertFalse(topicChats("topic-made-up").success);
    }

    private static String createTopic(String name) {
        ChatSdkTestSupport.Result created = new ChatSdkTestSupport.Result();
        FlyCore.createTopic(name, Collections.emptyList(), created.callback());
        assertTrue("create failed: " + created.await("create topic").data, created.success);
        return ((org.json.JSONObject) created.data.get("data")).optString("topicId");
    }

    private static void storeInTopic(String from, String topicId, String text) {
        ChatSdkTestSupport.server().state.register(from);
        String id = "topic-chat-" + System.nanoTime();
        String detail = "{\"message_type\":\"text\",\"message\":\"" + text + "\"}";
        String body = ChatCrypto.encrypt(URLEncoder.encode(detail, StandardCharsets.UTF_8), id, LocalChatServer.MESSAGE_IV);
        ChatSdkTestSupport.server().state.store(id, from + "@" + LocalChatServer.DOMAIN, "gia@" + LocalChatServer.DOMAIN, "chat", body,
                "text", System.currentTimeMillis() * 1000 - 60_000_000L).topicId = topicId;
    }

    /** The topic's recent chats as an app loads them (TopicChatListBuilder), listed as "jid: last message" under "chats". */
    @SuppressWarnings("unchecked")
    private static ChatSdkTestSupport.Result topicChats(String topicId) throws InterruptedException {
        TopicChatListParams params = new TopicChatListParams();
        params.setTopicId(topicId);
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        BuildersKt.<kotlin.Unit>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new TopicChatListBuilder(params).loadTopicBasedChatList(result.callback(), continuation));
        result.await("recent chats of " + topicId);
        if (result.success) result.data.put("chats", ((List<RecentChat>) result.data.get("data")).stream()
                .map(chat -> chat.getJid() + ": " + chat.getLastMessageContent()).collect(Collectors.toList()));
        return result;
    }

    /** SDK-11: a topic the server refuses (the account is no longer on it) is answered as failed. */
    @Test
    public void refusedTopicIsAnsweredAsFailed() {
        ChatSdkTestSupport.signIn("jon");
        ChatSdkTestSupport.server().state.users.remove("jon");
        ChatSdkTestSupport.Result created = new ChatSdkTestSupport.Result();
        FlyCore.createTopic("Budget", Collections.emptyList(), created.callback());
        assertFalse(String.valueOf(created.await("create topic").data), created.success);
    }

    /** SDK-11: without a network a topic is not made, and the app is told so rather than left waiting. */
    @Test
    @SuppressWarnings("deprecation")
    public void topicWithoutNetworkIsAnsweredAsFailed() {
        ChatSdkTestSupport.signIn("saul");
        // the SDK's REST client on this test's app, whose network goes away below
        FlyNetwork.INSTANCE.reinitialize();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            ChatSdkTestSupport.Result created = new ChatSdkTestSupport.Result();
            FlyCore.createTopic("Budget", Collections.emptyList(), created.callback());
            assertFalse(String.valueOf(created.await("create topic").data), created.success);
        } finally {
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    /** SDK-11: a topic created on the server is fetched back by its id. */
    @Test
    public void createAndFetchTopic() throws Exception {
        ChatSdkTestSupport.signIn("fay");
        ChatSdkTestSupport.Result created = new ChatSdkTestSupport.Result();
        FlyCore.createTopic("Budget 2027", Collections.emptyList(), created.callback());
        created.await("create topic");
        assertTrue("create failed: " + created.data, created.success);
        String topicId = ((org.json.JSONObject) created.data.get("data")).optString("topicId");
        ChatSdkTestSupport.Result fetched = new ChatSdkTestSupport.Result();
        FlyCore.getTopics(new ArrayList<>(Collections.singletonList(topicId)), fetched.callback());
        fetched.await("topics");
        assertTrue("fetch failed: " + fetched.data, fetched.success);
        assertTrue(String.valueOf(fetched.data), String.valueOf(fetched.data.get("data")).contains("Budget 2027"));
    }
}
