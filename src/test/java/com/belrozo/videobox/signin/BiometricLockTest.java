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

import java.time.Duration;

import us.zoom.proguard.BiometricAuthHelper;

/**
 * Job ACCOUNT-8: the biometric app lock. A failed attempt with tries left shows the retry screen; once
 * the tries are used up the user is signed out and, when the core reports the logout (PT event 1), the
 * welcome screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricLockTest {
    @After
    public void resetFailCount() {
        BiometricAuthHelper.setAuthFailCount(0);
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
