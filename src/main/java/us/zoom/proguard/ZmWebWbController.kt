package us.zoom.proguard

/** The controller of a web whiteboard session, handed out by ZmWebWbMgr while the session is initialized. */
class ZmWebWbController
