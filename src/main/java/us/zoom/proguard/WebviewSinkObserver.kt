package us.zoom.proguard

/**
 * Registered with ZmAppWebviewSink; the sink currently sends it no callbacks.
 */
interface WebviewSinkObserver
