package us.zoom.proguard

/** Something a chat page is told about (wrapped in a [UiEvent], so it is handled once). */
interface ChatEvent
