/*
 * Exercises the SMS list adapter with received messages built from protobuf PBXMessage records.
 * Items are added out of order, and after refresh() the rows are checked for time order, time rows
 * and each item's hide-name flag against the sender above it. Other tests check that upsertItem
 * returns true only for an id already listed, and that a change in hide-name state reaches
 * observers as an item-range change. Times are plain millisecond offsets from zero, so the gaps
 * between messages decide where time rows fall.
 */
package us.zoom.zphone.zpbx.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversation list: messages in time order, a time row before a message far from the one above, a repeated sender's name left out. */
@RunWith(RobolectricTestRunner.class)
public class SmsListAdapterTest {
    private static final long MINUTE = 60_000L;

    /**
     * Builds a message with direction set to 2, text "text <id>", the given creation time and the
     * sender's phone number, then converts it through SmsItem.fromProto.
     */
    private static SmsItem received(String id, String number, long time) {
        return SmsItem.fromProto(PhoneProtos.PBXMessage.newBuilder().setID(id).setText("text " + id).setCreatedTime(time)
                .setDirection(2).setFromContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber(number)).build());
    }

    /**
     * Collects the view type of every adapter position, time rows included, so the whole row
     * layout compares as one list.
     */
    private static List<Integer> viewTypes(SmsListAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    @Test
    public void timeRowsAndSenderNamesFollowTheConversation() {
        SmsListAdapter adapter = new SmsListAdapter(RuntimeEnvironment.getApplication());
        SmsItem first = received("1", "+14085550100", 0);
        SmsItem sameSender = received("2", "+14085550100", 2 * MINUTE);
        SmsItem otherSender = received("3", "+14085550199", 3 * MINUTE);
        SmsItem muchLater = received("4", "+14085550199", 20 * MINUTE);
        // Arriving out of order, they are shown by time.
        adapter.addItem(muchLater);
        adapter.addItem(first);
        adapter.addItem(otherSender);
        adapter.addItem(sameSender);
        // The checks below come after refresh(), the step expected to sort the items and lay out
        // time rows.
        adapter.refresh();

        // Worked through: messages at 0, 2, 3 and 20 minutes give a time row before the first and
        // none across the 2- and 1-minute gaps. A second time row comes before the 20-minute
        // message, whose gap is 17 minutes. That makes six rows in all.
        assertEquals(Arrays.asList(SmsItem.VIEW_TYPE_TIME, SmsItem.VIEW_TYPE_MESSAGE, SmsItem.VIEW_TYPE_MESSAGE,
                SmsItem.VIEW_TYPE_MESSAGE, SmsItem.VIEW_TYPE_TIME, SmsItem.VIEW_TYPE_MESSAGE), viewTypes(adapter));
        // Position 1, just after the leading time row, holds the earliest message.
        assertEquals("1", adapter.getItem(1).getId());
        assertFalse(first.isHideName());
        // The sender is the same number as the message directly above, so the name is hidden. The
        // third message changes sender and shows its name.
        assertTrue(sameSender.isHideName());
        assertFalse(otherSender.isHideName());
        // A time row always shows the name again.
        assertFalse(muchLater.isHideName());
    }

    @Test
    public void updatedMessageKeepsItsRowAndUnknownUpdateIsDropped() {
        SmsListAdapter adapter = new SmsListAdapter(RuntimeEnvironment.getApplication());
        adapter.addItem(received("1", "+14085550100", 0));
        adapter.refresh();

        // Upserting an id already listed returns true. An unknown id returns false.
        assertTrue(adapter.upsertItem(received("1", "+14085550100", 0), true));
        assertFalse(adapter.upsertItem(received("9", "+14085550100", MINUTE), true));
        adapter.refresh();
        // Two rows after refresh are the one message and its time row, so neither upsert added a
        // message.
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void nameShownAgainRebindsTheRow() {
        SmsListAdapter adapter = new SmsListAdapter(RuntimeEnvironment.getApplication());
        adapter.addItem(received("1", "+14085550100", 0));
        adapter.addItem(received("2", "+14085550100", 2 * MINUTE));
        adapter.refresh();
        List<Integer> changed = new ArrayList<>();
        // Registered only after the first refresh, so only change notices caused by the later
        // insertion are recorded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });

        // Another sender's message between the two makes the second show its name again.
        adapter.addItem(received("3", "+14085550199", MINUTE));
        adapter.refresh();
        // Message 3 at 1 minute lands between 0 and 2 minutes, so message 2 no longer follows its
        // own sender. Its hide-name flag flips to false, and the adapter must notify a changed
        // range for that row to rebind.
        assertFalse(adapter.findItem("2").isHideName());
        assertFalse(changed.isEmpty());
    }
}
