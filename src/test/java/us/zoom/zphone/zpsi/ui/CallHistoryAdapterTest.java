/*
 * Checks that CallHistoryAdapter refreshes a row already shown when its contact's name changes. A
 * call whose display name differs from the name in its proto is submitted, and updateDisplayNames
 * with that call's buddy jid is expected to update the name and notify a change at the row's
 * position.
 */
package us.zoom.zphone.zpsi.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.zphone.zpsi.CallHistory;

/** The third-party PBX call history rows: a contact's new name reaches the row already shown. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryAdapterTest {

    @Test
    public void newContactNameRebindsItsRow() {
        CallHistoryAdapter adapter = new CallHistoryAdapter(RuntimeEnvironment.getApplication(), null);
        CallHistory call = CallHistory.fromProto(PhoneProtos.CallHistoryProto.newBuilder().setId("1")
                .setNumber("+14085550100").setName("Ann").setBuddyJid("ann@xmpp").build());
        // Set to a different name so the later check can tell that the update replaced it.
        call.setZOOMDisplayName("Old name");
        adapter.submitList(Collections.singletonList(call));
        List<Integer> changed = new ArrayList<>();
        // Registered after submitList, so only the change caused by updateDisplayNames is
        // recorded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });

        adapter.updateDisplayNames(Collections.singletonList("ann@xmpp"));

        // The display name now matches the name in the proto, replacing the one set above.
        assertEquals("Ann", adapter.getItem(0).getZOOMDisplayName());
        // Exactly one change notice, starting at position 0.
        assertEquals(Collections.singletonList(0), changed);
    }
}
