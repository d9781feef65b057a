/*
 * Drives the chat page for channel team@conf, which is reached from the signed-in main tabs
 * through ChatNavigator. Three Robolectric shadows replace the native messenger, session and
 * forward calls. ShadowSession reports count messages named m0 to m(count-1). ShadowMessenger and
 * ShadowForward append every outgoing byte payload to the shared sent list, which the tests parse
 * back as protobuf messages. setUp opens the main tabs, clears ActivityLauncher's last launch,
 * resets count and sent, and marks the network as having internet. Each test then uses open to
 * start the page and get its list.
 */
package us.zoom.zimmsg.chats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.thread.MMThreadsRecyclerView;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmForwardMessageMgrNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zimmsg.fragment.ZmIMChatInputFragment;

/** CHAT-4: a chat opened at a message: the router's chat page lists the channel's threads at that message; its team chat box sends to the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMThreadsFragmentTest.ShadowMessenger.class, IMThreadsFragmentTest.ShadowSession.class,
        IMThreadsFragmentTest.ShadowForward.class})
public class IMThreadsFragmentTest {

    // ShadowSession reads this on every call, so a test can raise it from 20 to 21 before
    // signalling a new message. setUp sets it back to 20 for each test.
    static int count;

    /** team@conf is a channel the user can open. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            // Returns 1 for every group id, so team@conf and any other id resolve the same way.
            return 1;
        }

        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            return 2;
        }

        @Implementation
        protected int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId) {
            // Keeps the serialized MessageInput and reports 0. The tests parse sent.get(0) as
            // MessageInput.
            sent.add(message);
            return 0;
        }

        @Implementation
        protected boolean isForwardMessageEnabledImpl() {
            return true;
        }
    }

    /** The core takes each forward (its original messages, its note). */
    @Implements(ZmForwardMessageMgrNative.class)
    public static class ShadowForward {
        @Implementation
        protected int forwardMessagesImpl(byte[] originalMsgs, byte[] noteMsg, Object[] output) {
            // Each forward adds two entries, the originals first and then the note, so the forward
            // test reads them at indexes 0 and 1.
            sent.add(originalMsgs);
            sent.add(noteMsg);
            // Fills the first output slot with "n1" before returning 0.
            output[0] = "n1";
            return 0;
        }
    }

    // Static because Robolectric gives each shadowed object its own shadow instance, and both
    // shadow classes must append to one list. setUp clears it before every test.
    static final List<byte[]> sent = new ArrayList<>();

    /** The channel holds count messages m0..m(count-1), oldest first. */
    @Implements(ZmChatSessionNative.class)
    public static class ShadowSession {
        @Implementation
        protected int getMessageCountImpl(String sessionId) {
            return count;
        }

        @Implementation
        protected String getMessageByIndexImpl(String sessionId, int index) {
            // Ids are "m" plus the index, so the anchor m5 is row 5 and the message signalled as
            // m20 is row 20, the 21st.
            return "m" + index;
        }

        @Implementation
        protected long getMessageByIdImpl(String sessionId, String guid) {
            return 3;
        }
    }

    private IMActivity main;
    private ActivityController<SimpleActivity> page;

    @Before
    public void setUp() throws ReflectiveOperationException {
        main = SignInSupport.openMainTabs();
        forgetLastLaunch();
        count = 20;
        sent.clear();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Adds internet capability to the shadow of the active network's capabilities, so code
        // that queries them during the test sees internet access.
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** ActivityLauncher drops a start that repeats the last one within half a second of the test clock: forget another test's. */
    public static void forgetLastLaunch() throws ReflectiveOperationException {
        // The field is private, so it is reached through reflection. Passing null as the target in
        // set works because the field is static.
        Field last = ActivityLauncher.class.getDeclaredField("sLastComponent");
        last.setAccessible(true);
        last.set(null, null);
    }

    @After
    public void tearDown() {
        // page is still null when a test failed before open built it.
        if (page != null) {
            // The chat page is torn down before the main tabs close, the reverse of the order they
            // were opened in.
            page.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    /** From the main tabs, opens team@conf through the navigator as the chat list does (at message m5 when anchored) and returns its page's list. */
    private MMThreadsRecyclerView open(boolean anchored) {
        if (anchored) {
            ChatNavigator.openAtMessage("team@conf", "m5", 500L, null, 0L);
        } else {
            ChatNavigator.openSession("team@conf");
        }
        // The navigator starts the page from main, so the intent is read from main's shadow. It
        // must name IMThreadsFragment as the fragment SimpleActivity hosts.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(IMThreadsFragment.class.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        page = Robolectric.buildActivity(SimpleActivity.class, started).setup();
        // Runs the work posted during setup, such as loading and positioning the list, before the
        // list is read.
        ShadowLooper.idleMainLooper();
        return findList((IMThreadsFragment) page.get().findMainFragment());
    }

    @Test
    public void aChatOpenedAtAMessageListsItsThreadsThereAndItsBoxSendsToIt() throws Exception {
        MMThreadsRecyclerView list = open(true);

        // With count at 20 there are 20 rows. Row 5 is laid out but row 19 is not, which shows the
        // list is positioned at m5 rather than at the newest message.
        assertEquals(20, list.getAdapter().getItemCount());
        LinearLayoutManager rows = list.getLinearLayoutManager();
        assertNotNull(rows.findViewByPosition(5));
        assertNull(rows.findViewByPosition(19));
        IMThreadsFragment chat = (IMThreadsFragment) page.get().findMainFragment();
        // The chat input is a child fragment of the chat page in the panelActions container.
        ZmIMChatInputFragment box = (ZmIMChatInputFragment) chat.getChildFragmentManager().findFragmentById(R.id.panelActions);
        ((TextView) box.requireView().findViewById(R.id.inflatedCommandEditText)).setText("hello");
        box.performSend();
        // The first payload kept by sendMessageImpl must carry the channel id and the typed text.
        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(sent.get(0));
        assertEquals("team@conf", input.getSessionID());
        assertEquals("hello", input.getBody());
    }

    @Test
    public void aMessageReceivedInTheChatIsListedAtTheNewest() {
        MMThreadsRecyclerView list = open(false);
        // Unanchored, the list opens at the newest message, so row 19 of 20 is laid out.
        assertNotNull(list.getLinearLayoutManager().findViewByPosition(19));
        // Raising count before the event makes ShadowSession report 21 messages, ending with m20,
        // whenever the page reads the session again.
        count = 21;

        ZmMessengerUISink.INSTANCE.Indicate_MessageRecieved("other@conf", "ann@xmpp", "x1");
        // An event for another session must leave the list alone, even though the session would
        // now report 21 messages.
        assertEquals(20, list.getAdapter().getItemCount());
        ZmMessengerUISink.INSTANCE.Indicate_MessageRecieved("team@conf", "ann@xmpp", "m20");
        ShadowLooper.idleMainLooper();

        // After the event for team@conf and an idle, the new message is listed and row 20 is laid
        // out, so the list moved to the newest message.
        assertEquals(21, list.getAdapter().getItemCount());
        assertNotNull(list.getLinearLayoutManager().findViewByPosition(20));
    }

    @Test
    public void aChatMadeAgainKeepsOneBoxAndItsList() {
        open(false);

        // recreate destroys the activity and builds it again from its saved state. The checks
        // below expect exactly one input box among the restored child fragments and a list
        // reloaded with 20 rows.
        page.recreate();
        ShadowLooper.idleMainLooper();

        IMThreadsFragment chat = (IMThreadsFragment) page.get().findMainFragment();
        assertEquals(1, chat.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZmIMChatInputFragment).count());
        assertEquals(20, findList(chat).getAdapter().getItemCount());
    }

    /** A row's menu offers Share: the share page opens, and the chat picked there gets the row's message with the note. */
    @Test
    public void aRowsMenuForwardsItsMessageToTheChatPickedOnTheSharePage() throws Exception {
        MMThreadsRecyclerView list = open(true);
        AbsMessageView row = (AbsMessageView) list.getLinearLayoutManager().findViewByPosition(5);
        // Opens row 5's menu for its own message item. The menu shows as a dialog, which is why
        // the latest dialog's view tree is searched below.
        row.showContextMenu(row.getMessageItem());
        ListView menu = findListView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int share = 0;
        // Scans the menu adapter for the item whose action is 18. Its index is used as both the
        // position and the id of the click.
        while (((ContextMenuItem) menu.getAdapter().getItem(share)).getAction() != 18) {
            share++;
        }
        menu.performItemClick(null, share, share);

        ShadowActivity shadowPage = shadowOf(page.get());
        // The picker is started for a result from the chat page, so it is read from that page's
        // shadow.
        ShadowActivity.IntentForResult picker = shadowPage.getNextStartedActivityForResult();
        // The result copies the resultData bundle found in the picker's fragment arguments, then
        // adds ann@xmpp as the picked item and "see this" as the note.
        Intent result = new Intent().putExtras(picker.intent.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getBundle("resultData"))
                .putStringArrayListExtra(MMSelectSessionAndBuddyFragment.RESULT_SELECTED_ITEMS, new ArrayList<>(List.of("ann@xmpp")))
                .putExtra(BuddyMetaHelper.KEY_SHARE_MESSAGE, "see this");
        // Delivers the result to the chat page as an OK result for the picker's intent. The idle
        // that follows runs the forward it triggers.
        shadowPage.receiveResult(picker.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();

        ZMsgProtos.ForwardedOriginalMessages original = ZMsgProtos.ForwardedOriginalMessages.parseFrom(sent.get(0));
        ZMsgProtos.MessageInput note = ZMsgProtos.MessageInput.parseFrom(sent.get(1));
        // The originals name the source channel and row 5's message. The note is addressed to the
        // picked chat with the typed text.
        assertEquals(List.of("team@conf", "m5"), List.of(original.getSessionId(), original.getMsgIds(0)));
        assertEquals(List.of("ann@xmpp", "see this"), List.of(note.getSessionID(), note.getBody()));
    }

    // Depth-first search that returns the first ListView in the view's tree, or null when there is
    // none.
    private static ListView findListView(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MMThreadsRecyclerView findList(IMThreadsFragment chat) {
        // Takes the list as the second child of the fragment's root view. A layout change there
        // would make the cast fail.
        return (MMThreadsRecyclerView) ((android.view.ViewGroup) chat.requireView()).getChildAt(1);
    }
}
