/*
 * Checks that a call summary's share history page lists every share, newest first, including one
 * added after the detail was loaded. The test feeds the summary detail and a later share through
 * the AI companion event sink. It then hosts the page in a bare activity, with the summary id as
 * its argument. Finally it binds each adapter row by hand and reads the names in order.
 */
package us.zoom.zphone.zpbx.ui.coverview.summary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.CallSummaryRepository;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;

/** PHONE-6: a call summary's share history page lists who it went to, newest first, including a share that just went through. */
@RunWith(RobolectricTestRunner.class)
public class PbxHistorySummaryShareHistoryFragmentTest {

    /**
     * Builds a share record whose jid, screen name and email all come from the one name, so the
     * name alone identifies a row; shareTime is what orders the list.
     */
    private static PhoneProtos.CallSummaryShareRecordProto record(String name, long shareTime) {
        return PhoneProtos.CallSummaryShareRecordProto.newBuilder().setJid(name + "@xmpp").setScreenName(name)
                .setEmail(name + "@example.com").setShareTime(shareTime).build();
    }

    @Test
    public void listsTheSharesNewestFirst() {
        // Obtained before the sink events fire, with the result unused, so the repository instance
        // already exists when they arrive.
        CallSummaryRepository.getInstance();
        ISIPAICompanionEventSinkUI sink = ISIPAICompanionEventSinkUI.getInstance();
        sink.OnRequestCallSummaryDetail(0, "call-1", PhoneProtos.CallSummaryDetailProto.newBuilder().setId("summary-1")
                .addShareHistory(record("Ann", 1000L)).addShareHistory(record("Bob", 2000L)).build().toByteArray());
        // Cid, shared at 3000, arrives after Ann at 1000 and Bob at 2000 for the same call and
        // summary id, so the expected order Cid, Bob, Ann is descending share time.
        sink.OnRequestShareCallSummary(0, "call-1", "summary-1", PhoneProtos.CallSummaryShareRecipientProtoList.newBuilder()
                .addRecipients(record("Cid", 3000L)).build().toByteArray());

        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PbxHistorySummaryShareHistoryFragment page = new PbxHistorySummaryShareHistoryFragment();
        Bundle args = new Bundle();
        args.putString("CALL_SUMMARY_ID", "summary-1");
        page.setArguments(args);
        // The argument matches the id on the detail sent above; commitNow attaches the page
        // synchronously, and idling the main looper then runs any work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.listHistory);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            // Rows are bound by hand instead of by layout; each position gets a fresh holder of
            // view type 0, with a FrameLayout only as the parent for inflation.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
            adapter.bindViewHolder(holder, i);
            names[i] = ((TextView) holder.itemView.findViewById(R.id.tvBuddyName)).getText().toString();
        }
        assertEquals("Cid,Bob,Ann", String.join(",", names));
    }
}
