/*
 * Drives the path from the signed-in main tabs through the team chat's All list into one channel's
 * chat page, then checks what that page's input box sends. The shadow classes stand in for the
 * native core and the media client. The messenger reports one session that is a room and enables
 * video and emoji messages. Sent messages and file messages are captured as bytes in the static
 * sent and filesSent lists, and the recorder writes a fixed three-byte clip. setUp clears both
 * lists, signs in and makes the network look online. Each test calls openChatFromList first, then
 * parses the first captured bytes as a MessageInput proto to check its session, body or file.
 * tearDown destroys the recorder and chat activities before closing the main tabs.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.ZMMediaClient;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.mm.MMRecordVideoFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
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

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmNormalMessageMgrNative;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.teamchat.IMTeamChatFragment;
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment;

/**
 * CHAT-4: signed in, the user opens a channel from the team chat's list; the chat's box sends a typed text, and its
 * video message control opens the recorder, whose recorded file goes to the messenger; (CHAT-13) its emoji button opens
 * the emoji panel, whose picks go into the message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ChatFromChatListTest.ShadowMessenger.class, ChatFromChatListTest.ShadowSession.class,
        ChatFromChatListTest.ShadowGroup.class, ChatFromChatListTest.ShadowFileSend.class,
        ChatFromChatListTest.ShadowRecorder.class})
public class ChatFromChatListTest {

    // Static because Robolectric creates the shadow instances itself, so they cannot reach the
    // test instance. It is cleared in setUp, so that sent.get(0) is always the current test's
    // first send.
    static final List<byte[]> sent = new ArrayList<>();
    // Collects file messages the same way as sent. Only the video test reads it.
    static final List<byte[]> filesSent = new ArrayList<>();

    /** The core lists one channel, team@conf, which allows video messages. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        /**
         * A count of one gives the All list a single row, which openChatFromList taps at adapter
         * position 0.
         */
        @Implementation
        protected int getChatSessionCountImpl() {
            return 1;
        }

        @Implementation
        protected String getSessionAtImpl(int index) {
            // Every index yields the same session id. The text and video tests expect that id as
            // the sent message's session ID.
            return "team@conf";
        }

        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            // Fixed handles for any id. The session and group shadows below ignore handles and
            // answer by id alone.
            return 4;
        }

        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return 5;
        }

        @Implementation
        protected boolean isEnableRecordVideoMessageImpl() {
            // Keeps the video control enabled; the video test asserts that it is VISIBLE before
            // tapping it.
            return true;
        }

        @Implementation
        protected boolean isChatEmojiEnabledImpl() {
            // Lets the emoji button appear; the emoji test asserts that it is shown and has a
            // width.
            return true;
        }

        /**
         * Records the serialized message for later parsing, then writes "m1" into the first
         * attachments slot as the message id. The cast needs the caller to pass a String[] with at
         * least one element, or it throws.
         */
        @Implementation
        protected int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId) {
            sent.add(message);
            ((String[]) attachments)[0] = "m1";
            return 0;
        }
    }

    // Every session id counts as a group.
    @Implements(ZmChatSessionNative.class)
    public static class ShadowSession {
        @Implementation
        protected boolean isGroupImpl(String sessionId) {
            return true;
        }
    }

    // Every group id is a room, and every room is named "Team".
    @Implements(ZmChatGroupNative.class)
    public static class ShadowGroup {
        @Implementation
        protected boolean isRoomImpl(String groupId) {
            return true;
        }

        @Implementation
        protected String getGroupNameImpl(String groupId) {
            return "Team";
        }
    }

    @Implements(ZmNormalMessageMgrNative.class)
    public static class ShadowFileSend {
        /**
         * Captures the serialized file message and puts "v1" into msgId's first slot. msgId must
         * have at least one element.
         */
        @Implementation
        protected int sendMessageForCMCImpl(byte[] msgInput, Object[] msgId, byte[] previewData, String draftId) {
            filesSent.add(msgInput);
            msgId[0] = "v1";
            return 0;
        }
    }

    /** The device's part of a recording: the microphone opens and the recorder writes the clip to its file. */
    @Implements(ZMMediaClient.class)
    public static class ShadowRecorder {
        /**
         * Implemented as static because the shadowed media client methods are static. Opening the
         * microphone always reports success.
         */
        @Implementation
        protected static boolean startMicrophoneImpl() {
            return true;
        }

        @Implementation
        protected static boolean startRecordImpl(String filePath) throws IOException {
            // Writes the bytes 1, 2, 3 to the given path at once; the video test later reads this
            // file back and compares it to those bytes. This throws IOException if the path's
            // directory does not exist.
            Files.write(new File(filePath).toPath(), new byte[] {1, 2, 3});
            return true;
        }
    }

    // Returned by SignInSupport.openMainTabs in setUp; openChatFromList starts from its tabs and
    // started intents.
    private IMActivity main;
    // Null until openChatFromList builds it, which is why tearDown checks before destroying it.
    private ActivityController<SimpleActivity> chat;
    // Set only by the video test, so tearDown skips it in the other tests.
    private ActivityController<SimpleActivity> recorder;

    @Before
    public void setUp() {
        sent.clear();
        filesSent.clear();
        main = SignInSupport.openMainTabs();
        // Adds the internet capability to the active network before any page opens. Connectivity
        // checks then see the device as online.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    // Destroys the recorder first because it was opened on top of the chat. Each
    // pause-stop-destroy walks back the lifecycle that setup() drove forward, and the main tabs
    // close last.
    @After
    public void tearDown() {
        if (recorder != null) {
            recorder.pause().stop().destroy();
        }
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    /** Taps the Team Chat tab, then the channel's row in the All chats list; returns the chat's message box. */
    private ZmIMChatInputFragment openChatFromList() {
        // Finds the tab by its visible text and clicks the first match. If no view carries that
        // text, tabs.get(0) throws IndexOutOfBoundsException.
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs,
                main.getString(R.string.zm_tab_content_team_chat_419860), View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        // Runs the posted tab switch so that the team chat fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Gets the team chat fragment from the NavigationViewModel scoped to the main activity,
        // keyed by the team chat tab.
        IMTeamChatFragment teamChat = (IMTeamChatFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_TEAM_CHAT);
        CLAllFragment all = null;
        // Scans the child fragments and keeps the last CLAllFragment. If none is found, all stays
        // null and requireView throws NullPointerException.
        for (Fragment f : teamChat.getChildFragmentManager().getFragments()) {
            if (f instanceof CLAllFragment) {
                all = (CLAllFragment) f;
            }
        }
        RecyclerView list = findList(all.requireView());
        // Polls for up to 5 s of wall-clock time, advancing the main looper 50 ms per step, until
        // row 0 has a bound holder. If it never binds, the click below fails with
        // NullPointerException.
        long end = System.currentTimeMillis() + 5000;
        while (list.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Drains the started intents and skips any that target other activities until one targets
        // SimpleActivity. If the queue runs out, started is null and assertNotNull fails.
        Intent started = shadowOf(main).getNextStartedActivity();
        while (started != null && !SimpleActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(started);
        // Robolectric does not launch started intents by itself, so the chat activity is built
        // from the captured intent and driven to resumed.
        chat = Robolectric.buildActivity(SimpleActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = chat.get().findMainFragment();
        // The input box is a child of the page's main fragment in the panelActions container. The
        // cast throws if another fragment type sits there.
        return (ZmIMChatInputFragment) page.getChildFragmentManager().findFragmentById(R.id.panelActions);
    }

    @Test
    public void aTextTypedInTheChatOpenedFromTheListGoesToTheMessenger() throws Exception {
        ZmIMChatInputFragment box = openChatFromList();

        ((TextView) box.requireView().findViewById(R.id.inflatedCommandEditText)).setText("hello team");
        box.requireView().findViewById(R.id.btnSend).performClick();

        // Parses the first captured send. If nothing was sent, sent.get(0) throws
        // IndexOutOfBoundsException.
        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(sent.get(0));
        assertEquals("team@conf", input.getSessionID());
        assertEquals("hello team", input.getBody());
    }

    // Fixes a 360x640 dp xxhdpi screen so that the layout gives real sizes; this test asserts
    // nonzero widths and heights.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void twoEmojiPickedOnTheChatsEmojiPanelGoInTheSentMessage() throws Exception {
        ZmIMChatInputFragment box = openChatFromList();
        View emojiButton = box.requireView().findViewById(R.id.btnEmoji);
        // Checks that the button is actually shown and laid out, not just present in the view
        // tree.
        assertTrue(emojiButton.isShown() && emojiButton.getWidth() > 0);

        emojiButton.performClick();
        // Advances the main looper 100 ms so that the panel opened by the click can show and lay
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View panel = box.requireView().findViewById(R.id.emojiPanel);
        assertTrue(panel.isShown() && panel.getHeight() > 0);
        // Takes the first GridView under the panel, found depth-first by find.
        GridView grid = find(panel, GridView.class);
        StringBuilder picked = new StringBuilder();
        // Picks the first two cells in order, appending each cell's text before clicking it, and
        // passes the position as both position and id. If the cells show X then Y, the sent body
        // must be exactly XY.
        for (int position = 0; position < 2; position++) {
            TextView cell = (TextView) grid.getChildAt(position);
            assertTrue(cell.getWidth() > 0);
            picked.append(cell.getText());
            grid.performItemClick(cell, position, position);
        }
        box.requireView().findViewById(R.id.btnSend).performClick();

        // Both picks are expected in one message, the first one sent after the two clicks.
        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(sent.get(0));
        assertEquals(picked.toString(), input.getBody());
    }

    @Test
    public void aVideoRecordedFromTheChatsVideoControlGoesToTheMessenger() throws Exception {
        ZmIMChatInputFragment box = openChatFromList();
        // Camera and audio are granted after the chat opens and before the video control is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);

        // The btnMoreOpts view serves as the video message control here and must be VISIBLE.
        View videoControl = box.requireView().findViewById(R.id.btnMoreOpts);
        assertEquals(View.VISIBLE, videoControl.getVisibility());
        videoControl.performClick();
        ShadowActivity shadowChat = shadowOf(chat.get());
        // The control starts an activity for result. Its ARG_FRAGMENT_CLASS extra names the
        // recorder fragment that SimpleActivity will host.
        ShadowActivity.IntentForResult opened = shadowChat.getNextStartedActivityForResult();
        assertEquals(MMRecordVideoFragment.class.getName(), opened.intent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        // The recorder activity is built from that intent, since Robolectric does not start it.
        recorder = Robolectric.buildActivity(SimpleActivity.class, opened.intent).setup();
        View screen = recorder.get().findMainFragment().requireView();
        // The same button is clicked twice: first to start recording, then to stop. Only after the
        // stop is the send button expected to be VISIBLE.
        screen.findViewById(R.id.record_video_btn).performClick(); // start
        screen.findViewById(R.id.record_video_btn).performClick(); // stop
        assertEquals(View.VISIBLE, screen.findViewById(R.id.send_video_btn).getVisibility());
        screen.findViewById(R.id.send_video_btn).performClick();

        ShadowActivity shadowRecorder = shadowOf(recorder.get());
        // Sending is expected to finish the recorder with RESULT_OK.
        assertTrue(recorder.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowRecorder.getResultCode());
        // Robolectric does not route results between activities built separately, so the
        // recorder's code and intent are handed to the chat by hand. The idle then runs what the
        // chat does with them.
        shadowChat.receiveResult(opened.intent, shadowRecorder.getResultCode(), shadowRecorder.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The result carries the recorded path under this extra key. The file message's body must
        // be that file's name only, without its directories.
        String recorded = shadowRecorder.getResultIntent().getStringExtra("mm_record_video_record_file_path");
        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(filesSent.get(0));
        assertEquals("team@conf", input.getSessionID());
        assertEquals(new File(recorded).getName(), input.getBody());
        // The local file path in the sent message must point to a file holding the three bytes
        // ShadowRecorder wrote.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(input.getLocalFilePath()).toPath()));
    }

    // Returns the first RecyclerView under view, or null. openChatFromList does not check for
    // null.
    private static RecyclerView findList(View view) {
        return find(view, RecyclerView.class);
    }

    /** The first view of the type at or under view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
