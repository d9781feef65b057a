/*
 * Takes multi-conference events as raw byte arrays, decodes each into a ConfInstInfo, logs it and
 * forwards it to every registered MultiConfObserver through one shared ZmSinkDispatcher. If a
 * payload fails to decode, the handler returns early, so nothing is logged or dispatched. The
 * join, leave and switch handlers first change the conf-instance cache kept by the SDK's conf
 * context, so observers see the cache as it is after the event. The other handlers only forward
 * the event. Any cache step is skipped when the conf context provides no cache.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstCache
import us.zoom.proguard.ConfInstCacheProvider
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.MultiConfObserver
import us.zoom.proguard.ObservableSink

@Keep
object ZmMultiConfEventSink : ObservableSink<MultiConfObserver> {
    private const val TAG = "ZmMultiConfEventSink"
    /**
     * Registration, removal and dispatch all go through this one dispatcher, so every handler
     * reaches the same observer list. The string is the dispatcher's label.
     */
    private val delegate = ZmSinkDispatcher<MultiConfObserver>("MultiConfEventSink")

    override fun observe(observer: MultiConfObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: MultiConfObserver) {
        delegate.unobserve(observer)
    }

    /**
     * The block runs with each registered observer as its receiver, and the delegate decides the
     * order and threading.
     */
    override fun dispatchToObservers(block: MultiConfObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    fun OnBeginJoinSub(confInstBytes: ByteArray, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnBeginJoinSub called, confInstInfo=$confInstInfo, nRoomID=$nRoomID, reason=$reason, sponsorJoinIndex=$sponsorJoinIndex")
        // Update cache before dispatching to any observer
        val cached = ZmMeetingSDKMgr.config.confContext
            .getConfInstInfo(confInstInfo.confInstType, nRoomID)
        // The cache gets the entry that the conf context holds for this event's instance type and
        // nRoomID. That entry is looked up, not built from the decoded payload.
        getConfInstCache()?.update(cached)
        dispatchToObservers {
            OnBeginJoinSub(confInstInfo, nRoomID, reason, sponsorJoinIndex)
        }
    }

    fun OnBeginLeaveSub(confInstBytes: ByteArray, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnBeginLeaveSub called, confInstInfo=$confInstInfo, nRoomID=$nRoomID, reason=$reason, sponsorJoinIndex=$sponsorJoinIndex")
        // Update cache before dispatching to any observer
        getConfInstCache()?.update(ZmMeetingSDKMgr.config.confContext.mainConfInstInfo)
        // The cache was updated with the main conf instance info rather than a per-room lookup, so
        // its state leaves the sub room before observers hear of the leave.
        dispatchToObservers {
            OnBeginLeaveSub(confInstInfo, nRoomID, reason, sponsorJoinIndex)
        }
    }

    fun OnBeginSwitchSub(
        confInstBytes: ByteArray,
        newRoomID: Int,
        oldRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnBeginSwitchSub called, confInstInfo=$confInstInfo, newRoomID=$newRoomID, oldRoomID=$oldRoomID, reason=$reason, sponsorJoinIndex=$sponsorJoinIndex")
        // Update cache before dispatching to any observer
        val cached = ZmMeetingSDKMgr.config.confContext
            .getConfInstInfo(confInstInfo.confInstType, newRoomID)
        // The lookup uses newRoomID, so the cache holds the destination room. oldRoomID is only
        // logged and forwarded.
        getConfInstCache()?.update(cached)
        dispatchToObservers {
            OnBeginSwitchSub(confInstInfo, newRoomID, oldRoomID, reason, sponsorJoinIndex)
        }
    }

    fun OnJoinSub(confInstBytes: ByteArray, nRoomID: Int, errorCode: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnJoinSub called, confInstInfo=$confInstInfo, nRoomID=$nRoomID, errorCode=$errorCode")
        // Add mapping to cache first
        getConfInstCache()?.add(confInstInfo, nRoomID)
        // The mapping from the decoded info to nRoomID was added without checking errorCode, so it
        // is recorded for a nonzero errorCode too.
        dispatchToObservers {
            OnJoinSub(confInstInfo, nRoomID, errorCode)
        }
    }

    fun OnLeaveSub(confInstBytes: ByteArray, nRoomID: Int, errorCode: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnLeaveSub called, confInstInfo=$confInstInfo, nRoomID=$nRoomID, errorCode=$errorCode")
        // Remove any mapping from cache
        getConfInstCache()?.clear()
        // clear removed every mapping, not only the one for nRoomID.
        dispatchToObservers {
            OnLeaveSub(confInstInfo, nRoomID, errorCode)
        }
    }

    fun OnSwitchSub(confInstBytes: ByteArray, nRoomID: Int, errorCode: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnSwitchSub called, confInstInfo=$confInstInfo, nRoomID=$nRoomID, errorCode=$errorCode")
        // Update cache before dispatching to any observer
        getConfInstCache()?.add(confInstInfo, nRoomID)
        // Like OnJoinSub, this records the decoded info under nRoomID whatever errorCode is.
        dispatchToObservers {
            OnSwitchSub(confInstInfo, nRoomID, errorCode)
        }
    }

    fun OnSignDisclaimer(confInstBytes: ByteArray, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnSignDisclaimer called, confInstInfo=$confInstInfo, nRoomID=$nRoomID, reason=$reason, sponsorJoinIndex=$sponsorJoinIndex")
        // From here on the handlers call the observers' lowercase methods and leave the cache
        // untouched.
        dispatchToObservers {
            onSignDisclaimer(confInstInfo, nRoomID, reason, sponsorJoinIndex)
        }
    }

    fun OnPrepareSubConfMaterial(confInstBytes: ByteArray, nRoomID: Int) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnPrepareSubConfMaterial called, confInstInfo=$confInstInfo, nRoomID=$nRoomID")
        dispatchToObservers {
            onPrepareSubConfMaterial(confInstInfo, nRoomID)
        }
    }

    fun OnSubConfCreated(confInstBytes: ByteArray, nRoomID: Int, isOK: Boolean, subInstHandle: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnSubConfCreated called, confInstInfo=$confInstInfo, nRoomID=$nRoomID, isOK=$isOK, subInstHandle=$subInstHandle")
        dispatchToObservers {
            // isOK and subInstHandle pass through unchanged, and a failed creation is dispatched
            // like a successful one.
            onSubConfCreated(confInstInfo, nRoomID, isOK, subInstHandle)
        }
    }

    fun OnSubConfDestroying(confInstBytes: ByteArray, nRoomID: Int, subInstHandle: Long) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnSubConfDestroying called, confInstInfo=$confInstInfo, nRoomID=$nRoomID, subInstHandle=$subInstHandle")
        dispatchToObservers {
            onSubConfDestroying(confInstInfo, nRoomID, subInstHandle)
        }
    }

    fun OnLocalStateChanged(
        confInstBytes: ByteArray,
        hasOldState: Boolean,
        oldState: Int,
        newState: Int
    ) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnLocalStateChanged called, confInstInfo=$confInstInfo, hasOldState=$hasOldState, oldState=$oldState, newState=$newState")
        // oldState is forwarded even when hasOldState is false, so observers must check the flag
        // before using it.
        dispatchToObservers {
            onLocalStateChanged(confInstInfo, hasOldState, oldState, newState)
        }
    }

    // helper functions
    private fun decode(bytes: ByteArray): ConfInstInfo? =
        ConfInstInfoCodec.decode(bytes)
    /**
     * Returns null when the conf context does not implement ConfInstCacheProvider. The callers'
     * safe calls then turn every cache update into a no-op.
     */
    private fun getConfInstCache(): ConfInstCache? {
       return (ZmMeetingSDKMgr.config.confContext as? ConfInstCacheProvider)?.confInstCache
    }
}
