/*
 * Drives the contact-center pre-meeting page in two ways. The first test starts
 * ZmZCCHybridPreMeetingActivity from a plain host, builds it from the recorded intent, and reads
 * the WebView's shadow for the loaded URL and header. It then posts JSON messages to the page's
 * "android" JavaScript interface to create and destroy a hybrid SDK instance. The second test
 * marks a hybrid video active and checks that showing the page as a fragment puts up a confirm
 * dialog on the front activity instead of starting an activity.
 */
package com.belrozo.videobox.cci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.dialog.HybridVideoCheckingOtherVoiceAppConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import us.zoom.proguard.HybridSDKInstanceManager;
import us.zoom.proguard.HybridVideoUtils;
import us.zoom.proguard.JavascriptMessageHandler;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** PREMEETING-4: the contact-center pre-meeting page loads its URL, and the page's actions drive the hybrid SDK. */
@RunWith(RobolectricTestRunner.class)
public class ZmZCCHybridPreMeetingActivityTest {
    private ActivityController<ZmZCCHybridPreMeetingActivity> page;
    private ActivityController<ZMActivity> front;

    /**
     * Either controller may be unset, since each test builds only one of them; both are driven to
     * destroy and the looper is idled so their teardown work finishes before the next test.
     */
    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (front != null) {
            front.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsAndItsActionsStartAndEndTheHybridVideo() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString(ZmZCCHybridPreMeetingFragment.PRE_MEETING_URL, "https://localhost/cci/pre?id=1");
        ZmZCCHybridPreMeetingActivity.show(host, -1, ZmZCCHybridPreMeetingFragment.class.getName(), args, 0, 0, false, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        page = Robolectric.buildActivity(ZmZCCHybridPreMeetingActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // webView is read from the fragment class itself, not from a fragment instance.
        ShadowWebView web = shadowOf(ZmZCCHybridPreMeetingFragment.webView.getRealWebView());
        // The given URL already has a query, id=1, so enableHybridSDK=true is appended with an
        // ampersand rather than a question mark.
        assertEquals("https://localhost/cci/pre?id=1&enableHybridSDK=true", web.getLastLoadedUrl());
        assertEquals("android", web.getLastAdditionalHttpHeaders().get("deviceOs"));
        JavascriptMessageHandler js = (JavascriptMessageHandler) web.getJavascriptInterface("android");
        View skeleton = page.get().findViewById(R.id.skeleton_layout);

        // The three messages are posted in this order before idling; afterwards the loading
        // skeleton is hidden, exactly one SDK instance exists and the hybrid video is marked
        // active.
        js.postMessage("{\"functionName\":\"JS_START_VIDEO_FLOW\"}");
        js.postMessage("{\"functionName\":\"configInMeetingParams\"}");
        js.postMessage("{\"functionName\":\"create\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, skeleton.getVisibility());
        assertEquals(1, HybridSDKInstanceManager.getInstances().size());
        assertTrue(HybridVideoUtils.isHybridVideoActive());

        // destroy removes that one instance and clears the active flag.
        js.postMessage("{\"functionName\":\"destroy\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HybridSDKInstanceManager.getInstances().isEmpty());
        assertFalse(HybridVideoUtils.isHybridVideoActive());
    }

    @Test
    public void inMeetingPageAsksFirstWhileAHybridVideoHoldsTheAudio() {
        front = Robolectric.buildActivity(ZMActivity.class).setup();
        // Set through a static method before the page is shown, and cleared in finally, so the
        // flag does not carry over into later tests even if an assertion fails.
        HybridVideoUtils.setHybridVideoActive(true);
        try {
            ZmZCCHybridPreMeetingFragment.showAsFragment("https://localhost/cci/in");
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog is looked up on the front activity with its class name as tag, and no
            // activity start may be recorded.
            assertTrue(front.get().getSupportFragmentManager().findFragmentByTag(
                    HybridVideoCheckingOtherVoiceAppConfirmDialog.class.getName()) != null);
            assertNull(shadowOf(front.get()).getNextStartedActivity());
        } finally {
            HybridVideoUtils.setHybridVideoActive(false);
        }
    }
}
