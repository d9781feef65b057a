package us.zoom.proguard

/**
 * A row of the recently sent messages list: its view type (1 a sent message, 2 a day header, 4 the load-more footer)
 * and what makes two rows the same row.
 */
abstract class BaseDataItem(val viewType: Int) {
    abstract val uniqueId: Any
}
