package us.zoom.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsPrimaryPage;
import us.zoom.component.businessline.meeting.feature.hosttools.page.ZmHostToolsSecurityPage;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The host tools panel: a row of its list opens that page, back returns to the list, a refresh builds it anew from the
 * list, its close button closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HostToolsPageTest {

    @Before
    public void clearAPendingFrameDispatch() {
        MeetingSupport.clearPendingFrameDispatch();
    }

    @Test
    public void rowOpensItsPageBackReturnsToTheListAndCloseClosesThePanel() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        int[] closes = {0};
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
                closes[0]++;
            }
        };
        HostToolsPageController controller = new HostToolsPageController(activity);
        HostToolsPage page = new HostToolsPage(controller, host, null);
        page.prepare();
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildPages().get(HostToolsPage.PRIMARY) instanceof ZmHostToolsPrimaryPage);

        assertTrue(clickNode(root(view), activity.getString(R.string.zm_title_setting_security_200528)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.getChildPages().containsKey(HostToolsPage.PRIMARY));
        assertTrue(page.getChildPages().get(HostToolsPage.SECURITY) instanceof ZmHostToolsSecurityPage);
        assertTrue(page.getChildPages().get(HostToolsPage.SECURITY).getOnScreen());

        assertTrue(page.handleBackPressed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getChildPages().get(HostToolsPage.PRIMARY).getOnScreen());
        assertFalse(page.handleBackPressed());

        // The host's rights changed (the captions page asks for it): the panel is built anew from its list.
        controller.navigate(HostToolsPage.SECURITY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.refreshPages();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getChildPages().get(HostToolsPage.PRIMARY).getOnScreen());
        assertFalse(page.handleBackPressed());

        assertTrue(clickNode(root(view), activity.getString(R.string.zm_btn_close)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closes[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.pause().stop().destroy();
        page.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode root(ComposeView view) {
        ViewRootForTest root = findComposeRoot(view);
        View rootView = (View) root;
        rootView.forceLayout();
        rootView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, view.getWidth(), view.getHeight());
        return root.getSemanticsOwner().getUnmergedRootSemanticsNode();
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

    /** Clicks the clickable node whose own subtree shows [label] as a text or a content description. */
    @SuppressWarnings("unchecked")
    private static boolean clickNode(SemanticsNode node, String label) {
        for (SemanticsNode child : node.getChildren()) {
            if (clickNode(child, label)) {
                return true;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<String> labels = new ArrayList<>();
            collectLabels(node, labels);
            if (labels.contains(label)) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                        .getAction().invoke();
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static void collectLabels(SemanticsNode node, List<String> labels) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                labels.add(text.getText());
            }
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            labels.addAll((List<String>) node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        for (SemanticsNode child : node.getChildren()) {
            collectLabels(child, labels);
        }
    }
}
