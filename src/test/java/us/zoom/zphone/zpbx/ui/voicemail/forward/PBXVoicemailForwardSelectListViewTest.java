/*
 * Builds the forward picker list in a plain activity with two buddies: an app user with a jid, and
 * an entry known only by an e-mail. It binds both rows through the list's adapter to check the
 * avatar and e-mail views. It then taps both rows with a limit of one and expects only the first
 * tap to select and notify. The selection listener records each change as an item-and-flag pair.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.SelectableBuddy;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * PHONE-7 voicemail forward picker: an app user's row shows the contact's avatar, a typed e-mail entry shows its
 * e-mail without one; a tap picks a contact and tells the page, and no more than the limit can be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PBXVoicemailForwardSelectListViewTest {

    @Test
    public void tapPicksContactsUpToTheLimitAndZoomUsersShowTheirAvatar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZmBuddyMetaInfo ann = new ZmBuddyMetaInfo();
        ann.setJid("ann@xmpp");
        ann.setScreenName("Ann");
        ann.setIsZoomUser(true);
        ZmBuddyMetaInfo mail = new ZmBuddyMetaInfo();
        mail.setScreenName("bob@example.com");
        mail.setAccoutEmail("bob@example.com");

        PBXVoicemailForwardSelectListView list = new PBXVoicemailForwardSelectListView(activity);
        List<Object[]> changes = new ArrayList<>();
        // Each callback appends one pair, so the number of pairs equals the number of selection
        // changes the view reported.
        list.setSelectionListener((item, isSelected) -> changes.add(new Object[] {item, isSelected}));
        // With a limit of one, the second tap finds the limit reached and is expected to be
        // ignored.
        list.setMaxCount(1);
        // The app user comes first, so it is row 0 and the e-mail entry is row 1.
        list.setData(Arrays.asList(new SelectableBuddy(ann, 1), new SelectableBuddy(mail, 4)));

        ListView rows = list.getListView();
        // getView with a null convertView inflates each row fresh, so both can be checked side by
        // side.
        View annRow = rows.getAdapter().getView(0, null, rows);
        View mailRow = rows.getAdapter().getView(1, null, rows);
        assertEquals(View.VISIBLE, annRow.findViewById(R.id.avatarView).getVisibility());
        assertEquals(View.GONE, mailRow.findViewById(R.id.avatarView).getVisibility());
        assertEquals("bob@example.com", ((TextView) mailRow.findViewById(R.id.email)).getText().toString());

        // onItemClick is called directly with each row and position rather than through a touch,
        // so selection follows position 0 and then position 1.
        list.onItemClick(rows, annRow, 0, 0);
        list.onItemClick(rows, mailRow, 1, 0);
        assertEquals(1, list.getSelectedItems().size());
        // assertSame shows the selected item wraps the very buddy object passed in, and the
        // listener reports that same object.
        assertSame(ann, list.getSelectedItems().get(0).getBuddy());
        assertEquals(1, changes.size());
        assertSame(ann, changes.get(0)[0]);
        // The only change reported is the selection of the first entry; the refused second tap
        // reports nothing.
        assertTrue((Boolean) changes.get(0)[1]);
    }
}
