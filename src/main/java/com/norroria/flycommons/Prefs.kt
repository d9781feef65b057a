package com.norroria.flycommons

/**
 * Short-hand over [SharedPreferenceManager.instance]: save picks the store method by the value's
 * type, the getters read the same keys back.
 */
object Prefs {

    @JvmStatic
    fun save(key: String, value: String?) = SharedPreferenceManager.instance.storeString(key, value)

    @JvmStatic
    fun save(key: String, value: Boolean) = SharedPreferenceManager.instance.storeBoolean(key, value)

    @JvmStatic
    fun save(key: String, value: Int) = SharedPreferenceManager.instance.storeInt(key, value)

    @JvmStatic
    fun getString(key: String): String = SharedPreferenceManager.instance.getString(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = SharedPreferenceManager.instance.getBoolean(key)

    @JvmStatic
    fun getInt(key: String): Int = SharedPreferenceManager.instance.getInt(key)

    /**
     * The logged-in user's JID, saved under "sender_user_jid" when registration or login succeeds.
     */
    @JvmStatic
    fun getUserJID(): String = getString(SharedPreferenceManager.USER_JID)

    /**
     * The JID of the admin user the server named in its configuration ("adminUser").
     */
    @JvmStatic
    fun getAdminUserJID(): String = getString(SharedPreferenceManager.ADMIN_USER)

    /**
     * The device id sent with registration and REST calls ("common_api_device_Id").
     */
    @JvmStatic
    fun getDeviceId(): String = getString(SharedPreferenceManager.COMMON_API_DEVICE_ID)
}
