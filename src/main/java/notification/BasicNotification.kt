/*
 * Holds the core settings of one notification; the title, text, ticker and priority are required,
 * while icons, grouping, timing and sound may be null.
 */
package notification

/**
 * additional_data defaults to null, so callers may leave it out; its map has untyped keys and
 * values.
 */
data class BasicNotification(
    val priority: Priority,
    val smallIconDrawable: String?,
    val color: String?,
    val contentTitle: String,
    val subTitle: String?,
    val contentText: String,
    val ticker: String,
    val largeIconUrl: String?,
    val action: String?,
    val sound: String?,
    val category: String?,
    val group: String?,
    val groupSubText: String?,
    val groupShowWhenTimeStamp: Boolean?,
    val groupWhenTimeStamp: Long?,
    val sortKey: String?,
    val onGoing: Boolean?,
    val autoCancel: Boolean?,
    val timeoutAfter: Long?,
    val showWhenTimeStamp: Boolean?,
    val whenTimeStamp: Long?,
    val additional_data: Map<*, *>? = null
)
