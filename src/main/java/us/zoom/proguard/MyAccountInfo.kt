package us.zoom.proguard

import us.zoom.module.api.sign.IZmSignService
import us.zoom.zimmsg.module.ZoomMessengerHolder

/** The signed-in account as the profile page shows it: how it signed in and its picture on this device. */
object MyAccountInfo {
    /** Sign-in type without a sign service (as the account pages read it). */
    private const val LOGIN_TYPE_NONE = 102

    @JvmStatic
    fun getLoginType(): Int =
        ServiceLocator2.getInstance().getService(IZmSignService::class.java)?.getLoginApp()?.getPTLoginType()
            ?: LOGIN_TYPE_NONE

    /** The user's downloaded picture (null before it is fetched or without the messenger). */
    @JvmStatic
    fun getAvatarPath(): String? =
        ZoomMessengerHolder.getInstance().zoomMessenger?.myself?.localPicturePath
}
