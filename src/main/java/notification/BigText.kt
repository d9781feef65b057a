/*
 * Holds nullable text fields for a big-text notification.
 */
package notification

/**
 * Both constructors fill the same five properties, so equality treats a four-argument instance
 * like one with a null summaryText.
 */
data class BigText(
    val title: String?,
    val contentText: String?,
    val summaryText: String?,
    val bigContentTitle: String?,
    val bigText: String?
) {
    // Creates a BigText without a summary text.
    constructor(
        title: String?,
        contentText: String?,
        bigContentTitle: String?,
        bigText: String?
    ) : this(title, contentText, null, bigContentTitle, bigText)
}
