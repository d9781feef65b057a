/*
 * Joins a meeting from the welcome screen, opens the participants list from the toolbar, and taps
 * its invite button, which shows the invite page as a dialog. It then selects the Contacts tab and
 * its Invite button. It checks that the contact picker activity was started with only-contacts set
 * and that no alert page remains. Shadows give the conference a non-zero context handle and report
 * that the meeting allows invites. layOut repeatedly measures the Compose root at phone size so
 * the list composes before its semantics are searched. tearDown ends the meeting and clears the
 * side panel's replayed routes.
 */
package us.zoom.component.businessline.meeting.feature.invite.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.nativecore.ShadowCmmConfInst;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.MeetingPageLoaders;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;

/**
 * MEETING_SHELL-8: the participants list's invite button (toolbar, participants) opens the invite page over the
 * meeting screen; the Contacts tab's Invite opens the contact picker with the user's contacts only, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmMainInvitePageTest.ShadowConfInst.class, ZmMainInvitePageTest.ShadowConfContext.class})
public class ZmMainInvitePageTest {

    /** The native core: the meeting has its context. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst extends ShadowCmmConfInst {
        /**
         * Any instance type gets handle 1, so the context lookup is non-zero and the invite check
         * below is reached.
         */
        @Implementation
        protected static long getConfContextImpl(int confInstType) {
            return 1;
        }
    }

    /** The native core: the meeting lets its participants invite. */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        /**
         * Invite support is reported for any handle, so the invite button is offered.
         */
        @Implementation
        protected static boolean isMeetingSupportInviteImpl(long nativeHandle) {
            return true;
        }
    }

    @After
    public void tearDown() {
        MeetingSupport.endMeeting();
        // The feature panel's store is the process's: the next test starts with no route shown.
        ((MutableSharedFlow<?>) ReflectionHelpers.getField(MeetingControllerProvider.INSTANCE.getTabletRightSideController(),
            "routeEvents")).resetReplayCache();
    }

    @Test
    public void theContactsTabInvitesTheUsersContacts() {
        ZmMainMeetingActivity activity = MeetingSupport.joinFromWelcome("123456789", "Jane").get();

        // A tap on the meeting brings the toolbar; its participants button opens the list.
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
        // Only the primary toolbar items are searched here, unlike the visible-items search in the
        // host-tools helper.
        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_plist".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        idle();
        View window = activity.getWindow().getDecorView();
        layOut(window);
        // The list's header: close, invite, more; the invite button is described as such.
        List<SemanticsNode> header = new ArrayList<>();
        // The header's invite is found by its label or description, which for this button is the
        // same invite string.
        collectClickable(MeetingSupport.root(window), activity.getString(R.string.zm_btn_invite), header);
        // The first match in pre-order is taken; the test fails with an index error if none
        // matched.
        click(header.get(0));
        idle();
        // The invite page is expected to be the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialogs have their own window, so semantics are searched from the dialog's decor view
        // rather than the activity's.
        assertTrue(MeetingSupport.click(MeetingSupport.root(dialog.getWindow().getDecorView()),
            activity.getString(R.string.zm_lbl_invite_tab_contacts)));
        idle();
        assertTrue(MeetingSupport.click(MeetingSupport.root(dialog.getWindow().getDecorView()),
            activity.getString(R.string.zm_btn_invite)));
        idle();

        // The picker is launched as a new activity; its intent is read from the meeting activity's
        // shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MMSelectContactsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(((SelectContactsParamter) started.getSerializableExtra(MMSelectContactsFragment.ARG_PARAMETERS))
            .isShowOnlyContacts);
        // No alert page left in the loader means the invite page closed after inviting.
        assertEquals(null, MeetingPageLoaders.INSTANCE.getAlertLoader().getState().getValue().getAlertPage());
    }

    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
    }

    /** The clickable nodes that show or are described by [text], in the screen's order. */
    private static void collectClickable(SemanticsNode node, String text, List<SemanticsNode> found) {
        // A matching clickable node is collected and its subtree is skipped, so nested matches
        // under one button are not added twice.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && MeetingSupport.shows(node, text)) {
            found.add(node);
            return;
        }
        for (SemanticsNode child : node.getChildren()) {
            collectClickable(child, text, found);
        }
    }

    /** Robolectric does not draw: the screen is laid out (a phone's size) until the list has composed. */
    private static void layOut(View window) {
        // Three passes of layout and half-second idles give the list time to compose after each
        // pass.
        for (int i = 0; i < 3; i++) {
            View root = composeRoot(window);
            // forceLayout makes the next measure and layout pass run even if nothing was marked
            // dirty.
            root.forceLayout();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            idle();
        }
    }

    // Returns the first view in depth-first order that is a Compose root, or null if there is
    // none.
    private static View composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Half a second per idle, shorter than the one-second idles in the host-tools tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
