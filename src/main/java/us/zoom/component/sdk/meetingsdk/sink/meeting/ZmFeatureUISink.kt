package us.zoom.component.sdk.meetingsdk.sink.meeting

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.FeatureUIListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

/**
 * Sink for feature UI events.
 * Each callback receives the conference instance info as a byte array, decodes it
 * and dispatches the event to all subscribed listeners.
 */
@Keep
object ZmFeatureUISink : ObservableSink<FeatureUIListener> {
    private const val TAG = "ZmFeatureUISink"

    /**
     * Holds the subscriber set. Its "FeatureUISink" label is independent of TAG.
     */
    private val dispatcher = ZmSinkDispatcher<FeatureUIListener>("FeatureUISink")

    /**
     * Adds an observer to receive sink events.
     *
     * @param observer The listener to add
     */
    override fun observe(observer: FeatureUIListener) {
        dispatcher.observe(observer)
    }

    override fun unobserve(observer: FeatureUIListener) {
        dispatcher.unobserve(observer)
    }

    /**
     * A null result makes the calling callback drop the event.
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? = ConfInstInfoCodec.decode(bytes)

    /**
     * Called when switching a feature begins.
     */
    fun OnBeginSwitchFeature(confInstBytes: ByteArray, newRoomBytes: ByteArray, oldRoomBytes: ByteArray, swithDetailsBytes: ByteArray) {
        // A failed decode drops the event silently. newRoomBytes, oldRoomBytes and
        // swithDetailsBytes are passed on undecoded and are not logged.
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnBeginSwitchFeature called, confInstInfo=" + decoded)
        dispatchToObservers { OnBeginSwitchFeature(decoded, newRoomBytes, oldRoomBytes, swithDetailsBytes) }
    }

    /**
     * Called when a feature is created.
     */
    fun OnFeatureCreated(confInstBytes: ByteArray, isOK: Boolean, featureType: Int) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnFeatureCreated called, confInstInfo=" + decoded + ", isOK=" + isOK + ", featureType=" + featureType)
        dispatchToObservers { OnFeatureCreated(decoded, isOK, featureType) }
    }

    /**
     * Called when a feature is being destroyed.
     */
    fun OnFeatureDestroying(confInstBytes: ByteArray, featureType: Int) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnFeatureDestroying called, confInstInfo=" + decoded + ", featureType=" + featureType)
        dispatchToObservers { OnFeatureDestroying(decoded, featureType) }
    }

    /**
     * Called when feature material should be prepared.
     */
    fun OnPrepareFeatureMaterial(confInstBytes: ByteArray, featureType: Int) {
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnPrepareFeatureMaterial called, confInstInfo=" + decoded + ", featureType=" + featureType)
        dispatchToObservers { OnPrepareFeatureMaterial(decoded, featureType) }
    }

    /**
     * Called when a feature has been switched.
     */
    fun OnSwitchFeature(confInstBytes: ByteArray, finalRoomBytes: ByteArray, switchResultBytes: ByteArray) {
        // finalRoomBytes and switchResultBytes also pass through undecoded. Only the decoded
        // conference info is logged.
        val decoded = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnSwitchFeature called, confInstInfo=" + decoded)
        dispatchToObservers { OnSwitchFeature(decoded, finalRoomBytes, switchResultBytes) }
    }

    /**
     * The block's receiver is each FeatureUIListener, so calls inside the callback lambdas reach
     * the listener's methods rather than this object's.
     */
    override fun dispatchToObservers(block: FeatureUIListener.() -> Unit) {
        dispatcher.dispatchToObservers(block)
    }
}
