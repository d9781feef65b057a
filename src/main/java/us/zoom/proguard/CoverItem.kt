package us.zoom.proguard

/** A cover page template: its title and the picture of it. */
data class CoverItem(val id: String, val title: String, val imagePath: String)
