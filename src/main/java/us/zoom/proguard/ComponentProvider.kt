package us.zoom.proguard

/** The message page component that provides the session's messages. */
interface ComponentProvider : MessageComponent<MessageEvent3>
