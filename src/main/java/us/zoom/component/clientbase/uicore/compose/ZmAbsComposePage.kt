/*
 * Base for a Compose screen that pairs a composable body with a lifecycle controller and an
 * optional parent page. MainPage marks the page on screen while it stays in composition. Once
 * composed, it either activates its controller or toggles it. Fold-mode, window-size,
 * activity-result and permission callbacks are stored and passed down the childPages tree, but
 * only to children that are on screen. clear() walks every child before asking the controller to
 * clear.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Intent
import androidx.annotation.CallSuper
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost

abstract class ZmAbsComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) {
    companion object {
        private const val TAG = "ZmAbsComposePage"

        // When true, the page only gets loaded (or deactivated) instead of activated.
        val LocalPageScope: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
    }

    /**
     * Seeded once from the parent's value at construction. Later changes reach this page only
     * through onScreenFoldModeChanged or onWindowSizeChanged, and only while it is on screen.
     */
    val foldMode: MutableState<ScreenFoldMode?> = mutableStateOf(parent?.foldMode?.value)
    val windowSizeClass: MutableState<WindowSizeClass?> = mutableStateOf(parent?.windowSizeClass?.value)

    /**
     * True between onAddToScreen and onRemoveFromScreen; it decides which children receive
     * forwarded callbacks.
     */
    var onScreen: Boolean = false
        private set
    /**
     * Child pages keyed by string; null means there is nothing to forward to or clear.
     */
    var childPages: MutableMap<String, ZmAbsComposePage>? = null

    @CallSuper
    @Composable
    open fun MainPage() {
        // Keyed on a constant, so the effect runs once each time MainPage enters composition and
        // its dispose runs when MainPage leaves, keeping onScreen in step with composition.
        DisposableEffect(true) {
            onAddToScreen()

            onDispose {
                onRemoveFromScreen()
            }
        }

        if (LocalPageScope.current) {
            // Example: a controller in Activated moves to Deactivated, while one in Unprepared
            // runs its prepare and load hooks and ends in Loaded.
            LaunchedEffect(true) {
                controller.toggleActivation()
            }
        } else {
            LaunchedEffect(true) {
                // Prepare and load run first if still needed, so a fresh controller reaches
                // Activated in this one call.
                controller.activate()
            }
        }
    }

    fun runWhenStarted(block: () -> Unit) {
        // Without an attached activity the block is dropped, not queued for later.
        val activity = host.getAttachedActivity() ?: return
        activity.lifecycleScope.launch {
            try {
                // Suspends until the lifecycle is at least STARTED and then runs block; if the
                // activity is destroyed first, block never runs.
                activity.withStarted {
                    block()
                }
            } catch (e: Exception) {
                // Failures, including a destroyed lifecycle, are ignored.
            }
        }
    }

    private fun log(message: String) {
        Logger2.log(TAG, "(${javaClass.simpleName})->$message")
    }

    @CallSuper
    open fun onAddToScreen() {
        log("onAddToScreen")
        onScreen = true;
    }

    @CallSuper
    open fun onRemoveFromScreen() {
        log("onRemoveFromScreen")
        onScreen = false
    }

    open fun onScreenFoldModeChanged(mode: ScreenFoldMode) {
        log("onScreenFoldModeChanged, mode=$mode")

        foldMode.value = mode

        // Children that are off screen keep their old value until a later change reaches them.
        childPages?.values?.forEach { page ->
            if (page.onScreen) {
                page.onScreenFoldModeChanged(mode)
            }
        }
    }

    open fun onWindowSizeChanged(size: WindowSizeClass) {
        with(size) {
            log("onWindowSizeChanged, with=${widthSizeClass}, height=${heightSizeClass}")

            windowSizeClass.value = this

            childPages?.values?.forEach { page ->
                if (page.onScreen) {
                    page.onWindowSizeChanged(this)
                }
            }
        }
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("onActivityResult, requestCode=${requestCode}, resultCode=$resultCode")

        childPages?.values?.forEach { page ->
            if (page.onScreen) {
                page.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        log("onRequestPermissionsResult, requestCode=${requestCode}")

        childPages?.values?.forEach { page ->
            if (page.onScreen) {
                page.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    @CallSuper
    open fun onRequestClear() {
        log("onRequestClear")
    }

    /**
     * Runs this page's hook, then clears every child whether or not it is on screen. The
     * controller may hold back the real clear until release if it is not in Prepared or Unloaded.
     */
    fun clear() {
        onRequestClear()

        childPages?.values?.forEach {
            it.clear()
        }

        controller.requestClear()
    }

    /**
     * Runs only the prepare step; loading and activation still wait for MainPage.
     */
    fun prepare() {
        controller.ensurePrepared()
    }
}
