/*
 * Follows up on one sent message after its first response by waiting up to five seconds for
 * messenger callbacks that report the message's later state. attach stores the messenger and
 * registers the two listeners, which read and write this object's fields; startup saves the
 * response, call and request, then launches a timeout job on the request's lifecycle scope.
 * CmcResultListener records the message id, and MessengerUiListener matches confirmations against
 * it and the saved response before forwarding a state. Listeners are detached by cleanup, by the
 * timeout, or by MessengerObserver when the lifecycle is destroyed; attach must run before
 * confirmations count, since they are ignored while messenger is null.
 */
package us.zoom.zmsg.message.send.uc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.Request2
import us.zoom.proguard.Response2
import us.zoom.proguard.SendMessage
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI

class AsyncWakeUpper {
    /**
     * Created lazily, and the same instance is reused, so unregister removes exactly the object
     * that attach registered.
     */
    private val messengerUiListenerLazy = lazy {
        MessengerUiListener(this)
    }
    private val messengerUiListener by messengerUiListenerLazy

    private val sinkUiListenerLazy = lazy {
        CmcResultListener(this)
    }
    private val sinkUiListener by sinkUiListenerLazy

    /**
     * Written by CmcResultListener and compared by MessengerUiListener; it stays null until a CMC
     * result arrives.
     */
    internal var messageId: String? = null
    internal var messenger: MessengerInstance? = null
    private var job: Job? = null
    internal var call: SendMessage? = null
    internal var request: Request2? = null
    internal var lastResponse: Response2? = null

    fun attach(messengerInst: MessengerInstance) {
        this.messenger = messengerInst

        messengerInst.messengerUIListenerMgr.register(messengerUiListener)
        messengerInst.sinkUi.addListener(sinkUiListener)
    }

    fun startup(messengerInst: MessengerInstance, lastResponse: Response2, request: Request2, call: SendMessage) {
        val lifecycleOwner = request.lifecycleOwner

        this.lastResponse = lastResponse.copy()
        this.call = call
        this.request = request

        // The job does not exist yet, so null is passed here and the observer's job is filled in
        // after launch succeeds.
        val observer = MessengerObserver(messengerInst, messengerUiListener, sinkUiListener, null)
        lifecycleOwner.lifecycle.addObserver(observer)

        try {
            // Waits TIMEOUT_MS on a background dispatcher, then switches to Main to detach the
            // listeners and clear the saved send state.
            this.job = lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                delay(TIMEOUT_MS)

                withContext(Dispatchers.Main) {
                    messengerInst.messengerUIListenerMgr.unregister(messengerUiListener)
                    messengerInst.sinkUi.removeListener(sinkUiListener)
                    observer.messenger = null
                    observer.messengerListener = null
                    observer.job = null

                    this@AsyncWakeUpper.call = null
                    this@AsyncWakeUpper.request = null
                    this@AsyncWakeUpper.lastResponse = null
                    this@AsyncWakeUpper.job = null
                }
            }
            observer.job = this.job
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[startup]")
        }
    }

    /**
     * Returns true only for code 321.
     */
    fun isAcceptedCode(xmppCode: Int): Boolean {
        return xmppCode == 321
    }

    /**
     * Cancels the timeout and detaches the listeners from the stored messenger; call, request and
     * lastResponse keep their values.
     */
    internal fun cleanup() {
        job?.cancel()
        job = null

        messenger?.messengerUIListenerMgr?.unregister(messengerUiListener)
        messenger?.sinkUi?.removeListener(sinkUiListener)
        messenger = null
    }

    /**
     * Holds its own references, so it can detach the listeners and cancel the job when the owner
     * is destroyed.
     */
    class MessengerObserver(
        var messenger: MessengerInstance?,
        var messengerListener: SimpleZoomMessengerUIListener?,
        var sinkListener: ZoomNormalMessageSinkUI.IZoomNormalMessageSinkUIListener?,
        var job: Job?,
    ) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event.targetState == Lifecycle.State.DESTROYED) {
                // Removes itself first, so the teardown runs only once.
                source.lifecycle.removeObserver(this)

                val messengerListener0 = this.messengerListener
                if (messengerListener0 != null) {
                    this.messenger?.messengerUIListenerMgr?.unregister(messengerListener0)
                }

                val sinkListener0 = this.sinkListener
                if (sinkListener0 != null) {
                    this.messenger?.sinkUi?.removeListener(sinkListener0)
                }

                this.messenger = null
                this.messengerListener = null

                this.job?.cancel()
                this.job = null
            }
        }
    }

    companion object {
        private const val TAG = "AsyncWakeUpper"

        /**
         * 5 × 1000 = 5000 ms.
         */
        private const val TIMEOUT_MS = 5 * 1000L
    }
}
