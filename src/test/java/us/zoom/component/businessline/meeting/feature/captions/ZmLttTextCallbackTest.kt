/*
 * Builds a ZmLttTextCallback on a MainScope with an empty LttMessageCache and a listener that
 * keeps the content of each list it is handed. It then feeds one caption message through the SDK's
 * text sink, first with op 1 and then with op 4. After each feed the looper idles for 600 ms,
 * which is past the 500 ms delivery interval, and only the last delivered list is checked.
 */
package us.zoom.component.businessline.meeting.feature.captions

import android.os.Looper
import com.belrozo.videobox.confapp.ConfAppProtos.CCMessage
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionUiListener
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.LttMessageCache

/**
 * Caption lines the core sends reach the caption pages as the cached list (at most every 500 ms); a line the core
 * withdraws (op 4) leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class ZmLttTextCallbackTest {

    @Test
    fun captionLinesReachThePagesAndWithdrawnOnesLeave() {
        // Gains one entry per onMessageUpdated call.
        val lists = mutableListOf<List<String?>>()
        val listener = object : CaptionUiListener {
            override fun onCaptionMessage(msg: CaptionData) {}
            override fun onMessageUpdated(cache: MutableList<CaptionData>) {
                lists.add(cache.map { it.msgContent })
            }
            override fun onCaptionUIStateChanged() {}
        }
        // MainScope runs on the main looper, so idling that looper drives the callback's
        // coroutines.
        val scope = MainScope()
        val callback = ZmLttTextCallback(scope, ZmMeetingSDKMgr, listener, LttMessageCache(), RuntimeEnvironment.getApplication())
        callback.startListening()
        val conf = ConfInstInfoCodec.encode(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)
        val line = CCMessage.newBuilder().setId("m1").setContent("Good morning").setLanguage(400).setSpeakerId(16778240L)
            .setTime(12L).build().toByteArray()

        ZmLTTTextSink.OnLTTTextMessageReceived(conf, line, 1)
        // 600 ms is more than the 500 ms interval, so at least one list is delivered before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf("Good morning"), lists.last())

        // The same encoded line is sent again, now with op 4, so that the line already in the
        // cache is withdrawn.
        ZmLTTTextSink.OnLTTTextMessageReceived(conf, line, 4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(emptyList<String?>(), lists.last())

        // Detaches the callback from the sink before cancel stops the scope's coroutines.
        callback.stopListening()
        scope.cancel()
    }
}
