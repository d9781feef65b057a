package us.zoom.zphone.zpbx.fragment.tablet

enum class RoutingType {
    kRoutingType_Null,
    kRoutingType_BusinessHourBusy,
    kRoutingType_BusinessHourNotAnswered,
    kRoutingType_CloseHourBusy,
    kRoutingType_CloseHourNotAnswered;

    companion object {
        /** Returns the enum item with [value] or null if no item found */
        fun fromOrdinal(value: Int): RoutingType? {
            for (item in entries) {
                if (item.ordinal == value) {
                    return item
                }
            }
            return null
        }
    }
}
