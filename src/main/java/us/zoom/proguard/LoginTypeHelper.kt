package us.zoom.proguard

import us.zoom.module.api.sign.IZmSignService

/**
 * The name the profile page shows under the user's name for a sign-in type: the signed-in account's e-mail
 * (its user name when the account has no e-mail). No name without a sign-in (ErrorMessageUtils.SNS_NONE).
 */
object LoginTypeHelper {

    @JvmStatic
    fun hasDisplayName(loginType: Int): Boolean = getDisplayName(loginType) != null

    @JvmStatic
    fun getDisplayName(loginType: Int): String? {
        if (loginType == ErrorMessageUtils.SNS_NONE) {
            return null
        }
        val account = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
            ?.getLoginApp()?.getCurrentAccount() ?: return null
        return account.email?.takeIf { it.isNotEmpty() } ?: account.userName?.takeIf { it.isNotEmpty() }
    }
}
