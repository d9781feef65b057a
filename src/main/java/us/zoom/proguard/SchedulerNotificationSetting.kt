package us.zoom.proguard

/**
 * The native core's switch for Scheduler notices (bookings of the user's scheduling pages): whether
 * the account has Scheduler at all ([isAvailable]) and whether its notices are on. [getInstance] is
 * null while the core has no such setting.
 */
class SchedulerNotificationSetting private constructor(private val nativeHandle: Long) {

    companion object {
        @JvmStatic
        fun getInstance(): SchedulerNotificationSetting? {
            val handle = getSchedulerNotificationSettingImpl()
            return if (handle == 0L) null else SchedulerNotificationSetting(handle)
        }

        @JvmStatic
        private external fun getSchedulerNotificationSettingImpl(): Long
    }

    fun isAvailable(): Boolean = isAvailableImpl(nativeHandle)

    fun isEnabled(): Boolean = isEnabledImpl(nativeHandle)

    fun setEnabled(enabled: Boolean): Boolean = setEnabledImpl(nativeHandle, enabled)

    private external fun isAvailableImpl(nativeHandle: Long): Boolean

    private external fun isEnabledImpl(nativeHandle: Long): Boolean

    private external fun setEnabledImpl(nativeHandle: Long, enabled: Boolean): Boolean
}
