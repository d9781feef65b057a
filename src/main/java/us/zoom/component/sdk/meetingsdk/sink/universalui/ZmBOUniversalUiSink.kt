/*
 * Singleton sink that passes breakout-room changes to every registered BoRoomEventHandler through
 * one private ZmSinkDispatcher. Each capitalized entry point forwards its arguments untouched to
 * the handler of the same name with a lowercase first letter. Nothing is decoded, filtered or
 * logged here, so byte arrays reach handlers in whatever form the caller produced.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.BoRoomEventHandler
import us.zoom.proguard.ObservableSink

@Keep
object ZmBOUniversalUiSink : ObservableSink<BoRoomEventHandler> {

    private const val TAG = "ZmBOControlSink"

    /**
     * Holds the handler list. observe, unobserve and dispatchToObservers only forward to it.
     */
    private val delegate = ZmSinkDispatcher<BoRoomEventHandler>(
        "BOUniversalUiSink",
    )

    override fun observe(observer: BoRoomEventHandler) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: BoRoomEventHandler) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: BoRoomEventHandler.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    fun OnAskForHelpStatusUpdated(is_show_invite: Boolean, type: Int) {
        dispatchToObservers {
            onAskForHelpStatusUpdated(is_show_invite, type)
        }
    }

    /**
     * The same byte array instance goes to every handler in turn, so changes one handler makes are
     * visible to the next.
     */
    fun OnBORoomAdded(addList: ByteArray) {
        dispatchToObservers {
            onBORoomAdded(addList)
        }
    }

    fun OnBORoomCountChanged(roomCount: Long) {
        dispatchToObservers {
            onBORoomCountChanged(roomCount)
        }
    }

    fun OnBORoomModified(modified: ByteArray) {
        dispatchToObservers {
            onBORoomModified(modified)
        }
    }

    /**
     * Room ids arrive here as an IntArray, while the single-room events below take a Long roomId.
     */
    fun OnBORoomRemoved(roomIds: IntArray) {
        dispatchToObservers {
            onBORoomRemoved(roomIds)
        }
    }

    fun OnBORoomUserAdded(roomId: Long) {
        dispatchToObservers {
            onBORoomUserAdded(roomId)
        }
    }

    fun OnBORoomUserCountChanged(roomIds: IntArray) {
        dispatchToObservers {
            onBORoomUserCountChanged(roomIds)
        }
    }

    fun OnBORoomUserModified(roomId: Long, modifyUsers: ByteArray) {
        dispatchToObservers {
            onBORoomUserModified(roomId, modifyUsers)
        }
    }

    fun OnBORoomUserRemoved(roomId: Long) {
        dispatchToObservers {
            onBORoomUserRemoved(roomId)
        }
    }

    /**
     * Carries no payload, so handlers learn only that the unassigned users changed, not which
     * ones.
     */
    fun OnBOUnassignedUserChanged() {
        dispatchToObservers {
            onBOUnassignedUserChanged()
        }
    }

}
