package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The fold state of the device the main screen runs on: whether it is foldable and which screen
 * is in use (1 main screen, 2 cover screen, 0 not known yet).
 */
class NavigationStateHolder(foldable: Boolean) {
    private var foldable = foldable
    private var screenMode = 0
    private val appliedMode = MutableStateFlow(0)

    /** The screen mode last applied, for the views that lay out by it. */
    val screenModeFlow: StateFlow<Int> = appliedMode.asStateFlow()

    fun isFoldable(): Boolean = foldable

    fun setFoldable(foldable: Boolean) {
        this.foldable = foldable
    }

    /** Stores [mode]; true when it differs from the stored one. */
    fun setScreenMode(mode: Int): Boolean {
        if (screenMode == mode) return false
        screenMode = mode
        return true
    }

    fun getScreenMode(): Int = screenMode

    fun applyScreenMode(mode: Int) {
        appliedMode.value = mode
    }
}
