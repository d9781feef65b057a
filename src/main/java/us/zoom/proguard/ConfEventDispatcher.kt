package us.zoom.proguard

/** One of the conference components that ZmSDKMainModule brings up with the SDK mainboard. */
object ConfEventDispatcher : ConfLifecycleComponent("ConfEventDispatcher")
