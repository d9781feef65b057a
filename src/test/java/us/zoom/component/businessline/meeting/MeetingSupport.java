package us.zoom.component.businessline.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.login.SignInSupport;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.clientbase.uicore.activity.ZmBLLaunchingActivity;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.FeatureState;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.proguard.MeetingPageLoaders;
import us.zoom.proguard.ZmNativeGate;
import us.zoom.videomeetings.R;

/**
 * The way a test reaches the meeting screen: through the app's own join (the welcome screen's "Join a meeting") or
 * any screen that starts a meeting, then the platform's meeting controller, the meeting service and the launching
 * screen, as the app does. Robolectric runs one process and creates no service or activity by itself, so
 * {@link #reachMeetingScreen()} plays the host's part: the meeting process it waits for, the service's start and
 * binding, and the starts of the screens the app asks for. Also the compose lookups the meeting tests click through.
 */
public final class MeetingSupport {
    private static ServiceController<ZmMeetingService> service;
    private static ActivityController<ZmMainMeetingActivity> screen;

    private MeetingSupport() {
    }

    /** Joins by number (or personal link name) and name from the welcome screen and returns the meeting screen in its ready state. */
    public static ActivityController<ZmMainMeetingActivity> joinFromWelcome(String number, String name) {
        ActivityLauncher.prepare();
        // One process here: a meeting that ended earlier in it released the core this process keeps loaded, and the
        // message SDK's objects made earlier stay in it; the core is loaded and the messenger starts anew.
        MainboardGate.initialize();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btnJoinConf).performClick();
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        idle();
        if (number.matches("\\d+")) {
            ((EditText) page.findViewById(R.id.edtConfNumber)).setText(number);
        } else {
            // A personal link name: the page's switch to it.
            page.findViewById(R.id.btnGotoVanityUrl).performClick();
            ((EditText) page.findViewById(R.id.edtConfVanityUrl)).setText(number);
        }
        ((EditText) page.findViewById(R.id.edtScreenName)).setText(name);
        page.findViewById(R.id.btnJoin).performClick();
        return reachMeetingScreen();
    }

    /**
     * Signs in and starts the user's meeting from the Meetings tab (New meeting, then the form's Start); returns the
     * meeting screen in its ready state. (Call SignInSupport.closeMainTabs() after the test.)
     */
    public static ActivityController<ZmMainMeetingActivity> startFromMeetingsTab() {
        ActivityLauncher.prepare();
        MainboardGate.initialize();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        IMActivity main = SignInSupport.openMainTabs();
        Fragment home = new ViewModelProvider(main).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS);
        SignInSupport.tap(main, home.requireView().findViewById(R.id.btnStart));
        View form = ((DialogFragment) home.getParentFragmentManager().findFragmentByTag("ZmHostMeetingDialogFragment_v2"))
            .requireDialog().getWindow().getDecorView();
        SignInSupport.layOut(form);
        ArrayList<View> start = new ArrayList<>();
        form.findViewsWithText(start, main.getString(R.string.zm_btn_start), View.FIND_VIEWS_WITH_TEXT);
        for (View view : start) {
            if (view instanceof Button) {
                view.performClick();
            }
        }
        return reachMeetingScreen();
    }

    /**
     * After a screen of the app asked to join or start a meeting: the host's part of the start (the meeting
     * process appears, the service the controller starts is created and bound) and the launching screen; returns
     * the meeting screen the app opens.
     */
    public static ActivityController<ZmMainMeetingActivity> reachMeetingScreen() {
        // A compose test before this one may have ended with a frame dispatch pending (see ZmToolbarPageTest).
        clearPendingFrameDispatch();
        Application app = RuntimeEnvironment.getApplication();
        hostMeetingProcess(app);
        idle();
        Intent launch = null;
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (ZmMeetingService.class.getName().equals(started.getComponent().getClassName())) {
                launch = started;
            }
        }
        if (launch == null) {
            throw new AssertionError("the meeting service was not started");
        }
        service = Robolectric.buildService(ZmMeetingService.class, launch).create().startCommand(0, 1);
        idle();
        Intent launching = nextActivity(app, ZmBLLaunchingActivity.class.getName());
        ZmBLLaunchingActivity launcher = Robolectric.buildActivity(ZmBLLaunchingActivity.class, launching).setup().get();
        Intent meeting = shadowOf(launcher).getNextStartedActivity();
        screen = Robolectric.buildActivity(ZmMainMeetingActivity.class, meeting);
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        screen.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /**
     * As {@link #reachMeetingScreen()}, where the app opens the meeting screen itself with a request of type [request]
     * (an in-person meeting's start): the host's part of the start, then the screen the app opened.
     */
    public static ActivityController<ZmMainMeetingActivity> openStartedMeetingScreen(Class<?> request) {
        clearPendingFrameDispatch();
        Application app = RuntimeEnvironment.getApplication();
        hostMeetingProcess(app);
        idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (ZmMeetingService.class.getName().equals(started.getComponent().getClassName())) {
                service = Robolectric.buildService(ZmMeetingService.class, started).create().startCommand(0, 1);
            }
        }
        idle();
        Intent meeting = null;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (request.isInstance(started.getParcelableExtra(ZMConfIntentWrapper.EXTRA_CONF_INTENT))) {
                meeting = started;
            }
        }
        if (service == null || meeting == null) {
            throw new AssertionError("the meeting service or the meeting screen was not started");
        }
        screen = Robolectric.buildActivity(ZmMainMeetingActivity.class, meeting);
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        screen.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /**
     * Ends the meeting as the platform's terminate does and, as the meeting process's exit would, closes its screen
     * and lets go of its pages (call from a test's tear-down).
     */
    public static void endMeeting() {
        if (screen != null) {
            if (!screen.get().isDestroyed()) {
                screen.get().finish();
                screen.pause().stop().destroy();
            }
            screen = null;
        }
        if (service != null) {
            Bundle args = new Bundle();
            args.putInt(ZmMeetingCtrl.KEY_COMMAND_TYPE, ZmMeetingCtrl.Companion.getCOMMAND_TERMINATE());
            service.withIntent(new Intent().putExtra(ZmMeetingCtrl.KEY_ARGS_EXTRA, args)).startCommand(0, 2);
            idle();
            service = null;
        }
        for (ZmAbsComposePageController controller : new ZmAbsComposePageController[] {
                MeetingControllerProvider.INSTANCE.getMeetingControlPageController(),
                MeetingControllerProvider.INSTANCE.getToolbarPageController(),
                MeetingControllerProvider.INSTANCE.getTopbarPageController(),
                MeetingControllerProvider.INSTANCE.getMeetingSceneController(),
                MeetingControllerProvider.INSTANCE.primaryController(),
                MeetingControllerProvider.INSTANCE.getHostToolsPageController(),
                MeetingPageLoaders.INSTANCE.getPhoneLoader(),
                MeetingPageLoaders.INSTANCE.getPopupLoader(),
                MeetingPageLoaders.INSTANCE.getAlertLoader()}) {
            controller.requestClear();
            controller.release();
        }
        // The cleared controllers' collectors end on the main looper; left queued, the next test's reset drops them and
        // a collector that never ends holds the bus's next events (a popup's DISMISS) from the live ones.
        idle();
        // The phone layout's open feature (participants, captions) went with the meeting process too.
        ReflectionHelpers.<kotlinx.coroutines.flow.MutableStateFlow<FeatureState>>getField(
            MeetingPageLoaders.INSTANCE.getPhoneLoader(), "mutableFeatureState").setValue(new FeatureState("", ""));
        // One process here: the meeting process's release also unloaded the core that the main process keeps.
        MainboardGate.initialize();
        ZmNativeGate.INSTANCE.initialize();
    }

    /** The meeting process the controller waits for is this one, and its service binds. */
    private static void hostMeetingProcess(Application app) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>(am.getRunningAppProcesses());
        processes.add(new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":" + IZmBusinessLine.Meeting.getProcessExtName(), Process.myPid(), null));
        shadowOf(am).setProcesses(processes);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZmMeetingService.class), new Binder());
    }

    private static Intent nextActivity(Application app, String className) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + className);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Whether a window on screen (the meeting screen's, a popup's), laid out anew at a phone's size, shows [text]. */
    public static boolean showsInAWindow(String text) {
        List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(
            ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance"), "mViews"));
        for (View window : windows) {
            View owner = (View) composeRoot(window);
            if (owner != null) {
                forceLayout(window);
                SignInSupport.layOut(owner);
                if (shows(root(owner), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks [text] in the topmost window (the meeting screen's, a popup's) that shows it as a clickable node, laid out at a phone's size. */
    public static boolean clickInAWindow(String text) {
        List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(
            ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance"), "mViews"));
        for (int i = windows.size() - 1; i >= 0; i--) {
            View owner = (View) composeRoot(windows.get(i));
            if (owner != null) {
                SignInSupport.layOut(owner);
                if (click(root(owner), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps [text] as a user does: the topmost window (the meeting screen's, a popup's) laid out at a phone's size shows it as
     * a clickable node with a width and a height inside the window. The main looper runs task by task until one does (a
     * popup's first frames; a full idle would not end while a popup polls its place on screen); false when none does.
     */
    @SuppressWarnings("unchecked")
    public static boolean tapInAWindow(String text) {
        for (int tasks = 0; tasks < 200; tasks++) {
            List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(
                ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance"), "mViews"));
            for (int i = windows.size() - 1; i >= 0; i--) {
                View owner = (View) composeRoot(windows.get(i));
                if (owner != null) {
                    forceLayout(windows.get(i));
                    SignInSupport.layOut(owner);
                    SemanticsNode node = sizedClickable(root(owner), text, owner.getWidth(), owner.getHeight());
                    if (node != null) {
                        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                            .getAction().invoke();
                        return true;
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return false;
    }

    private static SemanticsNode sizedClickable(SemanticsNode node, String text, int width, int height) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = sizedClickable(child, text, width, height);
            if (found != null) {
                return found;
            }
        }
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInRoot();
        boolean sized = bounds.getWidth() > 0 && bounds.getHeight() > 0 && bounds.getLeft() >= 0 && bounds.getTop() >= 0
            && bounds.getRight() <= width && bounds.getBottom() <= height;
        return sized && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && shows(node, text) ? node : null;
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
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

    /**
     * A compose test before this one may have ended with a frame dispatch pending: the looper reset dropped it, and the
     * main dispatcher would wait for it for good (no recomposition). Clears it before a test composes.
     */
    public static void clearPendingFrameDispatch() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }
}
