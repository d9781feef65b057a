package us.zoom.proguard

/** The message page component that draws the session's rows. */
interface MessageRenderer : MessageComponent<MessageEvent3>
