package us.zoom.proguard

/** Posted on the app's event bus when the user deleted all drafts. */
class DraftsDeletedEvent
