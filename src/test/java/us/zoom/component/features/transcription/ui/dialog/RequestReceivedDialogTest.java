/*
 * Checks that RequestReceivedDialogFragment, opened for user id 42, shows that user's name once.
 * After its toggle is clicked and its stop button pressed, it must call stopTranscription with
 * true, 42 and true and then close. Two shadows stand in for the native core. The AIC interface
 * returns no transcript page info and records the stop call's arguments as a string. The user list
 * resolves only id 42, named Ann. Setup clears pending frame work, resets the SDK components and
 * forces the initialized flag on, then off afterwards. Each click goes through a semantics action
 * and is followed by a main-looper idle.
 */
package us.zoom.component.features.transcription.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import com.belrozo.videobox.confapp.ConfAppProtos;
import us.zoom.component.sdk.meetingsdk.jni.user.ZmUserListNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.uicommon.activity.ZMActivity;

/** The host answers a participant's stop request: the requester is named, and "stop" with "delete assets" ticked reaches the core for that requester. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RequestReceivedDialogTest.ShadowAicUniversalUi.class,
        RequestReceivedDialogTest.ShadowUserList.class})
public class RequestReceivedDialogTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending (see ZmPListPageTest).
        MeetingSupport.clearPendingFrameDispatch();
    }

    /** The native core's AIC universal UI: no page info (the option shows); records the stop. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * Stays null until stopTranscription runs and is reset to null before each test, so a null
         * at the check means the call never happened.
         */
        static String stop;

        @Implementation
        public ConfAppProtos.TranscriptPageInfo getTranscriptPageInfo(ConfInstInfo confInst) {
            return null;
        }

        @Implementation
        public boolean stopTranscription(ConfInstInfo confInst, boolean deleteNotes, long messageId, boolean acceptSubmit) {
            // Joins the arguments with commas in order: deleteNotes true, messageId 42 and
            // acceptSubmit true give "true,42,true". A later call overwrites an earlier one.
            stop = deleteNotes + "," + messageId + "," + acceptSubmit;
            return true;
        }
    }

    /** The native core's user list: user 42 is Ann. */
    @Implements(ZmUserListNative.class)
    public static class ShadowUserList {
        @Implementation
        public ConfUserInfo getUserById(ConfInstInfo confSession, long userId) {
            // Only id 42 resolves to a user; any other id yields null.
            return userId == 42L ? new ConfUserInfo(confSession, userId) : null;
        }

        @Implementation
        public String getDisplayName(ConfUserInfo user) {
            // Every resolved user is named Ann.
            return "Ann";
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicUniversalUi.stop = null;
    }

    @After
    public void leaveTheSdkUninitialized() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void stopWithDeleteAssetsAnswersTheRequesterAndCloses() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // 42 is the requester's user id; the shadows resolve it, and the assertion later expects
        // it as the stop call's messageId.
        RequestReceivedDialogFragment.showFromActivity(host, 42L);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("RequestReceivedDialogFragment");
        assertNotNull(dialog);
        ViewRootForTest root = findComposeRoot(dialog.getDialog().getWindow().getDecorView());
        assertNotNull(root);
        // Exactly one text entry in the whole tree may read Ann, so a name shown twice fails the
        // test.
        assertEquals(1, countText(root.getSemanticsOwner().getRootSemanticsNode(), "Ann"));

        // The toggle is clicked before the stop button so its state is set when the stop is sent;
        // each lookup starts again from the root because the tree can change after a click.
        click(findToggle(root.getSemanticsOwner().getRootSemanticsNode()));
        click(findClickable(root.getSemanticsOwner().getRootSemanticsNode(),
                host.getString(us.zoom.videomeetings.R.string.zm_stop_transcription_btn_1121770)));

        // deleteNotes is true after the toggle click, 42 arrives as messageId, and acceptSubmit is
        // true.
        assertEquals("true,42,true", ShadowAicUniversalUi.stop);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("RequestReceivedDialogFragment"));
    }

    @SuppressWarnings("unchecked")
    private static int countText(SemanticsNode node, String label) {
        // Counts the node's own matching text entries plus those of all its descendants, so a node
        // that holds Ann twice adds two.
        int n = 0;
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (label.equals(text.getText())) {
                    n++;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            n += countText(child, label);
        }
        return n;
    }

    private static ViewRootForTest findComposeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewRootForTest found = findComposeRoot(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static SemanticsNode findClickable(SemanticsNode node, String label) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            List<AnnotatedString> texts = (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText());
            for (AnnotatedString text : texts) {
                if (label.equals(text.getText())) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findClickable(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Returns the first node in pre-order that has both a click action and a toggleable state, or
    // null if there is none.
    private static SemanticsNode findToggle(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findToggle(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Invokes the node's onClick action directly, then idles the main looper so recomposition and
    // dismissal run before the next lookup.
    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
