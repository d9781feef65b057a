package us.zoom.proguard

/** Entry to the apps SDK: its native calls, UI callbacks and service callbacks. */
interface AppSdkProvider {
    fun getAppSdkApi(): AppSdkApi?

    fun getAppSdkUiApi(): AppSdkUiApi?

    fun getAppSdkServiceApi(): AppSdkServiceApi?
}
