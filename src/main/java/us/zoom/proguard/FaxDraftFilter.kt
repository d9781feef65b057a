package us.zoom.proguard

/** Which faxes or drafts a list shows: their types, a search text, only the unread ones. */
data class FaxDraftFilter(val types: List<Int>, val keyword: String?, val unreadOnly: Boolean)
