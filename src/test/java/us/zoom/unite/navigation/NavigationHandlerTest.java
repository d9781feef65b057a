/*
 * Passes one JSON config to NavigationHandler.setNavigationBarConfig and checks, through a
 * recording NavigationUiCallback, which UI calls it makes and in what order. The expected order is
 * bar visibility, red dot, user content, primary item, more menu, then AIC. RecordingUi logs each
 * call as a short string and copies the menu groups, so their items can be inspected after the
 * call.
 */
package us.zoom.unite.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.FilterEntry;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.UserStatus;

/** A page's navigation bar config reaches the screen's navigation UI: user content, menu, AIC and bar visibility. */
@RunWith(RobolectricTestRunner.class)
public class NavigationHandlerTest {

    @Test
    public void navigationBarConfigIsAppliedToTheUi() throws Exception {
        NavigationHandler handler = new NavigationHandler();
        RecordingUi ui = new RecordingUi();
        handler.setNavigationCallback(ui);

        // Of the two menu groups, only the first has items; the expected "menu:1" shows that the
        // group without items is dropped. The explicit null primary item reaches the UI as null.
        handler.setNavigationBarConfig(new JSONObject("{"
                + "\"showNavigationBar\":false,"
                + "\"showAIC\":false,"
                + "\"showNavBarRedDotBadge\":true,"
                + "\"userContent\":{\"featureTitle\":\"Tasks\",\"userStatus\":\"away\"},"
                + "\"moreMenuContent\":{\"itemsGroup\":[{\"groupTitle\":\"\",\"items\":[{\"actionID\":\"sort\",\"title\":\"Sort\"}]},"
                + "{\"groupTitle\":\"\"}]},"
                + "\"primaryNavigationItem\":null}"));

        // The status string "away" arrives as a UserStatus that prints as Away, and the absent
        // accessibility label arrives as null; the list order is the call order.
        assertEquals(List.of("bar:false", "dot:true", "user:Tasks/Away/null", "primary:null", "menu:1", "aic:false"), ui.calls);
        // The first entry of the first group is a PrismMenuItem built from the item's actionID and
        // title.
        PrismMenuItem item = (PrismMenuItem) ui.menu.get(0).get(0);
        assertEquals("Sort", item.getTitle());
        assertEquals("sort", item.getActionId());
        // Applying a config does not put the handler into its detail state.
        assertFalse(handler.isInDetail());
    }

    static class RecordingUi implements NavigationUiCallback {
        final List<String> calls = new ArrayList<>();
        List<List<FilterEntry>> menu;

        @Override
        public void setUserContent(@Nullable String base64AvatarData, @Nullable String featureTitle, @Nullable UserStatus userStatus,
                @Nullable String axLabel) {
            // String concatenation prints null for a missing value, which the expected log relies
            // on.
            calls.add("user:" + featureTitle + "/" + userStatus + "/" + axLabel);
        }

        @Override
        public void showNavigationBar(boolean show) {
            calls.add("bar:" + show);
        }

        @Override
        public void setRedDotBadge(boolean show) {
            calls.add("dot:" + show);
        }

        @Override
        public void setMoreMenu(@NonNull List<? extends List<? extends FilterEntry>> newMoreMenuContent) {
            // Copies each group into a plain list, so the items can still be read after the call
            // returns.
            menu = new ArrayList<>();
            for (List<? extends FilterEntry> group : newMoreMenuContent) {
                menu.add(new ArrayList<>(group));
            }
            calls.add("menu:" + newMoreMenuContent.size());
        }

        @Override
        public void setPrimaryNavigationItem(@Nullable NavigationModels.PrimaryNavigationItem primaryNavigationItem) {
            // Fails at once if the handler turns the null item into an object.
            assertNull(primaryNavigationItem);
            calls.add("primary:null");
        }

        @Override
        public void setAICEnabled(boolean show) {
            calls.add("aic:" + show);
        }
    }
}
