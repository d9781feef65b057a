package us.zoom.zapp

import us.zoom.annotation.ZmRoute
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.proguard.ZappAccountManager
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.fragment.ZappLauncherFragment

/** The apps module of the main process: its launcher is the apps tab's page. */
@ZmRoute(path = "/zapp/PTZappService")
class ZmPTZappServiceImpl : AbsZappServiceImpl(), IZmPTZappService {

    private val accountManager = ZappAccountManager(ZappAppInst.PT_INST)

    override fun getAccountManager(): ZappAccountManager = accountManager

    override fun getAppInst(): ZappAppInst = ZappAppInst.PT_INST

    override fun getLauncherPageClass(): String = ZappLauncherFragment::class.java.name
}
