/*
 * Runs one Robolectric test that builds a top bar by hand with a button carrying the id
 * btnShortcutOne. It binds a FilterTopBarController to that bar with a page whose arguments set
 * "show_sub_topbar", a Filters model holding one "Unread" entry, and a MenuHost that records the
 * groups it is asked to show and keeps the menu callback. A tap on the button should ask the host
 * for two groups, a clear row and then the filters. Answering the callback with the entry goes
 * through addItem, which pushes a filter event on filterLiveData; the controller passes that event
 * to onFilterSelected and checks the button.
 */
package us.zoom.zmsg.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ActionMenu;
import us.zoom.proguard.FilterChangedEvent;
import us.zoom.proguard.FilterEntry;
import us.zoom.proguard.FilterViewModel2;
import us.zoom.proguard.ListItem;
import us.zoom.proguard.ListRefreshEvent;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** The list page's filter button: its menu is a clear row, then the page's filters; a picked filter checks it and reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class FilterTopBarControllerTest {

    static class Row extends ListItem<String> {
        @Nullable
        @Override
        public ArrayList<ListItem<?>> getChildren() {
            return null;
        }
    }

    /**
     * getSelected returns null, so nothing starts picked; addItem records the pick and pushes one
     * event tagged "unread".
     */
    static class Filters extends FilterViewModel2<Row> {
        final PrismMenuItem unread = new PrismMenuItem("Unread");
        final List<PrismMenuItem> picked = new ArrayList<>();

        @Override
        public List<FilterEntry> getFilters() {
            return Collections.singletonList(unread);
        }

        @Override
        public List<FilterEntry> getSelected() {
            return null;
        }

        @Override
        public void addItem(@NonNull PrismMenuItem item) {
            picked.add(item);
            // The event's tag, "unread", is the value the controller should pass on to
            // onFilterSelected.
            filterLiveData.setValue(new FilterChangedEvent<>("unread", 0));
        }
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void filterMenuPickChecksTheButton() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        Page page = new Page();
        Bundle args = new Bundle();
        // With this flag set, the top bar is expected to be visible once the controller is bound.
        args.putBoolean("show_sub_topbar", true);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ZMPrismDefaultTopBar topBar = new ZMPrismDefaultTopBar(activity);
        ZMPrismButton filterButton = new ZMPrismButton(activity);
        // The id marks this button as the filter button, and the later click on it should open the
        // menu.
        filterButton.setId(R.id.btnShortcutOne);
        topBar.addView(filterButton);

        List<String> seen = new ArrayList<>();
        FilterTopBarController<String, Row> controller = new FilterTopBarController<String, Row>() {
            @Override
            public void onFilterSelected(@NonNull FilterChangedEvent<Row> filter) {
                seen.add(filter.getTag());
            }

            @Override
            public void onSortSelected(@NonNull ListRefreshEvent<Row> sort) {
            }

            @Override
            public ToolbarConfig getToolbarConfig() {
                ToolbarConfig config = new ToolbarConfig();
                config.setStartButton(new ToolbarConfig.MenuButtonConfigWithDefault());
                return config;
            }
        };
        Filters filters = new Filters();
        List<List<FilterEntry>> shown = new ArrayList<>();
        // A one-element array lets the anonymous host hand the menu callback back to the test.
        ActionMenu.Callback[] menuCallback = new ActionMenu.Callback[1];
        controller.bind(page, topBar, filters, new FilterTopBarController.MenuHost() {
            @Override
            public void showMenuList(@NonNull View anchor, @Nullable List<? extends List<? extends FilterEntry>> items,
                    @NonNull ActionMenu.Callback listener, @Nullable PopupWindow.OnDismissListener dismissListener) {
                // Each group is copied, so the record keeps what was shown even if the
                // controller's own lists change later.
                for (List<? extends FilterEntry> group : items) {
                    shown.add(new ArrayList<>(group));
                }
                menuCallback[0] = listener;
            }

            @Override
            public void onDismiss() {
            }
        });
        assertEquals(View.VISIBLE, topBar.getVisibility());
        // The button stays unchecked until a filter is picked.
        assertFalse(filterButton.isChecked());

        filterButton.performClick();
        // Two groups: the first holds the clear row, whose title comes from the string resource,
        // and the second holds the model's filters.
        assertEquals(2, shown.size());
        assertEquals(activity.getString(R.string.zm_im_filter_bar_group_clear_902560),
                ((PrismMenuItem) shown.get(0).get(0)).getTitle());
        // assertSame shows the menu holds the model's own entry object, not an equal copy.
        assertSame(filters.unread, shown.get(1).get(0));

        // Calling the callback stands in for a user tapping the entry in the menu.
        menuCallback[0].onResult(filters.unread);
        // Idling lets the live-data event reach the controller before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(filters.unread), filters.picked);
        // The button is checked once a filter is picked.
        assertTrue(filterButton.isChecked());
        assertEquals(Collections.singletonList("unread"), seen);
    }
}
