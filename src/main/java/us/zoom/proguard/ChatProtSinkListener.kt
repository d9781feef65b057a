package us.zoom.proguard

/**
 * Listener of the messenger's chat-protocol sink (the native core's chat protocol events), as a deep-link repository
 * hands it to the messenger UI (DeepLinkRepository.addSinkChatProtListener / removeSinkChatProtListener).
 */
interface ChatProtSinkListener : EventListener2
