package us.zoom.zphone.zpbx.ui.emergencycall

/**
 * Indicates whether a property is required.
 */
enum class EmergencyCallLocRequireOption (val value: Int) {
    HIDE                (0),
    REQUIRED            (1),
    OPTIONAL            (2),
    DROP_DOWN_LIST      (3)
}
