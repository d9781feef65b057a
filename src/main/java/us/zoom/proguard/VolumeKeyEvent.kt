package us.zoom.proguard

/** Posted on the event bus when a volume key was pressed while a phone page is shown. */
class VolumeKeyEvent(val keyCode: Int)
