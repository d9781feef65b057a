/*
 * Runs one Robolectric test that mounts a minimal AbsSecondaryFragment subclass whose tab key is
 * "chats" and whose top bar, toolbar config and filter view model are all null. It calls
 * onBackPressed on the page directly, then reads TabControlViewModel from the activity's
 * ViewModelProvider. Because the test reads the activity-scoped instance, it sees "chats" only if
 * the page wrote to that same scope; the activity must also be finishing.
 */
package us.zoom.zmsg.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.FilterViewModel2;
import us.zoom.proguard.ListItem;
import us.zoom.proguard.TabControlViewModel;
import us.zoom.uicommon.activity.ZMActivity;

/** Back on a tab's list page: the tabs hear the tab's key and the page's activity closes. */
@RunWith(RobolectricTestRunner.class)
public class AbsSecondaryFragmentTest {

    static class Row extends ListItem<String> {
        @Nullable
        @Override
        public ArrayList<ListItem<?>> getChildren() {
            return null;
        }
    }

    public static class Page extends AbsSecondaryFragment<String, Row> {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
            // A bare FrameLayout, so the page needs no layout resources.
            return new FrameLayout(inflater.getContext());
        }

        @Nullable
        @Override
        public ZMPrismDefaultTopBar getTopBar() {
            return null;
        }

        @Nullable
        @Override
        public ToolbarConfig getTopBarConfig() {
            return null;
        }

        @Nullable
        @Override
        public FilterViewModel2<Row> getFilterViewModel() {
            return null;
        }

        @Nullable
        @Override
        public String getTabKey() {
            // This key is what the test expects to find in the tab state after back is pressed.
            return "chats";
        }
    }

    @Test
    public void backOnTabPageClosesIt() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.onBackPressed();

        // Activity scope returns the same instance the page's own activity-scoped lookup would
        // get.
        TabControlViewModel tabs = new ViewModelProvider(activity).get(TabControlViewModel.class);
        assertEquals("chats", tabs.getTabState().getValue());
        // isFinishing turns true once finish() has been called on the activity.
        assertTrue(activity.isFinishing());
    }
}
