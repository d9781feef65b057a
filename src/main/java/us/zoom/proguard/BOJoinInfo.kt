package us.zoom.proguard

/** A breakout-room user's help request: the user's join index, the room asking and the user's name. */
class BOJoinInfo(val joinIndex: Long, val roomId: Long, val name: String)
