package us.zoom.zphone.zpbx.ui.emergencycall

/**
 * Result of createLocation operation.
 */
enum class EmergencyCallLocCreateResult(val value: Int) {
    /**
     * Each value is compared with the createResult passed to onAddressDetail in
     * EmergencyCallNewLocViewModel.
     */
    SHOW_SUGGESTION (1),    // show suggestion from user-entered address.
    CREATE_SUCCESS  (2)     // succeed to create the location for emergency calls.
}
