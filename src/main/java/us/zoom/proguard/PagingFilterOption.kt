package us.zoom.proguard

/** A list filter or sort that the core's paged load takes as an option value. */
interface PagingFilterOption {
    fun getOptionValue(): Int
}
