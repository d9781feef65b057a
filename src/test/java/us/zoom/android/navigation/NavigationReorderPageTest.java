/*
 * Checks the reorder page that the More sheet's Edit opens, on a 360x640 dp xxhdpi display, that
 * is 1080x1920 px. The test walks from the main screen through tapMoreTab to the Edit row, then
 * finds the page as a dialog fragment by its tag. It lays out the dialog's window and checks the
 * bar row's tabs, the grid of the other pages and the done button. tearDown clears the shared
 * navigation state so later tests get a fresh bar.
 */
package us.zoom.android.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.videomeetings.R;

/**
 * The More sheet's Edit opens the reorder page: the bar's tabs in its bar row, the other pages in its grid. The page is
 * as tall as the display at most: the display is a phone's, 1080x1920 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NavigationReorderPageTest {
    /**
     * Kept in a field only so tearDown can send the destroy event to this activity.
     */
    private IMActivity main;

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
        BridgeRouter.reset();
        // The reorder page shares the process-wide navigation state: the next main screen starts without it.
        if (main != null) {
            ZmNavigationInternalViewModel.Companion.getLifecycleObserver().onStateChanged(main, Lifecycle.Event.ON_DESTROY);
        }
    }

    @Test
    public void editInTheMoreSheetOpensTheReorderPageListingTheItems() {
        // Assigned to the field rather than a local, so tearDown sees it even when an assertion
        // below fails.
        main = SignInSupport.openMainTabs();
        MainScreenMenuTest.tapMoreTab(main);
        ArrayList<View> edit = new ArrayList<>();
        main.findViewById(R.id.moreSheetContainer).findViewsWithText(edit, main.getString(R.string.zm_nav_more_reorder),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals("the sheet's Edit", 1, edit.size());
        assertTrue("Edit shows", edit.get(0).isShown() && edit.get(0).getWidth() > 0 && edit.get(0).getHeight() > 0);
        edit.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The page is a dialog fragment added under its class name as the tag; a null here means
        // Edit did not open it.
        ZmNavigationMoreMenuReorderFragment page = (ZmNavigationMoreMenuReorderFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ZmNavigationMoreMenuReorderFragment");
        assertNotNull("the reorder page opens", page);
        // The dialog has its own window, so its decor view is laid out separately from the
        // activity's; layout, idle, layout lets views added by posted work get sizes too.
        View root = page.requireDialog().getWindow().getDecorView();
        SignInSupport.layOut(root);
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.layOut(root);
        assertTrue(page.requireView().isShown());
        DragLinearLayout bar = page.requireView().findViewById(R.id.ll_navigation);
        // The bar row holds the four bar tabs in order, starting with Meetings.
        assertEquals("the bar's four tabs", 4, bar.getData().size());
        assertEquals(main.getString(R.string.meetings), main.getString(bar.getData().get(0).getLabelResId()));
        assertTrue(bar.getWidth() > 0 && bar.getHeight() > 0);
        RecyclerView grid = page.requireView().findViewById(R.id.rv_content);
        // Pages not in the bar fill the grid, so Clips, found below by its label, must be among
        // them.
        assertTrue("the other pages in the grid", grid.getAdapter().getItemCount() > 0);
        ArrayList<View> clips = new ArrayList<>();
        grid.findViewsWithText(clips, main.getString(R.string.zm_nav_page_clips), View.FIND_VIEWS_WITH_TEXT);
        assertEquals("Clips in the grid", 1, clips.size());
        assertTrue(clips.get(0).isShown() && clips.get(0).getWidth() > 0);
        View done = page.requireView().findViewById(R.id.pbtn_reorder);
        assertTrue(done.isShown() && done.getWidth() > 0);
    }
}
