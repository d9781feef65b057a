/*
 * Opens the group picker for one contact in a plain activity and checks which of the user's groups
 * it lists and what a pick returns. The shadows describe three buddy groups by handles 10, 11 and
 * 12, giving each an id, name, type and member count. Every member resolves to the same jid as the
 * contact being copied. The test expects two rows, with the non-personal group left out. Tapping
 * the group that already holds the contact leaves the activity running; tapping the other sets
 * RESULT_OK with that group in the result.
 */
package us.zoom.zimmsg.chats.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;

/** Copy a contact to one of the user's groups: groups that already hold the contact cannot be picked; a picked group comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SelectCustomGroupFragmentTest.ShadowMessenger.class, SelectCustomGroupFragmentTest.ShadowGroup.class,
        SelectCustomGroupFragmentTest.ShadowBuddy.class})
public class SelectCustomGroupFragmentTest {

    @Implements(ZmMessengerNative.class)
    public static class ShadowMessenger {
        @Implementation
        protected int getBuddyGroupCountImpl() {
            // Three groups; index i maps to handle 10 + i, so indexes 0 to 2 give handles 10, 11
            // and 12.
            return 3;
        }

        @Implementation
        protected long getBuddyGroupAtImpl(int index) {
            return 10 + index;
        }
    }

    /** Group 10 "Friends" holds ann, 11 "Work" is empty, 12 is not one of the user's own groups. */
    @Implements(ZoomBuddyGroup.class)
    public static class ShadowGroup {
        @Implementation
        protected String getIDImpl(long handle) {
            // Ids are the handle prefixed with g, e.g. handle 11 gives g11.
            return "g" + handle;
        }

        @Implementation
        protected String getNameImpl(long handle) {
            return handle == 10 ? "Friends" : handle == 11 ? "Work" : "Directory";
        }

        @Implementation
        protected int getTypeImpl(long handle) {
            // Handle 12 gets type 0 and every other handle TYPE_PERSONAL, so two of the three
            // groups are personal, matching the two rows the test expects.
            return handle == 12 ? 0 : MMZoomBuddyGroup.TYPE_PERSONAL;
        }

        @Implementation
        protected int getBuddyCountImpl(long handle) {
            // Only handle 10 has a member, and getBuddyAtImpl hands back handle 4 for it;
            // ShadowBuddy then gives that member the contact's jid, which is how Friends comes to
            // hold the contact.
            return handle == 10 ? 1 : 0;
        }

        @Implementation
        protected long getBuddyAtImpl(long handle, int index) {
            return 4;
        }
    }

    /** The buddy wrapper, not its native facade: the facade object is shared by every test of the run. */
    @Implements(ZoomBuddy.class)
    public static class ShadowBuddy {
        @Implementation
        protected String getJid() {
            // Every buddy answers with this jid, the same value the test passes as
            // EXTRA_BUDDY_JID.
            return "ann@chat";
        }
    }

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void picksAGroupThatDoesNotHoldTheContact() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        SelectCustomGroupFragment page = new SelectCustomGroupFragment();
        Bundle args = new Bundle();
        args.putString(SelectCustomGroupFragment.EXTRA_BUDDY_JID, "ann@chat");
        page.setArguments(args);
        // commitNow attaches the picker at once, and idling the looper afterwards lets posted work
        // fill the list before it is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        // The rows live in the ListView inside the QuickSearchListView, not in the wrapper itself.
        ListView list = ((QuickSearchListView) page.requireView().findViewById(R.id.listCustomGroups)).getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is Friends, which already holds the contact; the click does not finish the
        // activity.
        list.performItemClick(null, 0, 0);
        assertFalse(activity.isFinishing());

        // Row 1 is Work; picking it sets RESULT_OK and puts the group in the result intent under
        // RESULT_GROUP, read back as a serialized MMZoomBuddyGroup.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MMZoomBuddyGroup picked = (MMZoomBuddyGroup) shadowOf(activity).getResultIntent()
                .getSerializableExtra(SelectCustomGroupFragment.RESULT_GROUP);
        assertEquals("Work", picked.getName());
    }
}
