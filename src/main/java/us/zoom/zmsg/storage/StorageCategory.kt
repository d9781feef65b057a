/*
 * Fixed set of storage categories, each pairing a lowercase snake_case name that matches its
 * constant with a short human-readable description.
 */
package us.zoom.zmsg.storage

enum class StorageCategory(
    val categoryName: String,
    val description: String
) {
    USER_SETTINGS("user_settings", "User settings related"),
    APP_CONFIG("app_config", "Application configuration related"),
    CACHE_DATA("cache_data", "Cache data related"),
    BUSINESS_DATA("business_data", "Business data related"),
    SECURITY_DATA("security_data", "Security data related"),
    DEBUG_DATA("debug_data", "Debug data related"),
    TEMP_DATA("temp_data", "Temporary data related"),
    DEVICE_DATA("device_data","device data related")
}
