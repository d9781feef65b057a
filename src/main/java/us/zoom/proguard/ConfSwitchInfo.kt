package us.zoom.proguard

/** A move of the user between two conference instances (main meeting, breakout room, backstage). */
data class ConfSwitchInfo(val from: ConfInstInfo, val to: ConfInstInfo)
