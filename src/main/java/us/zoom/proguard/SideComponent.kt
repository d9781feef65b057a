package us.zoom.proguard

/** A message page's optional side panel. */
interface SideComponent : MessageComponent<MessageEvent3>
