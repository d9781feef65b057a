package us.zoom.proguard

/** The share-out layer's observer of the meeting's share events (ShareCombineInitializer registers it with shareEvents()). */
class ShareSubApi : ShareUIObserver
