/*
 * Runs the pre-join audio handler against an in-memory data source that records confirmed audio
 * choices and requested audio presets, with VoIP joinable. Each test builds a preview status that
 * makes phone and audio selection available, passes it to initAVPreview, and then reads the
 * handler's state flow value. Callbacks on that state route back into the handler and from there
 * into the source. A MainScope supplies the handler's coroutine scope and is cancelled at the end
 * of each test.
 */
package us.zoom.component.features.joinflow.avpreview

import org.robolectric.RuntimeEnvironment
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewAudioType
import us.zoom.proguard.AvPreviewDataSource

/** MEETING_SHELL-2: the pre-join preview offers the audio choices the meeting allows and sends the one picked. */
@RunWith(RobolectricTestRunner::class)
class ZmAVPreviewBizHandlerTest {

    /**
     * Fakes the data source. The confirmed and audioPresets lists keep every call in order, so the
     * assertions can compare whole lists.
     */
    private class Source : AvPreviewDataSource {
        val confirmed = mutableListOf<Int>()
        val audioPresets = mutableListOf<Boolean>()
        override val canJoinVoIP = true
        override val showInThumbnail = false
        override fun userConfirmAudioType(audioChoice: Int) { confirmed.add(audioChoice) }
        override fun userPresetAudioStatus(audioOn: Boolean): Boolean { audioPresets.add(audioOn); return true }
        override fun userPresetVideoStatus(videoOn: Boolean) = true
        override fun userJoinVoip() = true
    }

    @Test
    fun pickedAudioChoiceIsSentAndAudioToggles() {
        val source = Source()
        val scope = MainScope()
        val handler = ZmAVPreviewBizHandler("t", null, source, RuntimeEnvironment.getApplication(), scope)
        val status = ConfAppProtos.AVPreviewStatus.newBuilder()
            .setPhoneAvailable(true).setAudioSelectionAvailable(true).setAudioChoiceType(3)
            .setAudioEnable(true).setAudioOn(true).setAudioDisableReason(0).setVideoDisableReason(0)
            .build()
        handler.initAVPreview(status)

        val state = handler.uiState.value
        // For this status the offered list is phone followed by none, and phone is the starting
        // selection.
        assertEquals(listOf(AVPreviewAudioType.AUDIO_PHONE, AVPreviewAudioType.AUDIO_NONE), state.audioTypeList.map { it.first })
        assertEquals(AVPreviewAudioType.AUDIO_PHONE, state.selectedAudioType)
        assertTrue(state.isAudioSelectInDialogEnabled)

        state.onAudioChoiceSelected(1)
        assertEquals(listOf(1), source.confirmed)

        // Audio starts on in the status, and the one preset recorded is false, so the join-audio
        // click asks the source to turn audio off.
        assertTrue(handler.onJoinAudioClicked())
        assertEquals(listOf(false), source.audioPresets)
        scope.cancel()
    }

    @Test
    fun joinAudioMenuClickOpensAudioSelectDialogWhenAudioNotPending() {
        val scope = MainScope()
        val handler = ZmAVPreviewBizHandler("t", null, Source(), RuntimeEnvironment.getApplication(), scope)
        val status = ConfAppProtos.AVPreviewStatus.newBuilder()
            .setPhoneAvailable(true).setAudioSelectionAvailable(true).setAudioChoiceType(3)
            .setAudioEnable(true).setAudioOn(true).setAudioDisableReason(0).setVideoDisableReason(0)
            .build()
        handler.initAVPreview(status)
        assertFalse(handler.uiState.value.showAudioSelectDialog)

        // The flag is checked on the flow's current value after the click, not on the value read
        // before it.
        handler.uiState.value.onAudioJoinClicked()
        assertTrue(handler.uiState.value.showAudioSelectDialog)
        scope.cancel()
    }
}
