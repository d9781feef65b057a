/*
 * Receives speech-recognition events, logs them, and re-posts each one to the main looper, where
 * it fans out to every registered AsrRecognizerListener through a ZmSinkDispatcher tagged with
 * this sink's name. Registration and dispatch both go to that one delegate, so an observer added
 * with observe receives events posted after it.
 */
package us.zoom.component.sdk.messagesdk.sink.message

import android.os.Handler
import android.os.Looper

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.AsrRecognizerListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

@Keep
object ZmASRRecognizerUISink : ObservableSink<AsrRecognizerListener>
{
    private const val TAG = "ZmASRRecognizerUISink"

    /**
     * level and languageId are not logged, but they still reach observers unchanged.
     */
    fun Indicate_OnASREvent(type: Int, level: Int, status: Int, content: String?, languageId: Int) {
        Logger2.info(TAG, "Indicate_OnASREvent called, type=$type, content=$content, status=$status")
        // observers are notified on the main thread
        Handler(Looper.getMainLooper()).post {
            dispatchToObservers { Indicate_OnASREvent(type, level, status, content, languageId) }
        }
    }

    private val delegate = ZmSinkDispatcher<AsrRecognizerListener>(TAG)

    override fun dispatchToObservers(block: AsrRecognizerListener.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    override fun observe(observer: AsrRecognizerListener) = delegate.observe(observer)
    override fun unobserve(observer: AsrRecognizerListener) = delegate.unobserve(observer)

}
