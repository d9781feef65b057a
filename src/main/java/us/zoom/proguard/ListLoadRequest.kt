package us.zoom.proguard

/** A list load: its argument, and the list type, filter option and sort option it loads with. */
class ListLoadRequest(
    val loadArg: ListLoadArg,
    val type: Int,
    val filterOption: Int,
    val sortOption: Int
)
