/*
 * Runs each broadcast operation on one shared IO coroutine scope, so callers never wait on the
 * XMPP controller.
 */
package com.norroria.api.broadcast

import com.norroria.xmpp.FlyXMPP
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Broadcast lists: each operation sends its XMPP request on a background coroutine and returns
 * nothing; the results come back through the controller's BroadcastListener.
 */
object BroadcastManager {
    /**
     * Failures are only printed; nothing is rethrown to the caller.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        println("Coroutine Exception BroadcastManager :  ${exception.message}")
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later operations still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    /**
     * Returns once launched, so two calls, such as create followed by add users, may run
     * concurrently or out of order.
     */
    private fun run(block: () -> Unit) {
        scope.launch { block() }
    }

    /**
     * Null arguments are passed to the controller unchanged.
     */
    fun addUsersToBroadCast(broadcastJid: String?, usersList: List<String>?) =
        run { FlyXMPP.getXMPPController().addBroadcastUsers(broadcastJid, usersList) }

    fun createBroadcast(broadcastJid: String?, broadcastName: String?, users: List<String>?) =
        run { FlyXMPP.getXMPPController().createBroadcast(broadcastJid, broadcastName, users) }

    fun deleteBroadcast(broadcastJid: String?) =
        run { FlyXMPP.getXMPPController().deleteBroadcast(broadcastJid) }

    fun getBroadcasts() = run { FlyXMPP.getXMPPController().getBroadcasts() }

    /**
     * Unlike create and add, these parameters are non-null.
     */
    fun removeParticipantFromBroadcast(broadcastJid: String, usersList: List<String>) =
        run { FlyXMPP.getXMPPController().removeBroadcastUsers(broadcastJid, usersList) }

    fun updateBroadcastName(broadcastJid: String, broadcastName: String) =
        run { FlyXMPP.getXMPPController().updateBroadcastName(broadcastJid, broadcastName) }
}
