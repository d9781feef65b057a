package com.norroria.api.broadcast

import app.broadcast.rename.MessageActionTask
import app.broadcast.delete.DeferredActionRunner

import context.AbsDocsUIProxy

import broadcasts.BroadcastParticipantsTask
import broadcasts.CreateBroadcastTask
import broadcasts.FetchBroadcastsTask

import coroutines.CoroutineExceptionHandler
import coroutines.CoroutineExceptionHandlerKey
import coroutines.CoroutineLauncher
import coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

/**
 * Each operation only launches a task through CoroutineLauncher and returns nothing to the caller.
 */
object BroadcastManager {
    /**
     * Shared by every launch below, so a failure in any broadcast task ends here and is printed,
     * not rethrown.
     */
    private class BroadcastExceptionHandler(key: CoroutineExceptionHandlerKey) : AbsDocsUIProxy(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            // The logged text carries Unit, not the exception details
            println("Coroutine Exception BroadcastManager :  ${Unit}")
        }
    }
    private val exceptionHandler: CoroutineExceptionHandler = BroadcastExceptionHandler(CoroutineExceptionHandlerKey.INSTANCE)

    fun addUsersToBroadCast(broadcastJid: String?, usersList: List<String>?) {
        // Nullable ids and lists are handed to the task unchecked.
        CoroutineLauncher.launch(Dispatchers.INSTANCE, exceptionHandler, null, BroadcastParticipantsTask(broadcastJid, usersList, null, 0), 2)
    }

    fun createBroadcast(broadcastJid: String?, broadcastName: String?, users: List<String>?) {
        CoroutineLauncher.launch(Dispatchers.INSTANCE, exceptionHandler, null, CreateBroadcastTask(users, broadcastJid, broadcastName, null), 2)
    }

    fun deleteBroadcast(broadcastJid: String?) {
        CoroutineLauncher.launch(Dispatchers.INSTANCE, exceptionHandler, null, DeferredActionRunner(broadcastJid, null, 3), 2)
    }

    fun getBroadcasts() {
        CoroutineLauncher.launch(Dispatchers.INSTANCE, exceptionHandler, null, FetchBroadcastsTask(2, 0, null), 2)
    }

    fun removeParticipantFromBroadcast(broadcastJid: String, usersList: List<String>) {
        // Uses the same task type as addUsersToBroadCast, and only the last constructor argument
        // differs.
        CoroutineLauncher.launch(Dispatchers.INSTANCE, exceptionHandler, null, BroadcastParticipantsTask(broadcastJid, usersList, null, 1), 2)
    }

    fun updateBroadcastName(broadcastJid: String, broadcastName: String) {
        // Renaming goes through MessageActionTask rather than a broadcast-specific task.
        CoroutineLauncher.launch(Dispatchers.INSTANCE, exceptionHandler, null, MessageActionTask(broadcastJid, broadcastName, null, 1), 2)
    }
}
