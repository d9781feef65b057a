package us.zoom.proguard

/** A screen around the share-out screen that follows what is shared (ShareOutManager.addUiCallback). */
interface ShareOutUiCallback {
    fun onShareOutInfoChanged(info: ShareOutContentInfo, baseShareOutView: BaseShareOutView)
    fun onToolbarVisibilityChanged(isVisible: Boolean)
    fun onToolbarHeightChanged(height: Int)
    fun onFlashLightButtonNeedRefresh()
}
