/*
 * Opens the host tools screen through the participants page test's helper and walks its Compose
 * content by semantics. The Captions row must open the host caption settings fragment, whose
 * allow-caption option records one call in the captions page test's shadow, and Close must remove
 * the host tools fragment. root finds the Compose root under a fragment's view, lays it out at the
 * view's size and returns its unmerged semantics tree. clickNode searches that tree depth first
 * and invokes the click action of a node whose subtree carries the label, using collectLabels to
 * gather texts and content descriptions. root and clickNode are package-visible and reused by the
 * multitask and settings tests.
 */
package com.belrozo.videobox.conference.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsCaptionsPageTest;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsParticipantsPageTest;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.CaptionManager;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5 (host tools): on the meeting screen joined from the welcome screen, the host's toolbar Security
 * opens the host tools screen with the panel's list; its Captions row opens the host's caption settings (the screen
 * takes that row), whose "allow captions" reaches the core, and Close removes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostToolsScreenTest.ShadowCaptionManager.class, ZmHostToolsParticipantsPageTest.ShadowHost.class,
        ZmHostToolsParticipantsPageTest.ShadowConfInst.class, ZmHostToolsCaptionsPageTest.ShadowLtt.class})
public class HostToolsScreenTest {

    /** The core: the meeting offers captions. */
    @Implements(CaptionManager.class)
    public static class ShadowCaptionManager {
        @Implementation
        protected static boolean isCaptionSupportedImpl() {
            // The core reports that captions are supported; per the test's comment, the captions
            // facade must be created while this shadow is active.
            return true;
        }
    }

    // Kept in a field so tearDown can destroy the activity even when an assertion fails midway;
    // null if the test fails before opening it.
    private ActivityController<SimpleActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Ends the meeting after the activity is destroyed, so meeting state does not carry into
        // the next test.
        MeetingSupport.endMeeting();
    }

    @Test
    public void captionsOpensTheHostCaptionSettingsAndCloseRemovesTheScreen() {
        // The disabled list is static and shared across tests, so it is cleared first; the later
        // equality needs exactly one entry.
        ZmHostToolsCaptionsPageTest.ShadowLtt.disabled.clear();
        // The core's facades anew, so the captions facade is made under this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        screen = ZmHostToolsParticipantsPageTest.openHostTools();
        SimpleActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        ZmHostToolsFragment hostTools = null;
        // Keeps the last ZmHostToolsFragment in the manager's list; the assertion only needs one
        // to exist.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ZmHostToolsFragment) {
                hostTools = (ZmHostToolsFragment) f;
            }
        }
        assertNotNull(hostTools);

        assertTrue(clickNode(root(hostTools.requireView()), activity.getString(R.string.zm_lbl_captions_and_translation_1058359)));
        shadowOf(Looper.getMainLooper()).idle();
        // The caption settings fragment is looked up by this tag; under any other tag the lookup
        // returns null and the assertion fails.
        Fragment captions = fm.findFragmentByTag("ZmHostCaptionSettingsFragment");
        assertNotNull(captions);
        captions.requireView().findViewById(R.id.optionAllowCaption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click on allow caption must have recorded exactly one call, with true.
        assertEquals(List.of(true), ZmHostToolsCaptionsPageTest.ShadowLtt.disabled);
        ((DialogFragment) captions).dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(clickNode(root(hostTools.requireView()), activity.getString(R.string.zm_btn_close)));
        shadowOf(Looper.getMainLooper()).idle();
        // Close must remove the fragment from its manager, not just hide it.
        assertFalse(hostTools.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static SemanticsNode root(View view) {
        // Null when no Compose root lies under the view, in which case the calls below throw.
        ViewRootForTest root = findComposeRoot(view);
        View rootView = (View) root;
        // Forces a fresh measure and layout at the host view's own width and height, so the
        // semantics tree has bounds and current children before it is read; for example, a 1080 by
        // 1920 view lays the root out at exactly 1080 by 1920.
        rootView.forceLayout();
        rootView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, view.getWidth(), view.getHeight());
        // The unmerged tree keeps each node's own actions and labels instead of merging them into
        // a clickable parent.
        return root.getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    private static ViewRootForTest findComposeRoot(View view) {
        // Pre-order depth-first search: the view itself first, then each child in index order; the
        // first match wins.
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

    /** Clicks the clickable node whose own subtree shows label as a text or a content description. */
    @SuppressWarnings("unchecked")
    static boolean clickNode(SemanticsNode node, String label) {
        // Children are tried first, so the deepest clickable node carrying the label is clicked
        // rather than an ancestor, whose collected labels would also contain it.
        for (SemanticsNode child : node.getChildren()) {
            if (clickNode(child, label)) {
                return true;
            }
        }
        // Only nodes with an OnClick action are candidates; a labeled node without one lets the
        // search continue with its ancestors.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<String> labels = new ArrayList<>();
            collectLabels(node, labels);
            // Exact string equality against each collected label; a partial match does not count.
            if (labels.contains(label)) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                        .getAction().invoke();
                // Reports success once the action is invoked; the action's own Boolean result is
                // not read.
                return true;
            }
        }
        // False when neither this node nor any descendant was clicked.
        return false;
    }

    @SuppressWarnings("unchecked")
    private static void collectLabels(SemanticsNode node, List<String> labels) {
        // The text property holds a list of AnnotatedString; only their plain text is kept.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                labels.add(text.getText());
            }
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            labels.addAll((List<String>) node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        // Recurses into every child, so a row's label is found even when it sits on a nested text
        // node.
        for (SemanticsNode child : node.getChildren()) {
            collectLabels(child, labels);
        }
    }
}
