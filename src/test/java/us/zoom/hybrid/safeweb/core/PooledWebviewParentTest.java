/*
 * Follows one pooled web view through two owners. A slot built for the first activity hands out a
 * web view parented to the slot itself. Destroying that activity, which is set as the slot's
 * lifecycle owner, must detach the view and load about:blank. A slot built for a second activity
 * must then get the same instance back, attached to the new slot, with its MutableContextWrapper
 * pointing at the second activity.
 */
package us.zoom.hybrid.safeweb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.MutableContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A page's pooled web view is cleared when its owner is destroyed and serves the next page. */
@RunWith(RobolectricTestRunner.class)
public class PooledWebviewParentTest {

    @Test
    public void webViewGoesBackToPoolClearedAndServesNextPage() {
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PooledWebviewParent firstSlot = new PooledWebviewParent(first.get());
        ZmSafeWebView webView = firstSlot.getSafeWebview();
        assertNotNull(webView);
        assertSame(firstSlot, webView.getParent());
        // The pooled view comes with file access turned off.
        assertFalse(webView.getSettings().getAllowFileAccess());
        // The owner is set after the slot is built. The destroy below returns the view to the pool
        // through this owner.
        firstSlot.setLifecyceOwner(first.get());
        webView.loadUrl("https://example.com/terms");

        // The activity moves through pause, stop and destroy in framework order, so the owner
        // reaches ON_DESTROY.
        first.pause().stop().destroy();

        assertNull(webView.getParent());
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());

        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PooledWebviewParent secondSlot = new PooledWebviewParent(second);
        assertSame(webView, secondSlot.getSafeWebview());
        assertSame(secondSlot, webView.getParent());
        // The view's context is a MutableContextWrapper whose base is switched to the new owner,
        // so the view no longer refers to the destroyed activity.
        assertSame(second, ((MutableContextWrapper) webView.getContext()).getBaseContext());
    }
}
