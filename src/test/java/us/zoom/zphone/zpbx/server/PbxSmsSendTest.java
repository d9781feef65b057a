/*
 * Runs the SMS compose page end to end under Robolectric. The first test taps the Phone tab menu's
 * new-SMS row and builds the SMS page from the intent that tap started. It then checks where the
 * To field, send button and title bar sit on screen, sends a blank message and two real ones, and
 * reads what the call-manager shadow recorded. The second test opens a listed conversation with
 * shadowed session and caller id data and passes a picture URI to the input fragment's
 * commit-content hook. Both tests store their controller in page, which tearDown destroys before
 * it closes the main tabs.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.nativecore.ShadowCmmSIPCallManager.SentSms;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragmentTest;
import us.zoom.zphone.zpbx.ui.sms.PbxSmsFragment;
import us.zoom.zphone.zpbx.ui.sms.ZmPhoneChatInputFragment;

/**
 * PHONE-8: a new SMS opened from the Phone tab's top-bar menu after a sign-in from the launcher goes to the numbers
 * typed in To: each message typed and sent reaches the core's send with its text and those numbers and the box
 * empties; an empty message is not sent. At phone size (1080x1920) the To field and the send button show apart from
 * each other and the title bar. In a listed conversation a picture the keyboard inserts waits in the preview
 * strip.
 */
@RunWith(RobolectricTestRunner.class)
public class PbxSmsSendTest {

    /** This user's number +14085550199 may send and receive attachments. */
    @Implements(ISIPLineMgrAPI.class)
    public static class ShadowLineMgr {
        /**
         * Robolectric runs this body in place of the line manager's native lookup, so the user has
         * exactly one caller id, +14085550199, with both the send and receive attachment flags
         * set.
         */
        @Implementation
        protected byte[][] getCallerIdsImpl(long handle) {
            return new byte[][] {PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14085550199")
                    .setIsEnableSmsAttachment(true).setIsEnableSmsReceiveAttachment(true).build().toByteArray()};
        }
    }

    /** Session s1 (the one listed): this user's number +14085550199 with +14085550100. */
    @Implements(IPBXMessageDataAPI.class)
    public static class ShadowDataAPI extends PbxSmsPageTest.ShadowSessionList {
        /**
         * Builds the session for whatever id is asked for, echoing that id, so every session
         * looked up has the same two numbers.
         */
        @Implementation
        protected byte[] getSessionProtoByIdImpl(long handle, String sessionId) {
            return PhoneProtos.PBXMessageSession.newBuilder().setID(sessionId)
                    .setMe(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550199"))
                    .addOthers(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100"))
                    .build().toByteArray();
        }
    }

    /**
     * The SMS page controller of the running test; each test must assign it, because tearDown
     * calls methods on it unconditionally.
     */
    private ActivityController<PBXSMSActivity> page;

    @After
    public void tearDown() {
        // Walks the activity through pause, stop and destroy in lifecycle order, then closes the
        // main tabs so the next test does not start with them still open.
        page.pause().stop().destroy();
        SignInSupport.closeMainTabs();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void typedMessagesReachTheCoresSend() {
        PhonePBXTabFragmentTest.tapPhoneMenuRow(R.string.zm_pbx_tab_menu_new_sms_901290);
        Intent started;
        // Drains the started-activity queue and skips any start that is not the SMS page; if the
        // queue runs out first, started is null and the assertion below fails.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !PBXSMSActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("New SMS opens the SMS page", started);
        page = Robolectric.buildActivity(PBXSMSActivity.class, started).setup();
        // Runs the work setup posted to the main looper before the screen is measured.
        shadowOf(Looper.getMainLooper()).idle();
        PBXSMSActivity activity = page.get();
        View screen = activity.getWindow().getDecorView();
        // Lays out the decor view so that positions and sizes reflect the configured screen and
        // are not left at their initial values.
        SignInSupport.layOut(screen);
        EditText to = activity.findViewById(AppResources.ViewIds.et_selected_contact);
        Rect toBounds = shownBounds(to);
        Rect sendBounds = shownBounds(activity.findViewById(AppResources.ViewIds.btnSend));
        Rect titleBounds = shownBounds(activity.findViewById(AppResources.ViewIds.panelTitleBar));
        // Uses >= so the edges may touch; only overlap fails.
        assertTrue("the To field sits below the title bar", toBounds.top >= titleBounds.bottom);
        assertTrue("the send button sits below the To field", sendBounds.top >= toBounds.bottom);
        // Two comma-separated numbers, with a space after the comma; they are expected back below
        // as a two-element list in typed order, without the space.
        to.setText("+14155550100, +14155550111");
        List<SentSms> sent = ShadowCmmSIPCallManager.sentSms();
        // The count before sending makes every later index relative, so records left by earlier
        // activity in the shadow do not matter.
        int before = sent.size();

        // A whitespace-only message must not add a record, so the count stays at before.
        send(activity, "  ");
        assertEquals(before, sent.size());
        send(activity, "Running late");
        send(activity, "See you at noon");

        // The two real sends sit at before and before + 1, in the order they were sent.
        assertEquals(before + 2, sent.size());
        assertEquals("Running late", sent.get(before).text);
        assertEquals("See you at noon", sent.get(before + 1).text);
        assertEquals(List.of("+14155550100", "+14155550111"), sent.get(before).toNumbers);
        assertEquals(List.of("+14155550100", "+14155550111"), sent.get(before + 1).toNumbers);
        // Both messages carry the same session id, so the second send goes to the conversation the
        // first one created.
        assertEquals(sent.get(before).sessionId, sent.get(before + 1).sessionId);
        // The message box is empty after a send, and the To field is gone once the conversation
        // exists.
        assertEquals("", ((EditText) activity.findViewById(AppResources.ViewIds.edtMessage)).getText().toString());
        assertEquals(View.GONE, to.getVisibility());
    }

    /** The view's bounds on the 1080x1920 screen, which hold at least a 48dp square. */
    private static Rect shownBounds(View view) {
        // getLocationOnScreen writes x into at[0] and y into at[1]; width and height come from the
        // last layout.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // Example: at density 3 this is round(144.0) = 144 px.
        int min = Math.round(48 * view.getResources().getDisplayMetrics().density);
        // Uses the view's resource entry name in the failure messages so a failing view can be
        // identified.
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " shows", view.isShown() && bounds.width() >= min && bounds.height() >= min);
        // The screen rectangle is hard-coded, so it matches only the qualifiers on
        // typedMessagesReachTheCoresSend.
        assertTrue(name + " is on the screen", new Rect(0, 0, 1080, 1920).contains(bounds));
        return bounds;
    }

    /**
     * Sets the text, clicks send, then idles the main looper so the send work has run before the
     * caller reads the shadow's list.
     */
    private static void send(PBXSMSActivity activity, String text) {
        ((EditText) activity.findViewById(AppResources.ViewIds.edtMessage)).setText(text);
        activity.findViewById(AppResources.ViewIds.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ShadowDataAPI builds on PbxSmsPageTest's session list, and ShadowLineMgr adds caller ids
     * that allow attachments.
     */
    @Test
    @Config(shadows = {ShadowDataAPI.class, PbxSmsPageTest.ShadowSession.class, ShadowLineMgr.class})
    public void insertedPictureShowsInThePreviewStrip() {
        page = PbxSmsPageTest.openConversation();
        PBXSMSActivity activity = page.get();
        // Takes the SMS fragment's first child fragment as the chat input; this depends on the
        // input being at index 0.
        ZmPhoneChatInputFragment input = (ZmPhoneChatInputFragment) PbxSmsFragment.findInActivity(activity)
                .getChildFragmentManager().getFragments().get(0);

        // Calls the keyboard image-insert hook directly with a content URI and a PNG MIME type.
        input.onCommitContent(Uri.parse("content://media/picture/1"), new ClipDescription("picture", new String[] {"image/png"}));

        RecyclerView strip = activity.findViewById(AppResources.ViewIds.photoHorizontalRecycler);
        // Exactly one picture waits in the strip, and send is enabled even though no text was
        // typed.
        assertEquals(1, strip.getAdapter().getItemCount());
        assertTrue(activity.findViewById(AppResources.ViewIds.btnSend).isEnabled());
    }
}
