/*
 * Puts the frontline Today fragment in a plain activity and checks that its web view loads the
 * root URL from the fragment's arguments. It then sends tab actions at three lifecycle points.
 * While the fragment is resumed, an action is handled at once: the call returns true and a script
 * runs in the page. While the fragment is capped at STARTED, the call returns false and the action
 * is held. Raising the cap back to RESUMED delivers the held action to the page.
 */
package us.zoom.frontline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.NavigateActionData;

/** Frontline tab: loads its home page; a tab action's JSON reaches the page's callback, and one that comes while
 * the page is paused waits until it is resumed. */
@RunWith(RobolectricTestRunner.class)
public class ZmFrontLineFragmentTest {

    /**
     * A tab action in the shape the page callback takes: a result object with a notification, an
     * empty call id and return code 0.
     */
    private static final String ACTION = "{\"result\":{\"notification\":\"n\"},\"jsCallId\":\"\",\"returnCode\":0}";

    @Test
    public void tabActionReachesPageNowOrWhenResumed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmFrontLineTodayFragment fragment = new ZmFrontLineTodayFragment();
        Bundle args = new Bundle();
        args.putString("ARG_ROOT_URL", "https://localhost/frontline/today");
        fragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        // commitNow followed by an idle makes sure the view exists and its first load has run
        // before the web view is looked up.
        fm.beginTransaction().add(android.R.id.content, fragment, "today").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ZmSafeWebView webView = SignInSupport.findWebView(fragment.getView());
        assertNotNull(webView);
        assertEquals("https://localhost/frontline/today", shadowOf(webView).getLastLoadedUrl());

        assertTrue(fragment.onZMTabHandleTabAction(null, new NavigateActionData(ACTION)));
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // The script must name the page callback and carry the action's notification, which shows
        // the JSON reached JavaScript.
        assertTrue(script, script != null && script.contains("zmNativeCallback") && script.contains("notification"));

        // Capping the fragment at STARTED runs onPause while keeping it attached, which is the
        // paused state in which actions are held.
        fm.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        // Only the notification value changes, so the held action can be told apart from the first
        // one in the last evaluated script.
        String later = ACTION.replace("\"n\"", "\"later\"");
        assertFalse(fragment.onZMTabHandleTabAction(null, new NavigateActionData(later)));
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the last evaluated script is still the first one, so the held action has
        // not yet reached the page.
        assertFalse(shadowOf(webView).getLastEvaluatedJavascript().contains("later"));

        // Raising the cap to RESUMED runs onResume, which has to send the held action into the
        // page.
        fm.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("later"));
    }
}
