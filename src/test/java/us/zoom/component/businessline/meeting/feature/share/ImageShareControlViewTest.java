/*
 * Inflates the image share control panel in a plain activity and gives it a ShareControl whose
 * can-methods allow only zooming in and moving down, while each action method records its name.
 * Each of the six buttons is clicked in turn, and the recorded list must contain just the two
 * allowed actions in click order.
 */
package us.zoom.component.businessline.meeting.feature.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.businessline.meeting.feature.share.outer.ui.view.ImageShareControlView;
import us.zoom.proguard.ShareControl;
import us.zoom.videomeetings.R;

/** The image share panel's buttons reach the shared image only where it can zoom or pan. */
@RunWith(RobolectricTestRunner.class)
public class ImageShareControlViewTest {

    @Test
    public void buttonsActOnlyWhereTheImageCanMove() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageShareControlView panel = new ImageShareControlView(activity);
        List<String> done = new ArrayList<>();
        panel.setTouchViewControl(new ShareControl() {
            @Override public boolean canZoomIn() { return true; }
            @Override public boolean canZoomOut() { return false; }
            @Override public boolean canMoveUp() { return false; }
            @Override public boolean canMoveDown() { return true; }
            @Override public boolean canMoveLeft() { return false; }
            @Override public boolean canMoveRight() { return false; }
            @Override public void zoomIn() { done.add("zoomIn"); }
            @Override public void zoomOut() { done.add("zoomOut"); }
            @Override public void up() { done.add("up"); }
            @Override public void moveDown() { done.add("down"); }
            @Override public void moveLeft() { done.add("left"); }
            @Override public void moveRight() { done.add("right"); }
        });

        // Click order is zoom in, zoom out, up, down, left, right, so zoomIn must come before
        // down; a button whose can-method returns false must record nothing.
        for (int id : new int[] {R.id.btnZoomIn, R.id.btnZoomOut, R.id.btnUp, R.id.btnDown, R.id.btnLeft, R.id.btnRight}) {
            panel.findViewById(id).performClick();
        }

        assertEquals(List.of("zoomIn", "down"), done);
    }
}
