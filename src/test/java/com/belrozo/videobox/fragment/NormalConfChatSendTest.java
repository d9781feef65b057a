package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo;

import java.lang.reflect.Proxy;
import java.time.Duration;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function2;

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
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController;
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ZmToolbarPage;
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingAPI;
import us.zoom.proguard.PageHost;
import us.zoom.proguard.ToolbarAPI;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;

/**
 * CHAT-1, the meeting chat (the legacy page, NormalConfChatFragment, as the core picks no messenger-based chat): the
 * meeting's chat button opens it with no preset receiver, so the host's page sends to everyone; the typed text goes to
 * the core as an everyone message (receiver 0, type 0), the input is cleared, and the message is listed when the core
 * hands it on. In a webinar the button opens the webinar's chat page. The send-to button's pick becomes the target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NormalConfChatSendTest.ShadowConfInstNative.class, NormalConfChatSendTest.ShadowConfInst.class,
    NormalConfChatSendTest.ShadowConfContext.class})
public class NormalConfChatSendTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        static long receiver = -2;
        static String text;
        static int type = -1;

        @Implementation
        protected boolean sendChatMessageTo(ConfInstInfo c, long value, String s, int n) {
            receiver = value;
            text = s;
            type = n;
            return true;
        }
    }

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 1;
        }
    }

    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        static boolean webinar;

        @Implementation
        protected boolean isWebinarImpl(long nativeHandle) {
            return webinar;
        }
    }

    private ActivityController<ZmBaseActivity> meeting;
    private ActivityController<SimpleActivity> chat;

    @Before
    public void setUp() {
        // An earlier test of this sandbox may have made these core objects without this test's shadows.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ShadowConfInstNative.receiver = -2;
        ShadowConfInstNative.text = null;
        ShadowConfInstNative.type = -1;
        ShadowConfContext.webinar = false;
        // Another test's start of the same page would count as a repeated tap.
        ActivityLauncher.prepare();
        // A compose test before this one may have left a frame dispatch pending (see ZmToolbarPageTest).
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @After
    public void tearDown() {
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        if (meeting != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            meeting.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        MeetingMessengerHolder.getInstance().unInitialize();
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(null);
    }

    /** The meeting screen (its start readies the meeting chat) with its toolbar; the chat button is pressed. */
    private Intent pressTheMeetingsChatButton() {
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null);
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi((MeetingAPI) meetingApi);
        ZmToolbarPageController controller =
            new ZmToolbarPageController(ZmMeetingSDKMgr.INSTANCE, new ZmMeetingEventBus(), RuntimeEnvironment.getApplication());
        controller.activate();
        meeting = Robolectric.buildActivity(ZmBaseActivity.class);
        meeting.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ZmBaseActivity activity = meeting.setup().get();
        MeetingMessengerHolder.getInstance().initialize();
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmToolbarPage page = new ZmToolbarPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        for (FeatureItem item : controller.getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_chat".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The chat page the intent shows: its view. */
    private View openThePage(Intent intent) {
        assertNotNull(intent);
        chat = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = null;
        for (Fragment f : chat.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalConfChatFragment) {
                page = f;
            }
        }
        assertNotNull(page);
        return page.requireView();
    }

    @Test
    public void chatButtonOpensThePageWhereATypedMessageGoesToEveryoneAndIsListed() {
        View root = openThePage(pressTheMeetingsChatButton());
        EditText input = root.findViewById(R.id.edtMessage);
        input.setText("hello everyone");

        root.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ShadowConfInstNative.receiver);
        assertEquals("hello everyone", ShadowConfInstNative.text);
        assertEquals(0, ShadowConfInstNative.type);
        assertEquals("", input.getText().toString());

        // The core hands the sent message on.
        ZmMeetingUISink.INSTANCE.notifyChatMessageReceived(
            ConfInstInfoCodec.INSTANCE.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()),
            true, "m1", 16L, "Host", 0L, "Everyone", "hello everyone", System.currentTimeMillis());
        ListView list = root.findViewById(R.id.chatListView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Host", ((TextView) row.findViewById(R.id.txtScreenName)).getText().toString());
        assertEquals("hello everyone", ((TextView) row.findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void inAWebinarTheChatButtonOpensTheWebinarsChatPage() {
        ShadowConfContext.webinar = true;
        MainboardGate.initialize();
        try {
            Intent intent = pressTheMeetingsChatButton();

            assertEquals(WebinarConfChatFragment.class.getName(), intent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        } finally {
            MainboardGate.release();
        }
    }

    @Test
    public void theSendToPickersPickBecomesTheTarget() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        NormalConfChatFragment.showAsActivityForItem(conf, 0, null);
        View root = openThePage(shadowOf(conf).getNextStartedActivity());

        root.findViewById(R.id.chatBuddyPanel).performClick();
        Intent picker = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(ConfMeetingSubChatBuddyChooseFragment.class.getName(), picker.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        shadowOf(chat.get()).receiveResult(picker, Activity.RESULT_OK,
            new Intent().putExtra(ConfSelectedBuddyInfo.EXTRA_USER_ID, 16L).putExtra(ConfSelectedBuddyInfo.EXTRA_NAME, "Ann"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ann", ((TextView) root.findViewById(R.id.txtCurrentItem)).getText().toString());
    }
}
