package us.zoom.proguard

/**
 * Registered with ZmAppServiceUISink; the sink currently sends it no callbacks.
 */
interface ServiceUISinkObserver
