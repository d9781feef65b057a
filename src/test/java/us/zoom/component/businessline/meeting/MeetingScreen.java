package us.zoom.component.businessline.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.CustomEvent;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.LifecycleManager;
import us.zoom.proguard.MeetingAPI;

/**
 * The meeting screen (ZmMainMeetingActivity) of a ready meeting over the meeting API a test hands in, and the compose
 * lookups the meeting tests click through. The one place the meeting tests bring the screen up.
 */
public final class MeetingScreen {
    public final ActivityController<ZmMainMeetingActivity> controller;
    public final ZmMainMeetingActivity activity;

    private MeetingScreen(ActivityController<ZmMainMeetingActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    public static MeetingScreen start(MeetingAPI api) {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        // A compose test before this one may have ended with a frame dispatch pending.
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
        ZmMeetingSDKMgr.INSTANCE.initAppContext(RuntimeEnvironment.getApplication());
        AppContextProvider.INSTANCE.setLifecycleManager(new LifecycleManager() {
            @Override public void initMeeting(String commandLine, List<String> extraLibs) {}
            @Override public void releaseMeeting() {}
            @Override public void beforeReloadMeeting() {}
            @Override public void afterReloadMeeting() {}
            @Override public IZmMeetingState getState(ConfInstInfo info) { return IZmMeetingState.Ready; }
        });
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(api);
        // The phone's meeting UI, as the platform process starts the meeting with it.
        AppContextProvider.INSTANCE.setUiMode(ZmMeetingUIMode.PHONE.ordinal());
        ActivityController<ZmMainMeetingActivity> controller = Robolectric.buildActivity(ZmMainMeetingActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        controller.setup();
        MeetingScreen screen = new MeetingScreen(controller);
        screen.idle();
        return screen;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public void close() {
        idle();
        activity.finish();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(null);
        AppContextProvider.INSTANCE.setLifecycleManager(null);
        AppContextProvider.INSTANCE.setUiMode(-1);
        for (ZmAbsComposePageController pageController : new ZmAbsComposePageController[] {
            MeetingControllerProvider.INSTANCE.getMeetingControlPageController(),
            MeetingControllerProvider.INSTANCE.getToolbarPageController(),
            MeetingControllerProvider.INSTANCE.getTopbarPageController(),
            MeetingControllerProvider.INSTANCE.getMeetingSceneController(),
            MeetingControllerProvider.INSTANCE.primaryController()}) {
            pageController.requestClear();
            pageController.release();
        }
    }

    /** Taps the meeting, which brings the meeting controls (toolbar, top bar) over it. */
    public void showControls() {
        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        idle();
    }

    /** The semantics root of the compose content under [view] (a window's decor view). */
    public static SemanticsNode root(View view) {
        ViewRootForTest owner = composeRoot(view);
        return owner == null ? null : owner.getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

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

    /** Clicks the clickable node that shows or is described by [text] (the node itself or the one around it); false when there is none. */
    @SuppressWarnings("unchecked")
    public static boolean click(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, text)) {
                return true;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && shows(node, text)) {
            ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction().invoke();
            return true;
        }
        return false;
    }

    /** Whether [node] or a node under it shows or is described by [text]. */
    public static boolean shows(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().equals(text)) {
                    return true;
                }
            }
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains(text)) {
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (shows(child, text)) {
                return true;
            }
        }
        return false;
    }
}
