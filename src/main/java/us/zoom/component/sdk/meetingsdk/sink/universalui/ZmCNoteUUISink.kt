/*
 * Singleton sink that decodes conference-instance bytes into a ConfInstInfo and hands it to every
 * registered CNoteUiObserver through one private ZmSinkDispatcher. Both event methods log first,
 * then decode with the shared private helper, and return silently when decoding yields null, so
 * observers only ever receive a decoded ConfInstInfo.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.CNoteUiObserver
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

@Keep
object ZmCNoteUUISink : ObservableSink<CNoteUiObserver> {

    private const val TAG = "ZmCNoteUUISink"

    private val delegate = ZmSinkDispatcher<CNoteUiObserver>(
        "CNoteUUISink",
    )

    override fun observe(observer: CNoteUiObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: CNoteUiObserver) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: CNoteUiObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    fun hidePatientDataWnd(confInstBytes: ByteArray) {
        Logger2.e(TAG, "hidePatientDataWnd")

        // If fromBytes gives null for these bytes, the method returns here, no observer is called,
        // and only the log line above remains.
        val confInst = decode(confInstBytes) ?: return

        dispatchToObservers {
            onHidePatientDataWnd(confInst)
        }
    }

    fun updatePatientDataMenuItem(confInstBytes: ByteArray) {
        Logger2.e(TAG, "updatePatientDataMenuItem")

        val confInst = decode(confInstBytes) ?: return

        dispatchToObservers {
            onUpdatePatientDataMenuItem(confInst)
        }
    }

    /**
     * Both events decode through this single helper, so they share the same codec and the same
     * null-on-failure result.
     */
    private fun decode(confInstBytes: ByteArray): ConfInstInfo? {
        return ConfInstInfoCodec.Encoder.fromBytes(confInstBytes)
    }

}
