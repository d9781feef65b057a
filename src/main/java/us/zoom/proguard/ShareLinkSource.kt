package us.zoom.proguard

/**
 * Where a chat share link came from, beside the channel preview it opens: the link and its source.
 */
data class ShareLinkSource(val shareLink: String?, val source: String?)
