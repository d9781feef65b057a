package us.zoom.proguard

import us.zoom.component.features.chat.UI.message.action.MessageItemAction

/** The components of a message page, by the actions they handle. */
class ComponentRegistry {
    private val store = ComponentStore()

    fun componentStore(): ComponentStore = store

    class ComponentStore {
        private val components = LinkedHashMap<MessageItemAction, MessageComponent<out MessageEvent3>>()

        fun actionComponents(): Map<MessageItemAction, MessageComponent<out MessageEvent3>> = components

        /** A later component takes an action over from an earlier one. */
        fun register(component: MessageComponent<out MessageEvent3>) {
            for (action in component.actions()) {
                components[action] = component
            }
        }
    }
}
