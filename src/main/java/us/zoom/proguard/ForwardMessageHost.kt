package us.zoom.proguard

/** A message list page whose rows' messages can be forwarded from it (the bookmarks, pin history and forwarded-bundle pages). */
interface ForwardMessageHost
