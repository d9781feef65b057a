/*
 * Shows a recording bottom sheet with two options, taps the second, and checks that the listener
 * receives its id and that the sheet is removed. The main looper is idled after show and again
 * after the click so that pending fragment work runs before the assertions.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Recording a call (full or partial): the sheet lists both options and picking one reports its id,
 * then the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingOptionBottomSheetTest {

    @Test
    public void pickingAnOptionReportsItsIdAndCloses() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        RecordingOptionBottomSheet sheet = RecordingOptionBottomSheet.newInstance(host, "Record",
                Arrays.asList(new RecordingOptionBottomSheet.Option("Full call", "From the start", 0),
                        new RecordingOptionBottomSheet.Option("From now", null, 1)));
        // The value starts at -1 so that a missing callback fails the check instead of matching id
        // 0 or 1.
        AtomicInteger picked = new AtomicInteger(-1);
        sheet.setOnOptionSelectedListener(picked::set);
        sheet.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = findList(sheet.requireView());
        // Measuring and laying out the list creates its view holders; without this step
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the "From now" option, whose id is 1 and whose subtitle is null.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, picked.get());
        assertFalse(sheet.isAdded());
    }

    /**
     * Searches the view tree depth-first and returns the first RecyclerView found, or null when
     * there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
