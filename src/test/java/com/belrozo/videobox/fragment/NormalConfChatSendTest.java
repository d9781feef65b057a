package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo;
import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.nativecore.ShadowZmConfInstNative;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * CHAT-1, the meeting chat: in a meeting joined from the welcome screen, the toolbar's chat button opens the chat page
 * (NormalConfChatFragment, with no preset receiver), where a typed message goes to the core as an everyone message
 * (receiver 0, type 0; the page shows the input and Send, and no emoji panel), the input is cleared and the message the core hands back is listed. In a webinar the button opens
 * the webinar's chat page. The send-to button's pick becomes the target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {NormalConfChatSendTest.ShadowConfInstNative.class, NormalConfChatSendTest.ShadowConfInst.class,
    NormalConfChatSendTest.ShadowConfContext.class})
public class NormalConfChatSendTest {

    /** The core's side of the chat send (the native-core stand-in): what reached it. */
    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative extends ShadowZmConfInstNative {
        static long receiver = -2;
        static String text;
        static int type = -1;

        @Implementation
        protected static boolean sendChatMessageToImpl(byte[] confInfo, long value, String s, int n) {
            receiver = value;
            text = s;
            type = n;
            return ShadowZmConfInstNative.sendChatMessageToImpl(confInfo, value, s, n);
        }
    }

    /** The core: the meeting has a context ... */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst extends ShadowCmmConfInst {
        @Implementation
        protected static long getConfContextImpl(int confInstType) {
            return 1;
        }
    }

    /** ... which is a webinar when the test says so. */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        static boolean webinar;

        @Implementation
        protected static boolean isWebinarImpl(long nativeHandle) {
            return webinar;
        }
    }

    private ActivityController<SimpleActivity> chat;

    @Before
    public void setUp() {
        ShadowConfInstNative.receiver = -2;
        ShadowConfInstNative.text = null;
        ShadowConfInstNative.type = -1;
        ShadowConfContext.webinar = false;
    }

    @After
    public void tearDown() {
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        MeetingSupport.endMeeting();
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

    /** Joins a meeting from the welcome screen and presses the meeting toolbar's chat button: the page it starts. */
    private Intent pressTheMeetingsChatButton() {
        ZmMainMeetingActivity meeting = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        // A tap on the meeting brings the toolbar.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_chat".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(meeting).getNextStartedActivity();
    }

    @Test
    public void theToolbarsChatButtonOpensThePageWhereATypedMessageGoesToEveryone() {
        View root = openThePage(pressTheMeetingsChatButton());
        SignInSupport.layOut(chat.get().getWindow().getDecorView());
        // the page shows the input and Send, and no emoji panel (nothing on it opens one)
        assertFalse(root.findViewById(R.id.emojiPanel).isShown() || root.findViewById(R.id.btnEmoji).isShown());
        EditText input = root.findViewById(R.id.edtMessage);
        assertTrue(input.isShown() && input.getWidth() > 0 && input.getHeight() > 0);
        input.setText("hello everyone");
        SignInSupport.tap(chat.get(), R.id.btnSend);

        assertEquals(0, ShadowConfInstNative.receiver);
        assertEquals("hello everyone", ShadowConfInstNative.text);
        assertEquals(0, ShadowConfInstNative.type);
        assertEquals("", input.getText().toString());
        // The core hands the sent message back: the page lists it.
        ListView list = root.findViewById(R.id.chatListView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Jane", ((TextView) row.findViewById(R.id.txtScreenName)).getText().toString());
        assertEquals("hello everyone", ((TextView) row.findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void inAWebinarTheChatButtonOpensTheWebinarsChatPage() {
        ShadowConfContext.webinar = true;

        Intent intent = pressTheMeetingsChatButton();

        assertEquals(WebinarConfChatFragment.class.getName(), intent.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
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
