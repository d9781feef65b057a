package us.zoom.proguard

/** The share-out layer's share label part (ShareLabelModule.initialize), one for the process (ShareCombineInitializer). */
class ShareLabelApiImpl
