package us.zoom.proguard

/**
 * One weekday row of the custom business hours: whether the day is open, its short name ("Sun" to
 * "Sat"), and its open and close times, each as shown ("9:00 AM") and as stored ("9:00:00", H:mm:ss).
 */
data class CustomTimeData(
    val isOpen: Boolean,
    val dayName: String,
    val openTime: String,
    val openHour: String,
    val closeTime: String,
    val closeHour: String,
)
