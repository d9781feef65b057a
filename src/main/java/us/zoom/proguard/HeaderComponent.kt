package us.zoom.proguard

/** A message page's optional header. */
interface HeaderComponent : MessageComponent<MessageEvent3>
