/*
 * Watches the default display and turns its change callbacks into RotationChanged events on the
 * meeting event bus. start registers the display listener and stop unregisters it, so callbacks
 * arrive only between those calls. Each change on the default display restarts a 100 ms coroutine
 * on mainScope. When that coroutine runs, it reads the current rotation and posts only if it
 * differs from the last rotation posted. A burst of changes, or a change that leaves the rotation
 * the same, therefore yields at most one event.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingSdk

internal class ZmDisplayRotationBizHandler(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
) : ConfStatusListener {

    private val displayManager =
        appContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    private val windowManager =
        appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val defaultDisplay = windowManager.defaultDisplay

    private val displayId = defaultDisplay.displayId

    /**
     * Null until the first debounced check runs, so that first check always posts, whatever the
     * rotation is.
     */
    private var lastRotation: Int? = null

    /**
     * stop only unregisters the listener, so a check that is already scheduled still runs after
     * it.
     */
    private var rotationJob: Job? = null

    override fun start() {
        // With a null Handler, DisplayManager delivers the callbacks on the Looper of the thread
        // that calls start.
        displayManager.registerDisplayListener(listener, null)
    }

    override fun stop() {
        displayManager.unregisterDisplayListener(listener)
    }

    private fun onRotationChanged(rotation: Int) {
        Logger2.i(TAG, "onRotationChanged called, rotation=$rotation")

        eventBus.post(mainScope, CustomEvent.RotationChanged(rotation))
    }

    private val listener = object : DisplayManager.DisplayListener {

        override fun onDisplayAdded(displayId: Int) {
            // no op
        }

        override fun onDisplayRemoved(displayId: Int) {
            // no op
        }

        override fun onDisplayChanged(displayId: Int) {
            // Changes reported for any display other than the default one are dropped.
            if (this@ZmDisplayRotationBizHandler.displayId != displayId) {
                return
            }

            // debounce: a newer change cancels the pending check
            rotationJob?.cancel()
            rotationJob = mainScope.launch {
                delay(100)

                val rotation = defaultDisplay.rotation

                if (lastRotation == null || lastRotation != rotation) {
                    lastRotation = rotation
                    onRotationChanged(rotation)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ZmDisplayRotationBizHandler"
    }

}
