package us.zoom.proguard

/** Opens the signed-in user's profile page (registered in ServiceRegistry). */
fun interface MyProfileNavigationService {
    fun navigateTo(request: MyProfileRequest): PageNavigation?
}
