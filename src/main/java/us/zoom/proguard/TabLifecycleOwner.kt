package us.zoom.proguard

/** Something whose tab pages are told through listeners of type L. */
interface TabLifecycleOwner<L : TabListener>
