package us.zoom.proguard

/** State a page's view model shares with the pages beside it. */
class SharedState
