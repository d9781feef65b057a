package us.zoom.proguard

/**
 * The filter row type of a team chat page keyed by session or message id that offers no filter (its filter
 * view model is null): the Sent, folder members, shared space channels and External pages.
 */
abstract class SentMessagesState : ListItem<String>()
