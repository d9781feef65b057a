package us.zoom.proguard

/** The message page component that binds each row to its message. */
interface MessageBinder : MessageComponent<MessageEvent3>
