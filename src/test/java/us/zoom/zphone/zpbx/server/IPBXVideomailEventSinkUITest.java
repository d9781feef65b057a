/*
 * Checks that the videomail hub forwards download progress and parsed upload results to a
 * listener, and that an upload whose payload is empty produces no callback. The listener records
 * progress as fileId@progress, and records uploads with the greeting flag and the result/error
 * codes.
 */
package us.zoom.zphone.zpbx.server;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PHONE-7: video voicemail download progress and greeting uploads reach the voicemail screens. */
@RunWith(RobolectricTestRunner.class)
public class IPBXVideomailEventSinkUITest {

    @Test
    public void progressAndUploadsReachListener() {
        List<String> got = new ArrayList<>();
        IPBXVideomailEventSinkUI.NoOpVideomailListener listener = new IPBXVideomailEventSinkUI.NoOpVideomailListener() {
            @Override
            public void onFileDownloadingProgress(long fileId, int progress) {
                got.add(fileId + "@" + progress);
            }

            @Override
            public void onFileUploaded(PhoneProtos.IPBXUploadableProto uploadableProto, int result, int errorCode) {
                // Reading getIsMyGreeting proves the bytes were parsed into the proto instead of
                // being passed on as a default.
                got.add("uploaded greeting=" + uploadableProto.getIsMyGreeting() + " " + result + "/" + errorCode);
            }
        };
        IPBXVideomailEventSinkUI sink = IPBXVideomailEventSinkUI.getInstance();
        sink.addListener(listener);
        try {
            // File 42 at progress 60 becomes the entry 42@60.
            sink.OnFileDownloadingProgress(42L, 60);
            sink.OnFileUploaded(PhoneProtos.IPBXUploadableProto.newBuilder().setIsMyGreeting(true).build().toByteArray(), 0, 0);
            // An empty array with result 1 and error 7 must yield no entry, as the expected list
            // below shows.
            sink.OnFileUploaded(new byte[0], 1, 7);
            assertEquals(List.of("42@60", "uploaded greeting=true 0/0"), got);
        } finally {
            sink.removeListener(listener);
        }
    }
}
