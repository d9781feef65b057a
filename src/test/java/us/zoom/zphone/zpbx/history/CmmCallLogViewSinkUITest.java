/*
 * Adds a listener to the singleton call-log view sink and sends it one valid update of two
 * entries, one unreadable update and one add. Each delivery is recorded as a short string. The
 * single expected list proves the order, that entries keep their id and name, that the add carries
 * its index, and that the unreadable bytes produce no call. The listener is removed in the finally
 * block so it never outlives the test.
 */
package us.zoom.zphone.zpbx.history;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.CallLogWithIndex;

/** PHONE-6: the core's call log view events reach the history screens as entries; an unreadable update reaches none. */
@RunWith(RobolectricTestRunner.class)
public class CmmCallLogViewSinkUITest {

    @Test
    public void updatesAndAddsReachListenersAsEntries() {
        List<String> got = new ArrayList<>();
        CmmCallLogViewSinkUI.DefaultCallLogViewListener listener = new CmmCallLogViewSinkUI.DefaultCallLogViewListener() {
            @Override
            public void onCallLogViewUpdate(@Nullable List<? extends CallLogEntry> callLogList) {
                // The loop has no null check, so a null list delivered here would fail the test
                // with an exception.
                for (CallLogEntry entry : callLogList) {
                    got.add("update:" + entry.getId() + ":" + entry.getDisplayName());
                }
            }

            @Override
            public void onCallLogViewAdd(@NonNull List<CallLogWithIndex> callLogList) {
                for (CallLogWithIndex item : callLogList) {
                    got.add("add:" + item.getIndex() + ":" + item.getCallLog().getId());
                }
            }
        };
        PhoneProtos.CmmCallLogProto first = PhoneProtos.CmmCallLogProto.newBuilder().setId("a").setDisplayName("Ann").build();
        PhoneProtos.CmmCallLogProto second = PhoneProtos.CmmCallLogProto.newBuilder().setId("b").setDisplayName("Bob").build();
        CmmCallLogViewSinkUI sink = CmmCallLogViewSinkUI.getInstance();
        sink.addListener(listener);
        try {
            sink.OnCallLogViewUpdate(PhoneProtos.CmmCallLogProtoList.newBuilder().addCallLogs(first).addCallLogs(second)
                    .build().toByteArray());
            // A lone 0xff byte cannot be parsed as an encoded list, and it must add nothing
            // between the two valid events.
            sink.OnCallLogViewUpdate(new byte[] {(byte) 0xff});
            // Index 3 is expected to arrive unchanged, recorded as "add:3:b".
            sink.OnCallLogViewAdd(PhoneProtos.CmmCallLogWithIndexProtoList.newBuilder()
                    .addCallLogs(PhoneProtos.CmmCallLogWithIndexProto.newBuilder().setIndex(3).setCallLog(second)).build()
                    .toByteArray());
            // List.of compares element by element, so both the content and the order of deliveries
            // are checked.
            assertEquals(List.of("update:a:Ann", "update:b:Bob", "add:3:b"), got);
        } finally {
            sink.removeListener(listener);
        }
    }
}
