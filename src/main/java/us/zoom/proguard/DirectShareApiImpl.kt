package us.zoom.proguard

/** The share-out layer's direct share part (ConfSdkHolder.initialize), one for the process (ShareCombineInitializer). */
class DirectShareApiImpl
