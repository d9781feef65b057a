/*
 * Runnable that keeps loosely typed fields and picks its work from taskType. The first constructor
 * stores values for task 0 or 1, which pass them to showCoachMarkIfReady or
 * updateCoachMarkIfReady. The second constructor fixes taskType at 2, and run then builds a new
 * b_2 from a d_2 and hands it to manager.q().c. run casts each field back to the type its
 * constructor took, so the constructor and taskType must match.
 */
package us.zoom.meeting.inperson.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import b1.b_2
import b1.f
import S5.d_2
import java.io.Serializable
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class ZmTopBarUpdateRunnable : Runnable {
    /**
     * 0 and 1 pick the coach mark tasks, and any other value runs the b_2 update branch.
     */
    val taskType: Int
    val data: Any?
    val updatingFlag: Any?
    val idSet: Any?
    val serialSet: Serializable?
    val extraSet: Serializable?
    val info: Any?
    val callback: Any?

    constructor(data: MutableState<*>?, updatingFlag: View?, idSet: Context?, serialSet: String?, extraSet: String?, callback: (() -> Unit)?, info: MutableState<*>?, taskType: Int) {
        this.taskType = taskType
        this.data = data
        this.updatingFlag = updatingFlag
        this.idSet = idSet
        this.serialSet = serialSet
        this.extraSet = extraSet
        this.callback = callback
        this.info = info
    }

    /**
     * Always sets taskType to 2, which falls into the else branch of run.
     */
    constructor(data: d_2, info: b_2, updatingFlag: AtomicBoolean, idSet: HashSet<*>, serialSet: HashSet<*>, extraSet: HashSet<*>, callback: f?){
        taskType = 2
        this.data = data
        this.info = info
        this.updatingFlag = updatingFlag
        this.idSet = idSet
        this.serialSet = serialSet
        this.extraSet = extraSet
        this.callback = callback
    }

    override fun run() {
        when (taskType) {
            0 -> showCoachMarkIfReady(
                data as MutableState<InPersonCoachMark?>,
                updatingFlag as View,
                idSet as Context?,
                serialSet as String,
                extraSet as String,
                callback as () -> Unit,
                info as MutableState<ZmCoachMark?>
            )
            1 -> updateCoachMarkIfReady(
                data as MutableState<InPersonCoachMark?>,
                updatingFlag as View,
                idSet as Context?,
                serialSet as String,
                extraSet as String,
                callback as () -> Unit,
                info as MutableState<ZmCoachMark?>
            )
            else -> {
                // Restores the types passed to the second constructor; the first constructor's
                // values would fail these casts.
                val topBarInfo = info as b_2
                val bigTextContent = data as d_2
                val atomicBoolean = updatingFlag as AtomicBoolean
                val hashSet1 = idSet as HashSet<*>
                val hashSet2 = serialSet as HashSet<*>
                val hashSet3 = extraSet as HashSet<*>
                val channel: f? = callback as f?
                val busyFlag = channel!!.d

                // The finally block clears busyFlag on every exit, including the early return
                // below and any thrown exception.
                try {
                    val text = bigTextContent.c
                    val version = bigTextContent.e
                    val expiration = bigTextContent.b as Long?
                    val priority = bigTextContent.d
                    val manager = f.f
                    // Returns without any update when manager.q().c is null.
                    val current = manager.q().c ?: return
                    // Proceeds only when the current value's M equals the stored b_2's M.
                    if (current.M == topBarInfo.M) {
                        // Rebuilds when atomicBoolean is set, when text is present, or when e is
                        // non-zero; otherwise the current value is left as it is.
                        if (atomicBoolean.get() || text != null || version != 0) {
                            var published = topBarInfo.p_2
                            // A non-zero e is read as absolute seconds, so e=60 gives 60000 ms.
                            // Otherwise a non-zero f is an offset from now, so f=30 gives now plus
                            // 30000 ms. If both are zero, p_2 is kept.
                            if (bigTextContent.e != 0) {
                                published = Date(1000L * bigTextContent.e)
                            } else if (bigTextContent.f != 0) {
                                val issued = Date().time
                                published = Date(
                                    issued + 1000L * bigTextContent.f
                                )
                            }
                            // L, M and J are copied unchanged. I, N and O are replaced only by
                            // non-null new values. The three sets are taken from the hash sets
                            // only when atomicBoolean is true. The ninth argument is the current
                            // time, and expiration in seconds is multiplied by 1000.
                            val updatedInfo1 = b_2(
                                text?.let { it } ?: topBarInfo.I,
                                topBarInfo.L,
                                topBarInfo.M,
                                if (atomicBoolean.get()) hashSet1 else topBarInfo.B,
                                if (atomicBoolean.get()) hashSet2 else topBarInfo.G,
                                if (atomicBoolean.get()) hashSet3 else topBarInfo.H,
                                topBarInfo.J,
                                published,
                                Date(),
                                expiration?.let { Date(1000L * it) } ?: topBarInfo.N,
                                priority?.let { it } ?: topBarInfo.O
                            )
                            // Passes the rebuilt b_2 together with true to manager.q().c.
                            manager.q().c(updatedInfo1, true)
                        }
                    }
                } finally {
                    // Clears busyFlag so that a later update can run.
                    busyFlag.set(false)
                }
            }
        }
    }
}
