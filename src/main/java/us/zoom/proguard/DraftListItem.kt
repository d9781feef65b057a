package us.zoom.proguard

/** The filter row type of the drafts page (its rows are the core's drafts, keyed by draft id); the page filters by sort only. */
abstract class DraftListItem : ListItem<String>()
