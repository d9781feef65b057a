package us.zoom.proguard

/** A page whose messages have a context menu (the nav context's menu provider builds it for the page). */
interface MessageMenuHost
