package us.zoom.proguard

/** Why the share source layer looks again at which share source to show (the last reason given is kept). */
enum class ShareSourceReason {
    NewSourceViewable,
    SourceClosed,
    SessionCompleted,
    NormalShareSelected,
    ShowManually,
    ShowManuallyFromHost,
    BindActivityResume,
    GreenRoomViewing,
    GreenRoomNotViewing,
    WhiteBoardEnabled,
    WhiteBoardDisabled,
    ZoomDocsEnabled,
    ZoomDocsDisabled,
}
