package us.zoom.proguard

/** Opens the settings page (registered in ServiceRegistry). */
fun interface SettingsNavigationService {
    fun navigateTo(request: SettingsRequest): PageNavigation?
}
