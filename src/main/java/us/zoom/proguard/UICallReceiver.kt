package us.zoom.proguard

/** Hears the messenger's callbacks for a list page while registered with its messenger. */
interface UICallReceiver {
    fun register(inst: MessengerInstance)

    fun unregister(inst: MessengerInstance)
}
