package us.zoom.proguard

/** A list part's hold on the core's callbacks, taken while its page's receivers are registered. */
interface ModelState {
    fun register(inst: MessengerInstance)

    fun unregister(inst: MessengerInstance)
}
