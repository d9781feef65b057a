package us.zoom.proguard

/**
 * The share-out layer's holder: the presenter side of sharing (what this device sends) as the share
 * screens, dialogs and the docs bridge reach it through [di].
 */
object RenderApiHolder {

    val di: ShareDi = ShareDi()
}
