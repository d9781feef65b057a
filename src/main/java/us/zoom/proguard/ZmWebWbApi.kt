package us.zoom.proguard

/** The whiteboard API the meeting registers with ZmWebWbMgr. */
interface ZmWebWbApi
