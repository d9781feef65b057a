/*
 * Robolectric test of the team chat's delete confirmation dialog. The shadows give the native
 * messenger and session layers fixed values, report a good connection, and record each deletion as
 * "session/guid". TestDialog overrides getMessengerInst to return its own MessengerInstance around
 * a ZoomMessenger built by reflection, so the shadowed messenger class is the one used. The dialog
 * gets the arguments built by IMDeleteMessageConfirmDialog.newInstance("m1", "s1"). After the
 * positive button is clicked, exactly one deletion, "s1/m1", must be recorded.
 */
package us.zoom.zimmsg.dialog;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.proguard.MessengerInstance;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The team chat's delete confirmation: confirming deletes the message from its session. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IMDeleteMessageConfirmDialogTest.ShadowMessenger.class,
        IMDeleteMessageConfirmDialogTest.ShadowSession.class, IMDeleteMessageConfirmDialogTest.ShadowZoomMessenger.class})
public class IMDeleteMessageConfirmDialogTest {

    // Shared by the shadows for the whole run, so setUp clears it before each test.
    static final List<String> deleted = new ArrayList<>();

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected long getSessionByIdImpl(String sessionId) {
            return 4;
        }

        @Implementation
        protected long getMyselfImpl() {
            return 9;
        }

        @Implementation
        protected boolean isConnectionGoodImpl() {
            return true;
        }
    }

    @Implements(ZmChatSessionNative.class)
    public static class ShadowSession {
        @Implementation
        protected long getMessageByIdImpl(String sessionId, String guid) {
            return 5;
        }

        @Implementation
        protected boolean deleteMessageImpl(String sessionId, String msgGuid) {
            // The key puts the session id first, so newInstance("m1", "s1") is expected to record
            // "s1/m1".
            deleted.add(sessionId + "/" + msgGuid);
            return true;
        }
    }

    @Implements(ZoomMessenger.class)
    public static class ShadowZoomMessenger {
        @Implementation
        protected long getFileContentMgrImpl() {
            return 7;
        }
    }

    /** The team chat's dialog over a messenger made for this test (so the messenger's shadow is this test's). */
    public static class TestDialog extends IMDeleteMessageConfirmDialog {
        /**
         * ReflectionHelpers calls the constructor whatever its visibility.
         */
        private final ZoomMessenger zoomMessenger = ReflectionHelpers.callConstructor(ZoomMessenger.class);
        private final MessengerInstance messenger = new MessengerInstance() {
            @Override
            public ZoomMessenger getZoomMessenger() {
                return zoomMessenger;
            }
        };

        @NonNull
        @Override
        public MessengerInstance getMessengerInst() {
            return messenger;
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        deleted.clear();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void confirmingDeletesTheMessageFromItsSession() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        TestDialog dialog = new TestDialog();
        // newInstance builds a base-class dialog, so only its arguments are copied onto the
        // subclass.
        dialog.setArguments(IMDeleteMessageConfirmDialog.newInstance("m1", "s1").getArguments());
        // showNow adds the dialog synchronously, so getDialog returns the shown dialog in the next
        // step.
        dialog.showNow(activity.getSupportFragmentManager(), "delete");
        ShadowLooper.idleMainLooper();

        ((ZmAlertDialog) dialog.getDialog()).getButtonView(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Exactly one deletion, of message m1 from session s1.
        assertEquals(List.of("s1/m1"), deleted);
    }
}
