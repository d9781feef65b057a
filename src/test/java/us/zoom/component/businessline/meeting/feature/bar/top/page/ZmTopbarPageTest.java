package us.zoom.component.businessline.meeting.feature.bar.top.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.EventBus3;
import us.zoom.proguard.PageHost;
import us.zoom.proguard.SceneManager;
import us.zoom.uicommon.activity.ZMActivity;

/** Tapping the meeting's link on the top bar opens the meeting info, which shows the meeting ID. */
@RunWith(RobolectricTestRunner.class)
public class ZmTopbarPageTest {

    @Before
    public void clearAPendingFrameDispatch() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @Test
    public void tappingTheMeetingLinkShowsTheMeetingInfo() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(Object param) {
            }
        };
        EventBus3 bus = new EventBus3();
        ZmTopbarPageController controller = new ZmTopbarPageController(ZmMeetingSDKMgr.INSTANCE, bus,
                new SceneManager(bus, CoroutineScopeKt.MainScope()), activity);
        ZmTopbarPage page = new ZmTopbarPage(controller, host, null);
        page.prepare();
        ComposeView view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            page.MainPage(composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        boolean clicked = clickFirst(layOut(view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        System.out.println("DBG clicked=" + clicked + " menu=" + controller.getTopbarState().getValue().getMenu() + " roots=" + windowRoots());
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        System.out.println("DBG2 roots=" + windowRoots());
        for (View root : windowRoots()) {
            ViewRootForTest compose = findComposeRoot(root);
            if (compose != null) {
                collectTexts(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
            }
        }
        assertTrue(texts.toString(), texts.contains(activity.getString(us.zoom.videomeetings.R.string.zm_lbl_meeting_id)));

        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the click of the first node that has one (the meeting's link). */
    @SuppressWarnings("unchecked")
    private static boolean clickFirst(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            AccessibilityAction<Function0<Boolean>> click =
                    (AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
            click.getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickFirst(child)) {
                return true;
            }
        }
        return false;
    }

    /** Every window's root view, popups included (the meeting info opens in one). */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                ZmTopbarPageTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = new ArrayList<>((List<View>) ReflectionHelpers.getField(global, "mViews"));
        for (View view : views) {
            layOut(view);
        }
        return views;
    }

    private static ViewRootForTest layOut(View view) {
        ViewRootForTest root = findComposeRoot(view);
        if (root == null) {
            return null;
        }
        View rootView = (View) root;
        int width = Math.max(view.getWidth(), 1080);
        int height = Math.max(view.getHeight(), 1920);
        rootView.forceLayout();
        rootView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        return root;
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
    private static void collectTexts(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, texts);
        }
    }
}
