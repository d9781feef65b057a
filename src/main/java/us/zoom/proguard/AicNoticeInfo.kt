package us.zoom.proguard

/**
 * The AI Companion notice of the meeting: its description (which may hold a "<br><br>%@" place for the
 * link), the link's text and URL, and the features it tells about.
 */
data class AicNoticeInfo(
    val description: String,
    val linkUrl: String,
    val linkText: String,
    val items: List<AicNoticeItem>
)

/** One AI Companion feature of the notice: its id, title, learn-more link and the services it uses. */
data class AicNoticeItem(
    val id: Long,
    val title: String,
    val learnMoreUrl: String?,
    val services: List<String>
) {
    /** The services in one line, as the notice lists them under the title. */
    val serviceDescription: String
        get() = services.joinToString(", ")
}
