/*
 * Renders the captions host-tools page in a real Compose view on a Robolectric activity and taps
 * its first switch. The native captions manager is shadowed so that every disable request lands in
 * a static list instead of the core. setUp clears that list, rebuilds the SDK manager's components
 * under the shadow and forces the manager's initialized flag on; tearDown restores the saved flag.
 * The page must be prepared before its MainPage is composed, and the main looper is idled after
 * composing and after the click so that queued work runs before the assertion.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsCaptionsPageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.ltt.ZmLTTMgrNative;
import us.zoom.proguard.HostToolsPageController;
import us.zoom.proguard.PageHost;
import us.zoom.uicommon.activity.ZMActivity;

/** The host tools' captions page: with captions allowed, tapping "allow captions" asks the core to turn them off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmHostToolsCaptionsPageTest.ShadowLtt.class)
public class ZmHostToolsCaptionsPageTest {

    /** The core's captions: what it was asked to disable. */
    @Implements(ZmLTTMgrNative.class)
    public static class ShadowLtt {
        /**
         * Static, so it outlives test instances; setUp clears it before each test.
         */
        public static final List<Boolean> disabled = new ArrayList<>();

        /**
         * Stands in for the native call and records only the boolean, always reporting success.
         */
        @Implementation
        protected boolean disableCaptionsImpl(byte[] data, boolean value) {
            disabled.add(value);
            return true;
        }
    }

    private boolean wasInitialized;

    @Before
    public void setUp() {
        MeetingSupport.clearPendingFrameDispatch();
        ShadowLtt.disabled.clear();
        // The core's captions facade is made anew under this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // The flag is saved before being forced true so that tearDown can put back the
        // process-wide state.
        wasInitialized = ZmMeetingSDKMgr.INSTANCE.isInitialized();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", wasInitialized);
    }

    @Test
    public void allowCaptionsTurnsThemOff() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        // Minimal host: it hands out the test activity, and close requests are ignored, so the
        // page stays up for the assertion.
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(Object param) {
            }
        };
        // The controller gets its own MainScope; release() at the end of the test lets it stop its
        // work.
        ZmHostToolsCaptionsPageController controller = new ZmHostToolsCaptionsPageController(
            new HostToolsPageController(activity), ZmMeetingSDKMgr.INSTANCE, new ZmMeetingEventBus(), activity,
            CoroutineScopeKt.MainScope());
        ZmHostToolsCaptionsPage page = new ZmHostToolsCaptionsPage(controller, host, null);
        // prepare() runs before composition so the page has its state when MainPage first
        // composes.
        page.prepare();
        ComposeView view = new ComposeView(activity);
        // MainPage is called with a changed mask of 0, so Compose skips nothing on the first pass.
        view.setContent((composer, changed) -> {
            page.MainPage(composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        // Idling runs the pending composition and layout, so the semantics tree exists before it
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();

        // The ComposeView's first child is its Compose root; the search starts at its unmerged
        // semantics so each switch is its own node.
        click(firstSwitch(((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode()));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one disable request, carrying true, means the tap turned captions off once.
        assertEquals(List.of(true), ShadowLtt.disabled);
        // Teardown order: the activity goes through its lifecycle first, then the page and
        // controller are cleared, and a final idle drains what that queued.
        screen.pause().stop().destroy();
        page.clear();
        controller.release();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Invokes the node's OnClick action directly, as an accessibility click would; the cast
     * assumes the node carries that action.
     */
    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
            .getAction().invoke();
    }

    /**
     * Depth-first, pre-order search that returns the first node with a toggleable state, or null
     * when the subtree has none.
     */
    private static SemanticsNode firstSwitch(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstSwitch(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
