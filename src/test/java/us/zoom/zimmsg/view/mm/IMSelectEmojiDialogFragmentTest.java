/*
 * Robolectric test that shows the emoji picker in a bare FragmentActivity and clicks the first
 * cell of its grid. It checks that the listener received exactly that cell's emoji code, once, and
 * that the picker is no longer added. findGrid searches the picker's view tree depth first to
 * reach the grid.
 */
package us.zoom.zimmsg.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.EmojiItem;

/** CHAT-13: the channel-icon emoji picker hands the emoji tapped in its panel to its listener and closes. */
@RunWith(RobolectricTestRunner.class)
public class IMSelectEmojiDialogFragmentTest {

    @Test
    public void tappedEmojiReachesTheListenerAndClosesThePicker() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMSelectEmojiDialogFragment picker = new IMSelectEmojiDialogFragment();
        List<CharSequence> picked = new ArrayList<>();
        picker.setEmojiClickListener(picked::add);
        picker.showEmojiDialog(activity.getSupportFragmentManager());
        // Idles the main looper so the show transaction commits and requireView returns the
        // dialog's view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        GridView grid = findGrid(picker.requireView());
        EmojiItem first = (EmojiItem) grid.getAdapter().getItem(0);
        // Clicks position 0 with no view and id 0; the assertions expect the listener to receive
        // the code of adapter item 0.
        grid.performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, picked.size());
        assertEquals(first.getCode(), picked.get(0));
        assertFalse(picker.isAdded());
    }

    /**
     * Returns the first GridView met in a depth-first, child-order walk from view, or null when
     * the tree holds none.
     */
    @Nullable
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
