package us.zoom.proguard

/** Told when the user of the main screen signs in or out. */
interface ZmUserSessionListener {
    fun onUserLoggedIn(userData: ZmUserLoginData)

    fun onUserLoggedOut()
}
