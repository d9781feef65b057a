package us.zoom.zmeetingmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;

/** CHAT-1: the meeting chat's threads page holds the meeting chat's box, whose typed text goes to the meeting chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeetingThreadsInputTest.ShadowMessenger.class, MeetingThreadsInputTest.ShadowConfInst.class,
        MeetingThreadsInputTest.ShadowConfContext.class})
public class MeetingThreadsInputTest {
    static final List<byte[]> sent = new ArrayList<>();

    /** meet@conf is the meeting chat's group, over a good connection. */
    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getGroupByIdImpl(String groupId) {
            return 1;
        }

        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            return 2;
        }

        @Implementation
        protected boolean isForwardMessageEnabledImpl() {
            return true;
        }

        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }

        @Implementation
        protected int sendMessageImpl(byte[] message, Object[] attachments, byte[] extra, String reqId) {
            sent.add(message);
            ((String[]) attachments)[0] = "m1";
            return 0;
        }
    }

    /** The user is in a meeting ... */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 7;
        }
    }

    /** ... whose attendees may chat. */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        @Implementation
        protected boolean isAllowAttendeeOrWaitingRoomerChatImpl(long nativeHandle) {
            return true;
        }
    }

    @Before
    public void setUp() {
        sent.clear();
        // An earlier test of this sandbox may have made the meeting's objects without this test's shadows.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ZmMessageSDKMgr.INSTANCE.release();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        ZmMessageSDKMgr.INSTANCE.initialize(0);
        MeetingMessengerHolder.getInstance().initialize();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm.getNetworkCapabilities(cm.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @After
    public void tearDown() {
        MeetingMessengerHolder.getInstance().unInitialize();
        ZmMessageSDKMgr.INSTANCE.release();
    }

    @Test
    public void textTypedInTheThreadsPagesBoxIsSentToTheMeetingChat() throws Exception {
        ZMActivity front = Robolectric.buildActivity(ZMActivity.class).setup().get();
        MeetingThreadsFragment threads = new MeetingThreadsFragment();
        Bundle args = new Bundle();
        args.putString("sessionID", "meet@conf");
        args.putBoolean("isGroup", true);
        threads.setArguments(args);
        front.getSupportFragmentManager().beginTransaction().add(android.R.id.content, threads).commitNow();
        ShadowLooper.idleMainLooper();

        MMChatInputFragment box = (MMChatInputFragment) threads.getChildFragmentManager().findFragmentById(R.id.panelActions);
        ((TextView) box.requireView().findViewById(R.id.inflatedCommandEditText)).setText("Slides are up");
        box.requireView().findViewById(R.id.btnSend).performClick();

        ZMsgProtos.MessageInput input = ZMsgProtos.MessageInput.parseFrom(sent.get(0));
        assertEquals("meet@conf", input.getSessionID());
        assertEquals("Slides are up", input.getBody());
    }
}
