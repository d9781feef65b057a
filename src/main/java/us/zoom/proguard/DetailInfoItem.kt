package us.zoom.proguard

/** One row of the caller-ID details list: a title and its value. */
data class DetailInfoItem(val title: String, val content: String?)
