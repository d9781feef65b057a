/*
 * Builds a PBXCallHistory whose recording carries a transcript converted from a protobuf timeline
 * and binds it to PhonePBXListCoverTranscriptionView. Rows are read from the view's
 * TranscriptAdapter by creating and binding holders by hand. The first test checks speaker names
 * and the highlight for a play position of 5000. The second sends a transcript for a different
 * recording id through the CmmRecordingServiceSinkUI singleton and checks that the bound
 * transcript stays unchanged. Each test builds its own activity and data.
 */
package us.zoom.zphone.zpbx.ui.coverview;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.PBXCallHistory;
import us.zoom.proguard.TranscriptAdapter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean;
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean;
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI;

/** PHONE call-history cover: a recording's transcript shows a speaker only where it changes, and the line being played is highlighted. */
@RunWith(RobolectricTestRunner.class)
public class PhonePBXListCoverTranscriptionViewTest {

    private static PhoneProtos.CmmRecordingTransTimeline line(String text, long startMs, String speaker) {
        // Stores startMs multiplied by 1,000,000, so 4000 becomes 4,000,000,000 in the proto; each
        // line gets exactly one speaker.
        return PhoneProtos.CmmRecordingTransTimeline.newBuilder().setText(text).setStartTime(startMs * 1000000L)
                .addUsers(PhoneProtos.CmmRecordingTransTimelineUser.newBuilder().setUserName(speaker)).build();
    }

    @Test
    public void sameSpeakerLinesShowNoNameAndPlayedLineIsHighlighted() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneProtos.CmmRecordingTranscript transcript = PhoneProtos.CmmRecordingTranscript.newBuilder()
                .addTimelineList(line("Hello", 0, "Ann"))
                .addTimelineList(line("About the invoice", 4000, "Ann"))
                .addTimelineList(line("Sure", 9000, "Bob")).build();
        CmmSIPRecordingItemBean recording = new CmmSIPRecordingItemBean();
        recording.setId("rec-1");
        recording.setTranscriptStatus(1);
        recording.setTranscriptBean(CmmRecordingTranscriptBean.transcriptProtoToBean(transcript));
        PBXCallHistory item = new PBXCallHistory();
        item.setId("log-1");
        item.setRecordingItem(recording);

        PhonePBXListCoverTranscriptionView view = new PhonePBXListCoverTranscriptionView(host);
        view.setMaxWidth(1000);
        view.bindCallHistory(item);
        // 5000 falls between the second line at 4000 and the third at 9000, so the second line is
        // the one being played.
        view.highlightCurrentLine(5000);

        RecyclerView list = view.findViewById(R.id.recordingTranscript);
        TranscriptAdapter adapter = (TranscriptAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(host);
        // View type 0 and a throwaway parent are enough because the holders are only bound, never
        // attached.
        TranscriptAdapter.LineHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        TranscriptAdapter.LineHolder third = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(third, 2);

        // The second line's speaker, Ann, matches the line before it, so the name is hidden.
        assertEquals(android.view.View.GONE, second.getBinding().name.getVisibility());
        // The speaker changes to Bob, so the name is shown.
        assertEquals("Bob", third.getBinding().name.getText().toString());
        // The played line's text uses zm_v2_txt_action, while the other lines keep
        // zm_v2_txt_primary.
        assertEquals(ContextCompat.getColor(host, R.color.zm_v2_txt_action), second.getBinding().content.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(host, R.color.zm_v2_txt_primary), third.getBinding().content.getCurrentTextColor());
    }

    @Test
    public void anotherRecordingsTranscriptLeavesTheBoundOneShown() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        CmmSIPRecordingItemBean recording = new CmmSIPRecordingItemBean();
        recording.setId("rec-1");
        recording.setTranscriptStatus(1);
        recording.setTranscriptBean(CmmRecordingTranscriptBean.transcriptProtoToBean(PhoneProtos.CmmRecordingTranscript.newBuilder()
                .addTimelineList(line("Hello", 0, "Ann"))
                .addTimelineList(line("Sure", 4000, "Bob")).build()));
        PBXCallHistory item = new PBXCallHistory();
        item.setId("log-1");
        item.setRecordingItem(recording);

        PhonePBXListCoverTranscriptionView view = new PhonePBXListCoverTranscriptionView(host);
        view.setMaxWidth(1000);
        view.bindCallHistory(item);
        // This result is for rec-2 while rec-1 is bound, so the view is expected to leave it out.
        CmmRecordingServiceSinkUI.getInstance().OnRequestRecordingTranscriptDone("req-2", 1, "rec-2",
                PhoneProtos.CmmRecordingTranscript.newBuilder().addTimelineList(line("Other call", 0, "Cy")).build().toByteArray());

        RecyclerView list = view.findViewById(R.id.recordingTranscript);
        // Still the two lines of rec-1, both in the adapter and in the recording's own bean.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, recording.getTranscriptBean().getLines().size());
        view.unbind();
    }
}
