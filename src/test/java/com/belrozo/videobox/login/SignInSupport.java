package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.login.view.ZMPhoneEmailInputView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import us.zoom.module.api.IMainService;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * What the sign-in tests share: an online device, a password attempt, and a whole sign-in from the launcher to the
 * main tabs (the core's stand-in accepts any account with a password).
 */
public final class SignInSupport {
    /** The screens the last sign-in opened, the main screen last. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private SignInSupport() {
    }

    /**
     * Signs in as a user does, from the launcher: the welcome screen's Sign in, the account on the sign-in screen,
     * the password on the authentication screen; returns the main screen the app opens once the core accepts.
     */
    public static IMActivity signIn(String account, String password) {
        ActivityLauncher.prepare();
        // One process here: a meeting that ended earlier in it released the core this process keeps loaded, and the
        // message SDK's objects made earlier stay in it; the core is loaded and the messenger starts anew.
        MainboardGate.initialize();
        ZmMessageSDKMgr.INSTANCE.resetSessionHolder();
        LauncherActivity launcher = open(Robolectric.buildActivity(LauncherActivity.class));
        WelcomeActivity welcome = open(Robolectric.buildActivity(WelcomeActivity.class,
                shadowOf(launcher).getNextStartedActivity()));
        welcome.findViewById(R.id.btnLogin).performClick();
        return signInFrom(shadowOf(welcome).getNextStartedActivity(), account, password);
    }

    /** Signs in on the sign-in screen this intent opens; returns the main screen the app opens once the core accepts. */
    public static IMActivity signInFrom(Intent loginScreen, String account, String password) {
        LoginActivity login = open(Robolectric.buildActivity(LoginActivity.class, loginScreen));
        ((ZMPhoneEmailInputView) login.findViewById(R.id.edtUserName)).setText(account);
        login.findViewById(R.id.btnLoginZoom).performClick();
        ZmAuthActivity authScreen = open(Robolectric.buildActivity(ZmAuthActivity.class,
                shadowOf(login).getNextStartedActivity()));
        signInWithPassword(authScreen, password);
        // The core answers after its round trip to the web.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(authScreen).getNextStartedActivity();
        if (main == null) {
            main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        IMActivity mainScreen = open(Robolectric.buildActivity(IMActivity.class, main));
        shadowOf(Looper.getMainLooper()).idle();
        return mainScreen;
    }

    /**
     * Opens the sign-in screen a switch to a saved account leads to, once the screens the switch finished are gone as
     * on a device; returns the main screen the app opens once the core has signed that account in again.
     */
    public static IMActivity switchedTo(Intent loginScreen) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = open(Robolectric.buildActivity(LoginActivity.class, loginScreen));
        // The core answers after its round trip to the web.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals("the main screen opens", IMActivity.class.getName(),
                main == null ? null : main.getComponent().getClassName());
        IMActivity mainScreen = open(Robolectric.buildActivity(IMActivity.class, main));
        shadowOf(Looper.getMainLooper()).idle();
        return mainScreen;
    }

    /** Signs in with a made-up account from the launcher and returns the main tabs (for jobs that start there). */
    public static IMActivity openMainTabs() {
        return signIn("jane@example.com", "secret-1");
    }

    /**
     * Closes the main tabs and the screens the last sign-in opened on the way, with the listeners they registered
     * (call from @After).
     */
    public static void closeMainTabs() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        screens.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    static ZmMainServiceImpl mainService() {
        return (ZmMainServiceImpl) ServiceLocator2.getInstance().getService(IMainService.class);
    }

    static void goOnline(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    /** Opens the authentication screen for an e-mail account the way the sign-in screen does. */
    static ZmAuthActivity openAuthentication(String account) {
        ActivityLauncher.prepare();
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmAuthActivity.show(host, 100, 0, 0, account, null);
        Intent auth = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ZmAuthActivity.class, auth).setup().get();
    }

    /** Types the password on the password page and taps Sign in (the page ignores taps in its first 500 ms). */
    static void signInWithPassword(ZmAuthActivity authScreen, String password) {
        goOnline(authScreen);
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = authScreen.findViewById(R.id.txtPassword);
        field.setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(authScreen, R.id.btnSignIn);
    }

    /** Lays a screen out at phone size (1080x1920 px), as the device does before it draws or takes a tap. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Taps a view of a screen as a user does on a phone: the screen is laid out at 1080x1920 px, scrolled to the view
     * where its page scrolls, and the view must show there (visible, with a width, a height and a place on the screen) to take the tap.
     */
    public static void tap(Activity screen, View view) {
        View root = screen.getWindow().getDecorView();
        layOut(root);
        // a view below the fold of a scrolling page is scrolled to, as a user scrolls
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // the view's own description names its id where a resource gives it (the top bar's buttons have generated ids)
        assertTrue(view + " shows on the screen (" + view.getWidth() + "x" + view.getHeight() + ")", view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with this id on the screen (see {@link #tap(Activity, View)}). */
    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(screen.getResources().getResourceEntryName(id) + " is on the screen", view);
        tap(screen, view);
    }

    /** The web view in this part of a screen (the first one found), or null. */
    public static ZmSafeWebView findWebView(View view) {
        if (view instanceof ZmSafeWebView) {
            return (ZmSafeWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ZmSafeWebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
