package us.zoom.proguard

/** Told of the screen share's status; bound for a lifecycle (ShareDi.screenShareStatus().addListener). */
interface ShareListener
