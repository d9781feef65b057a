/*
 * Tests that the participant list controller, when the body data changes, updates its shown groups
 * to match the body's current groups and keeps the existing state object of each group that is
 * still there. Test doubles supply the data: a Body whose group list the test edits in place, an
 * anonymous data API exposing that Body, and an event dispatcher that only records listeners.
 * After onPrepare2 the test expects a recorded listener. It then removes group A, appends group D,
 * fires the first listener, and checks the list it read before the change. onClear2 must leave the
 * dispatcher with no listeners.
 */
package us.zoom.component.features.plist.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import us.zoom.proguard.AvatarInfo;
import us.zoom.proguard.PListActionItem;
import us.zoom.proguard.PListBodyApi;
import us.zoom.proguard.PListDataApi;
import us.zoom.proguard.PListDataListener;
import us.zoom.proguard.PListEventDispatcher;
import us.zoom.proguard.PListGroupState;
import us.zoom.proguard.PListHeaderApi;
import us.zoom.proguard.PListItem;

/** MEETING_FEATURES-7 (list side): when the meeting's groups change, the list keeps the groups still there and drops the rest. */
@RunWith(RobolectricTestRunner.class)
public class ZmPListPageControllerTest {

    /**
     * A minimal list item: the id serves as both name and search key, every optional value is
     * null, empty or false, and loadDisplayData and admit do nothing.
     */
    private static final class User implements PListItem {
        private final String id;

        User(String id) {
            this.id = id;
        }

        @Override public String getId() { return id; }
        @Override public String getName() { return id; }
        @Override public String getSearchKey() { return id; }
        @Override public String getMyselfLabel() { return null; }
        @Override public String getActionLabel() { return null; }
        @Override public AvatarInfo getAvatar() { return null; }
        @Override public AvatarInfo getEmojiIcon() { return null; }
        @Override public AvatarInfo getReactionIcon() { return null; }
        @Override public List<AvatarInfo> getIconItems() { return Collections.emptyList(); }
        @Override public List<PListItem> getChildren() { return Collections.emptyList(); }
        @Override public boolean getHasAudio() { return false; }
        @Override public boolean getHasVideo() { return false; }
        @Override public boolean getAudioOn() { return false; }
        @Override public boolean getVideoOn() { return false; }
        @Override public void loadDisplayData() { }
        @Override public boolean canAdmit() { return false; }
        @Override public void admit() { }
    }

    private static final class Body implements PListBodyApi {
        /**
         * getGroups returns this same list, so the edits the test makes later are what the
         * controller reads on its next refresh.
         */
        List<Pair<String, List<PListItem>>> groups = new ArrayList<>();

        @Override public List<Pair<String, List<PListItem>>> getGroups() { return groups; }
        @Override public boolean isGroupCollapsible(String groupKey) { return false; }
        @Override public boolean isGroupHeaderVisible(String groupKey) { return true; }
        @Override public List<List<PListActionItem>> getUserActions(PListItem user) { return Collections.emptyList(); }
    }

    /**
     * Each group holds one user whose id is the key with a "user-" prefix, so "B" gives "user-B".
     */
    private static Pair<String, List<PListItem>> group(String key) {
        return new Pair<>(key, Collections.singletonList(new User("user-" + key)));
    }

    /**
     * Returns the group keys in list order, so assertEquals checks order as well as membership.
     */
    private static List<String> keys(List<PListGroupState> groups) {
        List<String> keys = new ArrayList<>();
        for (PListGroupState g : groups) keys.add(g.getGroupKey());
        return keys;
    }

    @Test
    public void changedGroupsKeepTheOnesStillThere() {
        Body body = new Body();
        body.groups.add(group("A"));
        body.groups.add(group("B"));
        body.groups.add(group("C"));
        PListDataApi api = new PListDataApi() {
            @Override public PListBodyApi getBodyApi() { return body; }
            @Override public PListHeaderApi getHeaderApi() {
                return new PListHeaderApi() {
                    @Override public boolean isCloseEnabled() { return true; }
                    @Override public boolean isInviteEnabled() { return true; }
                    @Override public List<List<PListActionItem>> getMoreActions() { return Collections.emptyList(); }
                    @Override public void onClickClose() { }
                    @Override public void onClickInvite() { }
                };
            }
        };
        // The controller fills this through addListener; the test fires the first entry by hand
        // and expects the list to be empty after onClear2.
        List<PListDataListener> listeners = new ArrayList<>();
        PListEventDispatcher dispatcher = new PListEventDispatcher() {
            @Override public void addListener(PListDataListener listener) { listeners.add(listener); }
            @Override public void removeListener(PListDataListener listener) { listeners.remove(listener); }
        };
        ZmPListPageController controller = new ZmPListPageController(api, dispatcher, RuntimeEnvironment.getApplication());
        controller.onPrepare2();
        List<PListGroupState> shown = controller.getBodyFlow().getValue().getGroups();
        // While the groups are A, B, C, index 1 is B; the test keeps it to check identity after
        // the change.
        PListGroupState groupB = shown.get(1);

        // The groups become B, C, D: A is gone, B and C stay, and D is new.
        body.groups.remove(0);
        body.groups.add(group("D"));
        listeners.get(0).onPListBodyDataChanged();

        // shown was read before the change, so this passes only if that same list now holds the
        // new groups in body order.
        assertEquals(List.of("B", "C", "D"), keys(shown));
        // B moved from index 1 to index 0 but must be the very object seen before, not an equal
        // copy.
        assertSame(groupB, shown.get(0));
        controller.onClear2();
        // Zero means onClear2 removed every listener the controller had added.
        assertEquals(0, listeners.size());
    }
}
