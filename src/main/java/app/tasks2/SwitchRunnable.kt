/*
 * Runs one of several deferred jobs chosen by caseIndex, each given the same event time plus two
 * untyped values whose meaning depends on the case. Cases 0 to 2 cast target and extra and pass
 * them, with the time, to a player event queue, a video renderer dispatcher or an activity's
 * timed-text handler. Every other index runs session bookkeeping on the shared
 * SessionTracker.currentSession record, which it starts, extends or rolls over and then saves.
 */
package app.tasks2

import android.content.Context
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.dispatch4.SessionRecord
import app.events3.ProgressRunnable
import app.platform.PlatformInfo
import app.tracking.SessionLogger
import app.tracking.SessionTracker
import com.facebook.FacebookSdk
import com.belrozo.videobox.Clock
import com.belrozo.videobox.IMActivity

/**
 * target and extra have no fixed type, so if a value does not match its caseIndex, the failure
 * shows up only as a cast error inside run.
 */
class SwitchRunnable(
    @JvmField val caseIndex: Int,
    @JvmField val eventTimeMs: Long,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                val listener = target as PlayerEventRelay
                val version = PlatformInfo.version
                val service = listener.host
                val player = service.player
                val queue = player.eventCollector
                val snapshot = queue.currentSnapshot()
                val queueInfo = extra
                queue.sendEvent(
                    snapshot,
                    26,
                    androidx.lifecycle.viewmodel.compose.b_2(
                        snapshot,
                        queueInfo,
                        eventTimeMs,
                    ),
                )
                // This is an identity check: the listener set is notified only when extra is the
                // exact object the player currently outputs to.
                if (player.currentOutput === queueInfo) {
                    player.listenerSet.queueEvent(26, Clock(21))
                }
            }
            1 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val queueInfo = extra
                VideoRendererEventListener.EventDispatcher.j(dispatcher, queueInfo, eventTimeMs)
            }
            2 -> {
                val activity = target as IMActivity
                val text = extra as String
                IMActivity.handleTimedText(activity, text, eventTimeMs)
            }
            else -> {
                val eventTimestampMs = eventTimeMs
                val pageId = target as String
                val activity = extra as Context
                var stats = SessionTracker.currentSession
                val lastEventTime = if (stats != null) stats.lastEventTime else null
                if (SessionTracker.currentSession == null) {
                    SessionTracker.currentSession = SessionRecord(eventTimestampMs, null)
                    val listener = SessionTracker.trackerId
                    SessionLogger.onSessionStart(activity, pageId, listener)
                } else if (lastEventTime != null) {
                    val elapsed = eventTimestampMs - lastEventTime
                    val configRef = SessionTracker.activeName
                    val config = ProgressRunnable.getSettings(FacebookSdk.getApplicationId())
                    // With no settings the timeout is 60 seconds. For example, with lastEventTime
                    // at 10_000 and an event at 75_000, the 65_000 ms gap exceeds 60_000 and rolls
                    // the session over, while a 5_000 ms gap only bumps gapCount.
                    val timeoutMs = if (config == null) 60 else config.timeoutSeconds
                    if (elapsed > timeoutMs * 1_000) {
                        // The end is reported with the old record, before currentSession is
                        // replaced below.
                        SessionLogger.onSessionEnd(pageId, SessionTracker.currentSession, SessionTracker.trackerId)
                        val listener = SessionTracker.trackerId
                        SessionLogger.onSessionStart(activity, pageId, listener)
                        SessionTracker.currentSession = SessionRecord(eventTimestampMs, null)
                    } else if (elapsed > 1_000L) {
                        stats = SessionTracker.currentSession
                        if (stats != null) {
                            stats.gapCount++
                        }
                    }
                }
                // This runs on every path, so whichever record is in place after the branches gets
                // this event's time and is saved.
                stats = SessionTracker.currentSession
                if (stats != null) {
                    stats.lastEventTime = eventTimestampMs
                }
                stats = SessionTracker.currentSession
                if (stats != null) {
                    stats.save()
                }
            }
        }
    }

    /**
     * pageId goes in target and the context in extra, the reverse of the parameter order, matching
     * the casts in run's session branch.
     */
    constructor(
        activity: Context,
        eventTimestampMs: Long,
        pageId: String,
    ) : this(
        caseIndex = 3,
        eventTimeMs = eventTimestampMs,
        target = pageId,
        extra = activity,
    )
}
