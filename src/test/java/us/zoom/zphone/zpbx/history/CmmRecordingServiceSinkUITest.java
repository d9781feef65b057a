/*
 * Registers listeners on the singleton recording service sink and drives two of its callbacks
 * directly. A serialized recording item must arrive decoded as a bean with the same id, number and
 * creation time. A null payload must still reach the listener, as a null bean, with its request
 * id, error code and call-log id intact. A transcript update with a null id and a null language
 * must pass through unchanged. Each test removes its listener in the finally block.
 */
package us.zoom.zphone.zpbx.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean;

/** PHONE-6: a requested call recording reaches the history screen as a recording bean. */
@RunWith(RobolectricTestRunner.class)
public class CmmRecordingServiceSinkUITest {

    @Test
    public void recordingAnswerBecomesBeanAndMissingPayloadArrivesAsNull() {
        List<CmmSIPRecordingItemBean> beans = new ArrayList<>();
        List<String> logs = new ArrayList<>();
        CmmRecordingServiceSinkUI.DefaultListener listener = new CmmRecordingServiceSinkUI.DefaultListener() {
            @Override
            public void onRequestRecordingDone(String reqId, int errorCode, CmmSIPRecordingItemBean recording, String callLogId) {
                // Beans are added even when null, so the second delivery shows up as a null entry
                // rather than a missing one.
                beans.add(recording);
                // A separate log of the plain fields counts both deliveries even when the bean is
                // null.
                logs.add(reqId + ":" + errorCode + ":" + callLogId);
            }
        };
        CmmRecordingServiceSinkUI sink = CmmRecordingServiceSinkUI.getInstance();
        sink.addListener(listener);
        try {
            byte[] recording = PhoneProtos.CmmSIPRecordingItemProto.newBuilder().setId("rec-1")
                    .setFromPhoneNumber("+15550100").setCreateTime(1700000000L).setCanPlay(true).build().toByteArray();
            sink.OnRequestRecordingDone("r1", 0, recording, "log-1");
            // Error code 5 with no payload: the sink must still call the listener instead of
            // dropping the event.
            sink.OnRequestRecordingDone("r2", 5, null, "log-2");

            assertEquals(List.of("r1:0:log-1", "r2:5:log-2"), logs);
            assertEquals("rec-1", beans.get(0).getId());
            assertEquals("+15550100", beans.get(0).getFromPhoneNumber());
            assertEquals(1700000000L, beans.get(0).getCreateTime());
            assertNull(beans.get(1));
        } finally {
            sink.removeListener(listener);
        }
    }

    @Test
    public void transcriptUpdateWithNullIdAndLanguageReachesListener() {
        List<String> logs = new ArrayList<>();
        CmmRecordingServiceSinkUI.DefaultListener listener = new CmmRecordingServiceSinkUI.DefaultListener() {
            @Override
            public void onRequestDoneForUpdateTranscript(int result, String id, String lang, boolean isSetDefault) {
                // String concatenation writes null values as "null", so the expected
                // "3:null:null:true" shows that both nulls reached the listener unchanged.
                logs.add(result + ":" + id + ":" + lang + ":" + isSetDefault);
            }
        };
        CmmRecordingServiceSinkUI sink = CmmRecordingServiceSinkUI.getInstance();
        sink.addListener(listener);
        try {
            sink.OnRequestDoneForUpdateTranscript(3, null, null, true);

            assertEquals(List.of("3:null:null:true"), logs);
        } finally {
            sink.removeListener(listener);
        }
    }
}
