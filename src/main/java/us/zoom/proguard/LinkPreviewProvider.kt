package us.zoom.proguard

/** A message list page's helper for its rows' link previews: the core's answers to the rows' preview requests. */
interface LinkPreviewProvider : MessageActionAware
