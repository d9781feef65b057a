/*
 * Checks that confirming AskHostStopDialogFragment calls the core's askHostToStopTranscription
 * exactly once and then removes the dialog. A Robolectric shadow of the AIC native interface
 * reports transcription as started and counts the asks. The before methods clear pending compose
 * frame work, reset the SDK manager's components and force its private initialized flag on; the
 * after method turns the flag off. The test shows the dialog in a bare ZMActivity and finds the
 * compose root inside the dialog's window. It locates the confirm button in the semantics tree by
 * its label and fires its onClick action instead of a touch.
 */
package us.zoom.component.features.transcription.ui.dialog;

import static org.junit.Assert.assertEquals;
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
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;

/** A participant's "ask the host to stop" goes through the SDK's transcription API to the core, only while transcription runs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AskHostStopDialogTest.ShadowAicUniversalUi.class})
public class AskHostStopDialogTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending (see ZmPListPageTest).
        MeetingSupport.clearPendingFrameDispatch();
    }

    /** The native core's AIC universal UI: transcription is running; records the ask. */
    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * This is static so the test can read it without a shadow instance; it is reset to zero
         * before each test.
         */
        static int asks;

        @Implementation
        public boolean isTranscriptionStarted(ConfInstInfo confInst) {
            // Returns true for any session passed in.
            return true;
        }

        @Implementation
        public boolean askHostToStopTranscription(ConfInstInfo confInst) {
            // Counts each call, so a handler that asked twice would fail the later equality check.
            asks++;
            return true;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // Set by reflection so the manager behaves as initialized without its real start-up; the
        // after method clears it so later tests do not inherit it.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        ShadowAicUniversalUi.asks = 0;
    }

    @After
    public void leaveTheSdkUninitialized() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void confirmAsksTheHostOnceAndCloses() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        AskHostStopDialogFragment.showFromActivity(host);
        // Runs the queued fragment transaction so the dialog exists before the test looks it up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("AskHostStopDialogFragment");
        assertNotNull(dialog);

        // The dialog has its own window, so the compose root is searched under that window's decor
        // view, not under the activity's.
        ViewRootForTest root = findComposeRoot(dialog.getDialog().getWindow().getDecorView());
        assertNotNull(root);
        SemanticsNode confirm = findClickable(root.getSemanticsOwner().getRootSemanticsNode(),
                host.getString(us.zoom.videomeetings.R.string.zm_ask_host_to_stop_transcription_1121770));
        assertNotNull(confirm);
        // The onClick semantics action wraps a Function0 that returns Boolean; invoking it runs
        // the button's click handler directly.
        @SuppressWarnings("unchecked")
        AccessibilityAction<Function0<Boolean>> click =
                (AccessibilityAction<Function0<Boolean>>) confirm.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        // Lets the click's queued work, including the dismissal, finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowAicUniversalUi.asks);
        // A null lookup means the fragment was dismissed and removed from the manager.
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("AskHostStopDialogFragment"));
    }

    // Searches the view tree depth-first and returns the first ViewRootForTest in child order, or
    // null when there is none.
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
        // A node matches only if it has both a click action and text, and one of its text entries
        // equals the label exactly.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            List<AnnotatedString> texts = (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText());
            for (AnnotatedString text : texts) {
                if (label.equals(text.getText())) {
                    return node;
                }
            }
        }
        // The search is pre-order: a matching node wins over its descendants, and earlier children
        // win over later ones.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findClickable(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
