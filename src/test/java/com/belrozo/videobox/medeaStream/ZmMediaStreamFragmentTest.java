package com.belrozo.videobox.medeaStream;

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

/** PREMEETING-7: the media stream page puts its web page in place with its view (no lazy load) and opens its URL. */
@RunWith(RobolectricTestRunner.class)
public class ZmMediaStreamFragmentTest {

    @Test
    public void mediaStreamPageOpensWithItsView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmMediaStreamFragment fragment = new ZmMediaStreamFragment();
        Bundle args = new Bundle();
        args.putInt("module_type", 8);
        args.putBoolean(ZmMediaStreamFragment.ONLY_FRAGMENT_KEY, true);
        args.putString("ARG_ROOT_URL", "https://localhost/media-stream");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "ms").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ZmSafeWebView webView = findWebView(fragment.getView());
        assertNotNull(webView);
        assertEquals("https://localhost/media-stream", shadowOf(webView).getLastLoadedUrl());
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
