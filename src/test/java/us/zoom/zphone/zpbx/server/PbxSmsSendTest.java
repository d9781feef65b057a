package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsRecyleView;
import us.zoom.zphone.zpbx.ui.sms.ZmPhoneChatInputFragment;

/**
 * In a conversation opened from the Phone tab's SMS page after a sign-in from the launcher, text typed in the
 * conversation's input bar goes to the core for the session and the sent message joins the conversation; a send the
 * core refuses keeps the text; a picture the keyboard inserts waits in the preview strip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PbxSmsSendTest.ShadowPbxModule.class,
        PbxSmsSendTest.ShadowSendAPI.class, PbxSmsSendTest.ShadowDataAPI.class, PbxSmsPageTest.ShadowSession.class,
        PbxSmsSendTest.ShadowLineMgr.class})
public class PbxSmsSendTest {

    /** The signed-in user's PBX module (see the core's stand-in) with its message API and line manager. */
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getMessageAPIImpl(long handle) {
            return 3L;
        }

        @Implementation
        protected static long getSIPLineMgrAPIImpl(long handle) {
            return 6L;
        }
    }

    /** This user's number +14085550199 may send and receive attachments. */
    @Implements(ISIPLineMgrAPI.class)
    public static class ShadowLineMgr {
        @Implementation
        protected byte[][] getCallerIdsImpl(long handle) {
            return new byte[][] {PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14085550199")
                    .setIsEnableSmsAttachment(true).setIsEnableSmsReceiveAttachment(true).build().toByteArray()};
        }
    }

    /** The core's send: what it was given; it answers the message id in answer (m9; null: refused). */
    @Implements(IPBXMessageAPI.class)
    public static class ShadowSendAPI {
        static String sentSession;
        static String sentText;
        static List<String> sentTo;
        static String answer;

        @Implementation
        protected long getMessageDataAPIImpl(long handle) {
            return 4L;
        }

        @Implementation
        protected String sendMessageImpl(long handle, String sessionId, String localSessionId, String messageId,
                List<String> emojis, String text, List<String> toNumbers, byte[] networkInfo, boolean resendable) {
            sentSession = sessionId;
            sentText = text;
            sentTo = toNumbers;
            return answer;
        }
    }

    /** Session s1 (the one listed): this user's number +14085550199 with +14085550100. */
    @Implements(IPBXMessageDataAPI.class)
    public static class ShadowDataAPI extends PbxSmsPageTest.ShadowSessionList {
        @Implementation
        protected byte[] getSessionProtoByIdImpl(long handle, String sessionId) {
            return PhoneProtos.PBXMessageSession.newBuilder().setID(sessionId)
                    .setMe(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550199"))
                    .addOthers(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100"))
                    .build().toByteArray();
        }
    }

    private ActivityController<PBXSMSActivity> page;

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        SignInSupport.closeMainTabs();
    }

    private PBXSMSActivity openConversation() {
        page = PbxSmsPageTest.openConversation();
        return page.get();
    }

    @Test
    public void typedTextIsSentAndShown() {
        ShadowSendAPI.answer = "m9";
        PBXSMSActivity activity = openConversation();
        EditText input = activity.findViewById(AppResources.ViewIds.edtMessage);
        input.setText("On my way");
        activity.findViewById(AppResources.ViewIds.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("On my way", ShadowSendAPI.sentText);
        assertEquals(List.of("+14085550100"), ShadowSendAPI.sentTo);
        assertEquals("", input.getText().toString());
        PbxSmsRecyleView list = activity.findViewById(AppResources.ViewIds.smsRecyleView);
        assertNotNull(list.getSmsAdapter().findItem("m9"));
    }

    @Test
    public void refusedSendKeepsTheText() {
        ShadowSendAPI.answer = null;
        PBXSMSActivity activity = openConversation();
        EditText input = activity.findViewById(AppResources.ViewIds.edtMessage);
        input.setText("Call me");
        activity.findViewById(AppResources.ViewIds.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Call me", ShadowSendAPI.sentText);
        assertEquals("Call me", input.getText().toString());
    }

    @Test
    public void insertedPictureShowsInThePreviewStrip() {
        PBXSMSActivity activity = openConversation();
        ZmPhoneChatInputFragment input = (ZmPhoneChatInputFragment) PbxSmsFragment.findInActivity(activity)
                .getChildFragmentManager().getFragments().get(0);

        input.onCommitContent(Uri.parse("content://media/picture/1"), new ClipDescription("picture", new String[] {"image/png"}));

        RecyclerView strip = activity.findViewById(AppResources.ViewIds.photoHorizontalRecycler);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertTrue(activity.findViewById(AppResources.ViewIds.btnSend).isEnabled());
    }
}
