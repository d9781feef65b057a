package us.zoom.meeting.inperson.data

/**
 * Only two kinds, so a when over this enum needs two branches.
 */
enum class ZmStatusBarItemType {
    // Image item
    ICON,
    // Text Item
    TEXT,
}
