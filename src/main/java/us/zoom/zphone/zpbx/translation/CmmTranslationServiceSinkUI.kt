/*
 * Singleton sink that passes a native "translate language changed" event to registered
 * TranslateLanguageListener instances. CmmTranslationService.setEventSink initializes it when
 * needed and registers mNativeHandler with the native service; removeEventSink unregisters it and
 * calls nativeUninit. The listener list and handle come from ISIPBaseListenerUI.
 */
package us.zoom.zphone.zpbx.translation

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
@StabilityInferred(parameters = 0)
class CmmTranslationServiceSinkUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "CmmTranslationServiceSinkUI"

        @Volatile
        private var instance: CmmTranslationServiceSinkUI? = null

        fun getInstance(): CmmTranslationServiceSinkUI {
            // Double-checked: the fast path skips the lock once an instance exists, and the second
            // check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: CmmTranslationServiceSinkUI().also { instance = it }
            }
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    // Listener interface for translate language changes
    interface TranslateLanguageListener : EventListener2 {
        fun onLanguageChanged()
    }

    open class EmptyTranslateLanguageListener : TranslateLanguageListener {
        override fun onLanguageChanged() {
        }
    }

    /**
     * Called when the translate language is changed.
     */
    fun onTranslateLanguageChanged() {
        try {
            Logger2.info(TAG, "onTranslateLanguageChanged")
            onTranslateLanguageChangedImpl()
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun onTranslateLanguageChangedImpl() {
        mListenerList.getAll().forEach { listener ->
            if (listener is TranslateLanguageListener) {
                listener.onLanguageChanged()
            }
        }
    }

    /**
     * Initialize the native sink.
     */
    override fun nativeInit(): Long {
        val handle = nativeInitImpl()
        return handle
    }

    /**
     * Uninitialize the native sink.
     */
    override fun nativeUninit() {
        // The guard makes a second uninit a no-op; zeroing mNativeHandler keeps the released
        // handle from being passed to native code again.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
            Logger2.info(TAG, "nativeUninit")
        }
    }

    /**
     * Unlike the response sink's destroyAllSink, this also drops every registered listener before
     * releasing the native handle.
     */
    fun destroyAllSink() {
        clearListener()
        nativeUninit()
        Logger2.info(TAG, "destroyAllSink")
    }
}
