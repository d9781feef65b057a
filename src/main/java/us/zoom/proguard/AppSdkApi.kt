package us.zoom.proguard

/** The apps SDK's calls into the native core. */
interface AppSdkApi {
    fun getAppNative(): IZmAppNative
}
