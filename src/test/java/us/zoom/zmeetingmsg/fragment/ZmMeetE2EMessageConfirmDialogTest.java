/*
 * Shows ZmMeetE2EMessageConfirmDialog for the chat bob@xmpp inside a joined meeting and compares
 * its message text. Shadows give every session a handle and mark it end-to-end, take the CSE flag
 * from the static cse, return "Key Vault" for setting key 61 and give the user's name as "Ann".
 * With cse true the message is the CSE hint formatted with "Key Vault"; with cse false it is the
 * end-to-end hint formatted with "Ann". setUp rebuilds the hub's setting service so it reads
 * settings through these shadows.
 */
package us.zoom.zmeetingmsg.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.AppSettings;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.SettingService;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.E2EMessageConfirmDialog;

/** The encryption info dialog of a chat: a one-to-one chat under the account's own keys names the setting's text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmMeetE2EMessageConfirmDialogTest.ShadowMessenger.class,
        ZmMeetE2EMessageConfirmDialogTest.ShadowSettings.class, ZmMeetE2EMessageConfirmDialogTest.ShadowInstance.class})
public class ZmMeetE2EMessageConfirmDialogTest {

    // Static because the messenger shadow reads it; each test sets it before calling shownMessage.
    static boolean cse;

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            return 4;
        }

        @Implementation
        protected boolean isCSEEnabledImpl() {
            return cse;
        }

        @Implementation
        protected boolean e2eIsE2ESessionImpl(String sessionId) {
            return true;
        }
    }

    @Implements(AppSettings.class)
    public static class ShadowSettings {
        @Implementation
        protected String getStringValue(int key) {
            // Only key 61 has a value; every other key gives null.
            return key == 61 ? "Key Vault" : null;
        }
    }

    /** Static: the meeting's messenger instance outlives a test. */
    @Implements(MessengerInstance.class)
    public static class ShadowInstance {
        @Implementation
        protected static String getDisplayName() {
            return "Ann";
        }
    }

    @Before
    public void setUp() {
        // The hub's settings are made anew under this test's shadows (another test may have made them).
        ReflectionHelpers.setField(ServiceHub.AccountHelper, "settingService", new SettingService());
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
    }

    private String shownMessage() {
        // In a meeting joined from the welcome screen (nothing in the app opens this dialog).
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();
        ZmMeetE2EMessageConfirmDialog dialog = new ZmMeetE2EMessageConfirmDialog();
        // Arguments name the chat bob@xmpp.
        dialog.setArguments(E2EMessageConfirmDialog.newArguments("bob@xmpp", false));
        dialog.showNow(activity.getSupportFragmentManager(), "e2e");
        // Lets the dialog finish setting up before its text is read.
        ShadowLooper.idleMainLooper();
        Dialog shown = dialog.getDialog();
        // The dialog puts its text in the view with id android.R.id.message.
        return ((TextView) shown.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void cseChatNamesTheSettingText() {
        cse = true;
        // The expected text is the CSE hint filled with the setting's value.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication()
                .getString(R.string.zm_im_cse_channel_hint_dialog_msg_987343, "Key Vault"), shownMessage());
    }

    @Test
    public void otherChatNamesTheUser() {
        cse = false;
        // The expected text is the end-to-end hint filled with the user's display name.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication()
                .getString(R.string.zm_mm_lbl_e2e_chat_hint_dialog_msg_268517, "Ann"), shownMessage());
    }
}
