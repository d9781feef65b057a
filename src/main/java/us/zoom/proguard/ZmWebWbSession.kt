package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * One run of the meeting's web whiteboard: its coroutine scope, its engine, its controller and its state. ZmWebWbMgr
 * makes a new session after each release, since a cancelled scope cannot launch again.
 */
class ZmWebWbSession {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val engine = ZmWebWbEngine()
    private val controller = ZmWebWbController()
    private val state = ZmWebWbState()

    fun getScope(): CoroutineScope = scope

    fun getEngine(): ZmWebWbEngine = engine

    fun getController(): ZmWebWbController = controller

    fun getState(): ZmWebWbState = state
}
