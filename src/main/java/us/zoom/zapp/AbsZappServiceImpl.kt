package us.zoom.zapp

import us.zoom.module.api.zapp.IZmZappService
import us.zoom.proguard.ZappAccountManager

/**
 * Login and logout events are forwarded only to the account manager that the subclass supplies.
 */
abstract class AbsZappServiceImpl : IZmZappService {

    abstract fun getAccountManager(): ZappAccountManager

    override fun onLoginSuccess() {
        getAccountManager().onLoginSuccess()
    }

    override fun onLogout() {
        getAccountManager().onLogout()
    }
}
