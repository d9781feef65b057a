package us.zoom.proguard

/**
 * A marketing banner of the meeting list as the web sends it: its notice (id, type, how long it stays away after a
 * close), texts, and colors as "#RRGGBB" strings (a background may list three, comma-separated, for a gradient).
 */
data class BannerStyleModel(
    val noticeId: String,
    val noticeType: Int,
    val reappearIntervalMs: Long,
    val title: String,
    val titleColor: String,
    val body: String,
    val bodyColor: String,
    val buttonText: String,
    val buttonTextColor: String,
    val buttonBackgroundColor: String,
    val closeButtonColor: String,
    val backgroundColor: String,
)
