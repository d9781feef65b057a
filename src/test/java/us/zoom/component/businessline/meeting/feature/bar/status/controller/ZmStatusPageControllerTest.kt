/*
 * Exercises ZmStatusPageController against a reset ZmMeetingSDKMgr whose initialized flag is
 * forced to true, with the native live-transcription calls shadowed. The roster's
 * speaking-language callback reaches the controller through ZmLTTTextSink and becomes a floating
 * item; a StatusItem posted on the bus becomes a fixed item. requestClear empties both states, and
 * a later callback leaves them empty. Each step idles the main looper, because the controller's
 * updates only show after those tasks run.
 */
package us.zoom.component.businessline.meeting.feature.bar.status.controller

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.jni.ltt.ZmLTTMgrNative
import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.StatusItem
import us.zoom.videomeetings.R

/**
 * The meeting's status bar: when the roster changes the speaking language, its name comes up on the bar; an item
 * posted on the meeting's event bus joins the fixed row; when the page is cleared the bar is empty and stops
 * following the core.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ZmStatusPageControllerTest.ShadowLtt::class])
class ZmStatusPageControllerTest {

    /** The core's live transcription: the meeting speaks German (4). */
    @Implements(ZmLTTMgrNative::class)
    class ShadowLtt {
        @Implementation
        protected fun getMeetingSpeakingLanguageImpl(data: ByteArray): Int = 4

        @Implementation
        protected fun getLanguageTextByIdImpl(data: ByteArray, langId: Int): String = if (langId == 4) "German" else ""
    }

    @Before
    fun setUp() {
        // Resets the manager's components so that state from other tests does not carry over, and
        // marks the manager initialized without running initAppContext.
        ZmMeetingSDKMgr.resetComponents()
        ReflectionHelpers.setField(ZmMeetingSDKMgr, "initialized", true)
    }

    @After
    fun tearDown() {
        // The flag is put back so later tests see a manager that is not initialized.
        ReflectionHelpers.setField(ZmMeetingSDKMgr, "initialized", false)
    }

    @Test
    fun theBarShowsTheSpeakingLanguageAndPostedItemsUntilCleared() {
        val bus = ZmMeetingEventBus()
        val controller = ZmStatusPageController(ZmMeetingSDKMgr, bus, RuntimeEnvironment.getApplication())
        val conf = ConfInstInfoCodec.encode(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)
        // The controller is prepared before any callback is sent; the idle runs whatever the
        // preparation posted.
        controller.ensurePrepared()
        shadowOf(Looper.getMainLooper()).idle()

        ZmLTTTextSink.OnMeetingSpeakingLanguageUpdatedByRoster(conf, 4)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one floating item exists, and that item must be the
        // language one.
        val language = controller.floatingItemsState.value.single()
        assertEquals("German", language.title)
        assertEquals(R.color.zm_v1_white_500, language.titleColorId)

        // The item is posted on the controller's own clearScope, and the fixed row is then checked
        // by the item's id.
        bus.post(controller.clearScope, StatusItem("recording", "Recording", R.color.zm_v1_red_550, {}, {}, true, false, false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("recording"), controller.fixedItemsState.value.map { it.id })

        controller.requestClear()
        // The same callback after clearing must no longer add the language item, so the empty
        // floating list shows the controller has stopped following the sink.
        ZmLTTTextSink.OnMeetingSpeakingLanguageUpdatedByRoster(conf, 4)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.floatingItemsState.value.isEmpty())
        assertTrue(controller.fixedItemsState.value.isEmpty())
    }
}
