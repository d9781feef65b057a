/*
 * Reads the dynamic shortcuts the application published while it was created, checks that there
 * are exactly two expected ids, and for each one starts the launcher activity from the shortcut's
 * intent and reports which activity the launcher started next. Nothing in the test publishes
 * shortcuts itself, so it depends on the application class named in the config having run its
 * start-up before the test body.
 */
package com.belrozo.videobox.utils.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * CORE-5: the app's start publishes the home-screen shortcuts of a signed-out user (sign in, join a
 * meeting); each opens the launcher with its feature, and the launcher routes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class ZmDynamicShortcutManagerTest {

    @Test
    public void signedOutShortcutsOpenTheLauncherWhichRoutesThem() {
        // Robolectric's shortcut manager keeps what the app registered, so getDynamicShortcuts
        // returns the shortcuts published when the application was created.
        ShortcutManager manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Keying by id makes the set comparison below ignore the order the manager returns; a
        // repeated id would keep only the last shortcut.
        Map<String, ShortcutInfo> shortcuts = new TreeMap<>();
        for (ShortcutInfo info : manager.getDynamicShortcuts()) {
            shortcuts.put(info.getId(), info);
        }
        assertEquals(Set.of("sign_in", "join_meeting"), shortcuts.keySet());

        assertEquals("com.belrozo.videobox.LoginActivity", routeOf(shortcuts.get("sign_in")));
        // the join page, hosted by the fragment host
        assertEquals(SimpleActivity.class.getName(), routeOf(shortcuts.get("join_meeting")));
    }

    /**
     * Checks that the shortcut targets LauncherActivity, then builds that activity from the same
     * intent; the launcher's routing shows up as the next activity it started, and that activity's
     * class name is returned. A shortcut with no intent, or a launcher that starts nothing, fails
     * the test here.
     */
    private static String routeOf(ShortcutInfo shortcut) {
        Intent intent = shortcut.getIntent();
        assertNotNull(intent);
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so routing done in any of these steps is captured.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }
}
