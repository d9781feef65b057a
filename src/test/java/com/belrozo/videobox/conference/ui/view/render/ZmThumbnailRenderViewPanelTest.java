/*
 * Checks the side button of a thumbnail docked to the panel's left edge: the button shows only on
 * the docked side, hides when updateSideView is given true, and a tap on it returns the thumbnail
 * to normal. The panel is built directly on the application context, with no activity.
 */
package com.belrozo.videobox.conference.ui.view.render;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView.ThumbnailEventListener;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView.ThumbnailSideStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.AppResources;

@RunWith(RobolectricTestRunner.class)
public class ZmThumbnailRenderViewPanelTest {

    @Test
    public void dockedThumbnailShowsItsSideButtonWhichBringsItBack() {
        ZmThumbnailRenderViewPanel panel = new ZmThumbnailRenderViewPanel(RuntimeEnvironment.getApplication());
        ZmThumbnailRenderView thumbnail = panel.getThumbnailRenderView();
        View left = panel.findViewById(AppResources.ViewIds.thumbnailSideLeftView);
        View right = panel.findViewById(AppResources.ViewIds.thumbnailSideRightView);
        final List<ThumbnailSideStatus> reported = new ArrayList<>();
        // Records each reported side status and redraws the side views with false, so the panel
        // follows every status change during the test.
        thumbnail.setEventListener(new ThumbnailEventListener() {
            @Override public void onClick() { }
            @Override public void onDoubleClick() { }
            @Override public void onLongClick() { }
            @Override public void onCheckSelfMutedState() { }
            @Override public void onSideStatusChanged(ThumbnailSideStatus status) {
                reported.add(status);
                panel.updateSideView(false);
            }
        });

        thumbnail.setSideStatus(ThumbnailSideStatus.SIDE_STATUS_LEFT);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        // Passing true is expected to hide the left button even though the thumbnail has not been
        // moved back.
        panel.updateSideView(true);
        assertEquals(View.GONE, left.getVisibility());

        panel.updateSideView(false);
        left.performClick();
        assertEquals(ThumbnailSideStatus.SIDE_STATUS_NORMAL, thumbnail.getSideStatus());
        assertEquals(View.GONE, left.getVisibility());
        // Two reports are expected: one for docking to the left and one for the click that brings
        // the thumbnail back to normal.
        assertEquals(2, reported.size());
    }
}
