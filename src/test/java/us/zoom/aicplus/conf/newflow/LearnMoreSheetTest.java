/*
 * Shows the learn-more sheet with a built prompt, then reads the sheet's Compose semantics tree.
 * The test checks the title and description texts, presses the close button, and expects the sheet
 * to be gone from the fragment manager. The helpers walk the view tree to the first Compose root
 * and search its unmerged semantics tree depth-first for a node, by text or by content
 * description. Another helper climbs from a node to the nearest click action. Each helper returns
 * null when nothing matches, and the test asserts non-null before going on.
 */
package us.zoom.aicplus.conf.newflow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** "Learn more" on the AI Companion start page: the sheet shows the core's prompt, and its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class LearnMoreSheetTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending (see ZmPListPageTest).
        MeetingSupport.clearPendingFrameDispatch();
    }

    /**
     * Must equal the tag the sheet is added under, because the test finds the sheet only by this
     * string.
     */
    private static final String TAG = "ZmAICompanionLearnMoreBottomSheet";

    @Test
    public void showsThePromptAndClosesOnClose() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ConfAppProtos.MeetingPromptItem prompt = ConfAppProtos.MeetingPromptItem.newBuilder()
                .setTitle("About AI Companion").setDescription("It summarizes the meeting.").build();
        // The call takes no host; the lookup below expects the sheet in the activity built above.
        ZmAICompanionLearnMoreBottomSheet.showSheet(prompt);
        // The sheet is added through a posted transaction, so the looper is drained before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmAICompanionLearnMoreBottomSheet sheet = (ZmAICompanionLearnMoreBottomSheet) fm.findFragmentByTag(TAG);
        assertNotNull(sheet);

        // The unmerged tree keeps each text and description on its own node, so the searches below
        // can match single strings.
        SemanticsNode root = findComposeRoot(sheet.requireView()).getSemanticsOwner().getUnmergedRootSemanticsNode();
        assertNotNull(findText(root, "About AI Companion"));
        assertNotNull(findText(root, "It summarizes the meeting."));

        // The close button has no text, so it is found by its accessibility description from
        // resources.
        SemanticsNode close = findDescribed(root, host.getString(R.string.zm_prism_acc_close));
        assertNotNull(close);
        // The cast is unchecked because the config returns the action with a wildcard type; the
        // click lambda returns Boolean.
        @SuppressWarnings("unchecked")
        AccessibilityAction<Function0<Boolean>> click =
                (AccessibilityAction<Function0<Boolean>>) findClickableAncestorAction(close);
        // Invoking the action runs the same handler a tap would.
        click.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        // Null after idling shows the close handler removed the sheet from the fragment manager.
        assertNull(fm.findFragmentByTag(TAG));
    }

    /**
     * Depth-first in child order, returning the first match; null when no view in the tree
     * implements ViewRootForTest.
     */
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
    private static SemanticsNode findText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // A node's text property is a list, so each entry is compared; matching is exact and
            // case-sensitive.
            for (AnnotatedString s : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(s.getText())) {
                    return node;
                }
            }
        }
        // The node is checked before its children, so the first match in preorder wins.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static SemanticsNode findDescribed(SemanticsNode node, String description) {
        // The description list must contain the exact string; nodes without the property are
        // passed over, but their children are still searched.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && ((List<String>) node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription())).contains(description)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findDescribed(child, description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The click action of the node or of the nearest clickable parent (the icon sits inside its button). */
    private static AccessibilityAction<?> findClickableAncestorAction(SemanticsNode node) {
        // Starts at the node itself and walks up through its parents until getParent returns null
        // above the root.
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                return n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
            }
        }
        // Null when neither the node nor any ancestor has a click action.
        return null;
    }
}
