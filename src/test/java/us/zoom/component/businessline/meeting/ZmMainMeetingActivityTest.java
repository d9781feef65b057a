/*
 * Drives the meeting screen under Robolectric to check that a dialog event posted on the shared
 * event bus shows as a Compose dialog, and that the dialog's cancel button clears the alert page.
 * The test joins through MeetingSupport, posts the event, and idles the main looper so that the
 * coroutine dispatch and the dialog show can run. It then walks the dialog window's view tree down
 * to its Compose root and searches the semantics tree by text. Clicks go through a node's OnClick
 * semantics action rather than a touch event. tearDown resets the process-wide singletons (alert
 * loader, meeting, UI config) because they outlive each test.
 */
package us.zoom.component.businessline.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent;
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.MeetingPageLoaders;
import us.zoom.videomeetings.R;

/**
 * The meeting screen joined from the app starts with its alert layer listening: the recording menu's stop (its event on the meeting's bus)
 * shows the stop-recording dialog over the screen, and its cancel takes it away again.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmMainMeetingActivityTest {

    @After
    public void tearDown() {
        // The alert loader is a singleton, so its page is cleared and released here; otherwise a
        // dialog left by one test would still be the alert page in the next.
        ZmMeetingAlertPageController alerts = MeetingPageLoaders.INSTANCE.getAlertLoader();
        alerts.requestClear();
        alerts.release();
        MeetingSupport.endMeeting();
        // Puts back the hide-UI flag the test turned on, because the UI config is shared by every
        // test too.
        AppContextProvider.INSTANCE.getUiConfig().setHideMeetingUi(false);
    }

    @Test
    public void theRecordingMenusStopShowsItsDialogOverTheMeetingScreen() {
        // A meeting joined from the app whose host hides the meeting UI (the SDK's option): only the popup and alert
        // layers draw.
        AppContextProvider.INSTANCE.getUiConfig().setHideMeetingUi(true);
        ActivityController<ZmMainMeetingActivity> controller = MeetingSupport.joinFromWelcome("123456789", "Jane");
        ZmMainMeetingActivity activity = controller.get();

        // The event is posted on a scope bound to the main dispatcher, so nothing is delivered
        // until the looper is idled on the next line.
        AppContextProvider.INSTANCE.getEventBus().post(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
            new ZmMeetingDialogEvent.PauseEvent(ZmMeetingDialogEvent.Action.SHOW));
        idle();

        // getLatestDialog returns the last dialog shown; null here means the event never reached
        // the alert layer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The decor view is searched depth-first for the Compose root. The unmerged semantics tree
        // keeps a label's text and its button's click action on separate nodes, which find relies
        // on.
        SemanticsNode root = composeRoot(dialog.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode();
        assertNotNull(find(root, activity.getString(R.string.zm_msg_stop_recording_378194)));
        // find returns the clickable parent of the Cancel label, so click receives a node that
        // carries OnClick.
        click(find(root, activity.getString(R.string.zm_btn_cancel)));
        idle();

        // Both the controller state and the dialog window are checked: the alert page becoming
        // null must also dismiss the dialog.
        assertNull(MeetingPageLoaders.INSTANCE.getAlertLoader().getState().getValue().getAlertPage());
        assertEquals(false, dialog.isShowing());
        // Takes the activity through its teardown lifecycle and drains the looper, so its cleanup
        // finishes before tearDown touches the same singletons.
        controller.pause().stop().destroy();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including tasks those tasks post,
        // until none are due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ViewRootForTest found, or null when the tree holds
     * no Compose content.
     */
    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        // Expects the node to carry an OnClick action; SemanticsConfiguration.get throws when the
        // key is absent.
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
    }

    /** The node holding the text, or the clickable node around it (a button and its label). */
    private static SemanticsNode find(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            if (hasText(child, text)) {
                // Only children are tested, never the node passed in. When a child's text matches
                // and its parent is clickable, the parent is returned, so a button with a Text
                // label yields the button.
                return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? node : child;
            }
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean hasText(SemanticsNode node, String text) {
        if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            return false;
        }
        // The Text property holds a list of AnnotatedString; a node matches when any entry equals
        // the whole text, so partial text does not match.
        for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
            if (s.getText().equals(text)) {
                return true;
            }
        }
        return false;
    }
}
