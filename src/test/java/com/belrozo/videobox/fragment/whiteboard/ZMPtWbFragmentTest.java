package com.belrozo.videobox.fragment.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * MEETING_SHELL-11 (whiteboard outside meetings, ACCOUNT's page): the whiteboard page loads its home
 * page, and the core's refresh request loads it again after the user went elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class ZMPtWbFragmentTest {
    @Test
    public void loadsHomeAndRefreshReturnsToIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZMPtWbFragment fragment = new ZMPtWbFragment();
        Bundle args = new Bundle();
        args.putString(ZMPtWbFragment.ARG_ROOT_URL, "https://localhost/wb");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "wb").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ZmSafeWebView webView = findWebView(fragment.getView());
        assertNotNull(webView);
        assertEquals("https://localhost/wb", shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl("https://localhost/wb/board/1");
        fragment.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://localhost/wb", shadowOf(webView).getLastLoadedUrl());
    }

    private static ZmSafeWebView findWebView(View view) {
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
