/*
 * Runs one of about thirty unrelated small jobs on a single untyped target, picked by an integer
 * id, so that one Runnable class can be posted to handlers, executors and schedulers anywhere in
 * the program. Each branch of run casts the target to the type that job needs and then calls into
 * it. Several jobs keep state across runs: the index-backfill and garbage-collection branches each
 * build a new instance with the same id and hand it back to their scheduler, so they repeat. The
 * queue-draining branch stops while an entry is still in progress.
 */
package app.dispatch3

import F4.c0_2

import F7.G4_2

import H5.V_2
import H5.W_2

import J5.L_2
import J5.U_2

import T9.p0_2

import V9.W1_2
import V9.r1_2

import android.app.NotificationManager
import android.os.Handler

import com.google.android.gms.tasks.Task
import com.ixvodor.ixvodor_plugin.call.widgets.RippleBackgroundView
import com.norroria.FlyExtensions
import com.norroria.flycall.call.janusvideoroom.PeerConnectionClient
import com.norroria.flycall.call.joincall.JoinCallViaLinkClient
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.JoinCallActionListener
import com.norroria.flycommons.LogMessage
import com.norroria.media.MediaDownloadService
import com.ryanheise.audioservice.AudioService

import java.io.Serializable
import java.util.concurrent.ScheduledFuture

import org.webrtc.PeerConnection

/**
 * Runs one of several small tasks on [target], chosen by [taskId].
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val taskId: Int
) : Runnable {

    /**
     * Always builds an instance with id 29, which no branch matches, so its run goes to the else
     * branch; the three numeric arguments are not stored.
     */
    constructor(source: X2.c_2, extra: Int, firstValue: Long, secondValue: Long) : this(source, 29)

    /**
     * The target is cast without a check, so pairing an id with a target of the wrong type throws
     * ClassCastException when the job runs, not when it is built.
     */
    override fun run() {
        when (this.taskId) {
            0 -> {
                (target as n).I6()
            }
            1 -> {
                (target as E8.u).f()
            }
            2 -> {
                // Sends the target under this channel name, so the target must be Serializable or
                // the cast fails.
                G4_2.a("contus.ixvodor/onIncomingCallReceived", target as Serializable)
            }
            3 -> {
                LogMessage.d(
                    "#FlutterCallMethods",
                    "#onShowCallUi CallManager.isVideoMuted() " + CallManager.isVideoMuted()
                            + " CallManager.getLocalProxyVideoSink() " + CallManager.getLocalProxyVideoSink()
                )
                // The local entry is looked up again in the call below with a safe call, so that
                // call does nothing if the entry has gone away since the check.
                if (G7.w.a(CallManager.getCurrentUserId()) != null && !CallManager.isVideoMuted()
                    && CallManager.getLocalProxyVideoSink() != null
                ) {
                    G7.w.a(CallManager.getCurrentUserId())?.f()
                }
                // The id from G7.c_2.c(manager) is read again on each use, so the log, the checks
                // and the call below each see its value at that moment.
                val manager = CallManager
                LogMessage.d(
                    "#FlutterCallMethods",
                    "#onShowCallUi CallManager.isRemoteVideoPaused(" + G7.c_2.c(manager) + ") "
                            + CallManager.isRemoteVideoPaused(G7.c_2.c(manager)) + " CallManager.isRemoteVideoMuted("
                            + G7.c_2.c(manager) + ") " + CallManager.isRemoteVideoMuted(G7.c_2.c(manager))
                )
                // The call to k is made only when the entry for this id exists and the remote
                // video is neither paused nor muted.
                if (!CallManager.isRemoteVideoPaused(G7.c_2.c(manager)) && G7.w.a(G7.c_2.c(manager)) != null
                    && !CallManager.isRemoteVideoMuted(G7.c_2.c(manager))
                ) {
                    G7.w.a(G7.c_2.c(manager))?.k(G7.c_2.c(manager))
                }
            }
            4 -> {
                // The function in d is applied to a listener that wraps the source's f_3; the
                // resulting task's completion is then handled on the executor held in b.
                val provider = target as W_2
                val source = provider.c as N5.x
                val listener = V_2(source.f_3 as N5.i)
                @Suppress("UNCHECKED_CAST")
                ((provider.d as Hd.a).apply(listener) as Task<Any?>)
                    .addOnCompleteListener((provider.b as O5.g_2).a, D9.a(1, provider, listener))
            }
            5 -> {
                (target as H6.i).sendEmptyMessage(1)
            }
            6 -> {
                val view = target as RippleBackgroundView
                (view.J.value as Handler).removeCallbacksAndMessages(null)
                // G is cleared after H is ended, so running this job again skips the end call.
                if (view.G) {
                    view.H!!.end()
                    view.G = false
                }
            }
            7 -> {
                FlyExtensions.b(target as Runnable)
            }
            8 -> {
                val future = target as P0.g_2
                // A cancelled future is skipped. Otherwise get() waits for the result on the
                // running thread, and any exception it throws goes to R1.a.b instead of escaping
                // run.
                if (!future.isCancelled) {
                    try {
                        future.get()
                    } catch (e: Exception) {
                        R1.a.b(e)
                    }
                }
            }
            9 -> {
                val scheduler = target as k3.k_2
                val backfiller = scheduler.H as J5.e_2
                // The backfill runs inside the r call under the label Backfill Indexes, and the
                // number of documents written is returned for the log line.
                val result = backfiller.b.r("Backfill Indexes", B8.a(backfiller, 18)) as Int
                O5.t.a("IndexBackfiller", "Documents written: %s", result)
                // Schedules a fresh instance with id 9 after the delay J5.e_2.g and keeps the
                // handle in B, so backfill repeats until that handle is cancelled.
                scheduler.B = (scheduler.G as O5.g_2).b(O5.f.INDEX_BACKFILL, J5.e_2.g, DispatchRunnable(scheduler, 9))
            }
            10 -> {
                val scheduler = target as J5.s
                val collector = scheduler.G as J5.o
                val runner = scheduler.I as J5.v
                // Collection runs through the r call on the collector under the label Collect
                // garbage; p is set to true only once that call has returned.
                collector.a.r("Collect garbage", q(1, collector, runner))
                scheduler.p = true
                // Like task 9, this reschedules itself with id 10 and keeps the handle in H.
                scheduler.H = (scheduler.B as O5.g_2).b(O5.f.GARBAGE_COLLECTION, J5.v.d, DispatchRunnable(scheduler, 10))
            }
            11 -> {
                // A one-element array serves as a mutable flag, because the row callback passed to
                // x is the only code that writes it.
                val shouldCommit = arrayOf(false)
                val schema = (target as B0.c_2).B as U_2
                schema.D("SELECT migration_name FROM data_migrations").x(L_2(shouldCommit, 1))
                if (shouldCommit[0]) {
                    val userIds = HashSet<String>()
                    // use closes the cursor even if reading a row throws; the HashSet drops
                    // repeated uids.
                    schema.D("SELECT DISTINCT uid FROM mutation_queues").O().use { cursor ->
                        while (cursor.moveToNext()) {
                            userIds.add(cursor.getString(0))
                        }
                    }
                    for (userId in userIds) {
                        val user = F5.f(userId)
                        val mutationQueue = schema.g(user, schema.f(user))
                        val changedKeys = HashSet<Any?>()
                        @Suppress("UNCHECKED_CAST")
                        for (batch in (mutationQueue as W_2).k() as ArrayList<L5.i>) {
                            changedKeys.addAll(batch.b())
                        }
                        val overlayCache = schema.e(user)
                        val indexManager = schema.f(user)
                        val remoteDocumentCache = schema.f
                        com.google.firebase.messaging.t(remoteDocumentCache, mutationQueue, overlayCache, indexManager, 6)
                            .I(remoteDocumentCache.A0(changedKeys))
                    }
                    // Runs only when the flag was set, and only after every user has been
                    // processed; deleting the BUILD_OVERLAYS row afterwards means a later run
                    // finds nothing to do.
                    schema.C("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            12 -> {
                val service = target as AudioService
                // Posts a notification only while R is set. Reusing the same id replaces the
                // earlier notification rather than adding another.
                if (service.R) {
                    (service.getSystemService("notification") as NotificationManager)
                        .notify(1124, service.b())
                }
            }
            13 -> {
                // Runs and removes queued entries until the list is empty or an entry is in progress.
                while (true) {
                    val dispatcher = target as M8.d_2
                    val pending = dispatcher.f
                    if (pending.isEmpty() || dispatcher.l != null) {
                        return
                    }
                    (pending[0] as N8.e_2).a.run()
                    // An entry is removed only after its run returns, so it stays at the head
                    // while it runs; if it throws, it is not removed.
                    pending.removeAt(0)
                }
            }
            14 -> {
                val stream = (target as J1.i).H as N5.c_2
                O5.t.a(stream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(stream))
                stream.i_2 = N5.y.Open
                // The state is set to Open before m_2.b() is called.
                stream.m_2.b()
                // The idle task is scheduled only when none is pending, so opening twice does not
                // stack timers.
                if (stream.a_4 == null) {
                    val idleTask = N5.a(stream, 1)
                    stream.a_4 = stream.f_3.b(stream.h, N5.c_2.q_2, idleTask)
                }
            }
            15 -> {
                val tracker = target as N5.t
                // The handle in d is cleared first, since this timer has now fired.
                tracker.d = null
                // The check fails unless the state is still UNKNOWN; if so, the message is logged
                // and the state then moves to OFFLINE.
                com.norroria.shadow.stetho.inspector.protocol.module.w.k(
                    tracker.c as H5.G_2 == H5.G_2.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state."
                )
                tracker.e("Backend didn't respond within 10 seconds\n")
                tracker.g(H5.G_2.OFFLINE)
            }
            16 -> {
                val client = target as PeerConnectionClient
                client.n = false
                client.m = client.r.getPeerConnectionFactory()
                Logger.d("PeerConnectionClient", " #avcall  Peer connection factory created.")
                // The configuration is stored in h_2 before its fields are set; the same object is
                // changed afterwards, so h_2 holds the final settings.
                val configuration = PeerConnection.RTCConfiguration(client.g)
                client.h_2 = configuration
                configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
                configuration.bundlePolicy = PeerConnection.BundlePolicy.BALANCED
                configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
                configuration.continualGatheringPolicy =
                    PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
                configuration.keyType = PeerConnection.KeyType.ECDSA
                configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                configuration.iceTransportsType = PeerConnection.IceTransportsType.ALL
            }
            17 -> {
                val observer = target as PeerConnectionClient.SDPObserver
                val peerConnection = observer.b
                val client = observer.`this$0`
                // Success is handled only when the peer connection exists and the handle id is not
                // a key in o; otherwise the event is just logged, together with whether that key
                // is present.
                if (peerConnection != null && !client.o.containsKey(observer.a.handleId)) {
                    // A publisher checks the local flag first and a subscriber checks the remote
                    // flag first. Each flag is cleared when used, so each success is handled once.
                    if (observer.a.isPublisher()) {
                        if (observer.d) {
                            observer.d = false
                            Logger.d(PeerConnectionClient.`access$400`(), " #avcall  Local SDP set successfully")
                            CallLogger.callTestingLog(
                                "Publisher Local SDP set successfully handleID: " + observer.a.handleId,
                                false
                            )
                            client.f_3.onLocalDescription(observer.c, observer.a.handleId)
                        } else if (observer.e) {
                            observer.e = false
                            Logger.d(PeerConnectionClient.`access$400`(), " #avcall  Remote SDP set successfully")
                            CallLogger.callTestingLog(
                                "Publisher Remote SDP set successfully handleID: " + observer.a.handleId,
                                false
                            )
                            client.e(observer.a.getHandleId())
                        }
                    } else if (observer.e) {
                        observer.e = false
                        Logger.d(PeerConnectionClient.`access$400`(), " #avcall  answer Remote SDP set successfully")
                        CallLogger.callTestingLog(
                            "Subscriber answer Remote SDP set successfully handleID: " + observer.a.handleId,
                            false
                        )
                    } else if (observer.d) {
                        observer.d = false
                        Logger.d(PeerConnectionClient.`access$400`(), " #avcall  answer Local SDP set successfully")
                        CallLogger.callTestingLog(
                            "Subscriber answer Local SDP set successfully handleID: " + observer.a.handleId,
                            false
                        )
                        client.f_3.onLocalDescription(observer.c, observer.a.handleId)
                        client.e(observer.a.getHandleId())
                    }
                } else {
                    CallLogger.callTestingLog(
                        "SDP onSetSuccess return peerConnection NUll OR isError: "
                                + client.o.containsKey(observer.a.handleId),
                        true
                    )
                }
            }
            18 -> {
                val delayedTask = target as com.google.common.reflect.D_2
                (delayedTask.H as O5.g_2).d()
                // K() and B run only when G holds a future; d() on H is called in every case.
                if (delayedTask.G as ScheduledFuture<*>? != null) {
                    delayedTask.K()
                    (delayedTask.B as Runnable).run()
                }
            }
            19 -> {
                com.norroria.flycall.call.joincall.c_2.a(target as JoinCallViaLinkClient)
            }
            20 -> {
                CallManager.c(target as JoinCallActionListener)
            }
            21 -> {
                val toast = (target as io.github.ponnamkarthik.toast.fluttertoast.a).B
                toast?.show()
            }
            22 -> {
                com.norroria.media.j.a(target as MediaDownloadService)
            }
            23 -> {
                val holder = target as V9.h
                val pendingCall = holder.d
                // n() is called only when the pending call has neither G nor B set. c is cleared
                // in every case, including when d is null.
                if (pendingCall != null) {
                    val state = pendingCall.B as p0_2
                    if (!state.G && !state.B) {
                        pendingCall.n()
                    }
                }
                holder.c = null
            }
            24 -> {
                (target as r1_2).e()
            }
            25 -> {
                val listener = (target as W1_2).e
                listener.b.a(E8.r(listener, 18))
            }
            26 -> {
                (target as com.google.android.exoplayer2.ui.a).h(false)
            }
            27 -> {
                (target as com.google.android.exoplayer2.ui.k_2).m()
            }
            28 -> {
                val request = target as W4.g_2
                val owner = request.a
                val token = owner.l.getToken()
                // The token task is chained on owner.g. A failure in getting the token or in the
                // chained step goes to the listener on request.b.
                token.onSuccessTask(owner.g, Sd.b_2(owner, 3))
                    .addOnFailureListener(request.b, W4.f(request, 0))
            }
            else -> {
                // This branch handles id 29 and any other id not listed above. The target must be
                // an X2.c_2, or the cast throws.
                val controller = (target as X2.c_2).b
                val state = controller.I as N5.K_2
                controller.n(
                    controller.b(
                        if (!(state.B as c0_2).isEmpty()) F4.z.n(state.B as c0_2) as J2.x else null
                    ),
                    1006,
                    k2.b_2(29)
                )
            }
        }
    }
}
