package us.zoom.proguard

import aanmodel.AanAppLevel
import aanmodel.AppUserNameSuffixType

/**
 * One app with access to the meeting as the apps list shows it. Name and icon start from the native
 * app info and are replaced by the zapp head's once that is known.
 */
class AanAppModel(
    val appId: String,
    appName: String,
    val rtmsAbility: Int,
    val statusType: Int,
    val appLevel: AanAppLevel,
    val appType: Int,
    val ownerIndex: Long,
    val ownerName: String,
    val appUserNameSuffixType: AppUserNameSuffixType,
    iconDownloadPath: String,
    val appAccessScopesList: List<String>,
    val learnMoreLink: String,
    val botAuthorizerName: String
) {
    var appName: String = appName
        private set
    var iconDownloadPath: String = iconDownloadPath
        private set

    /** Where the app comes from: its app type (1 = an in-app web app with a zapp head, 2 = live stream). */
    fun getAppSourceType(): Int = appType

    fun updateAppName(name: String) {
        appName = name
    }

    fun updateIconDownloadPath(path: String) {
        iconDownloadPath = path
    }
}
