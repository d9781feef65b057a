package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.ShapeItemData;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-3 (annotate): the draw popup offers only the pens and widths the session can use and keeps the shapes
 * it cannot use greyed out; a picked shape is marked in the shape list (pens and shapes share the selection).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawPopupTest {

    @Test
    public void unusableToolsAreDroppedOrGreyedAndAPickMarksBothLists() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // The session can use the pen, the regular width and the line.
        DrawPopup popup = new DrawPopup(activity, tool -> tool == 1 || tool == 4 || tool == 11);

        List<ShapeItemData> pens = items(popup, R.id.mPenView);
        assertEquals(1, pens.size());
        assertEquals(1, pens.get(0).getValue());
        List<ShapeItemData> widths = items(popup, R.id.mWidthView);
        assertEquals(1, widths.size());
        assertEquals(4, widths.get(0).getValue());
        List<ShapeItemData> shapes = items(popup, R.id.mShapesView);
        assertEquals(DrawPopup.SHAPE_TOOLS.length, shapes.size());
        for (ShapeItemData shape : shapes) {
            assertEquals(shape.getValue() != 11, shape.isDisabled());
        }

        popup.setSelectedTool(11);
        assertEquals(11, popup.getSelectedTool());
        assertEquals(11, ((ShapePopupChildView) popup.getContentView().findViewById(R.id.mShapesView)).getCurrentData().getValue());
        assertNull(((ShapePopupChildView) popup.getContentView().findViewById(R.id.mPenView)).getCurrentData());
    }

    private static List<ShapeItemData> items(DrawPopup popup, int viewId) {
        ShapePopupChildView view = popup.getContentView().findViewById(viewId);
        Object adapter = ReflectionHelpers.getField(view, "adapter");
        return ReflectionHelpers.callInstanceMethod(adapter, "getData");
    }
}
