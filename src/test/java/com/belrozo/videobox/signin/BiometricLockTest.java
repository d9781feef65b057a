package com.belrozo.videobox.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.ptapp.PTUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import us.zoom.proguard.BiometricAuthHelper;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Job ACCOUNT-8: the biometric app lock. The app's start creates the sign-in module, so coming back to the app
 * shows the lock when the account's policy asks for it. A failed attempt with tries left shows the retry screen; once
 * the tries are used up the user is signed out and, when the core reports the logout (PT event 1), the
 * welcome screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricLockTest {
    @After
    public void resetFailCount() {
        BiometricAuthHelper.setAuthFailCount(0);
    }

    /** The core's answer for a signed-in account whose policy asks for the lock (on a LoginApp made under this shadow). */
    @Implements(LoginApp.class)
    public static class ShadowLockPolicy {
        static LoginApp loginApp;

        @Implementation
        protected static LoginApp getInstance() {
            return loginApp;
        }

        @Implementation
        protected boolean isWebSignedOnImpl() {
            return true;
        }

        @Implementation
        protected boolean isBiometricAuthRequiredImpl() {
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowLockPolicy.class)
    public void comingBackToTheAppShowsTheLock() {
        ShadowLockPolicy.loginApp = ReflectionHelpers.callConstructor(LoginApp.class);
        MainboardGate.initialize();
        // Screens an earlier test of this sandbox left started would keep the app in the foreground.
        ReflectionHelpers.setStaticField(ZMActivity.class, "sStartedCount", 0);
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        screen.pause().stop();
        screen.restart().resume();

        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(lock);
        assertEquals(BiometricActivity.class.getName(), lock.getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    @Test
    public void failureWithTriesLeftShowsRetryScreen() {
        BiometricActivity lock = Robolectric.buildActivity(BiometricActivity.class).create().start().get();

        lock.onAuthenticationFailed();

        Intent retry = shadowOf(lock).getNextStartedActivity();
        assertNotNull(retry);
        assertEquals(BiometricActivity.class.getName(), retry.getComponent().getClassName());
        assertFalse(retry.getBooleanExtra("SHOW_PROMPT", true));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lastFailureSignsOutAndOpensWelcome() {
        BiometricActivity lock = Robolectric.buildActivity(BiometricActivity.class).create().start().get();
        BiometricAuthHelper.setAuthFailCount(BiometricAuthHelper.MAX_FAIL_COUNT);

        lock.onAuthenticationFailed();
        assertEquals(0, BiometricAuthHelper.getAuthFailCount());
        PTUI.getInstance().onPTAppEvent(1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}
