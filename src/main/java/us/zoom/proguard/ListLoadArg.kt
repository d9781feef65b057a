package us.zoom.proguard

/** A list load's reason (for the log) and type. */
class ListLoadArg(val reason: String, val loadType: LoadType)
