package us.zoom.proguard

/** A user's video status changed (the core's user command 5, CMD_VIDEO_STATUS). */
class VideoChangeEvent
