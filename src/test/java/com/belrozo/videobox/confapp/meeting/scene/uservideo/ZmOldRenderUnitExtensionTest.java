/*
 * Builds a main-video render unit over a share view inside a FrameLayout and gives it the old
 * bottom group of label, name tag and RTMS extensions. Checks that init adds the group's row
 * beside the view, that the row's margins and size mirror the unit's render area and follow
 * updates, and that it takes the plain bottom padding. Also checks that it goes GONE once the new
 * UI flag is on and is removed on release. Teardown resets the shared new-UI flag and the
 * render-units registry.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import us.zoom.common.render.units.RenderUnitsManager;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.RenderArea;
import us.zoom.proguard.RenderUnitOperation;
import us.zoom.proguard.ZmBottomRenderUnitExtensionGroup;

/** The old UI's video extensions lie over their unit's area, follow it, and stay hidden under the new UI. */
@RunWith(RobolectricTestRunner.class)
public class ZmOldRenderUnitExtensionTest {

    @After
    public void tearDown() {
        // The flag lives on the ConfContext2 singleton; leaving it true would hide the row in any
        // later test.
        ConfContext2.getInstance().getConfStateHolder().setNewUiEnabled(false);
        RenderUnitsManager.getInstance().releaseAll();
    }

    @Test
    public void bottomGroupFollowsTheUnitKeepsItsMarginAndHidesUnderTheNewUi() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        ZmUserShareView renderView = new ZmUserShareView(context);
        // The render view already has a parent here, since init is expected to add the extension
        // row into that same parent.
        parent.addView(renderView);
        ZmUserVideoRenderUnit unit = new ZmUserVideoRenderUnit();
        unit.setMainVideo(true);
        unit.addExtension(new ZmOldBottomRenderUnitExtensionGroup(
                new ZmOldLabelRenderUnitExtension(true, true, false, true, true),
                new ZmOldNameTagRenderUnitExtension(), new ZmOldRTMSRenderUnitExtension(true, false, true)));

        // The row's layout params are expected to copy the area: left 10, top 20, width 320,
        // height 180.
        unit.init(renderView, new RenderArea(10, 20, 320, 180), 0, 640, 360);
        // Child 0 is the render view and child 1 is the row that init added.
        assertEquals(2, parent.getChildCount());
        View row = parent.getChildAt(1);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
        assertEquals(List.of(10, 20, 320, 180),
                List.of(params.leftMargin, params.topMargin, params.width, params.height));
        // One child per extension handed to the group.
        assertEquals(3, ((ViewGroup) row).getChildCount());

        // The new area 0, 0, 640, 360 must move and resize the same row in place, so its params
        // are read again from the row.
        unit.updateRenderInfo(new RenderArea(0, 0, 640, 360));
        params = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
        assertEquals(List.of(0, 0, 640, 360), List.of(params.leftMargin, params.topMargin, params.width, params.height));

        // Outside the conference screen there is no toolbar to keep clear of: the plain margin.
        unit.doRenderOperations(List.of(new RenderUnitOperation(RenderUnitOperation.Type.UPDATE_BOTTOM_EXT_MARGIN)));
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(ZmBottomRenderUnitExtensionGroup.MARGIN_PX, row.getPaddingBottom());

        // With the flag on, the same margin operation must now leave the row GONE.
        ConfContext2.getInstance().getConfStateHolder().setNewUiEnabled(true);
        unit.doRenderOperations(List.of(new RenderUnitOperation(RenderUnitOperation.Type.UPDATE_BOTTOM_EXT_MARGIN)));
        assertEquals(View.GONE, row.getVisibility());

        // Release must take the row back out of the parent, leaving only the render view.
        unit.release();
        assertEquals(1, parent.getChildCount());
    }
}
