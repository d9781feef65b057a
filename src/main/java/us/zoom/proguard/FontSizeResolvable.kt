package us.zoom.proguard

/** A page whose list text follows the app's font size setting. */
interface FontSizeResolvable
