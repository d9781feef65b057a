/*
 * Inflates a session member row and asks ChatViewFactory to swap the row's presence stub for a
 * PresenceStateView, then checks that the swap happens once. The first call replaces the stub id
 * with the inflated id, and a second call on the same row returns the same view instead of
 * inflating again. The test then sets a presence value and checks three things: the badge image is
 * shown, the display string matches the do-not-disturb label resource, and the image's content
 * description equals that string. Last, it checks that reset hides the badge and clears the
 * description.
 */
package us.zoom.zmsg.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.ChatViewFactory;
import us.zoom.videomeetings.R;

/** A member row's presence badge: put in place of the row's stub, it shows and names the member's presence. */
@RunWith(RobolectricTestRunner.class)
public class PresenceStateViewTest {

    @Test
    public void memberRowShowsPresence() {
        Context context = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(context).inflate(R.layout.zm_session_members_list_item, null);
        ChatViewFactory factory = new ChatViewFactory();

        PresenceStateView presence = factory.inflatePresenceStateView(row, R.id.subPresenceStateView,
                R.id.inflatedPresenceStateView);
        assertNotNull(presence);
        assertSame(presence, row.findViewById(R.id.inflatedPresenceStateView));
        // A null lookup by the stub id shows the stub was taken out of the hierarchy, not kept
        // beside the inflated view.
        assertNull(row.findViewById(R.id.subPresenceStateView));
        // A second bind of the recycled row finds the badge already in place.
        assertSame(presence, factory.inflatePresenceStateView(row, R.id.subPresenceStateView,
                R.id.inflatedPresenceStateView));

        presence.setPresence(4, 0);
        View badge = presence.findViewById(R.id.imgPresences);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(context.getString(R.string.zm_lbl_presence_status_dnd_40739), presence.getPresenceDisplayString());
        // The image's accessibility text must equal what the view reports as its display string,
        // so both carry one label.
        assertEquals(presence.getPresenceDisplayString(), badge.getContentDescription());

        // The same badge reference is read after reset, so reset is expected to hide the image
        // rather than detach it.
        presence.reset();
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(presence.getPresenceDescription());
    }
}
