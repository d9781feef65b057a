/*
 * Checks that an incoming text message raises a notification whose tap opens the right
 * conversation. The four shadows answer the native lookups in turn: the module gives the message
 * API, the message API gives the data API, the data API gives a session only for s1, and that
 * session builds the message. The test opens the main tabs and taps Phone, grants the notification
 * permission, fires a new-message event for s1 and m1, and advances the main looper two seconds.
 * It then expects exactly one notification, whose content intent targets the SMS page with session
 * id s1.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.R;

import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;

/**
 * For a user signed in from the launcher, a text message the phone core reports for a session nobody has open raises a
 * notice; tapping it opens that conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SmsNoticeTest.ShadowPbxModule.class,
        SmsNoticeTest.ShadowMessageAPI.class, SmsNoticeTest.ShadowMessageDataAPI.class, SmsNoticeTest.ShadowMessageSession.class})
public class SmsNoticeTest {

    /**
     * The native core: the signed-in user's PBX module (see the core's stand-in), whose SMS store holds session s1 with
     * one message from +14085550100.
     */
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        /**
         * A static shadow that returns a fixed message API value, whatever the handle.
         */
        @Implementation
        protected static long getMessageAPIImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IPBXMessageAPI.class)
    public static class ShadowMessageAPI {
        @Implementation
        protected long getMessageDataAPIImpl(long handle) {
            return 4L;
        }
    }

    @Implements(IPBXMessageDataAPI.class)
    public static class ShadowMessageDataAPI {
        /**
         * Only s1 yields a session value, 5; any other id yields 0.
         */
        @Implementation
        protected long getSessionByIdImpl(long handle, String sessionId) {
            return "s1".equals(sessionId) ? 5L : 0L;
        }
    }

    @Implements(IPBXMessageSession.class)
    public static class ShadowMessageSession {
        /**
         * For any message id, builds a message that echoes the id, with text "See you at 5",
         * direction value 2 and sender +14085550100.
         */
        @Implementation
        protected byte[] getMessageByIdImpl(long handle, String messageId) {
            return PhoneProtos.PBXMessage.newBuilder().setID(messageId).setText("See you at 5").setDirection(2)
                    .setFromContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100")).build()
                    .toByteArray();
        }
    }

    @After
    public void tearDown() {
        // Closes the main tabs the test opened so later tests do not find them.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void incomingSmsNoticeOpensTheConversation() {
        // The user is on the main tabs' Phone tab, which starts the phone's messages.
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        // findViewsWithText collects the views whose text contains "Phone", ignoring case, and the
        // first match is tapped.
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        // Grants the runtime notification permission that newer Android versions require before a
        // notification can post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // Fires the event for session s1 and message m1, the pair the shadows above can resolve.
        IPBXMessageEventSinkUI.getInstance().OnNewMessageReceived("s1", "m1");
        // Runs everything scheduled on the main looper within the next two seconds, delayed tasks
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notices = shadowOf(manager).getAllNotifications();
        assertEquals(1, notices.size());
        // The shadow of the PendingIntent gives back the intent it wraps, which is the intent a
        // tap would start.
        Intent tap = shadowOf(notices.get(0).contentIntent).getSavedIntent();
        assertEquals(PBXSMSActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("s1", tap.getStringExtra(PbxSmsFragment.ARG_SESSION_ID));
    }
}
