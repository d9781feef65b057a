/*
 * Hosts an SDKShareOutView in a plain FragmentActivity and checks its share-out flow through the
 * shared RenderApiHolder UI state. Picking the whiteboard and then calling start() must publish
 * the whiteboard as the shared content and add a ShareOutUiFragmentWrapper. destroy() must clear
 * that content and remove the fragment. A second test starts twice without destroy() and expects
 * sharing to go on. The @After resets the content value because RenderApiHolder is a single shared
 * instance whose state would otherwise reach the next test.
 */
package com.belrozo.videobox.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.ShareOutContentInfo;

/**
 * MEETING_SHELL-5 in an SDK host: the host picks what to share (the whiteboard), start() puts the share-out screen in the
 * view and shares that content; destroy() stops the share and takes the screen away.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKShareOutViewTest {

    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
        RenderApiHolder.INSTANCE.getUiState().getContentInfo().setValue(null);
    }

    @Test
    public void startSharesPickedContentAndDestroyStopsIt() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        SDKShareOutView view = new SDKShareOutView(activity);
        activity.setContentView(view);

        // A null bitmap is refused, so the whiteboard picked next is the only content the view can
        // share.
        assertFalse(view.setImageBitmap(null));
        assertTrue(view.setWhiteboardBackground());
        view.start();
        // Idling runs posted main-thread work, such as fragment transactions, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(ShareOutContentInfo.WhiteBoardContent.INSTANCE,
                RenderApiHolder.INSTANCE.getUiState().getContentInfo().getValue());
        assertTrue(hasShareOutScreen(activity));

        view.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy() the shared content is null again, the same value the @After resets it
        // to.
        assertNull(RenderApiHolder.INSTANCE.getUiState().getContentInfo().getValue());
        assertFalse(hasShareOutScreen(activity));
    }

    @Test
    public void startingAgainWithoutDestroyKeepsSharing() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        SDKShareOutView view = new SDKShareOutView(activity);
        activity.setContentView(view);

        assertTrue(view.setWhiteboardBackground());
        view.start();
        shadowOf(Looper.getMainLooper()).idle();
        // the host picks the whiteboard again and starts once more, without destroy() in between
        assertTrue(view.setWhiteboardBackground());
        // A second start without destroy() must not drop the share: the content stays the
        // whiteboard and the screen stays attached.
        view.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShareOutContentInfo.WhiteBoardContent.INSTANCE,
                RenderApiHolder.INSTANCE.getUiState().getContentInfo().getValue());
        assertTrue(hasShareOutScreen(activity));
    }

    private static boolean hasShareOutScreen(FragmentActivity activity) {
        // getFragments lists only fragments added to the activity's own manager, so the wrapper
        // counts only when it is added there and not as a child of another fragment.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareOutUiFragmentWrapper) {
                return true;
            }
        }
        return false;
    }
}
