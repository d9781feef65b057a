package us.zoom.proguard

/**
 * What this device can share out, as the share sheets offer it and the share-out layer starts it. A
 * type's name is what the meeting core is told.
 */
sealed class ShareActionType {
    data object ScreenShare : ShareActionType()
    data object Camera : ShareActionType()
    data object Image : ShareActionType()
    data object ImageFromFile : ShareActionType()
    data object File : ShareActionType()
    data object LocalFile : ShareActionType()
    data object LocalImage : ShareActionType()
    data object LocalVideo : ShareActionType()
    data object Web : ShareActionType()
    data object Url : ShareActionType()
    data object Bookmark : ShareActionType()
    data object Whiteboard : ShareActionType()
    data object WebviewWhiteboard : ShareActionType()
    data object Dropbox : ShareActionType()
    data object OneDrive : ShareActionType()
    data object SharePoint : ShareActionType()
    data object GoogleDrive : ShareActionType()
    data object Box : ShareActionType()

    // The web page kinds of a present-to-room / web share; each has its own page address in the core.
    data object PresentToRoom : ShareActionType()
    data object Standard : ShareActionType()
    data object Alternate : ShareActionType()
    data object Extended : ShareActionType()
    data object Custom : ShareActionType()
}
