package us.zoom.proguard

/** A step the share-out screen asks the share presenter to take. */
sealed class ShareOutAction {
    /** The user tapped the share-out screen while it shows nothing. */
    object Empty : ShareOutAction()
}
